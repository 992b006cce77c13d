/*
 * Binds FileDownloadView's annotated fields to views inside the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source, and ButterKnife's
 * Utils.findRequiredViewAsType fails when a required view is missing or has another type. unbind
 * then nulls the same set of fields.
 */
package com.raldenia.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.raldenia.R;

public class FileDownloadView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private FileDownloadView target;

  public FileDownloadView_ViewBinding(FileDownloadView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.spinnerSelectFile = Utils.findRequiredViewAsType(source, R.id.spinner_select_file, "field 'spinnerSelectFile'", Spinner.class);
    target.btDownload = Utils.findRequiredViewAsType(source, R.id.bt_download, "field 'btDownload'", Button.class);
    target.rlFileSelect = Utils.findRequiredViewAsType(source, R.id.rl_file_select, "field 'rlFileSelect'", RelativeLayout.class);
    target.lcLine = Utils.findRequiredViewAsType(source, R.id.lc_line, "field 'lcLine'", LineChart.class);
    target.tvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'tvConnectTime'", TextView.class);
    target.tvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_average_speed, "field 'tvAverageSpeed'", TextView.class);
    target.tvHaveDownload = Utils.findRequiredViewAsType(source, R.id.tv_have_download, "field 'tvHaveDownload'", TextView.class);
    target.tvNowSpeed = Utils.findRequiredViewAsType(source, R.id.tv_now_speed, "field 'tvNowSpeed'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvDownloadTime = Utils.findRequiredViewAsType(source, R.id.tv_download_time, "field 'tvDownloadTime'", TextView.class);
    target.llDownloadMsg = Utils.findRequiredViewAsType(source, R.id.ll_download_msg, "field 'llDownloadMsg'", LinearLayout.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", Spinner.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileDownloadView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is reset, so the view drops its references to these
    // children; ivClose is found by hand in FileDownloadView and is not handled here.
    target.tvTitle = null;
    target.rlTitle = null;
    target.spinnerSelectFile = null;
    target.btDownload = null;
    target.rlFileSelect = null;
    target.lcLine = null;
    target.tvConnectTime = null;
    target.tvAverageSpeed = null;
    target.tvHaveDownload = null;
    target.tvNowSpeed = null;
    target.tvFileSize = null;
    target.tvDownloadTime = null;
    target.llDownloadMsg = null;
    target.spinnerCategory = null;
    target.ivRefresh = null;
  }
}
