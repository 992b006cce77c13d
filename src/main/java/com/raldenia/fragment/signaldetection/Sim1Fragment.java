/*
 * Shows telephony details for the SIM in slot 0: card identity, operator codes, the serving cell,
 * neighbouring cells, and a live chart of signal metrics. onCreateView finds the active
 * subscriptions for slots 0 and 1. When slot 0 has one, it sets up the chart, fills the card and
 * operator panels, builds the two lists, and starts a one-second RxJava interval. Each tick, on
 * the main thread, calls pollTelephony, which registers a SignalStateListener for cell info,
 * signal strength and data connection changes. Cell callbacks rebuild the neighbour list through
 * updateCellInfo. Signal callbacks append samples to per-metric Entry lists, which are wrapped in
 * PhoneDrawItems, and the selected item's list is plotted by refreshChartData. onDestroyView
 * unbinds the views, disposes the interval and stops listening.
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
import com.raldenia.R2;
import com.raldenia.net.bean.NeighborhoodMain;
import com.raldenia.net.bean.PhoneDrawItem;
import com.raldenia.utils.simtools.SimManager;

import app.speedtest2.NeighborhoodAdapter;
import app.speedtest2.PhoneDrawAdapter;
import app.permission.NetworkUtils;
import app.permission.GpsUtils;
import syvoza.ReflectUtils;
import sim.SimHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import app.permission.Logger;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Description：手机信号检测
 */

public class Sim1Fragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Tag passed to every Logger.e call in this fragment, so all of its log lines can be filtered
     * together.
     */
    private String logTag = "测试数据SIM1";
    @BindView(R2.id.ll_not_data_card)
    LinearLayout llNotDataCard;
    @BindView(R2.id.ll_service_community)
    LinearLayout llServiceCommunity;
    @BindView(R2.id.tv_not_service_community)
    TextView tvNotServiceCommunity;
    @BindView(R2.id.ll_signal_intensity)
    LinearLayout llSignalIntensity;
    @BindView(R2.id.tv_not_signal_intensity)
    TextView tvNotSignalIntensity;
    @BindView(R2.id.ll_card_slot)
    LinearLayout llCardSlot;
    @BindView(R2.id.tv_not_card_or_permission)
    TextView tvNotCardOrPermission;
    @BindView(R2.id.tv_default_data_card_tac)
    TextView tvDefaultDataCardTac;
    @BindView(R2.id.tv_default_data_card_pci)
    TextView tvDefaultDataCardPci;
    @BindView(R2.id.tv_default_data_card_eci)
    TextView tvDefaultDataCardEci;
    @BindView(R2.id.tv_default_data_card_earfcn)
    TextView tvDefaultDataCardEarfcn;
    @BindView(R2.id.tv_default_data_card_frequency)
    TextView tvDefaultDataCardFrequency;
    @BindView(R2.id.tv_default_data_card_band)
    TextView tvDefaultDataCardBand;
    @BindView(R2.id.tv_not_card_slot)
    TextView tvNotCardSlot;
    @BindView(R2.id.ll_sim_detals_info)
    LinearLayout llSimDetalsInfo;
    @BindView(R2.id.ll_sim_detals_info2)
    LinearLayout llSimDetalsInfo2;
    @BindView(R2.id.ll_sim_imsi)
    LinearLayout llSimImsi;
    @BindView(R2.id.ll_iccid)
    LinearLayout llIccid;
    @BindView(R2.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R2.id.ll_iccid_info)
    LinearLayout llIccidInfo;
    @BindView(R2.id.tv_sim_name)
    TextView tvSimName;
    @BindView(R2.id.tv_imei)
    TextView tvImei;
    @BindView(R2.id.tv_sim_imsi)
    TextView tvSimImsi;
    @BindView(R2.id.tv_iccid)
    TextView tvIccid;
    @BindView(R2.id.tv_iccid_info)
    TextView tvIccidInfo;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.ll_imei)
    LinearLayout llImei;
    @BindView(R2.id.tv_imei_name)
    TextView tvImeiName;
    @BindView(R2.id.tv_not_neighborhood)
    TextView tvNotNeighborhood;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.rv_draw_list)
    RecyclerView rvDrawList;
    //信号检测图表
    private LineChart chart;
    private SeekBar sizeSeekBar;
    private SeekBar offsetSeekBar;
    Unbinder unbinder;
    protected Typeface typeface;
    private TextView tvChartTitle;
    private TextView tvChartSubtitle;
    private boolean isChinaMobile;
    private SubscriptionInfo subscriptionInfo;
    private List<NeighborhoodMain> neighborhoodList;
    private NeighborhoodAdapter neighborhoodAdapter;
    private List<PhoneDrawItem> drawItems;
    private PhoneDrawAdapter drawAdapter;
    private SimManager.SimInfo simInfoHolder;
    private int defaultSubId;
    /**
     * Subscription id found in slot 0 by findActiveSubscriptions; -1 means no active subscription
     * there, and then onCreateView skips the chart and data setup entirely.
     */
    private int sim1SubId = -1;
    /**
     * Subscription id found in slot 1; updateCellInfo compares it with defaultSubId to decide when
     * a registered GSM cell goes to the non-data-card panel.
     */
    private int sim2SubId = -1;
    /**
     * The list currently handed to the chart's single data set; refreshChartData points it at the
     * selected metric's history, and updateChart pushes it into the data set.
     */
    List<Entry> currentEntries = new ArrayList<>();
    /**
     * Sample history for each metric. Each list is shared by reference with its PhoneDrawItem
     * through setValues, so appending here is enough for the chart to see the new point on the
     * next refresh.
     */
    List<Entry> rssiEntries = new ArrayList<>();
    List<Entry> rsrpEntries = new ArrayList<>();
    List<Entry> rsrqEntries = new ArrayList<>();
    List<Entry> sinrEntries = new ArrayList<>();
    List<Entry> cdmaDbmEntries = new ArrayList<>();
    List<Entry> cdmaEcioEntries = new ArrayList<>();
    List<Entry> evdoDbmEntries = new ArrayList<>();
    List<Entry> evdoSnrEntries = new ArrayList<>();
    List<Entry> gsmRxlevEntries = new ArrayList<>();
    long lastTimestamp = 0;
    /**
     * 1, 2 or 3 depending on which carrier string resource the carrier name contains in
     * refreshSimInfo; it stays 0 when none match, and that case falls through to the third
     * drawable.
     */
    private int carrierType = 0;
    /**
     * Position in drawItems of the highlighted metric; readers clamp it to the last item when
     * fewer metrics are present, so it may exceed the list size safely.
     */
    private int selectedIndex = 0;
    /**
     * Lets the first sample that contains a valid RSRQ move the default selection onto the RSRQ
     * tab, and only that first time.
     */
    private boolean firstRsrqPending = true;
    /**
     * Upper bound for displayed readings: a value at or above 1000 is shown as "--" in neighbour
     * rows or dropped from the chart histories.
     */
    private int maxValidValue = 1000;
    @BindView(R2.id.tv_operators)
    TextView tvOperators;
    @BindView(R2.id.tv_mcc)
    TextView tvMcc;
    @BindView(R2.id.tv_mnc)
    TextView tvMnc;
    @BindView(R2.id.ll_network_operator)
    LinearLayout llNetworkOperator;
    @BindView(R2.id.tv_not_network_operator)
    TextView tvNotNetworkOperator;
    @BindView(R2.id.tv_not_default_band)
    TextView tvNotDefaultBand;
    @BindView(R2.id.tv_not_default_frequency)
    TextView tvNotDefaultFrequency;
    @BindView(R2.id.tv_not_default_lac)
    TextView tvNotDefaultLac;
    @BindView(R2.id.tv_not_default_ci)
    TextView tvNotDefaultCi;
    @BindView(R2.id.tv_not_default_bsic)
    TextView tvNotDefaultBsic;
    @BindView(R2.id.tv_not_default_arfcn)
    TextView tvNotDefaultArfcn;
    @BindView(R2.id.tv_cell_type)
    TextView tvCellType;
    @BindView(R2.id.tv_network_type)
    TextView tvNetworkType;
    @BindView(R2.id.sorollview)
    ScrollView sorollview;
    @BindView(R2.id.iv_operators)
    ImageView ivOperators;
    @BindView(R2.id.ll_network)
    LinearLayout llNetwork;
    LineDataSet lineDataSet;
    private PhoneDrawItem rssiItem;
    private PhoneDrawItem rsrpItem;
    private PhoneDrawItem rsrqItem;
    private PhoneDrawItem sinrItem;
    private PhoneDrawItem cdmaDbmItem;
    private PhoneDrawItem cdmaEcioItem;
    private PhoneDrawItem evdoDbmItem;
    private PhoneDrawItem evdoSnrItem;
    /**
     * Rebuilt on every signal callback with only the metrics that had a valid value in that
     * sample, then copied into drawItems.
     */
    private List<PhoneDrawItem> tempDrawItems = new ArrayList<>();
    private String networkTypeName;
    private String cellTypeName;
    private PhoneDrawItem gsmRxlevItem;
    /**
     * Holds the RXLEV item when slot 0 is registered on GSM but is not the default subscription;
     * cleared before each refill.
     */
    private List<PhoneDrawItem> gsmDrawItems = new ArrayList<>();
    /**
     * Once true, onDataConnectionStateChanged no longer overwrites networkTypeName and
     * cellTypeName; refreshSimInfo sets it when it already obtained a real cell type.
     */
    private boolean networkTypeResolved = false;
    /**
     * Holds the polling subscription; onDestroyView replaces it after disposing because a disposed
     * CompositeDisposable immediately disposes anything added later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Emits at once and then every second. Work is scheduled on the io scheduler, but the observer
     * runs on the main thread because pollTelephony and the listener it registers update views.
     */
    private void startSignalPolling() {
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createObserver()));
    }

    /**
     * Rebuilds the neighbour list from one cell-info snapshot and fills the serving-cell panel
     * from the registered cell. isRegisteredPCS is not read. value is a local copy, so at most one
     * type-1 item is inserted per call, placed before the first non-registered LTE cell.
     */
    @SuppressLint("NewApi")
    private void updateCellInfo(List<CellInfo> cellInfos, Boolean isRegisteredPCS, Boolean value) {
        // Clearing and notifying before the loop makes each callback replace the rows instead of
        // appending to those of the previous snapshot.
        neighborhoodList.clear();
        neighborhoodAdapter.notifyDataSetChanged();
        for (CellInfo info : cellInfos) {
            if (info instanceof CellInfoGsm) {
                CellInfoGsm cellInfoGsm = (CellInfoGsm) info;
                CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                int dbm = cellSignalStrengthGsm.getDbm();
                int asu = dbm;
                // The reported value is treated as a level and mapped with 2x-113, keeping the raw
                // value when the result would fall to -150 or below. For example, 20 gives -73,
                // while -80 gives -273 and so stays -80.
                dbm = (2 * asu - 113) > -150 ? (2 * asu - 113) : asu;
                Logger.e(logTag, "rssi ===" + dbm);

                int lac = cellInfoGsm.getCellIdentity().getLac();
                int cid = cellInfoGsm.getCellIdentity().getCid();
                int bsic = cellInfoGsm.getCellIdentity().getBsic();
                int arfcn = cellInfoGsm.getCellIdentity().getArfcn();
                boolean isRegistered = cellInfoGsm.isRegistered();
                // A registered GSM cell while the default data subscription is slot 1's fills the
                // non-data-card panel with LAC, CI, BSIC and ARFCN, leaving band and frequency
                // blank.
                if (isRegistered && defaultSubId == sim2SubId) {
                    if (llServiceCommunity != null) {
                        llServiceCommunity.setVisibility(View.GONE);
                    }
                    if (tvNotServiceCommunity != null) {
                        tvNotServiceCommunity.setVisibility(View.GONE);
                    }
                    if (llNotDataCard != null) {
                        llNotDataCard.setVisibility(View.VISIBLE);
                    }
                    if (llSimDetalsInfo2 != null) {
                        llSimDetalsInfo2.setVisibility(View.VISIBLE);
                    }
                    if (tvNetworkType != null) {
                        tvNetworkType.setText(networkTypeName);
                    }
                    if (tvCellType != null) {
                        tvCellType.setText(cellTypeName);
                    }
                    if (tvNotDefaultLac != null) {
                        tvNotDefaultLac.setText(lac + "");
                    }
                    if (tvNotDefaultCi != null) {
                        tvNotDefaultCi.setText(cid + "");
                    }
                    if (tvNotDefaultBsic != null) {
                        tvNotDefaultBsic.setText(bsic + "");
                    }
                    if (tvNotDefaultBand != null) {
                        tvNotDefaultBand.setText("");
                    }
                    if (tvNotDefaultArfcn != null) {
                        tvNotDefaultArfcn.setText(arfcn + "");
                    }
                    if (tvNotDefaultFrequency != null) {
                        tvNotDefaultFrequency.setText("");
                    }
                } else {
                    // Every GSM cell that does not meet the condition above, including a
                    // registered one when slot 0 is the default, becomes a type-4 neighbour row.
                    // For example, a CI of 12345 is shown as "--" and a LAC of 500 as "500".
                    NeighborhoodMain neighborhood = new NeighborhoodMain(4);
                    neighborhood.setLac(lac < maxValidValue ? lac + "" : "--");
                    neighborhood.setCi(cid < maxValidValue ? cid + "" : "--");
                    neighborhood.setRxlev(dbm < maxValidValue ? dbm + "" : "--");
                    neighborhood.setArfcn(arfcn < maxValidValue ? arfcn + "" : "--");
                    neighborhood.setBsic(bsic < maxValidValue ? bsic + "" : "--");
                    neighborhood.setFrequency("");
                    neighborhoodList.add(neighborhood);
                }
                // The RXLEV history grows only for a registered GSM cell when slot 0 is not the
                // default subscription and slot 0 has a subscription.
                if (isRegistered && !isDefaultSim() && sim1SubId != -1) {
                    gsmDrawItems.clear();
                    if (gsmRxlevItem == null) {
                        gsmRxlevItem = new PhoneDrawItem();
                        gsmRxlevItem.setName("RXLEV");
                        gsmRxlevItem.setValues(gsmRxlevEntries);
                    }
                    // Zero and -1 are skipped as non-readings. The index is incremented only for
                    // accepted samples and becomes the x coordinate, so x counts accepted samples
                    // of this metric and not seconds.
                    if (dbm != 0 && dbm != -1 && dbm < maxValidValue) {
                        gsmRxlevItem.setValue(dbm + "");
                        gsmRxlevItem.setIndex(gsmRxlevItem.getIndex() + 1);
                        gsmRxlevEntries.add(new Entry(gsmRxlevItem.getIndex(), dbm));
                        gsmDrawItems.add(gsmRxlevItem);
                    }
                }
                cellSignalStrengthGsm.getDbm();
                Logger.e(logTag, "cellSignalStrengthGsm" + cellSignalStrengthGsm.toString());
            } else if (info instanceof CellInfoCdma) {
                CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) info).getCellSignalStrength();
                cellSignalStrengthCdma.getDbm();
                Logger.e(logTag, "cellSignalStrengthCdma" + cellSignalStrengthCdma.toString());
            } else if (info instanceof CellInfoWcdma) {
                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) info;
                CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                cellSignalStrengthWcdma.getDbm();
                Logger.e(logTag, "getCellIdentity" + cellInfoWcdma.getCellIdentity().toString());
                Logger.e(logTag, "cellSignalStrengthWcdma" + cellSignalStrengthWcdma.toString());
            } else if (info instanceof CellInfoLte) {
                CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) info).getCellSignalStrength();
                try {
                    int rssi;
                    // From Android Q the public getRssi is used. Older releases read the private
                    // mSignalStrength field by reflection, and any failure there lands in the
                    // catch below, skipping only this cell.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        rssi = cellSignalStrengthLte.getRssi();
                    } else {
                        Field rssiField = cellSignalStrengthLte.getClass().getDeclaredField("mSignalStrength");
                        rssiField.setAccessible(true);
                        rssi = (int) rssiField.get(cellSignalStrengthLte);
                    }

                    int earfcn = ((CellInfoLte) info).getCellIdentity().getEarfcn();
                    int pci = ((CellInfoLte) info).getCellIdentity().getPci();
                    int rsrp = cellSignalStrengthLte.getRsrp();
                    int rsrq = cellSignalStrengthLte.getRsrq();
                    cellSignalStrengthLte.getRssnr();
                    cellSignalStrengthLte.getTimingAdvance();

                    // The registered LTE cell fills the data-card panel with TAC, PCI, ECI and
                    // EARFCN. Band is written as the fixed text "0" and frequency left blank.
                    if (((CellInfoLte) info).isRegistered()) {
                        String tacNumber = ((CellInfoLte) info).getCellIdentity().getTac() + "";
                        String eciNumber = ((CellInfoLte) info).getCellIdentity().getCi() + "";
                        if (llSimDetalsInfo2 != null) {
                            llSimDetalsInfo2.setVisibility(View.VISIBLE);
                        }
                        if (llServiceCommunity != null) {
                            llServiceCommunity.setVisibility(View.VISIBLE);
                        }
                        if (tvNotServiceCommunity != null) {
                            tvNotServiceCommunity.setVisibility(View.GONE);
                        }
                        if (llNotDataCard != null) {
                            llNotDataCard.setVisibility(View.GONE);
                        }
                        if (tvNetworkType != null) {
                            tvNetworkType.setText(networkTypeName);
                        }
                        if (tvCellType != null) {
                            tvCellType.setText(cellTypeName);
                        }
                        if (tvDefaultDataCardTac != null) {
                            tvDefaultDataCardTac.setText(tacNumber + "");
                        }
                        if (tvDefaultDataCardPci != null) {
                            tvDefaultDataCardPci.setText(pci + "");
                        }
                        if (tvDefaultDataCardEci != null) {
                            tvDefaultDataCardEci.setText(eciNumber + "");
                        }
                        if (tvDefaultDataCardEarfcn != null) {
                            tvDefaultDataCardEarfcn.setText(earfcn + "");
                        }
                        if (tvDefaultDataCardFrequency != null) {
                            tvDefaultDataCardFrequency.setText("");
                        }
                        if (tvDefaultDataCardBand != null) {
                            tvDefaultDataCardBand.setText("0");
                        }
                    } else {
                        // Only the first non-registered LTE cell in this call gets the type-1 item
                        // placed before it, because value is cleared right after.
                        if (value) {
                            value = false;
                            NeighborhoodMain neighborhoodTemp = new NeighborhoodMain(1);
                            neighborhoodList.add(neighborhoodTemp);
                        }
                        NeighborhoodMain neighborhood = new NeighborhoodMain(3);
                        neighborhood.setBand("0");
                        neighborhood.setEarfcn(earfcn + "");
                        neighborhood.setPci(pci + "");
                        neighborhood.setRsrp(rsrp + "");
                        neighborhood.setRsrq(rsrq + "");
                        // A positive RSSI is shown as "-115" instead of the raw value.
                        neighborhood.setRssi(rssi > 0 ? "-115" : rssi + "");
                        neighborhoodList.add(neighborhood);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (info instanceof CellInfoNr) {
                // For NR, only the registered cell is used, to fill the same data-card panel with
                // TAC, PCI, NCI and NRARFCN; non-registered NR cells add no neighbour rows.
                CellInfoNr cellInfoWcdma = (CellInfoNr) info;
                CellSignalStrengthNr signalStrengthNr = (CellSignalStrengthNr) cellInfoWcdma.getCellSignalStrength();
                CellIdentityNr cellIdentity = (CellIdentityNr) cellInfoWcdma.getCellIdentity();
                int pci = ((CellIdentityNr) cellInfoWcdma.getCellIdentity()).getPci();
                int tac = ((CellIdentityNr) cellInfoWcdma.getCellIdentity()).getTac();
                int nrarfcn = ((CellIdentityNr) cellInfoWcdma.getCellIdentity()).getNrarfcn();
                long nci = ((CellIdentityNr) cellInfoWcdma.getCellIdentity()).getNci();
                Logger.d("cellIdentity=====" + "pci==" + pci + "" + "  tac==" + tac + "    nrarfcn===" + nrarfcn + "   nci===" + nci);

                if (cellInfoWcdma.isRegistered()) {
                    if (llSimDetalsInfo2 != null) {
                        llSimDetalsInfo2.setVisibility(View.VISIBLE);
                    }
                    if (llServiceCommunity != null) {
                        llServiceCommunity.setVisibility(View.VISIBLE);
                    }
                    if (tvNotServiceCommunity != null) {
                        tvNotServiceCommunity.setVisibility(View.GONE);
                    }
                    if (llNotDataCard != null) {
                        llNotDataCard.setVisibility(View.GONE);
                    }
                    if (tvNetworkType != null) {
                        tvNetworkType.setText(networkTypeName);
                    }
                    if (tvCellType != null) {
                        tvCellType.setText(cellTypeName);
                    }
                    if (tvDefaultDataCardTac != null) {
                        tvDefaultDataCardTac.setText(tac + "");
                    }
                    if (tvDefaultDataCardPci != null) {
                        tvDefaultDataCardPci.setText(pci + "");
                    }
                    if (tvDefaultDataCardEci != null) {
                        tvDefaultDataCardEci.setText(nci + "");
                    }
                    if (tvDefaultDataCardEarfcn != null) {
                        tvDefaultDataCardEarfcn.setText(nrarfcn + "");
                    }
                    if (tvDefaultDataCardFrequency != null) {
                        tvDefaultDataCardFrequency.setText("");
                    }
                    if (tvDefaultDataCardBand != null) {
                        tvDefaultDataCardBand.setText("0");
                    }

                }
            }
        }
        // After the loop, the empty-state text and the list swap visibility based on whether any
        // rows were added.
        if (tvNotNeighborhood != null) {
            tvNotNeighborhood.setVisibility(neighborhoodList.size() > 0 ? View.GONE : View.VISIBLE);
        }
        if (rvList != null) {
            rvList.setVisibility(neighborhoodList.size() > 0 ? View.VISIBLE : View.GONE);
        }
        if (neighborhoodAdapter != null) {
            neighborhoodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listener that feeds the fragment from telephony callbacks; the subscription passed in
     * decides which SIM's events arrive. Created once in pollTelephony and removed in
     * onDestroyView.
     */
    class SignalStateListener extends PhoneStateListener {
        public SignalStateListener(int defaultSubId) {
            // binds this listener to the given subscription
            ReflectUtils.setField(this, "mSubId", defaultSubId);
        }

        /**
         * A non-empty list is used directly. A null list triggers a direct getAllCellInfo query
         * for SimHelper.currentSubscription's id, or 0 when that is null. A non-null empty list
         * does nothing.
         */
        @Override
        public void onCellInfoChanged(List<CellInfo> list) {
            super.onCellInfoChanged(list);
            if (list != null && list.size() > 0 && NetworkUtils.isEnabled()) {
                updateCellInfo(list, true, true);
            }
            if (list == null && NetworkUtils.isEnabled()) {
                try {
                    int subId = SimHelper.currentSubscription != null ? SimHelper.currentSubscription.getSubscriptionId() : 0;
                    TelephonyManager telephonyManager = SimHelper.getTelephonyManager(subId, getActivity());
                    if (telephonyManager != null) {
                        // Without coarse location permission the fallback query is skipped
                        // entirely.
                        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        if (null != telephonyManager.getAllCellInfo() && telephonyManager.getAllCellInfo().size() > 0) {
                            updateCellInfo(telephonyManager.getAllCellInfo(), true, true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * On Android Q and later, the first data connection callback supplies the network type
         * text and derived cell type name, unless refreshSimInfo already resolved them.
         */
        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            super.onDataConnectionStateChanged(state, networkType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !networkTypeResolved) {
                networkTypeResolved = true;
                String networkType1 = GpsUtils.networkTypeToString(networkType);
                // The constant prefix is stripped, so for example "NETWORK_TYPE_LTE" is shown as
                // "LTE".
                networkTypeName = networkType1.replaceAll("NETWORK_TYPE_", "");
                cellTypeName = GpsUtils.getCellTypeName(GpsUtils.getNetworkClass(networkType1), isChinaMobile);
            }
        }

        /**
         * Collects RSSI, RSRP, RSRQ and SINR, then on releases before Q the CDMA and EVDO values.
         * Each valid value is appended to its history, and the tab list and chart are refreshed.
         * Any exception, such as a missing hidden method, abandons the whole sample.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            try {
                tempDrawItems.clear();
                int rssi = 0;
                int rsrp = 0;
                int rsrq = 0;
                float sinr = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();

                    if (cellSignalStrengths != null && cellSignalStrengths.size() > 0) {

                        // Only the first entry of getCellSignalStrengths is inspected; if it is
                        // neither LTE nor NR, all four values stay 0 and are filtered out below.
                        if (cellSignalStrengths.get(0) instanceof CellSignalStrengthLte) {
                            CellSignalStrengthLte cellSignalStrengthLte = (CellSignalStrengthLte) signalStrength.getCellSignalStrengths().get(0);
                            rssi = cellSignalStrengthLte.getRssi();
                            rsrp = cellSignalStrengthLte.getRsrp();
                            rsrq = cellSignalStrengthLte.getRsrq();
                            int rssnr = cellSignalStrengthLte.getRssnr();
                            // RSSNR is reported in tenths of a dB, so 125 becomes 12.5.
                            sinr = rssnr / 10.0F;
                        } else if (cellSignalStrengths.get(0) instanceof CellSignalStrengthNr) {
                            CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) signalStrength.getCellSignalStrengths().get(0);
                            rssi = cellSignalStrengthNr.getDbm();
                            rsrp = cellSignalStrengthNr.getSsRsrp();
                            rsrq = cellSignalStrengthNr.getSsRsrq();
                            int rssnr = cellSignalStrengthNr.getCsiSinr();
                            // The NR CSI-SINR value is used without scaling.
                            sinr = rssnr;
                        }

                    }
                } else {
                    // Before Q the LTE values come from SignalStrength getters invoked by
                    // reflection; getLteSignalStrength is mapped with 2x-113, so 20 gives -73.
                    Class<?> cls = signalStrength.getClass();
                    Method method = cls.getMethod("getLteSignalStrength");
                    int lteSignalStrength = (int) method.invoke(signalStrength);

                    method = cls.getMethod("getLteRsrp");
                    rsrp = (int) method.invoke(signalStrength);

                    method = cls.getMethod("getLteRsrq");
                    rsrq = (int) method.invoke(signalStrength);

                    method = cls.getMethod("getLteRssnr");
                    int lteRssnr = (Integer) method.invoke(signalStrength);
                    rssi = 2 * lteSignalStrength - 113;
                    sinr = lteRssnr / 10.0F;
                    // When the mapped RSSI is positive, 0, -1 or -115, it is recomputed from
                    // getAsuLevel with the same formula; for example a raw level of -1 maps to
                    // -115 and triggers this path.
                    if (rssi > 0 || rssi == -115 || rssi == -1 || rssi == 0) {
                        method = cls.getMethod("getAsuLevel");
                        lteSignalStrength = (int) method.invoke(signalStrength);
                        rssi = 2 * lteSignalStrength - 113;

                    }
                }
                Logger.e(logTag, "rssi = " + rssi + "rsrp = " + rsrp + "rsrq = " + rsrq + "sinr =  " + sinr);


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

                // -115 is excluded here as well, so the value produced from a level of -1 never
                // reaches the chart.
                if (rssi != 0 && rssi != -1 && rssi != -115 && rssi < maxValidValue) {
                    rssiItem.setValue(rssi + "");
                    rssiItem.setIndex(rssiItem.getIndex() + 1);
                    rssiEntries.add(new Entry(rssiItem.getIndex(), rssi));
                    tempDrawItems.add(rssiItem);
                }

                if (rsrp != 0 && rsrp != -1 && rsrp < maxValidValue) {
                    rsrpItem.setValue(rsrp + "");
                    rsrpItem.setIndex(rsrpItem.getIndex() + 1);
                    rsrpEntries.add(new Entry(rsrpItem.getIndex(), rsrp));
                    tempDrawItems.add(rsrpItem);
                }
                if (rsrq != 0 && rsrq != -1 && rsrq < maxValidValue) {
                    rsrqItem.setValue(rsrq + "");
                    rsrqItem.setIndex(rsrqItem.getIndex() + 1);
                    rsrqEntries.add(new Entry(rsrqItem.getIndex(), rsrq));
                    tempDrawItems.add(rsrqItem);
                    // The tab position is taken within this sample, so when RSSI and RSRP were
                    // also valid RSRQ lands at index 2.
                    if (firstRsrqPending) {
                        firstRsrqPending = false;
                        selectedIndex = tempDrawItems.size() - 1;
                    }
                }
                if (sinr != 0 && sinr != -1 && sinr < maxValidValue) {
                    sinrItem.setValue(sinr + "");
                    sinrItem.setIndex(sinrItem.getIndex() + 1);
                    sinrEntries.add(new Entry(sinrItem.getIndex(), sinr));
                    tempDrawItems.add(sinrItem);
                }

                int cdmaDbm = 0;
                float cdmaEcio = 0;
                int evdoDbm = 0;
                int evdoEcio = 0;
                int evdoSnr = 0;
                // CDMA and EVDO values are read only before Q; from Q on they stay 0 and their
                // items are never added.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Class<?> cls = signalStrength.getClass();
                    Method method = cls.getMethod("getCdmaDbm");
                    cdmaDbm = (int) method.invoke(signalStrength);

                    method = cls.getMethod("getCdmaEcio");
                    int cdmaEcioTemp = (int) method.invoke(signalStrength);

                    method = cls.getMethod("getEvdoDbm");
                    evdoDbm = (int) method.invoke(signalStrength);

                    method = cls.getMethod("getEvdoEcio");
                    evdoEcio = (int) method.invoke(signalStrength);

                    method = cls.getMethod("getEvdoSnr");
                    evdoSnr = (int) method.invoke(signalStrength);

                    // Ec/Io is reported in tenths, so -75 becomes -7.5.
                    cdmaEcio = cdmaEcioTemp / 10.0F;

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

                if (cdmaDbm != -1 && cdmaDbm != 0 && cdmaDbm < maxValidValue) {
                    cdmaDbmItem.setValue(cdmaDbm + "");
                    cdmaDbmItem.setIndex(cdmaDbmItem.getIndex() + 1);
                    cdmaDbmEntries.add(new Entry(cdmaDbmItem.getIndex(), cdmaDbm));
                    tempDrawItems.add(cdmaDbmItem);
                }

                // A raw Ec/Io of -1 scales to -0.1, and that value is excluded along with -1 and
                // 0.
                if (cdmaEcio != (float) -0.1 && cdmaEcio != -1 && cdmaEcio != 0 && cdmaEcio < maxValidValue) {
                    cdmaEcioItem.setValue(cdmaEcio + "");
                    cdmaEcioItem.setIndex(cdmaEcioItem.getIndex() + 1);
                    cdmaEcioEntries.add(new Entry(cdmaEcioItem.getIndex(), cdmaEcio));
                    tempDrawItems.add(cdmaEcioItem);
                }

                if (evdoDbm != -1 && evdoDbm != 0 && evdoDbm < maxValidValue) {
                    evdoDbmItem.setValue(evdoDbm + "");
                    evdoDbmItem.setIndex(evdoDbmItem.getIndex() + 1);
                    evdoDbmEntries.add(new Entry(evdoDbmItem.getIndex(), evdoDbm));
                    tempDrawItems.add(evdoDbmItem);
                }

                if (evdoSnr != -1 && evdoSnr != 0 && evdoSnr < maxValidValue) {
                    evdoSnrItem.setValue(evdoSnr + "");
                    evdoSnrItem.setIndex(evdoSnrItem.getIndex() + 1);
                    evdoSnrEntries.add(new Entry(evdoSnrItem.getIndex(), evdoSnr));
                    tempDrawItems.add(evdoSnrItem);
                }

                // The chart and tabs change only when at least one metric was valid. drawItems is
                // the adapter's own list, so it is cleared and refilled rather than replaced.
                if (tempDrawItems.size() > 0) {
                    chart.setVisibility(View.VISIBLE);
                    drawItems.clear();
                    drawItems.addAll(tempDrawItems);
                    for (PhoneDrawItem item : drawItems) {
                        item.setSeleced(false);
                    }
                    rvDrawList.setVisibility(View.VISIBLE);
                    // The stored selection is clamped: with selectedIndex 2 and only two items,
                    // item 1 is highlighted.
                    drawItems.get(selectedIndex < drawItems.size() ? selectedIndex : drawItems.size() - 1).setSeleced(true);
                    drawAdapter.notifyDataSetChanged();
                    refreshChartData();
                    llSignalIntensity.setVisibility(View.VISIBLE);
                    tvNotSignalIntensity.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created once when a subscription is found and reused on every poll tick; onDestroyView stops
     * it with LISTEN_NONE.
     */
    private SignalStateListener signalListener;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything else, because findActiveSubscriptions, initChart and
        // initData all reach bound fields.
        View inflaterSim1 = inflater.inflate(R.layout.fragment_sim, container, false);
        unbinder = ButterKnife.bind(this, inflaterSim1);
        simInfoHolder = SimManager.getInstance().init(getActivity()).getSimInfo(getActivity());
        defaultSubId = simInfoHolder.getSubId();
        findActiveSubscriptions();
        // When the id reported by SimManager matches neither slot, the system default subscription
        // id from GpsUtils is used instead.
        if (defaultSubId != sim1SubId && defaultSubId != sim2SubId) {
            defaultSubId = GpsUtils.getDefaultSubscriptionId();
        }
        // With no subscription in slot 0, neither the chart nor the lists are built and polling
        // never starts, so the layout keeps its default state.
        if (sim1SubId != -1) {
            initChart(inflaterSim1);
            initData();
        }
        return inflaterSim1;
    }


    /**
     * Scans the active subscriptions and returns the one whose id matches; the last match wins,
     * and the result is null when none match.
     */
    private SubscriptionInfo getSubscriptionInfo(int id) {
        SubscriptionInfo subscriptionInfo = null;
        SubscriptionManager subscriptionManager = (SubscriptionManager) getActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
        for (SubscriptionInfo info : subscriptionInfos) {
            Logger.e("zhangsan", info.toString());
            if (info.getSubscriptionId() == id) {
                subscriptionInfo = info;
            }
        }
        return subscriptionInfo;
    }


    /**
     * Unbinding, disposing the interval and removing the listener together stop every path that
     * could write to the detached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        disposables.dispose();
        disposables = new CompositeDisposable();
        // Only a listener that was actually created is removed; LISTEN_NONE stops all callbacks
        // for it.
        if (signalListener != null) {
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_NONE);
        }
    }


    /**
     * Runs on every poll tick. On Android N and later the manager is scoped to slot 0's
     * subscription. The subscription info is looked up only while the field is null. The listener
     * is then re-registered with the same flags on every tick.
     */
    @SuppressLint("MissingPermission")
    private void pollTelephony() {
        TelephonyManager telephonyManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).createForSubscriptionId(sim1SubId);
        } else {
            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        }
        SubscriptionManager subscriptionManager = SubscriptionManager.from(getActivity());
        if (sim1SubId != -1) {
            if (subscriptionInfo == null) {
                subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
            }
            if (subscriptionInfo == null) {
                subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(sim1SubId);
            }
            // The listener is bound to the subscription id of whichever info was found, and only
            // the first time.
            if (subscriptionInfo != null && signalListener == null) {
                signalListener = new SignalStateListener(subscriptionInfo.getSubscriptionId());
            }

            if (subscriptionInfo != null) {
                telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_CELL_INFO
                        | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
            }
            // No subscription info after both lookups shows the no-card-or-permission message.
            if (subscriptionInfo == null) {
                tvNotCardOrPermission.setVisibility(View.VISIBLE);
            }

        } else {
            // Reached only if slot 0 had no subscription.
            tvNotCardOrPermission.setVisibility(View.VISIBLE);
        }
    }


    /**
     * @description 刷新卡槽信息
     */
    private void refreshSimInfo() {

        // Fills the card panel for slot 0. When the system slot list has an IMEI or ICCID, it is
        // preferred over the SimManager and subscription values that lack the expected prefixes.
        // The function also picks the carrier drawable, fills the operator panel and resolves the
        // network type names. It always ends by building the recycler lists.
        String imei = simInfoHolder.getImei();
        String imsi = simInfoHolder.getImsi();
        SubscriptionInfo subscriptionInfo = getSubscriptionInfo(sim1SubId);
        if (null != subscriptionInfo) {
            GpsUtils.SimSlotInfo simSlot = null;
            GpsUtils.SimSlotInfo mdrSlot = null;
            // Prefers the slot entry whose subId equals slot 0's subscription and falls back to
            // the entry whose subId is 0.
            List<GpsUtils.SimSlotInfo> localSlots = GpsUtils.getSimSlotInfos();
            for (GpsUtils.SimSlotInfo slot : localSlots) {
                if (slot.subId == sim1SubId) {
                    simSlot = slot;
                }
                if (slot.subId == 0) {
                    mdrSlot = slot;
                }
            }
            if (null == simSlot && null != mdrSlot) {
                simSlot = mdrSlot;
            }
            // The slot's IMEI replaces the held one when that is "unknown" or does not start with
            // "86", provided the slot IMEI is non-empty.
            if (null != simSlot && null != simSlot.imei && simSlot.imei.length() > 0) {
                if ("unknown".equals(imei)) {
                    imei = simSlot.imei.toString();
                } else if (!imei.startsWith("86")) {
                    imei = simSlot.imei.toString();
                }
            }
            // The IMEI row is shown only for a non-empty value starting with "86"; otherwise the
            // whole row is hidden.
            if (null != imei && !"".equals(imei) && imei.startsWith("86")) {
                tvImei.setText(imei);
            } else {
                llImei.setVisibility(View.GONE);
            }
            // An empty or null carrier name falls back to the subscription's display name.
            String carrierName = subscriptionInfo.getCarrierName() != null ?
                    subscriptionInfo.getCarrierName().toString() : "";
            if ("".equals(carrierName)) {
                carrierName = subscriptionInfo.getDisplayName().toString();
            }
            String iccid = subscriptionInfo.getIccId() != null ?
                    subscriptionInfo.getIccId() : "";
            // The slot ICCID replaces the subscription's whenever the latter does not start with
            // "89" and the slot has one.
            if (null != simSlot && null != simSlot.iccId && !iccid.startsWith("89")) {
                iccid = simSlot.iccId + "";
            }
            tvSimName.setText(carrierName);
            // The IMSI row is shown only when the value starts with "46".
            if (null != imsi && !"".equals(imsi) && imsi.startsWith("46")) {
                tvSimImsi.setText(imsi);
            } else {
                llSimImsi.setVisibility(View.GONE);
            }
            if (iccid == null || iccid.isEmpty()) {
                llIccid.setVisibility(View.GONE);
                llIccidInfo.setVisibility(View.GONE);
            } else {
                tvIccid.setText(iccid);
            }
            // The number is read from the field set by findActiveSubscriptions or pollTelephony,
            // not from the local subscription looked up above.
            String phoneNumber = (null != this.subscriptionInfo &&
                    null != this.subscriptionInfo.getNumber() &&
                    this.subscriptionInfo.getNumber().length() > 0) ?
                    this.subscriptionInfo.getNumber() : null;
            if (null == phoneNumber) {
                llPhone.setVisibility(View.GONE);
            } else {
                llPhone.setVisibility(View.VISIBLE);
            }
            tvPhone.setText(null != phoneNumber ? phoneNumber : "");
            llNetwork.setVisibility(View.VISIBLE);
            // The carrier is matched by substring against three string resources. For the first, a
            // 20-character ICCID supplies characters 8-9, 10-11 and 12 to the info text; the other
            // two use characters 6-7.
            if (carrierName.contains(getResources().getString(R.string.china_mobile))) {
                isChinaMobile = true;
                carrierType = 1;
                if (iccid != null && iccid.length() > 13 && subscriptionInfo.getCarrierName() != null) {
                    String mnc = iccid.substring(8, 10);
                    String msi = iccid.substring(10, 12);
                    String icc = iccid.substring(12, 13);
                    tvIccidInfo.setText(GpsUtils.formatIccidInfo(subscriptionInfo.getCarrierName().toString(), mnc, msi, icc));
                }
            } else if (carrierName.contains(getResources().getString(R.string.china_unicom))) {
                isChinaMobile = false;
                carrierType = 2;
                if (iccid != null && iccid.length() > 8) {
                    String mnc = iccid.substring(6, 8);
                    tvIccidInfo.setText(GpsUtils.formatIccidInfo(carrierName, "", mnc, ""));
                }
            } else if (carrierName.contains(getResources().getString(R.string.china_telecom))) {
                isChinaMobile = false;
                carrierType = 3;
                if (iccid != null && iccid.length() > 8) {
                    String mnc = iccid.substring(6, 8);
                    tvIccidInfo.setText(GpsUtils.formatIccidInfo(carrierName, "", mnc, ""));
                    llSimDetalsInfo.setVisibility(View.GONE);
                }
            }
            // carrierType 0 means no name matched and, like 3, selects the third drawable.
            int carrierImageId;
            if (carrierType == 1) {
                carrierImageId = R.drawable.china_mobile;
            } else if (carrierType == 2) {
                carrierImageId = R.drawable.china_unicom;
            } else {
                carrierImageId = R.drawable.china_telecom;
            }
            ivOperators.setImageDrawable(getResources().getDrawable(carrierImageId));
            llCardSlot.setVisibility(View.VISIBLE);
            tvNotCardSlot.setVisibility(View.GONE);
            showOperatorInfo(imsi, iccid, carrierName, subscriptionInfo);
            // A null or empty network type name triggers one identical retry.
            String networkType = GpsUtils.getNetworkTypeName(getActivity(), sim1SubId, 0);
            if (null == networkType || "".equals(networkType)) {
                networkType = GpsUtils.getNetworkTypeName(getActivity(), sim1SubId, 0);
            }
            networkTypeName = networkType.replaceAll("NETWORK_TYPE_", "");
            cellTypeName = GpsUtils.getCellTypeName(GpsUtils.getNetworkClass(networkType), isChinaMobile);
            // A real cell type name (non-empty and not the default resource text) marks the type
            // as resolved, so later data connection callbacks leave it alone.
            if (!getResources().getString(R.string.text_shuare_net_type_default).equals(cellTypeName) && !cellTypeName.equals("")) {
                networkTypeResolved = true;
            }
            // With a known network type name, or for the third carrier, the not-in-service text
            // and the second detail panel are hidden and the type names are written.
            if (carrierName.equals(getResources().getString(R.string.china_telecom)) || !"".equals(networkTypeName)) {
                tvNotServiceCommunity.setVisibility(View.GONE);
                llSimDetalsInfo2.setVisibility(View.GONE);
                tvNetworkType.setText(networkTypeName);
                tvCellType.setText(cellTypeName);
            }
        }
        // Runs even when no subscription was found, so the neighbour and metric lists exist before
        // loadData starts the callbacks that fill them.
        initRecyclerViews();
    }

    @SuppressLint("MissingPermission")
    private void findActiveSubscriptions() {
        SubscriptionManager subscriptionManager = (SubscriptionManager) getActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
        if (null != subscriptionInfos) {
            for (SubscriptionInfo info : subscriptionInfos) {
                Logger.d("info.getSimSlotIndex() ==" + info.getSimSlotIndex());
                Logger.d("info.getSubscriptionId() ==" + info.getSubscriptionId());
                if (info.getSimSlotIndex() == 0) {
                    subscriptionInfo = info;
                    sim1SubId = info.getSubscriptionId();
                }
                if (info.getSimSlotIndex() == 1) {
                    sim2SubId = info.getSubscriptionId();
                }
            }
        }
    }


    /**
     * refreshSimInfo must run before loadData, because it creates the lists and adapters that the
     * listener callbacks write into.
     */
    private void initData() {
        refreshSimInfo();
        loadData();
    }


    /**
     * Configures the line chart and the two seek bars. Setting the offset bar's progress fires
     * onProgressChanged when it changes, and that call to updateChart creates the single data set
     * that refreshChartData later reads.
     */
    private void initChart(View inflaterSim1) {
        chart = inflaterSim1.findViewById(R.id.chart);
        tvChartTitle = inflaterSim1.findViewById(R.id.tv_chart_title);
        tvChartSubtitle = inflaterSim1.findViewById(R.id.tv_chart_subtitle);
        sizeSeekBar = inflaterSim1.findViewById(R.id.seekbar_size);
        offsetSeekBar = inflaterSim1.findViewById(R.id.seekbar_offset);
        chart.setViewPortOffsets(120f, 130f, 50f, 150f);
        chart.setBackgroundColor(Color.rgb(104, 241, 175));
        // no description text
        chart.getDescription().setEnabled(false);
        // disable touch gestures
        chart.setTouchEnabled(false);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        //设置图标的描述关闭
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        // This later call leaves scaling off, overriding the setScaleEnabled(true) above.
        chart.setScaleEnabled(false);

        // Fixed x-axis labels, handed out in turn by LabelAxisFormatter, one per label position.
        List<String> values = new ArrayList<>();
        values.add("1分钟前");
        values.add("40秒前");
        values.add("20秒前");
        values.add("现在");

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        // Forcing exactly four labels matches the four strings the formatter cycles through.
        xAxis.setLabelCount(4, true);
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceMax(0);
        xAxis.setXOffset(5f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setValueFormatter(new LabelAxisFormatter(values));
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTypeface(typeface);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setTextSize(10f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.GRAY);
        yAxis.setGridLineWidth(1.1f);
        yAxis.setGranularity(1f);
        yAxis.setDrawZeroLine(true);
        yAxis.setZeroLineWidth(1f);
        yAxis.setAxisLineColor(0);
        YAxis y2 = chart.getAxisRight();
        y2.setEnabled(false);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);

        // The size bar's maximum is 0, so setting its progress has no visible range; the offset
        // bar keeps its default maximum.
        sizeSeekBar.setMax(0);
        sizeSeekBar.setProgress(60);
        offsetSeekBar.setProgress(3);
        chart.getLegend().setEnabled(false);
        chart.invalidate();
        // This final background replaces the green set earlier in the method.
        chart.setBackgroundColor(getResources().getColor(R.color.main_blue_bg));
    }

    /**
     * Creates fresh lists and binds each adapter to its list object. Later code therefore mutates
     * these lists in place, because replacing a list would leave its adapter showing the old one.
     */
    private void initRecyclerViews() {
        neighborhoodList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        neighborhoodAdapter = new NeighborhoodAdapter(neighborhoodList);
        rvList.setAdapter(neighborhoodAdapter);
        rvList.setVisibility(View.GONE);
        rvList.setNestedScrollingEnabled(false);

        drawItems = new ArrayList<>();
        // Metric tabs are laid out five per row.
        GridLayoutManager drawLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        rvDrawList.setLayoutManager(drawLayoutManager);
        drawAdapter = new PhoneDrawAdapter(R.layout.item_draw, drawItems, getActivity());
        rvDrawList.setAdapter(drawAdapter);
        rvDrawList.setVisibility(View.GONE);
        rvDrawList.setNestedScrollingEnabled(false);
        // Tapping a tab moves the selection there, clears every other highlight and re-plots that
        // metric's history.
        drawAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> b, View view, int position) {
                selectedIndex = position;
                for (PhoneDrawItem item : drawItems) {
                    item.setSeleced(false);
                }
                drawItems.get(position).setSeleced(true);
                drawAdapter.notifyDataSetChanged();
                refreshChartData();
            }

        });
    }

    /**
     * MCC is the first three IMSI characters when the IMSI is longer than 3, and MNC is ICCID
     * characters 4-5 when the ICCID is longer than 6. Either falls back to the subscription's own
     * value when empty.
     */
    private void showOperatorInfo(String imsi, String iccid, String carrierName, SubscriptionInfo subscriptionInfo) {
        String mcc = "";
        if (null != imsi && imsi.length() > 3) {
            mcc = imsi.substring(0, 3);
        }
        String mnc = "";
        if (null != iccid && iccid.length() > 6) {
            mnc = iccid.substring(4, 6);
        }
        if (null != subscriptionInfo) {
            if (mcc.equals("")) {
                mcc = subscriptionInfo.getMcc() + "";
            }
            if (mnc.equals("")) {
                // Pads the subscription's MNC to two digits. For example, 1 becomes "01".
                mnc = String.format(Locale.US, "%02d", subscriptionInfo.getMnc());
            }
        }
        tvOperators.setText(carrierName);
        tvMcc.setText(mcc);
        tvMnc.setText(mnc);
        llNetworkOperator.setVisibility(View.VISIBLE);
        tvNotNetworkOperator.setVisibility(View.GONE);
    }

    /**
     * Both seek bars route here; the arguments are fixed, so either bar's movement rebinds
     * currentEntries to the data set and redraws.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateChart(60, 3);
        chart.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns labels by call count, ignoring the axis value: calls one to four return labels 0 to
     * 3 and the fifth wraps back to label 0. The result depends on the chart asking for exactly
     * four labels per pass.
     */
    public class LabelAxisFormatter implements IAxisValueFormatter {

        private int labelIndex;
        private List<String> labels;

        public LabelAxisFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axisValue) {
            // The counter persists across draws, so each pass continues where the previous one
            // stopped.
            labelIndex++;
            if (labelIndex > 4) {
                labelIndex = 1;
            }
            return labels.get(labelIndex - 1);
        }

    }

    /**
     * Plots the selected metric, clamped to the last item, and moves the x-axis minimum to 60
     * below the metric's latest index. For example, index 75 gives a minimum of 15, showing the
     * most recent 60 accepted samples. It assumes updateChart has already created data set 0.
     */
    private void refreshChartData() {
        if (drawItems != null && drawItems.size() > 0) {
            int selected = selectedIndex < drawItems.size() ? selectedIndex : drawItems.size() - 1;
            currentEntries = drawItems.get(selected).getValues();
            int index = drawItems.get(selected).getIndex();
            lineDataSet = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            lineDataSet.setValues(currentEntries);
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.getXAxis().setAxisMinimum(index - 60);
            chart.invalidate();
        }
    }

    /**
     * Swaps currentEntries into the existing data set, or on first use creates a white cubic line
     * without circles or values and attaches it as the chart's only data set.
     */
    private void updateChart(int count, float range) {
        if (chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0) {

            lineDataSet = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            lineDataSet.setValues(currentEntries);
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            lineDataSet = new LineDataSet(currentEntries, "DataSet 1");
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setCubicIntensity(0.01f);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setLineWidth(0.8f);
            lineDataSet.setCircleRadius(0.5f);
            lineDataSet.setCircleColor(Color.WHITE);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setColor(Color.WHITE);
            lineDataSet.setFillColor(0);
            lineDataSet.setFillAlpha(100);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(true);
            // create a data object with the data sets
            LineData data = new LineData(lineDataSet);
            data.setValueTypeface(typeface);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // set data
            chart.setData(data);
        }
    }

    /**
     * Each tick calls pollTelephony; exceptions are caught inside onNext so one failing tick does
     * not end the interval.
     */
    private DisposableObserver createObserver() {
        return new DisposableObserver<Object>() {

            @Override
            public void onNext(Object value) {
                try {
                    pollTelephony();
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
     * True when slot 0's subscription is the default one chosen in onCreateView.
     */
    private boolean isDefaultSim() {
        return defaultSubId == sim1SubId;
    }

    /**
     * Starts the one-second polling loop; called from initData after refreshSimInfo has built the
     * lists.
     */
    private void loadData() {
        startSignalPolling();
    }

}
