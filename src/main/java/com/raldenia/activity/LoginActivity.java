/*
 * Login screen: it checks that the mobile number has 11 characters and the password is not empty,
 * then sends the number plus the uppercased EncryptUtil output of the password through
 * NetTestService.login. The reply comes back as a LoginResult posted on EventBus. onCreate binds
 * the views and registers with EventBus before it installs the listeners, so the bound fields
 * exist by the time initListeners runs. onViewClicked starts the request and onEvent handles the
 * answer. On success the number is stored as user name and session, REQUEST_CODE_BASE is posted on
 * EventBus, and the screen closes; the two text links open their own activities.
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannoto.net.http.entity.LoginReqBean;
import com.lannoto.net.http.entity.LoginRspBean;
import com.umeng.analytics.MobclickAgent;
import com.raldenia.net.bean.LoginResult;

import com.lannoto.AppContextHolder;
import app.prefs.AppConstants;
import app.crypto.EncryptUtil;
import app.permission.SessionManager;
import app.permission.ToastHelper;
import app.permission.WindowUtils;
import app.speedtest3.NetTestService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends Activity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.iv_mobile_num)
    ImageView ivMobileNum;
    @BindView(R.id.et_mobile_num)
    EditText etMobileNum;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forgetpwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_registering)
    TextView tvRegistering;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.back)
    ImageView ivBack;

    /**
     * Must run after ButterKnife.bind, because it dereferences cbEye and ivBack.
     */
    public void initListeners() {
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The eye box only switches etPwd between plain and masked display; the typed text
                // is left unchanged.
                if (isChecked) {
                    // 设置为密码明文
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });

        // The back arrow closes the screen through finish(), which also ends the EventBus
        // subscription.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * EventBus is unregistered here, in finish(), and in onDestroy() if still registered. From this
     * call on, no further LoginResult reaches this activity. It pairs with the single register()
     * in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // This covers destruction without finish(); the check avoids a second unregister when
        // finish() already ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Must come before any login request, so that the LoginResult posted in reply is delivered
        // to onEvent.
        EventBus.getDefault().register(this);

        WindowUtils.setupTranslucentStatus(this);
        initListeners();
    }

    /**
     * Runs on the main thread because it shows toasts and reads etMobileNum. Status 0 is success,
     * 1 shows the wrong-password text, and any other status shows the network error. A result with
     * isSuccess() false shows the network error too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResult paramLoginResult) {
        if (paramLoginResult.isSuccess()) {
            LoginRspBean resultBean = paramLoginResult.getResult();
            // getRet() is used without a null check, so a successful result must carry a ret
            // object.
            if (resultBean.getRet().getStatus() == 0) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("login-successful", "登录成功");
                MobclickAgent.onEventObject(MyApplication.getAppInstance(), "login-successful", map);
                // Broadcasts AppConstants.REQUEST_CODE_BASE to the other EventBus subscribers
                // before this screen closes.
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_BASE);
                // The stored name is read from the field when the reply arrives, not captured when
                // the request was sent.
                AppContextHolder.getInstance().setUserName(this.etMobileNum.getText().toString());
                SessionManager.saveSession(this.etMobileNum.getText().toString());
                finish();
            } else if (resultBean.getRet().getStatus() == 1) {
                ToastHelper.createTimed(this, getResources().getString(R.string.error_psd), 3000).enqueue();
            } else {
                ToastHelper.createTimed(this, getResources().getString(R.string.error_network), 3000).enqueue();
            }
            return;
        }
        ToastHelper.createTimed(this, getResources().getString(R.string.error_network), 3000).enqueue();

    }

    @OnClick({R.id.bt_login, R.id.tv_forgetpwd, R.id.tv_registering})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // The log-in analytics event is recorded before validation, so taps rejected below
                // are counted too.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("log-in", "登录");
                MobclickAgent.onEventObject(MyApplication.getAppInstance(), "log-in", map);
                LoginReqBean loginReqBean = new LoginReqBean();
                // Any length other than 11 is rejected, including empty. For example, 13812345678
                // passes, while 1381234 (7 characters) shows prompt_login_404. No check is made
                // that the characters are digits.
                if (this.etMobileNum.getText().toString().equals("") || this.etMobileNum.getText().length() != 11) {
                    ToastHelper.createTimed(this, getResources().getString(R.string.prompt_login_404), 3000).enqueue();
                    return;
                }
                // Only an empty password is rejected; a password of any other length is sent.
                if (this.etPwd.getText().toString().equals("")) {
                    ToastHelper.createTimed(this, getResources().getString(R.string.error_pwd_null), 3000).enqueue();
                    return;
                }

                loginReqBean.setUsername(this.etMobileNum.getText().toString());
                // The request never holds the typed password, only the uppercased result of
                // EncryptUtil.encrypt called with it and "UTF-8".
                loginReqBean.setPassword(EncryptUtil.encrypt(this.etPwd.getText().toString(), "UTF-8").toUpperCase());
                // The outcome is handled in onEvent when a LoginResult is posted.
                NetTestService.login(loginReqBean);
                break;
            case R.id.tv_forgetpwd:
                // Both link cases leave the login screen open beneath the new activity.
                startActivity(new Intent(LoginActivity.this, ForgetpsdActivity.class));
                break;
            case R.id.tv_registering:
                Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                startActivity(intent);
                break;
        }
    }
}
