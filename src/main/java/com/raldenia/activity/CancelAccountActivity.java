/*
 * Cancels the signed-in user's account after checking either a password or an SMS code, which the
 * user types into the same field. The bt_login click checks the number and the input, builds a
 * CancelAccountReqBean and passes it to NetTestService.cancelAccount. Replies come back as
 * EventBus events: EVENT_CONFIRM_CANCEL opens a dialog whose OK button sends the same request
 * through cancelAccountAndLogout, and EVENT_ACCOUNT_CANCELLED closes the screen. Asking for a code
 * starts a CountdownThread that posts a tick every second to timerHandler, and the handler counts
 * the button label down on the main thread. onCreate registers with EventBus, and onDestroy
 * unregisters, stops the thread and drops any ticks still queued.
 */
package com.raldenia.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppConstants;
import app.permission.WindowUtils;
import app.permission.DialogHelper2;
import app.permission.NetworkHelper;
import app.permission.ToastHelper;
import app.speedtest3.NetTestService;

import com.lannoto.net.http.entity.CancelAccountReqBean;
import com.lannoto.net.http.entity.SmsReqBean;
import com.lannoto.net.http.entity.SmsRspbean;
import com.raldenia.R;
import com.raldenia.net.bean.SmsResult;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.crypto.EncryptUtil;

public class CancelAccountActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_mobileNum)
    EditText etMobileNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_verificationCode)
    Button btVerificationCode;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.tv_pwdOrVerification)
    TextView tvPwdOrVerification;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * False means SMS-code mode; the tv_pwdOrVerification click flips it and updateLoginMode
     * applies it to the views.
     */
    private boolean isPasswordLogin = false;

    /**
     * Written by CountdownThread.run, which resets it to 60, by the handler, which decrements it,
     * and by resetCountdown, which sets it to 0.
     */
    private int countDownSeconds = 60;
    /**
     * Volatile because the worker loop reads it while the main thread clears it in resetCountdown
     * and onDestroy.
     */
    private volatile boolean isInCountDown = false;
    private String prefixLoginToken = "123456";
    private CountdownThread countdownThread;

    /**
     * Each what == 1 message is one tick: it shows the current count and then decrements it, and
     * at 0 it resets. With a start of 60, tick 1 shows 60, tick 60 shows 1, and tick 61 finds 0
     * and restores the label, about 61 seconds after the click.
     */
    private final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) { //消息
                case 1:
                    // Ticks that arrive after resetCountdown has cleared the flag are ignored, so
                    // a late message cannot bring back a number on the button.
                    if (isInCountDown) {
                        if (countDownSeconds <= 0) {
                            resetCountdown();
                        } else {
                            btVerificationCode.setText(Integer.toString(countDownSeconds));
                            countDownSeconds -= 1;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Switches the shared input field between a masked text password and a numeric code, hides the
     * code button in password mode, and makes the toggle label name the other mode.
     */
    private void updateLoginMode() {
        etPwd.setHint(isPasswordLogin ? getResources().getString(R.string.input_pwd) : getResources().getString(R.string.input_vcode));
        etPwd.setInputType(isPasswordLogin ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_CLASS_NUMBER);
        btVerificationCode.setVisibility(isPasswordLogin ? View.GONE : View.VISIBLE);
        tvPwdOrVerification.setText(isPasswordLogin ? getResources().getString(R.string.logintype_vcode) : getResources().getString(R.string.logintype_pwd));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_cancel_account);
        // Binding must happen before any field is used, and registering lets the two onEvent
        // methods receive results on the main thread.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The number comes from the application instance and is made unfocusable, so the check
        // that this is an 11-character number applies to a stored value, not to typed input.
        etMobileNum.setText(MyApplication.getAppInstance().getMobileNumber());
        etMobileNum.setFocusable(false);
    }

    /**
     * Posts a tick to the handler every second while the countdown runs.
     */
    public class CountdownThread extends Thread {
        @Override
        public void run() {
            // The loop ends when isInCountDown turns false or when the thread is interrupted;
            // every interrupt here is also followed by resetCountdown.
            countDownSeconds = 60;
            while (isInCountDown) {
                try {
                    Thread.sleep(1000L);
                    Message message = new Message();
                    message.what = 1;
                    timerHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Sleep clears the interrupt flag when it throws, so the flag is set again
                    // before leaving the loop.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared first so the loop stops, the interrupt wakes it from sleep, and
        // removing pending messages keeps queued ticks from touching the views after destroy.
        isInCountDown = false;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        timerHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both buttons close the dialog, and only the positive one goes on to submit.
     */
    private void showCancelConfirmDialog() {

        DialogHelper2.showConfirmDialog(this, getString(R.string.hint), getString(R.string.cancel_login_information), getString(R.string.cancel), getString(R.string.ok),
                new DialogHelper2.ConfirmListener() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        dialog.dismiss();
                        submitCancellation();
                    }

                    @Override
                    public void onNegative(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Needs an 11-character number and non-empty input; otherwise it shows a toast and sends
     * nothing.
     */
    private void submitCancellation() {
        CancelAccountReqBean cancelAccountReqBean = new CancelAccountReqBean();
        if (!etMobileNum.getText().toString().equals("") && etMobileNum.getText().length() == 11) {
            if (etPwd.getText().toString().equals("")) {
                ToastHelper.createTimed(CancelAccountActivity.this, getResources().getString(isPasswordLogin ? R.string.empty_pwd : R.string.empty_vcode), 3000).enqueue();
                return;
            }
            // Type 0 is password and type 1 is SMS code. The input fills smsCode only in SMS mode,
            // and always fills password; the password copy is encrypted and uppercased.
            cancelAccountReqBean.setCancellationType((isPasswordLogin ? 0 : 1));
            if (!isPasswordLogin) {
                cancelAccountReqBean.setSmsCode(etPwd.getText().toString());
            }
            cancelAccountReqBean.setPassword(EncryptUtil.encrypt(etPwd.getText().toString(), "UTF-8").toUpperCase());
            NetTestService.cancelAccountAndLogout(cancelAccountReqBean);
        } else {
            ToastHelper.createTimed(CancelAccountActivity.this, getResources().getString(R.string.mobile_error), 3000).enqueue();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer retcode) {
        // Only these two codes are handled; other Integer events do nothing here.
        if (AppConstants.EVENT_ACCOUNT_CANCELLED.equals(retcode)) {
            finish();
        }else if (AppConstants.EVENT_CONFIRM_CANCEL.equals(retcode)){
            showCancelConfirmDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_pwdOrVerification, R.id.bt_login, R.id.bt_verificationCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pwdOrVerification:
                // Changing mode does not clear the field, so text typed in one mode stays when the
                // other mode is chosen.
                isPasswordLogin = !isPasswordLogin;
                updateLoginMode();
                break;
            case R.id.bt_login:
                HashMap<String, String> loginParams = new HashMap<String, String>();
                NetworkHelper.hideKeyboard(this, etPwd);
                CancelAccountReqBean cancelAccountReqBean = new CancelAccountReqBean();
                if (!etMobileNum.getText().toString().equals("") && etMobileNum.getText().length() == 11) {
                    if (etPwd.getText().toString().equals("")) {
                        ToastHelper.createTimed(CancelAccountActivity.this, getResources().getString(isPasswordLogin ? R.string.empty_pwd : R.string.empty_vcode), 3000).enqueue();
                        return;
                    }
                    // This builds the same request as submitCancellation, including the encrypted,
                    // uppercased password copy, but sends it through cancelAccount.
                    cancelAccountReqBean.setCancellationType((isPasswordLogin ? 0 : 1));
                    if (!isPasswordLogin) {
                        cancelAccountReqBean.setSmsCode(etPwd.getText().toString());
                    }
                    cancelAccountReqBean.setPassword(EncryptUtil.encrypt(etPwd.getText().toString(), "UTF-8").toUpperCase());
                    NetTestService.cancelAccount(cancelAccountReqBean);
                } else {
                    ToastHelper.createTimed(CancelAccountActivity.this, getResources().getString(R.string.mobile_error), 3000).enqueue();
                }
                break;
            case R.id.bt_verificationCode:
                NetworkHelper.hideKeyboard(this, etPwd);
                // For a code request the only check on the number is a leading "1", which is
                // looser than the 11-character check used when cancelling.
                if (!etMobileNum.getText().toString().startsWith("1")) {
                    ToastHelper.createTimed(CancelAccountActivity.this, getResources().getString(R.string.mobile_error), 3000).enqueue();
                } else {
                    // The guard stops a second thread and a second request while a countdown runs;
                    // the flag is set before start so the loop's first check passes.
                    if (!isInCountDown) {
                        isInCountDown = true;
                        countdownThread = new CountdownThread();
                        countdownThread.start();
                        SmsReqBean smsReqBean = new SmsReqBean();
                        smsReqBean.setMobilenum(etMobileNum.getText().toString());
                        smsReqBean.setSms_type(2);
                        NetTestService.requestSmsCode(smsReqBean);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmsResult smsResult) {
        // A reply with status 0 keeps the returned token and lets the countdown go on. Any other
        // status stops it and shows the server's message, or a default text when that message is
        // null.
        if (smsResult.isSuccess()) {
            SmsRspbean smsRspbean = smsResult.getResult();
            if (smsRspbean.getRet().getStatus() == 0) {
                prefixLoginToken = smsRspbean.getRet().getToken();
            } else {
                // The interrupt ends the thread's sleep, and resetCountdown then clears the flag,
                // so the loop stops either way.
                if (countdownThread != null && !countdownThread.isInterrupted()) {
                    countdownThread.interrupt();
                }

                String msg = smsRspbean.getRet().getMsg() == null ? getResources().getString(R.string.sendVericode_fail) :
                        smsRspbean.getRet().getMsg();
                resetCountdown();
                ToastHelper.createTimed(CancelAccountActivity.this, msg, 3000).enqueue();
            }
        } else {
            // A result that is not a success takes the same path as a rejected request, but always
            // shows the default failure text.
            handleSmsFailure();
        }

    }

    private void handleSmsFailure() {
        if (countdownThread != null && !countdownThread.isInterrupted()) {
            countdownThread.interrupt();
        }
        resetCountdown();
        ToastHelper.createTimed(CancelAccountActivity.this, getResources().getString(R.string.sendVericode_fail), 3000).enqueue();
    }

    /**
     * Clearing the flag ends the worker loop at its next check and makes the handler ignore late
     * ticks; the button gets back its request label.
     */
    private void resetCountdown() {
        countDownSeconds = 0;
        isInCountDown = false;
        btVerificationCode.setText(R.string.get_vcode);
    }
}
