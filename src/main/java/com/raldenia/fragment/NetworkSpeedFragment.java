/*
 * Runs a two-phase network speed test screen: a button tap or an Integer event starts a test
 * against the chosen server, a SpeedTester runs the download, and a delayed handler message starts
 * an UploadTester once the download reports it has finished. Progress arrives as NetworkStateBean
 * events on the main thread, and onEvent moves the gauge needle, the speed and ping labels and the
 * two line charts through the phases each bean carries. The server comes from selectResource or a
 * saved preference, chosen again on each server-list reply and in onResume, and the contract
 * bandwidth text comes back through uiHandler. The button label, isTesting and the sample lists
 * are shared state: toggleSpeedTest reads the label to choose between start and stop, and speed
 * events move the gauge and charts only while isTesting is true. Views must be bound in
 * onCreateView before any of this runs, and EventBus delivery lasts from onCreateView to
 * onDestroyView.
 */
package com.raldenia.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannoto.base_task.bean.NetworkStateBean;
import com.lannoto.net.http.entity.BroadbandAccessRspBean;
import com.lannoto.net.http.entity.BroadbandAccessRspBean.Provice;
import com.lannoto.net.http.entity.BroadbandAccessRspBean.Resource;
import com.lannoto.net.http.entity.NoticeReqBean;
import com.lannoto.net.http.entity.NoticeRspBean;
import com.lannoto.net.http.entity.SpeedResult;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.raldenia.R;
import com.raldenia.activity.FragmentActivity;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.ServerSettingActivity;
import com.raldenia.activity.SpeedResultsActivity;
import com.raldenia.net.bean.BroadbandAccessResourceResult;
import com.raldenia.net.bean.LocationResult;
import com.raldenia.utils.LocationUtils;
import com.raldenia.view.ColorArcProgressBar;
import com.raldenia.view.MyDanceTextView;

import app.speedtest.SpeedTester;
import app.speedtest.UploadTester;
import app.speedtest.DownloadSpeedMonitor;

import app.speedtest3.NetTestService;

import app.test.HttpUtils;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.constants.OperatorTypeUtils;
import app.prefs.PreferenceStore;

import com.lannoto.AppContextHolder;

import app.permission.DialogHelper;
import app.permission.DialogHelper2;
import app.permission.ByteFormatter;
import app.permission.LocationCallback;
import app.permission.NetworkUtils;
import app.permission.PermissionHelper;
import app.permission.SimpleCallback;
import app.permission.StringPairCallback;
import app.permission.ToastHelper;
import app.permission.UnitConverter;

import ui.UiThreadRunner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permission.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import signal.SignalCallback;
import sim.SimHelper;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class NetworkSpeedFragment extends Fragment {
    /**
     * The contract-bandwidth page, a setting: the system property speedtest.bandwidth.url, else the given page.
     */
    private static final String BANDWIDTH_URL = System.getProperty("speedtest.bandwidth.url", "https://broadband.example/getAccountInfo2.php");
    /**
     * Sets the x axis of both charts: minimum 1, maximum 11 and 11 labels, so entries at x = 1 to
     * 11 fill the width and entries beyond x = 11 fall past this fixed maximum.
     */
    private int axisLabelCount = 11;

    /**
     * Raw per-event speeds of the current test, from UnitConverter.bytesToMegabytes of the speed
     * times 8; cleared when a test starts, and every chart entry is rebuilt from them on each
     * speed event.
     */
    private List<Float> downSamples = new ArrayList<>();
    private List<Float> upSamples = new ArrayList<>();
    /**
     * Chart points rebuilt from the samples on every speed event; the first two keep their raw
     * values and later ones are squeezed into the top fifth of the range, as traced in onEvent.
     */
    private List<Entry> downEntries = new ArrayList<>();
    private List<Entry> upEntries = new ArrayList<>();

    private SimHelper simHelper;
    /**
     * True from a successful start until the upload finishes, the test is stopped or the server
     * fails; setGaugeAngle and the speed branches of onEvent do nothing while it is false.
     */
    private boolean isTesting = false;
    /**
     * Pulsing alpha animations built in initAnimations: canim is started on the phase icons,
     * canim2 on the titles.
     */
    private Animation canim;
    private Animation canim2;
    /**
     * Lets the first setGaugeAngle call run while no test is running, so initAnimations can put
     * the needle at the zero angle.
     */
    private boolean isFirstAnim = true;
    /**
     * Latest location fix; it starts as an empty LocationResult and is only ever replaced by a
     * non-null result, so it is never null.
     */
    private LocationResult location;
    private BroadbandAccessRspBean accessRsp;
    //上传下载速度
    Float maxDownSpeed, avgDownSpeed, avgUpSpeed;
    /**
     * Server list from the last successful BroadbandAccessResourceResult; while it is null,
     * selectResource returns null and containsResource returns false.
     */
    private List<BroadbandAccessRspBean.Provice> provinces;
    /**
     * Current test runners; a new one is made for each start (the upload one by handler message
     * 2), and toggleSpeedTest stops or cancels whichever exists.
     */
    private SpeedTester downloadTask;
    private UploadTester uploadTask;
    //网络类型
    int networkType;

    /**
     * Last values from the listenSignal callback, copied into the uploaded bean and into
     * speedResult by submitResult.
     */
    int rsrp,lightSignal;
    /**
     * State bean of the running test: created on each start and handed to SpeedTester, then
     * flagged as upload and handed to UploadTester.
     */
    private NetworkStateBean speedTestBean;

    @BindView(R.id.tv_phone_signal_name)
    TextView tvPhoneSignalName;
    @BindView(R.id.tv_phone_signal_dbm)
    TextView tvPhoneSignalDbm;
    @BindView(R.id.dtv_speed)
    MyDanceTextView dtvSpeed;
    @BindView(R.id.iv_index_cir)
    ImageView ivIndexCir;
    @BindView(R.id.iv_index)
    ImageView ivIndex;
    @BindView(R.id.cv_index)
    ColorArcProgressBar cvIndex;
    @BindView(R.id.tv_ping_loss)
    TextView tvPingLoss;
    @BindView(R.id.tv_title_loss)
    TextView tvTitleLoss;
    @BindView(R.id.tv_in_test_down)
    TextView tvInTestDown;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_priority_ping_rate_ms)
    TextView tvPingDelay;
    @BindView(R.id.tv_title_ping)
    TextView tvTitlePing;
    @BindView(R.id.tv_dou_dong)
    TextView tvDouDong;
    @BindView(R.id.tv_jitter_rate)
    TextView tvJitterRate;
    @BindView(R.id.iv_updown)
    ImageView ivUpdown;
    @BindView(R.id.tv_download_speed)
    MyDanceTextView tvDownloadSpeed;
    @BindView(R.id.tv_title_down)
    TextView tvTitleDown;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.tv_upload_speed)
    MyDanceTextView tvUploadSpeed;
    @BindView(R.id.tv_title_up)
    TextView tvTitleUp;
    @BindView(R.id.lc_line_download)
    LineChart lcLineDownload;
    @BindView(R.id.lc_line_upload)
    LineChart lcLineUpload;
    @BindView(R.id.bt_test)
    Button btTest;
    @BindView(R.id.tv_contracted_bandwidth)
    TextView tvContractedBandwidth;
    @BindView(R.id.tv_server_name)
    TextView tvServername;
    @BindView(R.id.iv_ipv)
    ImageView ivIpv;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    //选择服务器
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_location)
    LinearLayout lllocation;

    /**
     * At most one loading dialog: showRefreshDialog dismisses the previous one and the location
     * callback dismisses the current one.
     */
    private Dialog progressDialog;
    /**
     * Defers work by message code: 0 toggles the test, 1 opens the results page, 2 starts the
     * upload, 3 sets the bandwidth text.
     */
    private Handler uiHandler;
    Unbinder unbinder;
    /**
     * Angle where the last gauge rotation ended and the next one starts; -54 is speedToAngle(0).
     */
    private long lastAngle = -54;
    private final int MODE_IDLE = 0;
    private final int MODE_READY = 1;
    private final int MODE_TESTING = 2;
    private final int MODE_DONE = 3;
    private int testPhase = MODE_IDLE;
    /**
     * Server used by the next start; while it is null, a start only shows a toast and requests the
     * server list again.
     */
    private BroadbandAccessRspBean.Resource selectedResource;

    private boolean isBusy = false;
    /**
     * Collects ping, local IP and speed figures during a test; submitResult uploads it and
     * openResultsPage passes it on. One instance lives as long as the fragment, so fields from an
     * earlier test stay until they are overwritten.
     */
    private SpeedResult speedResult = new SpeedResult();
    public NetworkSpeedFragment() {
        location = new LocationResult();
        // The no-argument Handler constructor binds to the looper of the thread that builds the
        // fragment, so messages are handled there one at a time, in order.
        uiHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Sent 200 ms after the start event; the toggle then starts or stops
                        // depending on the button label at that moment.
                        toggleSpeedTest();
                        break;
                    case 1:
                        openResultsPage();
                        break;
                    case 2: {
                        //启动上传
                        speedTestBean.setIsUpload(true);
                        uploadTask = new UploadTester();
                        uploadTask.startTest(speedTestBean);
                        // The views are null-checked because a delayed message can arrive after
                        // the views were unbound.
                        if (ivUp != null) {
                            ivUp.setAlpha(1f);
                            ivUp.startAnimation(canim);
                        }
                        if (tvTitleUp != null) {
                            tvTitleUp.setAlpha(1f);
                            tvTitleUp.startAnimation(canim2);
                        }
                        break;
                    }

                    case 3:
                        // Carries the label built in a getBandwidth callback, which is an empty
                        // string when the down value is empty.
                        if (tvContractedBandwidth != null) {
                            tvContractedBandwidth.setText((String)msg.obj);
                        }
                        break;
                }
            }
        };
    }

    /**
     * 定位
     */
    private void locateDevice(boolean show) {
        // With show true a loading dialog covers the lookup and the location callback dismisses
        // it; reload passes false.
        if (show) {
            showRefreshDialog();
        }
        lllocation.setVisibility(View.VISIBLE);
        // Permissions are requested only when location can be used, and the fix is requested from
        // LocationUtils after they are granted; otherwise only a tip is shown.
        if (PermissionHelper.canUseLocation(getActivity())) {
            // The cast requires the host activity to be FragmentActivity, whose permissions array
            // is the one requested.
            FragmentActivity mActivity = (FragmentActivity) getActivity();
            PermissionHelper.getInstance().requestPermissions(getActivity(), mActivity.permissions, PermissionHelper.LOCATION_REQUEST, new SimpleCallback() {
                @Override
                public void callback() {
                    LocationUtils.getInstance().init(getActivity(), new LocationCallback() {
                        @Override
                        public void onLocation(LocationResult result) {
                            // The dialog is dismissed even when the result is null.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // A null result keeps the previous location, so a failed lookup never
                            // clears it.
                            if (result != null) {
                                location = result;
                                // The address text is posted through UiThreadRunner, so the view
                                // changes on the UI thread whatever thread delivers the result.
                                UiThreadRunner.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvLocation.setText(result.getAddres());
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } else {
            PermissionHelper.showLocationTip(getActivity(), getString(R.string.permission_help_location));
        }
    }

    /**
     * 事件处理：定位、服务器设置、开始测速
     */
    private void bindClickListeners() {
        // The test button goes through toggleSpeedTest, as the start event does; the server name
        // and the server row both open the server settings, and the location icon locates again
        // with a dialog.
        btTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSpeedTest();
            }
        });
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locateDevice(true);
            }
        });
        tvServername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServerSetting();
            }
        });
        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServerSetting();
            }
        });
    }

    /**
     * 开始/停止测速
     */
    private void toggleSpeedTest() {
        // The button label holds the test state: the stop label or either preparing countdown
        // label means a test is running, so this branch stops it, and any other label starts one.
        // The start branch sets the download countdown label at once, so a second tap during the
        // countdown stops the test.
        if (btTest.getText().equals("停止测试") || btTest.getText().toString().contains("正在准备下载") || btTest.getText().toString().contains("正在准备上传")) {
            clearAnimations();
            MyApplication.debugEnabled = false;
            tvServername.setClickable(true);
            btTest.setText("开始测试");
            btTest.setTextColor(getActivity().getResources().getColor(R.color.white));
            btTest.setBackground(getActivity().getResources().getDrawable(R.drawable.ls_ffffff_corner_3dp_shape));
            tvInTestDown.setVisibility(View.INVISIBLE);
            // Removing message 2 keeps a download that just finished from starting the upload a
            // second later.
            uiHandler.removeMessages(2);
            if (downloadTask != null) {
                downloadTask.stop();
            }
            if (uploadTask != null) {
                uploadTask.cancel();
            }
            // resetDisplay runs while isTesting is still true, so its setGaugeAngle(0) is not
            // skipped and the needle returns to zero.
            resetDisplay();
            isTesting = false;
        } else {
            // Without a connection nothing changes except a toast.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                ToastHelper.showToast(getResources().getString(R.string.no_network));
                return;
            }
            // Records an analytics event for every start attempt with a connection, before the
            // server check.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("start-testing", "开始测试");//开始测试
            MobclickAgent.onEventObject(getActivity(), "start-testing", map);
            if (selectedResource != null) {
                MyApplication.debugEnabled = true;
                tvServername.setClickable(false);
                // Samples are cleared before resetDisplay; the chart entries are rebuilt from them
                // on the next speed event.
                downSamples.clear();
                upSamples.clear();
                // isTesting is still false here, so the gauge reset inside resetDisplay is skipped
                // unless it is the first gauge call; the text and charts are still reset.
                resetDisplay();
                // The countdown starts at 5; state 6 events later replace it with 5 minus the
                // elapsed seconds.
                btTest.setText("正在准备下载 (" + 5 + ")");
                isTesting = true;
                btTest.setTextColor(getActivity().getResources().getColor(R.color.itemTextColor));
                btTest.setBackground(getActivity().getResources().getDrawable(R.drawable.ls_light_highlight_corner_3dp_shape));
                speedTestBean = new NetworkStateBean();
                // Selected ipv 0 tests against the IPv4 url, any other value against the IPv6 url.
                speedTestBean.s_url = selectedResource.getSelectedIpv() == 0 ? selectedResource.getS_url() : selectedResource.getS_url_ipv6();

                Logger.d("dbg========bean.s_url==========" + speedTestBean.s_url);
                speedTestBean.s_name = selectedResource.getS_name();
                speedTestBean.setS_operator(selectedResource.getS_operator());
                speedTestBean.s_ip = selectedResource.getS_ip();
                speedTestBean.s_id = selectedResource.getS_id();
                speedTestBean.setS_province(selectedResource.getS_province());
                speedTestBean.setS_city(selectedResource.getS_city());
                speedTestBean.setS_county(selectedResource.getS_county());
                speedTestBean.setIsUpload(false);
                speedTestBean.setIsDownloadFinish(false);
                // onEvent handles every bean whose msg_type is not 2, so beans with this value are
                // processed.
                speedTestBean.msg_type = 3;
                // start3 begins the download phase; the upload follows through handler message 2
                // once a download event reports it finished.
                downloadTask = new SpeedTester();
                downloadTask.start3(speedTestBean);
                // The ping, jitter and loss titles and the combined icon pulse until the first
                // download sample clears them.
                ivUpdown.setAlpha(1f);
                ivUpdown.startAnimation(canim);
                tvTitlePing.setAlpha(1f);
                tvTitlePing.startAnimation(canim2);
                tvDouDong.setAlpha(1f);
                tvDouDong.startAnimation(canim2);
                tvTitleLoss.setAlpha(1f);
                tvTitleLoss.startAnimation(canim2);
                //获取本地ip(ip\ipv6)
                String ips[] = NetworkUtils.getIpAddresses(getActivity());
                if (ips.length > 1) {
                    int index = selectedResource.getSelectedIpv() == 0 ? 1 : 0;
                    speedResult.setLocalIp(ips[index]);
                    Logger.d("dbg=======setLocalIp======" + speedResult.getLocalIp());
                }
            } else {
                // With no server, a 3 s toast shows and the server list is requested again; the
                // reply arrives as a BroadbandAccessResourceResult event that picks a server, so a
                // later tap can start.
                ToastHelper.createTimed(getActivity(), getResources().getString(R.string.select_server_not_found), 3000).enqueue();
                NetTestService.fetchBroadbandAccess();
            }
        }
    }

    /**
     * 更新线形图
     */
    private void updateLineChart(LineChart lineChart, List<Entry> eentry) {
        // The y axis spans exactly the data's minimum and maximum, so the line fills the chart
        // height; an empty list gives 0 to 0, and points 10, 30, 27 give an axis of 10 to 30.
        float max = maxValue(eentry);
        float min = minValue(eentry);
        YAxis lazyYAxis = lineChart.getAxisLeft();
        lazyYAxis.setAxisMinimum(min);//y轴最小值
        lazyYAxis.setAxisMaximum(max);
        LineDataSet lineDataSet = new LineDataSet(eentry, null);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(false);
        // The chart id picks the line and fill colors for download or upload; fill drawing is off,
        // so only the line color shows.
        if (lineChart.getId() == R.id.lc_line_download) {
            lineDataSet.setColor(Color.parseColor("#ff8df6ed"));
            lineDataSet.setFillColor(Color.parseColor("#558df6ed"));

        } else {
            lineDataSet.setColor(Color.parseColor("#fffff372"));
            lineDataSet.setFillColor(Color.parseColor("#55fff372"));
        }
        // Point values are hidden and the chart is redrawn at once.
        LineData lineDatawpe = new LineData(lineDataSet);
        lineDatawpe.setDrawValues(false);
        lineChart.setData(lineDatawpe);
        lineChart.invalidate();

    }

    /**
     * 显示刷新的dialog
     */
    private Dialog showRefreshDialog() {
        // Dismissing the old dialog first keeps only one open; the new one is stored so the
        // location callback can close it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = DialogHelper2.showLoadingDialog(getActivity(), "正在刷新...");
        return progressDialog;
    }

    /**
     * 显示结果界面
     */
    private void openResultsPage() {
        // Passes the shared speedResult as a Serializable extra; runs 1 s after the upload
        // finished, through message 1.
        Intent intent = new Intent(getActivity(), SpeedResultsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SPEEDRESULTSACTIVITY", speedResult);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * 打开服务器设置
     */
    private void openServerSetting() {
        //服务器选择
        Map<String, Object> map = new HashMap<String, Object>();
        // Logs an analytics event, then opens the server settings screen; onResume reads the saved
        // server preference again when the fragment comes back.
        map.put("Server-selection", "服务器选择");//服务器选择
        MobclickAgent.onEventObject(getActivity(), "Server-selection", map);
        Intent intent = new Intent(getActivity(), ServerSettingActivity.class);
        String ips[] = NetworkUtils.getIpAddresses(getActivity());
        int ipv = ips.length;
        startActivity(intent);
    }

    /**
     * 重置速率、ping等显示
     */
    private void resetDisplay() {
        // The gauge reset only takes effect while isTesting is true or on the first gauge call,
        // see setGaugeAngle.
        setGaugeAngle(0);

        // The three speed labels animate to 0.00, and ping, loss and jitter show dash texts.
        showAnimatedText(tvUploadSpeed, "0.00");
        showAnimatedText(tvDownloadSpeed, "0.00");
        showAnimatedText(dtvSpeed, "0.00");

        tvPingDelay.setText("-ms");
        tvPingLoss.setText("-%");

        tvJitterRate.setText("-ms");

        // initCharts replaces both charts' data with their flat starting line.
        initCharts();
        tvInTestDown.setVisibility(View.INVISIBLE);

    }

    /**
     * 获取通知公告
     */
    private void requestNotice() {

        // The reply arrives as a NoticeRspBean event for handleEvent; onCreateView registers on
        // EventBus before calling this, so the reply can be delivered.
        NoticeReqBean reqBean = new NoticeReqBean();
        NetTestService.getNotice(reqBean);
    }

    /**
     * 提交结果
     */
    private void submitResult(NetworkStateBean bean) {
        // The signal values come from the last listenSignal callback and are zero if it never ran.
        if (location != null) {
            bean.setLatitude("" + location.getLat());
            bean.setLongitude("" + location.getLng());
            bean.setAddress(location.getAddres());
            bean.setLightSignal(lightSignal);
            bean.setRsrp(rsrp);
        }
        // Averages are rounded up to whole units: 12.3 gives 13, while 12.0 stays 12.
        int downSpeed = avgDownSpeed == null ? 0 : avgDownSpeed.intValue();
        int upSpeed = avgUpSpeed == null ? 0 : avgUpSpeed.intValue();
        // A null average makes the unboxing throw. The catch then stores the values as they stand:
        // a missing download average gives 0 and also skips rounding the upload one, while a
        // missing upload average leaves the rounded download value and 0 for upload.
        try {
            if (avgDownSpeed.floatValue() - avgDownSpeed.intValue() != 0) {
                downSpeed = downSpeed + 1;
            }
            if (avgUpSpeed.floatValue() - avgUpSpeed.intValue() != 0) {
                upSpeed = upSpeed + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            speedResult.setNetwork_type(networkType);
            speedResult.setDown_average(downSpeed);
            speedResult.setDown_max(maxDownSpeed == null ? 0 : maxDownSpeed.intValue());
            speedResult.setSignal(lightSignal);
            speedResult.setUpload_svg(upSpeed);
        }
        // The same fields are set after the try, so the result is filled whether or not it threw.
        speedResult.setNetwork_type(networkType);
        speedResult.setDown_average(downSpeed);
        speedResult.setDown_max(maxDownSpeed == null ? 0 : maxDownSpeed.intValue());
        speedResult.setSignal(lightSignal);
        speedResult.setUpload_svg(upSpeed);
        // The result travels inside the bean that NetTestService uploads.
        bean.setSpeedResult(speedResult);
        NetTestService.uploadBroadbandAccess(bean);
    }

    /**
     * 初始化测速动画
     */
    private void initAnimations() {
        // Runs in onCreateView after binding: it creates the signal monitor and registers this
        // fragment on EventBus, which starts delivery to its @Subscribe methods.
        resetSignalMonitor();
        EventBus.getDefault().register(this);

        // Alpha from 1.5 to 0.5 over 750 ms, repeated forever in reverse, gives the pulse of the
        // active phase.
        canim = new AlphaAnimation(1.5f, 0.5f);
        canim.setDuration(750);
        canim.setInterpolator(new AccelerateDecelerateInterpolator());
        canim.setRepeatCount(Animation.INFINITE);
        canim.setRepeatMode(Animation.REVERSE);
        canim2 = new AlphaAnimation(1.5f, 0.5f);
        canim2.setDuration(750);
        canim2.setInterpolator(new AccelerateDecelerateInterpolator());
        canim2.setRepeatCount(Animation.INFINITE);
        canim2.setRepeatMode(Animation.REVERSE);
        // Dims all phase icons and titles; the first setGaugeAngle call, allowed by isFirstAnim,
        // then puts the needle at zero.
        clearAnimations();
        setGaugeAngle(0);
    }

    /**
     * 匹配服务器
     */
    public boolean containsResource(Resource nowResource) {
        // Membership is decided by Gson JSON text: the saved resource matches only a list entry
        // that serializes to the same string, so any differing serialized field counts as a miss.
        // Provinces whose resource list is null are skipped.
        Gson gson2 = new Gson();
        String nowResourceStr = gson2.toJson(nowResource);
        Log.i("test", "nowResource = " + nowResourceStr);
        Gson gson = new Gson();
        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                for (int j = 0; provinces.get(i).getResources() != null && j < provinces.get(i).getResources().size(); j++) {
                    if (nowResourceStr.equals(gson.toJson(provinces.get(i).getResources().get(j)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 动画展示
     */
    public void showAnimatedText(MyDanceTextView view, String num) {

        Logger.d("num===========" + num);
        // Each call animates the view toward the new text over 1 s.
        view.setNexttext(num);
        view.setDuration(1000);
        view.play();

    }

    /**
     * 设置外圈圆弧动画
     */
    protected void setGaugeAngle(double value) {
        // Outside a test only the first call runs; later calls with isTesting false leave the
        // needle where it is.
        if (isTesting || isFirstAnim) {
            isFirstAnim = false;
            AnimationSet animationSet = new AnimationSet(true);
            // Example: a value of 5 × 1048576 gives -36, so the needle rotates from lastAngle to
            // -36.
            int angle = speedToAngle(value);
            Log.i("测试", "begin:" + lastAngle + "end:" + angle);
            // The rotation pivots at 1.3224 of the needle's width and half its height; fill-after
            // keeps the needle at the end angle, where the next rotation starts.
            RotateAnimation rotateAnimation = new RotateAnimation(lastAngle, angle,
                    RotateAnimation.RELATIVE_TO_SELF, 1.3224f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(DownloadSpeedMonitor.DURATION);
            // Dial keep the final state
            rotateAnimation.setFillEnabled(true);
            rotateAnimation.setFillAfter(true);
            animationSet.addAnimation(rotateAnimation);
            // Moving point keep the final point
            animationSet.setFillAfter(true);
            ivIndex.startAnimation(animationSet);
            // The arc takes the angle plus 54, so it runs from 0 at -54 up to 288 at the 234 cap.
            cvIndex.setCurrentValues(angle + 54);
            // Storing the end angle makes the next rotation continue from here instead of jumping.
            lastAngle = angle;
        }
    }

    /**
     * Returns the largest y of the entries and 0 for an empty list; a null list throws and the
     * catch rethrows the exception unchanged. Example: y values 3, 9, 4 give 9.
     */
    public float maxValue(List<Entry> entries) {
        float max = 0;
        try {
            int size = entries.size();
            if (size >= 1) {
                max = entries.get(0).getY();
                for (int i = 0; i < size; i++) {
                    float value = entries.get(i).getY();
                    if (value > max) {
                        max = value;
                    }
                }
            }

        } catch (Exception e) {
            throw e;
        }

        return max;
    }

    /**
     * Returns the smallest y and 0 for an empty list, so y values 3, 9, 4 give 3 while an empty
     * list puts the axis minimum at 0.
     */
    public float minValue(List<Entry> entries) {
        float min = 0;
        try {
            int size = entries.size();
            if (size >= 1) {
                min = entries.get(0).getY();
                for (int i = 0; i < size; i++) {
                    float value = entries.get(i).getY();
                    if (min > value) {
                        min = value;
                    }
                }
            }

        } catch (Exception e) {
            throw e;
        }

        return min;
    }

    /**
     * 通知结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NoticeRspBean noticeResponse) {

        // A successful reply shows the notice only when it has a notice with a type; a failed
        // reply with ret code "1" shows another dialog, and any other failure shows nothing.
        if (noticeResponse.getRet().isSuccess()) {
            if (noticeResponse.getRet().getNotice() != null && noticeResponse.getRet().getNotice().getNotice_type() != null) {
                DialogHelper.getInstance().showNotice(getActivity(), noticeResponse.getRet());
            }
        } else {
            if ("1".equals(noticeResponse.getRet_code())) {
                DialogHelper.getInstance().showNoticeDialog(getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first because initAnimations, initCharts and bindClickListeners use
        // the bound views; the notice request comes after EventBus registration so its reply is
        // delivered.
        View view = inflater.inflate(R.layout.network_speed_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAnimations();
        initCharts();
        bindClickListeners();
        requestNotice();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending upload start; the isRegistered check avoids a second unregister, since
        // onDestroyView has already unregistered.
        uiHandler.removeMessages(2);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery and unbinds the views, which is why handler code null-checks them;
        // the operator URL cache built by selectResource is cleared with the view.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        OperatorTypeUtils.clearOperatorCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BroadbandAccessResourceResult event) {
        // A failed reply changes nothing and keeps the previous server.
        if (event.isSuccess()) {

            accessRsp = event.getResult();
            // Kept for containsResource, for selectResource in onResume and for the next reply.
            provinces = accessRsp.getRet().getDatas();
            // With the default-server preference on, the automatic choice is used. Otherwise the
            // server saved for the current connection type (1 is wifi, any other value mobile) is
            // kept when it is still in the list or the custom local node flag is on; in every
            // other case the automatic choice is used.
            if ((boolean) PreferenceStore.getValue(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, false)) {
                selectedResource = selectResource(provinces);
            } else {
                Resource oldResource = null;
                //获取连接类型
                int resultType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
                if (resultType == 1) {
                    //wifi网络
                    oldResource = PreferenceStore.getResource(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI);
                } else {
                    oldResource = PreferenceStore.getResource(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE);
                }
                if (oldResource != null) {
                    // A custom local node is never in the list, so it is kept.
                    if (!containsResource(oldResource) && !((Boolean) PreferenceStore.getValue(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_CUSTOM_LOCAL_NODE, false))) {
                        selectedResource = selectResource(provinces);
                    } else {
                        selectedResource = oldResource;
                    }

                } else {
                    selectedResource = selectResource(provinces);
                }
            }
            // The ipv icon shows the dual-stack image when selected ipv is 1 or more; the
            // bandwidth request is repeated after each server choice.
            if (selectedResource != null) {
                ivIpv.setVisibility(View.VISIBLE);
                ivIpv.setImageResource(selectedResource.getSelectedIpv() >= 1 ? R.drawable.ls_select_ipv4v6 : R.drawable.ls_select_ipv4);
                tvServername.setText(selectedResource.getS_name());
                // The callback builds the label and sends it as message 3, so the handler changes
                // the view; an empty down value clears the label.
                HttpUtils.getInstance().getBandwidth(BANDWIDTH_URL,new StringPairCallback() {
                    @Override
                    public void onResult(String down, String up) {
                        Message msg=uiHandler.obtainMessage();
                        msg.what=3;
                        if(down.isEmpty()){
                            msg.obj="";
                        }else{
                            msg.obj="签约带宽：下行 "+down+"M  上行 "+up+"M";
                        }
                        uiHandler.sendMessage(msg);
                    }
                });
            } else {
                // With no server the ipv icon is removed and the no-server name is shown.
                ivIpv.setVisibility(View.GONE);
                tvServername.setText("暂无服务器");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped during a test so the server cannot change under it. Unlike the list reply, a
        // saved server is kept here even when the list lacks it; with no saved server and no list
        // yet, selectResource returns null and the no-server text shows.
        if (!isTesting) {
            Resource oldResource = null;
            //检测是否默认
            if ((boolean) PreferenceStore.getValue(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, false)) {
                selectedResource = selectResource(provinces);
            } else {
                //获取连接类型
                int resultType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
                if (resultType == 1) {
                    //wifi网络
                    oldResource = PreferenceStore.getResource(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI);
                } else {
                    oldResource = PreferenceStore.getResource(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE);
                }

                if (oldResource != null) {
                    if (provinces != null) {
                        if (!containsResource(oldResource)) {
                            ((Boolean) PreferenceStore.getValue(getActivity(), AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_CUSTOM_LOCAL_NODE, false)).booleanValue();
                        }
                    }
                    selectedResource = oldResource;
                } else {
                    selectedResource = selectResource(provinces);
                }
            }
            if (selectedResource != null) {
                ivIpv.setVisibility(View.VISIBLE);
                ivIpv.setImageResource(selectedResource.getSelectedIpv() >= 1 ? R.drawable.ls_select_ipv4v6 : R.drawable.ls_select_ipv4);
                tvServername.setText(selectedResource.getS_name());
                //获取签约带宽
                HttpUtils.getInstance().getBandwidth(BANDWIDTH_URL,new StringPairCallback() {
                    @Override
                    public void onResult(String down, String up) {
                        Message msg=uiHandler.obtainMessage();
                        msg.what=3;
                        if(down.isEmpty()){
                            msg.obj="";
                        }else{
                            msg.obj="签约带宽：下行 "+down+"M  上行 "+up+"M";
                        }
                        uiHandler.sendMessage(msg);
                    }
                });
            } else {
                ivIpv.setVisibility(View.GONE);
                tvServername.setText("暂无服务器");
            }
        }
    }

    /**
     * 选择节点（服务器）
     */
    public synchronized Resource selectResource(List<Provice> provinces) {
        // Narrows the resources of all provinces to the ipInfo operator, then to its province,
        // city and county. At each level the second match is taken when there are two or more,
        // else the first, and the deepest non-empty level wins. Example: three operator matches,
        // two in the province and none in the city, return the second province match.
        Resource bestResource = null;
        List<Resource> operatorProvinceCityAreaByOperatorResources = new ArrayList<>();
        List<Resource> provinceResourcesByOperator = new ArrayList<>();
        List<Resource> provinceCityAreaByOperatorResources = new ArrayList<>();
        List<Resource> areaByOperatorResources = new ArrayList<>();

        List<String> OPERATOR_TYPE_MOBILE_NETWORK = new ArrayList<>();
        List<String> OPERATOR_TYPE_UNICOM_NETWORK = new ArrayList<>();
        List<String> OPERATOR_TYPE_TELECOM_NETWORK = new ArrayList<>();
        List<String> OPERATOR_TYPE_TELECOM_NETWORK_ALT = new ArrayList<>();

        // This map receives the URL lists built below; it is filled and saved only when provinces
        // is non-empty.
        Map<String,List<String>> operatorUrls   = OperatorTypeUtils.getOperatorCache();


        if (provinces != null && provinces.size() > 0) {
            for (int i = 0; i < provinces.size(); i++) {
                // Provinces without a resource list are logged and skipped.
                if(provinces.get(i).getResources() != null){

                    Logger.d("list.get(i).getResources().size()=======" + provinces.get(i).getResources().size());
                }else{
                    Logger.d("list.get(i).getResources()=======" + provinces.get(i).getResources());
                    continue;
                }

                for (int j = 0; j < provinces.get(i).getResources().size(); j++) {

                    // Operator codes 1 to 4 sort each server url into four lists; a resource with
                    // any other code is in none of them.
                    if(provinces.get(i).getResources().get(j).getS_operator().equals("1")){
                        OPERATOR_TYPE_MOBILE_NETWORK.add(provinces.get(i).getResources().get(j).getS_url());
                    }
                    if(provinces.get(i).getResources().get(j).getS_operator().equals("2")){
                        OPERATOR_TYPE_UNICOM_NETWORK.add(provinces.get(i).getResources().get(j).getS_url());
                    }
                    if(provinces.get(i).getResources().get(j).getS_operator().equals("3")){
                        OPERATOR_TYPE_TELECOM_NETWORK.add(provinces.get(i).getResources().get(j).getS_url());
                    }
                    if(provinces.get(i).getResources().get(j).getS_operator().equals("4")){
                        OPERATOR_TYPE_TELECOM_NETWORK_ALT.add(provinces.get(i).getResources().get(j).getS_url());
                    }

                    // Without ipInfo or its ret no resource counts as an operator match, which
                    // leads to the first-province fallback.
                    Logger.d("BaseApp.ipInfo =======" + AppContextHolder.ipInfo);
                    //运营商 节点
                    if (AppContextHolder.ipInfo == null || AppContextHolder.ipInfo.getRet() == null) {

                    } else if (provinces.get(i).getResources().get(j).getS_operator().equals(Integer.toString(AppContextHolder.ipInfo.getRet().getC_operator()))) {
                        operatorProvinceCityAreaByOperatorResources.add(provinces.get(i).getResources().get(j));
                    }
                }
            }
            // The four lists replace the cached ones: the cache is cleared, then this map is
            // saved.
            operatorUrls.put(AppConstants.OPERATOR_TYPE_MOBILE_NETWORK,OPERATOR_TYPE_MOBILE_NETWORK);
            operatorUrls.put(AppConstants.OPERATOR_TYPE_UNICOM_NETWORK,OPERATOR_TYPE_UNICOM_NETWORK);
            operatorUrls.put(AppConstants.OPERATOR_TYPE_TELECOM_NETWORK,OPERATOR_TYPE_TELECOM_NETWORK);
            operatorUrls.put(AppConstants.OPERATOR_TYPE_TELECOM_NETWORK_ALT,OPERATOR_TYPE_TELECOM_NETWORK_ALT);
            OperatorTypeUtils.clearOperatorCache();
            OperatorTypeUtils.saveOperatorCache(operatorUrls);

            if (operatorProvinceCityAreaByOperatorResources.size() > 0) {
                //添加运营商、省份节点
                for (int i = 0; i < operatorProvinceCityAreaByOperatorResources.size(); i++) {
                    if (AppContextHolder.ipInfo == null || AppContextHolder.ipInfo.getRet() == null) {

                    } else if (operatorProvinceCityAreaByOperatorResources.get(i).getS_province().equals(AppContextHolder.ipInfo.getRet().getC_provice())) {
                        provinceResourcesByOperator.add(operatorProvinceCityAreaByOperatorResources.get(i));
                    }
                }
                if (provinceResourcesByOperator.size() > 0) {
                    //添加运营商、省份、城市
                    for (int i = 0; i < provinceResourcesByOperator.size(); i++) {
                        if (AppContextHolder.ipInfo == null || AppContextHolder.ipInfo.getRet() == null) {

                        } else if (provinceResourcesByOperator.get(i).getS_city().equals(AppContextHolder.ipInfo.getRet().getC_city())) {
                            provinceCityAreaByOperatorResources.add(provinceResourcesByOperator.get(i));
                        }

                    }
                    if (provinceCityAreaByOperatorResources.size() > 0) {
                        for (int i = 0; i < provinceCityAreaByOperatorResources.size(); i++) {
                            // ipInfo needs no null check here, since reaching this level took a
                            // city match, which needed ipInfo.
                            if (provinceCityAreaByOperatorResources.get(i).getS_county().equals(AppContextHolder.ipInfo.getRet().getC_county())) {
                                areaByOperatorResources.add(provinceCityAreaByOperatorResources.get(i));
                            }
                        }
                        // Index 1 with two or more matches, else 0; two county matches give the
                        // second one.
                        if (areaByOperatorResources.size() > 0) {
                            //必中
                            bestResource = areaByOperatorResources.get(areaByOperatorResources.size() >= 2 ? 1 : 0);
                        } else {
                            //次优
                            bestResource = provinceCityAreaByOperatorResources.get(provinceCityAreaByOperatorResources.size() >= 2 ? 1 : 0);
                        }
                    } else {
                        //再次优
                        bestResource = provinceResourcesByOperator.get(provinceResourcesByOperator.size() >= 2 ? 1 : 0);
                    }
                } else {
                    //较优化
                    bestResource = operatorProvinceCityAreaByOperatorResources.get(operatorProvinceCityAreaByOperatorResources.size() >= 2 ? 1 : 0);
                }
            } else {
                //取第一个省份的节点
                if (provinces.size() > 0) {
                    // Fallback with no operator match: the second resource of the first province,
                    // or its only one; a first province with no resources gives null even when
                    // later provinces have some.
                    if (provinces.get(0).getResources() != null && provinces.get(0).getResources().size() > 0) {
                        bestResource = provinces.get(0).getResources().get(provinces.get(0).getResources().size() >= 2 ? 1 : 0);
                        if (bestResource != null) {
                            Logger.d("resource===22====" + bestResource.toString());
                        }
                    }
                }
            }
        }
        if (bestResource != null) {
            Logger.d("resource=======" + bestResource.toString());
        }
        // Null when provinces is null or empty or no resource could be chosen.
        return bestResource;
    }


    /**
     * 监听信号
     */
    public void listenSignal() {
        // Called on every download countdown event (state 6), so each tick records the network
        // type and starts listening again on the current SimHelper; the callback stores rsrp and
        // signal for submitResult and shows the dBm value.
        networkType =  NetworkUtils.getNetworkType(AppContextHolder.getContext());
        simHelper.listen(getActivity(), new SignalCallback() {
            @Override
            public void onSignal(int signalLevel, int signal, int signalRsrp) {
                rsrp = signalRsrp;
                NetworkSpeedFragment.this.lightSignal = signal;
                tvPhoneSignalDbm.setText(signal + "dbm");
            }
        });
    }

    /**
     * 初始化下载线形图
     */
    public void initDownloadChart() {
        //设置边框是否可见
        lcLineDownload.setDrawBorders(false);
        // The chart is display-only: touch, drag and scale are off, and only the left axis stays
        // enabled, with labels, grid and axis line hidden, so the range updateLineChart sets still
        // scales the line.
        lcLineDownload.setTouchEnabled(false);
        //是否可以拖动
        lcLineDownload.setDragEnabled(false);
        //是否可以缩放
        lcLineDownload.setScaleEnabled(false);
        //右y轴
        lcLineDownload.getAxisRight().setEnabled(false);
        YAxis lazyYAxis = lcLineDownload.getAxisLeft();
        lazyYAxis.setEnabled(true);
        lazyYAxis.setLabelCount(8, true);
        lazyYAxis.setDrawLabels(false);
        lazyYAxis.setDrawGridLines(false);
        lazyYAxis.setDrawAxisLine(false);

        // X runs from 1 to axisLabelCount, matching the x = i + 1 positions of the speed entries.
        XAxis xAxis = lcLineDownload.getXAxis();
        //设置x轴的显示模式
        xAxis.setAxisMinimum(1.0f);
        xAxis.setAxisMaximum(axisLabelCount);
        xAxis.setLabelCount(axisLabelCount, true);
        xAxis.setGranularity(axisLabelCount);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        Description description = new Description();
        description.setEnabled(false);
        lcLineDownload.setDescription(description);

        //hide the legend
        lcLineDownload.getLegend().setEnabled(false);


        lcLineDownload.setScaleEnabled(false);
// 设置数据
        List<Entry> entries = new ArrayList<>();
        // Starting data: 12 points at y 5 for x 0 to 11 draw a flat line before any sample; the
        // point at x 0 lies left of the axis minimum of 1.
        for (int i = 0; i < 12; i++) {
            float val = (float) 5;
            entries.add(new Entry(i, val));
        }
        LineDataSet dataSet = new LineDataSet(entries, null);


        dataSet.setDrawFilled(false);
        dataSet.setDrawCircles(false);

        // Same line color as the download line in updateLineChart.
        dataSet.setColor(Color.parseColor("#ff8df6ed"));
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lcLineDownload.setData(lineData);
        lcLineDownload.invalidate();
    }

    /**
     * 初始化线形图
     */
    public void initCharts() {
        // Used at creation and by resetDisplay, so every reset replaces both charts with their
        // flat starting line.
        initDownloadChart();
        initUploadChart();
    }

    /**
     * Called after a permission is granted: restarts what needs one, the signal monitor and the
     * location lookup.
     */
    public void reload() {
        // locateDevice(false) locates again without the loading dialog.
        resetSignalMonitor();
        locateDevice(false);
    }

    /**
     * 重置信号监测
     */

    public void resetSignalMonitor() {
        // Releasing the old helper first keeps a single SimHelper; a new one is created from the
        // current activity by initAnimations and by reload.
        if (simHelper != null) {
            simHelper.release();
        }
        simHelper = SimHelper.create(getActivity());
    }

    /**
     * 清除动效
     */

    public void clearAnimations() {
        // Sets every phase icon and title to half opacity and stops its pulse; each view is used
        // without a null check, so the views must be bound.
        ivUpdown.setAlpha(0.5f);
        ivUpdown.clearAnimation();
        ivUp.setAlpha(0.5f);
        ivUp.clearAnimation();
        ivDown.setAlpha(0.5f);
        ivDown.clearAnimation();
        tvTitlePing.setAlpha(0.5f);
        tvTitlePing.clearAnimation();
        tvDouDong.setAlpha(0.5f);
        tvDouDong.clearAnimation();
        tvTitleLoss.setAlpha(0.5f);
        tvTitleLoss.clearAnimation();
        tvTitleDown.setAlpha(0.5f);
        tvTitleDown.clearAnimation();
        tvTitleUp.setAlpha(0.5f);
        tvTitleUp.clearAnimation();
    }


    /**
     * 初始化上载线形图
     */
    public void initUploadChart() {
        //设置边框是否可见
        lcLineUpload.setDrawBorders(false);
        // Same setup as the download chart except for the line color, which matches the upload
        // color in updateLineChart.
        lcLineUpload.setTouchEnabled(false);
        //是否可以拖动
        lcLineUpload.setDragEnabled(false);
        //是否可以缩放
        lcLineUpload.setScaleEnabled(false);
        //右y轴
        lcLineUpload.getAxisRight().setEnabled(false);
        YAxis lazyYAxis = lcLineUpload.getAxisLeft();
        lazyYAxis.setEnabled(true);
        lazyYAxis.setLabelCount(8, true);
        lazyYAxis.setDrawLabels(false);
        lazyYAxis.setDrawGridLines(false);
        lazyYAxis.setDrawAxisLine(false);

        XAxis xAxis = lcLineUpload.getXAxis();
        //设置x轴的显示模式
        xAxis.setAxisMinimum(1.0f);
        xAxis.setAxisMaximum(axisLabelCount);
        xAxis.setLabelCount(axisLabelCount, true);
        xAxis.setGranularity(axisLabelCount);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        Description description = new Description();
        description.setEnabled(false);
        lcLineUpload.setDescription(description);

        //hide the legend
        lcLineUpload.getLegend().setEnabled(false);


        lcLineUpload.setScaleEnabled(false);
// 设置数据
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            float val = (float) 5;
            entries.add(new Entry(i, val));
        }
        LineDataSet dataSet = new LineDataSet(entries, null);


        dataSet.setDrawFilled(false);
        dataSet.setDrawCircles(false);

        dataSet.setColor(Color.parseColor("#fffff372"));
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lcLineUpload.setData(lineData);
        lcLineUpload.invalidate();
    }

    /**
     * 开始测试事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Integer requestCode) {
        // Only REQUEST_CODE_280 acts: message 0 is sent with a 200 ms delay and then starts or
        // stops according to the button label.
        if (AppConstants.REQUEST_CODE_280.equals(requestCode)) {
            uiHandler.sendEmptyMessageDelayed(0, 200); //延迟时间毫秒
        }
    }

    /**
     * 测速状态处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStateBean bean) {
        // Beans with msg_type 2 are ignored. now_state picks the phase: 1 prepare download, 2
        // locating, 6 download countdown, 5 upload countdown, 3 download sample, 4 upload sample,
        // -1 failure with a toast.
        if (bean.msg_type != 2) {
            Log.i("test", "MobileWirelessStateBean in .... getIsUpload= " + bean.getIsUpload() + "  getIsFinish =" + bean.isFinish + " state=" + bean.getNow_state());
            //准备下载
            if (bean.getNow_state() == 1) {
                tvInTestDown.setVisibility(View.INVISIBLE);
                tvInTestDown.setText(getResources().getString(R.string.preparation_for_download));
            } else if (bean.getNow_state() == 2) {
                tvInTestDown.setText(getResources().getString(R.string.network_type_locating));
            } else if (bean.getNow_state() == 6) {
                // The countdown shows 5 minus the elapsed seconds, so sec 2 shows 3; the button
                // follows only while it does not show the start label, so a stopped test keeps its
                // label.
                int sec = 5 - bean.getSec();
                //准备下载
                tvInTestDown.setText("正在准备下载 (" + sec + ")");
                if (!btTest.getText().toString().contains("开始测试")) {
                    btTest.setText("正在准备下载" + " (" + sec + ")");
                }
                // Restarts signal listening on each countdown tick, as described at listenSignal.
                listenSignal();
            } else if (bean.getNow_state() == 5) {
                int sec = 5 - bean.getSec();
                tvInTestDown.setText("正在准备上传 (" + sec + ")");
                if (!btTest.getText().toString().contains("开始测试")) {
                    btTest.setText("正在准备上传" + " (" + sec + ")");
                }
            } else if (bean.getNow_state() == 3) {
                //下载

                if (btTest.getText().toString().contains("正在准备下载")&& downSamples.size() == 1) {
                    // The check runs before this event's sample is added, so the label turns to
                    // stop on the second download sample, when exactly one is already stored.
                    btTest.setText("停止测试");
                }
                ivUpdown.clearAnimation();
                clearAnimations();
                tvInTestDown.setText(getResources().getString(R.string.in_test_down_speed));

                // Events that arrive after a stop find isTesting false and change only the status
                // text.
                if (isTesting) {
                    setGaugeAngle(bean.getNow_speed() * 8L);
                    // Ping figures appear only once ping_svg_time is nonzero; it is divided by
                    // 1000 for display, so 25000 shows 25.0ms, and the figures are copied into
                    // speedResult.
                    if (bean.getPing_svg_time() != 0) {
                        NumberFormat nf3 = new DecimalFormat("0.00");
                        tvPingDelay.setText(bean.getPing_svg_time() / 1000f + "ms");
                        tvPingLoss.setText(bean.getPing_loss() + "%");
                        tvJitterRate.setText(nf3.format(bean.getPing_jitter_rate()) + "ms");
                        speedResult.setPingLoss("" + bean.getPing_loss());
                        speedResult.setPingTime("" + bean.getPing_svg_time() / 1000f);
                        speedResult.setShakeTime(nf3.format(bean.getPing_jitter_rate()));
                    }
                    if (isTesting) {
                        showAnimatedText(dtvSpeed, UnitConverter.formatMegabytes(bean.getNow_speed() * 8L));
                    }


                    // The list keeps every download sample of this test, and max and min are
                    // recomputed over all of them each time.
                    downSamples.add(Float.valueOf(UnitConverter.bytesToMegabytes(bean.getNow_speed() * 8L)));
                    downEntries.clear();
                    float max = 0;
                    float min = 0;
                    for (int i = 0; i < downSamples.size(); i++) {

                        if (i == 0) {
                            max = downSamples.get(0);
                            min = downSamples.get(0);
                        }
                        if (downSamples.get(i) > max) {
                            max = downSamples.get(i);
                        }
                        if (downSamples.get(i) < min) {
                            min = downSamples.get(i);
                        }
                    }
                    // From the third point on, values are mapped linearly from [min, max] onto
                    // [0.8 × max, max], while the first two keep raw values. Example: samples 10,
                    // 30, 20 give max 30 and min 10, so the third point becomes (6 / 20) × 10 + 24
                    // = 27.
                    for (int i = 0; i < downSamples.size(); i++) {

                        float newClophase = downSamples.get(i);
                        if (i >= 2) {
                            float newC = max - min;
                            // newC is zero only when every sample so far is equal; those points
                            // are then drawn at that value, max.
                            if (newC != 0)
                                newClophase = ((max - max * 0.8f) / (max - min)) * (downSamples.get(i) - min) + max * 0.8f;
                            else
                                newClophase = max;
                        }
                        // x starts at 1 to match the axis minimum.
                        downEntries.add(new Entry(i + 1, newClophase));
                    }
                    ivDown.setAlpha(1f);
                    tvTitleDown.setAlpha(1f);
                    ivDown.startAnimation(canim);
                    tvTitleDown.startAnimation(canim2);
                    updateLineChart(lcLineDownload, downEntries);
                    // At download end the averages are stored, the average is shown, the gauge is
                    // zeroed while isTesting is still true, and the upload is scheduled 1 s later
                    // as message 2.
                    if (bean.getIsDownloadFinish()) {
                        Logger.d("下载=====测试结束======" + bean.getSvg_down_rate());
                        ivDown.clearAnimation();
                        clearAnimations();
                        // Both values parse the strings from ByteFormatter.formatMbps and are read
                        // later by submitResult.
                        maxDownSpeed = Float.valueOf(ByteFormatter.formatMbps(bean.getMax_down_rate()));
                        avgDownSpeed = Float.valueOf(ByteFormatter.formatMbps(bean.getSvg_down_rate()));
                        showAnimatedText(tvDownloadSpeed, UnitConverter.formatMegabytes(bean.getSvg_down_rate() * 8L));
                        setGaugeAngle(0);
                        showAnimatedText(dtvSpeed, "0.00");
                        uiHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }


            } else if (bean.getNow_state() == 4) {
                //上传

                ivUpdown.clearAnimation();
                ivDown.clearAnimation();
                if (btTest.getText().toString().contains("正在准备上传")&& upSamples.size() == 1) {
                    // Same rule as for download: the label turns to stop on the second upload
                    // sample.
                    btTest.setText("停止测试");
                }
                tvInTestDown.setText(getResources().getString(R.string.in_test_up_speed));
                // Upload samples get the same max, min and rescaling as the download ones.
                if (isTesting) {
                    float max = 0;
                    float min = 0;
                    setGaugeAngle(bean.getNow_speed() * 8L);
                    if (isTesting) {
                        showAnimatedText(dtvSpeed, UnitConverter.formatMegabytes(bean.getNow_speed() * 8L));
                    }

                    upSamples.add(Float.valueOf(UnitConverter.bytesToMegabytes(bean.getNow_speed() * 8L)));
                    upEntries.clear();
                    for (int i = 0; i < upSamples.size(); i++) {
                        if (i == 0) {
                            max = upSamples.get(0);
                            min = upSamples.get(0);
                        }
                        if (upSamples.get(i) > max) {
                            max = upSamples.get(i);
                        }
                        if (upSamples.get(i) < min) {
                            min = upSamples.get(i);
                        }
                    }

                    for (int i = 0; i < upSamples.size(); i++) {
                        float newClophase = upSamples.get(i);
                        if (i >= 2) {
                            float newC = max - min;
                            if (newC != 0)
                                newClophase = ((max - max * 0.8f) / (max - min)) * (upSamples.get(i) - min) + max * 0.8f;
                            else
                                newClophase = max;
                        }


                        upEntries.add(new Entry(i + 1, newClophase));
                    }
                    updateLineChart(lcLineUpload, upEntries);
                    // At upload end the bean's isFinish is cleared and the server name becomes
                    // clickable again.
                    if (bean.isFinish) {
                        ivUp.clearAnimation();
                        clearAnimations();
                        bean.isFinish = false;
                        MyApplication.debugEnabled = false;
                        tvServername.setClickable(true);
                        if (isTesting) {
                            // avgUpSpeed is set only while isTesting; the setGaugeAngle(0) below
                            // still runs, since isTesting turns false only afterwards.
                            avgUpSpeed = Float.valueOf(UnitConverter.formatMegabytes(bean.getSvg_up_rate() * 8L));
                            showAnimatedText(tvUploadSpeed, UnitConverter.formatMegabytes(bean.getSvg_up_rate() * 8L));
                        }
                        //重置仪表的值

                        setGaugeAngle(0);
                        showAnimatedText(dtvSpeed, "0.00");
                        tvInTestDown.setVisibility(View.INVISIBLE);
                        btTest.setText("开始测试");
                        btTest.setTextColor(getActivity().getResources().getColor(R.color.white));
                        btTest.setBackground(getActivity().getResources().getDrawable(R.drawable.ls_ffffff_corner_3dp_shape));
                        // With downState -2 nothing is uploaded; otherwise submitResult adds
                        // location, signal and rounded averages before uploading.
                        if (bean.getDownState() != -2) {
                            submitResult(bean);
                        }
                        // isTesting is cleared only after the gauge reset and the submission, and
                        // message 1 opens the results page 1 s later.
                        isTesting = false;
                        uiHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }

            } else if (bean.getNow_state() == -1) {
                // The test ends here without a gauge reset. The raw bean is uploaded without the
                // location fields that submitResult adds, with an empty speed result.
                ivUpdown.clearAnimation();
                ivDown.clearAnimation();
                ivUp.clearAnimation();
                clearAnimations();
                bean.isFinish = false;
                MyApplication.debugEnabled = false;
                tvServername.setClickable(true);
                isTesting = false;
                Toast.makeText(getActivity(), "服务器暂无响应", Toast.LENGTH_LONG).show();
                // The ping figures are shown even when zero, unlike in the download branch.
                tvPingDelay.setText(bean.getPing_svg_time() / 1000f + "ms");
                tvPingLoss.setText(bean.getPing_loss() + "%");
                NumberFormat nf3 = new DecimalFormat("0.00");
                tvJitterRate.setText(nf3.format(bean.getPing_jitter_rate()) + "ms");
                btTest.setText("开始测试");
                btTest.setTextColor(getActivity().getResources().getColor(R.color.white));
                btTest.setBackground(getActivity().getResources().getDrawable(R.drawable.ls_ffffff_corner_3dp_shape));
                // The same -2 rule as at upload end decides whether the bean is uploaded.
                if (bean.getDownState() != -2) {
                    bean.setSpeedResult(new SpeedResult());
                    NetTestService.uploadBroadbandAccess(bean);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 速度转换为仪表角度
     **/
    public int speedToAngle(double speed) {
        // Piecewise linear dial of eight 36-degree bands from -54 to 234, with breakpoints at 10,
        // 25, 50, 100, 150, 300, 500 and 1000 times 1048576, all within int range. Example: 75 ×
        // 1048576 lies in the 50 to 100 band and gives (25 / 50) × 36 + 54 = 72. Negative or
        // larger values give 234, and the int cast truncates toward zero, so -36.7 becomes -36.
        double angle;
        if (speed >= 0 && speed <= 1048576 * 10) {
            angle = speed / (1048576 * 10) * 36 - 54;
        } else if (speed > 1048576 * 10 && speed <= 1048576 * 25) {
            angle = (speed - 1048576 * 10) / (15 * 1048576) * 36 - 18;
        } else if (speed > 1048576 * 25 && speed <= 1048576 * 50) {

            angle = (speed - 1048576 * 25) / (25 * 1048576) * 36 + 18;
        } else if (speed > 1048576 * 50 && speed <= 1048576 * 100) {
            angle = (speed - 1048576 * 50) / (1048576 * 50) * 36 + 54;
        } else if (speed > 1048576 * 100 && speed <= 1048576 * 150) {
            angle = (speed - 1048576 * 100) / (1048576 * 50) * 36 + 90;
        } else if (speed > 1048576 * 150 && speed <= 1048576 * 300) {
            angle = (speed - 1048576 * 150) / (1048576 * 150) * 36 + 126;
        } else if (speed > 1048576 * 300 && speed <= 1048576 * 500) {
            angle = (speed - 1048576 * 300) / (1048576 * 200) * 36 + 162;
        } else if (speed > 1048576 * 500 && speed <= 1048576 * 1000) {
            angle = (speed - 1048576 * 500) / (1048576 * 500) * 36 + 198;
        } else {
            angle = 234;
        }
        return (int) angle;
    }
}
