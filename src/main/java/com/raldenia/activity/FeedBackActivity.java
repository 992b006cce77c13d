/*
 * A feedback form: the user's text and an optional contact go to SpeedTestApi.feedback while a
 * loading dialog is shown. A reply with status 0 closes the screen, and other statuses show a
 * message and leave the form open. An underlined text view opens the chat client through
 * joinQqGroup, and a back icon closes the screen. onCreate registers this activity as the click
 * listener for all three views, and onClick tells them apart by id.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoto.net.http.entity.FeedbackReqBean;
import com.lannoto.net.http.entity.FeedbackRspBean;
import com.raldenia.R;

import app.permission.DialogHelper2;
import app.permission.ToastHelper;
import app.permission.WindowUtils;

import observer.BaseObserver;

import app.speedtest.net.SpeedTestApi;

/**
 * app 意见反馈
 *
 */

public class FeedBackActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private EditText feedbackContent;
    private EditText contactInput;
    private Button submitButton;
    private TextView qqGroupLink;
    private TextView qqGroupTip;

    /**
     * Opens the QQ client to join the group identified by the given key.
     *
     * @param key group key
     */
    public void joinQqGroup(String key) {
        // The intent carries only data and no action, so startActivity throws when no installed
        // app handles the URI; the catch turns that into a toast.
        Intent intent = new Intent();
        // The key is added unchanged to the end of the fixed URI, so it must already be safe to
        // use inside a URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastHelper.showToast("您还没有安装QQ，请先安装软件");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.join_button:
                String feedbackContentStr = feedbackContent.getText().toString();

                // Empty content stops the request before any dialog is shown; the contact field
                // may be left empty.
                if (TextUtils.isEmpty(feedbackContentStr)) {
                    ToastHelper.showToast("请输入遇到的问题或建议");
                    return;
                }
                String contactInputStr = contactInput.getText().toString();
                FeedbackReqBean feedbackReqBean = new FeedbackReqBean();
                feedbackReqBean.setContent(feedbackContentStr);
                feedbackReqBean.setContact(contactInputStr);

                // The loading dialog is dismissed only in onError and onFinish, not in onNext, so
                // a success that closes the screen relies on onFinish to close the dialog.
                final Dialog mDialog = DialogHelper2.showLoadingDialog(FeedBackActivity.this, "正在提交...");
                SpeedTestApi.getInstance().feedback(new BaseObserver<FeedbackRspBean>() {
                    @Override
                    public void onNext(FeedbackRspBean fbrb) {
                        // Status 1 has its own message; any other status other than 0 shows a
                        // generic failure message.
                        if (fbrb.getStatus() == 0) {
                            ToastHelper.showToast("提交成功");
                            FeedBackActivity.this.finish();
                        } else if (fbrb.getStatus() == 1) {
                            ToastHelper.showToast("账号或密码错误");
                        } else {
                            ToastHelper.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialog.dismiss();
                        ToastHelper.showToast("网络异常");
                    }

                    @Override
                    public void onFinish() {
                        mDialog.dismiss();
                    }
                }, feedbackReqBean);

                break;
            case R.id.bt_qqgroup:
                joinQqGroup("SPV7yJQ5KKnHziHoYjrZM-BRmWOKHTOk");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setupTranslucentStatus(this);

        setContentView(R.layout.activity_feedback);

        backButton = (ImageView) findViewById(R.id.iv_back);
        feedbackContent = (EditText) findViewById(R.id.feedback_content);
        contactInput = (EditText) findViewById(R.id.contact_input);
        submitButton = (Button) findViewById(R.id.join_button);
        qqGroupLink = (TextView) findViewById(R.id.bt_qqgroup);
        qqGroupTip = (TextView) findViewById(R.id.tv_qqgrouptip);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        qqGroupLink.setOnClickListener(this);

        // The underline spans the whole trimmed text, and setText replaces the view's text with
        // that trimmed copy, so any surrounding whitespace is removed.
        SpannableString qqGrpuoTip = new SpannableString(qqGroupLink.getText().toString().trim());
        qqGrpuoTip.setSpan(new UnderlineSpan(), 0, qqGroupLink.getText().toString().trim().length(), 0);
        qqGroupLink.setText(qqGrpuoTip);
        qqGroupLink.setTextColor(Color.parseColor("#56f4ef"));

    }
}
