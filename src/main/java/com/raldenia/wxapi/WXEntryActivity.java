/*
 * Handles callbacks from the WeChat SDK after the app sends it a request, such as an authorization
 * login. onCreate passes the launching intent to the shared API object, which then calls onReq or
 * onResp. On a successful auth response, the returned code is built into an access-token URL and
 * sent through HttpUtils along with the static loginPending flag. The activity then closes and
 * shows a toast with the outcome.
 */
package com.raldenia.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import app.test.HttpUtils;
import com.lannoto.AppContextHolder;
import app.permission.Logger;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String openIdKey = "WX_USER_OPENID";
    /**
     * Shared static flag, false by default, read only when an auth code arrives and passed
     * unchanged to requestWeChatApi.
     */
    public static boolean loginPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call is what makes the SDK dispatch the intent to onReq or onResp.
        AppContextHolder.getApi().handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Logger.debug("baseReq ============ " + req.toString());
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("msg =============== " + resp.errCode);
        Logger.debug("msg =============== " + resp.errStr);
        // A response with a non-empty transaction id closes the activity on success (errCode 0),
        // even if it is not an auth response.
        if (resp.transaction != null && resp.transaction.length() > 0) {
            Logger.debug("msg  .transaction =============== " + resp.transaction);
            if (0 == resp.errCode) {
                finish();
            }

        }

        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            final String code = authResp.code;
            String result = "";
            // errCode picks the toast text; other codes show an empty message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "用户同意    " + code;
                    Logger.debug("msg =============== 用户同意    " + code);
                    // The one-time code is exchanged for an access token at the oauth2 endpoint
                    // under the base URL from HttpUtils.
                    String url = HttpUtils.WECHAT_URL + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
                    HttpUtils.getInstance().requestWeChatApi(url, loginPending);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "用户取消    ";
                    Logger.debug("msg =============== 用户取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "用户拒绝";
                    Logger.debug("msg =============== 用户拒绝");
                    break;
                default:
                    result = "";
                    break;
            }
            finish();
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
    }
}
