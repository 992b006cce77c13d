/*
 * Binds SpeedPingResultActivity's fields to the views with matching ids under the given root, and
 * wires the back icon and the open-network button to the activity's onViewClicked through
 * debouncing click listeners. Every lookup is required, so a missing id or a view of the wrong
 * type makes the constructor throw with the quoted field description. unbind reverses all of this
 * and may be called only once.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class SpeedPingResultActivity_ViewBinding implements Unbinder {
  private SpeedPingResultActivity target;

  /**
   * The two clickable views are kept here, apart from the activity fields, so that unbind can
   * still remove their listeners after the target's fields have been nulled.
   */
  private View ivBackView;

  private View btnOpenNetworkView;

  public SpeedPingResultActivity_ViewBinding(final SpeedPingResultActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the other fields, the lookup and the cast are done in separate steps here, because
    // the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after an accepted one, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llPingLoad = Utils.findRequiredViewAsType(source, R.id.ll_ping_load, "field 'llPingLoad'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvPingName = Utils.findRequiredViewAsType(source, R.id.tv_ping_name, "field 'tvPingName'", TextView.class);
    target.tvPingProgress = Utils.findRequiredViewAsType(source, R.id.tv_ping_progress, "field 'tvPingProgress'", TextView.class);
    target.ivImggif = Utils.findRequiredViewAsType(source, R.id.iv_imggif, "field 'ivImggif'", ImageView.class);
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    target.llLoadPage = Utils.findRequiredViewAsType(source, R.id.ll_load_page, "field 'llLoadPage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_open_network, "field 'btnOpenNetwork' and method 'onViewClicked'");
    target.btnOpenNetwork = Utils.castView(view, R.id.btn_open_network, "field 'btnOpenNetwork'", Button.class);
    btnOpenNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSmall2 = Utils.findRequiredViewAsType(source, R.id.iv_small2, "field 'ivSmall2'", ImageView.class);
    target.ivSmall1 = Utils.findRequiredViewAsType(source, R.id.iv_small1, "field 'ivSmall1'", ImageView.class);
    target.ivLoadIcon = Utils.findRequiredViewAsType(source, R.id.iv_load_icon, "field 'ivLoadIcon'", ImageView.class);
    target.llHalfCircle = Utils.findRequiredViewAsType(source, R.id.ll_half_circle, "field 'llHalfCircle'", LinearLayout.class);
    target.llCircles = Utils.findRequiredViewAsType(source, R.id.ll_circles, "field 'llCircles'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeedPingResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.llPingLoad = null;
    target.rvList = null;
    target.tvPingName = null;
    target.tvPingProgress = null;
    target.ivImggif = null;
    target.llNotNetwork = null;
    target.llLoadPage = null;
    target.btnOpenNetwork = null;
    target.ivSmall2 = null;
    target.ivSmall1 = null;
    target.ivLoadIcon = null;
    target.llHalfCircle = null;
    target.llCircles = null;
    target.tvName = null;
    target.llHead = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOpenNetworkView.setOnClickListener(null);
    btnOpenNetworkView = null;
  }
}
