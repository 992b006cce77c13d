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

import g8.j_2;
import g8.n_2;

/**
 * Every endpoint takes the request as a JSON string already built by SpeedTestApi.toJson, so the
 * sign, nonce and common fields must be set before the call. Each return type is read as an
 * HttpResult by the ret_code check.
 */
public interface ApiService {

    /**
     * 接口sms.action，入参smsReqBean，返回smsRspbean。
     */
    @n_2("base/sms.action")
    h8.a_2<SmsRspbean> sms(@g8.a_2 String smsReqBean);
    /***
     * 接口smsSend.action，入参SmsReqBean，返回SmsRspbean。
     */
    @n_2("base/smsSend.action")
    h8.a_2<SmsRspbean> smsSend(@g8.a_2 String smsSendReqBean);

    /***
     * 接口webDownLoadResource.action，入参webDownLoadreqBean，返回webDownLoadrspBean。
     */
    @n_2("test/webDownLoadResource.action")
    h8.a_2<WebDownLoadrspBean> webDownLoadResource(@g8.a_2 String webDownLoadreqBean);

    /***
     * 接口 basicdata/district/list.action，入参ProvincialCityReqBean，返回ProvincialCityRspBean
     */
    @n_2("basicdata/district/list.action")
    h8.a_2<ProvincialCityRspBean> provincialCity(@g8.a_2 String provincialCityBeamReq);
    /***
     * 接口register.action，入参RegisterReqBean，返回RegisterRspBean。
     */
    @n_2("base/register.action")
    h8.a_2<RegisterRspBean> register(@g8.a_2 String registerReq);

    /***
     * 接口  login.action，入参LoginReqBean，返回LoginRspBean。
     */
    @n_2("base/login.action")
    h8.a_2<LoginRspBean> login(@g8.a_2 String login);

    /***
     * 接口heartbeat.action，入参HeartbeatReqBean，返回HeartbeatRspBean。
     */
    @n_2("base/heartbeat.action")
    h8.a_2<HeartbeatRspBean> heartbeat(@g8.a_2 String heartbeat);

    /**
     * 接口ipInfo.action，入参IpInfoReqBean，返回IpInfoRspBean。
     */
    @n_2("ipInfo.action")
    h8.a_2<IpInfoRspBean> ipInfo(@g8.a_2 String ipInfo);

    /***
     * 接口pingResource.action，入参PingResourceReqBean，返回PingResourceRspBean。
     */
    @n_2("test/pingResource.action")
    h8.a_2<PingResourceRspBean> pingResource(@g8.a_2 String pingResourceReq);


    /***
     * 接口speedRecordList.action，入参TestServiceNetStatusReqBean，返回TestServiceNetStatusRspBean。
     */
    @n_2("speedRecord/speedRecordList.action")
    h8.a_2<TestServiceNetStatusRspBean> speedRecordList(@g8.a_2 String speedrecordReq);

    /***
     * 接口forgetpsd.action，入参ForgetpwdReqBean，返回forgetpwdRspBean。
     */
    @n_2("base/forgetpsd.action")
    h8.a_2<ForgetpwdRspBean> forgetPassword(@g8.a_2 String forgetpwdReq);

    /***
     * 接口modpsd.action，入参ModpwdReqBean，返回ModpwdRspBean。
     */
    @n_2("base/modpsd.action")
    h8.a_2<ModpwdRspBean> modifyPassword(@g8.a_2 String modpwdReq);

    /***
     * 接口feedback.action，入参FeedbackReqBean，返回FeedbackRspBean。
     */
    @n_2("base/feedback.action")
    h8.a_2<FeedbackRspBean> feedback(@g8.a_2 String feedbackReq);

    /***
     * 接口notice/find.action，入参NoticeReqBean，返回NoticeRspBean。
     */
    @n_2("notice/find.action")
    h8.a_2<NoticeRspBean> findNoticeRecords(@g8.a_2 String noticeReq);

    /***
     * 接口cancellationUser.action，入参CancelAccountReqBean，返回CancelAccountRspBean。
     */
    @n_2("base/cancellationUser.action")
    h8.a_2<CancelAccountRspBean> cancellationUser(@g8.a_2 String cancelAccountReq);

    /***
     * 接口checkAndDownTestPackage.action，入参CheckTestPackageReqBean，返回CheckAndDownTestPackageRspBean。
     */
    @n_2("test/checkAndDownTestPackage.action")
    h8.a_2<CheckAndDownTestPackageRspBean> checkAndDownTestPackage(@g8.a_2 String checkTestPackageReq);

    /***
     * 接口uploadBroadbandAccessResource.action，入参uploadBroadbandAccessReqBean，返回uploadBroadbandAccessRspBean。
     */
    @n_2("test/uploadBroadbandAccessResource.action")
    h8.a_2<UploadBroadbandAccessRspBean> uploadBroadbandAccessResource(@g8.a_2 String uploadBroadbandAccessReqBean);
    /**
     * 接口uploadPingResource.action，入参uploadPingReqBean，返回uploadPingRspBean。
     */
    @n_2("test/uploadPingResource.action")
    h8.a_2<UploadPingRspBean> uploadPingResource(@g8.a_2 String uploadPingReqBean);

    /***
     * 接口uploadWebDownLoadResource.action，入参uploadWebDownLoadReqBean，返回uploadWebDownLoadRspBean。
     */
    @n_2("test/uploadWebDownLoadResource.action")
    h8.a_2<UploadWebDownLoadRspBean> uploadWebDownLoadResource(@g8.a_2 String uploadWebDownLoadReqBean);

    /**
     * 接口uploadWebVideoResource.action，入参uploadWebVideoReqBean，返回uploadWebVideoRspBean。
     */
    @n_2("test/uploadWebVideoResource.action")
    h8.a_2<UploadWebVideoRspBean>  uploadWebVideoResource(@g8.a_2 String uploadWebVideoReqBean);

    /***
     *接口verificationYZMOrPWD.action，入参CancelAccountReqBean，返回CancelAccountRspBean。
     */
    @n_2("base/verificationYZMOrPWD.action")
    h8.a_2<CancelAccountRspBean> verifyYzmOrPwd(@g8.a_2 String cancelAccountReq);

    /***
     * 接口uploadWebBrowseResource.action，入参uploadWebBrowseReqBean，返回uploadWebBrowseRspBean。
     */
    @j_2({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @n_2("test/uploadWebBrowseResource.action")
    h8.a_2<UploadWebBrowseRspBean> uploadWebBrowseResource(@g8.a_2 String uploadWebBrowseReqBean);
    /***
     * 接口webBrowseResource.action，入参WebBrowseResourceReqBean，返回WebBrowseResourceRspBean。
     */
    @n_2("test/webBrowseResource.action")
    h8.a_2<WebBrowseResourceRspBean> webBrowseResource(@g8.a_2 String webBrowseResourceReq);

    /***
     * 接口webVideoResource.action，入参WebVideoReqBean，返回WebVideoRspBean。
     */
    @n_2("test/webVideoResource.action")
    h8.a_2<WebVideoRspBean> webVideoResource(@g8.a_2 String webVideoReq);
    /***
     * 接口 broadbandAccessResource.action，入参BroadbandAccessReqBean，返回BroadbandAccessRspBean。
     */
    @n_2("test/broadbandAccessResource.action")
    h8.a_2<BroadbandAccessRspBean> broadbandAccessResource(@g8.a_2 String broadbandAccessReq);

    /**
     * 接口update.action，入参UpdateReqBean，返回UpdateRspBean。
     */
    @n_2("base/update.action")
    h8.a_2<UpdateRspBean> update(@g8.a_2 String updateReqBean);

}
