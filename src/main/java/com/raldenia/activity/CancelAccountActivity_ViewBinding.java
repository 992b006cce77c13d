/*
 * Connects CancelAccountActivity's annotated fields and its click handler to the views under the
 * given source view, in the form that ButterKnife.bind(this) uses for that activity. The
 * constructor looks up each required view by id, which fails if the view is missing or has the
 * wrong type, and assigns it to the activity field. For the four clickable ids it also installs a
 * DebouncingOnClickListener that forwards the click to onViewClicked. Those four views are kept in
 * fields so that unbind can detach their listeners; unbind also nulls every bound field and may
 * run only once.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  /**
   * These view references are held only so unbind can remove the click listeners later.
   */
  private View backView;

  private View verificationCodeView;

  private View pwdOrVerificationView;

  private View loginView;

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is thrown when the view is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onViewClicked, which tells the views apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobileNum, "field 'etMobileNum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_verificationCode, "field 'btVerificationCode' and method 'onViewClicked'");
    target.btVerificationCode = Utils.castView(view, R.id.bt_verificationCode, "field 'btVerificationCode'", Button.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pwdOrVerification, "field 'tvPwdOrVerification' and method 'onViewClicked'");
    target.tvPwdOrVerification = Utils.castView(view, R.id.tv_pwdOrVerification, "field 'tvPwdOrVerification'", TextView.class);
    pwdOrVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.etMobileNum = null;
    target.etPwd = null;
    target.btVerificationCode = null;
    target.cbEye = null;
    target.tvPwdOrVerification = null;
    target.btLogin = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    pwdOrVerificationView.setOnClickListener(null);
    pwdOrVerificationView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
