/*
 * Wires the views of SystemInfoFragment's layout into the fragment's fields and routes taps on
 * five image views to its onViewClicked method, then undoes all of it in unbind. The constructor
 * looks up each id inside the given source view, checks its type, and assigns it to the matching
 * fragment field. The five clickable views are also kept in this object so that unbind can detach
 * their listeners after the fragment's fields are cleared. The constructor must run once the
 * layout exists, and unbind may run only once.
 */
package com.raldenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold one object that releases every
 * binding made in the constructor.
 */
public class SystemInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null value here as a second call and
   * throws.
   */
  private SystemInfoFragment target;

  /**
   * Kept apart from the fragment's own fields because unbind nulls those first and still needs
   * these references to remove the click listeners.
   */
  private View netInfoView;
  private View deviceInfoView;
  private View wlanInfoView;
  private View positionInfoView;
  private View mapView;

  /**
   * source is the root searched for every id. If any id is missing, construction throws partway,
   * and the fields bound before that point stay set on the fragment.
   */
  public SystemInfoFragment_ViewBinding(final SystemInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent; the description string
    // names the field and method so that the error message points at the failing binding.
    view = Utils.findRequiredView(source, R.id.ivNetInfo, "field 'ivNetInfo' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails here rather than later in the fragment.
    target.ivNetInfo = Utils.castView(view, R.id.ivNetInfo, "field 'ivNetInfo'", ImageView.class);
    netInfoView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has re-enabled it, so a quick double tap calls the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each of the five listeners passes the tapped view itself, so onViewClicked has to tell
        // the buttons apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for every
    // view that needs no listener.
    target.tvMobileNetworkType = Utils.findRequiredViewAsType(source, R.id.tvMobileNetworkType, "field 'tvMobileNetworkType'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.tvNetworkCode = Utils.findRequiredViewAsType(source, R.id.tvNetworkCode, "field 'tvNetworkCode'", TextView.class);
    target.tvMobileNetworkName = Utils.findRequiredViewAsType(source, R.id.tvMobileNetworkName, "field 'tvMobileNetworkName'", TextView.class);
    target.tvLteRssi = Utils.findRequiredViewAsType(source, R.id.tvLteRssi, "field 'tvLteRssi'", TextView.class);
    target.tvLteRsrp = Utils.findRequiredViewAsType(source, R.id.tvLteRsrp, "field 'tvLteRsrp'", TextView.class);
    target.tvLteRsrq = Utils.findRequiredViewAsType(source, R.id.tvLteRsrq, "field 'tvLteRsrq'", TextView.class);
    target.tvLteCi = Utils.findRequiredViewAsType(source, R.id.tvLteCi, "field 'tvLteCi'", TextView.class);
    target.tvLtePci = Utils.findRequiredViewAsType(source, R.id.tvLtePci, "field 'tvLtePci'", TextView.class);
    target.tvLteTac = Utils.findRequiredViewAsType(source, R.id.tvLteTac, "field 'tvLteTac'", TextView.class);
    target.tvLteSnr = Utils.findRequiredViewAsType(source, R.id.tvLteSnr, "field 'tvLteSnr'", TextView.class);
    target.llNetworkInfo = Utils.findRequiredViewAsType(source, R.id.llNetworkInfo, "field 'llNetworkInfo'", LinearLayout.class);
    // Same sequence as the net info image: look up, cast, remember the view for unbind, and attach
    // a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ivDeviceInfo, "field 'ivDeviceInfo' and method 'onViewClicked'");
    target.ivDeviceInfo = Utils.castView(view, R.id.ivDeviceInfo, "field 'ivDeviceInfo'", ImageView.class);
    deviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvKernelVersion = Utils.findRequiredViewAsType(source, R.id.tvKernelVersion, "field 'tvKernelVersion'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceNum, "field 'tvDeviceNum'", TextView.class);
    target.tvDeviceTypeNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceTypeNum, "field 'tvDeviceTypeNum'", TextView.class);
    target.tvImsi = Utils.findRequiredViewAsType(source, R.id.tvImsi, "field 'tvImsi'", TextView.class);
    target.tvSystemType = Utils.findRequiredViewAsType(source, R.id.tvSystemType, "field 'tvSystemType'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tvManufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvDeviceIp = Utils.findRequiredViewAsType(source, R.id.tvDeviceIp, "field 'tvDeviceIp'", TextView.class);
    target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.llDeviceInfo, "field 'llDeviceInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivWlanInfo, "field 'ivWlanInfo' and method 'onViewClicked'");
    target.ivWlanInfo = Utils.castView(view, R.id.ivWlanInfo, "field 'ivWlanInfo'", ImageView.class);
    wlanInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tvSsid, "field 'tvSsid'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    target.tvBssid = Utils.findRequiredViewAsType(source, R.id.tvBssid, "field 'tvBssid'", TextView.class);
    target.tvRssi = Utils.findRequiredViewAsType(source, R.id.tvRssi, "field 'tvRssi'", TextView.class);
    target.tvSignalQuality = Utils.findRequiredViewAsType(source, R.id.tvSignalQuality, "field 'tvSignalQuality'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeed, "field 'tvMaxSpeed'", TextView.class);
    target.llWlanInfo = Utils.findRequiredViewAsType(source, R.id.llWlanInfo, "field 'llWlanInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPositionInfo, "field 'ivPositionInfo' and method 'onViewClicked'");
    target.ivPositionInfo = Utils.castView(view, R.id.ivPositionInfo, "field 'ivPositionInfo'", ImageView.class);
    positionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", TextView.class);
    target.tvSatelliteNum = Utils.findRequiredViewAsType(source, R.id.tvSatelliteNum, "field 'tvSatelliteNum'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tvAccuracy, "field 'tvAccuracy'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.llPositionInfo = Utils.findRequiredViewAsType(source, R.id.llPositionInfo, "field 'llPositionInfo'", LinearLayout.class);
    // Bound after the position container. Each lookup searches source on its own, so the order of
    // these lines does not change the result.
    target.tvLteCqi = Utils.findRequiredViewAsType(source, R.id.tvLteCqi, "field 'tvLteCqi'", TextView.class);
    target.tvPositionMsg = Utils.findRequiredViewAsType(source, R.id.tvPositionMsg, "field 'tvPositionMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMap, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.ivMap, "field 'ivMap'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a second
    // unbind call fails at the null check instead of clearing again.
    SystemInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be collected while the fragment object
    // lives on, for example across a view recreation.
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
    target.ivMap = null;

    // Removing each listener drops the anonymous class, which holds a reference to the fragment.
    // Nulling the stored view then releases the view itself.
    netInfoView.setOnClickListener(null);
    netInfoView = null;
    deviceInfoView.setOnClickListener(null);
    deviceInfoView = null;
    wlanInfoView.setOnClickListener(null);
    wlanInfoView = null;
    positionInfoView.setOnClickListener(null);
    positionInfoView = null;
    mapView.setOnClickListener(null);
    mapView = null;
  }
}
