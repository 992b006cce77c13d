/*
 * Change-password screen: it checks that the old password is filled in, and that the new password
 * and its confirmation are both filled in and equal. It then sends the uppercased EncryptUtil
 * output of the old and new passwords through NetTestService.modifyPassword. The reply arrives as
 * a ModpwdResult on EventBus and is handled in onEvent; on status 0 it clears the stored user name
 * and session and closes the screen. onCreate binds the views and subscribes to EventBus before it
 * installs any listener. The subscription ends in finish() or, failing that, in onDestroy().
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannoto.net.http.entity.ModpwdReqBean;
import com.lannoto.net.http.entity.ModpwdRspBean;
import com.raldenia.net.bean.ModpwdResult;

import com.lannoto.AppContextHolder;
import app.crypto.EncryptUtil;
import app.permission.SessionManager;
import app.permission.ToastHelper;
import app.permission.WindowUtils;
import app.speedtest3.NetTestService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModpwdActivity extends Activity {
    @BindView(R.id.et_mobile_num)
    EditText etMobileNum;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.cb_eye1)
    CheckBox cbEye1;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.cb_eye2)
    CheckBox cbEye2;
    @BindView(R.id.bt_modpsd)
    Button btModpsd;
    @BindView(R.id.tv_pwd_confirm)
    TextView tvPwdConfirm;
    @BindView(R.id.et_new_pwd_confirm)
    EditText etNewPwdConfirm;
    @BindView(R.id.cb_eye3)
    CheckBox cbEye3;

    private String defaultPassword = "123456";

    /**
     * Unregistering here stops any later ModpwdResult from reaching a screen that is closing.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // This covers destruction without finish(); the check avoids a second unregister after
        // finish() already ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modpwd);
        ButterKnife.bind(this);
        // Registered before the button listener exists, so no request can be sent before this
        // screen subscribes for the reply.
        EventBus.getDefault().register(this);
        WindowUtils.setupTranslucentStatus(this);

        // Each eye box switches plain or masked display for its own field only: cbEye1 for the old
        // password, cbEye2 for the new one, cbEye3 for the confirmation.
        cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 设置为密码明文
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        cbEye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 设置为密码明文
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        cbEye3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 设置为密码明文
                    etNewPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // The checks run in a fixed order and stop at the first failure, so each tap shows at most
        // one toast.
        btModpsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked, so input made only of spaces passes.
                if (etOldPwd.getText().toString().equals("")) {
                    ToastHelper.createTimed(ModpwdActivity.this, getResources().getString(R.string.error_old_pwd), 3000).enqueue();
                    return;
                }
                // If either field is empty, the same error_new_pwd message is shown.
                if (etNewPwd.getText().toString().equals("") || etNewPwdConfirm.getText().toString().equals("")) {
                    ToastHelper.createTimed(ModpwdActivity.this, getResources().getString(R.string.error_new_pwd), 3000).enqueue();
                    return;
                }
                // The comparison is exact and case-sensitive: abc1 and ABC1 count as a mismatch
                // and show error_pwd_re.
                if (!etNewPwd.getText().toString().equals(etNewPwdConfirm.getText().toString())) {
                    ToastHelper.createTimed(ModpwdActivity.this, getResources().getString(R.string.error_pwd_re), 3000).enqueue();
                    return;
                }
                // The confirmation is only compared and never sent. etMobileNum is not read, so
                // the request carries just the two transformed passwords.
                ModpwdReqBean modpwdReqBean = new ModpwdReqBean();
                modpwdReqBean.setOld_psd(EncryptUtil.encrypt(etOldPwd.getText().toString(), "UTF-8").toUpperCase());
                modpwdReqBean.setNew_psd(EncryptUtil.encrypt(etNewPwd.getText().toString(), "UTF-8").toUpperCase());
                // The result is handled by onEvent when a ModpwdResult is posted.
                NetTestService.modifyPassword(modpwdReqBean);
            }
        });
    }


    /**
     * Delivered on the main thread, since it shows toasts and may finish the activity. Every
     * outcome other than status 0 shows the same modpsd_fail text: a failed call, status 1, or any
     * other code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModpwdResult modpwdResult) {
        if (!modpwdResult.isSuccess()) {
            ToastHelper.createTimed(this, getResources().getString(R.string.modpsd_fail), 3000).enqueue();
        } else {
            ModpwdRspBean modpwdRspBean = modpwdResult.getResult();
            if (modpwdRspBean.getRet().getStatus() == 0) {
                ToastHelper.showToast(getResources().getString(R.string.modpsd_success));
                // After a successful change the name and session are cleared, so the stored login
                // state no longer names this user.
                AppContextHolder.getInstance().setUserName(null);
                SessionManager.clearSession();
                finish();
            } else if (modpwdRspBean.getRet().getStatus() == 1) {
                ToastHelper.createTimed(this, getResources().getString(R.string.modpsd_fail), 3000).enqueue();
            } else {
                ToastHelper.createTimed(this, getResources().getString(R.string.modpsd_fail), 3000).enqueue();
            }
        }

    }

}
