/*
 * Binding class for WifiFragment's views. ButterKnife.bind in WifiFragment.onCreateView locates
 * it, and its constructor looks up each required view in the inflated root and writes it into the
 * fragment's package-private fields. unbind reverses this by nulling every field, and it can run
 * only once.
 */
package com.raldenia.fragment.signaldetection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;
import com.raldenia.view.CurvesView;

public class WifiFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. It doubles as the flag that the bindings are still live.
     */
    private WifiFragment target;

    @UiThread
    public WifiFragment_ViewBinding(WifiFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type. The quoted field description is used in that error message.
        target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_tab_losedata_states, "field 'tvStates'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_brand, "field 'tvBrand'", TextView.class);
        target.tvPhoneIp = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_phone_ip, "field 'tvPhoneIp'", TextView.class);
        target.tvPhoneMac = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_phone_mac, "field 'tvPhoneMac'", TextView.class);
        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_name, "field 'tvWifiName'", TextView.class);
        target.tvWifiSignalIntensity = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_signal_intensity, "field 'tvWifiSignalIntensity'", TextView.class);
        target.tvWifiLinkSpeed = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_link_speed, "field 'tvWifiLinkSpeed'", TextView.class);
        target.tvWifiMhz = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_mhz, "field 'tvWifiMhz'", TextView.class);
        target.tvWifiChannel = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_channel, "field 'tvWifiChannel'", TextView.class);
        target.tvWifiIp = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_ip, "field 'tvWifiIp'", TextView.class);
        target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_mac, "field 'tvWifiMac'", TextView.class);
        target.tvDns = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_dns, "field 'tvDns'", TextView.class);
        target.tvMask = Utils.findRequiredViewAsType(source, R.id.tv_tab_wifi_mask, "field 'tvMask'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
        target.llWifiInfo = Utils.findRequiredViewAsType(source, R.id.ll_wifi_info, "field 'llWifiInfo'", LinearLayout.class);
        target.llWifiInfoDns = Utils.findRequiredViewAsType(source, R.id.ll_wifi_info_dns, "field 'llWifiInfoDns'", LinearLayout.class);
        target.tvNotWifi = Utils.findRequiredViewAsType(source, R.id.tv_not_wifi, "field 'tvNotWifi'", TextView.class);
        target.curveView = Utils.findRequiredViewAsType(source, R.id.channel_graph_horizontal_view, "field 'curveView'", CurvesView.class);
        target.llWifiNetworkStates = Utils.findRequiredViewAsType(source, R.id.ll_wifi_network_states, "field 'llWifiNetworkStates'", LinearLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.wifi_sv, "field 'sv'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiFragment target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later call fails the check above.
        this.target = null;

        // Nulling these lets the fragment drop its references to the destroyed view hierarchy.
        // WifiFragment must therefore null-check each field when code runs after onDestroyView.
        target.tvStates = null;
        target.tvBrand = null;
        target.tvPhoneIp = null;
        target.tvPhoneMac = null;
        target.tvWifiName = null;
        target.tvWifiSignalIntensity = null;
        target.tvWifiLinkSpeed = null;
        target.tvWifiMhz = null;
        target.tvWifiChannel = null;
        target.tvWifiIp = null;
        target.tvWifiMac = null;
        target.tvDns = null;
        target.tvMask = null;
        target.rvList = null;
        target.llWifiInfo = null;
        target.llWifiInfoDns = null;
        target.tvNotWifi = null;
        target.curveView = null;
        target.llWifiNetworkStates = null;
        target.sv = null;
    }
}
