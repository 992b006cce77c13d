/*
 * Shows a screen of device, cellular, Wi-Fi and last-known position details, filled when the
 * activity is created and refreshed by clicks, bus events and signal callbacks. onCreate binds the
 * views and calls initialize, which runs refreshNetworkState and then updateLocation.
 * refreshNetworkState uses SystemUtils.getNetworkType to choose between filling the Wi-Fi panel
 * directly and registering a PhoneStateHandler for signal-strength callbacks, then fills the
 * device panel. Each callback runs updateOperatorInfo, then updateCellInfo, then writes signal
 * values to the cellular views, sharing telephonyManager, networkInfo and cellInfo with the
 * activity. Each collapsible panel pairs a LinearLayout with an arrow ImageView whose up or down
 * image follows the panel's visibility.
 */
package com.raldenia.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.tunnel.UMChannelAgent;
import com.raldenia.R;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.permission.SystemUtils;
import app.permission.WindowUtils;

import java.util.List;

import app.permission.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the telephony and Wi-Fi managers and both records as instance fields so that the inner,
 * non-static PhoneStateHandler can read and write them through the enclosing activity.
 */
public class SystemInfoActivity extends Activity {


    /**
     * ButterKnife fills every view field below from activity_system_info when onCreate calls bind,
     * so none of them may be touched before that call; each ll_ panel is toggled together with the
     * iv_ arrow above it.
     */
    @BindView(R.id.iv_device_info)
    ImageView ivDeviceInfo;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.tv_device_type_num)
    TextView tvDeviceTypeNum;
    @BindView(R.id.tv_system_type)
    TextView tvSystemType;
    @BindView(R.id.tv_kernel_version)
    TextView tvKernelVersion;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_device_ip)
    TextView tvDeviceIp;
    @BindView(R.id.tv_imsi)
    TextView tvImsi;
    @BindView(R.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R.id.iv_net_info)
    ImageView ivNetInfo;
    @BindView(R.id.tv_mobile_network_type)
    TextView tvMobileNetworkType;
    @BindView(R.id.tv_mobile_network_name)
    TextView tvMobileNetworkName;
    @BindView(R.id.tv_lte_rssi)
    TextView tvLteRssi;
    @BindView(R.id.tv_lte_rsrq)
    TextView tvLteRsrq;
    @BindView(R.id.tv_lte_cqi)
    TextView tvLteCqi;
    @BindView(R.id.tv_lte_ci)
    TextView tvLteCi;
    @BindView(R.id.tv_lte_rsrp)
    TextView tvLteRsrp;
    @BindView(R.id.tv_lte_snr)
    TextView tvLteSnr;
    @BindView(R.id.tv_lte_pci)
    TextView tvLtePci;
    @BindView(R.id.tv_lte_tac)
    TextView tvLteTac;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_network_code)
    TextView tvNetworkCode;
    @BindView(R.id.ll_network_info)
    LinearLayout llNetworkInfo;
    @BindView(R.id.iv_wlan_info)
    ImageView ivWlanInfo;
    @BindView(R.id.tv_signal_quality)
    TextView tvSignalQuality;
    @BindView(R.id.tv_rssi)
    TextView tvRssi;
    @BindView(R.id.tv_max_speed)
    TextView tvMaxSpeed;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_bssid)
    TextView tvBssid;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_ssid)
    TextView tvSsid;
    @BindView(R.id.ll_wlan_info)
    LinearLayout llWlanInfo;
    @BindView(R.id.iv_position_info)
    ImageView ivPositionInfo;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_satellite_num)
    TextView tvSatelliteNum;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.ll_position_info)
    LinearLayout llPositionInfo;
    @BindView(R.id.tv_position_msg)
    TextView tvPositionMsg;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.iv_back)

    ImageView ivBack;

    /**
     * Set to this activity in onCreate before initialize runs, because refreshNetworkState,
     * showDeviceInfo and showWifiInfo pass it to the utility classes.
     */
    private Context context;
    /**
     * Assigned at the start of refreshNetworkState; showDeviceInfo, startPhoneListening, the
     * permission callback and PhoneStateHandler all rely on that having happened first.
     */
    private TelephonyManager telephonyManager;
    /**
     * Null until startPhoneListening runs; onDestroy unregisters it only when it is non-null.
     */
    private PhoneStateHandler phoneStateListener;
    private WifiManager wifiManager;
    /**
     * Both records are created fresh in startPhoneListening and stay null until then, so
     * PhoneStateHandler is the only code that reads them.
     */
    public NetworkRecord networkInfo;
    public CellRecord cellInfo;

    private boolean firstRun = true;
    /**
     * Set by startPhoneListening; onViewClicked checks it so that expanding the cellular panel
     * registers a listener only if none has been registered yet.
     */
    private Boolean phoneListenerRegistered = false;

    
    /**
     * Holds cell identity and signal values for the serving cell; updateCellInfo,
     * updateCellLocation and onSignalStrengthsChanged overwrite fields in place, so a field keeps
     * its last value when a later update skips it.
     */
    class CellRecord implements Cloneable {
        public int networkType;            //网络类型
        public int cellId;            //CI
        public int lac;            //LAC
        public int tac;            //TAC
        public int psc;            //psc
        public int pci;            //PCI
        public int radioType = 0;

        public int dbm;            //RSRP
        public int rsrq;            //RSRQ
        public int rssnr;            //SNR
        public int lteSignal;            //信号强度
        public int cqi;            //CQI
        public int asuLevel;            //asulevel
        public int hasCell;            //注册网络制式


        @Override
        public Object clone() {
            CellRecord o = null;
            try {
                o = (CellRecord) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * Filled by PhoneStateHandler.updateOperatorInfo on each signal callback; networkType is the
     * value the later signal branches switch on.
     */
    class NetworkRecord {
        public String operatorName;            //运营商名称
        public String operatorCode;            //MCC+MNC
        public String osVersion;            //OS版本
        public String subscriberId;            //IMSI
        public int mcc;            //MCC
        public int mnc;            //MNC
        public int networkType = 0;        //网络类型
        public int dataState;            //数据状态
        public String deviceModel;            //手机型号
        public int sdkVersion;            //SDK 版本号
    }

    /**
     * Runs once from onCreate after the views are bound, since both refresh steps write straight
     * into bound views.
     */
    private void initialize() {
        UMChannelAgent.init();

        refreshNetworkState();
        updateLocation();
    }

    /**
     * Fills the position panel from the network provider's last known fix only; no location
     * updates are requested, so the values are as old as that fix.
     */
    private void updateLocation() {
        LocationManager locMag = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location loc;
        // Either location permission is enough; with neither, the method returns and the position
        // views keep their layout text.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        loc = locMag.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // A null fix, as happens when the provider has never reported one, leaves every position
        // view unchanged.
        if (loc != null) {
            Logger.e("gpslocation", loc.toString());
            Logger.e("gpslocation", " loc.latitude=====" + loc.getLatitude());
            Logger.e("gpslocation", " loc.longitude=====" + loc.getLongitude());
            Logger.e("gpslocation", " 提供者=====" + loc.getProvider());

            // Longitude and latitude skip formatValue, so a fix at 0.0 shows "0.0" rather than
            // "N.A".
            tvLongitude.setText(loc.getLongitude() + "");
            tvLatitude.setText(loc.getLatitude() + "");
            tvDirection.setText(formatValue(loc.getBearing() + ""));
            tvHeight.setText(formatValue(loc.getAltitude() + ""));
            // Satellites come from the fix's extras with -1 as the default, so a missing key gives
            // "-1" and missing extras give "", and formatValue turns both into "N.A".
            tvSatelliteNum.setText(formatValue(loc.getExtras() == null ? "" : loc.getExtras().getInt("satellites", -1) + ""));
            tvSpeed.setText(formatValue(loc.getSpeed() + ""));
            tvAccuracy.setText(formatValue(loc.getAccuracy() + ""));
            tvSource.setText(loc.getProvider().toUpperCase() + "");
        }
    }

    /**
     * Maps placeholder strings to "N.A" and returns anything else unchanged; for example a bearing
     * of 0f becomes "0.0" and so "N.A", while an integer "0", such as a satellite count of zero,
     * is not matched and is shown as "0".
     */
    private String formatValue(String value) {


        if ("".equals(value) || "0.0".equals(value) || "-1.0".equals(value) || "-1".equals(value)) {
            return "N.A";
        } else {
            return value;
        }
    }

    /**
     * Reassigns both managers on each call before anything else, because showWifiInfo,
     * startPhoneListening and showDeviceInfo read them.
     */
    public void refreshNetworkState() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);


        // A type of 1 is handled as Wi-Fi and 0 as cellular; any other value collapses both panels
        // and fills neither, though the device panel below is still filled.
        if (SystemUtils.getNetworkType(context) == 1) { //WiFi
            showWifiInfo();
            ivNetInfo.setImageResource(R.mipmap.arr_down_black);
            llNetworkInfo.setVisibility(View.GONE);
            ivWlanInfo.setImageResource(R.mipmap.arr_up_black);
            llWlanInfo.setVisibility(View.VISIBLE);
        } else if (SystemUtils.getNetworkType(context) == 0) { //基站
            // Cellular values arrive later, through PhoneStateHandler callbacks, so the panel is
            // shown now and filled when the first signal-strength event comes in.
            startPhoneListening();
            ivWlanInfo.setImageResource(R.mipmap.arr_down_black);
            llWlanInfo.setVisibility(View.GONE);
            ivNetInfo.setImageResource(R.mipmap.arr_up_black);
            llNetworkInfo.setVisibility(View.VISIBLE);
        } else {
            ivNetInfo.setImageResource(R.mipmap.arr_down_black);
            llNetworkInfo.setVisibility(View.GONE);
            ivWlanInfo.setImageResource(R.mipmap.arr_down_black);
            llWlanInfo.setVisibility(View.GONE);
        }
        showDeviceInfo();
        onNetworkRefreshed();
    }


    /**
     * Any exception from the lookups or the views is printed and skipped, which also skips every
     * setText that comes after the failing step.
     */
    public void showDeviceInfo() {
        try {

            String kernel_version = SystemUtils.getKernelVersion() == null ? "" : SystemUtils.getKernelVersion();
            String system_version = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
            String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
            String device_ip = NetworkUtils.getIpAddress2(context) == null ? "" : NetworkUtils.getIpAddress2(context);
            String device_model = Build.MODEL == null ? "" : Build.MODEL;

            tvKernelVersion.setText(kernel_version);
            tvSystemType.setText(system_version);
            tvManufacturer.setText(manufacturer);
            tvDeviceIp.setText(device_ip);
            tvDeviceTypeNum.setText(device_model);

            // Request code 1 ties this request to onRequestPermissionsResult, which fills the same
            // two views once access is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            } else {
                String device_imei = telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId();
                String device_imsi = telephonyManager.getSubscriberId() == null ? "" : telephonyManager.getSubscriberId();
                tvDeviceNum.setText(device_imei);
                tvImsi.setText(device_imsi);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces cellInfo, networkInfo and phoneStateListener with new instances and
     * registers the new listener for signal-strength events; the flag above only changes the
     * outcome of the check in onViewClicked.
     */
    public void startPhoneListening() {
        if (!phoneListenerRegistered)
            phoneListenerRegistered = true;
        cellInfo = new CellRecord();
        networkInfo = new NetworkRecord();
        phoneStateListener = new PhoneStateHandler();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Each value is read from the current connection info at call time; an exception anywhere is
     * printed and leaves the remaining views with their old text.
     */
    public void showWifiInfo() {
        try {

            String ssid = wifiManager.getConnectionInfo().getSSID() == null ? "" : wifiManager.getConnectionInfo().getSSID();
            String mac = NetworkUtils.getMacAddress() == null ? "" : NetworkUtils.getMacAddress();
            String bssid = wifiManager.getConnectionInfo().getBSSID() == null ? "" : wifiManager.getConnectionInfo().getBSSID();
            String frequency = Integer.toString(wifiManager.getConnectionInfo().getFrequency()) == null ? "" : Integer.toString(wifiManager.getConnectionInfo().getFrequency());
            String channel = Integer.toString(NetworkUtils.getWifiChannel(context)) == null ? "" : Integer.toString(NetworkUtils.getWifiChannel(context));
            String max_speed = Integer.toString(wifiManager.getConnectionInfo().getLinkSpeed()) == null ? "" : Integer.toString(wifiManager.getConnectionInfo().getLinkSpeed());
            String rssi = Integer.toString(wifiManager.getConnectionInfo().getRssi()) == null ? "" : Integer.toString(wifiManager.getConnectionInfo().getRssi());
            // The level is asked for on a scale of five steps, passed as the last argument to
            // NetworkUtils.getSignalLevel.
            String signal_quality = Integer.toString(NetworkUtils.getSignalLevel(wifiManager, wifiManager.getConnectionInfo().getRssi(), 5)) == null ? ""
                    : Integer.toString(NetworkUtils.getSignalLevel(wifiManager, wifiManager.getConnectionInfo().getRssi(), 5));

            tvSsid.setText(ssid);
            tvMac.setText(mac);
            tvBssid.setText(bssid);
            tvFrequency.setText(frequency);
            tvChannel.setText(channel);
            tvMaxSpeed.setText(max_speed);
            tvRssi.setText(rssi);
            tvSignalQuality.setText(signal_quality);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers Integer posts here on the main thread once onCreate has registered the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Integer code) {
        if (AppConstants.REQUEST_CODE_51.equals(code)) {
            // performClick first runs the iv_wlan_info branch of onViewClicked; for example, with
            // the panel hidden and getNetworkType returning 1, that refreshes the Wi-Fi values,
            // and the lines after it then force the Wi-Fi panel open and the cellular one closed
            // whatever the click did.
            ivWlanInfo.performClick();
            llWlanInfo.setVisibility(View.VISIBLE);
            ivWlanInfo.setImageResource(R.mipmap.arr_up_black);
            llNetworkInfo.setVisibility(View.GONE);
            ivNetInfo.setImageResource(R.mipmap.arr_down_black);
        } else if (AppConstants.REQUEST_CODE_52.equals(code)) {
            // Works like the Wi-Fi case: the click may register a listener, and the lines after it
            // force the cellular panel open and the Wi-Fi panel closed.
            ivNetInfo.performClick();
            llNetworkInfo.setVisibility(View.VISIBLE);
            ivNetInfo.setImageResource(R.mipmap.arr_up_black);
            llWlanInfo.setVisibility(View.GONE);
            ivWlanInfo.setImageResource(R.mipmap.arr_down_black);
        }
    }

    Unbinder unbinder;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_system_info);
        // Views must be bound before initialize runs, since every refresh step writes to them.
        unbinder = ButterKnife.bind(this);
        // Registration pairs with the unregister call in onDestroy; without it handleEvent
        // receives no events.
        EventBus.getDefault().register(this);

        context = this;

        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneStateListener != null) {
            // LISTEN_NONE stops signal callbacks, which would otherwise keep writing to views
            // after unbind.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, which matches the single permission requested by
        // showDeviceInfo.
        if (requestCode == 1) {
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                try {
                    String device_imei = telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId();
                    String device_imsi = telephonyManager.getSubscriberId() == null ? "" : telephonyManager.getSubscriberId();
                    tvDeviceNum.setText(device_imei);
                    tvImsi.setText(device_imsi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Receives signal-strength callbacks after startPhoneListening registers it, and on each one
     * refreshes networkInfo and cellInfo before writing the cellular views.
     */
    class PhoneStateHandler extends PhoneStateListener {

        /**
         * Fills networkInfo from the telephony manager and build constants, then writes the
         * country, network-code and operator-name views.
         */
        public void updateOperatorInfo() {
            networkInfo.operatorName = telephonyManager.getNetworkOperatorName() == null ? "" : telephonyManager.getNetworkOperatorName();
            networkInfo.operatorCode = telephonyManager.getNetworkOperator();
            // getNetworkOperator must hold at least three characters; a shorter or empty string
            // throws here, and the outer catch in onSignalStrengthsChanged ends this update.
            // Example: "12305" gives mcc = 123 and mnc = 5, because parseInt drops the leading zero.
            networkInfo.mcc = Integer.parseInt(networkInfo.operatorCode.substring(0, 3));
            networkInfo.mnc = Integer.parseInt(networkInfo.operatorCode.substring(3));
            // If parsing above throws, these later fields and the views below are not updated
            // during this callback.
            networkInfo.dataState = telephonyManager.getDataState();

            // The subscriber lookup gets its own catch so that a refused read leaves subscriberId
            // unchanged instead of ending the whole update.
            try {
                networkInfo.subscriberId = telephonyManager.getSubscriberId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            networkInfo.osVersion = Build.VERSION.RELEASE;
            networkInfo.deviceModel = Build.MODEL;
            networkInfo.networkType = telephonyManager.getNetworkType();
            networkInfo.sdkVersion = Build.VERSION.SDK_INT;

            if (networkInfo.subscriberId != null) {
                try {

                    // The country code is always the first three IMSI digits and the network code
                    // the next two or three, as the SIM operator's length shows, e.g.
                    // "123450000000000" gives "123" and "45". An IMSI too short for both codes
                    // throws, which is caught, and both views keep their old text.
                    String country_code = (networkInfo.subscriberId.substring(0, 3) == null ? "" : networkInfo.subscriberId.substring(0, 3));
                    int network_code_end = telephonyManager.getSimOperator() != null && telephonyManager.getSimOperator().length() > 5 ? 6 : 5;
                    String network_code = (networkInfo.subscriberId.substring(3, network_code_end) == null ? "" : networkInfo.subscriberId.substring(3, network_code_end));
                    tvCountryCode.setText(country_code);
                    tvNetworkCode.setText(network_code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // The repeated null test in the next line cannot change the result here, because
                // this branch runs only for a non-null name.
                if (telephonyManager != null && telephonyManager.getNetworkOperatorName() != null) {
                    String mobile_network_name = telephonyManager.getNetworkOperatorName() == null ? "" : telephonyManager.getNetworkOperatorName();
                    tvMobileNetworkName.setText(mobile_network_name);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the first entry of getAllCellInfo is read; an empty list makes get(0) throw, and
         * that exception, like a null list, falls back to updateCellLocation.
         */
        public void updateCellInfo() {
            try {
                List<CellInfo> cellInfos;
                // Without fine location this returns at once, leaving every cellInfo field as it
                // was and skipping the fallback as well.
                if (ContextCompat.checkSelfPermission(SystemInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                cellInfos = telephonyManager.getAllCellInfo();
                if (cellInfos != null) {
                    CellInfo ci = cellInfos.get(0);
                    // hasCell = 1 marks values taken from getAllCellInfo; updateCellLocation sets 0 for
                    // the legacy path.
                    cellInfo.hasCell = 1;
                    // Cell types other than GSM, WCDMA and LTE still set hasCell to 1 but leave
                    // the identity and signal fields unchanged.
                    if (ci instanceof CellInfoGsm) {
                        CellInfoGsm gsm = (CellInfoGsm) ci;
                        cellInfo.cellId = gsm.getCellIdentity().getCid();
                        cellInfo.dbm = gsm.getCellSignalStrength().getDbm();
                        cellInfo.asuLevel = gsm.getCellSignalStrength().getAsuLevel();
                        cellInfo.lac = gsm.getCellIdentity().getLac();
                        // radioType uses TelephonyManager network type numbering: 16 is GSM, 3 is UMTS and
                        // 13 is LTE.
                        cellInfo.radioType = TelephonyManager.NETWORK_TYPE_GSM;
                    } else if (ci instanceof CellInfoWcdma) {
                        CellInfoWcdma wcdma = (CellInfoWcdma) ci;
                        cellInfo.cellId = wcdma.getCellIdentity().getCid();
                        cellInfo.psc = wcdma.getCellIdentity().getPsc();
                        cellInfo.lac = wcdma.getCellIdentity().getLac();
                        cellInfo.dbm = wcdma.getCellSignalStrength().getDbm();
                        cellInfo.asuLevel = wcdma.getCellSignalStrength().getAsuLevel();
                        cellInfo.radioType = TelephonyManager.NETWORK_TYPE_UMTS;
                    } else if (ci instanceof CellInfoLte) {    // 当前使用的是4G网络
                        CellInfoLte lte = (CellInfoLte) ci;
                        cellInfo.cellId = lte.getCellIdentity().getCi();
                        cellInfo.pci = lte.getCellIdentity().getPci();
                        cellInfo.tac = lte.getCellIdentity().getTac();
                        cellInfo.dbm = lte.getCellSignalStrength().getDbm();
                        cellInfo.asuLevel = lte.getCellSignalStrength().getAsuLevel();
                        cellInfo.radioType = TelephonyManager.NETWORK_TYPE_LTE;
                    }
                } else {
                    updateCellLocation();
                }
            } catch (Exception e) {
                updateCellLocation();
            }
        }

        /**
         * Reads the older single-cell location API, used when the cell list is unavailable.
         */
        void updateCellLocation() {
            try {

                if (ContextCompat.checkSelfPermission(SystemInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // LAC goes into tac, the field the LTE branch prints as TAC.
                GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                cellInfo.cellId = gsmCellLocation.getCid();
                cellInfo.tac = gsmCellLocation.getLac();
                cellInfo.psc = gsmCellLocation.getPsc();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cellInfo.hasCell = 0;
            cellInfo.networkType = networkInfo.networkType;
        }

        /**
         * Updates the views directly on each call; the outer catch makes any failure end only the
         * current update.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            Logger.d("SystemInfoActivity  signalStrength==" + signalStrength);
            try {
                // Order matters: updateOperatorInfo sets networkInfo.networkType, which the LTE/GSM/SCDMA
                // branches below test, and updateCellInfo fills cellInfo.cellId, pci and tac, which the LTE
                // branch prints.
                updateOperatorInfo();
                updateCellInfo();
                // On API 29 and above, the views are first filled from the first typed
                // CellSignalStrength; for NR the network type label is also set here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String rssi = "";
                    String rsrp = "";
                    String rsrq = "";
                    String sinr = "";
                    String cqi = "";

                    List<CellSignalStrength> signalStrengths = signalStrength.getCellSignalStrengths();
                    if (signalStrengths != null && signalStrengths.size() > 0) {

                        if (signalStrengths.get(0) instanceof CellSignalStrengthLte) {
                            CellSignalStrengthLte newSignalStrengthLte = (CellSignalStrengthLte) signalStrength.getCellSignalStrengths().get(0);
                            rssi = String.valueOf(newSignalStrengthLte.getRssi());
                            rsrp = String.valueOf(newSignalStrengthLte.getRsrp());
                            rsrq = String.valueOf(newSignalStrengthLte.getRsrq());
                            sinr = String.valueOf(newSignalStrengthLte.getRssnr());
                            cqi = String.valueOf(newSignalStrengthLte.getCqi());
                        }
                        if (signalStrengths.get(0) instanceof CellSignalStrengthNr) {
                            tvMobileNetworkType.setText("NR");
                            CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) signalStrength.getCellSignalStrengths().get(0);
                            rssi = "";
                            rsrp = String.valueOf(cellSignalStrengthNr.getSsRsrp());
                            rsrq = String.valueOf(cellSignalStrengthNr.getSsRsrq());
                            // SINR values above 100 are shown as empty text rather than as a
                            // number.
                            sinr = String.valueOf((cellSignalStrengthNr.getSsSinr() > 100) ? "" : cellSignalStrengthNr.getSsSinr());
                            cqi = "";
                        }

                        tvLteRssi.setText(rssi);
                        tvLteRsrp.setText(rsrp);
                        tvLteRsrq.setText(rsrq);
                        // CI, PCI and TAC are cleared here; when networkInfo.networkType is LTE,
                        // the branch below writes them again from cellInfo.
                        tvLteCi.setText("");
                        tvLteSnr.setText(sinr);
                        tvLtePci.setText("");
                        tvLteCqi.setText(cqi);
                        tvLteTac.setText("");

                    }


                }

                // This LTE branch runs after the API 29 block, so on newer devices its values
                // replace those written above, but only if every reflective call succeeds.
                if (networkInfo.networkType == TelephonyManager.NETWORK_TYPE_LTE) {//LTE
                    tvMobileNetworkType.setText("LTE");
                    try {
                        // Each value is looked up by method name through reflection and cast to
                        // Integer; a missing method throws, the inner catch prints it, and all
                        // eight views keep their previous text because the setText calls come
                        // after every lookup.
                        cellInfo.lteSignal = (Integer) signalStrength.getClass().getMethod("getLteSignalStrength").invoke(signalStrength);
                        cellInfo.dbm = (Integer) signalStrength.getClass().getMethod("getLteRsrp").invoke(signalStrength);
                        cellInfo.rsrq = (Integer) signalStrength.getClass().getMethod("getLteRsrq").invoke(signalStrength);
                        cellInfo.rssnr = (Integer) signalStrength.getClass().getMethod("getLteRssnr").invoke(signalStrength);
                        cellInfo.cqi = (Integer) signalStrength.getClass().getMethod("getLteCqi").invoke(signalStrength);
                        String lte_rssi = Integer.toString(cellInfo.lteSignal) == null ? "" : Integer.toString(cellInfo.lteSignal);
                        String lte_rsrp = Integer.toString(cellInfo.dbm) == null ? "" : Integer.toString(cellInfo.dbm);
                        String lte_rsrq = Integer.toString(cellInfo.rsrq) == null ? "" : Integer.toString(cellInfo.rsrq);
                        String lte_ci = Integer.toString(cellInfo.cellId) == null ? "" : Integer.toString(cellInfo.cellId);
                        String lte_snr = Integer.toString(cellInfo.rssnr) == null ? "" : Integer.toString(cellInfo.rssnr);
                        String lte_pci = Integer.toString(cellInfo.pci) == null ? "" : Integer.toString(cellInfo.pci);
                        String lte_cqi = Integer.toString(cellInfo.cqi) == null ? "" : Integer.toString(cellInfo.cqi);
                        String lte_tac = Integer.toString(cellInfo.tac) == null ? "" : Integer.toString(cellInfo.tac);

                        tvLteRssi.setText(lte_rssi);
                        tvLteRsrp.setText(lte_rsrp);
                        tvLteRsrq.setText(lte_rsrq);
                        tvLteCi.setText(lte_ci);
                        tvLteSnr.setText(lte_snr);
                        tvLtePci.setText(lte_pci);
                        tvLteCqi.setText(lte_cqi);
                        tvLteTac.setText(lte_tac);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (networkInfo.networkType == TelephonyManager.NETWORK_TYPE_GSM) { //GSM
                    tvMobileNetworkType.setText("GSM");
                    try {
                        cellInfo.lteSignal = signalStrength.getGsmSignalStrength();
                        cellInfo.dbm = (Integer) signalStrength.getClass().getMethod("getGsmDbm").invoke(signalStrength);
                        cellInfo.asuLevel = (Integer) signalStrength.getClass().getMethod("getAsuLevel").invoke(signalStrength);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (networkInfo.networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {//SCDMA
                    tvMobileNetworkType.setText("SCDMA");
                    try {
                        cellInfo.lteSignal = (Integer) signalStrength.getClass().getMethod("getTdScdmaLevel").invoke(signalStrength);
                        cellInfo.dbm = (Integer) signalStrength.getClass().getMethod("getTdScdmaDbm").invoke(signalStrength);
                        cellInfo.asuLevel = (Integer) signalStrength.getClass().getMethod("getAsuLevel").invoke(signalStrength);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each header arrow toggles its panel; the network and Wi-Fi panels open only when the current
     * connection type matches them, so a click on the wrong type does nothing.
     */
    @OnClick({R.id.iv_net_info, R.id.iv_device_info, R.id.iv_wlan_info, R.id.iv_position_info, R.id.iv_map, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_net_info:
                if (llNetworkInfo.getVisibility() == View.VISIBLE) {
                    llNetworkInfo.setVisibility(View.GONE);
                    ivNetInfo.setImageResource(R.mipmap.arr_down_black);
                } else {
                    if (SystemUtils.getNetworkType(context) == 0) { //电话网络
                        // Registers a listener only when none has been registered, so reopening
                        // the panel keeps showing values from the listener that is already
                        // running.
                        if (!phoneListenerRegistered) {
                            startPhoneListening();
                        }
                        llNetworkInfo.setVisibility(View.VISIBLE);
                        ivNetInfo.setImageResource(R.mipmap.arr_up_black);
                    }

                }
                break;
            case R.id.iv_device_info:
                if (llDeviceInfo.getVisibility() == View.VISIBLE) {
                    llDeviceInfo.setVisibility(View.GONE);
                    ivDeviceInfo.setImageResource(R.mipmap.arr_down_black);
                } else {
                    llDeviceInfo.setVisibility(View.VISIBLE);
                    ivDeviceInfo.setImageResource(R.mipmap.arr_up_black);
                }
                break;
            case R.id.iv_wlan_info:
                if (llWlanInfo.getVisibility() == View.VISIBLE) {
                    llWlanInfo.setVisibility(View.GONE);
                    ivWlanInfo.setImageResource(R.mipmap.arr_down_black);
                } else {
                    if (SystemUtils.getNetworkType(context) == 1) {//无线网络
                        // The Wi-Fi values are read again on every expand, so reopening the panel
                        // shows current data.
                        showWifiInfo();
                        llWlanInfo.setVisibility(View.VISIBLE);
                        ivWlanInfo.setImageResource(R.mipmap.arr_up_black);
                    }
                }
                break;
            case R.id.iv_position_info:
                if (llPositionInfo.getVisibility() == View.VISIBLE) {
                    llPositionInfo.setVisibility(View.GONE);
                    ivPositionInfo.setImageResource(R.mipmap.arr_down_black);
                } else {
                    llPositionInfo.setVisibility(View.VISIBLE);
                    ivPositionInfo.setImageResource(R.mipmap.arr_up_black);
                }
                break;
            case R.id.iv_map:
                // Toggles the same position panel as iv_position_info but changes only its own
                // arrow, so the two arrows can end up showing different states.
                if (llPositionInfo.getVisibility() == View.VISIBLE) {
                    llPositionInfo.setVisibility(View.GONE);
                    ivMap.setImageResource(R.mipmap.arr_down_black);
                } else {
                    llPositionInfo.setVisibility(View.VISIBLE);
                    ivMap.setImageResource(R.mipmap.arr_up_black);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * refreshNetworkState calls this as its last step; the body is empty, so the call has no
     * effect.
     */
    public void onNetworkRefreshed() {

    }
}
