/*
 * Shows the result of a finished speed test beside a grid of service network statuses fetched from
 * the server, and offers a share sheet for the result. onCreate binds the views. initViews then
 * reads the SpeedResult from the launching intent, fills each metric label and stores the rates.
 * initData builds the two-column grid and fires the status request, whose callback refills the
 * same dataList the adapter was given and notifies it. The share sheet reads downloadRate and
 * uploadRate, which initViews must have set first.
 */
package com.raldenia.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannoto.net.http.entity.SpeedResult;
import com.lannoto.net.http.entity.TestServiceNetStatusReqBean;
import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.raldenia.R;

import observer.BaseObserver;

import app.speedtest.net.SpeedTestApi;
import app.speedtest2.SpeedTestResultAdapter;
import app.permission.NetworkHelper;
import app.permission.ToastHelper;
import app.permission.WindowUtils;
import app.test.WXShareUtils;

import app.permission.Logger;

import sheet.ActionSheet;
import sheet.ActionSheetListener;

import java.util.ArrayList;
import java.util.List;

public class SpeedResultsActivity extends AppCompatActivity {
    /**
     * Copied to the clipboard when the share sheet's copy item is chosen.
     */
    public static String SHARE_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.raldenia&fromcase=40002";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @BindView(R.id.tv_network_bandwidth)
    TextView tvNetworkBandwidth;
    @BindView(R.id.tv_download_rate)
    TextView tvDownloadRate;
    @BindView(R.id.tv_upload_rate)
    TextView tvUploadRate;
    @BindView(R.id.tv_surpass_national_users)
    TextView tvSurpassNationalUsers;
    @BindView(R.id.tv_ping_company)
    TextView tvPingCompany;
    @BindView(R.id.tv_shake_company)
    TextView tvShakeCompany;
    @BindView(R.id.tv_packet_loss_rate_company)
    TextView tvPacketLossRateCompany;
    @BindView(R.id.tv_signal_company)
    TextView tvSignalCompany;
    @BindView(R.id.tv_current_broadband)
    TextView tvCurrentBroadband;
    @BindView(R.id.tv_beyond_users)
    TextView tvBeyondUsers;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_test_list)
    RecyclerView rvTestList;
    @BindView(R.id.pb_network_progress)
    ProgressBar pbNetworkProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Created once in initData and handed to the adapter; later refreshes change it in place
     * rather than replacing it.
     */
    private List<TestServiceNetStatusRspBean.Data> dataList;
    private SpeedTestResultAdapter adapter;
    /**
     * Set from the test result in initViews and read later by the share sheet callback.
     */
    private int downloadRate;
    private int uploadRate;
    private int bandwidth;
    @BindView(R.id.tv_ip_address)
    TextView tvIpAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_spedd_test_results);
        // Must follow setContentView so the bound views exist, and precede initViews, which writes
        // to them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Precondition: the launching intent carries a SpeedResult under this key. Every following
        // line dereferences it, so a missing extra fails right here.
        SpeedResult speedResult = (SpeedResult) getIntent().getSerializableExtra("SPEEDRESULTSACTIVITY");
        String surpassNationalUsers = NetworkHelper.formatRate(speedResult.getDown_average());
        tvType.setText(NetworkHelper.describeSignal(speedResult.getNetwork_type(), speedResult.getSignal()));
        // One score drives both the bar and its label, e.g. a score of 80 sets progress 80 and
        // shows 80%.
        int signalScore =  NetworkHelper.getSignalScore(speedResult.getNetwork_type(), speedResult.getSignal());
        pbNetworkProgress.setProgress(signalScore);
        tvProgress.setText(signalScore + "%");
        bandwidth = speedResult.getDown_average();
        // No zero check here: 25 shows 25M, and 0 shows 0M rather than a placeholder.
        tvCurrentBroadband.setText(bandwidth + "M");
        tvBeyondUsers.setText(surpassNationalUsers);
        // A zero average is treated as no measurement and shown as --; e.g. 25 shows 25, 0 shows
        // --.
        tvNetworkBandwidth.setText(speedResult.getDown_average() == 0 ? "--" : speedResult.getDown_average() + "");
        tvDownloadRate.setText(speedResult.getDown_average() == 0 ? "--" : speedResult.getDown_average() + "");
        tvUploadRate.setText(speedResult.getUpload_svg() == 0 ? "--" : speedResult.getUpload_svg() + "");
        // Compares the formatted text, so only an exact "0" becomes --.
        tvSurpassNationalUsers.setText("0".equals(surpassNationalUsers) ? "--" : surpassNationalUsers + "");
        // Ping and shake times are objects, so null rather than zero marks a missing value.
        tvPingCompany.setText(speedResult.getPingTime() == null ? "--" : speedResult.getPingTime() + "");
        tvShakeCompany.setText(speedResult.getShakeTime() == null ? "--" : speedResult.getShakeTime() + "");
        // A loss of "0" is ambiguous. With a zero download average the test produced nothing, so
        // -- is shown; otherwise a real 0 is shown. E.g. loss "0" with average 0 gives --, loss
        // "0" with average 12 gives 0, and loss "3" gives 3.
        tvPacketLossRateCompany.setText("0".equals(speedResult.getPingLoss()) ?
                speedResult.getDown_average() == 0 ? "--" : "0" :
                speedResult.getPingLoss() + "");
        tvSignalCompany.setText(speedResult.getSignal() == 0 ? "--" : speedResult.getSignal() + "");
        // Kept in fields because the share sheet callback needs them after this method returns.
        downloadRate = speedResult.getDown_average();
        uploadRate = speedResult.getUpload_svg();
        tvIpAddress.setText(speedResult.getLocalIp());
        // Network type and signal are passed on to the adapter, so this call must follow the reads
        // above.
        initData(speedResult.getNetwork_type(), speedResult.getSignal());
    }

    private void initData(int networkType, int signal) {
        dataList = new ArrayList<>();
        // Two columns, so statuses fill the grid two per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // 纵向排列
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTestList.setLayoutManager(gridLayoutManager);
        // 创建Adapter
        adapter = new SpeedTestResultAdapter(R.layout.item_test_network_state, dataList, this, networkType, signal);
        // 给RecyclerView设置适配器
        rvTestList.setAdapter(adapter);
        // Runs last, so the adapter exists before the callback can notify it.
        requestTestStateStatue();
    }

    private void requestTestStateStatue() {
        // Sent as an empty bean; no fields are set.
        TestServiceNetStatusReqBean testServiceNetStatusReqBean = new TestServiceNetStatusReqBean();
        SpeedTestApi.getInstance().speedRecordList(new BaseObserver<TestServiceNetStatusRspBean>() {
            @Override
            public void onNext(TestServiceNetStatusRspBean newsInfoRspBean) {
                Logger.debug("newsInfoRspBean" + newsInfoRspBean);
                // Any missing level of the response leaves the list unchanged, which means empty
                // on first load.
                if (newsInfoRspBean == null || newsInfoRspBean.getRet() == null || newsInfoRspBean.getRet().getData() == null) {
                    return;
                }
                // Clearing and refilling in place keeps dataList the same object that was passed
                // to the adapter's constructor.
                dataList.clear();
                dataList.addAll(newsInfoRspBean.getRet().getData());
                // 刷新列表
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast appears; the grid keeps whatever it already showed.
                Toast.makeText(SpeedResultsActivity.this, "网络异常", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
            }
        }, testServiceNetStatusReqBean);
    }

    /**
     * ButterKnife routes clicks on both views here, and the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.ll_share_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_share_wx:
                new ActionSheet()
                        .show(this, new ActionSheetListener() {
                            @Override
                            public void onItemClick(Dialog dialog, int itemId) {
                                // The sheet is dismissed before acting, whichever item was chosen.
                                dialog.dismiss();
                                // Item 2 copies the share link. Every other item id is passed
                                // unchanged to the share helper together with the stored rates.
                                if (itemId == 2) {//复制
                                    Logger.debug("粘贴功能");
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The label "text" only describes the clip; the copied content
                                    // is SHARE_URL.
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", SHARE_URL));
                                    ToastHelper.showToast(getResources().getString(R.string.paste_successful));
                                } else {
                                    WXShareUtils.getInstance().shareSpeedResult(itemId, downloadRate, uploadRate);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * The binding class wires clicks on the root view to this no-argument method.
     */
    @OnClick
    public void onViewClicked() {
    }
}
