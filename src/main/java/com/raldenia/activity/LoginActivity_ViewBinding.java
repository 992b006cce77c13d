/*
 * Connects a LoginActivity to its inflated layout. The constructor looks up each view by id, casts
 * it, assigns it to the activity's field, and routes taps on the login button and the two text
 * links to onViewClicked. unbind reverses this by clearing the fields and the three click
 * listeners, and it may be called only once per binding.
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * activity fields are cleared.
     */
    private View loginView;
    private View forgetPwdView;
    private View registerView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails at bind time instead of showing up later as a null.
        target.ivMobileNum = Utils.findRequiredViewAsType(source, R.id.iv_mobile_num, "field 'ivMobileNum'", ImageView.class);
        target.etMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobile_num, "field 'etMobileNum'", EditText.class);
        target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also given the click listener.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        loginView = view;
        // DebouncingOnClickListener filters out rapid repeat taps. All three listeners forward to
        // the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'tvForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_registering, "field 'tvRegistering' and method 'onViewClicked'");
        target.tvRegistering = Utils.castView(view, R.id.tv_registering, "field 'tvRegistering'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMobileNum = null;
        target.etMobileNum = null;
        target.ivPwd = null;
        target.etPwd = null;
        target.btLogin = null;
        target.tvForgetPwd = null;
        target.tvRegistering = null;
        target.cbEye = null;
        target.ivBack = null;
        // The listeners are detached because each anonymous listener captures the activity through
        // target.
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
