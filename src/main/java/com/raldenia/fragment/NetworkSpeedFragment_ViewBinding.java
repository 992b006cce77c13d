/*
 * Binds the views of the network speed screen's layout to fields on NetworkSpeedFragment, and
 * later releases them. The constructor looks up each id in the given root view and casts the
 * result to the field's type. ButterKnife's Utils throws IllegalStateException naming the field if
 * an id is missing or the view has a different type. unbind drops the stored fragment and sets
 * every bound field back to null, so it can run only once per binding; a second call throws. No
 * click listeners are attached here, so unbinding only has fields to clear.
 */
package com.raldenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.raldenia.R;
import com.raldenia.view.ColorArcProgressBar;
import com.raldenia.view.MyDanceTextView;

public class NetworkSpeedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the binding has already been
   * released.
   */
  private NetworkSpeedFragment target;

  /**
   * source is the root view searched for each id. All lookups happen here, so every field is set
   * once this constructor returns. The fields are assigned directly, which requires them to be
   * visible from this package.
   */
  public NetworkSpeedFragment_ViewBinding(NetworkSpeedFragment target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception message; for example, if iv_index is
    // missing the failure names ivIndex rather than the id.
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
    target.tvPingDelay = Utils.findRequiredViewAsType(source, R.id.tv_ping_delay, "field 'tvPingDelay'", TextView.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", MyDanceTextView.class);
    target.tvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tvUploadSpeed'", MyDanceTextView.class);
    target.btTest = Utils.findRequiredViewAsType(source, R.id.bt_test, "field 'btTest'", Button.class);
    // Custom view types such as ColorArcProgressBar and MyDanceTextView are checked the same way,
    // so the layout must declare exactly these classes for these ids.
    target.cvIndex = Utils.findRequiredViewAsType(source, R.id.cv_index, "field 'cvIndex'", ColorArcProgressBar.class);
    target.dtvSpeed = Utils.findRequiredViewAsType(source, R.id.dtv_speed, "field 'dtvSpeed'", MyDanceTextView.class);
    target.tvInTestDown = Utils.findRequiredViewAsType(source, R.id.tv_in_test_down, "field 'tvInTestDown'", TextView.class);
    target.tvServername = Utils.findRequiredViewAsType(source, R.id.tv_servername, "field 'tvServername'", TextView.class);
    target.ivIndexCir = Utils.findRequiredViewAsType(source, R.id.iv_index_cir, "field 'ivIndexCir'", ImageView.class);
    // Download and upload each get their own LineChart from the charting library.
    target.lcLineDownload = Utils.findRequiredViewAsType(source, R.id.lc_line_download, "field 'lcLineDownload'", LineChart.class);
    target.lcLineUpload = Utils.findRequiredViewAsType(source, R.id.lc_line_upload, "field 'lcLineUpload'", LineChart.class);
    target.tvPingLoss = Utils.findRequiredViewAsType(source, R.id.tv_ping_loss, "field 'tvPingLoss'", TextView.class);
    target.tvJitterRate = Utils.findRequiredViewAsType(source, R.id.tv_jitter_rate, "field 'tvJitterRate'", TextView.class);
    target.ivUpdown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'ivUpdown'", ImageView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.tvTitlePing = Utils.findRequiredViewAsType(source, R.id.tv_title_ping, "field 'tvTitlePing'", TextView.class);
    target.tvDouDong = Utils.findRequiredViewAsType(source, R.id.tv_dou_dong, "field 'tvDouDong'", TextView.class);
    target.tvTitleLoss = Utils.findRequiredViewAsType(source, R.id.tv_title_loss, "field 'tvTitleLoss'", TextView.class);
    target.tvTitleDown = Utils.findRequiredViewAsType(source, R.id.tv_title_down, "field 'tvTitleDown'", TextView.class);
    target.tvTitleUp = Utils.findRequiredViewAsType(source, R.id.tv_title_up, "field 'tvTitleUp'", TextView.class);
    target.tvPhoneSignalName = Utils.findRequiredViewAsType(source, R.id.tv_phone_signal_name, "field 'tvPhoneSignalName'", TextView.class);
    target.tvPhoneSignalDbm = Utils.findRequiredViewAsType(source, R.id.tv_phone_signal_dbm, "field 'tvPhoneSignalDbm'", TextView.class);
    target.tvContractedBandwidth = Utils.findRequiredViewAsType(source, R.id.tv_contracted_bandwidth, "field 'tvContractedBandwidth'", TextView.class);
    // The field name lllocation does not follow the id ll_location. The label uses the field name,
    // so a failure here reports lllocation.
    target.lllocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'lllocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivIpv = Utils.findRequiredViewAsType(source, R.id.iv_ipv, "field 'ivIpv'", ImageView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NetworkSpeedFragment target = this.target;
    // Stops a second unbind, after which the target is gone and the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this object no longer keeps the fragment reachable.
    this.target = null;

    // Nulls the same thirty views bound in the constructor, in the same order, so the fragment
    // keeps no views after its layout is torn down.
    target.ivIndex = null;
    target.tvPingDelay = null;
    target.tvDownloadSpeed = null;
    target.tvUploadSpeed = null;
    target.btTest = null;
    target.cvIndex = null;
    target.dtvSpeed = null;
    target.tvInTestDown = null;
    target.tvServername = null;
    target.ivIndexCir = null;
    target.lcLineDownload = null;
    target.lcLineUpload = null;
    target.tvPingLoss = null;
    target.tvJitterRate = null;
    target.ivUpdown = null;
    target.ivUp = null;
    target.ivDown = null;
    target.tvTitlePing = null;
    target.tvDouDong = null;
    target.tvTitleLoss = null;
    target.tvTitleDown = null;
    target.tvTitleUp = null;
    target.tvPhoneSignalName = null;
    target.tvPhoneSignalDbm = null;
    target.tvContractedBandwidth = null;
    target.lllocation = null;
    target.tvLocation = null;
    target.ivLocation = null;
    target.ivIpv = null;
    target.llService = null;
  }
}
