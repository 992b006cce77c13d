/*
 * Fills ModpwdActivity's nine view fields from the inflated layout by id and type, and clears them
 * again in unbind. A missing or mistyped view throws at bind time. No click listeners are attached
 * here; ModpwdActivity installs its own in onCreate.
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModpwdActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind finds it null and throws.
     */
    private ModpwdActivity target;

    public ModpwdActivity_ViewBinding(ModpwdActivity target, View source) {
        this.target = target;

        target.etMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobile_num, "field 'etMobileNum'", EditText.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.cbEye1 = Utils.findRequiredViewAsType(source, R.id.cb_eye1, "field 'cbEye1'", CheckBox.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.cbEye2 = Utils.findRequiredViewAsType(source, R.id.cb_eye2, "field 'cbEye2'", CheckBox.class);
        target.btModpsd = Utils.findRequiredViewAsType(source, R.id.bt_modpsd, "field 'btModpsd'", Button.class);
        target.tvPwdConfirm = Utils.findRequiredViewAsType(source, R.id.tv_pwd_confirm, "field 'tvPwdConfirm'", TextView.class);
        target.etNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'etNewPwdConfirm'", EditText.class);
        target.cbEye3 = Utils.findRequiredViewAsType(source, R.id.cb_eye3, "field 'cbEye3'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ModpwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared; this binding set no listeners, so there are none to detach.
        target.etMobileNum = null;
        target.etOldPwd = null;
        target.cbEye1 = null;
        target.etNewPwd = null;
        target.cbEye2 = null;
        target.btModpsd = null;
        target.tvPwdConfirm = null;
        target.etNewPwdConfirm = null;
        target.cbEye3 = null;
    }
}
