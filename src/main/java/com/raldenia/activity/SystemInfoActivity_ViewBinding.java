/*
 * Binds an activity's views to its fields: the constructor finds each view by resource id inside a
 * given root view and assigns it to the matching field of the activity. Six image views also get
 * click listeners, and every one of them forwards to the activity's single onViewClicked handler.
 * Those six views are also stored here, so that unbind can later detach their listeners. Call
 * unbind at most once, after construction; it nulls every bound field, removes the six listeners
 * and drops the reference to the activity.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

/**
 * Implements ButterKnife's Unbinder contract, so the caller keeps this object only to call unbind
 * when the views are no longer needed.
 */
public class SystemInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind sets it to null, and that null is how a
     * second unbind call is detected and rejected.
     */
    private SystemInfoActivity target;

    /**
     * This and the next five View fields exist only so unbind can reach the clickable views and
     * remove their listeners; views that get no listener are not stored here.
     */
    private View viewNetInfo;

    private View viewDeviceInfo;

    private View viewWlanInfo;

    private View viewPositionInfo;

    private View viewBack;

    private View viewMap;

    /**
     * Every lookup is a required one, so an id missing from the layout under source, or a view of
     * the wrong class, makes the ButterKnife Utils call throw; the quoted description string is
     * used in that error message. Nothing is rolled back on failure, so fields assigned before the
     * throw stay set.
     */
    public SystemInfoActivity_ViewBinding(final SystemInfoActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, because those need both a field
        // assignment and a listener, unlike the plain lookups.
        View view;
        // The description mentions both the field and the method because a missing view here would
        // break the binding of both.
        view = Utils.findRequiredView(source, R.id.iv_net_info, "field 'ivNetInfo' and method 'onViewClicked'");
        target.ivNetInfo = Utils.castView(view, R.id.iv_net_info, "field 'ivNetInfo'", ImageView.class);
        viewNetInfo = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // its posted re-enable, so a rapid double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler receives the clicked view itself, which is the only thing that tells
                // apart the six views sharing this same handler.
                target.onViewClicked(v);
            }
        });
        // Finds the view and casts it in one call; no listener is attached, so unbind only has to
        // null the field.
        target.tvMobileNetworkType = Utils.findRequiredViewAsType(source, R.id.tv_mobile_network_type, "field 'tvMobileNetworkType'", TextView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        target.tvNetworkCode = Utils.findRequiredViewAsType(source, R.id.tv_network_code, "field 'tvNetworkCode'", TextView.class);
        target.tvMobileNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_network_name, "field 'tvMobileNetworkName'", TextView.class);
        target.tvLteRssi = Utils.findRequiredViewAsType(source, R.id.tv_lte_rssi, "field 'tvLteRssi'", TextView.class);
        target.tvLteRsrp = Utils.findRequiredViewAsType(source, R.id.tv_lte_rsrp, "field 'tvLteRsrp'", TextView.class);
        target.tvLteRsrq = Utils.findRequiredViewAsType(source, R.id.tv_lte_rsrq, "field 'tvLteRsrq'", TextView.class);
        target.tvLteCi = Utils.findRequiredViewAsType(source, R.id.tv_lte_ci, "field 'tvLteCi'", TextView.class);
        target.tvLtePci = Utils.findRequiredViewAsType(source, R.id.tv_lte_pci, "field 'tvLtePci'", TextView.class);
        target.tvLteTac = Utils.findRequiredViewAsType(source, R.id.tv_lte_tac, "field 'tvLteTac'", TextView.class);
        target.tvLteSnr = Utils.findRequiredViewAsType(source, R.id.tv_lte_snr, "field 'tvLteSnr'", TextView.class);
        // Container holding the network rows; it is bound like any other view and gets no
        // listener.
        target.llNetworkInfo = Utils.findRequiredViewAsType(source, R.id.ll_network_info, "field 'llNetworkInfo'", LinearLayout.class);
        // Same pattern as the network icon: look up the view, cast it, keep it for unbind and
        // route its clicks to the shared handler.
        view = Utils.findRequiredView(source, R.id.iv_device_info, "field 'ivDeviceInfo' and method 'onViewClicked'");
        target.ivDeviceInfo = Utils.castView(view, R.id.iv_device_info, "field 'ivDeviceInfo'", ImageView.class);
        viewDeviceInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKernelVersion = Utils.findRequiredViewAsType(source, R.id.tv_kernel_version, "field 'tvKernelVersion'", TextView.class);
        target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
        target.tvDeviceTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_device_type_num, "field 'tvDeviceTypeNum'", TextView.class);
        target.tvImsi = Utils.findRequiredViewAsType(source, R.id.tv_imsi, "field 'tvImsi'", TextView.class);
        target.tvSystemType = Utils.findRequiredViewAsType(source, R.id.tv_system_type, "field 'tvSystemType'", TextView.class);
        target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
        target.tvDeviceIp = Utils.findRequiredViewAsType(source, R.id.tv_device_ip, "field 'tvDeviceIp'", TextView.class);
        target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
        // Same pattern again, for the WLAN section icon.
        view = Utils.findRequiredView(source, R.id.iv_wlan_info, "field 'ivWlanInfo' and method 'onViewClicked'");
        target.ivWlanInfo = Utils.castView(view, R.id.iv_wlan_info, "field 'ivWlanInfo'", ImageView.class);
        viewWlanInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
        target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
        target.tvBssid = Utils.findRequiredViewAsType(source, R.id.tv_bssid, "field 'tvBssid'", TextView.class);
        target.tvRssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tvRssi'", TextView.class);
        target.tvSignalQuality = Utils.findRequiredViewAsType(source, R.id.tv_signal_quality, "field 'tvSignalQuality'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_max_speed, "field 'tvMaxSpeed'", TextView.class);
        target.llWlanInfo = Utils.findRequiredViewAsType(source, R.id.ll_wlan_info, "field 'llWlanInfo'", LinearLayout.class);
        // Same pattern again, for the position section icon.
        view = Utils.findRequiredView(source, R.id.iv_position_info, "field 'ivPositionInfo' and method 'onViewClicked'");
        target.ivPositionInfo = Utils.castView(view, R.id.iv_position_info, "field 'ivPositionInfo'", ImageView.class);
        viewPositionInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
        target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
        target.tvSatelliteNum = Utils.findRequiredViewAsType(source, R.id.tv_satellite_num, "field 'tvSatelliteNum'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.llPositionInfo = Utils.findRequiredViewAsType(source, R.id.ll_position_info, "field 'llPositionInfo'", LinearLayout.class);
        // Bound after the position group rather than with the other LTE fields; each lookup is
        // independent of the others, so the order of these calls does not change the result.
        target.tvLteCqi = Utils.findRequiredViewAsType(source, R.id.tv_lte_cqi, "field 'tvLteCqi'", TextView.class);
        target.tvPositionMsg = Utils.findRequiredViewAsType(source, R.id.tv_position_msg, "field 'tvPositionMsg'", TextView.class);
        // Back icon, wired to the same handler as the section icons.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last clickable view; its listener is removed in unbind together with the other five.
        view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
        target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
        viewMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared right away while the fields of the
        // activity are still reachable through the local.
        SystemInfoActivity target = this.target;
        // A second call finds target already null and throws, so unbind is not idempotent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before the nulling below marks the bindings as gone even if a later step
        // were to throw.
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so the view hierarchy
        // is not kept alive by the activity after unbind.
        target.ivNetInfo = null;
        target.tvMobileNetworkType = null;
        target.tvCountryCode = null;
        target.tvNetworkCode = null;
        target.tvMobileNetworkName = null;
        target.tvLteRssi = null;
        target.tvLteRsrp = null;
        target.tvLteRsrq = null;
        target.tvLteCi = null;
        target.tvLtePci = null;
        target.tvLteTac = null;
        target.tvLteSnr = null;
        target.llNetworkInfo = null;
        target.ivDeviceInfo = null;
        target.tvKernelVersion = null;
        target.tvDeviceNum = null;
        target.tvDeviceTypeNum = null;
        target.tvImsi = null;
        target.tvSystemType = null;
        target.tvManufacturer = null;
        target.tvDeviceIp = null;
        target.llDeviceInfo = null;
        target.ivWlanInfo = null;
        target.tvSsid = null;
        target.tvMac = null;
        target.tvBssid = null;
        target.tvRssi = null;
        target.tvSignalQuality = null;
        target.tvFrequency = null;
        target.tvChannel = null;
        target.tvMaxSpeed = null;
        target.llWlanInfo = null;
        target.ivPositionInfo = null;
        target.tvLongitude = null;
        target.tvLatitude = null;
        target.tvSatelliteNum = null;
        target.tvSpeed = null;
        target.tvDirection = null;
        target.tvHeight = null;
        target.tvAccuracy = null;
        target.tvSource = null;
        target.llPositionInfo = null;
        target.tvLteCqi = null;
        target.tvPositionMsg = null;
        target.ivBack = null;
        target.ivMap = null;

        // Each anonymous listener captured target, so leaving it on the view would keep the
        // activity reachable from the view; removing it breaks that link before the stored view
        // reference is dropped.
        viewNetInfo.setOnClickListener(null);
        viewNetInfo = null;
        viewDeviceInfo.setOnClickListener(null);
        viewDeviceInfo = null;
        viewWlanInfo.setOnClickListener(null);
        viewWlanInfo = null;
        viewPositionInfo.setOnClickListener(null);
        viewPositionInfo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        // Same removal for the map icon, the last of the six stored views; after this the object
        // holds no references and cannot be used again.
        viewMap.setOnClickListener(null);
        viewMap = null;
    }
}
