/*
 * Lets a user reset a password by phone number. Tapping the code button starts a one-second ticker
 * on a worker thread and asks NetTestService to send an SMS. The confirm button checks the form,
 * encrypts the new password and submits it together with the token. Both requests answer through
 * EventBus events delivered on the main thread: the SMS handler stores the token or stops the
 * ticker, and the reset handler closes the screen on success. The counting flag and
 * countdownSeconds are shared by the worker thread, the handler and those event methods.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannoto.net.http.entity.ForgetpwdReqBean;
import com.lannoto.net.http.entity.ForgetpwdRspBean;
import com.lannoto.net.http.entity.SmsReqBean;
import com.lannoto.net.http.entity.SmsRspbean;
import com.raldenia.R;
import com.raldenia.net.bean.ForgetpwdResult;
import com.raldenia.net.bean.SmsResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.speedtest3.NetTestService;

import app.permission.WindowUtils;
import app.permission.ToastHelper;

import app.crypto.EncryptUtil;

public class ForgetpsdActivity extends Activity {
    /**
     * Filled by ButterKnife.bind in onCreate; every bound field is null before that call.
     */
    @BindView(R.id.et_mobileNum)
    EditText etMobileNum;
    @BindView(R.id.bt_verification_code)
    Button btVerificationCode;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_eye1)
    CheckBox cbEye1;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.cb_eye2)
    CheckBox cbEye2;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Worker thread of the current count. It is replaced on each accepted tap of the code button
     * and interrupted when an SMS request fails.
     */
    private CountdownThread countdownThread;
    /**
     * True while the code button is locked. It is volatile because the worker thread's loop reads
     * it while the main thread clears it.
     */
    private volatile boolean counting = false;
    /**
     * Ticks shown so far. The worker sets it to 1 at start, and the handler advances it by one per
     * message.
     */
    private int countdownSeconds = 0;
    /**
     * Runs on the main thread, so the button text changes here rather than on the worker. Each
     * message 1 shows the current count and then increments it, so the button reads 1, 2, … 59
     * over 59 ticks. On the 60th tick countdownSeconds is 60, so the label is restored and
     * counting is cleared. Messages that arrive after counting is cleared change nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (counting) {
                        if (countdownSeconds >= 60) {
                            countdownSeconds = 0;
                            counting = false;
                            btVerificationCode.setText(R.string.obtain_verification_code);
                        } else {
                            btVerificationCode.setText(Integer.toString(countdownSeconds));
                            countdownSeconds++;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Sent with the reset request. A successful SMS reply with status 0 overwrites it; otherwise
     * it keeps this initial value.
     */
    private String token = "123456";

    /**
     * Posts message 1 to the handler once per second until counting turns false. The loop only
     * reads the flag; ending the count is left to the handler and the SMS event.
     */
    public class CountdownThread extends Thread {
        public void run() {
            // Starts at 1 so the first tick shows 1.
            countdownSeconds = 1;
            while (counting) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current sleep short. The loop then rechecks
                    // counting, which the SMS handlers set to false right after interrupting.
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Unregisters as soon as the screen closes, so no further SMS or reset events reach it.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onDestroy() {
        // finish() may already have unregistered, so this check keeps onDestroy from unregistering
        // a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        // Registered here so the two onEvent methods receive the network results.
        EventBus.getDefault().register(this);
        // The layout must already be set, because bind looks the annotated views up in it.
        ButterKnife.bind(this);
        WindowUtils.setupTranslucentStatus(this) ;


        // 眼睛开关密码的明文
        cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button,
                                         boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    // 否则隐藏密码
                    etPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());

                }
            }
        });


        // Same show/hide toggle, applied to the confirmation field.
        cbEye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button,
                                         boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    // 否则隐藏密码
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });


        btConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: an 11-character number, a
                // non-empty code, both passwords filled, then both equal. An empty number also
                // fails the length test, and a 10-digit one shows number_less11.
                if (etMobileNum.getText().toString().equals("")
                        || etMobileNum.getText().length() != 11) {
                    ToastHelper.createTimed(ForgetpsdActivity.this,getResources().getString(R.string.number_less11), 3000).enqueue();
                } else {
                    if (etVerificationCode.getText().toString().equals("")) {
                        ToastHelper.createTimed(ForgetpsdActivity.this,getResources().getString(R.string.check_code_empty), 3000).enqueue();
                    } else {
                        if (etPwd.getText().toString().equals("")
                                || etConfirmPwd.getText().toString().equals("")) {
                            ToastHelper.createTimed(ForgetpsdActivity.this,getResources().getString(R.string.password_empty), 3000).enqueue();
                        } else {
                            if (etPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {

                                // The typed password is not sent as entered; it goes through
                                // EncryptUtil.encrypt and is upper-cased before it is put into the
                                // request.
                                String password = EncryptUtil.encrypt(etPwd.getText().toString(), "UTF-8").toUpperCase();
                                ForgetpwdReqBean forgetpwdReqBean = new ForgetpwdReqBean();
                                forgetpwdReqBean.setPassword(password);
                                forgetpwdReqBean.setUsername(etMobileNum.getText().toString());
                                forgetpwdReqBean.setCode(etVerificationCode.getText().toString());
                                forgetpwdReqBean.setToken(token);
                                // The reply arrives as a ForgetpwdResult event, handled by the
                                // second onEvent method.
                                NetTestService.forgetPassword(forgetpwdReqBean);

                            } else {
                                ToastHelper.createTimed(ForgetpsdActivity.this,getResources().getString(R.string.passwords_differ), 3000).enqueue();
                            }
                        }
                    }
                }
            }
        });


        btVerificationCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps are ignored while a count runs, so each count starts at most one ticker and
                // one SMS request.
                if (!counting) {
                    // Set before the thread starts, because its loop exits at once if counting is
                    // false.
                    counting = true;
                    countdownThread = new CountdownThread();
                    countdownThread.start();
                    SmsReqBean smsReqBean = new SmsReqBean();
                    smsReqBean.setMobilenum(etMobileNum.getText().toString());
                    smsReqBean.setSms_type(2);
                    // The result comes back as an SmsResult event; a failure there stops this
                    // count.
                    NetTestService.sendSms(smsReqBean);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread, so the button and the count can be reset here directly. On
     * success with status 0, only the token is stored and the count keeps running. A non-zero
     * status or a failed request stops the ticker, resets the count and label, and shows a toast.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(SmsResult smsResult){
        if(smsResult.isSuccess()) {
            SmsRspbean data = smsResult.getResult() ;
            if (data.getRet().getStatus() == 0) {
                token = data.getRet().getToken();
            } else {
                // Wakes the worker from its sleep; setting counting to false just below then ends
                // its loop.
                if (countdownThread != null && !countdownThread.isInterrupted()) {
                    countdownThread.interrupt();
                }
                countdownSeconds = 0;
                counting = false;
                btVerificationCode.setText(R.string.obtain_verification_code);
                String toastStr = null ;
                // Falls back to the network error text when the server gives no message.
                if(data.getRet().getMsg() == null) {
                    toastStr = getResources().getString(R.string.status_network_error);
                }else {
                    toastStr = data.getRet().getMsg() ;
                }
                ToastHelper.createTimed(ForgetpsdActivity.this,toastStr, 3000).enqueue();
            }
        }else{
            if (countdownThread != null && !countdownThread.isInterrupted()) {
                countdownThread.interrupt();
            }
            countdownSeconds = 0;
            counting = false;
            btVerificationCode.setText(R.string.obtain_verification_code);
            ToastHelper.createTimed(ForgetpsdActivity.this,getResources().getString(R.string.status_network_error), 3000).enqueue();
        }
    }

    /**
     * On status 0 the server message is shown and the screen closes. Otherwise the server message
     * is shown, or reset_failure when that message is null or empty, and the form stays open for
     * another try.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(ForgetpwdResult forgetpwdResult) {
        if(forgetpwdResult.isSuccess()) {
            ForgetpwdRspBean data = forgetpwdResult.getResult() ;
            if (data.getRet().getStatus() == 0) {
                ToastHelper.showToast(data.getRet().getMsg()) ;
                // finish() also unregisters this screen from EventBus.
                finish() ;
            } else {
                String toastStr = data.getRet().getMsg() ;
                if(toastStr==null || toastStr.isEmpty()){
                    toastStr = getResources().getString(R.string.reset_failure) ;
                }
                ToastHelper.createTimed(ForgetpsdActivity.this,toastStr, 3000).enqueue();
            }
        } else {
            ToastHelper.createTimed(ForgetpsdActivity.this,getResources().getString(R.string.reset_failure), 3000).enqueue();
        }
    }
}
