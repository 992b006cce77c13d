/*
 * Shows details for the SIM in slot index 1: IMEI, IMSI, ICCID and operator, the serving and
 * neighbour cells, and a live chart of signal readings. onCreateView binds the views and resolves
 * subscription ids. Only when slot 1 has a subscription does it build the chart and call initData,
 * which fills the static SIM text and lists and then starts a one-second poll. Each poll tick
 * registers CellStateListener. Its callbacks send cell lists to handleCellInfo and append signal
 * samples to per-metric Entry lists, which updateChartData shows for the item chosen in the grid.
 * drawItemList, selectedIndex and the Entry lists are shared between the click handler and the
 * listener callbacks and persist across callbacks.
 */
package com.raldenia.fragment.signaldetection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.raldenia.R;
import com.raldenia.net.bean.NeighborhoodMain;
import com.raldenia.net.bean.PhoneDrawItem;
import com.raldenia.utils.simtools.SimManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.permission.NetworkUtils;


import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import io.reactivex.disposables.CompositeDisposable;

import app.permission.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.observers.DisposableObserver;

import app.permission.GpsUtils;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import sim.SimHelper;

import app.speedtest2.NeighborhoodAdapter;
import app.speedtest2.PhoneDrawAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Sim2Fragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.iv_operators)
    ImageView ivOperators;
    @BindView(R.id.tv_operators)
    TextView tvOperators;
    @BindView(R.id.ll_card_slot)
    LinearLayout llCardSlot;
    @BindView(R.id.ll_iccid_info)
    LinearLayout llIccidInfo;
    @BindView(R.id.tv_iccid_info)
    TextView tvIccidInfo;
    @BindView(R.id.ll_sim_imsi)
    LinearLayout llSimImsi;
    @BindView(R.id.tv_sim_imsi)
    TextView tvSimImsi;
    @BindView(R.id.ll_network)
    LinearLayout llNetwork;
    @BindView(R.id.ll_iccid)
    LinearLayout llIccid;
    @BindView(R.id.ll_imei)
    LinearLayout llImei;
    @BindView(R.id.ll_sim_detals_info)
    LinearLayout llSimDetalsInfo;
    @BindView(R.id.tv_sim_name)
    TextView tvSimName;
    @BindView(R.id.tv_not_card_or_permission)
    TextView tvNotCardOrPermission;
    @BindView(R.id.tv_not_card_slot)
    TextView tvNotCardSlot;
    @BindView(R.id.ll_not_data_card)
    LinearLayout llNotDataCard;
    @BindView(R.id.tv_not_default_lac)
    TextView tvNotDefaultLac;
    @BindView(R.id.tv_not_default_ci)
    TextView tvNotDefaultCi;
    @BindView(R.id.tv_not_default_bsic)
    TextView tvNotDefaultBsic;
    @BindView(R.id.tv_not_default_arfcn)
    TextView tvNotDefaultArfcn;
    @BindView(R.id.tv_not_default_frequency)
    TextView tvNotDefaultFrequency;
    @BindView(R.id.tv_not_default_band)
    TextView tvNotDefaultBand;
    @BindView(R.id.tv_default_data_card_tac)
    TextView tvDefaultDataCardTac;
    @BindView(R.id.tv_default_data_card_pci)
    TextView tvDefaultDataCardPci;
    @BindView(R.id.tv_default_data_card_eci)
    TextView tvDefaultDataCardEci;
    @BindView(R.id.tv_default_data_card_earfcn)
    TextView tvDefaultDataCardEarfcn;
    @BindView(R.id.tv_default_data_card_frequency)
    TextView tvDefaultDataCardFrequency;
    @BindView(R.id.tv_default_data_card_band)
    TextView tvDefaultDataCardBand;
    @BindView(R.id.ll_network_operator)
    LinearLayout llNetworkOperator;
    @BindView(R.id.tv_not_network_operator)
    TextView tvNotNetworkOperator;
    @BindView(R.id.tv_not_neighborhood)
    TextView tvNotNeighborhood;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_signal_intensity)
    LinearLayout llSignalIntensity;
    @BindView(R.id.tv_not_signal_intensity)
    TextView tvNotSignalIntensity;
    @BindView(R.id.ll_service_community)
    LinearLayout llServiceCommunity;
    @BindView(R.id.ll_sim_detals_info2)
    LinearLayout llSimDetalsInfo2;
    @BindView(R.id.tv_not_service_community)
    TextView tvNotServiceCommunity;
    @BindView(R.id.tv_network_type)
    TextView tvNetworkType;
    @BindView(R.id.tv_cell_type)
    TextView tvCellType;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rv_draw_list)
    RecyclerView rvDrawList;
    @BindView(R.id.tv_imei)
    TextView tvImei;
    @BindView(R.id.tv_imei_name)
    TextView tvImeiName;
    @BindView(R.id.tv_iccid)
    TextView tvIccid;
    @BindView(R.id.sorollview)
    ScrollView sorollview;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mcc)
    TextView tvMcc;
    @BindView(R.id.tv_mnc)
    TextView tvMnc;

    /**
     * Returned by ButterKnife.bind in onCreateView and used only to unbind in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set by loadSubscriptions to the active subscription whose slot index is 1, or later by
     * startCellInfoListening; it supplies the phone number and the id the listener is built with.
     */
    private SubscriptionInfo slot1SubscriptionInfo;
    /**
     * Obtained once in onCreateView; its sub id seeds defaultSubscriptionId, and its IMEI and IMSI
     * are the first candidates in refreshSimInfo.
     */
    private SimManager.SimInfo simToolHelper;
    /**
     * True only when the carrier text contains the china_mobile string; refreshSimInfo passes it
     * to GpsUtils.getCellTypeName.
     */
    private boolean mainOperatorFlag;
    /**
     * Set from the platform network type in refreshSimInfo; handleCellInfo overwrites it with
     * "LTE" or "NR" when it sees a registered cell of that kind.
     */
    private String networkTypeName;
    /**
     * Derived from networkTypeName in refreshSimInfo, and overwritten together with it in
     * handleCellInfo.
     */
    private String cellTypeName;
    /**
     * Starts as SimManager's sub id; onCreateView replaces it with GpsUtils' default when it
     * matches neither slot. It is compared with the slot ids to decide which tables a registered
     * cell fills.
     */
    private int defaultSubscriptionId;
    /**
     * The same list instance is handed to neighborhoodAdapter, so the clear and add calls in
     * handleCellInfo change what the adapter shows; initLists replaces both together.
     */
    private List<NeighborhoodMain> neighborhoodList;
    private NeighborhoodAdapter neighborhoodAdapter;


    /**
     * 表格
     */
    private List<PhoneDrawItem> drawItemList;
    /**
     * Snapshot of drawItemList that updateChartData takes before choosing the item to plot.
     */
    private List<PhoneDrawItem> selectedDrawItemList;
    /**
     * Grid adapter over drawItemList; its item click changes selectedIndex and the plotted line.
     */
    private PhoneDrawAdapter drawItemAdapter;

    //选中的序列
    private int selectedIndex = 0;

    /**
     * 选中第一个
     */
    private boolean selectFirstPending = true;
    /**
     * 折线图
     */
    private LineChart lineChart;
    /**
     * Views looked up in initChart; the seek bars report to this fragment through
     * onProgressChanged.
     */
    private TextView operatorTextView;
    private TextView slotTextView;
    private SeekBar valueSeekBar;
    private SeekBar timeSeekBar;
    /**
     * Applied to the left axis labels and to the data set values when drawChart creates the
     * LineData.
     */
    protected Typeface chartTypeface;

    /**
     * Each metric item is created lazily on its first callback and is bound to its own Entry list.
     * Its running index is the x coordinate of every new sample, so the history accumulates across
     * callbacks.
     */
    private PhoneDrawItem rssiItem;
    private PhoneDrawItem rsrpItem;
    private PhoneDrawItem rsrqItem;
    private PhoneDrawItem sinrItem;
    private PhoneDrawItem cdmaDbmItem;
    private PhoneDrawItem cdmaEcioItem;
    private PhoneDrawItem evdoDbmItem;
    private PhoneDrawItem evdoSnrItem;
    private PhoneDrawItem rxlevItem;
    /**
     * Rebuilt on every signal callback; it holds only the metrics that had a valid reading that
     * time, in a fixed order.
     */
    private List<PhoneDrawItem> activeDrawItemList = new ArrayList<>();
    /**
     * Cleared on every registered GSM cell, and receives rxlevItem when that cell's reading passes
     * the validity test.
     */
    private List<PhoneDrawItem> rxlevDrawItemList = new ArrayList<>();
    /**
     * Holds the one-second polling subscription; onDestroyView disposes it and puts a fresh
     * container here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tag passed to Logger for this fragment's diagnostic output.
     */
    private String logTag = "测试数据SIM2";


    /**
     * -1 means no active subscription was found for that slot index. When slot 1 stays at -1,
     * onCreateView skips the chart, the data and the polling.
     */
    private int slot0SubscriptionId = -1;
    private int slot1SubscriptionId = -1;


    /**
     * Points at the Entry list of the selected metric; drawChart hands this list to the chart's
     * data set.
     */
    List<Entry> currentEntries = new ArrayList<>();
    /**
     * Per-metric sample histories; samples are only appended, each as Entry(running index, value).
     */
    List<Entry> rssiEntries = new ArrayList<>();
    List<Entry> rsrpEntries = new ArrayList<>();
    List<Entry> rsrqEntries = new ArrayList<>();
    List<Entry> sinrEntries = new ArrayList<>();
    List<Entry> cdmaDbmEntries = new ArrayList<>();
    List<Entry> cdmaEcioEntries = new ArrayList<>();
    List<Entry> evdoDbmEntries = new ArrayList<>();
    List<Entry> evdoSnrEntries = new ArrayList<>();
    List<Entry> rxlevEntries = new ArrayList<>();
    /**
     * The single data set the chart draws; both drawChart and updateChartData take it from index 0
     * of the chart data.
     */
    LineDataSet currentDataSet;
    long lastUpdateTime = 0;
    /**
     * 0 until refreshSimInfo matches an operator; then 1 for mobile, 2 for telecom and 3 for
     * unicom. Any value other than 1 or 2, including 0, selects icon_unicom.
     */
    private int operatorType = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Sim2Fragment() {
    }

    /**
     * Everything except the final initLists call depends on finding the slot-1 subscription; when
     * none is found, the layout keeps its default visibility.
     */
    @SuppressLint("NewApi")
    private void refreshSimInfo() {
        String imei = simToolHelper.getImei();
        String imsi = simToolHelper.getImsi();
        SubscriptionInfo subscriptionInfo = findSubscriptionById(slot1SubscriptionId);
        if (subscriptionInfo != null) {
            List<GpsUtils.SimSlotInfo> infos = GpsUtils.getSimSlotInfos();
            GpsUtils.SimSlotInfo sim2SlotInfo = null;
            GpsUtils.SimSlotInfo defaultSlotInfo = null;
            // The entry whose subId equals the slot-1 id wins; an entry with subId 1 is kept only
            // as the fallback used when no exact match exists.
            for (GpsUtils.SimSlotInfo slotInfo : infos) {
                if (slotInfo.subId == slot1SubscriptionId) {
                    sim2SlotInfo = slotInfo;
                }
                if (slotInfo.subId == 1) {
                    defaultSlotInfo = slotInfo;
                }
            }
            if (sim2SlotInfo == null && defaultSlotInfo != null) {
                sim2SlotInfo = defaultSlotInfo;
            }
            // An IMEI of "unknown", or one that does not start with "86", is replaced by the slot
            // info's value; the row is then hidden unless the final value starts with "86".
            if (sim2SlotInfo != null && sim2SlotInfo.imei != null) {
                if ("unknown".equals(imei)) {
                    imei = sim2SlotInfo.imei.toString();
                } else if (!imei.startsWith("86")) {
                    imei = sim2SlotInfo.imei.toString();
                }
            }
            if (imei != null && !"".equals(imei) && imei.startsWith("86")) {
                tvImei.setText(imei);
            } else {
                llImei.setVisibility(View.GONE);
            }
            String simOperator = "";
            String iccid = "";
            // The local named iccid actually holds the carrier name, or the display name when the
            // carrier name is empty. It is what tvSimName shows and what the operator matching
            // below searches.
            if (subscriptionInfo.getCarrierName() != null) {
                iccid = subscriptionInfo.getCarrierName().toString();
            }
            if ("".equals(iccid)) {
                if (subscriptionInfo.getDisplayName() != null) {
                    iccid = subscriptionInfo.getDisplayName().toString();
                }
            }
            // The local named simOperator holds the ICCID. The slot info's value replaces it when
            // the subscription's ICCID does not begin with "89", which includes the empty case.
            if (subscriptionInfo.getIccId() != null) {
                simOperator = subscriptionInfo.getIccId();
            }
            if (sim2SlotInfo != null && sim2SlotInfo.iccId != null && !simOperator.startsWith("89")) {
                simOperator = sim2SlotInfo.iccId + "";
            }
            tvSimName.setText(iccid);
            // The IMSI row is shown only for a non-empty value starting with "46"; otherwise it is
            // hidden.
            if (imsi != null && !"".equals(imsi) && imsi.startsWith("46")) {
                tvSimImsi.setText(imsi);
            } else {
                llSimImsi.setVisibility(View.GONE);
            }
            if (simOperator != null && !simOperator.isEmpty()) {
                tvIccid.setText(simOperator);
            } else {
                llIccid.setVisibility(View.GONE);
                llIccidInfo.setVisibility(View.GONE);
            }
            llNetwork.setVisibility(View.VISIBLE);
            // The operator is chosen by substring containment of the localized operator names,
            // tested in the order mobile, telecom, unicom, and the first match wins. With no
            // match, operatorType and mainOperatorFlag keep their previous values.
            if (iccid.contains(getResources().getString(R.string.china_mobile))) {
                mainOperatorFlag = true;
                operatorType = 1;
                // The length check makes the three substrings safe: for a 20-character ICCID, the
                // characters at indexes 8–9, 10–11 and 12 are passed to formatIccidInfo.
                if (simOperator != null && simOperator.length() > 13) {
                    String mcc = simOperator.substring(8, 10);
                    String mnc = simOperator.substring(10, 12);
                    String mnc2 = simOperator.substring(12, 13);
                    if (subscriptionInfo.getCarrierName() != null) {
                        tvIccidInfo.setText(GpsUtils.formatIccidInfo(subscriptionInfo.getCarrierName().toString(), mcc, mnc, mnc2));
                    }
                }
            } else if (iccid.contains(getResources().getString(R.string.china_telecom))) {
                mainOperatorFlag = false;
                operatorType = 2;
                llPhone.setVisibility(View.GONE);
                // Here only the characters at indexes 6–7 are taken, and only when the ICCID is
                // longer than 8 characters.
                if (simOperator != null && simOperator.length() > 8) {
                    String mcc = simOperator.substring(6, 8);
                    tvIccidInfo.setText(GpsUtils.formatIccidInfo(iccid, "", mcc, ""));
                }
            } else if (iccid.contains(getResources().getString(R.string.china_unicom))) {
                operatorType = 3;
                mainOperatorFlag = false;
                llPhone.setVisibility(View.GONE);
                String mcc = "";
                // Unlike the telecom branch, formatIccidInfo is called even when the ICCID is too
                // short, with an empty third argument.
                if (simOperator != null && simOperator.length() > 8) {
                    mcc = simOperator.substring(6, 8);
                }
                tvIccidInfo.setText(GpsUtils.formatIccidInfo(iccid, "", mcc, ""));
                llSimDetalsInfo.setVisibility(View.GONE);
                Logger.e("", "");
            }
            // 尝试获取电话号码
            String phoneNumber = slot1SubscriptionInfo != null && slot1SubscriptionInfo.getNumber() != null && slot1SubscriptionInfo.getNumber().length() > 0 ? slot1SubscriptionInfo.getNumber() : null;
            llPhone.setVisibility(phoneNumber == null ? View.GONE : View.VISIBLE);
            tvPhone.setText(phoneNumber);
            // Operator icon chosen from operatorType; see the field note for the fallback.
            int iconResId = operatorType == 1 ? R.drawable.icon_mobile : operatorType == 2 ? R.drawable.icon_telecom : R.drawable.icon_unicom;
            ivOperators.setImageDrawable(getResources().getDrawable(iconResId));
            llCardSlot.setVisibility(View.VISIBLE);
            tvNotCardSlot.setVisibility(View.GONE);

            // Fills the operator name with MCC and MNC and hides the "no operator" placeholder.
            showOperatorInfo(imsi, simOperator, iccid, subscriptionInfo);
            String networkType = GpsUtils.getNetworkTypeName(getActivity(), slot1SubscriptionId, 1);
            // An empty or null first result triggers a second identical call.
            if (networkType == null || "".equals(networkType)) {
                networkType = GpsUtils.getNetworkTypeName(getActivity(), slot1SubscriptionId, 1);
            }
            // Strips the prefix, so a value such as "NETWORK_TYPE_LTE" becomes "LTE".
            networkTypeName = networkType.replaceAll("NETWORK_TYPE_", "");
            cellTypeName = GpsUtils.getCellTypeName(GpsUtils.getNetworkClass(networkType), mainOperatorFlag);
            // hasValidNetworkType is set only when the cell type is neither the localized unknown
            // text nor empty.
            if (!(getResources().getString(R.string.cell_type_unknown).equals(cellTypeName) || cellTypeName.equals(""))) {
                hasValidNetworkType = true;
            }
            // When the carrier text equals the unicom name exactly, or any network type name
            // remains, the placeholder and the second detail block are hidden and the two type
            // labels are shown.
            if (iccid.equals(getResources().getString(R.string.china_unicom)) || !"".equals(networkTypeName)) {
                tvNotServiceCommunity.setVisibility(View.GONE);
                llSimDetalsInfo2.setVisibility(View.GONE);
                tvCellType.setText(cellTypeName);
                tvNetworkType.setText(networkTypeName);
            }
        }

        // initLists runs even when no subscription matched, so both adapters exist before
        // startRefresh begins the listener callbacks that use them.
        initLists();
    }

    /**
     * Fills slot0SubscriptionId, slot1SubscriptionId and slot1SubscriptionInfo from the active
     * subscriptions by slot index. With a null list all three keep their defaults, and if two
     * entries report the same slot, the later one wins.
     */
    @SuppressLint("MissingPermission")
    private void loadSubscriptions() {
        SubscriptionManager subscriptionManager = (SubscriptionManager) getActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList != null) {
            for (SubscriptionInfo info : subscriptionInfoList) {
                Logger.d("info.getSimSlotIndex() ==" + info.getSimSlotIndex());
                Logger.d("info.getSubscriptionId() ==" + info.getSubscriptionId());
                if (info.getSimSlotIndex() == 0) {
                    slot0SubscriptionId = info.getSubscriptionId();
                }
                if (info.getSimSlotIndex() == 1) {
                    slot1SubscriptionInfo = info;
                    slot1SubscriptionId = info.getSubscriptionId();
                }
            }
        }
    }

    // 根据订阅ID获取对应的订阅信息
    @SuppressLint("MissingPermission")
    private SubscriptionInfo findSubscriptionById(int subscriptionId) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) getActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        SubscriptionInfo selectedSubscription = null;
        // The last subscription with the requested id is returned, or null when none matches; null
        // makes refreshSimInfo skip all SIM details.
        for (SubscriptionInfo info : subscriptionInfoList) {

            Logger.e("devuser", info.toString());
            if (info.getSubscriptionId() == subscriptionId) {
                selectedSubscription = info;
            }
        }
        return selectedSubscription;
    }

    /**
     * refreshSimInfo must come first because it creates the lists and adapters that the polled
     * listener writes into.
     */
    private void initData() {
        refreshSimInfo();
        startRefresh();
    }


    /**
     * Must run before initData. updateChartData reads lineChart's existing data set, and the seek
     * bar listeners wired here are the only route to drawChart, which installs that data.
     */
    private void initChart(View root) {
        operatorTextView = root.findViewById(R.id.operatorName);
        slotTextView = root.findViewById(R.id.sim_slot);
        valueSeekBar = root.findViewById(R.id.seekBarValue);
        timeSeekBar = root.findViewById(R.id.seekBarTime);
        lineChart = root.findViewById(R.id.chart1);
        // Pixel offsets for left, top, right and bottom leave room outside the plot for the axis
        // labels.
        lineChart.setViewPortOffsets(120, 80, 50, 150);

        // 设置整个 LineChart 的背景颜色（浅蓝绿色）
        int lightBlue = Color.rgb(104, 241, 175); // 浅蓝绿色
        // Temporary; the color set at the end of this method replaces this background.
        lineChart.setBackgroundColor(lightBlue); // 设置了背景色

        // 禁用图表描述
        lineChart.getDescription().setEnabled(false);

        // 禁用触摸交互
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);

        // 禁用图例显示（隐藏图例颜色块和标签）
        lineChart.getLegend().setEnabled(false);
        // 禁用图表描述
        lineChart.getDescription().setEnabled(false);
        lineChart.setScaleEnabled(false);
        // TimeLabelFormatter hands out these four strings in call order, left to right.
        List<String> xValuesList = new ArrayList<>();
        xValuesList.add("1分钟前"); // x=0
        xValuesList.add("40秒前"); // x=1
        xValuesList.add("20秒前"); // x=2
        xValuesList.add("现在");
        XAxis xl = lineChart.getXAxis();
        xl.setDrawGridLines(false);//是否不绘制X轴网格
        xl.setEnabled(true);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴值显示位置
        //x轴字体
        xl.setTextSize(10f);
        //文字颜色
        xl.setTextColor(Color.WHITE);

        // Zero extra space after the largest x keeps the newest sample on the right edge.
        xl.setSpaceMax(0f);
        xl.setXOffset(5f);
        xl.setGranularity(1f);

        // Forcing exactly four labels matches the four strings the formatter cycles through.
        xl.setLabelCount(4, true); // 强制显示4个标签
        xl.setValueFormatter(new TimeLabelFormatter(xValuesList));
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTypeface(chartTypeface);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(10);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.GRAY);// 设置坐标的颜色
        leftAxis.setGridLineWidth(1.1f);// 设置Y轴上网格线宽度px
        leftAxis.setGranularity(1.f);
        leftAxis.setDrawZeroLine(true); // 开启左侧轴线
        leftAxis.setZeroLineWidth(1f);   // 左侧Y轴线的线宽
        // Color 0 is fully transparent, so the left axis line is not drawn visibly while its
        // labels and grid remain.
        leftAxis.setAxisLineColor(0);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);  //不绘制右边的轴线
        // 绑定滑块事件
        timeSeekBar.setOnSeekBarChangeListener(this);
        valueSeekBar.setOnSeekBarChangeListener(this);

        // SeekBar.setProgress reports to onProgressChanged when it changes the bar's value, and
        // that callback calls drawChart.
        valueSeekBar.setMax(0);
        valueSeekBar.setProgress(60);
        timeSeekBar.setProgress(3);
        lineChart.getLegend().setEnabled(false);
        lineChart.invalidate();
        lineChart.setBackgroundColor(getResources().getColor(R.color.blue_100e));
    }

    /**
     * Recreates both lists and adapters from scratch, including activeDrawItemList, so calling it
     * again discards any items already shown. The signal grid uses five columns.
     */
    private void initLists() {
        neighborhoodList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        manager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(manager);
        neighborhoodAdapter = new NeighborhoodAdapter(neighborhoodList);
        rvList.setAdapter(neighborhoodAdapter);
        rvList.setVisibility(View.GONE);
        rvList.setNestedScrollingEnabled(false);
        drawItemList = new ArrayList<>();
        selectedDrawItemList = new ArrayList<>();
        activeDrawItemList = new ArrayList<>();
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 5, RecyclerView.VERTICAL, false);

        //设置布局管理器
        rvDrawList.setLayoutManager(manager2);
        drawItemAdapter = new PhoneDrawAdapter(R.layout.item_draw_item, drawItemList, getActivity());
        rvDrawList.setAdapter(drawItemAdapter);
        rvDrawList.setVisibility(View.GONE);
        rvDrawList.setNestedScrollingEnabled(false);
        drawItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position becomes selectedIndex, which onSignalStrengthsChanged also
                // reads, so the choice survives later sample updates as long as the list keeps
                // that many items.
                selectedIndex = position;
                for (PhoneDrawItem item : drawItemList) {
                    item.setSeleced(false);
                }
                drawItemList.get(position).setSeleced(true);
                drawItemAdapter.notifyDataSetChanged();
                updateChartData();
            }
        });
    }

    private void showOperatorInfo(String imsi, String simOperator, String iccid,
                                  SubscriptionInfo subscriptionInfo) {
        // MCC is the int turned into text, e.g. 123 becomes "123". MNC is zero-padded to two
        // digits, e.g. 1 becomes "01" and 11 stays "11". A null subscription leaves both empty.
        String mcc = "";
        String mnc = "";
        if (subscriptionInfo != null) {
            mcc = mcc + subscriptionInfo.getMcc();
        }
        if (subscriptionInfo != null) {
            mnc = String.format(Locale.US, "%02d", subscriptionInfo.getMnc());
        }
        tvOperators.setText(iccid);
        tvMcc.setText(mcc);
        tvMnc.setText(mnc);
        llNetworkOperator.setVisibility(View.VISIBLE);
        tvNotNetworkOperator.setVisibility(View.GONE);
    }


    /**
     * Picks the selected metric, clamping an out-of-range selection to the last item
     * (selectedIndex 5 with 3 items gives 2), and points the chart's data set at its Entry list.
     * It relies on drawChart having already installed the LineData.
     */
    private void updateChartData() {


        selectedDrawItemList.clear();
        selectedDrawItemList.addAll(drawItemList);
        if (selectedDrawItemList.size() > 0) {
            List<PhoneDrawItem> temList = selectedDrawItemList;
            int selectedIndex2 = selectedIndex < temList.size() ? selectedIndex : temList.size() - 1;
            currentEntries = temList.get(selectedIndex2).getValues();
            if (currentEntries != null && currentEntries.size() > 0) {
                int index = temList.get(selectedIndex2).getIndex();
                currentDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                currentDataSet.setValues(currentEntries);
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
                // The x minimum trails the item's running index by 60, so with index 100 the axis
                // starts at 40 and shows about the latest sixty samples.
                lineChart.getXAxis().setAxisMinimum(index - 60); // 设置最小值
                lineChart.invalidate();
            }
        }
    }

    /**
     * Both branches leave the chart with exactly one data set fed by currentEntries. The first
     * call creates a thin white smoothed line without circles or value labels; later calls only
     * swap the entries and notify the chart.
     */
    private void drawChart(int count, float range) {
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            currentDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            currentDataSet.setValues(currentEntries);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            currentDataSet = new LineDataSet(currentEntries, "DataSet 1");
            currentDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 设置线条模式为贝塞尔曲线，使折线更圆滑
            currentDataSet.setCubicIntensity(0.01f);   // 设置贝塞尔曲线的强度值，控制曲线的平滑度
            currentDataSet.setDrawFilled(false);
            currentDataSet.setDrawCircles(false);
            currentDataSet.setLineWidth(0.8f);
            currentDataSet.setCircleRadius(0.5f);
            currentDataSet.setCircleColor(Color.WHITE);
            currentDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            currentDataSet.setColor(Color.WHITE);
            currentDataSet.setFillColor(0);
            currentDataSet.setFillAlpha(100);
            currentDataSet.setDrawValues(false);
            currentDataSet.setDrawHorizontalHighlightIndicator(true);
            LineData data = new LineData(currentDataSet);
            data.setValueTypeface(chartTypeface);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            lineChart.setData(data);
        }
    }

    /**
     * Runs on every poll tick, so tm.listen is called each second with the same listener instance.
     * The listener is created only once, on the first tick that has slot-1 subscription info.
     */
    @SuppressLint("MissingPermission")
    private void startCellInfoListening() {
        TelephonyManager tm;
        // On API 24 and later, the manager is scoped to the slot-1 subscription; earlier versions
        // use GpsUtils' helper with index 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tm = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).createForSubscriptionId(slot1SubscriptionId);
        } else {
            tm = GpsUtils.getTelephonyManager(1, getActivity());
        }

        SubscriptionManager sm = SubscriptionManager.from(getActivity());
        if (slot1SubscriptionId != -1) {
            // Looks up slot index 1 directly when loadSubscriptions did not find it.
            if (slot1SubscriptionInfo == null) {
                slot1SubscriptionInfo = sm.getActiveSubscriptionInfoForSimSlotIndex(1);
            }
            if (slot1SubscriptionInfo != null && cellStateListener == null) {
                cellStateListener = new CellStateListener(slot1SubscriptionInfo.getSubscriptionId());
            }
            if (slot1SubscriptionInfo != null) {
                tm.listen(cellStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
                        | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
            }

            // Without subscription info nothing is registered, and the "no card or permission"
            // message is shown instead.
            if (slot1SubscriptionInfo == null) {
                tvNotCardOrPermission.setText(getResources().getString(R.string.cell_type_not_cell_message2));
                tvNotCardOrPermission.setVisibility(View.VISIBLE);
            }
        } else {
            tvNotCardOrPermission.setText(getResources().getString(R.string.cell_type_not_cell_message2));
            tvNotCardOrPermission.setVisibility(View.VISIBLE);
        }
    }

    private void startPolling() {

        // The first tick fires immediately, then once per second. The timer runs on the io
        // scheduler, but onNext is observed on the main thread, so the listener is created and its
        // views are touched from the UI thread.
        disposables.add(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createPollObserver()));
    }

    /**
     * Labels are chosen by call count, not by the axis value. Calls 1 to 4 return labels 0 to 3,
     * and the fifth call starts again at label 0, so the list must hold at least four entries and
     * the order depends on how often the chart asks.
     */
    public class TimeLabelFormatter implements IAxisValueFormatter {
        private List<String> labels;
        private int labelIndex;

        public TimeLabelFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            labelIndex++;
            if (labelIndex > 4) {
                labelIndex = 1;
            }
            return labels.get(labelIndex - 1);
        }
    }


    /**
     * Clears the neighbour list, then routes each cell by type. Registered cells fill the serving
     * or "not default" tables, and other GSM and LTE cells become neighbour rows. Only GSM and LTE
     * cells add rows; CDMA and WCDMA cells are only logged, and NR cells only fill the table when
     * registered.
     */
    @SuppressLint("NewApi")
    private void handleCellInfo(List<CellInfo> cellInfos, Boolean httpUpload, Boolean firstCell) {
        neighborhoodList.clear();
        neighborhoodAdapter.notifyDataSetChanged();
        // the LTE neighbour header is added only once per call
        Boolean cellType = firstCell;
        for (CellInfo cellInfo : cellInfos) {
            if (cellInfo instanceof CellInfoGsm) {
                CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                int rssi = cellSignalStrengthGsm.getDbm();
                // The converted value is kept only when it is above -150. A reading of -51 gives
                // -215 and stays -51, while 20 gives -73 and replaces it.
                int convertedRssi = 2 * rssi - 113;
                if (convertedRssi > -150) rssi = convertedRssi;
                Logger.e(logTag, "rssi ===" + rssi);
                int lac = cellInfoGsm.getCellIdentity().getLac();
                int cid = cellInfoGsm.getCellIdentity().getCid();
                int bsic = cellInfoGsm.getCellIdentity().getBsic();
                int arfcn = cellInfoGsm.getCellIdentity().getArfcn();
                // A registered GSM cell fills the "not default" GSM table only while the default
                // subscription is slot 0's. Every other GSM cell, registered or not, becomes a
                // type-4 neighbour row.
                if (cellInfoGsm.isRegistered() && defaultSubscriptionId == slot0SubscriptionId) {
                    if (llServiceCommunity != null)llServiceCommunity.setVisibility(View.GONE);
                    if (tvNotServiceCommunity != null)
                        tvNotServiceCommunity.setVisibility(View.GONE);
                    if (llNotDataCard != null)llNotDataCard.setVisibility(View.VISIBLE);
                    if (llSimDetalsInfo2 != null)llSimDetalsInfo2.setVisibility(View.VISIBLE);
                    if (tvNetworkType != null)tvNetworkType.setText(networkTypeName);
                    if (tvCellType != null)tvCellType.setText(cellTypeName);
                    if (tvNotDefaultLac != null)tvNotDefaultLac.setText("" + lac);
                    if (tvNotDefaultCi != null)tvNotDefaultCi.setText("" + cid);
                    if (tvNotDefaultBsic != null)tvNotDefaultBsic.setText("" + bsic);
                    if (tvNotDefaultBand != null)tvNotDefaultBand.setText("");
                    if (tvNotDefaultArfcn != null)tvNotDefaultArfcn.setText("" + arfcn);
                    if (tvNotDefaultFrequency != null)tvNotDefaultFrequency.setText("");
                } else {
                    NeighborhoodMain item = new NeighborhoodMain(4);
                    // Values at or above invalidThreshold (1000), such as the platform's
                    // Integer.MAX_VALUE "unavailable" value, are shown as "--".
                    item.setLac(lac < invalidThreshold ? "" + lac : "--");
                    item.setCi(cid < invalidThreshold ? "" + cid : "--");
                    item.setRxlev(rssi < invalidThreshold ? "" + rssi : "--");
                    item.setArfcn(arfcn < invalidThreshold ? "" + arfcn : "--");
                    item.setBsic(bsic < invalidThreshold ? "" + bsic : "--");
                    item.setFrequency("");
                    neighborhoodList.add(item);
                }
                // The RXLEV sample is taken only for a registered cell while this fragment's
                // subscription is not the default one and slot 1 exists.
                if (cellInfoGsm.isRegistered() && !isDefaultSim() && slot1SubscriptionId != -1) {
                    rxlevDrawItemList.clear();
                    if (rxlevItem == null) {
                        rxlevItem = new PhoneDrawItem();
                        rxlevItem.setName("RXLEV");
                        rxlevItem.setValues(rxlevEntries);
                    }
                    // Same validity test as the signal metrics: 0, -1 and values of 1000 or more
                    // are not plotted.
                    if (!(rssi == 0 || rssi == -1 || rssi >= invalidThreshold)) {
                        rxlevItem.setValue(rssi + "");
                        rxlevItem.setIndex(rxlevItem.getIndex() + 1);
                        rxlevEntries.add(new Entry(rxlevItem.getIndex(), rssi));
                        rxlevDrawItemList.add(rxlevItem);
                    }
                }
                int dbm = cellSignalStrengthGsm.getDbm();
                Logger.e(logTag, "cellSignalStrengthGsm" + cellSignalStrengthGsm.toString());
            } else if (cellInfo instanceof CellInfoCdma) {
                CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
                int dbm = cellSignalStrengthCdma.getDbm();
                Logger.e(logTag, "cellSignalStrengthCdma" + cellSignalStrengthCdma.toString());
            } else if (cellInfo instanceof CellInfoWcdma) {
                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                int dbm = cellSignalStrengthWcdma.getDbm();
                Logger.e(logTag, "getCellIdentity" + cellInfoWcdma.getCellIdentity().toString());
                Logger.e(logTag, "cellSignalStrengthWcdma" + cellSignalStrengthWcdma.toString());
            } else if (cellInfo instanceof CellInfoLte) {
                CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellInfo)
                        .getCellSignalStrength();

                // The try is inside the loop, so a failure while reading one LTE cell skips only
                // that cell.
                try {
                    int rssi = 0;
                    // API 29 and later expose getRssi directly; earlier versions read the private
                    // field mSignalStrength through reflection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        rssi = cellSignalStrengthLte.getRssi();
                    } else {
                        Field field = cellSignalStrengthLte.getClass().getDeclaredField("mSignalStrength");
                        field.setAccessible(true);
                        rssi = (Integer) field.get(cellSignalStrengthLte);
                    }
                    int earfcn = ((CellInfoLte) cellInfo).getCellIdentity().getEarfcn();
                    int pci = ((CellInfoLte) cellInfo).getCellIdentity().getPci();
                    int rsrp = cellSignalStrengthLte.getRsrp();
                    int rsrq = cellSignalStrengthLte.getRsrq();
                    int ssnr = cellSignalStrengthLte.getRssnr();
                    int timingAdvance = cellSignalStrengthLte.getTimingAdvance();
                    // A registered LTE cell fills the serving-cell table and forces both type
                    // names to "LTE".
                    if (((CellInfoLte) cellInfo).isRegistered()) {
                        String tac = ((CellInfoLte) cellInfo).getCellIdentity().getTac() + "";
                        String eci = ((CellInfoLte) cellInfo).getCellIdentity().getCi() + "";
                        if (llSimDetalsInfo2 != null)llSimDetalsInfo2.setVisibility(View.VISIBLE);
                        if (llServiceCommunity != null)llServiceCommunity.setVisibility(View.VISIBLE);
                        if (tvNotServiceCommunity != null) tvNotServiceCommunity.setVisibility(View.GONE);
                        if (llNotDataCard != null)llNotDataCard.setVisibility(View.GONE);
                        networkTypeName = "LTE";
                        if (tvNetworkType != null)tvNetworkType.setText("LTE");
                        cellTypeName = "LTE";
                        if (tvCellType != null)tvCellType.setText("LTE");
                        if (tvDefaultDataCardTac != null) tvDefaultDataCardTac.setText("" + tac);
                        if (tvDefaultDataCardPci != null)tvDefaultDataCardPci.setText("" + pci);
                        if (tvDefaultDataCardEci != null)tvDefaultDataCardEci.setText("" + eci);
                        if (tvDefaultDataCardEarfcn != null) tvDefaultDataCardEarfcn.setText("" + earfcn);
                        if (tvDefaultDataCardFrequency != null) tvDefaultDataCardFrequency.setText("");
                        if (tvDefaultDataCardBand != null)tvDefaultDataCardBand.setText("0");
                    } else {
                        // cellType starts as firstCell and is cleared after the first LTE
                        // neighbour, so the type-1 header row precedes only the first one in this
                        // call.
                        if (cellType) {
                            cellType = false;
                            NeighborhoodMain item = new NeighborhoodMain(1);
                            neighborhoodList.add(item);
                        }
                        NeighborhoodMain item = new NeighborhoodMain(3);
                        item.setBand("0");
                        item.setEarfcn(earfcn + "");
                        item.setPci(pci + "");
                        item.setRsrp(rsrp + "");
                        item.setRsrq(rsrq + "");
                        // A positive RSSI is displayed as "-115".
                        item.setRssi(rssi > 0 ? "-115" : rssi + "");
                        neighborhoodList.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cellInfo instanceof CellInfoNr) {
                CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
                CellIdentityNr cellIdentity = (CellIdentityNr) cellInfoNr.getCellIdentity();
                int pci = ((CellIdentityNr) cellInfoNr.getCellIdentity()).getPci();
                int tac = ((CellIdentityNr) cellInfoNr.getCellIdentity()).getTac();
                int nrarfcn = ((CellIdentityNr) cellIdentity).getNrarfcn();
                long nci = ((CellIdentityNr) cellIdentity).getNci();
                Logger.d("cellIdentity=====pci==" + pci + "  tac==" + tac + "    nrarfcn===" + nrarfcn + "   nci===" + nci);
                // A registered NR cell fills the same serving table as LTE, with the NCI in the
                // ECI field and the NRARFCN in the EARFCN field.
                if (cellInfoNr.isRegistered()) {
                    if (llSimDetalsInfo2 != null)llSimDetalsInfo2.setVisibility(View.VISIBLE);
                    if (llServiceCommunity != null)llServiceCommunity.setVisibility(View.VISIBLE);
                    if (tvNotServiceCommunity != null)tvNotServiceCommunity.setVisibility(View.GONE);
                    if (llNotDataCard != null)llNotDataCard.setVisibility(View.GONE);
                    networkTypeName = "NR";
                    if (tvNetworkType != null)tvNetworkType.setText("NR");
                    cellTypeName = "NR";
                    if (tvCellType != null)tvCellType.setText("NR");
                    if (tvDefaultDataCardTac != null) tvDefaultDataCardTac.setText("" + tac);
                    if (tvDefaultDataCardPci != null)tvDefaultDataCardPci.setText("" + pci);
                    if (tvDefaultDataCardEci != null)tvDefaultDataCardEci.setText("" + nci);
                    if (tvDefaultDataCardEarfcn != null)tvDefaultDataCardEarfcn.setText("" + nrarfcn);
                    if (tvDefaultDataCardFrequency != null) tvDefaultDataCardFrequency.setText("");
                    if (tvDefaultDataCardBand != null)tvDefaultDataCardBand.setText("0");
                }

            }
        }
        // The "no neighbours" placeholder is shown exactly when the list ended up empty.
        if (tvNotNeighborhood != null)tvNotNeighborhood.setVisibility(neighborhoodList.size() > 0 ? View.GONE : View.VISIBLE);
        if (rvList != null)rvList.setVisibility(neighborhoodList.size() > 0 ? View.VISIBLE : View.GONE);
        if (neighborhoodAdapter != null)  neighborhoodAdapter.notifyDataSetChanged();
    }

    /**
     * Created from the poll observer's onNext, which runs on the main thread, so its callbacks
     * arrive on the main looper and update views directly.
     */
    class CellStateListener extends PhoneStateListener {
        public CellStateListener(int subscriptionId) {
            super();
        }

        @Override
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
            super.onCellInfoChanged(cellInfo);
            int cellSize = cellInfo == null ? 0 : cellInfo.size();
            // Cell lists are handled only while NetworkUtils reports a connection. A non-empty
            // list is passed with firstCell true.
            if (cellInfo != null && cellInfo.size() > 0 && NetworkUtils.isConnected()) {
                // firstCell is passed as true, so the LTE header row can appear once for this
                // list.
                Logger.e(logTag, "cellInfo size ===" + cellSize);
                boolean httpUpload = true;
                handleCellInfo(cellInfo, httpUpload, true);
            }
            // A null list falls back to polling getAllCellInfo. The manager is chosen by
            // SimHelper's current subscription id, or 0 when there is none, and the method returns
            // early if coarse location permission is missing.
            if (cellInfo == null && NetworkUtils.isConnected()) {
                try {
                    SubscriptionInfo subscriptionInfo = SimHelper.currentSubscription;
                    int simSlotIndex = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : 0;

                    TelephonyManager tm = SimHelper.getTelephonyManager(simSlotIndex, getActivity());
                    if (tm != null) {
                        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        Logger.d("tm.getAllCellInfo()==============" + tm.getAllCellInfo());
                        if (tm.getAllCellInfo() != null && tm.getAllCellInfo().size() > 0) {
                            boolean httpUpload = true;
                            handleCellInfo(tm.getAllCellInfo(), httpUpload, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            Logger.e("qa", "serviceState ===" + serviceState.toString());
        }


        /**
         * Reads RSSI, RSRP, RSRQ and SINR, plus CDMA and EVDO readings before API 29. Each valid
         * reading is appended to its metric's history, and when any reading was valid the grid and
         * chart are rebuilt.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            try {
                activeDrawItemList.clear();
                int rssi = 0;
                int rsrp = 0;
                int rsrq = 0;
                float sinr = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    List<CellSignalStrength> cellStrengths = signalStrength.getCellSignalStrengths();

                    if (cellStrengths != null && cellStrengths.size() > 0) {

                        // Only the first CellSignalStrength is examined; if it is neither LTE nor
                        // NR, the four values stay 0 and are filtered out below.
                        if (cellStrengths.get(0) instanceof CellSignalStrengthLte) {
                            CellSignalStrengthLte cellSignalStrength = (CellSignalStrengthLte) signalStrength.getCellSignalStrengths().get(0);
                            rssi = cellSignalStrength.getRssi();
                            rsrp = cellSignalStrength.getRsrp();
                            rsrq = cellSignalStrength.getRsrq();
                            // The raw value is divided by ten, e.g. 125 gives 12.5. The NR branch's
                            // CSI SINR is already in dB.
                            sinr = cellSignalStrength.getRssnr() / 10.0f;
                        } else if (cellStrengths.get(0) instanceof CellSignalStrengthNr) {
                            CellSignalStrengthNr cellSignalStrength = (CellSignalStrengthNr) signalStrength.getCellSignalStrengths().get(0);
                            int dbm = cellSignalStrength.getDbm();
                            rssi = dbm;
                            rsrp = cellSignalStrength.getSsRsrp();
                            rsrq = cellSignalStrength.getSsRsrq();
                            sinr = cellSignalStrength.getCsiSinr();
                        }
                    }
                } else {
                    // Before API 29 the LTE readings come from SignalStrength getters called
                    // through reflection.
                    int lteSignalStrength = (int) signalStrength.getClass().getMethod("getLteSignalStrength").invoke(signalStrength);
                    int lteRsrp = (int) signalStrength.getClass().getMethod("getLteRsrp").invoke(signalStrength);
                    int lteRsrq = (int) signalStrength.getClass().getMethod("getLteRsrq").invoke(signalStrength);
                    int lteRssnr = (int) signalStrength.getClass().getMethod("getLteRssnr").invoke(signalStrength);
                    // 赋值
                    rssi = lteSignalStrength;
                    rsrp = lteRsrp;
                    rsrq = lteRsrq;
                    sinr = lteRssnr / 10.0f;
                    // Converts the raw value, e.g. 20 becomes -73. Results above 0, or equal to
                    // -115, -1 or 0, fall back to getAsuLevel. For example, a raw -1 gives -115,
                    // and an ASU of 15 then gives -83.
                    rssi = 2 * rssi - 113;
                    if (rssi > 0 || rssi == -115 || rssi == -1 || rssi == 0) {
                        rssi = (int) signalStrength.getClass().getMethod("getAsuLevel").invoke(signalStrength);
                        rssi = 2 * rssi - 113;
                    }
                }
                Logger.e("测速", "rsrp = " + rsrp);
                if (rssiItem == null) {
                    rssiItem = new PhoneDrawItem();
                    rssiItem.setName("RSSI");
                    rssiItem.setValues(rssiEntries);
                }
                if (rsrpItem == null) {
                    rsrpItem = new PhoneDrawItem();
                    rsrpItem.setName("RSRP");
                    rsrpItem.setValues(rsrpEntries);
                }
                if (rsrqItem == null) {
                    rsrqItem = new PhoneDrawItem();
                    rsrqItem.setName("RSRQ");
                    rsrqItem.setValues(rsrqEntries);
                }
                if (sinrItem == null) {
                    sinrItem = new PhoneDrawItem();
                    sinrItem.setName("SINR");
                    sinrItem.setValues(sinrEntries);
                }

                // A reading is plotted unless it is 0, -1 or at least invalidThreshold. An
                // accepted reading sets the item's text, advances its index, appends Entry(index,
                // value) and adds the item to activeDrawItemList.
                if (!(rssi == 0 || rssi == -1 || rssi >= invalidThreshold)) {
                    rssiItem.setValue(rssi + "");
                    rssiItem.setIndex(rssiItem.getIndex() + 1);
                    rssiEntries.add(new Entry(rssiItem.getIndex(), rssi));
                    activeDrawItemList.add(rssiItem);
                }
                if (!(rsrp == 0 || rsrp == -1 || rsrp >= invalidThreshold)) {
                    rsrpItem.setValue(rsrp + "");
                    rsrpItem.setIndex(rsrpItem.getIndex() + 1);
                    rsrpEntries.add(new Entry(rsrpItem.getIndex(), rsrp));
                    activeDrawItemList.add(rsrpItem);
                }
                if (!(rsrq == 0 || rsrq == -1 || rsrq >= invalidThreshold)) {
                    rsrqItem.setValue(rsrq + "");
                    rsrqItem.setIndex(rsrqItem.getIndex() + 1);
                    rsrqEntries.add(new Entry(rsrqItem.getIndex(), rsrq));
                    activeDrawItemList.add(rsrqItem);
                    // Only the first time RSRQ is valid, the selection moves to its position. For
                    // example, if RSSI and RSRP were also valid, selectedIndex becomes 2.
                    if (selectFirstPending) {
                        selectFirstPending = false;
                        selectedIndex = activeDrawItemList.size() - 1;
                    }
                }
                // SINR is a float here: a raw 125 becomes 12.5 and is plotted, while a raw 0 gives
                // 0 and is skipped.
                if (!(sinr == 0 || sinr == -1 || sinr >= invalidThreshold)) {
                    sinrItem.setValue(sinr + "");
                    sinrItem.setIndex(sinrItem.getIndex() + 1);
                    sinrEntries.add(new Entry(sinrItem.getIndex(), sinr));
                    activeDrawItemList.add(sinrItem);
                }

                int cdmaDbm = 0;
                float cdmaEcio = 0;
                int evdoDbm = 0;
                int evdoEcio = 0;
                int evdoSnr = 0;
                // These readings exist only before API 29. On newer versions they stay 0, fail the
                // validity tests and never enter activeDrawItemList.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    cdmaDbm = (int) signalStrength.getClass().getMethod("getCdmaDbm").invoke(signalStrength);
                    cdmaEcio = (int) signalStrength.getClass().getMethod("getCdmaEcio").invoke(signalStrength);
                    evdoDbm = (int) signalStrength.getClass().getMethod("getEvdoDbm").invoke(signalStrength);
                    evdoEcio = (int) signalStrength.getClass().getMethod("getEvdoEcio").invoke(signalStrength);
                    evdoSnr = (int) signalStrength.getClass().getMethod("getEvdoSnr").invoke(signalStrength);
                    // Scales Ec/Io by ten, e.g. -75 becomes -7.5; a raw -1 becomes -0.1, which the
                    // test below excludes explicitly.
                    cdmaEcio /= 10.0f;
                }
                if (cdmaDbmItem == null) {
                    cdmaDbmItem = new PhoneDrawItem();
                    cdmaDbmItem.setName("CDMADBM");
                    cdmaDbmItem.setValues(cdmaDbmEntries);
                }
                if (cdmaEcioItem == null) {
                    cdmaEcioItem = new PhoneDrawItem();
                    cdmaEcioItem.setName("CDMAECIO");
                    cdmaEcioItem.setValues(cdmaEcioEntries);
                }
                if (evdoDbmItem == null) {
                    evdoDbmItem = new PhoneDrawItem();
                    evdoDbmItem.setName("EVDODBM");
                    evdoDbmItem.setValues(evdoDbmEntries);
                }
                if (evdoSnrItem == null) {
                    evdoSnrItem = new PhoneDrawItem();
                    evdoSnrItem.setName("EVDOSNR");
                    evdoSnrItem.setValues(evdoSnrEntries);
                }
                if (!(cdmaDbm == -1 || cdmaDbm == 0 || cdmaDbm >= invalidThreshold)) {
                    cdmaDbmItem.setValue(cdmaDbm + "");
                    cdmaDbmItem.setIndex(cdmaDbmItem.getIndex() + 1);
                    cdmaDbmEntries.add(new Entry(cdmaDbmItem.getIndex(), cdmaDbm));
                    activeDrawItemList.add(cdmaDbmItem);
                }
                if (!(cdmaEcio == -1 || cdmaEcio == 0 || cdmaEcio == -0.1f || cdmaEcio >= invalidThreshold)) {
                    cdmaEcioItem.setValue(cdmaEcio + "");
                    cdmaEcioItem.setIndex(cdmaEcioItem.getIndex() + 1);
                    cdmaEcioEntries.add(new Entry(cdmaEcioItem.getIndex(), cdmaEcio));
                    activeDrawItemList.add(cdmaEcioItem);
                }
                if (!(evdoDbm == -1 || evdoDbm == 0 || evdoDbm >= invalidThreshold)) {
                    evdoDbmItem.setValue(evdoDbm + "");
                    evdoDbmItem.setIndex(evdoDbmItem.getIndex() + 1);
                    evdoDbmEntries.add(new Entry(evdoDbmItem.getIndex(), evdoDbm));
                    activeDrawItemList.add(evdoDbmItem);
                }
                if (!(evdoSnr == -1 || evdoSnr == 0 || evdoSnr >= invalidThreshold)) {
                    evdoSnrItem.setValue(evdoSnr + "");
                    evdoSnrItem.setIndex(evdoSnrItem.getIndex() + 1);
                    evdoSnrEntries.add(new Entry(evdoSnrItem.getIndex(), evdoSnr));
                    activeDrawItemList.add(evdoSnrItem);
                }
                // If no metric was valid, the previous grid and chart stay as they were. Otherwise
                // the grid is replaced, the clamped selection is re-marked and the chart is
                // switched to the selected history.
                if (activeDrawItemList.size() > 0) {
                    lineChart.setVisibility(View.VISIBLE);
                    drawItemList.clear();
                    drawItemList.addAll(activeDrawItemList);
                    rvDrawList.setVisibility(View.VISIBLE);
                    for (PhoneDrawItem item : drawItemList) {
                        item.setSeleced(false);
                    }
                    int selectedIndex2 = selectedIndex < drawItemList.size() ? selectedIndex :
                            drawItemList.size() - 1;
                    drawItemList.get(selectedIndex2).setSeleced(true);
                    drawItemAdapter.notifyDataSetChanged();
                    updateChartData();
                    llSignalIntensity.setVisibility(View.VISIBLE);
                    tvNotSignalIntensity.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            super.onDataConnectionStateChanged(state, networkType);
        }
    }

    /**
     * Created once by startCellInfoListening and unregistered in onDestroyView.
     */
    private CellStateListener cellStateListener;

    /**
     * Ignores which bar moved and its progress; it always redraws through drawChart with the same
     * fixed arguments.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        int refreshFrequencyMs = 60;
        float newEndTime = 3.0f;
        drawChart(refreshFrequencyMs, newEndTime);
        lineChart.invalidate();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Binds the views first, because refreshSimInfo writes to them. The default subscription id
     * and the slot ids must be resolved before the slot-1 check, since that check decides whether
     * the chart, the SIM data and the polling start at all.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_phone_sim2, container, false);
        unbinder = ButterKnife.bind(this, root);
        simToolHelper = SimManager.getInstance().init(getActivity()).getSimInfo(getActivity());
        int subId = simToolHelper.getSubId();
        defaultSubscriptionId = subId;
        loadSubscriptions();
        // Falls back to GpsUtils' default id when subId matches neither slot.
        if (subId != slot0SubscriptionId && subId != slot1SubscriptionId) {
            defaultSubscriptionId = GpsUtils.getDefaultSubscriptionId();
        }

        if (slot1SubscriptionId != -1) {
            initChart(root);
            initData();

        }
        return root;
    }

    /**
     * Unbind nulls the bound views. Disposing stops the per-second registration before the
     * listener is set to LISTEN_NONE, so a tick cannot register it again afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops polling. A fresh container lets startPolling run again on a new view.
        disposables.dispose(); // 清理所有订阅
        disposables = new CompositeDisposable();
        if (cellStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(cellStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Each tick calls startCellInfoListening inside a try, so an exception on one tick is printed
     * instead of reaching the interval stream.
     */
    private DisposableObserver<Object> createPollObserver() {


        return new DisposableObserver<Object>() {

            @Override
            public void onNext(Object value) {
                try {
                    startCellInfoListening();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                Logger.e(logTag, "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(logTag, "报错：" + e.toString(), e);
            }
        };
    }

    /**
     * True when the default subscription is the slot-1 one; handleCellInfo plots RXLEV only when
     * this is false.
     */
    private boolean isDefaultSim() {
        return defaultSubscriptionId == slot1SubscriptionId;
    }

    /**
     * Readings at or above 1000 count as unavailable, both in the neighbour columns and in the
     * plotted metrics.
     */
    private int invalidThreshold = 1000;
    /**
     * Set by refreshSimInfo when the derived cell type is neither unknown nor empty.
     */
    private boolean hasValidNetworkType = false;

    /**
     * Called from initData after refreshSimInfo; it only starts the one-second polling.
     */
    private void startRefresh() {
        startPolling();
    }
}
