/*
 * Sends asynchronous HTTP GET requests through one shared OkHttpClient held by a lazily created
 * instance. requestWeChatApi chains two WeChat calls: a token reply saves the open id to
 * preferences, then requests the user-info endpoint with that token. getBandwidth cuts an
 * underscore-separated body into download and upload figures, and doGet hands the raw body or
 * failure message to a TextCallback. The client is built only in getInstance, which must run
 * before any request method.
 */
package app.test;

import com.lannoto.net.http.entity.AnalysisWXTokenBean;
import com.lannoto.net.http.entity.GetWXUserInfoBean;
import com.raldenia.activity.MyApplication;
import com.raldenia.wxapi.WXEntryActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.prefs.AppConstants;
import app.prefs.PreferenceStore;
import app.permission.StringPairCallback;
import app.permission.TextCallback;
import app.permission.ToastHelper;
import app.permission.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    /**
     * WeChat's API address, a setting: the system property speedtest.wechat.url, else WeChat's.
     */
    public static final String WECHAT_URL = System.getProperty("speedtest.wechat.url", "https://api.weixin.qq.com/");

    private static HttpUtils instance;
    /**
     * Shared by every request, so its connection pool and timeouts apply to all three request
     * methods; null until getInstance first runs.
     */
    private static OkHttpClient client;
    private String TAG = "HttpUtils";

    /**
     * Synchronized so concurrent first calls cannot create two instances; initClient runs only on
     * the call that creates one.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
            initClient();
        }
        return instance;
    }

    /**
     * 30-second connect, read and write timeouts with retry on connection failure; the early
     * return means an existing client is never replaced.
     */
    private static void initClient() {
        if (client != null) {
            return;
        }

        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
    }

    /**
     * 获取accessToken、openId
     */
    public void requestWeChatApi(final String url, boolean isGetToken) {
        // 只记录地址，不记录带有token的查询参数
        Logger.e(TAG, "请求url ：" + (url == null ? null : url.split("\\?")[0]));

        // A string that is not an http or https URL throws IllegalArgumentException here, on the
        // caller's thread, before anything is queued.
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once; both callbacks below run later on an OkHttp background thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "接口失败：" + e.getMessage());

                ToastHelper.showToast("异步get方式请求数据失败！");
                if (url.contains(WECHAT_URL + "sns/userinfo")) {
                    Logger.e(TAG, "获取用户信息接口失败：" + e.getMessage());
                } else {
                    Logger.e(TAG, "获取token接口失败：" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json =response.body().string();
                if (json != null) {

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // The reply type is chosen by substring search before parsing: access_token
                    // marks a token reply, otherwise nickname marks user info, and anything else
                    // is logged as a parse error.
                    if (json.contains("access_token")) {
                        AnalysisWXTokenBean bean = gson.fromJson(json, AnalysisWXTokenBean.class);
                        if (bean != null && bean.getAccess_token() != null) {
                            // Saved before the follow-up request, so it persists even if that call
                            // fails; WXShareUtils reads the same key.
                            PreferenceStore.putValue(MyApplication.getAppInstance(), AppConstants.KEY_WX_INFO, WXEntryActivity.openIdKey, bean.getOpenid());
                            // With token T and open id O this builds WECHAT_URL +
                            // sns/userinfo?access_token=T&openid=O.
                            String urlMsg = WECHAT_URL + "sns/userinfo?access_token=" + bean.getAccess_token() + "&openid=" + bean.getOpenid();
                            requestWeChatApi(urlMsg, false);
                        } else {
                            Logger.d("获取token错误  " + "errCode" + bean.getErrcode() + "   errMsg" + bean.getErrmsg());
                        }
                        System.out.println("bean ==" + bean.toString());
                    } else if (json.contains("nickname")) {
                        GetWXUserInfoBean bean = gson.fromJson(json, GetWXUserInfoBean.class);
                        Logger.e(TAG, "获取用户信息:" + bean.toString());
                    } else {
                        Logger.e(TAG, "解析错误：" + json);
                    }

                } else {
                    if (url.contains(WECHAT_URL + "sns/userinfo")) {
                        Logger.e(TAG, "获取用户信息接口  响应结果为：" + json);
                    } else {
                        Logger.e(TAG, "获取token   响应结果为：" + json);
                    }
                }
            }
        });
    }

    /**
     * 获取签约带宽，回调下载与上传带宽
     */
    public void getBandwidth(final String url,StringPairCallback callback) {
        // One-element arrays so the anonymous callback can assign them; a field never found stays
        // an empty string.
        final String[] sizeUp = {""};
        final String[] sizeDown = {""};
        Logger.e(TAG, "获取签约带宽 请求url ：" + url);
        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logged; the caller's callback is not invoked on failure.
                Logger.e(TAG, "获取失败 响应失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json =response.body().string();
                    Logger.e(TAG, "获取签约带宽 响应成功：" + json);
                    // Each field is the text between two underscores, cut at its first dot
                    // (truncated, not rounded): body a_100.5_20.9_x gives down 100.5 then 100 and
                    // up 20.9 then 20, while a_100_20 gives down 100 but up empty, since 20 has no
                    // trailing underscore.
                    if (!json.isEmpty()&&json.contains("_")){
                        json=json.substring(json.indexOf("_")+1);
                    }
                    if (!json.isEmpty()&&json.contains("_")){
                        sizeDown[0] =json.substring(0,json.indexOf("_"));
                    }
                    if (sizeDown[0].contains(".")){
                        sizeDown[0] =sizeDown[0].substring(0,sizeDown[0].indexOf("."));
                    }
                    if (!json.isEmpty()&&json.contains("_")){
                        json=json.substring(json.indexOf("_")+1);
                    }
                    if (!json.isEmpty()&&json.contains("_")){
                        sizeUp[0] =json.substring(0,json.indexOf("_"));
                    }
                    if (sizeUp[0].contains(".")){
                        sizeUp[0] =sizeUp[0].substring(0,sizeUp[0].indexOf("."));
                    }
                    Logger.e(TAG, "获取签约带宽  下载："+sizeDown[0] +"        "+"上传"+sizeUp[0]);
                    callback.onResult(sizeDown[0],sizeUp[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void doGet(final String url ,final TextCallback callback) {

        Logger.e(TAG, "get  请求url ：" + url);
        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "get  响应失败 = " + e.getMessage());
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    Logger.e(TAG, "get 响应成功 = " + json);
                    if (callback != null) {
                        Logger.e(TAG, "get iNetworkCallBack = " + callback);
                        // OkHttp calls onResponse for every HTTP status, so an error page's body
                        // also reaches onSuccess.
                        callback.onSuccess(json);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "get Exception = " + e.getMessage());
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            }
        });
    }
}
