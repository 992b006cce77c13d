/*
 * Binds the nine views of ForgetpsdActivity to its fields by ID and clears those fields again in
 * unbind. The constructor must run after the activity's layout is set, because every lookup is
 * required and fails if the view is absent.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class ForgetpsdActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private ForgetpsdActivity target;

    public ForgetpsdActivity_ViewBinding(ForgetpsdActivity target, View source) {
        this.target = target;

        // Each lookup throws when the ID is missing from source or the view is not of the given
        // class. The error message names the field.
        target.etMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobileNum, "field 'etMobileNum'", EditText.class);
        target.btVerificationCode = Utils.findRequiredViewAsType(source, R.id.bt_verification_code, "field 'btVerificationCode'", Button.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.cbEye1 = Utils.findRequiredViewAsType(source, R.id.cb_eye1, "field 'cbEye1'", CheckBox.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        target.cbEye2 = Utils.findRequiredViewAsType(source, R.id.cb_eye2, "field 'cbEye2'", CheckBox.class);
        target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ForgetpsdActivity target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.etMobileNum = null;
        target.btVerificationCode = null;
        target.etVerificationCode = null;
        target.etPwd = null;
        target.cbEye1 = null;
        target.etConfirmPwd = null;
        target.cbEye2 = null;
        target.btConfirm = null;
        target.ivBack = null;
    }
}
