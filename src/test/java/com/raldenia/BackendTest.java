/*
 * Robolectric tests that call NetTestService against the local test server. They check the IP
 * lookup, the resource lists and the preferences saved from them, the record list, the notice, the
 * heartbeat, the update check and the upload of stored ping rows. Results arrive as posted events
 * awaited through Events; calls with no event are polled with Events.until.
 */
package com.raldenia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;

import app.prefs.PreferenceStore;
import app.speedtest3.NetTestService;

import com.lannoto.AppContextHolder;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.net.http.entity.*;
import com.raldenia.net.bean.*;

import dao.PingRecordDao;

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

    @Test
    public void ipInfoThenServerListAndResourceLists() {
        // Cleared so that the next call must fetch the IP info before it fetches the server list.
        AppContextHolder.ipInfo = null;
        // The first call fetches the IP info and the server list. The server addresses point back
        // at the test server on 127.0.0.1.
        NetTestService.startResourceTests();
        BroadbandAccessResourceResult servers = events.await(BroadbandAccessResourceResult.class);
        assertTrue(servers.isSuccess());
        assertEquals("127.0.0.1", AppContextHolder.ipInfo.getRet().getC_ip());
        assertTrue(servers.getResult().getRet().getDatas().get(0).getResources().get(0).getS_url().startsWith("http://127.0.0.1:"));

        // Now that ipInfo is set, the same call fetches the four resource lists, each posting its
        // own result.
        NetTestService.startResourceTests();
        assertTrue(events.await(PingNetResult.class).isSuccess());
        assertTrue(events.await(DownLoadNetResult.class).isSuccess());
        assertTrue(events.await(VideoNetResult.class).isSuccess());
        assertTrue(events.await(WebBrowseNetResult.class).isSuccess());
        for (String key : new String[]{"pingResource", "webDownLoadResource", "webVideoResource", "webBrowseResource"}) {
            // Each list is also saved under its preference key.
            assertTrue(key, PreferenceStore.getString(RuntimeEnvironment.getApplication(), key).contains("127.0.0.1"));
        }
    }

    @Test
    public void recordListNoticeAndHeartbeat() {
        NetTestService.testServiceNetStatus(RuntimeEnvironment.getApplication());
        TestServiceNetStatusRspBean.Ret records = events.await(TestServiceNetStatusRspBean.Ret.class);
        assertTrue(records.isSuccess());
        assertFalse(records.getData().isEmpty());

        NetTestService.getNotice(new NoticeReqBean());
        assertNotNull(events.await(NoticeRspBean.class).getRet().getNotice().getContent());

        NetTestService.sendHeartbeat();
        Events.until(() -> server.lastHeartbeat() != null);
    }

    @Test
    public void updateCheckOffersANewerVersionOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With 1.0.0 as the latest version, the check gives the up-to-date toast. A higher version
        // opens a dialog instead.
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
        // Awaiting the result ensures the IP info is set before the upload.
        NetTestService.requestIpInfo(null);
        events.await(BroadbandAccessResourceResult.class);
        PingResult row = new PingResult();
        row.setS_name("stored");
        PingRecordDao.insert(row);
        // Counted before the call, so the condition below requires exactly one new upload.
        int before = server.uploads("uploadPingResource");
        // The list passed in is empty, so the upload must come from the row stored just above.
        NetTestService.uploadPingResults(new ArrayList<>());
        Events.until(() -> server.uploads("uploadPingResource") == before + 1);
    }
}
