/*
 * Shows the phone's device, Wi-Fi, mobile network and cell details in collapsible sections, where
 * an arrow icon turns down when a section is open and right when it is closed. On every resume,
 * updateNetworkState looks up the telephony and Wi-Fi services. Depending on
 * SystemUtils.getNetworkType, it either opens the Wi-Fi section, or starts a signal-strength
 * listener and opens the mobile section, and it then refreshes the device details. On each signal
 * change the inner CellStateListener fills the shared phoneInfo and cellInfo objects and writes
 * the LTE values to the views. READ_PHONE_STATE is requested at most once, and its result fills
 * the device number and IMSI texts. onDestroyView stops the listener before unbinding the views.
 */
package com.raldenia.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldenia.R;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.permission.SystemUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemInfoFragment extends Fragment {
    @BindView(R.id.iv_wlan_info)
    ImageView ivWlanInfo;
    @BindView(R.id.ll_wlan_info)
    LinearLayout llWlanInfo;
    @BindView(R.id.iv_device_info)
    ImageView ivDeviceInfo;
    @BindView(R.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R.id.iv_position_info)
    ImageView ivPositionInfo;
    @BindView(R.id.ll_position_info)
    LinearLayout llPositionInfo;
    @BindView(R.id.iv_net_info)
    ImageView ivNetInfo;
    @BindView(R.id.ll_network_info)
    LinearLayout llNetworkInfo;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    Unbinder unbinder;
    /**
     * Assigned in updateNetworkState, so it stays null until the first onResume; the listener and
     * the permission request path both run only after that assignment.
     */
    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    /**
     * Both objects are replaced each time startCellListening runs, and the listener writes into
     * whichever instances the fields hold when its callback fires.
     */
    public PhoneInfo phoneInfo;
    public CellData cellInfo;
    private CellStateListener stateListener;
    private Context  context;
    /**
     * Set true by startCellListening and false by onDestroyView; onViewClicked checks it before
     * starting a listener. Comparing this Boolean with == false unboxes it, which works because it
     * is only ever set to true or false.
     */
    private Boolean listening = false;
    /**
     * Keeps the permission dialog to at most one request per fragment instance, since
     * updateDeviceInfo runs on every resume; onDestroyView does not reset it.
     */
    private boolean phoneStateRequested = false;
    @BindView(R.id.tv_system_type)
    TextView tvSystemType;
    @BindView(R.id.tv_kernel_version)
    TextView tvKernelVersion;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_device_ip)
    TextView tvDeviceIp;
    @BindView(R.id.tv_device_type_num)
    TextView tvDeviceTypeNum;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.tv_imsi)
    TextView tvImsi;
    @BindView(R.id.tv_position_msg)
    TextView tvPositionMsg;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_satellite_num)
    TextView tvSatelliteNum;
    @BindView(R.id.tv_ssid)
    TextView tvSsid;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_bssid)
    TextView tvBssid;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_max_speed)
    TextView tvMaxSpeed;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_rssi)
    TextView tvRssi;
    @BindView(R.id.tv_signal_quality)
    TextView tvSignalQuality;
    @BindView(R.id.tv_mobile_network_name)
    TextView tvMobileNetworkName;
    @BindView(R.id.tv_mobile_network_type)
    TextView tvMobileNetworkType;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_network_code)
    TextView tvNetworkCode;
    @BindView(R.id.tv_lte_rssi)
    TextView tvLteRssi;
    @BindView(R.id.tv_lte_rsrp)
    TextView tvLteRsrp;
    @BindView(R.id.tv_lte_snr)
    TextView tvLteSnr;
    @BindView(R.id.tv_lte_rsrq)
    TextView tvLteRsrq;
    @BindView(R.id.tv_lte_ci)
    TextView tvLteCi;
    @BindView(R.id.tv_lte_cqi)
    TextView tvLteCqi;
    @BindView(R.id.tv_lte_pci)
    TextView tvLtePci;
    @BindView(R.id.tv_lte_tac)
    TextView tvLteTac;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_system_info, container, false);
        // Binding has to happen before any other method touches the views.
        unbinder = ButterKnife.bind(this, view);
        // Kept so that SystemUtils.getNetworkType can be called from the resume and click
        // handlers; it holds the hosting activity.
        context = getActivity();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stateListener != null) {
            // Listening with LISTEN_NONE unregisters the listener before unbind clears the view
            // fields, so a later signal callback cannot write to them.
            telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE);
            stateListener = null;
        }
        // Resetting the flag lets a tap on the network arrow start a new listener after the view
        // is created again.
        listening = false;
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        Log.i("test","onPause ........in");
        // The onPaused hook runs before the superclass's own pause handling.
        onPaused();
        super.onPause();
    }

    public void onPaused(){

    }

    @Override
    // 获取权限的请求结果
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in updateDeviceInfo, and only one permission is
        // requested, so grantResults[0] holds its result. An empty array, which the system gives
        // for a cancelled request, skips the update.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Exceptions from the telephony getters are printed, and the two texts keep their
                // old values.
                try {
                    tvDeviceNum.setText(telephonyManager.getDeviceId()); //设置设备标识码
                    tvImsi.setText(telephonyManager.getSubscriberId()); //设置国际移动用户识别码
                }catch (Exception e){
                    e.printStackTrace();
                }//end try
            }
        }
    }



    @Override
    public void onResume() {
        Log.i("test","onResume ........in");
        // Runs on every resume, so the network, Wi-Fi and device details are refreshed whenever
        // the fragment returns to the front, and the cell listener is registered again on the
        // mobile path.
        updateNetworkState();
        super.onResume();
    }

    /**
     * 根据网络情况更新网络相关显示
     */
    public void updateNetworkState(){
        // Both services are looked up again on each call; the Wi-Fi manager is taken from the
        // application context rather than from the activity.
        telephonyManager=(TelephonyManager)getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getNetworkType is evaluated up to twice. A result of 1 refreshes and opens the Wi-Fi
        // section and closes the mobile one; 0 starts the cell listener and opens the mobile
        // section instead; any other value closes both. This method never leaves the two sections
        // open together.
        if (SystemUtils.getNetworkType(context) == 1) {
            updateWifiInfo();
            ivNetInfo.setImageResource(R.mipmap.right);
            llNetworkInfo.setVisibility(View.GONE);
            ivWlanInfo.setImageResource(R.mipmap.down);
            llWlanInfo.setVisibility(View.VISIBLE);
        } else if (SystemUtils.getNetworkType(context) == 0) {
            startCellListening();
            ivWlanInfo.setImageResource(R.mipmap.right);
            llWlanInfo.setVisibility(View.GONE);
            ivNetInfo.setImageResource(R.mipmap.down);
            llNetworkInfo.setVisibility(View.VISIBLE);
        } else {
            //no
            ivNetInfo.setImageResource(R.mipmap.right);
            llNetworkInfo.setVisibility(View.GONE);
            ivWlanInfo.setImageResource(R.mipmap.right);
            llWlanInfo.setVisibility(View.GONE);
        }
        // Device details are refreshed on all three paths, and afterNetworkUpdate runs last as a
        // hook.
        updateDeviceInfo();
        afterNetworkUpdate();
    }

    /**
     * 更新设备信息
     */
    public void updateDeviceInfo() {
        tvKernelVersion.setText(SystemUtils.getKernelVersion());
        tvSystemType.setText(android.os.Build.VERSION.RELEASE);
        tvManufacturer.setText(Build.MANUFACTURER);
        tvDeviceIp.setText(NetworkUtils.getIpAddress2(getActivity()));
        tvDeviceTypeNum.setText(android.os.Build.MODEL);
        // Without READ_PHONE_STATE, the device number and IMSI are not read here; the answer to
        // the request comes back through onRequestPermissionsResult with code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // After the first request, later resumes without the permission leave both texts as
            // they are instead of asking again.
            if (!phoneStateRequested) {
                phoneStateRequested = true;
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }else {
            // When the permission is already granted, both values are read straight from the
            // telephony manager on every call.
            tvDeviceNum.setText(telephonyManager.getDeviceId()); //设置设备标识码
            Log.i("SystemInfoFragment", "tvImsi updated");
            tvImsi.setText(telephonyManager.getSubscriberId()); //设置国际移动用户识别码
        }//end if
    }

    /**
     * 启动基站信息监听
     */
    public void startCellListening(){
        // The flag only guards the call from onViewClicked. updateNetworkState calls this method
        // on every resume, and each call drops the previous listener, registers a new one and
        // replaces cellInfo and phoneInfo.
        if(listening == false){
            listening = true;
        }
        // New holders mean that values collected by an earlier listener do not carry over to the
        // new one.
        cellInfo = new CellData();
        phoneInfo = new PhoneInfo();
        // The old listener is unregistered first, so at most one listener is registered at a time.
        if (stateListener != null) {
            telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE);
        }
        stateListener = new CellStateListener();
        // Only signal-strength changes are requested, so all phone and cell details are refreshed
        // from onSignalStrengthsChanged.
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * 基站信息监听类
     */
    class CellStateListener extends PhoneStateListener {
        /**
         * Refreshes phoneInfo from the telephony manager and the build constants, and writes the
         * country code, network code and operator name texts. It must run before updateCellInfo
         * and the network-type branches, because it sets the phoneInfo.networkType they read.
         */
        public void updatePhoneInfo(){
            phoneInfo.operatorName = telephonyManager.getNetworkOperatorName();
            phoneInfo.operatorCode = telephonyManager.getNetworkOperator();
            // The operator code is MCC followed by MNC: the first three characters give mcc, the
            // rest give mnc, e.g. "46001" gives mcc 460 and mnc 1. A code too short to parse
            // throws, which is caught, and mcc and mnc keep their previous values.
            try {
                phoneInfo.mcc = Integer.parseInt(phoneInfo.operatorCode.substring(0,3));
                phoneInfo.mnc =Integer.parseInt(phoneInfo.operatorCode.substring(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
            phoneInfo.dataState = telephonyManager.getDataState();
            // Reading the subscriber ID can throw without the phone-state permission. The
            // exception is printed and subscriberId keeps its old value, which is null for a fresh
            // PhoneInfo, so the code texts below are skipped.
            try {
                phoneInfo.subscriberId = telephonyManager.getSubscriberId();

            } catch (Exception e) {
                e.printStackTrace();
            }

            phoneInfo.osVersion = Build.VERSION.RELEASE;
            phoneInfo.deviceModel = Build.MODEL;
            phoneInfo.networkType = telephonyManager.getNetworkType();
            phoneInfo.sdkVersion= Build.VERSION.SDK_INT;

            if(phoneInfo.subscriberId != null){
                try {
                    // The subscriber ID is split into a 3-digit country code and a 2- or 3-digit
                    // network code, as long as the SIM operator's code shows, e.g. "123456789"
                    // gives "123" and "45". An ID shorter than five characters throws, which is
                    // caught, and the texts keep their previous values.
                    tvCountryCode.setText(phoneInfo.subscriberId.substring(0,3));
                    tvNetworkCode.setText(phoneInfo.subscriberId.substring(3, telephonyManager.getSimOperator() != null && telephonyManager.getSimOperator().length() > 5 ? 6 : 5));
                }catch (Exception e){
                    e.printStackTrace();
                }//end try
            }//end if
            // A null operator name leaves the previous text in place.
            if(telephonyManager.getNetworkOperatorName() != null){
                tvMobileNetworkName.setText(telephonyManager.getNetworkOperatorName());
            }
        }

        /**
         * 更新基站信息
         */
        public void updateCellInfo(){
            // Only the first entry of getAllCellInfo is used. A null list falls back to
            // updateCellLocation, and so does any exception, including get(0) throwing on an empty
            // list.
            try {
                List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                if(cellInfoList != null){
                    CellInfo cellInfo1 = null;
                    cellInfo1 = cellInfoList.get(0);
                    // hasCell is set to 1 before the type check. A first entry of another type,
                    // such as CDMA, therefore keeps hasCell at 1 while cellId, dbm and the other
                    // fields keep their previous values.
                    cellInfo.hasCell = 1;
                    if(cellInfo1 instanceof  CellInfoGsm){
                        CellInfoGsm cellInfo2= (CellInfoGsm)cellInfo1;
                        // radioType uses the same numbers the listener compares networkType with,
                        // 16 for GSM and 13 for LTE, and 3 for WCDMA.
                        cellInfo.cellId = cellInfo2.getCellIdentity().getCid();
                        cellInfo.dbm = cellInfo2.getCellSignalStrength().getDbm();
                        cellInfo.asuLevel = cellInfo2.getCellSignalStrength().getAsuLevel();
                        cellInfo.lac = cellInfo2.getCellIdentity().getLac();
                        cellInfo.radioType= 16;
                    }else if(cellInfo1 instanceof CellInfoWcdma){
                        CellInfoWcdma cellInfo2 = (CellInfoWcdma) cellInfo1;
                        // WCDMA adds the primary scrambling code to the fields that GSM reads.
                        cellInfo.cellId = cellInfo2.getCellIdentity().getCid();
                        cellInfo.psc = cellInfo2.getCellIdentity().getPsc();
                        cellInfo.lac = cellInfo2.getCellIdentity().getLac();
                        cellInfo.dbm = cellInfo2.getCellSignalStrength().getDbm();
                        cellInfo.asuLevel = cellInfo2.getCellSignalStrength().getAsuLevel();
                        cellInfo.radioType=3;
                    }else if(cellInfo1 instanceof CellInfoLte){
                        CellInfoLte cellInfo2 = (CellInfoLte) cellInfo1;
                        // LTE records the cell identity, physical cell ID and tracking area code,
                        // which feed the tvLteCi, tvLtePci and tvLteTac texts; lac is left
                        // unchanged.
                        cellInfo.cellId = cellInfo2.getCellIdentity().getCi();
                        cellInfo.pci = cellInfo2.getCellIdentity().getPci();
                        cellInfo.tac = cellInfo2.getCellIdentity().getTac();
                        cellInfo.dbm = cellInfo2.getCellSignalStrength().getDbm();
                        cellInfo.asuLevel = cellInfo2.getCellSignalStrength().getAsuLevel();
                        cellInfo.radioType=13;
                    }//end if
                }else{
                    updateCellLocation();
                }//end if
            }catch (Exception e){
                updateCellLocation();
            }//end try

        }

        void updateCellLocation(){
            // Used when no cell list is available. A null cell location, or one that is not a
            // GsmCellLocation, makes the cast or the getter throw; this is caught, and the IDs
            // keep their old values.
            try {
                // 获取GsmCellLocation配置信息
                GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager
                        .getCellLocation();
                cellInfo.cellId = gsmCellLocation.getCid();
                // The location area code goes into tac, the field that the LTE display shows.
                cellInfo.tac = gsmCellLocation.getLac();
                cellInfo.psc = gsmCellLocation.getPsc();
            } catch (Exception e) {
                e.printStackTrace();
            }//end try

            // hasCell 0 marks data from this fallback whether or not the cast succeeded, and
            // networkType is copied from phoneInfo, which updatePhoneInfo has just set.
            cellInfo.hasCell = 0;
            cellInfo.networkType = phoneInfo.networkType;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Phone info is refreshed before the cell info and the branch below, because both read
            // phoneInfo.networkType.
            updatePhoneInfo();
            updateCellInfo();
            // The branch follows the network type: 13 is shown as LTE, 16 as GSM and 17 as SCDMA;
            // any other type leaves the type text unchanged.
            if(phoneInfo.networkType == 13){
                tvMobileNetworkType.setText("LTE");
                // The LTE getters are called by name through reflection. A missing method, or a
                // null result that cannot unbox to int, throws; the exception is printed, the
                // remaining getters and all eight setText calls in this block are skipped, and the
                // texts keep their old values. The RSRP value overwrites the dbm taken from the
                // cell list.
                try {
                    // 4G lteSignalStrength get
                    cellInfo.lteSignal = (Integer) signalStrength.getClass().getMethod("getLteSignalStrength").invoke(signalStrength);
                    // 4G lte rsrp get
                    cellInfo.dbm = (Integer) signalStrength.getClass().getMethod("getLteRsrp").invoke(signalStrength);
                    // 4G lte rsrq get
                    cellInfo.rsrq = (Integer) signalStrength.getClass().getMethod("getLteRsrq").invoke(signalStrength);
                    // 4G lte rssnr get
                    cellInfo.rssnr = (Integer) signalStrength.getClass().getMethod("getLteRssnr").invoke(signalStrength);
                    // 4G lte cqi get
                    cellInfo.cqi = (Integer) signalStrength.getClass().getMethod("getLteCqi").invoke(signalStrength);
                    // The LTE texts combine the values just read with the cellId, pci and tac set
                    // by updateCellInfo or updateCellLocation; a tac from the fallback holds the
                    // GSM location area code.
                    tvLteRssi.setText(Integer.toString(cellInfo.lteSignal));
                    tvLteRsrp.setText(Integer.toString(cellInfo.dbm));
                    tvLteRsrq.setText(Integer.toString(cellInfo.rsrq));
                    tvLteCi.setText(Integer.toString(cellInfo.cellId));
                    tvLteSnr.setText(Integer.toString(cellInfo.rssnr));
                    tvLtePci.setText(Integer.toString(cellInfo.pci));
                    tvLteCqi.setText(Integer.toString(cellInfo.cqi));
                    tvLteTac.setText(Integer.toString(cellInfo.tac));
                }catch (Exception e){
                    e.printStackTrace();
                }//end try
            }else if(phoneInfo.networkType == 16){
                tvMobileNetworkType.setText("GSM");
                // The GSM and SCDMA branches only store their readings in cellInfo and set no
                // signal text; the GSM strength goes into the lteSignal field.
                try {
                    // 2g getGsmSignalStrength
                    cellInfo.lteSignal = signalStrength.getGsmSignalStrength();
                    // 2g dbm get
                    cellInfo.dbm = (Integer) signalStrength.getClass().getMethod("getGsmDbm").invoke(signalStrength);
                    // asu level get
                    cellInfo.asuLevel = (Integer) signalStrength.getClass().getMethod("getAsuLevel").invoke(signalStrength);
                } catch (Exception e) {
                    e.printStackTrace();
                }//end try

            }//end if
            else if(phoneInfo.networkType == 17){
                tvMobileNetworkType.setText("SCDMA");
                // As in the GSM branch, the TD-SCDMA level is stored in lteSignal, and a failed
                // reflective call leaves the remaining fields unchanged.
                try {
                    //3g
                    // TD-SCDMA level get
                    cellInfo.lteSignal = (Integer) signalStrength.getClass().getMethod("getTdScdmaLevel").invoke(signalStrength);
                    // TD-SCDMA dbm get
                    cellInfo.dbm = (Integer) signalStrength.getClass().getMethod("getTdScdmaDbm").invoke(signalStrength);
                    // asu level get
                    cellInfo.asuLevel = (Integer) signalStrength.getClass().getMethod("getAsuLevel").invoke(signalStrength);
                } catch (Exception e) {
                    e.printStackTrace();
                }//end try
            }//end if
        }//end of onSignalStrengthsChanged method
    }

    /**
     * 更新WiFi信息
     */
    public void updateWifiInfo(){

        // getConnectionInfo is called again for each field. Frequency is in MHz, link speed in
        // Mbps and RSSI in dBm, each written as a plain number.
        tvSsid.setText(wifiManager.getConnectionInfo().getSSID());
        tvMac.setText(NetworkUtils.getMacAddress());
        tvBssid.setText(wifiManager.getConnectionInfo().getBSSID());
        tvFrequency.setText(Integer.toString(wifiManager.getConnectionInfo().getFrequency()));
        tvChannel.setText(Integer.toString(NetworkUtils.getWifiChannel(getActivity())));
        tvMaxSpeed.setText(Integer.toString(wifiManager.getConnectionInfo().getLinkSpeed()));
        tvRssi.setText(Integer.toString(wifiManager.getConnectionInfo().getRssi()));
        tvSignalQuality.setText(Integer.toString(NetworkUtils.getSignalLevel(wifiManager,wifiManager.getConnectionInfo().getRssi(),5)));
    }

public void afterNetworkUpdate(){

}

    /**
     * 事件总线事件处理：
     * 根据事件展开WLAN信息或移动网络信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Integer requestCode) {
        // Runs on the main thread, so it can change the views directly. The constant's equals is
        // called with requestCode, so a null event matches neither branch. performClick first runs
        // onViewClicked for that arrow, which toggles the section and may refresh Wi-Fi info or
        // start cell listening; the following lines then force the chosen section open and the
        // other closed. For example, if Wi-Fi is already open, the click closes it and the next
        // line reopens it.
        if (AppConstants.REQUEST_CODE_51.equals(requestCode)) {
            ivWlanInfo.performClick();
            llWlanInfo.setVisibility(View.VISIBLE);
            ivWlanInfo.setImageResource(R.mipmap.down);
            llNetworkInfo.setVisibility(View.GONE);
            ivNetInfo.setImageResource(R.mipmap.right);
        } else if (AppConstants.REQUEST_CODE_52.equals(requestCode)) {
            ivNetInfo.performClick();
            llNetworkInfo.setVisibility(View.VISIBLE);
            ivNetInfo.setImageResource(R.mipmap.down);
            llWlanInfo.setVisibility(View.GONE);
            ivWlanInfo.setImageResource(R.mipmap.right);
        }

    }

    /**
     * 展开或收起各信息栏
     */
    @OnClick({R.id.iv_net_info, R.id.iv_device_info, R.id.iv_wlan_info, R.id.iv_position_info, R.id.iv_map})
    public void onViewClicked(View view) {
        // Each arrow toggles its section: an open section is closed and its arrow set to right;
        // otherwise the section is opened and its arrow set to down.
        switch (view.getId()) {
            case R.id.iv_device_info:
                if (llDeviceInfo.getVisibility() == View.VISIBLE) {
                    llDeviceInfo.setVisibility(View.GONE);
                    ivDeviceInfo.setImageResource(R.mipmap.right);
                    break;
                }
                llDeviceInfo.setVisibility(View.VISIBLE);
                ivDeviceInfo.setImageResource(R.mipmap.down);
                break;
            // iv_map toggles the same position section as iv_position_info but only changes its
            // own icon, so the two icons can show different states.
            case R.id.iv_map:
                if (llPositionInfo.getVisibility() == View.VISIBLE) {
                    llPositionInfo.setVisibility(View.GONE);
                    ivMap.setImageResource(R.mipmap.right);
                    break;
                }
                llPositionInfo.setVisibility(View.VISIBLE);
                ivMap.setImageResource(R.mipmap.down);
                break;
            case R.id.iv_net_info:
                if (llNetworkInfo.getVisibility() == View.VISIBLE) {
                    llNetworkInfo.setVisibility(View.GONE);
                    ivNetInfo.setImageResource(R.mipmap.right);
                    break;
                }
                // The mobile section opens only when getNetworkType returns 0, after a listener is
                // started if none is running; with any other value the tap does nothing.
                if (SystemUtils.getNetworkType(context) == 0) {
                    if (listening == false) {
                        startCellListening();
                    }
                    llNetworkInfo.setVisibility(View.VISIBLE);
                    ivNetInfo.setImageResource(R.mipmap.down);
                }
                break;
            case R.id.iv_position_info:
                if (llPositionInfo.getVisibility() == View.VISIBLE) {
                    llPositionInfo.setVisibility(View.GONE);
                    ivPositionInfo.setImageResource(R.mipmap.right);
                    break;
                }
                llPositionInfo.setVisibility(View.VISIBLE);
                ivPositionInfo.setImageResource(R.mipmap.down);
                break;
            case R.id.iv_wlan_info:
                if (llWlanInfo.getVisibility() == View.VISIBLE) {
                    llWlanInfo.setVisibility(View.GONE);
                    ivWlanInfo.setImageResource(R.mipmap.right);
                    break;
                }
                // The Wi-Fi section opens only when getNetworkType returns 1, with its details
                // refreshed just before; otherwise the tap does nothing.
                if (SystemUtils.getNetworkType(context) == 1) {
                    updateWifiInfo();
                    llWlanInfo.setVisibility(View.VISIBLE);
                    ivWlanInfo.setImageResource(R.mipmap.down);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the operator and device values written by updatePhoneInfo; its networkType selects the
     * branch taken in onSignalStrengthsChanged.
     */
    class PhoneInfo {
        public String operatorName;		//Get the alphabetic name of current registered operator.
        public String operatorCode;		//Returns the MCC+MNC
        public int mcc;		//mobile country code. The combination of MCC (Mobile Country Code) and MNC (Mobile Network Code) is also called Home PLMN (HPLMN)
        public int mnc;         //mobile network code
        public int dataState;	//Returns a constant indicating the current data connection state
        public String deviceModel;
        public int networkType = 0;
        public String subscriberId;	//Returns the unique subscriber ID, for example, the IMSI for a GSM phone
        public String osVersion;
        public int sdkVersion;
    }

    /**
     * Holds one reading of the serving cell. hasCell is 1 when the fields came from getAllCellInfo
     * and 0 when they came from updateCellLocation; lteSignal also stores the GSM and TD-SCDMA
     * levels.
     */
    class CellData implements Cloneable{
        public int radioType=0;
        public int cellId;
        public int networkType;
        public int lac;     //位置区码（2G）
        public int tac;     //跟踪区域码（4G）
        public int psc;
        public int pci;
        public int dbm;
        public int asuLevel;
        public int hasCell; //用于判断是否有基站
        public int lteSignal;   //rssi
        public int rsrq;
        public int rssnr;
        public int cqi;

        @Override
        public Object clone(){
            CellData cellInfo_new = null;
            try{
                // CellData implements Cloneable, so Object.clone does not throw here and makes a
                // field-by-field copy; since every field is an int, the copy shares no state with
                // the original.
                cellInfo_new =(CellData)super.clone();
            }catch (CloneNotSupportedException e){
                e.printStackTrace();
            }
            return cellInfo_new;
        }

    }
}
