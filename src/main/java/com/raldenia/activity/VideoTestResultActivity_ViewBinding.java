/*
 * Looks up the seven views of the single-result layout by id and type and stores them in
 * VideoTestResultActivity's fields; unbind clears them once.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class VideoTestResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what unbind checks to reject a second call.
   */
  private VideoTestResultActivity target;

  public VideoTestResultActivity_ViewBinding(VideoTestResultActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvReleaseDnsTime = Utils.findRequiredViewAsType(source, R.id.tv_release_dns_time, "field 'tvReleaseDnsTime'", TextView.class);
    target.tvPauseFrequen = Utils.findRequiredViewAsType(source, R.id.tv_pause_frequen, "field 'tvPauseFrequen'", TextView.class);
    target.tvSvgDownRate = Utils.findRequiredViewAsType(source, R.id.tv_svg_down_rate, "field 'tvSvgDownRate'", TextView.class);
    target.tvBufferRatio = Utils.findRequiredViewAsType(source, R.id.tv_buffer_ratio, "field 'tvBufferRatio'", TextView.class);
    target.tvServerIp = Utils.findRequiredViewAsType(source, R.id.tv_server_ip, "field 'tvServerIp'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTestResultActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvReleaseDnsTime = null;
    target.tvPauseFrequen = null;
    target.tvSvgDownRate = null;
    target.tvBufferRatio = null;
    target.tvServerIp = null;
    target.tvName = null;
  }
}
