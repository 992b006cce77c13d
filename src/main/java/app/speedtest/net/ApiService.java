/*
 * Declares the backend's HTTP endpoints for Retrofit. Every method is a POST whose whole body is a
 * String the caller has already serialized to JSON, and whose reply is decoded into the response
 * bean named in its Observable type. Paths are relative and fall into groups such as base/, test/,
 * basicdata/, speedRecord/ and notice/, while ipInfo.action has no group prefix. Some response
 * types are shared: cancellationUser and verificationYZMOrPWD both answer with
 * CancelAccountRspBean, and sms and smsSend both answer with SmsRspbean. Only
 * uploadWebBrowseResource adds explicit Content-Type and Accept headers.
 */
package app.speedtest.net;

import com.lannoto.net.http.entity.BroadbandAccessRspBean;
import com.lannoto.net.http.entity.CancelAccountRspBean;
import com.lannoto.net.http.entity.CheckAndDownTestPackageRspBean;
import com.lannoto.net.http.entity.FeedbackRspBean;
import com.lannoto.net.http.entity.ForgetpwdRspBean;
import com.lannoto.net.http.entity.HeartbeatRspBean;
import com.lannoto.net.http.entity.IpInfoRspBean;
import com.lannoto.net.http.entity.LoginRspBean;
import com.lannoto.net.http.entity.ModpwdRspBean;
import com.lannoto.net.http.entity.NoticeRspBean;
import com.lannoto.net.http.entity.PingResourceRspBean;
import com.lannoto.net.http.entity.ProvincialCityRspBean;
import com.lannoto.net.http.entity.RegisterRspBean;
import com.lannoto.net.http.entity.SmsRspbean;
import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.lannoto.net.http.entity.UpdateRspBean;
import com.lannoto.net.http.entity.UploadBroadbandAccessRspBean;
import com.lannoto.net.http.entity.UploadPingRspBean;
import com.lannoto.net.http.entity.UploadWebBrowseRspBean;
import com.lannoto.net.http.entity.UploadWebDownLoadRspBean;
import com.lannoto.net.http.entity.UploadWebVideoRspBean;
import com.lannoto.net.http.entity.WebBrowseResourceRspBean;
import com.lannoto.net.http.entity.WebDownLoadrspBean;
import com.lannoto.net.http.entity.WebVideoRspBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at run time when SpeedTestApi passes this interface to
 * retrofit.create, so the methods have no bodies. Each call resolves its path against the base URL
 * given to Retrofit. None of the paths starts with /, so the base URL's own path stays in front of
 * them, whereas a leading / would replace it. The String body goes through the converter factory
 * registered with Retrofit. The RxJava 2 call adapter makes each returned Observable cold: no
 * request is sent until something subscribes, and each subscription sends a new request.
 */
public interface ApiService {

    /**
     * 接口sms.action，入参smsReqBean，返回smsRspbean。
     */
    @POST("base/sms.action")
    Observable<SmsRspbean> sms(@Body String smsReqBean);
    /***
     * 接口smsSend.action，入参SmsReqBean，返回SmsRspbean。
     */
    @POST("base/smsSend.action")
    Observable<SmsRspbean> smsSend(@Body String smsSendReqBean);

    /***
     * 接口webDownLoadResource.action，入参webDownLoadreqBean，返回webDownLoadrspBean。
     */
    @POST("test/webDownLoadResource.action")
    Observable<WebDownLoadrspBean> webDownLoadResource(@Body String webDownLoadreqBean);

    /***
     * 接口 basicdata/district/list.action，入参ProvincialCityReqBean，返回ProvincialCityRspBean
     */
    @POST("basicdata/district/list.action")
    Observable<ProvincialCityRspBean> provincialCity(@Body String provincialCityBeamReq);
    /***
     * 接口register.action，入参RegisterReqBean，返回RegisterRspBean。
     */
    @POST("base/register.action")
    Observable<RegisterRspBean> register(@Body String registerReq);

    /***
     * 接口  login.action，入参LoginReqBean，返回LoginRspBean。
     */
    @POST("base/login.action")
    Observable<LoginRspBean> login(@Body String login);

    /***
     * 接口heartbeat.action，入参HeartbeatReqBean，返回HeartbeatRspBean。
     */
    @POST("base/heartbeat.action")
    Observable<HeartbeatRspBean> heartbeat(@Body String heartbeat);

    /**
     * 接口ipInfo.action，入参IpInfoReqBean，返回IpInfoRspBean。
     */
    @POST("ipInfo.action")
    Observable<IpInfoRspBean> ipInfo(@Body String ipInfo);

    /***
     * 接口pingResource.action，入参PingResourceReqBean，返回PingResourceRspBean。
     */
    @POST("test/pingResource.action")
    Observable<PingResourceRspBean> pingResource(@Body String pingResourceReq);


    /***
     * 接口speedRecordList.action，入参TestServiceNetStatusReqBean，返回TestServiceNetStatusRspBean。
     */
    @POST("speedRecord/speedRecordList.action")
    Observable<TestServiceNetStatusRspBean> speedRecordList(@Body String speedrecordReq);

    /***
     * 接口forgetpsd.action，入参ForgetpwdReqBean，返回forgetpwdRspBean。
     */
    @POST("base/forgetpsd.action")
    Observable<ForgetpwdRspBean> forgetPassword(@Body String forgetpwdReq);

    /***
     * 接口modpsd.action，入参ModpwdReqBean，返回ModpwdRspBean。
     */
    @POST("base/modpsd.action")
    Observable<ModpwdRspBean> modifyPassword(@Body String modpwdReq);

    /***
     * 接口feedback.action，入参FeedbackReqBean，返回FeedbackRspBean。
     */
    @POST("base/feedback.action")
    Observable<FeedbackRspBean> feedback(@Body String feedbackReq);

    /***
     * 接口notice/find.action，入参NoticeReqBean，返回NoticeRspBean。
     */
    @POST("notice/find.action")
    Observable<NoticeRspBean> findNoticeRecords(@Body String noticeReq);

    /***
     * 接口cancellationUser.action，入参CancelAccountReqBean，返回CancelAccountRspBean。
     */
    @POST("base/cancellationUser.action")
    Observable<CancelAccountRspBean> cancellationUser(@Body String cancelAccountReq);

    /***
     * 接口checkAndDownTestPackage.action，入参CheckTestPackageReqBean，返回CheckAndDownTestPackageRspBean。
     */
    @POST("test/checkAndDownTestPackage.action")
    Observable<CheckAndDownTestPackageRspBean> checkAndDownTestPackage(@Body String checkTestPackageReq);

    /***
     * 接口uploadBroadbandAccessResource.action，入参uploadBroadbandAccessReqBean，返回uploadBroadbandAccessRspBean。
     */
    @POST("test/uploadBroadbandAccessResource.action")
    Observable<UploadBroadbandAccessRspBean> uploadBroadbandAccessResource(@Body String uploadBroadbandAccessReqBean);
    /**
     * 接口uploadPingResource.action，入参uploadPingReqBean，返回uploadPingRspBean。
     */
    @POST("test/uploadPingResource.action")
    Observable<UploadPingRspBean> uploadPingResource(@Body String uploadPingReqBean);

    /***
     * 接口uploadWebDownLoadResource.action，入参uploadWebDownLoadReqBean，返回uploadWebDownLoadRspBean。
     */
    @POST("test/uploadWebDownLoadResource.action")
    Observable<UploadWebDownLoadRspBean> uploadWebDownLoadResource(@Body String uploadWebDownLoadReqBean);

    /**
     * 接口uploadWebVideoResource.action，入参uploadWebVideoReqBean，返回uploadWebVideoRspBean。
     */
    @POST("test/uploadWebVideoResource.action")
    Observable<UploadWebVideoRspBean>  uploadWebVideoResource(@Body String uploadWebVideoReqBean);

    /***
     *接口verificationYZMOrPWD.action，入参CancelAccountReqBean，返回CancelAccountRspBean。
     */
    @POST("base/verificationYZMOrPWD.action")
    Observable<CancelAccountRspBean> verifyYzmOrPwd(@Body String cancelAccountReq);

    /***
     * 接口uploadWebBrowseResource.action，入参uploadWebBrowseReqBean，返回uploadWebBrowseRspBean。
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("test/uploadWebBrowseResource.action")
    Observable<UploadWebBrowseRspBean> uploadWebBrowseResource(@Body String uploadWebBrowseReqBean);
    /***
     * 接口webBrowseResource.action，入参WebBrowseResourceReqBean，返回WebBrowseResourceRspBean。
     */
    @POST("test/webBrowseResource.action")
    Observable<WebBrowseResourceRspBean> webBrowseResource(@Body String webBrowseResourceReq);

    /***
     * 接口webVideoResource.action，入参WebVideoReqBean，返回WebVideoRspBean。
     */
    @POST("test/webVideoResource.action")
    Observable<WebVideoRspBean> webVideoResource(@Body String webVideoReq);
    /***
     * 接口 broadbandAccessResource.action，入参BroadbandAccessReqBean，返回BroadbandAccessRspBean。
     */
    @POST("test/broadbandAccessResource.action")
    Observable<BroadbandAccessRspBean> broadbandAccessResource(@Body String broadbandAccessReq);

    /**
     * 接口update.action，入参UpdateReqBean，返回UpdateRspBean。
     */
    @POST("base/update.action")
    Observable<UpdateRspBean> update(@Body String updateReqBean);

}
