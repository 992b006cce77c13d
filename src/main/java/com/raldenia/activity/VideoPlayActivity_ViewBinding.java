/*
 * Looks up each view of the video-play layout by id and type and stores it in VideoPlayActivity's
 * fields, failing when a required view is missing or has the wrong type. It also routes clicks on
 * the close image to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.raldenia.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what unbind checks to reject a second call.
   */
  private VideoPlayActivity target;

  /**
   * Held so that unbind can remove the click listener after the fields are cleared.
   */
  private View closeView;

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.svVideo = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'svVideo'", SurfaceView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvRealTimeRate = Utils.findRequiredViewAsType(source, R.id.tv_realTime_rate, "field 'tvRealTimeRate'", TextView.class);
    target.tvRetryNums = Utils.findRequiredViewAsType(source, R.id.tv_retry_nums, "field 'tvRetryNums'", TextView.class);
    target.tvPlayPosition = Utils.findRequiredViewAsType(source, R.id.tv_play_position, "field 'tvPlayPosition'", TextView.class);
    target.tvRetryTimes = Utils.findRequiredViewAsType(source, R.id.tv_retry_times, "field 'tvRetryTimes'", TextView.class);
    // Fetched once as a plain View because the same view serves as both the ivClose field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so
    // onViewClicked is not run twice by one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", com.wang.avi.AVLoadingIndicatorView.class);
    target.tvPlayDuration = Utils.findRequiredViewAsType(source, R.id.tv_playDuration, "field 'tvPlayDuration'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvFirstPackageDelay = Utils.findRequiredViewAsType(source, R.id.tv_firstPackageDelay, "field 'tvFirstPackageDelay'", TextView.class);
    target.tvTcpConnectionDelay = Utils.findRequiredViewAsType(source, R.id.tv_tcp_connection_delay, "field 'tvTcpConnectionDelay'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svVideo = null;
    target.ivLogo = null;
    target.tvRealTimeRate = null;
    target.tvRetryNums = null;
    target.tvPlayPosition = null;
    target.tvRetryTimes = null;
    target.ivClose = null;
    target.avi = null;
    target.tvPlayDuration = null;
    target.tvEndtime = null;
    target.tvFirstPackageDelay = null;
    target.tvTcpConnectionDelay = null;

    // Detaching the listener drops the view's reference to the target activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
