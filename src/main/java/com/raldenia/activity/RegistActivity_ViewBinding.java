/*
 * Connects the registration screen's fields to the views in its layout and routes taps on eight of
 * those views to onViewClicked. ButterKnife.bind(this) in the activity creates this binder, whose
 * constructor looks up each view by id, casts it and stores it on the activity. The clickable
 * views are also kept here so that unbind can remove their listeners. unbind clears the activity's
 * fields and those listeners, and may run only once.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class RegistActivity_ViewBinding implements Unbinder {
    private RegistActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these eight views.
     */
    private View btVerificationCodeView;
    private View cbEye1View;
    private View cbEye2View;
    private View tvRegistTips2View;
    private View btRegistView;
    private View tvLoginingView;
    private View tvPrivacyView;
    private View tvSelectRovincialCityView;

    /**
     * Runs once per bind: it fills every bound field of target from source and installs the click
     * forwarding before returning.
     */
    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is missing from the layout or the view is not
        // a TextView.
        target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
        target.etMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobile_num, "field 'etMobileNum'", EditText.class);
        // Views that carry a click handler are found first and then cast, so the same View object
        // can be both stored on the target and given the listener.
        view = Utils.findRequiredView(source, R.id.bt_verification_code, "field 'btVerificationCode' and method 'onViewClicked'");
        target.btVerificationCode = Utils.castView(view, R.id.bt_verification_code, "field 'btVerificationCode'", Button.class);
        btVerificationCodeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap on register
        // or the code button reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The eye checkbox gets this click listener too, but onViewClicked has no case for it, so
        // its checked-change listener does the visible work.
        view = Utils.findRequiredView(source, R.id.cb_eye1, "field 'cbEye1' and method 'onViewClicked'");
        target.cbEye1 = Utils.castView(view, R.id.cb_eye1, "field 'cbEye1'", CheckBox.class);
        cbEye1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cb_eye2, "field 'cbEye2' and method 'onViewClicked'");
        target.cbEye2 = Utils.castView(view, R.id.cb_eye2, "field 'cbEye2'", CheckBox.class);
        cbEye2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbHaveRead = Utils.findRequiredViewAsType(source, R.id.cb_have_read, "field 'cbHaveRead'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_regist_tips2, "field 'tvRegistTips2' and method 'onViewClicked'");
        target.tvRegistTips2 = Utils.castView(view, R.id.tv_regist_tips2, "field 'tvRegistTips2'", TextView.class);
        tvRegistTips2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_regist, "field 'btRegist' and method 'onViewClicked'");
        target.btRegist = Utils.castView(view, R.id.bt_regist, "field 'btRegist'", Button.class);
        btRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logining, "field 'tvLogining' and method 'onViewClicked'");
        target.tvLogining = Utils.castView(view, R.id.tv_logining, "field 'tvLogining'", TextView.class);
        tvLoginingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_rovincial_city, "field 'tvSelectRovincialCity' and method 'onViewClicked'");
        target.tvSelectRovincialCity = Utils.castView(view, R.id.tv_select_rovincial_city, "field 'tvSelectRovincialCity'", TextView.class);
        tvSelectRovincialCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The invitation field is looked up last; it has no click handler, so only the field is
        // assigned.
        target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    }

    @Override
    public void unbind() {
        RegistActivity target = this.target;
        // A second call throws IllegalStateException, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity so it no longer points at views in the layout
        // after unbinding.
        target.tvMobileNum = null;
        target.etMobileNum = null;
        target.btVerificationCode = null;
        target.etVerificationCode = null;
        target.etPwd = null;
        target.cbEye1 = null;
        target.etConfirmPwd = null;
        target.cbEye2 = null;
        target.cbHaveRead = null;
        target.tvRegistTips2 = null;
        target.btRegist = null;
        target.tvLogining = null;
        target.tvPrivacy = null;
        target.ivBack = null;
        target.tvSelectRovincialCity = null;
        target.etInvitationCode = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // onViewClicked on the activity.
        btVerificationCodeView.setOnClickListener(null);
        btVerificationCodeView = null;
        cbEye1View.setOnClickListener(null);
        cbEye1View = null;
        cbEye2View.setOnClickListener(null);
        cbEye2View = null;
        tvRegistTips2View.setOnClickListener(null);
        tvRegistTips2View = null;
        btRegistView.setOnClickListener(null);
        btRegistView = null;
        tvLoginingView.setOnClickListener(null);
        tvLoginingView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
        tvSelectRovincialCityView.setOnClickListener(null);
        tvSelectRovincialCityView = null;
    }
}
