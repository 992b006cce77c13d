/*
 * Binds SettingFragment's fields to the views of its layout and routes their clicks to
 * SettingFragment.onViewClicked. For each clickable id, the constructor finds the view and casts
 * it into the matching field when there is one. It also keeps the view in a private field and sets
 * a DebouncingOnClickListener that forwards the clicked view. rl_privacy gets a listener but no
 * fragment field. unbind can run only once: it drops the fragment, nulls the fragment's seventeen
 * fields, and removes all ten listeners through the views kept here.
 */
package com.raldenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private SettingFragment target;

  /**
   * Kept so that unbind can remove this listener after the fragment's own field has been nulled.
   * The nine fields below serve the same purpose for their ids.
   */
  private View btLoginView;

  private View rlTestRecordView;

  private View rlServerSettingView;

  private View rlTasksView;

  private View rlFeedbackView;

  private View rlVersionInfoView;

  private View rlRecommendSharingView;

  private View rlModpwdView;

  private View rlAccountCancellationView;

  /**
   * rl_privacy has no field on the fragment, so this reference is the only way to reach its view
   * for unbinding.
   */
  private View rlPrivacyView;

  /**
   * target is final so that each anonymous listener can call onViewClicked on it. Views are looked
   * up in source, the root view that onCreateView inflated.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable id; it holds the found view until that view is cast, stored and
    // given its listener.
    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.ivTestRecord = Utils.findRequiredViewAsType(source, R.id.iv_test_record, "field 'ivTestRecord'", ImageView.class);
    target.ivServerSetting = Utils.findRequiredViewAsType(source, R.id.iv_server_setting, "field 'ivServerSetting'", ImageView.class);
    target.ivTestTask = Utils.findRequiredViewAsType(source, R.id.iv_test_task, "field 'ivTestTask'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.ivVersionInfo = Utils.findRequiredViewAsType(source, R.id.iv_version_info, "field 'ivVersionInfo'", ImageView.class);
    // The label names both the field and the method, because a missing bt_login would break both.
    // Like every lookup here, a missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    // castView checks the found view against Button and throws, naming btLogin, if the type
    // differs.
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the earlier
    // one has finished being handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded unchanged, so onViewClicked tells the ten ids apart by
        // getId.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_record, "field 'rlTestRecord' and method 'onViewClicked'");
    target.rlTestRecord = Utils.castView(view, R.id.rl_test_record, "field 'rlTestRecord'", RelativeLayout.class);
    rlTestRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_server_setting, "field 'rlServerSetting' and method 'onViewClicked'");
    target.rlServerSetting = Utils.castView(view, R.id.rl_server_setting, "field 'rlServerSetting'", RelativeLayout.class);
    rlServerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tasks, "field 'rlTasks' and method 'onViewClicked'");
    target.rlTasks = Utils.castView(view, R.id.rl_tasks, "field 'rlTasks'", RelativeLayout.class);
    rlTasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_info, "field 'rlVersionInfo' and method 'onViewClicked'");
    target.rlVersionInfo = Utils.castView(view, R.id.rl_version_info, "field 'rlVersionInfo'", RelativeLayout.class);
    rlVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend_sharing, "field 'rlRecommendSharing' and method 'onViewClicked'");
    target.rlRecommendSharing = Utils.castView(view, R.id.rl_recommend_sharing, "field 'rlRecommendSharing'", RelativeLayout.class);
    rlRecommendSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modpwd, "field 'rlModpwd' and method 'onViewClicked'");
    target.rlModpwd = Utils.castView(view, R.id.rl_modpwd, "field 'rlModpwd'", RelativeLayout.class);
    rlModpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vModpsd is bound without a cast, since its field is a plain View, and it has no listener.
    target.vModpsd = Utils.findRequiredView(source, R.id.v_modpsd, "field 'vModpsd'");
    view = Utils.findRequiredView(source, R.id.rl_account_cancellation, "field 'rlAccountCancellation' and method 'onViewClicked'");
    target.rlAccountCancellation = Utils.castView(view, R.id.rl_account_cancellation, "field 'rlAccountCancellation'", RelativeLayout.class);
    rlAccountCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like vModpsd, this is bound only as a View field and is not clickable.
    target.vAccountCancellation = Utils.findRequiredView(source, R.id.v_account_cancellation, "field 'vAccountCancellation'");
    // The label mentions only the method because no field receives this view; the click still goes
    // to onViewClicked under rl_privacy.
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seventeen fields set in the constructor; rl_privacy has none to clear.
    target.tvVersionName = null;
    target.ivTestRecord = null;
    target.ivServerSetting = null;
    target.ivTestTask = null;
    target.ivFeedback = null;
    target.ivVersionInfo = null;
    target.btLogin = null;
    target.rlTestRecord = null;
    target.rlServerSetting = null;
    target.rlTasks = null;
    target.rlFeedback = null;
    target.rlVersionInfo = null;
    target.rlRecommendSharing = null;
    target.rlModpwd = null;
    target.vModpsd = null;
    target.rlAccountCancellation = null;
    target.vAccountCancellation = null;

    // Each listener is removed through the stored view and then the reference is dropped, so the
    // views no longer hold a listener that keeps the fragment reachable.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    rlTestRecordView.setOnClickListener(null);
    rlTestRecordView = null;
    rlServerSettingView.setOnClickListener(null);
    rlServerSettingView = null;
    rlTasksView.setOnClickListener(null);
    rlTasksView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlVersionInfoView.setOnClickListener(null);
    rlVersionInfoView = null;
    rlRecommendSharingView.setOnClickListener(null);
    rlRecommendSharingView = null;
    rlModpwdView.setOnClickListener(null);
    rlModpwdView = null;
    rlAccountCancellationView.setOnClickListener(null);
    rlAccountCancellationView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
  }
}
