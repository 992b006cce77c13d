/*
 * Looks up each required view of the server-setting screen under the given root by its id, casts
 * it to the expected widget type and stores it in the matching field of ServerSettingActivity;
 * unbind later nulls the same fields. The constructor must run after the layout has been inflated,
 * because every lookup is required: a missing or wrongly typed view makes ButterKnife's Utils
 * throw an exception that quotes the field description string.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class ServerSettingActivity_ViewBinding implements Unbinder {
  private ServerSettingActivity target;

  /**
   * source is the root view that is searched; the target reference is kept only so that unbind can
   * reach the same fields again.
   */
  public ServerSettingActivity_ViewBinding(ServerSettingActivity target, View source) {
    this.target = target;

    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.ivShow2 = Utils.findRequiredViewAsType(source, R.id.iv_show2, "field 'ivShow2'", ImageView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.etSelectServer = Utils.findRequiredViewAsType(source, R.id.et_select_server, "field 'etSelectServer'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.rbIPV4 = Utils.findRequiredViewAsType(source, R.id.rb_ipv4, "field 'rbIPV4'", RadioButton.class);
    target.rbIPV6 = Utils.findRequiredViewAsType(source, R.id.rb_ipv6, "field 'rbIPV6'", RadioButton.class);
    target.rgAll = Utils.findRequiredViewAsType(source, R.id.rg_all, "field 'rgAll'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ServerSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect1 = null;
    target.cbSelect = null;
    target.llTips = null;
    target.ivShow2 = null;
    target.lvList = null;
    target.etSelectServer = null;
    target.ivBack = null;
    target.ivRefresh = null;
    target.rbIPV4 = null;
    target.rbIPV6 = null;
    target.rgAll = null;
  }
}
