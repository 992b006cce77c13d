/*
 * Wraps each server call of the speed test client in an observer and turns its outcome into events
 * on the default EventBus, toasts or dialogs, so screens learn results by subscribing rather than
 * from return values. Resource lists for ping, download, video, web browse and broadband access
 * are fetched and posted as result wrappers that carry a success flag. The ping, download, video
 * and web browse lists are also cached as JSON in the preference store, and loadCachedResults
 * replays them from there. The shared AppContextHolder.ipInfo is filled by requestIpInfo; it gates
 * loadCachedResults and startResourceTests and supplies the location fields written into each
 * uploaded test result. Upload methods save results to local DAOs under a millisecond sign code,
 * add an AppLog row in most paths, and build the server request from the saved rows.
 */
package app.speedtest3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lannoto.base_task.bean.DownloadStateBean;
import com.lannoto.base_task.bean.NetworkStateBean;
import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.base_task.bean.WebViewStateBean;
import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.NetworkTestResult;
import com.lannoto.dao.bean.NetworkTestResult2;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.dao.bean.WebBrowseResult;
import com.lannoto.dao.bean.WebVideoResult;
import com.lannoto.net.http.entity.BroadbandAccessReqBean;
import com.lannoto.net.http.entity.BroadbandAccessRspBean;
import com.lannoto.net.http.entity.CancelAccountReqBean;
import com.lannoto.net.http.entity.CancelAccountRspBean;
import com.lannoto.net.http.entity.ForgetpwdReqBean;
import com.lannoto.net.http.entity.ForgetpwdRspBean;
import com.lannoto.net.http.entity.HeartbeatReqBean;
import com.lannoto.net.http.entity.HeartbeatRspBean;
import com.lannoto.net.http.entity.IpInfoReqBean;
import com.lannoto.net.http.entity.IpInfoRspBean;
import com.lannoto.net.http.entity.LoginReqBean;
import com.lannoto.net.http.entity.LoginRspBean;
import com.lannoto.net.http.entity.ModpwdReqBean;
import com.lannoto.net.http.entity.ModpwdRspBean;
import com.lannoto.net.http.entity.NoticeReqBean;
import com.lannoto.net.http.entity.NoticeRspBean;
import com.lannoto.net.http.entity.PingResourceReqBean;
import com.lannoto.net.http.entity.PingResourceRspBean;
import com.lannoto.net.http.entity.RegisterReqBean;
import com.lannoto.net.http.entity.RegisterRspBean;
import com.lannoto.net.http.entity.SmsReqBean;
import com.lannoto.net.http.entity.SmsRspbean;
import com.lannoto.net.http.entity.TestServiceNetStatusReqBean;
import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.lannoto.net.http.entity.UpdateReqBean;
import com.lannoto.net.http.entity.UpdateRspBean;
import com.lannoto.net.http.entity.UploadBroadbandAccessReqBean;
import com.lannoto.net.http.entity.UploadBroadbandAccessRspBean;
import com.lannoto.net.http.entity.UploadPingReqBean;
import com.lannoto.net.http.entity.UploadPingRspBean;
import com.lannoto.net.http.entity.UploadWebBrowseReqBean;
import com.lannoto.net.http.entity.UploadWebBrowseRspBean;
import com.lannoto.net.http.entity.UploadWebDownLoadReqBean;
import com.lannoto.net.http.entity.UploadWebDownLoadRspBean;
import com.lannoto.net.http.entity.UploadWebVideoReqBean;
import com.lannoto.net.http.entity.UploadWebVideoRspBean;
import com.lannoto.net.http.entity.WebBrowseResourceReqBean;
import com.lannoto.net.http.entity.WebBrowseResourceRspBean;
import com.lannoto.net.http.entity.WebDownLoadreqBean;
import com.lannoto.net.http.entity.WebDownLoadrspBean;
import com.lannoto.net.http.entity.WebVideoReqBean;
import com.lannoto.net.http.entity.WebVideoRspBean;
import com.google.gson.Gson;
import com.raldenia.R;
import com.raldenia.activity.MyApplication;
import com.raldenia.net.bean.BroadbandAccessResourceResult;
import com.raldenia.net.bean.DownLoadNetResult;
import com.raldenia.net.bean.ForgetpwdResult;
import com.raldenia.net.bean.LoginResult;
import com.raldenia.net.bean.ModpwdResult;
import com.raldenia.net.bean.PingNetResult;
import com.raldenia.net.bean.RegisterResult;
import com.raldenia.net.bean.SmsResult;
import com.raldenia.net.bean.VideoNetResult;
import com.raldenia.net.bean.WebBrowseNetResult;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.prefs.PreferenceStore;
import app.permission.DialogHelper2;
import app.permission.NetworkUtils;
import app.permission.SessionManager;
import app.permission.ToastHelper;
import app.speedtest.net.SpeedTestApi;

import androidx.core.content.ContextCompat;

import com.lannoto.AppContextHolder;

import exception.ApiException;

import config.UiConfig;
import config.UpdateConfig;

import observer.BaseObserver;

import dao.PingRecordDao;
import dao.TaskRecordDao;
import dao.WebBrowseRecordDao;
import dao.WebDownloadRecordDao;
import dao.WebVideoRecordDao;
import dao.WirelessRecordDao;

import org.greenrobot.eventbus.EventBus;

import app.permission.Logger;

import update.UpdateManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own. All shared state sits outside it: AppContextHolder.ipInfo, the
 * preference store and the record DAOs. Every member is static, so any screen can call these
 * methods without holding an instance.
 */
public class NetTestService {

    /*                  获取外网地址等相关参数 */
    public static void requestIpInfo(Handler handler) {
        // Builds the observer for the IP info request. A null handler is allowed and simply skips
        // the completion message; loadCachedResults and startResourceTests pass null when they
        // start this lookup themselves.
        BaseObserver<IpInfoRspBean> observer = new BaseObserver<IpInfoRspBean>() {
            @Override
            public void onNext(IpInfoRspBean ipInfoRspBean) {
                // The bean is stored before the broadband request starts, so a successful lookup
                // always chains into fetchBroadbandAccess. A failed lookup starts no broadband
                // request.
                AppContextHolder.ipInfo = ipInfoRspBean;
                fetchBroadbandAccess();
            }

            @Override
            public void onError(Throwable e) {
                // A failure only logs and leaves ipInfo at its previous value. If that value was
                // null, the gated methods start this lookup again on their next call.
                Logger.debug("e==" + e.getMessage());
            }

            @Override
            public void onComplete() {
                // Message 0 is sent only from onComplete. A caller waiting on the handler
                // therefore hears nothing when the request ends in onError.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        };
        // A new empty request bean is sent on each call, and no caller data goes into it.
        SpeedTestApi.getInstance().ipInfo(observer, new IpInfoReqBean());
    }

    public static void cancelAccount(CancelAccountReqBean params) {
        // The params are sent through verifyYzmOrPwd, below. Status 0 posts REQUEST_CODE_320 with
        // no toast, and any other status shows the server's msg. A null response or a null Ret
        // does nothing at all.
        BaseObserver<CancelAccountRspBean> observer = new BaseObserver<CancelAccountRspBean>() {
            @Override
            public void onNext(CancelAccountRspBean cancelAccountRspBean) {
                // Both branches check the response and its Ret first, so a missing Ret neither
                // posts nor toasts.
                if (cancelAccountRspBean != null && cancelAccountRspBean.getRet() != null && cancelAccountRspBean.getRet().getStatus() == 0) {
                    EventBus.getDefault().post(AppConstants.REQUEST_CODE_320);
                } else if (cancelAccountRspBean != null && cancelAccountRspBean.getRet() != null) {
                    // The toast uses the application instance as its context, so it can appear
                    // without an Activity. Its text is exactly the msg the server returned.
                    Toast.makeText(MyApplication.getAppInstance(), cancelAccountRspBean.getRet().getMsg(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failure becomes a toast chosen by showNetworkError. No event is posted, so a
                // subscriber waiting for REQUEST_CODE_320 receives nothing when the call fails.
                showNetworkError(e);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().verifyYzmOrPwd(observer, params);
    }


    public static void cancelAccountAndLogout(CancelAccountReqBean params) {
        // Sends the same params type through the cancelAccount endpoint. Unlike cancelAccount, it
        // also clears local login state and toasts the server message on success, then posts
        // REQUEST_CODE_313.
        BaseObserver<CancelAccountRspBean> observer = new BaseObserver<CancelAccountRspBean>() {
            @Override
            public void onNext(CancelAccountRspBean cancelAccountRspBean) {
                // On success the session, the logged-in user and the helper held by the application are
                // cleared before REQUEST_CODE_313 is posted, so subscribers already see a logged-out state.
                if (cancelAccountRspBean != null && cancelAccountRspBean.getRet() != null && cancelAccountRspBean.getRet().getStatus() == 0) {
                    SessionManager.clearSession();
                    AppContextHolder.getInstance().setUser(null);
                    MyApplication.getAppInstance().setTencentHelper(null);
                    Toast.makeText(MyApplication.getAppInstance(), cancelAccountRspBean.getRet().getMsg(), Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(AppConstants.REQUEST_CODE_313);
                } else if (cancelAccountRspBean != null && cancelAccountRspBean.getRet() != null) {
                    Toast.makeText(MyApplication.getAppInstance(), cancelAccountRspBean.getRet().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the session, the user and the helper are left as they were; only the
                // error toast appears.
                showNetworkError(e);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().cancelAccount(observer, params);
    }

    /**
     * 网络请求错误提示
     */
    private static void showNetworkError(Throwable e) {
        // Logs the message first. A throwable without a message logs the text null, which is how
        // Java string concatenation renders a null reference.
        Logger.debug("错误原因：" + e.getMessage());
        // The checks run in order and the first matching type picks the string resource. For
        // example, an UnknownHostException skips the first two checks and shows
        // network_error_connect, while any type not listed falls through to
        // network_error_connect_tips.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(MyApplication.getAppInstance(), MyApplication.getAppInstance().getString(R.string.network_tips), Toast.LENGTH_LONG).show();
        } else if (e instanceof IllegalStateException) {
            Toast.makeText(MyApplication.getAppInstance(), MyApplication.getAppInstance().getString(R.string.network_error_server), Toast.LENGTH_LONG).show();
        } else if (e instanceof UnknownHostException) {
            Toast.makeText(MyApplication.getAppInstance(), MyApplication.getAppInstance().getString(R.string.network_error_connect), Toast.LENGTH_LONG).show();
        } else if (e instanceof ApiException) {
            Toast.makeText(MyApplication.getAppInstance(), MyApplication.getAppInstance().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MyApplication.getAppInstance(), MyApplication.getAppInstance().getString(R.string.network_error_connect_tips), Toast.LENGTH_LONG).show();
        }
    }

    /*                   公告列表 */
    public static void getNotice(NoticeReqBean param) {
        // Always posts a new NoticeRspBean rather than the received one. ret_msg is copied over
        // and ret_code is forced to "0" on any response, so subscribers must read ret.success to
        // learn whether a Ret came back.
        BaseObserver<NoticeRspBean> observer = new BaseObserver<NoticeRspBean>() {
            @Override
            public void onNext(NoticeRspBean newsInfoRspBean) {
                Logger.debug("newsInfoRspBean" + newsInfoRspBean);
                // A placeholder Ret is attached first so the else branch can call
                // getRet().setSuccess without a null check.
                NoticeRspBean ret = new NoticeRspBean();
                NoticeRspBean.Ret ret1 = new NoticeRspBean.Ret();
                ret.setRet(ret1);
                ret.setRet_msg(newsInfoRspBean.getRet_msg());
                ret.setRet_code("0");
                // When the server sent a Ret, it replaces the placeholder and its success flag is
                // set to true. The flag therefore records only that a Ret was present, not any
                // status inside it.
                if (newsInfoRspBean.getRet() != null) {
                    ret.setRet(newsInfoRspBean.getRet());
                    ret.getRet().setSuccess(true);
                    EventBus.getDefault().post(ret);
                } else {
                    ret.getRet().setSuccess(false);
                    EventBus.getDefault().post(ret);
                }

            }

            @Override
            public void onError(Throwable e) {
                Logger.debug("message===========" + e);
                // The failure event is posted only while the device reports a network connection.
                // Offline, this path posts nothing.
                if (NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                    NoticeRspBean noticeRspBean = new NoticeRspBean();
                    NoticeRspBean.Ret retBean = new NoticeRspBean.Ret();
                    retBean.setSuccess(false);
                    noticeRspBean.setRet(retBean);
                    noticeRspBean.setRet_msg("");
                    // A ret_code of "1" with success false marks this failure event, against "0"
                    // on the response path.
                    noticeRspBean.setRet_code("1");
                    EventBus.getDefault().post(noticeRspBean);
                }
            }

            @Override
            public void onComplete() {
            }
        };

        SpeedTestApi.getInstance().findNoticeRecords(observer, param);
    }

    /*                   忘记密码 */
    public static void forgetPassword(ForgetpwdReqBean forgetpwdReqBean) {
        // Any response, whatever it contains, is posted as a success wrapper. Only a call that
        // ends in onError yields success false with no result, so subscribers must inspect the
        // wrapped bean to spot a refusal from the server.
        BaseObserver<ForgetpwdRspBean> observer = new BaseObserver<ForgetpwdRspBean>() {
            @Override
            public void onNext(ForgetpwdRspBean ipInfoRspBean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                ForgetpwdResult broadbandAccessResourceResult = new ForgetpwdResult();
                broadbandAccessResourceResult.setSuccess(true);
                broadbandAccessResourceResult.setResult(ipInfoRspBean);
                EventBus.getDefault().post(broadbandAccessResourceResult);
            }

            @Override
            public void onError(Throwable e) {
                // The failure wrapper carries no result object, so getResult on it has nothing to
                // offer. Check the success flag first.
                ForgetpwdResult broadbandAccessResourceResult = new ForgetpwdResult();
                broadbandAccessResourceResult.setSuccess(false);
                EventBus.getDefault().post(broadbandAccessResourceResult);
            }

            @Override
            public void onComplete() {
            }
        };

        SpeedTestApi.getInstance().forgetPassword(observer, forgetpwdReqBean);
    }

    /*                   刷新宽带接入资源 */
    public static void refreshBroadbandAccess(Context context) {
        // This is the same request and events as fetchBroadbandAccess, with a loading dialog shown
        // first and closed from onComplete or onError.
        Dialog loadingDialog = DialogHelper2.showLoadingDialog(context, "正在刷新...");
        // onNext only posts the event. The dialog captured by this observer stays up until
        // onComplete or onError runs.
        BaseObserver<BroadbandAccessRspBean> observer = new BaseObserver<BroadbandAccessRspBean>() {
            @Override
            public void onNext(BroadbandAccessRspBean ipInfoRspBean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                BroadbandAccessResourceResult broadbandAccessResourceResult = new BroadbandAccessResourceResult();
                broadbandAccessResourceResult.setSuccess(true);
                broadbandAccessResourceResult.setResult(ipInfoRspBean);
                EventBus.getDefault().post(broadbandAccessResourceResult);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("test", "getBroadbandAccessResource error");
                BroadbandAccessResourceResult broadbandAccessResourceResult = new BroadbandAccessResourceResult();
                broadbandAccessResourceResult.setSuccess(false);
                EventBus.getDefault().post(broadbandAccessResourceResult);
                // Dismissed after the failure event is posted, mirroring the dismissal onComplete
                // does on the success path.
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        };
        // Sends the same empty request bean as fetchBroadbandAccess. The result is not written to
        // the preference cache, so loadCachedResults never replays broadband data.
        SpeedTestApi.getInstance().broadbandAccessResource(observer, new BroadbandAccessReqBean());
    }

    /*                   缓存数据处理 */
    public static void loadCachedResults() {

        //为空去调用接口获取ip信息
        IpInfoRspBean ipInfo = AppContextHolder.ipInfo;
        // Without IP info nothing is replayed. The lookup starts with no handler and the method
        // returns, so the caller gets no signal when ipInfo arrives and must call again to see the
        // cached lists.
        if (ipInfo == null) {
            requestIpInfo(null);
            return;
        }

        // One Gson instance parses all four cached entries in turn.
        Gson gson = new Gson();
        // PING
        String cacheJson = PreferenceStore.getString(AppContextHolder.getAppContext(), "pingResource");
        // TextUtils.isEmpty covers both a missing entry and an empty string, so a list that was
        // never cached is skipped without parsing.
        if (!TextUtils.isEmpty(cacheJson)) {
            // The stored JSON is a whole PingNetResult with its success flag. Only success results
            // are ever written, so a replayed event reads to subscribers like a fresh successful
            // fetch.
            PingNetResult cacheResult = gson.fromJson(cacheJson, PingNetResult.class);
            // Gson returns null for JSON text that holds only null; in that case nothing is posted
            // for this list.
            if (cacheResult != null) {
                EventBus.getDefault().post(cacheResult);
            }
        }
        // 文件下载
        String downloadCache= PreferenceStore.getString(AppContextHolder.getAppContext(), "webDownLoadResource");
        if (!TextUtils.isEmpty(downloadCache)) {
            // Same replay for the download list: the cached wrapper is parsed back to
            // DownLoadNetResult and posted as it was stored.
            DownLoadNetResult cacheResult = gson.fromJson(downloadCache, DownLoadNetResult.class);
            if (cacheResult != null) {
                EventBus.getDefault().post(cacheResult);
            }
        }
        // 视频资源
        String videoCache = PreferenceStore.getString(AppContextHolder.getAppContext(), "webVideoResource");
        if (!TextUtils.isEmpty(videoCache)) {
            // Same replay for the video list under the webVideoResource key.
            VideoNetResult cacheResult = gson.fromJson(videoCache, VideoNetResult.class);
            if (cacheResult != null) {
                EventBus.getDefault().post(cacheResult);
            }
        }
        // 网页资源
        String webViewCache = PreferenceStore.getString(AppContextHolder.getAppContext(), "webBrowseResource");
        if (!TextUtils.isEmpty(webViewCache)) {
            // Same replay for the web browse list under the webBrowseResource key. The four posts
            // happen one after another on the calling thread.
            WebBrowseNetResult cacheResult = gson.fromJson(webViewCache, WebBrowseNetResult.class);
            if (cacheResult != null) {
                EventBus.getDefault().post(cacheResult);
            }
        }
    }

    /**
     * 获取 PING/网页/视频/下载资源
     */
    public static void startResourceTests() {
        //为空去调用接口获取ip信息
        IpInfoRspBean ipInfo = AppContextHolder.ipInfo;
        // The same gate as loadCachedResults. With no IP info only the lookup runs, and none of
        // the four resource requests is sent on this call.
        if (ipInfo == null) {
            requestIpInfo(null);
            return;
        }

        // The four requests below are issued one after another without waiting on each other, and
        // nothing here orders their responses. Each observer posts its own result type, so
        // subscribers can tell them apart.
        BaseObserver<PingResourceRspBean> observer2 = new BaseObserver<PingResourceRspBean>() {
            @Override
            public void onNext(PingResourceRspBean pingResourceRspBean) {
                PingNetResult result = new PingNetResult();
                Logger.verbose("tets", "pingResourceRspBean == " + pingResourceRspBean);
                result.setResult(pingResourceRspBean);
                result.setSuccess(true);
                // The event is posted before the cache write. The cached copy is this same wrapper
                // serialized with success true, which is what loadCachedResults later replays.
                EventBus.getDefault().post(result);
                PreferenceStore.putString(AppContextHolder.getAppContext(), "pingResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                // Failure posts success false and leaves the cache alone, so the last successful
                // list stays stored for replay.
                PingNetResult result = new PingNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().pingResource(observer2, new PingResourceReqBean());

        // The download list follows the same pattern: post, then cache on success, or post a
        // failure and keep the old cache.
        BaseObserver<WebDownLoadrspBean> observer3 = new BaseObserver<WebDownLoadrspBean>() {
            @Override
            public void onNext(WebDownLoadrspBean webDownLoadrspBean) {
                DownLoadNetResult result = new DownLoadNetResult();
                result.setSuccess(true);
                result.setResult(webDownLoadrspBean);
                EventBus.getDefault().post(result);
                // Written under webDownLoadResource, the key loadCachedResults and
                // refreshWebDownLoadResource also use.
                PreferenceStore.putString(AppContextHolder.getAppContext(), "webDownLoadResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                DownLoadNetResult result = new DownLoadNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().webDownLoadResource(observer3, new WebDownLoadreqBean());
        // The video list follows the same pattern under the webVideoResource key.
        BaseObserver<WebVideoRspBean> observer4 = new BaseObserver<WebVideoRspBean>() {
            @Override
            public void onNext(WebVideoRspBean webVideoRspBean) {
                VideoNetResult result = new VideoNetResult();
                result.setSuccess(true);
                result.setResult(webVideoRspBean);
                EventBus.getDefault().post(result);
                PreferenceStore.putString(AppContextHolder.getAppContext(), "webVideoResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                VideoNetResult result = new VideoNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().webVideoResource(observer4, new WebVideoReqBean());
        // The web browse list follows the same pattern under the webBrowseResource key.
        BaseObserver<WebBrowseResourceRspBean> observer5 = new BaseObserver<WebBrowseResourceRspBean>() {
            @Override
            public void onNext(WebBrowseResourceRspBean webBrowseResourceRspBean) {
                WebBrowseNetResult result = new WebBrowseNetResult();
                result.setSuccess(true);
                result.setResult(webBrowseResourceRspBean);
                EventBus.getDefault().post(result);
                PreferenceStore.putString(AppContextHolder.getAppContext(), "webBrowseResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                WebBrowseNetResult result = new WebBrowseNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().webBrowseResource(observer5, new WebBrowseResourceReqBean());
    }

    /*                   刷新PING列表 */
    public static void refreshPingResource(Context context) {
        // This is the same request and cache key as the ping part of startResourceTests, with a
        // loading dialog shown first and closed from onComplete or onError.
        Dialog loadingDialog = DialogHelper2.showLoadingDialog(context, "正在刷新...");
        // The observer matches the ping observer in startResourceTests except that it closes the
        // dialog, so both paths keep the same cache contents and event type.
        BaseObserver<PingResourceRspBean> observer = new BaseObserver<PingResourceRspBean>() {
            @Override
            public void onNext(PingResourceRspBean pingResourceRspBean) {
                PingNetResult result = new PingNetResult();
                Logger.verbose("tets", "pingResourceRspBean == " + pingResourceRspBean);
                result.setResult(pingResourceRspBean);
                result.setSuccess(true);
                EventBus.getDefault().post(result);
                PreferenceStore.putString(AppContextHolder.getAppContext(), "pingResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                PingNetResult result = new PingNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
                // Dismissed here as well as in onComplete, because a failed request reaches
                // onError instead of onComplete.
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        };
        SpeedTestApi.getInstance().pingResource(observer, new PingResourceReqBean());
    }

    // 检查 测试服务状态
    public static void testServiceNetStatus(Context mContext) {
        // The request is sent through speedRecordList with a fresh, empty bean.
        TestServiceNetStatusReqBean testServiceNetStatusReqBean = new TestServiceNetStatusReqBean();

        BaseObserver<TestServiceNetStatusRspBean> observer = new BaseObserver<TestServiceNetStatusRspBean>() {
            @Override
            public void onNext(TestServiceNetStatusRspBean testServiceNetStatusRspBean) {
                Logger.debug("newsInfoRspBean" + testServiceNetStatusRspBean);
                // Subscribers receive a TestServiceNetStatusRspBean.Ret, not the whole response.
                // This new Ret carries only the success flag and, when present, the server's data.
                TestServiceNetStatusRspBean.Ret ret = new TestServiceNetStatusRspBean.Ret();
                // Success needs the response, its Ret and the Ret's data all to be non-null. For
                // example, a response whose Ret has null data posts success false, just as a
                // network error does.
                if (testServiceNetStatusRspBean != null
                        && testServiceNetStatusRspBean.getRet() != null
                        && testServiceNetStatusRspBean.getRet().getData() != null) {
                    ret.setSuccess(true);
                    ret.setData(testServiceNetStatusRspBean.getRet().getData());
                    EventBus.getDefault().post(ret);
                } else {
                    ret.setSuccess(false);
                    EventBus.getDefault().post(ret);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failure posts the same Ret type with success false and no data, so one
                // subscriber handles both outcomes.
                TestServiceNetStatusRspBean.Ret ret = new TestServiceNetStatusRspBean.Ret();
                ret.setSuccess(false);
                EventBus.getDefault().post(ret);
            }

            @Override
            public void onComplete() {
            }
        };

        SpeedTestApi.getInstance().speedRecordList(observer, testServiceNetStatusReqBean);
    }

    /*                   刷新网页浏览列表 */
    public static void refreshWebBrowseResource(Context context) {
        // This is the same request and cache key as the web browse part of startResourceTests,
        // with a loading dialog closed from onComplete or onError.
        Dialog loadingDialog = DialogHelper2.showLoadingDialog(context, "正在刷新...");
        // Uses the same observer shape as the web browse part of startResourceTests, plus the
        // dialog dismissal.
        BaseObserver<WebBrowseResourceRspBean> observer = new BaseObserver<WebBrowseResourceRspBean>() {
            @Override
            public void onNext(WebBrowseResourceRspBean webBrowseResourceRspBean) {
                WebBrowseNetResult result = new WebBrowseNetResult();
                result.setSuccess(true);
                result.setResult(webBrowseResourceRspBean);
                EventBus.getDefault().post(result);
                // Overwrites the webBrowseResource cache entry, which also replaces anything
                // startResourceTests stored there.
                PreferenceStore.putString(AppContextHolder.getAppContext(), "webBrowseResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                WebBrowseNetResult result = new WebBrowseNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
                // Closed here because a failed request ends in onError rather than onComplete.
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        };
        SpeedTestApi.getInstance().webBrowseResource(observer, new WebBrowseResourceReqBean());
    }

    /*                   刷新文件下载 */
    public static void refreshWebDownLoadResource(Context context) {
        // This is the same request and cache key as the download part of startResourceTests, with
        // a loading dialog closed from onComplete or onError.
        Dialog loadingDialog = DialogHelper2.showLoadingDialog(context, "正在刷新...");
        // Uses the same observer shape as the download part of startResourceTests, plus the dialog
        // dismissal.
        BaseObserver<WebDownLoadrspBean> observer = new BaseObserver<WebDownLoadrspBean>() {
            @Override
            public void onNext(WebDownLoadrspBean webDownLoadrspBean) {
                DownLoadNetResult result = new DownLoadNetResult();
                result.setSuccess(true);
                result.setResult(webDownLoadrspBean);
                EventBus.getDefault().post(result);
                PreferenceStore.putString(AppContextHolder.getAppContext(), "webDownLoadResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                DownLoadNetResult result = new DownLoadNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
                // Closed on failure, as onComplete closes it on success.
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        };
        SpeedTestApi.getInstance().webDownLoadResource(observer, new WebDownLoadreqBean());
    }

    /*                   刷新视频播放列表 */
    public static void refreshWebVideoResource(Context context) {
        // This is the same request and cache key as the video part of startResourceTests, with a
        // loading dialog closed from onComplete or onError.
        Dialog loadingDialog = DialogHelper2.showLoadingDialog(context, "正在刷新...");
        // Uses the same observer shape as the video part of startResourceTests, plus the dialog
        // dismissal.
        BaseObserver<WebVideoRspBean> observer = new BaseObserver<WebVideoRspBean>() {
            @Override
            public void onNext(WebVideoRspBean webVideoRspBean) {
                VideoNetResult result = new VideoNetResult();
                result.setSuccess(true);
                result.setResult(webVideoRspBean);
                EventBus.getDefault().post(result);
                PreferenceStore.putString(AppContextHolder.getAppContext(), "webVideoResource", new Gson().toJson(result));
            }

            @Override
            public void onError(Throwable e) {
                VideoNetResult result = new VideoNetResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
                // Closed on failure, as onComplete closes it on success.
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        };
        SpeedTestApi.getInstance().webVideoResource(observer, new WebVideoReqBean());
    }

    /*                   发送心跳包 */
    public static void sendHeartbeat() {
        // The outcome is fire-and-forget. A successful reply is only logged with the current
        // millisecond time, and errors are dropped with no toast or event, so callers learn
        // nothing about the result.
        BaseObserver<HeartbeatRspBean> observer = new BaseObserver<HeartbeatRspBean>() {
            @Override
            public void onNext(HeartbeatRspBean heartbeatRspBean) {
                Logger.info("心跳成功 时间：" + System.currentTimeMillis());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        SpeedTestApi.getInstance().heartbeat(observer, new HeartbeatReqBean());
    }

    /*                   登录 */
    public static void login(LoginReqBean param) {
        // Like the other account calls below, the outcome is posted as a result wrapper: success
        // true with the raw response from onNext, or success false with no result from onError.
        // Subscribers must check the flag before reading getResult.
        BaseObserver<LoginRspBean> observer = new BaseObserver<LoginRspBean>() {
            @Override
            public void onNext(LoginRspBean loginRspBean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                LoginResult result = new LoginResult();
                result.setSuccess(true);
                result.setResult(loginRspBean);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(Throwable e) {
                // No toast is shown on failure, unlike the account-cancel calls. Reporting the
                // error is left to whoever subscribes to LoginResult.
                LoginResult result = new LoginResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().login(observer, param);
    }

    /*                   修改密码 */
    public static void modifyPassword(ModpwdReqBean param) {
        // Follows the same wrapper pattern with ModpwdResult. A server response that refuses the
        // change still arrives as success true.
        BaseObserver<ModpwdRspBean> observer = new BaseObserver<ModpwdRspBean>() {
            @Override
            public void onNext(ModpwdRspBean modpwdRspBean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                ModpwdResult result = new ModpwdResult();
                result.setSuccess(true);
                result.setResult(modpwdRspBean);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(Throwable e) {
                ModpwdResult result = new ModpwdResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().modifyPassword(observer, param);
    }

    /*                   注册 */
    public static void register(RegisterReqBean params) {
        // Follows the same wrapper pattern with RegisterResult. The flag reports only whether
        // onNext or onError ran.
        BaseObserver<RegisterRspBean> observer = new BaseObserver<RegisterRspBean>() {
            @Override
            public void onNext(RegisterRspBean registerRspBean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                RegisterResult result = new RegisterResult();
                result.setSuccess(true);
                result.setResult(registerRspBean);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(Throwable e) {
                RegisterResult result = new RegisterResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().register(observer, params);
    }

    /*                   短信发送 */
    public static void sendSms(SmsReqBean param) {
        // Calls the sms endpoint. requestSmsCode below calls smsSend but posts the same SmsResult
        // type, so a subscriber registered for SmsResult receives both and cannot tell them apart
        // by event type.
        BaseObserver<SmsRspbean> observer = new BaseObserver<SmsRspbean>() {
            @Override
            public void onNext(SmsRspbean smsRspbean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                SmsResult result = new SmsResult();
                result.setSuccess(true);
                result.setResult(smsRspbean);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(Throwable e) {
                SmsResult result = new SmsResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {

            }
        };
        SpeedTestApi.getInstance().sms(observer, param);
    }

    /*                   请求短信验证码 */
    public static void requestSmsCode(SmsReqBean params) {
        // Sends the params through smsSend and wraps the reply in SmsResult, like sendSms above.
        BaseObserver<SmsRspbean> observer = new BaseObserver<SmsRspbean>() {
            @Override
            public void onNext(SmsRspbean SmsRspbean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                SmsResult result = new SmsResult();
                result.setSuccess(true);
                result.setResult(SmsRspbean);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(Throwable e) {
                SmsResult result = new SmsResult();
                result.setSuccess(false);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().smsSend(observer, params);
    }

    /*                    上传网络测试结果 */
    public static void uploadBroadbandAccess(NetworkStateBean networkState) {
        // The upload's reply and any error are ignored. The local rows written below stay in the
        // database whatever happens, and no event tells the caller whether the upload went
        // through.
        BaseObserver<UploadBroadbandAccessRspBean> observer = new BaseObserver<UploadBroadbandAccessRspBean>() {
            @Override
            public void onNext(UploadBroadbandAccessRspBean uploadBroadbandAccessRspBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        // This millisecond clock reading, written as a decimal string, is both the sign code
        // linking the result row to its AppLog row and the stored test_time.
        String signCode = System.currentTimeMillis() + "";
        NetworkTestResult testResult = new NetworkTestResult();
        // Location fields come from the shared IP info and fall back to empty strings when no
        // lookup has succeeded. The operator value is turned into a string by concatenation with
        // an empty string.
        testResult.setC_city(AppContextHolder.ipInfo != null ? AppContextHolder.ipInfo.getRet().getC_city() : "");
        testResult.setC_county(AppContextHolder.ipInfo != null ? AppContextHolder.ipInfo.getRet().getC_county() : "");
        testResult.setC_ip(AppContextHolder.ipInfo != null ? AppContextHolder.ipInfo.getRet().getC_ip() : "");
        testResult.setC_operators(AppContextHolder.ipInfo != null ? AppContextHolder.ipInfo.getRet().getC_operator() + "" : "");
        testResult.setC_provice(AppContextHolder.ipInfo != null ? AppContextHolder.ipInfo.getRet().getC_provice() : "");
        testResult.setS_category(networkState.s_category);
        testResult.setS_ip(networkState.s_ip);
        testResult.setS_logo(networkState.s_logo);
        testResult.setS_urll(networkState.s_url);
        testResult.setS_name(networkState.s_name);
        testResult.setS_id(networkState.s_id);
        testResult.setPack_id("");
        testResult.setTask_id(networkState.task_id);
        testResult.setTest_time(signCode);
        // The code is the down state only when none of the three states is -1. For example, down
        // 0, up 0 and now 0 give code 0, while up -1 with the others at 0 gives -1, so any phase
        // reporting -1 marks the whole test -1.
        if (networkState.getDownState() != -1 && networkState.getUpState() != -1 && networkState.getNow_state() != -1) {
            testResult.setCode(networkState.getDownState());
        } else {
            testResult.setCode(-1);
        }
        testResult.setDns_time(networkState.getDns_time());
        // These casts to int drop any fraction, so if a getter returns 12.9 the stored rate is 12.
        testResult.setMax_down_rate((int) networkState.getMax_down_rate());
        testResult.setSvg_down_rate((int) networkState.getSvg_down_rate());
        testResult.setSvg_up_rate((int) networkState.getSvg_up_rate());
        testResult.setMax_up_rate((int) networkState.getMax_up_rate());
        testResult.setPing_loss(networkState.getPing_loss());
        testResult.setPing_max_time(networkState.getPing_max_time());
        testResult.setPing_min_time(networkState.getPing_min_time());
        testResult.setPing_svg_time(networkState.getPing_svg_time());
        // The network type is read when this method runs, so it reflects the connection at upload
        // time, not at test time.
        testResult.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getAppContext()));
        testResult.setSignCode(signCode);
        testResult.setLatitude(networkState.getLatitude());
        testResult.setLongitude(networkState.getLongitude());
        testResult.setAddress(networkState.getAddress());
        testResult.setLightsignal(networkState.getLightSignal());
        testResult.setRsrp(networkState.getRsrp());
        // The remaining fields are copied from the nested speed result, so networkState must carry
        // one when this method is called.
        testResult.setNetwork_type(networkState.getSpeedResult().getNetwork_type());
        testResult.setDown_max(networkState.getSpeedResult().getDown_max());
        testResult.setDown_average(networkState.getSpeedResult().getDown_average());
        testResult.setUpload_svg(networkState.getSpeedResult().getUpload_svg());
        testResult.setSignal(networkState.getSpeedResult().getSignal());
        testResult.setLocalIp(networkState.getSpeedResult().getLocalIp());
        testResult.setLocalName(networkState.getSpeedResult().getLocalName());
        testResult.setServiceName(networkState.getSpeedResult().getServiceName());
        testResult.setPingTime(networkState.getSpeedResult().getPingTime());
        testResult.setShakeTime(networkState.getSpeedResult().getShakeTime());
        testResult.setSignalIntensity(networkState.getSpeedResult().getSignalIntensity());
        // The order is: insert the result, insert the AppLog row, then read back by sign code. The
        // upload is built from what the database returns rather than from testResult directly.
        WirelessRecordDao.insert(testResult);

        AppLog testRecord = new AppLog();
        testRecord.setSignCode(signCode);
        // Type 1 is what this path writes. The other upload paths write 2 for web browse, 3 for
        // video, 4 for download and 5 for a single ping; the batch ping path writes none.
        testRecord.setType(1);
        testRecord.setName(networkState.s_name);
        TaskRecordDao.insert(testRecord);

        // Rows are matched only by sign code, so a row stored earlier in the same millisecond
        // would go out with this one. A null or empty result sends nothing.
        List<NetworkTestResult> list = WirelessRecordDao.findBySignCode(signCode);
        if (list != null && list.size() > 0) {
            List<UploadBroadbandAccessReqBean.Data> dataList = new ArrayList<>();
            UploadBroadbandAccessReqBean.Data data = null;
            // Only the listed fields are sent. The network type and the speed result fields are
            // stored locally but are not part of the upload entry.
            for (NetworkTestResult item : list) {
                data = new UploadBroadbandAccessReqBean.Data();
                data.setC_city(item.getC_city());
                data.setC_county(item.getC_county());
                data.setC_ip(item.getC_ip());
                data.setC_operators(item.getC_operators());
                data.setC_provice(item.getC_provice());
                data.setCode(item.getCode());
                data.setDns_time(item.getDns_time());
                data.setMax_down_rate(item.getMax_down_rate());
                data.setMax_up_rate(item.getMax_up_rate());
                data.setPack_id(item.getPack_id());
                data.setTask_id(item.getTask_id());
                data.setS_ip(item.getS_ip());
                data.setS_logo(item.getS_logo());
                data.setS_name(item.getS_name());
                data.setS_id(item.getS_id());
                data.setS_urll(item.getS_urll());
                data.setSign_down_rate(item.getSign_down_rate());
                data.setSvg_down_rate(item.getSvg_down_rate());
                data.setSvg_up_rate(item.getSvg_up_rate());
                data.setTest_time(item.getTest_time());
                data.setPing_loss(item.getPing_loss());
                data.setPing_max_time(item.getPing_max_time());
                data.setPing_min_time(item.getPing_min_time());
                data.setPing_svg_time(item.getPing_svg_time());
                data.setLatitude(item.getLatitude());
                data.setLongitude(item.getLongitude());
                // The stored address goes out as location, and the stored light signal as signal.
                data.setLocation(item.getAddress());
                data.setSignal(item.getLightsignal());
                data.setRsrp(item.getRsrp());
                dataList.add(data);
            }
            UploadBroadbandAccessReqBean broadband = new UploadBroadbandAccessReqBean();
            broadband.setData(dataList);
            SpeedTestApi.getInstance().uploadBroadbandAccess(observer, broadband);
        }
    }

    //   上传PING结果
    public static void uploadPingResults(List<PingStateBean> list) {
        // As in the other upload methods, the reply and any error are ignored and the saved rows
        // remain.
        BaseObserver<UploadPingRspBean> observer = new BaseObserver<UploadPingRspBean>() {
            @Override
            public void onNext(UploadPingRspBean responseBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        // Location fields are filled only when AppContextHolder.ipInfo and its Ret are set. Each
        // item takes its sign code from the clock, so items handled within the same millisecond
        // share one code.
        for (int i = 0; i < list.size(); i++) {
            PingStateBean pingState = list.get(i);
            String signCode = System.currentTimeMillis() + "";

            PingResult pingBean = new PingResult();
            if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                pingBean.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                pingBean.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                pingBean.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                pingBean.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator() + "");
                pingBean.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
            }
            pingBean.setS_ip(pingState.s_ip);
            pingBean.setS_logo(pingState.s_logo);
            pingBean.setS_name(pingState.s_name);
            // testType 1 is set only on this batch path; uploadPingResult leaves it unset.
            pingBean.setTestType(1);
            pingBean.setS_url(pingState.s_url);
            pingBean.setPack_id("");
            pingBean.setTask_id(pingState.task_id);
            pingBean.setS_id(pingState.s_id);
            pingBean.setSignCode(signCode);
            // Times are multiplied by 1000L into long values, so a max_time of 2 is stored as
            // 2000. The upload later sends these stored values unchanged.
            pingBean.setMax_time(pingState.getMax_time() * 1000L);
            pingBean.setMin_time(pingState.getMin_time() * 1000L);
            pingBean.setSvg_time(pingState.getSvg_time() * 1000L);
            pingBean.setLoss(pingState.getError_rate());
            pingBean.setTest_time(signCode);
            pingBean.setS_category(pingState.s_category);
            pingBean.setCode(pingState.getCode());
            pingBean.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getAppContext()));
            // No AppLog row is written on this batch path, unlike uploadPingResult.
            PingRecordDao.insert(pingBean);
        }

        // findAll reads every stored ping row, not just the ones inserted in the loop above. Rows
        // kept from earlier calls, including single-ping uploads, are sent again with this batch.
        // With an empty list and an empty table, nothing is uploaded.
        List<PingResult> pingResultList = PingRecordDao.findAll();
        if (pingResultList != null && pingResultList.size() > 0) {
            UploadPingReqBean ping = null;
            List<UploadPingReqBean.Info> infos = new ArrayList<>();
            UploadPingReqBean.Info info = null;
            // Each row becomes one Info entry. testType and c_network are stored locally but are
            // not part of the uploaded entry.
            for (PingResult item : pingResultList) {
                info = new UploadPingReqBean.Info();
                info.setC_city(item.getC_city());
                info.setC_county(item.getC_county());
                info.setC_ip(item.getC_ip());
                info.setC_operator(item.getC_operators());
                info.setC_provice(item.getC_provice());
                info.setCode(item.getCode());
                info.setPack_id(item.getPack_id());
                info.setTask_id(item.getTask_id());
                info.setS_ip(item.getS_ip());
                info.setS_logo(item.getS_logo());
                info.setS_name(item.getS_name());
                info.setS_id(item.getS_id());
                info.setTest_time(item.getTest_time());
                info.setMax_time(item.getMax_time());
                info.setMin_time(item.getMin_time());
                info.setSvg_time(item.getSvg_time());
                info.setMdev_time(item.getMdev_time());
                info.setLoss(item.getLoss());
                info.setS_url(item.getS_url());
                info.setS_category(item.getS_category());
                infos.add(info);
            }
            ping = new UploadPingReqBean();
            ping.setDatas(infos);
            SpeedTestApi.getInstance().uploadPing(observer, ping);
        }
    }

    public static void uploadPingResult(PingStateBean pingState) {
        // Handles a single ping result. Unlike the batch path, the upload covers only the row
        // saved by this call.
        BaseObserver<UploadPingRspBean> observer = new BaseObserver<UploadPingRspBean>() {
            @Override
            public void onNext(UploadPingRspBean responseBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        //保存到数据库
        String signCode = System.currentTimeMillis() + "";

        PingResult pingBean = new PingResult();
        // When ipInfo is null the location fields become empty strings, whereas the batch path
        // leaves them unset in that case.
        pingBean.setC_city(AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_city());
        pingBean.setC_county(AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_county());
        pingBean.setC_ip(AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_ip());
        pingBean.setC_operators(AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_operator() + "");
        pingBean.setC_provice(AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_provice());
        pingBean.setS_ip(pingState.s_ip);
        pingBean.setS_logo(pingState.s_logo);
        pingBean.setS_name(pingState.s_name);
        pingBean.setS_url(pingState.s_url);
        pingBean.setPack_id("");
        pingBean.setTask_id(pingState.task_id);
        pingBean.setS_id(pingState.s_id);
        pingBean.setSignCode(signCode);
        // Uses the same scaling by 1000L as the batch path, so a min_time of 3 is stored as 3000.
        pingBean.setMax_time(pingState.getMax_time() * 1000L);
        pingBean.setMin_time(pingState.getMin_time() * 1000L);
        pingBean.setSvg_time(pingState.getSvg_time() * 1000L);
        pingBean.setLoss(pingState.getError_rate());
        pingBean.setTest_time(signCode);
        pingBean.setS_category(pingState.s_category);
        pingBean.setCode(pingState.getCode());
        pingBean.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getAppContext()));
        PingRecordDao.insert(pingBean);

        AppLog testRecord = new AppLog();
        testRecord.setSignCode(signCode);
        // Type 5 is this path's AppLog type, written under the same sign code as the ping row.
        testRecord.setType(5);
        testRecord.setName(pingState.s_name);
        TaskRecordDao.insert(testRecord);

        // Reading back by this call's sign code sends only this ping, plus any row saved in the
        // same millisecond, unlike the batch method's findAll.
        List<PingResult> pingResultList = PingRecordDao.findBySignCode(signCode);
        if (pingResultList != null && pingResultList.size() > 0) {
            UploadPingReqBean ping = null;
            List<UploadPingReqBean.Info> infos = new ArrayList<>();
            UploadPingReqBean.Info info = null;
            for (PingResult item : pingResultList) {
                info = new UploadPingReqBean.Info();
                info.setC_city(item.getC_city());
                info.setC_county(item.getC_county());
                info.setC_ip(item.getC_ip());
                info.setC_operator(item.getC_operators());
                info.setC_provice(item.getC_provice());
                info.setCode(item.getCode());
                info.setPack_id(item.getPack_id());
                info.setTask_id(item.getTask_id());
                info.setS_ip(item.getS_ip());
                info.setS_logo(item.getS_logo());
                info.setS_name(item.getS_name());
                info.setS_id(item.getS_id());
                info.setTest_time(item.getTest_time());
                info.setMax_time(item.getMax_time());
                info.setMin_time(item.getMin_time());
                info.setSvg_time(item.getSvg_time());
                info.setMdev_time(item.getMdev_time());
                info.setLoss(item.getLoss());
                info.setS_url(item.getS_url());
                info.setS_category(item.getS_category());
                infos.add(info);
            }
            ping = new UploadPingReqBean();
            ping.setDatas(infos);
            SpeedTestApi.getInstance().uploadPing(observer, ping);
        }
    }

    //  上传网页浏览数据
    public static void uploadWebBrowseResults(List<WebViewStateBean> list) {
        // The reply and any error are ignored, and the rows and AppLog entries written in the loop
        // remain either way.
        BaseObserver<UploadWebBrowseRspBean> observer = new BaseObserver<UploadWebBrowseRspBean>() {
            @Override
            public void onNext(UploadWebBrowseRspBean responseBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        // The upload list fills inside the loop as each row is saved, so one request carries every
        // item of this call.
        List<UploadWebBrowseReqBean.Info> infos = new ArrayList<>();
        // Location fields are filled only when AppContextHolder.ipInfo and its Ret are set. Each
        // item takes its own sign code from the clock, and its upload entry is built straight
        // from webBean rather than read back from the DAO.
        for (int i = 0; i < list.size(); i++) {
            String signCode = System.currentTimeMillis() + "";
            WebViewStateBean webViewState = list.get(i);
            WebBrowseResult webBean = new WebBrowseResult();
            if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                webBean.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                webBean.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                webBean.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                webBean.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator() + "");
                webBean.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
            }
            webBean.setS_category(webViewState.s_category);
            webBean.setS_id(webViewState.s_id);
            webBean.setS_url(webViewState.s_url);
            webBean.setS_ip(webViewState.s_ip);
            webBean.setS_logo(webViewState.s_logo);
            webBean.setS_name(webViewState.s_name);
            webBean.setPack_id("");
            webBean.setTask_id(webViewState.task_id);
            webBean.setCode(webViewState.getCode());
            webBean.setSignCode(signCode);
            webBean.setDns_time(webViewState.getDns_time());
            // These casts to int drop any fraction, so a page response time of 850.7 would be
            // stored and sent as 850.
            webBean.setScreen_rsp_time((int) webViewState.getScreen_rsp_time());
            webBean.setPage_rsp_time((int) webViewState.getPage_rsp_time());
            webBean.setPage_down_rate((int) webViewState.getPage_down_rate());
            webBean.setTest_time(signCode);
            webBean.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getAppContext()));
            webBean.setDns_resolution_is_successful(webViewState.getDns_resolution_is_successful());
            webBean.setFirst_packet_delay(webViewState.getFirst_packet_delay());
            webBean.setTcp_connection_delay(webViewState.getTcp_connection_delay());
            // The row is inserted but never read back; the Info entry below copies webBean's
            // fields, so what is sent matches what was stored.
            WebBrowseRecordDao.insert(webBean);

            AppLog testRecord = new AppLog();
            testRecord.setSignCode(signCode);
            testRecord.setType(2);
            testRecord.setName(webViewState.s_name);
            // Each item gets its own AppLog row of type 2 under its own sign code.
            TaskRecordDao.insert(testRecord);

            UploadWebBrowseReqBean.Info info = new UploadWebBrowseReqBean.Info();
            info.setC_city(webBean.getC_city());
            info.setC_county(webBean.getC_county());
            info.setC_ip(webBean.getC_ip());
            info.setC_operator(webBean.getC_operators());
            info.setC_provice(webBean.getC_provice());
            info.setCode(webBean.getCode());
            info.setDns_time(webBean.getDns_time());
            info.setPack_id(webBean.getPack_id());
            info.setTask_id(webBean.getTask_id());
            info.setS_url(webBean.getS_url());
            info.setS_ip(webBean.getS_ip());
            info.setS_logo(webBean.getS_logo());
            info.setS_name(webBean.getS_name());
            info.setS_id(webBean.getS_id());
            info.setS_category(webBean.getS_category());
            info.setTest_time(webBean.getTest_time());
            info.setScreen_rsp_time(webBean.getScreen_rsp_time());
            info.setPage_rsp_time(webBean.getPage_rsp_time());
            info.setPage_down_rate(webBean.getPage_down_rate());

            info.setDns_resolution_is_successful(webBean.getDns_resolution_is_successful());
            info.setFirst_packet_delay(webBean.getFirst_packet_delay());
            info.setTcp_connection_delay(webBean.getTcp_connection_delay());
            infos.add(info);
        }

        // An empty input list builds no entries and sends no request.
        if (infos.size() > 0) {
            UploadWebBrowseReqBean webBrowse = new UploadWebBrowseReqBean();
            webBrowse.setData(infos);
            SpeedTestApi.getInstance().uploadWebBrowse(observer, webBrowse);
        }
    }

    //  上传网络下载结果
    public static void uploadWebDownLoadResult(DownloadStateBean downloadState) {
        // Handles one download result. The reply and any error are ignored after the row is saved.
        BaseObserver<UploadWebDownLoadRspBean> observer = new BaseObserver<UploadWebDownLoadRspBean>() {
            @Override
            public void onNext(UploadWebDownLoadRspBean responseBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        //保存到数据库
        final String signCode = System.currentTimeMillis() + "";
        // Location fields stay unset when there is no IP info, like the batch web and video paths.
        NetworkTestResult2 downloadBean = new NetworkTestResult2();
        // Location fields are filled only when ipInfo and its Ret are set.
        if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
            downloadBean.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
            downloadBean.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
            downloadBean.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
            downloadBean.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator() + "");
            downloadBean.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
        }
        downloadBean.setCode(downloadState.getCode());
        downloadBean.setS_ip(downloadState.s_ip);
        downloadBean.setS_logo(downloadState.s_logo);
        downloadBean.setS_name(downloadState.s_name);
        downloadBean.setS_url(downloadState.s_url);
        downloadBean.setS_category(downloadState.s_category);
        downloadBean.setS_id(downloadState.s_id);
        downloadBean.setPack_id("");
        downloadBean.setTask_id(downloadState.task_id);
        downloadBean.setSignCode(signCode);
        downloadBean.setDns_time(downloadState.getDns_time());
        // These casts to int drop any fraction, so a useful rate of 9.99 is stored as 9.
        downloadBean.setMax_down_rate((int) downloadState.getMax_down_rate());
        downloadBean.setUseful_down_rate((int) downloadState.getUseful_down_rate());
        downloadBean.setTest_time(signCode);
        downloadBean.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getAppContext()));
        // The connect time from the download state is stored as tcp_connection_delay and is
        // uploaded under that name.
        downloadBean.setTcp_connection_delay(downloadState.getConnectTime());
        downloadBean.setDns_resolution_is_successful(downloadState.getDns_resolution_is_successful());
        WebDownloadRecordDao.insert(downloadBean);

        AppLog testRecord = new AppLog();
        testRecord.setSignCode(signCode);
        // Type 4 is this path's AppLog type, linked to the row by the shared sign code.
        testRecord.setType(4);
        testRecord.setName(downloadState.s_name);
        TaskRecordDao.insert(testRecord);

        // Reads back by sign code, so the upload carries this row plus any row saved in the same
        // millisecond.
        List<NetworkTestResult2> downloadList = WebDownloadRecordDao.findBySignCode(signCode);
        if (downloadList != null && downloadList.size() > 0) {
            UploadWebDownLoadReqBean beans = null;
            List<UploadWebDownLoadReqBean.Info> infos = new ArrayList<>();
            UploadWebDownLoadReqBean.Info info = null;
            for (NetworkTestResult2 item : downloadList) {
                info = new UploadWebDownLoadReqBean.Info();
                info.setC_city(item.getC_city());
                info.setC_county(item.getC_county());
                info.setC_ip(item.getC_ip());
                info.setC_operator(item.getC_operators());
                info.setC_provice(item.getC_provice());
                info.setCode(item.getCode());
                info.setDns_time(item.getDns_time());
                info.setPack_id(item.getPack_id());
                info.setTask_id(item.getTask_id());
                info.setS_ip(item.getS_ip());
                info.setS_logo(item.getS_logo());
                info.setS_name(item.getS_name());
                info.setS_id(item.getS_id());
                info.setTest_time(item.getTest_time());
                info.setS_url(item.getS_url());
                info.setS_category(item.getS_category());

                info.setDns_time(item.getDns_time());
                info.setMax_down_rate(item.getMax_down_rate());
                info.setUseful_down_rate(item.getUseful_down_rate());

                info.setTcp_connection_delay(item.getTcp_connection_delay());
                info.setDns_resolution_is_successful(item.getDns_resolution_is_successful());

                infos.add(info);
            }
            beans = new UploadWebDownLoadReqBean();
            beans.setDatas(infos);
            SpeedTestApi.getInstance().uploadWebDownLoadResource(observer, beans);
        }
    }

    //  上传视频播放结果数据
    public static void uploadWebVideoResults(List<WebVideoResult> list) {
        // The reply and any error are ignored, as in the other upload methods.
        BaseObserver<UploadWebVideoRspBean> observer = new BaseObserver<UploadWebVideoRspBean>() {
            @Override
            public void onNext(UploadWebVideoRspBean responseBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        //保存到数据库
        final String signCode = System.currentTimeMillis() + "";
        // One sign code is shared by every item of the call, so the read-back below finds the
        // whole batch. Each item still gets its own AppLog row carrying that same code.
        for (WebVideoResult mediaBean : list) {
            Logger.debug("mediaBean==========6=========" + mediaBean.toString());

            // Each item is copied into a new WebVideoResult rather than inserted as given. The
            // stored row therefore takes its location and network fields from this device's
            // current state, not from the input.
            WebVideoResult mediaBean2 = new WebVideoResult();
            if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                mediaBean2.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                mediaBean2.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                mediaBean2.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                mediaBean2.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator() + "");
                mediaBean2.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
            }
            mediaBean2.setPack_id(mediaBean.getPack_id());
            mediaBean2.setTask_id(mediaBean.getTask_id());
            mediaBean2.setS_id(mediaBean.getS_id());
            // This value is replaced by the sign code a few lines down, so the stored test_time is
            // always the batch's sign code.
            mediaBean2.setTest_time(mediaBean.getTest_time());
            mediaBean2.setS_url(mediaBean.getS_url());
            mediaBean2.setS_ip(mediaBean.getS_ip());
            mediaBean2.setS_logo(mediaBean.getS_logo());
            mediaBean2.setS_name(mediaBean.getS_name());
            mediaBean2.setCode(mediaBean.getCode());
            mediaBean2.setSignCode(signCode);
            mediaBean2.setSvg_down_rate(mediaBean.getSvg_down_rate());
            mediaBean2.setPause_frequen(mediaBean.getPause_frequen());
            mediaBean2.setPause_frequen_rate(mediaBean.getPause_frequen_rate());
            Logger.debug("item.getpause_frequen_rate()=========6==========" + mediaBean.getPause_frequen_rate());
            // buffer_ratio holds the pause rate cast to int, so a rate of 37.6 becomes 37. The
            // upload sends buffer_ratio and pause_frequen, not the rate itself.
            mediaBean2.setBuffer_ratio((int) mediaBean.getPause_frequen_rate());
            mediaBean2.setTest_time(signCode);
            mediaBean2.setS_category(mediaBean.getS_category());
            mediaBean2.setDns_time(mediaBean.getDns_time());
            mediaBean2.setDns_resolution_is_successful(mediaBean.getDns_resolution_is_successful());
            mediaBean2.setFirst_packet_delay(mediaBean.getFirst_packet_delay());
            mediaBean2.setTcp_connection_delay(mediaBean.getTcp_connection_delay());
            Logger.info("Svg_down_rate=" + mediaBean2.getSvg_down_rate() + "mediaBean.getSvg_down_rate=" + mediaBean.getSvg_down_rate());
            mediaBean2.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getAppContext()));
            WebVideoRecordDao.insert(mediaBean2);
            Logger.debug("test ===========视频插入参数==========FunctionNetManager1");

            AppLog testRecord = new AppLog();
            testRecord.setSignCode(signCode);
            // Type 3 is this path's AppLog type. One row is written per item, all with the batch
            // sign code.
            testRecord.setType(3);
            testRecord.setName(mediaBean.getS_name());
            TaskRecordDao.insert(testRecord);

        }

        // An empty input list inserts nothing, so this lookup finds no rows of its own and, unless
        // rows share the code, sends nothing.
        List<WebVideoResult> mediaList = WebVideoRecordDao.findBySignCode(signCode);

        if (mediaList != null && mediaList.size() > 0) {
            UploadWebVideoReqBean beans = null;
            List<UploadWebVideoReqBean.Info> infos = new ArrayList<>();
            for (WebVideoResult item : mediaList) {
                Logger.debug("item==========5=========" + item.toString());

                UploadWebVideoReqBean.Info info = new UploadWebVideoReqBean.Info();
                info.setC_city(item.getC_city());
                info.setC_county(item.getC_county());
                info.setC_ip(item.getC_ip());
                info.setC_operators(item.getC_operators());
                info.setC_provice(item.getC_provice());
                info.setCode(item.getCode());
                info.setDns_time(item.getDns_time());
                info.setPack_id(item.getPack_id());
                info.setTask_id(item.getTask_id());
                info.setS_ip(item.getS_ip());
                info.setS_logo(item.getS_logo());
                info.setS_name(item.getS_name());
                info.setS_id(item.getS_id());
                info.setS_category(item.getS_category());
                info.setTest_time(item.getTest_time());
                info.setS_url(item.getS_url());
                info.setDns_time(item.getDns_time());
                info.setSvg_down_rate(item.getSvg_down_rate());
                Logger.debug("item.getPause_frequen_rate()==========5=========" + item.getPause_frequen_rate());
                info.setPause_frequen(item.getPause_frequen());
                info.setBuffer_ratio(item.getBuffer_ratio());
                info.setDns_resolution_is_successful(item.getDns_resolution_is_successful());
                info.setFirst_packet_delay(item.getFirst_packet_delay());
                info.setTcp_connection_delay(item.getTcp_connection_delay());

                infos.add(info);
            }
            beans = new UploadWebVideoReqBean();
            beans.setDatas(infos);
            SpeedTestApi.getInstance().uploadWebVideoResource(observer, beans);
        }
    }

    /*                   检查更新 */
    public static void checkUpdate(final Dialog loadingDialog, Activity context) {
        // The status in the response Ret picks the branch: 0 builds a forced update dialog, 1 an
        // optional one, and 2 only a toast. Any other value does nothing beyond the dismissal in
        // onComplete.
        BaseObserver<UpdateRspBean> observer = new BaseObserver<UpdateRspBean>() {
            @Override
            public void onNext(UpdateRspBean updateRspBean) {
                // The forced path passes an UpdateConfig with force and ignore-download-error set
                // to true. Theme colour and top image come from app resources, and the download
                // link and message come from the server's Ret.
                if (updateRspBean.getRet().getStatus() == 0) {   //强制更新
                    UpdateConfig updateConfig = new UpdateConfig();
                    updateConfig.setForce(true);
                    updateConfig.setIgnoreDownloadError(true);
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setThemeColor(ContextCompat.getColor(MyApplication.getAppInstance(), R.color.colorAccent));
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setTopResId(R.drawable.splash);
                    UpdateManager.getInstance().setDownloadUrl(updateRspBean.getRet().getDown_url()).setTitle("版本更新")
                            .setContent(updateRspBean.getRet().getMsg()).setUpdateConfig(updateConfig).setUiConfig(uiConfig).update();
                } else if (updateRspBean.getRet().getStatus() == 1) {   //非强制更新
                    UpdateConfig updateConfig = new UpdateConfig();
                    updateConfig.setForce(false);
                    updateConfig.setIgnoreDownloadError(true);
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setThemeColor(ContextCompat.getColor(MyApplication.getAppInstance(), R.color.colorAccent));
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setTopResId(R.drawable.splash);
                    UpdateManager.getInstance().setDownloadUrl(updateRspBean.getRet().getDown_url()).setTitle("版本更新")
                            .setUiConfig(uiConfig).setContent(updateRspBean.getRet().getMsg()).update();
                } else if (updateRspBean.getRet().getStatus() == 2) {   //不更新
                    // The up-to-date toast shows only when a dialog was passed, so a call with a
                    // null dialog stays silent when no update exists.
                    if (loadingDialog != null) {
                        ToastHelper.showToast("已是最新版本");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug("e===========" + e.getMessage());
                // The dialog is dismissed before the error toast. A null dialog is allowed on both
                // this path and onComplete.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showNetworkError(e);
            }

            @Override
            public void onComplete() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };
        SpeedTestApi.getInstance().update(observer, new UpdateReqBean());
    }

    /*                    获取宽带接入资源 */
    public static void fetchBroadbandAccess() {
        // Posts the same BroadbandAccessResourceResult type as refreshBroadbandAccess, so one
        // subscriber serves both. It is also started from requestIpInfo after each successful IP
        // lookup. Unlike the four resource lists, this result is not cached in preferences.
        BaseObserver<BroadbandAccessRspBean> observer = new BaseObserver<BroadbandAccessRspBean>() {
            @Override
            public void onNext(BroadbandAccessRspBean ipInfoRspBean) {
                Log.i("test", "getBroadbandAccessResource sucess");
                BroadbandAccessResourceResult broadbandAccessResourceResult = new BroadbandAccessResourceResult();
                broadbandAccessResourceResult.setSuccess(true);
                broadbandAccessResourceResult.setResult(ipInfoRspBean);
                EventBus.getDefault().post(broadbandAccessResourceResult);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("test", "getBroadbandAccessResource error");
                BroadbandAccessResourceResult broadbandAccessResourceResult = new BroadbandAccessResourceResult();
                broadbandAccessResourceResult.setSuccess(false);
                // A failure posts success false with no result and shows no toast, leaving the
                // reaction to subscribers.
                EventBus.getDefault().post(broadbandAccessResourceResult);
            }

            @Override
            public void onComplete() {
            }
        };
        SpeedTestApi.getInstance().broadbandAccessResource(observer, new BroadbandAccessReqBean());
    }
}
