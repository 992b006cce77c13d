/*
 * A tool menu fragment. Taps on its tiles log an analytics event through MobclickAgent and then
 * open a speed-test result screen, run a permission-gated activity, or ask the host activity to
 * switch tabs. When the view is created, it binds views with ButterKnife, registers with EventBus,
 * creates an empty dataList and requests the test-service status. The EventBus handlers fill
 * dataList from the response or request the status again. openSpeedResult reads dataList by tile
 * position, so the four speed tiles only work once a successful response has arrived.
 * onDestroyView undoes both the binding and the registration.
 */
package com.raldenia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.umeng.analytics.MobclickAgent;
import com.zennora.safetyinspection.ScratchDetectionActivity;
import com.raldenia.R;
import com.raldenia.activity.FragmentActivity;
import com.raldenia.activity.NetworkDetectActivity;
import com.raldenia.activity.SpeedPingResultActivity;
import com.raldenia.activity.WholeHouseWifiActivity;
import com.raldenia.activity.WifiAndPhoneSignalActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.speedtest3.NetTestService;

import app.permission.SimpleCallback;
import app.permission.PermissionUtils;
import app.permission.PermissionHelper;
import app.permission.ToastHelper;
import app.permission.PermissionConstants;
import app.permission.NetworkUtils;

public class ToolBoxFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView; unbinder.unbind in onDestroyView sets them to
     * null again.
     */
    @BindView(R.id.ll_game_speed)
    LinearLayout llGameSpeed;
    @BindView(R.id.ll_video_speed)
    LinearLayout llVoideSpeed;
    @BindView(R.id.ll_search_speed)
    LinearLayout llSearchSpeed;
    @BindView(R.id.ll_online_retailers_speed)
    LinearLayout llOnlineRetailersSpeed;
    @BindView(R.id.ll_wifi_signaL_detection)
    LinearLayout llWifiSignaLDetection;
    @BindView(R.id.ll_phone_signal_detection)
    LinearLayout llPhoneSignalDetection;
    @BindView(R.id.ll_browse_online)
    LinearLayout llBrowseOnline;
    @BindView(R.id.ll_network_voide)
    LinearLayout llNetworkVoide;
    @BindView(R.id.ll_network_download)
    LinearLayout llNetworkDownload;
    @BindView(R.id.ll_tcping_test)
    LinearLayout llTcpingTest;
    @BindView(R.id.ll_whole_house_wifi)
    LinearLayout llWholeHouseWifi;
    @BindView(R.id.rv_test_list)
    RecyclerView rvTestList;
    @BindView(R.id.ll_network_diagnosis)
    LinearLayout llNetworkDiagnosis;
    @BindView(R.id.ll_rub_net_detection)
    LinearLayout llRubNetDetection;
    /**
     * Returned by ButterKnife.bind, and used only to release the bindings in onDestroyView.
     */
    Unbinder unbinder;
    FragmentActivity activity;

    /**
     * Holds test-service entries in response order. Index 0 to 3 match the game, live, search and
     * e-commerce tiles through openSpeedResult. It is created in initData and stays empty until a
     * successful response arrives.
     */
    private List<TestServiceNetStatusRspBean.Data> dataList;

    // Set once the phone state permissions were found granted before the request
    boolean phoneStatePermissionGranted = false;

    /**
     * dataList must exist before the request is sent, because the response handler clears it and
     * adds to it. That is why onCreateView calls this after registering with EventBus.
     */
    private void initData() {
        dataList = new ArrayList<>();
        NetTestService.testServiceNetStatus(getActivity());
    }

    /**
     * The guard covers both "not loaded yet" and "fewer entries than tiles". For example, with
     * only 2 entries loaded, the e-commerce tile (position 3) shows the toast and starts nothing.
     */
    private void openSpeedResult(int position) {

        if (dataList == null || dataList.size() <= position) {
            ToastHelper.showToast(getResources().getString(R.string.no_loading_request));
            return;
        }

        Intent intent = new Intent(getActivity(), SpeedPingResultActivity.class);
        Bundle bundle = new Bundle();
        // The record list is cast to Serializable so it can ride in a Bundle; the Bundle is merged
        // into the intent with putExtras below.
        bundle.putSerializable(SpeedPingResultActivity.EXTRA_SPEED_TEST_LIST, (Serializable)dataList.get(position).getSpeedRecordDataList());
        intent.putExtra(SpeedPingResultActivity.EXTRA_SPEED_TEST_NAME, dataList.get(position).getName());
        // The type is 1-based, so the game tile sends 1 and the e-commerce tile sends 4.
        intent.putExtra(SpeedPingResultActivity.EXTRA_SPEED_TEST_TYPE, position + 1);
        intent.putExtra(SpeedPingResultActivity.EXTRA_LIST_DESCRIPTION, dataList.get(position).getListDescription());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the list changes cannot race with a tile tap reading
     * dataList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TestServiceNetStatusRspBean.Ret result) {
        if (result.isSuccess()) {
            // On success the old entries are replaced, not appended to, so repeated responses do
            // not grow the list.
            dataList.clear();
            dataList.addAll(result.getData());
        } else {
            // A failed response leaves dataList as it was, so the tiles keep using whatever was
            // loaded before.
            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be com.raldenia.activity.FragmentActivity, or this cast throws. The
        // tab-switch cases below depend on it.
        activity = (FragmentActivity)getActivity();
        View view = inflater.inflate(R.layout.tool_box_view, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The registration happens in onCreateView and is undone in onDestroyView, so events
        // arrive only while the view exists.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding before unregistering. A handler that runs between the two does not use the
        // bound views, so this order is harmless.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the status again only when nothing has been loaded yet, so a reload event never
     * replaces data that is already present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer requstCode) {
        if (AppConstants.EVENT_RELOAD_TEST_SERVICE.equals(requstCode)) {
            if (dataList.size() == 0) {
                NetTestService.testServiceNetStatus(getActivity());
            }
        }
    }


    @OnClick({R.id.ll_game_speed, R.id.ll_video_speed, R.id.ll_search_speed, R.id.ll_online_retailers_speed,
            R.id.ll_wifi_signaL_detection, R.id.ll_phone_signal_detection, R.id.ll_browse_online,
            R.id.ll_network_voide, R.id.ll_network_download, R.id.ll_tcping_test, R.id.ll_whole_house_wifi,
            R.id.ll_network_diagnosis, R.id.ll_rub_net_detection})
    public void onViewClicked(View view) {
        // A new map is made for each tap. The permission callbacks below capture it and add their
        // entry only once permission is granted.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.ll_game_speed:
                map.put("Game-speed", "游戏测速");
                MobclickAgent.onEventObject(getActivity(), "Game-speed", map);
                openSpeedResult(0);
                break;
            case R.id.ll_video_speed:
                map.put("Live-speed-measurement", "直播测速");
                MobclickAgent.onEventObject(getActivity(), "Live-speed-measurement", map);
                openSpeedResult(1);

                break;
            case R.id.ll_search_speed:
                map.put("Search-speed", "搜索测速");
                MobclickAgent.onEventObject(getActivity(), "Search-speed", map);
                openSpeedResult(2);
                break;
            case R.id.ll_online_retailers_speed:
                map.put("E-commerce-speed-test", "电商测速");
                MobclickAgent.onEventObject(getActivity(), "E-commerce-speed-test", map);
                openSpeedResult(3);
                break;
            case R.id.ll_wifi_signaL_detection:
                // When location services are off, the dialog is shown and the permission request
                // is skipped.
                if (!PermissionHelper.isLocationEnabled(getActivity())) {
                    PermissionHelper.showOpenLocationDialog(getActivity(), getString(R.string.open_gps));
                    break;
                }
                // The activity starts only from the callback, that is, after the location
                // permissions are granted.
                PermissionHelper.getInstance().requestPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS, new SimpleCallback() {
                    @Override
                    public void callback() {
                        map.put("WIFI-signal-detection", "WIFI信号检测");
                        MobclickAgent.onEventObject(getActivity(), "WIFI-signal-detection", map);
                        Intent intent = new Intent(getActivity(), WifiAndPhoneSignalActivity.class);
                        intent.putExtra("TO_WIFI_SIGNAL", 2);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_phone_signal_detection:
                if (!PermissionHelper.isLocationEnabled(getActivity())) {
                    PermissionHelper.showOpenLocationDialog(getActivity(), getString(R.string.open_gps));
                    break;
                }
                PermissionHelper.getInstance().requestPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS, new SimpleCallback() {
                    @Override
                    public void callback() {
                        // The phone signal check stops here while WiFi is enabled, showing a tip
                        // instead of asking for phone permissions.
                        if (NetworkUtils.isWifiEnabled(getActivity())) {
                            PermissionHelper.getInstance().showWifiEnabledTip(getActivity());
                            return;
                        }
                        // Checked before the phone permission request, so the later callback can
                        // tell whether that request was the one that granted them.
                        if (PermissionUtils.hasPermissions(getActivity(), PermissionConstants.phoneStatePermissions)) {
                            phoneStatePermissionGranted = true;
                        }
                        PermissionHelper.getInstance().requestPermissions(getActivity(), PermissionHelper.PHONE_PERMISSIONS, new SimpleCallback() {
                            @Override
                            public void callback() {
                                if (!phoneStatePermissionGranted) {
                                    // Posted only when the phone state permissions were not
                                    // already held before the request.
                                    EventBus.getDefault().post(AppConstants.EVENT_PHONE_STATE_PERMISSION_REQUESTED);
                                }
                                map.put("Cell-phone-signal-detection", "手机信号检测");
                                MobclickAgent.onEventObject(getActivity(), "Cell-phone-signal-detection", map);
                                Intent intent = new Intent(getActivity(), WifiAndPhoneSignalActivity.class);
                                intent.putExtra("TO_PHONE_SIGNAL", 0);
                                startActivity(intent);
                            }
                        });

                    }
                });
                break;
            case R.id.ll_browse_online:
                map.put("Internet-browsing", "上网浏览");
                MobclickAgent.onEventObject(getActivity(), "Internet-browsing", map);
                // These four tiles hand a tab constant to the host activity through the cast
                // field; they start no activity.
                activity.scheduleTabMessage(AppConstants.TAB_BROWSE_ONLINE);
                break;
            case R.id.ll_network_voide:
                map.put("Web-video", "网络视频");
                MobclickAgent.onEventObject(getActivity(), "Web-video", map);
                activity.scheduleTabMessage(AppConstants.TAB_WEB_VIDEO);
                break;
            case R.id.ll_network_download:
                map.put("Network-download", "网络下载");
                MobclickAgent.onEventObject(getActivity(), "Network-download", map);
                activity.scheduleTabMessage(AppConstants.TAB_NETWORK_DOWNLOAD);
                break;
            case R.id.ll_tcping_test:
                map.put("Tcping-test", "Tcping测试");
                MobclickAgent.onEventObject(getActivity(), "Tcping-test", map);
                activity.scheduleTabMessage(AppConstants.TAB_TCPING_TEST);
                break;
            case R.id.ll_whole_house_wifi:
                // Unlike the other tiles, this one logs no analytics event and starts its activity
                // once the permission callback runs.
                PermissionHelper.getInstance().requestPermissions(getActivity(), PermissionHelper.WHOLE_HOUSE_WIFI_PERMISSIONS, new SimpleCallback() {
                    @Override
                    public void callback() {
                        Intent intent = new Intent(getActivity(), WholeHouseWifiActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.ll_network_diagnosis:
                PermissionHelper.getInstance().requestPermissions(getActivity(), PermissionHelper.PHONE_PERMISSIONS, new SimpleCallback() {
                    @Override
                    public void callback() {
                        map.put("Network-diagnosis", "网络诊断");
                        MobclickAgent.onEventObject(getActivity(), "Network-diagnosis", map);
                        Intent intent = new Intent(getActivity(), NetworkDetectActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            // Starts its activity straight away, with no permission request.
            case R.id.ll_rub_net_detection:
                map.put("Test-network-detection", "蹭网检测");
                MobclickAgent.onEventObject(getActivity(), "Test-network-detection", map);
                Intent intent = new Intent(getActivity(), ScratchDetectionActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onStart() {
        // Adds nothing beyond the superclass call.
        super.onStart();
    }

}
