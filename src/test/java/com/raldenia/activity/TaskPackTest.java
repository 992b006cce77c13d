package com.raldenia.activity;

import static com.raldenia.activity.ResultScreensTest.row;
import static com.raldenia.activity.ResultScreensTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.lannoto.AppContextHolder;
import com.lannoto.net.http.entity.IpInfoRspBean;
import com.lannoto.base_task.bean.NetworkStateBean;
import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.net.http.entity.WebBrowseResourceRspBean;
import com.raldenia.Events;
import com.raldenia.R;
import com.raldenia.TestServer;
import com.xingyi.elonggradletaskdemo.widget.SExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import app.speedtest3.NetTestService;
import dao.PingRecordDao;
import dao.WirelessRecordDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskPackTest {
    private static final String[] UPLOADS = {"uploadBroadbandAccessResource", "uploadWebBrowseResource",
            "uploadWebVideoResource", "uploadPingResource", "uploadWebDownLoadResource"};
    private StandInServer server;
    private Events events;
    private ActivityController<TaskActivity> controller;
    private TaskActivity task;
    private SExpandableListView list;
    private ExpandableListAdapter adapter;

    @Before
    public void setUp() {
        // The server is shared, so its upload counts carry over from earlier tests and are only
        // ever compared with a snapshot.
        server = TestServer.get();
        NetTestService.requestIpInfo(null);
        // The first test clears this field and restores it around its ping run, so the lookup must
        // have filled it before any test starts.
        Events.until(() -> AppContextHolder.ipInfo != null);
        events = new Events();
        controller = Robolectric.buildActivity(TaskActivity.class).setup();
        task = controller.get();
        list = task.findViewById(R.id.task_list);
        adapter = list.getExpandableListAdapter();
        // The adapter fills after setup returns, so the wait is needed before any group or child
        // is read; the two groups are the packs asserted in the first test.
        Events.until(() -> adapter.getGroupCount() == 2);
    }

    @After
    public void tearDown() {
        // The bus outlives the test: an undestroyed screen would answer the next test's run events.
        if (!task.isDestroyed()) {
            // leavingTheScreenStopsTheRunningTask destroys the screen itself, so teardown is
            // skipped for an already destroyed activity.
            controller.pause().stop().destroy();
        }
        events.close();
    }

    private View child(int group, int child) {
        // Builds a fresh row view from the adapter on each call, so button texts such as the
        // report count reflect the adapter's current data rather than a stale shown row.
        return adapter.getChildView(group, child, false, null, list);
    }

    private String report(int group, int child) {
        return text(child(group, child), R.id.btn_report);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so the one-slot array
     * keeps the intent the polling lambda found instead of reading the queue again.
     */
    private static Intent next(Activity a, long ms) {
        Intent[] in = new Intent[1];
        Events.until(() -> (in[0] = shadowOf(a).getNextStartedActivity()) != null, ms);
        return in[0];
    }

    @Test
    public void packsRunOneTaskAndTheWholePackStoreUploadAndOpenEachReport() {
        assertEquals("综合测试包", text(adapter.getGroupView(0, false, null, list), R.id.task_name));
        assertEquals("广东电信专项", text(adapter.getGroupView(1, false, null, list), R.id.task_name));
        assertEquals("Tcping", text(child(1, 1), R.id.task_type));
        // Row 2 of the second pack has no stored result yet, so its report button answers with a
        // toast instead of opening a screen.
        assertEquals("报告（0）", report(1, 2));
        child(1, 2).findViewById(R.id.btn_report).performClick();
        assertEquals("暂无报告记录", ShadowToast.getTextOfLatestToast());

        // The task is stored and uploaded even when the IP lookup gave nothing.
        IpInfoRspBean ipInfo = AppContextHolder.ipInfo;
        AppContextHolder.ipInfo = null;
        // Snapshot taken before the click, since earlier runs may already have raised this
        // counter.
        int pings = server.uploads("uploadPingResource");
        child(1, 1).findViewById(R.id.btn_play).performClick();
        Events.until(() -> server.uploads("uploadPingResource") > pings);
        assertEquals("报告（1）", report(1, 1));
        AppContextHolder.ipInfo = ipInfo;

        // The whole first pack, while a web page test runs beside it: both end by the page timeout.
        String host = "http://127.0.0.1:" + server.port();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host + "/video/1.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WebBrowseResourceRspBean.Resource page = new WebBrowseResourceRspBean.Resource();
        page.setS_name("购物首页");
        page.setS_url(host + "/web/2.html");
        ArrayList<WebBrowseResourceRspBean.Resource> pages = new ArrayList<>();
        pages.add(page);
        // The web test runs in its own WebPlayActivity, started directly with a one-page list
        // under the "RESOURCES" extra.
        ActivityController<WebPlayActivity> web = Robolectric.buildActivity(WebPlayActivity.class,
                new Intent().putExtra("RESOURCES", pages)).setup();
        adapter.getGroupView(0, false, null, list).findViewById(R.id.perform_task).performClick();

        // Allows up to 130 s for the page test to end and start its result screen.
        Intent webResult = next(web.get(), 130000);
        web.destroy();
        assertEquals(WebTestResultActivity.class.getName(), webResult.getComponent().getClassName());
        int browse = server.uploads("uploadWebBrowseResource");
        View pageRow = row(Robolectric.buildActivity(WebTestResultActivity.class, webResult).setup().get(), R.id.lv, 1);
        assertEquals("购物首页", text(pageRow, R.id.network_name));
        // A page that ended by the timeout is listed with -1 as its HTTP code.
        assertEquals("-1", text(pageRow, R.id.http_code));
        Events.until(() -> server.uploads("uploadWebBrowseResource") > browse);

        // Each endpoint's count is taken first, then the wait holds until every one of the five
        // has risen at least once, allowing up to 60 s.
        int[] before = new int[UPLOADS.length];
        for (int i = 0; i < UPLOADS.length; i++) {
            before[i] = server.uploads(UPLOADS[i]);
        }
        Events.until(() -> {
            for (int i = 0; i < UPLOADS.length; i++) {
                if (server.uploads(UPLOADS[i]) <= before[i]) return false;
            }
            return true;
        }, 60000);
        // Uploaded rows are marked (states 0) and stay stored for the reports below.
        Events.until(() -> dao.WirelessRecordDao.getRecords().isEmpty() && PingRecordDao.getRecords().isEmpty()
                && dao.WebBrowseRecordDao.getRecords().isEmpty() && dao.WebVideoRecordDao.getRecords().isEmpty()
                && dao.WebDownloadRecordDao.getRecords().isEmpty());
        // The finished bean of ping task 1001-5 must carry the same min and max times as the row
        // stored for that task.
        PingStateBean ping = events.await(PingStateBean.class, b -> "1001-5".equals(b.task_id) && b.isFinish);
        PingResult stored = PingRecordDao.queryByTaskId("1001-5").get(0);
        assertEquals(ping.getMin_time(), stored.getMin_time());
        assertEquals(ping.getMax_time(), stored.getMax_time());

        // Parallel arrays: child i+1 of the first pack opens screens[i], whose list has id
        // lists[i]; for example, i = 3 gives DowloadFileLogsActivity with R.id.lv_log.
        Class<?>[] screens = {BroadbandAccessLogsActivity.class, WebTestResultActivity.class,
                VideoTestResultActivity2.class, DowloadFileLogsActivity.class, PingLogsActivity.class};
        int[] lists = {R.id.lv_log, R.id.lv, R.id.top_list, R.id.lv_log, R.id.list};
        for (int i = 0; i < screens.length; i++) {
            assertEquals("报告（1）", report(0, i + 1));
            child(0, i + 1).findViewById(R.id.btn_report).performClick();
            // Allows up to 20 s for the report click to start the screen.
            Intent in = next(task, 20000);
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
            View r = row(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), in).setup().get(), lists[i], 1);
            // Only the broadband screen's first row is checked for state "200"; the others only
            // need a row at index 1.
            if (i == 0) {
                assertEquals("200", text(r, R.id.tv_state));
            }
        }
    }

    /** Starts the first pack's speed task and returns its bean once the download is done and the upload runs. */
    private NetworkStateBean speedTaskInItsUpload() {
        // Child 1 of the first pack is the speed task, whose stored record is looked up as task
        // 1001-1.
        child(0, 1).findViewById(R.id.btn_play).performClick();
        Events.until(() -> {
            // Synchronizes on the Events instance while reading `seen`, which beans are added to
            // while the test polls.
            synchronized (events) {
                return events.seen.stream().anyMatch(e -> e instanceof NetworkStateBean);
            }
        }, 30000);
        NetworkStateBean b = events.await(NetworkStateBean.class);
        assertTrue(b.isDownloadFinish());
        // The same bean instance is polled, so the running task updates its state in place; 200
        // here marks the upload as under way.
        Events.until(() -> b.getUpState() == 200, 30000);
        return b;
    }

    @Test
    public void stoppingASpeedTaskInItsUploadCancelsTheUpload() {
        NetworkStateBean b = speedTaskInItsUpload();
        long started = System.currentTimeMillis();
        // Waits over 500 ms so the interrupt lands while the upload is running rather than as it
        // starts.
        Events.until(() -> System.currentTimeMillis() - started > 500);
        ShadowDialog.getLatestDialog().findViewById(R.id.interrupt).performClick();
        // A down state of -2 marks the stopped task; the upload must show -2 too, store nothing
        // and leave the report count at 0.
        events.await(NetworkStateBean.class, e -> e.getDownState() == -2);
        assertEquals(-2, b.getUpState());
        assertTrue(WirelessRecordDao.queryByTaskId("1001-1").isEmpty());
        assertEquals("报告（0）", report(0, 1));
    }

    @Test
    public void leavingTheScreenStopsTheRunningTask() {
        NetworkStateBean b = speedTaskInItsUpload();
        // Only the activity lifecycle is driven here; no stop button is pressed.
        controller.pause().stop().destroy();
        events.await(NetworkStateBean.class, e -> e.getDownState() == -2);
        assertEquals(-2, b.getUpState());
    }
}
