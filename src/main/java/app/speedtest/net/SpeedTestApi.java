/*
 * Wraps the ApiService endpoints in one process-wide client that prepares, signs, sends and checks
 * every request. Each public endpoint method runs the same steps on the caller's thread.
 * fillCommonFields stamps device, network, nonce and timestamp values onto the request bean, and
 * collectSignParams gathers its non-null, non-List fields into a name-sorted map. SignUtils.sign
 * turns that map and a fixed key string into the bean's sign, and toJson serializes the finished
 * bean. The resulting Observable then goes through RetCodeChecker and subscribe, so the HTTP call
 * runs on an IO thread and the caller's Observer hears back on the Android main thread. The bean
 * passed in is modified by these steps.
 */
package app.speedtest.net;

import android.os.Build;

import com.lannoto.net.http.entity.BroadbandAccessReqBean;
import com.lannoto.net.http.entity.BroadbandAccessRspBean;
import com.lannoto.net.http.entity.CancelAccountReqBean;
import com.lannoto.net.http.entity.CancelAccountRspBean;
import com.lannoto.net.http.entity.CheckAndDownTestPackageRspBean;
import com.lannoto.net.http.entity.CheckTestPackageReqBean;
import com.lannoto.net.http.entity.FeedbackReqBean;
import com.lannoto.net.http.entity.FeedbackRspBean;
import com.lannoto.net.http.entity.ForgetpwdReqBean;
import com.lannoto.net.http.entity.ForgetpwdRspBean;
import com.lannoto.net.http.entity.HeartbeatReqBean;
import com.lannoto.net.http.entity.HeartbeatRspBean;
import com.lannoto.net.http.entity.HttpReqData;
import com.lannoto.net.http.entity.HttpResult;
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
import com.lannoto.net.http.entity.ProvincialCityReqBean;
import com.lannoto.net.http.entity.ProvincialCityRspBean;
import com.lannoto.net.http.entity.RegisterReqBean;
import com.lannoto.net.http.entity.RegisterRspBean;
import com.lannoto.net.http.entity.SmsReqBean;
import com.lannoto.net.http.entity.SmsRspbean;
import com.lannoto.net.http.entity.TestServiceNetStatusReqBean;
import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.lannoto.net.http.entity.TmpObj;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import exception.ApiException;

import sign.SignUtils;

import app.constants.DeviceInfo;
import app.permission.NetworkUtils;

import okhttp3.OkHttpClient;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import com.lannoto.AppContextHolder;

import app.permission.Logger;

public class SpeedTestApi {

    /**
     * The backend's base URL, a setting: the system property speedtest.api.url, else the given URL.
     */
    static final String BASE_URL = System.getProperty("speedtest.api.url", "https://gateway.example:9090/service/");

    /**
     * Read only by the constructor to create apiService.
     */
    private Retrofit retrofit;
    /**
     * Retrofit-generated implementation of ApiService; every endpoint method below calls through
     * it.
     */
    private ApiService apiService;
    /**
     * Read once, during class initialization, from AppContextHolder's app type: 60 seconds when
     * the type is 1, otherwise 30. Because it is static final, a later change of app type never
     * changes it, and AppContextHolder must already answer getAppType when SpeedTestApi is first
     * loaded.
     */
    private static final int timeoutSeconds =AppContextHolder.getInstance().getAppType()==1?60:30;//请求超时


    /**
     * Returns the one shared client; the first call triggers SingletonHolder's initialization,
     * which runs the constructor.
     */
    public static SpeedTestApi getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * Builds the Retrofit stack once: an OkHttp client, Gson-based converters for both directions
     * and the RxJava 2 call adapter that lets ApiService methods return Observable.
     */
    private SpeedTestApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout is set; read and write timeouts stay at OkHttp's defaults.
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // Retrofit rejects a base URL that does not end in /, and the relative ApiService paths
        // are appended after it, so a speedtest.api.url override must keep the trailing slash.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonBodyConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Holder idiom: the JVM initializes this class, and so runs the constructor, only on first
     * access and only once, even when several threads call getInstance together.
     */
    private static class SingletonHolder {
        private static final SpeedTestApi instance = new SpeedTestApi();
    }

    /***
     * 对 请求参数排序
     */
    private SortedMap<Object, Object> collectSignParams(Object obj) {
        //父类公共参数
        TmpObj tmpObj = new TmpObj();
        // Collects the names of every field declared on TmpObj and on its direct superclass.
        // Fields with these names are left out of the signed map, whichever request class declares
        // them.
        List<String> superFieldList = new ArrayList<String>();
        Field[] superFields = TmpObj.class.getDeclaredFields();
        for (Field superField : superFields) {
            superFieldList.add(superField.getName());
        }
        // Only one level above TmpObj is read; fields further up its hierarchy are not put on the
        // exclusion list.
        Field[] superPFields = TmpObj.class.getSuperclass().getDeclaredFields();
        for (Field superField : superPFields) {
            superFieldList.add(superField.getName());
        }

        // A TreeMap keyed by field-name strings keeps the parameters in ascending lexicographic
        // order, so the signature does not depend on reflection order. For example, fields
        // userName and code come out as code, then userName, and uppercase letters sort before
        // lowercase.
        SortedMap<Object,Object> params = new TreeMap<Object,Object>();
        // Only fields declared directly on the request's own class are read here, private ones
        // included because of setAccessible; inherited fields come from the second loop.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                // A field is skipped when its value is null, when its name is on the exclusion
                // list, or when its value is a List. For example, code="a1", remark=null and
                // items=[...] leave only code=a1 in the map.
                if (field.get(obj) != null && !superFieldList.contains(field.getName()) && !(field.get(obj) instanceof List)) {
                    params.put(field.getName(),field.get(obj));
                }
            } catch (IllegalAccessException e) {
                // An unreadable field is printed and skipped, so it is simply absent from the
                // signature instead of failing the request.
                e.printStackTrace();
            }
        }
        //父类的参数
        Field[] superClassFields = obj.getClass().getSuperclass().getDeclaredFields();
        for (Field field : superClassFields) {
            field.setAccessible(true);
            try {
                if (field.get(obj) != null && !superFieldList.contains(field.getName()) && !(field.get(obj) instanceof List)) {
                    params.put(field.getName(),field.get(obj));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Values stay as their original objects; turning them into the signature text is left to
        // SignUtils.sign.
        return params;
    }

    /***
     * 把请求实体转换成Json格式
     */
    private String toJson(Object entity) {
        // A fresh default Gson per call; with Gson's defaults, fields whose value is null are left
        // out of the output.
        Gson gson = new Gson();
        return gson.toJson(entity);
    }

    /**
     * 处理订阅
     *
     * @param <T>
     */
    private <T> void subscribe(Observable<T> ob, Observer<T> observer) {

        // subscribeOn(io) runs the HTTP call on an IO thread, and observeOn(mainThread) delivers
        // onNext, onError and onComplete to the observer on the Android main thread.
        // unsubscribeOn(io) keeps disposal, which cancels the OkHttp call, off the main thread.
        // Nothing is sent until this subscribe runs.
        ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Applied through map to each response before it reaches the observer. It passes the response
     * on unchanged only when ret_code is "0". Any other code becomes an ApiException carrying
     * ret_msg, which RxJava delivers to the observer's onError instead of onNext.
     */
    private class RetCodeChecker<T> implements Function<T, T> {

        @Override
        public T apply(T t) {
            // The cast assumes the response type is an HttpResult; any other type fails here with
            // ClassCastException, which also ends in onError.
            HttpResult data = (HttpResult) t;
            //只做简单的错误处理
            if (!data.getRet_code().equals("0")) {
                throw new ApiException(data.getRet_msg());
            }
            return t;
        }
    }

    /***
     * 接口uploadBroadbandAccessResource.action，入参uploadBroadbandAccessReqBean，返回uploadBroadbandAccessRspBean。
     */
    public void uploadBroadbandAccess(Observer<UploadBroadbandAccessRspBean> observer, UploadBroadbandAccessReqBean uploadBroadbandAccessReqBean) {
        // Like every endpoint method below, this one does its preparation synchronously on the
        // calling thread. An exception from fillCommonFields, signing or toJson is thrown to the
        // caller, not delivered to the observer.
        Logger.info("请求接口：uploadBroadbandAccessResource");
        // Must run before signing so the fresh nonce, timestamp and device fields are in place
        // when collectSignParams reads the bean. It also overwrites values left from an earlier
        // send of the same bean.
        fillCommonFields(uploadBroadbandAccessReqBean);
        // The signature covers only the fields collected at this point; a field changed after this
        // line would be sent but not signed.
        uploadBroadbandAccessReqBean.setSign(SignUtils.sign(collectSignParams(uploadBroadbandAccessReqBean), "SIGN_KEY_PLACEHOLDER"));
        // toJson must come after setSign so the serialized body carries the signature.
        // map(RetCodeChecker) turns a non-zero ret_code into onError before the observer sees it.
        subscribe(apiService.uploadBroadbandAccessResource(toJson(uploadBroadbandAccessReqBean)).map(new RetCodeChecker<UploadBroadbandAccessRspBean>()), observer);
    }

    /***
     * 接口 uploadPingResource.action，入参uploadPingReqBean，返回uploadPingRspBean。
     */
    public void uploadPing(Observer<UploadPingRspBean> observer, UploadPingReqBean uploadPingReqBean) {
        Logger.info("请求接口：uploadPingResource");
        fillCommonFields(uploadPingReqBean);
        uploadPingReqBean.setSign(SignUtils.sign(collectSignParams(uploadPingReqBean), "SIGN_KEY_PLACEHOLDER"));
        // Same order as uploadBroadbandAccess: stamp, sign, serialize, then post to
        // test/uploadPingResource.action.
        subscribe(apiService.uploadPingResource(toJson(uploadPingReqBean)).map(new RetCodeChecker<UploadPingRspBean>()), observer);
    }
    /**
     * 接口 uploadWebDownLoadResource.action，入参uploadWebDownLoadReqBean，返回uploadWebDownLoadRspBean。
     */
    public void uploadWebDownLoadResource(Observer<UploadWebDownLoadRspBean> observer, UploadWebDownLoadReqBean uploadWebDownLoadReqBean) {
        Logger.info("请求接口：uploadWebDownLoadResource");
        fillCommonFields(uploadWebDownLoadReqBean);
        // Signing reads the bean after fillCommonFields, so reordering these two lines would sign
        // stale or missing common values.
        uploadWebDownLoadReqBean.setSign(SignUtils.sign(collectSignParams(uploadWebDownLoadReqBean), "SIGN_KEY_PLACEHOLDER"));
        subscribe(apiService.uploadWebDownLoadResource(toJson(uploadWebDownLoadReqBean)).map(new RetCodeChecker<UploadWebDownLoadRspBean>()), observer);
    }

    /***
     * 接口uploadWebBrowseResource.action，入参uploadWebBrowseReqBean，返回uploadWebBrowseRspBean。
     */
    public void uploadWebBrowse(Observer<UploadWebBrowseRspBean> observer, UploadWebBrowseReqBean uploadWebBrowseReqBean) {
        Logger.info("请求接口：uploadWebBrowseResource");
        fillCommonFields(uploadWebBrowseReqBean);
        uploadWebBrowseReqBean.setSign(SignUtils.sign(collectSignParams(uploadWebBrowseReqBean), "SIGN_KEY_PLACEHOLDER"));
        // The only endpoint whose ApiService method also sends explicit JSON Content-Type and
        // Accept headers; the body is built the same way as for the others.
        subscribe(apiService.uploadWebBrowseResource(toJson(uploadWebBrowseReqBean)).map(new RetCodeChecker<UploadWebBrowseRspBean>()), observer);
    }

    /***
     * 接口uploadWebVideoResource.action，入参uploadWebVideoReqBean，返回uploadWebVideoRspBean。
     */
    public void uploadWebVideoResource(Observer<UploadWebVideoRspBean> observer, UploadWebVideoReqBean uploadWebVideoReqBean) {
        Logger.info("请求接口：uploadWebVideoResource");
        fillCommonFields(uploadWebVideoReqBean);
        uploadWebVideoReqBean.setSign(SignUtils.sign(collectSignParams(uploadWebVideoReqBean), "SIGN_KEY_PLACEHOLDER"));
        // Only the endpoint and response type differ from the other upload methods; the observer
        // still gets its result on the main thread.
        subscribe(apiService.uploadWebVideoResource(toJson(uploadWebVideoReqBean)).map(new RetCodeChecker<UploadWebVideoRspBean>()), observer);
    }

    /***
     * 接口verificationYZMOrPWD.action，入参CancelAccountReqBean，返回CancelAccountRspBean。
     */
    public void verifyYzmOrPwd(Observer<CancelAccountRspBean> observer, CancelAccountReqBean cancelAccountReqBean) {
        Logger.info("请求接口：verificationYZMOrPWD");
        fillCommonFields(cancelAccountReqBean);
        cancelAccountReqBean.setSign(SignUtils.sign(collectSignParams(cancelAccountReqBean), "SIGN_KEY_PLACEHOLDER"));
        // Shares CancelAccountReqBean and CancelAccountRspBean with cancelAccount but posts to
        // base/verificationYZMOrPWD.action, so the same kind of bean serves both endpoints.
        subscribe(apiService.verifyYzmOrPwd(toJson(cancelAccountReqBean)).map(new RetCodeChecker<CancelAccountRspBean>()), observer);
    }
    /***
     * 接口webBrowseResource.action，入参WebBrowseResourceReqBean，返回WebBrowseResourceRspBean。
     */
    public void webBrowseResource(Observer<WebBrowseResourceRspBean> observer, WebBrowseResourceReqBean webBrowseResourceReqBean) {
        Logger.info("请求接口：webBrowseResource");
        fillCommonFields(webBrowseResourceReqBean);
        webBrowseResourceReqBean.setSign(SignUtils.sign(collectSignParams(webBrowseResourceReqBean), "SIGN_KEY_PLACEHOLDER"));
        // The observer's onNext receives the WebBrowseResourceRspBean only after RetCodeChecker
        // has seen ret_code "0".
        subscribe(apiService.webBrowseResource(toJson(webBrowseResourceReqBean)).map(new RetCodeChecker<WebBrowseResourceRspBean>()), observer);
    }
        /***
         * 接口 webDownLoadResource.action，入参webDownLoadreqBean，返回 webDownLoadrspBean。
         */
        public void webDownLoadResource(Observer<WebDownLoadrspBean> observer, WebDownLoadreqBean webDownLoadreqBean) {
        Logger.info("请求接口：webDownLoadResource");
        fillCommonFields(webDownLoadreqBean);
        webDownLoadreqBean.setSign(SignUtils.sign(collectSignParams(webDownLoadreqBean), "SIGN_KEY_PLACEHOLDER"));
        // The request bean is modified in place: after this call it holds the common fields and
        // the sign that were sent.
        subscribe(apiService.webDownLoadResource(toJson(webDownLoadreqBean)).map(new RetCodeChecker<WebDownLoadrspBean>()), observer);
    }
    /***
     * 接口webVideoResource.action，入参webVideoReqBean，返回WebVideoRspBean。
     */
    public void webVideoResource(Observer<WebVideoRspBean> observer, WebVideoReqBean webVideoReq) {
        Logger.info("请求接口：webVideoResource");
        fillCommonFields(webVideoReq);
        webVideoReq.setSign(SignUtils.sign(collectSignParams(webVideoReq), "SIGN_KEY_PLACEHOLDER"));
        subscribe(apiService.webVideoResource(toJson(webVideoReq)).map(new RetCodeChecker<WebVideoRspBean>()), observer);
    }

      /***
          * 接口 broadbandAccessResource.action，入参BroadbandAccessReqBean，返回BroadbandAccessRspBean。
          */
        public void broadbandAccessResource(Observer<BroadbandAccessRspBean> observer, BroadbandAccessReqBean broadbandAccessReq) {
            Logger.info("请求接口：broadbandAccessResource");
            fillCommonFields(broadbandAccessReq);
            broadbandAccessReq.setSign(SignUtils.sign(collectSignParams(broadbandAccessReq), "SIGN_KEY_PLACEHOLDER"));
            // Same pipeline, posting to test/broadbandAccessResource.action with a
            // BroadbandAccessRspBean reply.
            subscribe(apiService.broadbandAccessResource(toJson(broadbandAccessReq)).map(new RetCodeChecker<BroadbandAccessRspBean>()), observer);
        }

    /***
     * 接口cancellationUser.action，入参CancelAccountReqBean，返回CancelAccountRspBean。
     */
    public void cancelAccount(Observer<CancelAccountRspBean> observer, CancelAccountReqBean cancelAccountReqBean) {
        Logger.info("请求接口：cancellationUser");
        fillCommonFields(cancelAccountReqBean);
        cancelAccountReqBean.setSign(SignUtils.sign(collectSignParams(cancelAccountReqBean), "SIGN_KEY_PLACEHOLDER"));
        // Posts to base/cancellationUser.action. Any failure after subscription, including a
        // non-zero ret_code or a network error, ends in onError on the main thread.
        subscribe(apiService.cancellationUser(toJson(cancelAccountReqBean)).map(new RetCodeChecker<CancelAccountRspBean>()), observer);
    }

    /***
     * 接口 checkAndDownTestPackage.action，入参CheckTestPackageReqBean，返回CheckAndDownTestPackageRspBean。
     */
    public void checkAndDownTestPackage(Observer<CheckAndDownTestPackageRspBean> observer, CheckTestPackageReqBean checkTestPackageReqBean) {
        Logger.info("请求接口：checkAndDownTestPackage");
        fillCommonFields(checkTestPackageReqBean);
        checkTestPackageReqBean.setSign(SignUtils.sign(collectSignParams(checkTestPackageReqBean), "SIGN_KEY_PLACEHOLDER"));
        // A non-zero ret_code reaches the observer as an ApiException whose message is the
        // server's ret_msg.
        subscribe(apiService.checkAndDownTestPackage(toJson(checkTestPackageReqBean)).map(new RetCodeChecker<CheckAndDownTestPackageRspBean>()), observer);
    }

    /***
     * 接口feedback.action，入参FeedbackReqBean，返回FeedbackRspBean。
     */
    public void feedback(Observer<FeedbackRspBean> observer, FeedbackReqBean feedbackReq) {
        Logger.info("请求接口：feedback");
        fillCommonFields(feedbackReq);
        feedbackReq.setSign(SignUtils.sign(collectSignParams(feedbackReq), "SIGN_KEY_PLACEHOLDER"));
        subscribe(apiService.feedback(toJson(feedbackReq)).map(new RetCodeChecker<FeedbackRspBean>()), observer);
    }

    /***
     * 接口notice/find.action，入参NoticeReqBean，返回NoticeRspBean。
     */
    public void findNoticeRecords(Observer<NoticeRspBean> observer, NoticeReqBean noticeReq) {
        Logger.info("请求接口：findNoticeRecordList");
        fillCommonFields(noticeReq);
        // The log label above reads findNoticeRecordList, while the request goes to
        // notice/find.action.
        noticeReq.setSign(SignUtils.sign(collectSignParams(noticeReq), "SIGN_KEY_PLACEHOLDER"));
        subscribe(apiService.findNoticeRecords(toJson(noticeReq)).map(new RetCodeChecker<NoticeRspBean>()), observer);
    }

    /***
     * 接口forgetpsd.action，入参ForgetpwdReqBean，返回ForgetpwdRspBean。
     */
    public void forgetPassword(Observer<ForgetpwdRspBean> observer, ForgetpwdReqBean forgetpwdReq) {
        Logger.info("请求接口：forgetpsd");
        fillCommonFields(forgetpwdReq);
        forgetpwdReq.setSign(SignUtils.sign(collectSignParams(forgetpwdReq), "SIGN_KEY_PLACEHOLDER"));
        subscribe(apiService.forgetPassword(toJson(forgetpwdReq)).map(new RetCodeChecker<ForgetpwdRspBean>()), observer);
    }
    /***
     * 接口 basicdata/district/list.action，入参ProvincialCityReqBean，返回ProvincialCityRspBean
     */
    public void provincialCity(Observer<ProvincialCityRspBean> observer, ProvincialCityReqBean provincialCityBeamReq) {
        Logger.info("请求接口：provincialcity");
        fillCommonFields(provincialCityBeamReq);
        provincialCityBeamReq.setSign(SignUtils.sign(collectSignParams(provincialCityBeamReq), "SIGN_KEY_PLACEHOLDER"));
        // basicdata/district/list.action lies outside the base/ and test/ groups but resolves
        // against the same BASE_URL.
        subscribe(apiService.provincialCity(toJson(provincialCityBeamReq)).map(new RetCodeChecker<ProvincialCityRspBean>()), observer);
    }

    /***
     * 生成随机字符串
     */
    private static final String originStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Combined with the 62-character alphabet above, each nonce is one of 62^16 possible strings.
     */
    private static final int nonceStrLength = 16;   //16位随机字符
    /**
     * One generator shared by every generateNonce call.
     */
    private static final SecureRandom nonceRandom = new SecureRandom();

    /**
     * Each of the 16 characters is chosen independently by nextInt(62), which returns 0 to 61, so
     * every index of originStr is reachable. For example, indices 0, 26 and 52 give 'a', 'A' and
     * '0'.
     */
    public String generateNonce() {
        StringBuffer random = new StringBuffer();
        for (int i = 0; i < nonceStrLength; i++) {
            int j = nonceRandom.nextInt(originStr.length());
            random.append(originStr.charAt(j));
        }
        return random.toString();
    }

    /***
     * 接口speedRecordList.action，入参TestServiceNetStatusReqBean，返回TestServiceNetStatusRspBean。
     */
    public void speedRecordList(Observer<TestServiceNetStatusRspBean> observer, TestServiceNetStatusReqBean testServiceNetStatusReqBeamReq) {
        Logger.info("请求接口：speedrecordlist");
        fillCommonFields(testServiceNetStatusReqBeamReq);
        testServiceNetStatusReqBeamReq.setSign(SignUtils.sign(collectSignParams(testServiceNetStatusReqBeamReq), "SIGN_KEY_PLACEHOLDER"));
        // Posts to speedRecord/speedRecordList.action and delivers the TestServiceNetStatusRspBean
        // on the main thread.
        subscribe(apiService.speedRecordList(toJson(testServiceNetStatusReqBeamReq)).map(new RetCodeChecker<TestServiceNetStatusRspBean>()), observer);
    }

    /**
     * 接口heartbeat.action，入参HeartbeatReqBean，返回HeartbeatRspBean。
     */
    public void heartbeat(Observer<HeartbeatRspBean> observer,HeartbeatReqBean heartbeat) {
        Logger.info("请求接口：heartbeat");
        fillCommonFields(heartbeat);
        heartbeat.setSign(SignUtils.sign(collectSignParams(heartbeat), "SIGN_KEY_PLACEHOLDER"));
        // Each heartbeat gets a new nonce and timestamp from fillCommonFields, so repeated
        // heartbeats that reuse one bean still carry fresh values.
        subscribe(apiService.heartbeat(toJson(heartbeat)).map(new RetCodeChecker<HeartbeatRspBean>()), observer);
    }

    /***
     * 接口ipInfo.action，入参IpInfoReqBean，返回IpInfoRspBean。
     */
    public void ipInfo(Observer<IpInfoRspBean> observer, IpInfoReqBean ipInfo) {
        Logger.info("请求接口：ipInfo");
        fillCommonFields(ipInfo);
        ipInfo.setSign(SignUtils.sign(collectSignParams(ipInfo), "SIGN_KEY_PLACEHOLDER"));
        // ipInfo.action has no group prefix, so it resolves directly under BASE_URL.
        subscribe(apiService.ipInfo(toJson(ipInfo)).map(new RetCodeChecker<IpInfoRspBean>()), observer);
    }

    /***
     * 接口  login.action，入参LoginReqBean，返回LoginRspBean。
     */
    public void login(Observer<LoginRspBean> observer,LoginReqBean loginReq) {
        Logger.info("请求接口：login");
        fillCommonFields(loginReq);
        loginReq.setSign(SignUtils.sign(collectSignParams(loginReq), "SIGN_KEY_PLACEHOLDER"));
        // Login is signed and checked the same way as the other calls; no step here depends on
        // being logged in.
        subscribe(apiService.login(toJson(loginReq)).map(new RetCodeChecker<LoginRspBean>()), observer);
    }


    /***
     * 接口modpsd.action，入参ModpwdReqBean，返回ModpwdRspBean。
     */
    public void modifyPassword(Observer<ModpwdRspBean> observer,ModpwdReqBean modpwdReq) {
        Logger.info("请求接口：modpsd");
        fillCommonFields(modpwdReq);
        modpwdReq.setSign(SignUtils.sign(collectSignParams(modpwdReq), "SIGN_KEY_PLACEHOLDER"));
        // Posts to base/modpsd.action; a rejection arrives as onError carrying ret_msg.
        subscribe(apiService.modifyPassword(toJson(modpwdReq)).map(new RetCodeChecker<ModpwdRspBean>()), observer);
    }

    /***
     * 接口pingResource.action，入参PingResourceReqBean，返回PingResourceRspBean。
     */
    public void pingResource(Observer<PingResourceRspBean> observer,PingResourceReqBean pingResourceReq) {
        Logger.info("请求接口：pingResource");
        fillCommonFields(pingResourceReq);
        pingResourceReq.setSign(SignUtils.sign(collectSignParams(pingResourceReq), "SIGN_KEY_PLACEHOLDER"));
        subscribe(apiService.pingResource(toJson(pingResourceReq)).map(new RetCodeChecker<PingResourceRspBean>()), observer);
    }

    /***
     *接口register.action，入参RegisterReqBean，返回RegisterRspBean。
     */
    public void register(Observer<RegisterRspBean> observer,RegisterReqBean registerReq) {
        Logger.info("请求接口：register");
        fillCommonFields(registerReq);
        registerReq.setSign(SignUtils.sign(collectSignParams(registerReq), "SIGN_KEY_PLACEHOLDER"));
        // Same stamp, sign and serialize order; the reply is a RegisterRspBean.
        subscribe(apiService.register(toJson(registerReq)).map(new RetCodeChecker<RegisterRspBean>()), observer);
    }

    /**
     * Public, so callers can stamp a bean without sending it. Every call overwrites each common
     * field below, and nonce and timestamp differ from call to call.
     */
    public void fillCommonFields(HttpReqData HttpReqData) {

        // The network type is read at the moment of the call, not cached.
        HttpReqData.c_network = NetworkUtils.getNetworkType(AppContextHolder.getInstance());
        // App type 1 puts the MAC address into c_imei and every other type puts the IMEI there, so
        // the field's content depends on the app type.
        if (AppContextHolder.getInstance().getAppType()==1){//地市版的MAC地址
            HttpReqData.c_imei = DeviceInfo.getMacAddress(AppContextHolder.getInstance());
            Logger.info("xyz  c_imei============"+ HttpReqData.c_imei);
        }else {
            HttpReqData.c_imei = DeviceInfo.getImei(AppContextHolder.getInstance());
        }
        HttpReqData.c_brand = DeviceInfo.getBrand();
        HttpReqData.c_model = DeviceInfo.getModel();
        // For example, a device reporting release 11 gets "Android 11".
        HttpReqData.c_os = "Android " + Build.VERSION.RELEASE;
        // The same app type that chose the timeout and the source of c_imei.
        HttpReqData.c_type = AppContextHolder.getInstance().getAppType();
        HttpReqData.c_version = DeviceInfo.getVersionName(AppContextHolder.getInstance());
        HttpReqData.nonce = generateNonce();
        // Milliseconds since the epoch as a decimal string, read fresh on each call.
        HttpReqData.timestamp = System.currentTimeMillis() + "";
        // Taken from AppContextHolder on every call, so it reflects the phone held there at send
        // time.
        HttpReqData.c_phone = AppContextHolder.getInstance().getPhone();
    }
    /**
     * 接口sms.action，入参SmsReqBean，返回SmsRspbean。
     */
    public void sms(Observer<SmsRspbean> observer,SmsReqBean sms) {
        Logger.info("请求接口：sms");
        fillCommonFields(sms);
        sms.setSign(SignUtils.sign(collectSignParams(sms), "SIGN_KEY_PLACEHOLDER"));
        subscribe(apiService.sms(toJson(sms)).map(new RetCodeChecker<SmsRspbean>()), observer);
    }
    /**
     * 接口smsSend.action，入参SmsReqBean，返回SmsRspbean。
     */
    public void smsSend(Observer<SmsRspbean> observer,SmsReqBean smsScend) {
        Logger.info("请求接口：sms");
        fillCommonFields(smsScend);
        smsScend.setSign(SignUtils.sign(collectSignParams(smsScend), "SIGN_KEY_PLACEHOLDER"));
        // Uses the same SmsReqBean and SmsRspbean as sms but posts to base/smsSend.action; its log
        // label is the same "sms" as the sms method's.
        subscribe(apiService.smsSend(toJson(smsScend)).map(new RetCodeChecker<SmsRspbean>()), observer);
    }

    /**
     * 接口update.action，入参UpdateReqBean，返回UpdateRspBean。
     */
    public void update(Observer<UpdateRspBean> observer, UpdateReqBean updateReqBean) {
        Logger.info("请求接口：update");
        fillCommonFields(updateReqBean);
        updateReqBean.setSign(SignUtils.sign(collectSignParams(updateReqBean), "SIGN_KEY_PLACEHOLDER"));
        // Like every method here, the update result reaches the observer on the main thread only
        // when ret_code is "0"; otherwise it arrives as onError.
        subscribe(apiService.update(toJson(updateReqBean)).map(new RetCodeChecker<UpdateRspBean>()), observer);
    }

}
