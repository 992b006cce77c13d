package com.raldenia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;

import app.crypto.EncryptUtil;
import app.prefs.PreferenceStore;
import app.speedtest.net.SpeedTestApi;
import app.speedtest3.NetTestService;

import com.lannoto.AppContextHolder;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.net.http.entity.*;
import com.raldenia.net.bean.*;

import dao.PingRecordDao;
import observer.BaseObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private StandInServer server;
    private Events events;

    @Before
    public void setUp() {
        server = TestServer.get();
        events = new Events();
    }

    @After
    public void tearDown() {
        events.close();
    }

    private static String hash(String pwd) {
        return EncryptUtil.encrypt(pwd, "UTF-8").toUpperCase();
    }

    private String smsCode(String phone, int type) {
        SmsReqBean sms = new SmsReqBean();
        sms.setMobilenum(phone);
        sms.setSms_type(type);
        NetTestService.sendSms(sms);
        SmsResult result = events.await(SmsResult.class);
        assertEquals(0, result.getResult().getRet().getStatus());
        return server.smsCode(phone);
    }

    private int register(String phone, String code) {
        RegisterReqBean req = new RegisterReqBean();
        req.setUsername(phone);
        req.setPassword(hash("secret1"));
        req.setCode(code);
        req.setProvince("广东省");
        req.setCity("广州市");
        req.setDistrict("天河区");
        NetTestService.register(req);
        return events.await(RegisterResult.class).getResult().getRet().getStatus();
    }

    private int login(String phone, String pwd) {
        LoginReqBean req = new LoginReqBean();
        req.setUsername(phone);
        req.setPassword(hash(pwd));
        NetTestService.login(req);
        return events.await(LoginResult.class).getResult().getRet().getStatus();
    }

    @Test
    public void registerThenLogIn() {
        String phone = "13900000001";
        assertEquals(2, register(phone, "000000x"));
        assertEquals(0, register(phone, smsCode(phone, 1)));
        assertTrue(server.hasUser(phone));
        assertEquals(0, login(phone, "secret1"));
        assertEquals(1, login(phone, "wrong"));
    }

    @Test
    public void passwordChangeResetAndCancellation() {
        String phone = "13900000002";
        register(phone, smsCode(phone, 1));
        AppContextHolder.getInstance().setUserName(phone);

        ModpwdReqBean mod = new ModpwdReqBean();
        mod.setOld_psd(hash("secret1"));
        mod.setNew_psd(hash("secret2"));
        NetTestService.modifyPassword(mod);
        assertEquals(0, events.await(ModpwdResult.class).getResult().getRet().getStatus());
        assertEquals(1, login(phone, "secret1"));

        ForgetpwdReqBean forget = new ForgetpwdReqBean();
        forget.setCode(smsCode(phone, 2));
        forget.setUsername(phone);
        forget.setPassword(hash("secret3"));
        NetTestService.forgetPassword(forget);
        assertEquals(0, events.await(ForgetpwdResult.class).getResult().getRet().getStatus());
        assertEquals(0, login(phone, "secret3"));

        CancelAccountReqBean cancel = new CancelAccountReqBean();
        cancel.setCancellationType(0);
        cancel.setPassword(hash("secret3"));
        NetTestService.cancelAccount(cancel);
        assertEquals(Integer.valueOf(320), events.await(Integer.class, i -> i == 320));
        NetTestService.cancelAccountAndLogout(cancel);
        assertEquals(Integer.valueOf(313), events.await(Integer.class, i -> i == 313));
        assertFalse(server.hasUser(phone));
    }

    @Test
    public void ipInfoThenServerListAndResourceLists() {
        AppContextHolder.ipInfo = null;
        NetTestService.startResourceTests();
        BroadbandAccessResourceResult servers = events.await(BroadbandAccessResourceResult.class);
        assertTrue(servers.isSuccess());
        assertEquals("127.0.0.1", AppContextHolder.ipInfo.getRet().getC_ip());
        assertTrue(servers.getResult().getRet().getDatas().get(0).getResources().get(0).getS_url().startsWith("http://127.0.0.1:"));

        NetTestService.startResourceTests();
        assertTrue(events.await(PingNetResult.class).isSuccess());
        assertTrue(events.await(DownLoadNetResult.class).isSuccess());
        assertTrue(events.await(VideoNetResult.class).isSuccess());
        assertTrue(events.await(WebBrowseNetResult.class).isSuccess());
        for (String key : new String[]{"pingResource", "webDownLoadResource", "webVideoResource", "webBrowseResource"}) {
            assertTrue(key, PreferenceStore.getString(RuntimeEnvironment.getApplication(), key).contains("127.0.0.1"));
        }
    }

    @Test
    public void recordListNoticeHeartbeatFeedbackAndRegions() {
        NetTestService.testServiceNetStatus(RuntimeEnvironment.getApplication());
        TestServiceNetStatusRspBean.Ret records = events.await(TestServiceNetStatusRspBean.Ret.class);
        assertTrue(records.isSuccess());
        assertFalse(records.getData().isEmpty());

        NetTestService.getNotice(new NoticeReqBean());
        assertNotNull(events.await(NoticeRspBean.class).getRet().getNotice().getContent());

        NetTestService.sendHeartbeat();
        Events.until(() -> server.lastHeartbeat() != null);

        FeedbackReqBean feedback = new FeedbackReqBean();
        feedback.setContent("slow at night");
        feedback.setContact("a@b.c");
        List<Object> answers = new ArrayList<>();
        SpeedTestApi.getInstance().feedback(new BaseObserver<FeedbackRspBean>() {
            @Override public void onNext(FeedbackRspBean r) { answers.add(r.getStatus()); }
            @Override public void onError(Throwable e) { answers.add(e); }
        }, feedback);
        Events.until(() -> !answers.isEmpty());
        assertEquals(0, answers.get(0));
        assertTrue(server.feedback().toString().contains("slow at night"));

        ProvincialCityReqBean region = new ProvincialCityReqBean();
        region.setLevelType("1");
        region.setParentId("100000");
        SpeedTestApi.getInstance().provincialCity(new BaseObserver<ProvincialCityRspBean>() {
            @Override public void onNext(ProvincialCityRspBean r) { answers.add(r.getRet()); }
            @Override public void onError(Throwable e) { answers.add(e); }
        }, region);
        Events.until(() -> answers.size() > 1);
        assertFalse(((List<?>) answers.get(1)).isEmpty());
    }

    @Test
    public void updateCheckOffersANewerVersionOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        server.setLatestVersion("1.0.0");
        AlertDialog loading = new AlertDialog.Builder(activity).create();
        NetTestService.checkUpdate(loading, activity);
        Events.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        server.setLatestVersion("9.9.9");
        NetTestService.checkUpdate(loading, activity);
        Events.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void storedPingRowsAreUploaded() {
        NetTestService.requestIpInfo(null);
        events.await(BroadbandAccessResourceResult.class);
        PingResult row = new PingResult();
        row.setS_name("stored");
        PingRecordDao.insert(row);
        int before = server.uploads("uploadPingResource");
        NetTestService.uploadPingResults(new ArrayList<>());
        Events.until(() -> server.uploads("uploadPingResource") == before + 1);
    }
}
