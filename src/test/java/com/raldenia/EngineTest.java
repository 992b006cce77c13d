/*
 * Robolectric tests of the measuring engines against the local test server. They cover the speed
 * test and upload, TCP ping, server-list ping, file download, page timing, video playback and the
 * storing and uploading of speed results. Engines report either by mutating the bean they are
 * given or by posting to EventBus. The Bus subscriber records every post, finish codes and
 * progress, while waitFor advances the main looper and the real clock together so both kinds of
 * report can arrive.
 */
package com.raldenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.webkit.WebView;

import app.speedtest.SpeedTester;
import app.speedtest.UploadTester;
import app.speedtest3.NetTestService;
import app.syvoza.VideoPlayProbe;
import app.tcpping.TcpPinger;
import app.tcpping.TcpingTask;

import com.lannoto.base_task.bean.DownloadStateBean;
import com.lannoto.base_task.bean.NetworkStateBean;
import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.base_task.bean.TaskStateBean;
import com.lannoto.base_task.bean.VideoPlayStateBean;
import com.lannoto.base_task.bean.WebViewStateBean;
import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.NetworkTestResult;
import com.lannoto.net.http.entity.SpeedPingProgress;
import com.lannoto.net.http.entity.SpeedResult;
import com.lannoto.net.http.entity.TestServiceNetStatusRspBean.Data;

import dao.TaskRecordDao;
import dao.WirelessRecordDao;
import download.FileDownloader;
import obbezo.WebPageTimer;
import probe.ProbeResult;
import standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private StandInServer server;
    private String host;
    private final Bus bus = new Bus();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Every post, plus the code of each finished bean at the moment it was posted. */
    public static class Bus {
        /**
         * EventBus delivers every post to on(Object) as well as to any typed method that matches,
         * so this list sees every event.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();
        final List<Integer> codes = new CopyOnWriteArrayList<>();
        final List<Integer> progress = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(Object o) {
            events.add(o);
        }

        @Subscribe
        public void on(DownloadStateBean b) {
            // The code is copied at post time because the bean object may change after it was
            // posted.
            if (b.isFinish) codes.add(b.getCode());
        }

        @Subscribe
        public void on(VideoPlayStateBean b) {
            if (b.isFinish) codes.add(b.getCode());
        }

        @Subscribe
        public void on(SpeedPingProgress p) {
            progress.add(p.getProgress());
        }
    }

    @Before
    public void setUp() {
        server = TestServer.get();
        // The address of the local test server, without a scheme.
        host = "127.0.0.1:" + server.port();
        EventBus.getDefault().register(bus);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(bus);
    }

    /**
     * Does not fail on timeout. The assertions after it do. Each round runs 50 ms of queued
     * main-looper work and also sleeps 50 ms so background threads can progress. With a condition
     * of false it serves as a fixed wait.
     */
    private static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Fills the fields every task bean needs and returns the same bean.
     */
    private static <T extends TaskStateBean> T bean(T b, String url) {
        b.s_url = url;
        b.s_name = "stand-in";
        b.msg_type = 3;
        return b;
    }

    private NetworkStateBean speedBean() {
        NetworkStateBean b = bean(new NetworkStateBean(), "http://" + host + "/GSpeedTestServer");
        b.setS_operator("3");
        return b;
    }

    /**
     * Binds an ephemeral port and closes it, so nothing in this test listens on the returned port.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void speedTestDownloadsThenUploads() throws Exception {
        NetworkStateBean b = speedBean();
        new SpeedTester().start3(b);
        // The download phase runs first. The upload then reuses the same bean, adding its own
        // results.
        waitFor(b::isDownloadFinish, 40000);
        assertTrue(b.isDownloadFinish());
        assertEquals(200, b.getDownState());
        assertEquals(0, b.getPing_loss());
        assertEquals("127.0.0.1", b.s_ip);
        assertTrue(b.getSvg_down_rate() > 0 && b.getMax_down_rate() > 0);
        new UploadTester().startTest(b);
        waitFor(() -> b.isFinish, 30000);
        assertTrue(b.isFinish);
        assertEquals(200, b.getUpState());
        assertTrue(b.getSvg_up_rate() > 0 && b.getMax_up_rate() > 0);
    }

    @Test
    public void uploadToAClosedPortEndsWithMinusOne() throws Exception {
        NetworkStateBean b = bean(new NetworkStateBean(), "http://127.0.0.1:" + closedPort() + "/GSpeedTestServer");
        new UploadTester().startTest(b);
        waitFor(() -> b.isFinish, 10000);
        assertTrue(b.isFinish);
        // A refused connection ends the upload with -1 rather than 200.
        assertEquals(-1, b.getUpState());
    }

    @Test
    public void stoppingSpeedTestPostsCancelled() throws Exception {
        NetworkStateBean b = speedBean();
        SpeedTester tester = new SpeedTester();
        tester.start3(b);
        // Stops only once now_state has reached 6, while the test is still running.
        waitFor(() -> b.getNow_state() == 6, 20000);
        assertEquals(6, b.getNow_state());
        tester.stop();
        waitFor(() -> b.isFinish, 5000);
        // Stopping gives a download state of -2 and still posts the bean.
        assertEquals(-2, b.getDownState());
        assertTrue(bus.events.contains(b));
    }

    /** Runs start2 and returns its Handler messages as "what:obj". */
    private List<String> start2(int port, int n) throws Exception {
        List<String> msgs = new ArrayList<>();
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                // For what 2, the summary message, the error rate is recorded; for other messages,
                // the obj.
                msgs.add(m.what + ":" + (m.what == 2 ? ((PingStateBean) m.obj).getError_rate() : m.obj));
            }
        };
        new TcpPinger().start2("127.0.0.1:" + port, n, 1000, h);
        // Returns once the summary has arrived.
        waitFor(() -> msgs.stream().anyMatch(s -> s.startsWith("2:")), 10000);
        return msgs;
    }

    @Test
    public void tcpPingReportsTimesOrLoss() throws Exception {
        List<String> open = start2(server.port(), 3);
        // Three replies, each with what 1 and a time, plus a summary with 0 % loss.
        assertEquals(4, open.size());
        assertTrue(open.get(0).startsWith("1:") && open.get(0).contains("Port is open - time="));
        assertEquals("2:0", open.get(3));
        List<String> closed = start2(closedPort(), 2);
        // Two failures, each with what 3, plus a summary with 100 % loss.
        assertEquals(3, closed.size());
        assertTrue(closed.get(0).startsWith("3:"));
        assertEquals("2:100", closed.get(2));
    }

    @Test
    public void serverListPingPostsProgressAndList() throws Exception {
        Data data = new Data();
        List<Data.SpeedRecordDataList> list = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            Data.SpeedRecordDataList r = data.new SpeedRecordDataList();
            r.setS_name(name);
            r.setS_url(host);
            list.add(r);
        }
        new TcpPinger().startSpeedTest(list, 0, false, 0);
        // The list itself is posted when every server has been pinged.
        waitFor(() -> bus.events.contains(list), 30000);
        // Progress is posted once per server, so two servers give 50 and then 100.
        assertEquals(Arrays.asList(50, 100), bus.progress);
        assertEquals("127.0.0.1", list.get(1).getS_ip());
        assertEquals(0, list.get(1).getBean().getError_rate());
    }

    @Test
    public void longServerListIsAllPinged() throws Exception {
        Data data = new Data();
        List<Data.SpeedRecordDataList> list = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            Data.SpeedRecordDataList r = data.new SpeedRecordDataList();
            r.setS_name("s" + i);
            // Each server gets its own freed port, so every ping fails.
            r.setS_url("127.0.0.1:" + closedPort());
            list.add(r);
        }
        // The last server's address doesn't parse: the list still ends, with that server all lost.
        Data.SpeedRecordDataList v6 = data.new SpeedRecordDataList();
        v6.setS_url("[::1]:" + closedPort());
        list.add(v6);
        new TcpPinger().startSpeedTest(list, 0, false, 0);
        waitFor(() -> bus.events.contains(list), 30000);
        // Checks that the pinging got as far as the last normal server, with all pings lost.
        assertEquals(100, list.get(199).getBean().getError_rate());
        assertEquals(100, v6.getBean().getError_rate());
    }

    @Test
    public void tcpingTaskGives200OrMinusOneWhenAllFail() throws Exception {
        PingStateBean ok = bean(new PingStateBean(), host);
        PingStateBean bad = bean(new PingStateBean(), "127.0.0.1:" + closedPort());
        new TcpingTask().runTest(ok);
        new TcpingTask().runTest(bad);
        waitFor(() -> ok.isFinish && bad.isFinish, 20000);
        // 200 with no loss when the port answers, and -1 with 100 % loss when every attempt fails.
        assertEquals(200, ok.getCode());
        assertEquals(0, ok.getError_rate());
        assertEquals(-1, bad.getCode());
        assertEquals(100, bad.getError_rate());
    }

    @Test
    public void fileDownloadReportsSizeAndSpeed() throws Exception {
        DownloadStateBean b = bean(new DownloadStateBean(), "http://" + host + "/files/8.bin");
        new FileDownloader(app).startTask(b);
        waitFor(() -> b.isFinish, 20000);
        assertEquals(Arrays.asList(200), bus.codes);
        // 8 * 65536 = 524,288 bytes, both expected and received.
        assertEquals(8 * 65536, b.getFileSize());
        assertEquals(8 * 65536, b.getDownloadSize());
        assertTrue(b.getUseful_down_rate() > 0);
    }

    @Test
    public void fileDownloadAbortPostsMinusTwoAndNothingAfter() throws Exception {
        FileDownloader d = new FileDownloader(app);
        DownloadStateBean b = bean(new DownloadStateBean(), "http://" + host + "/files/64.bin");
        d.startTask(b);
        d.cancel();
        d.startTask(bean(new DownloadStateBean(), "http://"));
        waitFor(() -> false, 1500);
        // Exactly two finish codes, both -2, and no bytes were counted for the first download.
        assertEquals(Arrays.asList(-2, -2), bus.codes);
        assertEquals(0, b.getDownloadSize());
    }

    @Test
    public void webPageTimerEndsByTimeout() throws Exception {
        WebViewStateBean b = bean(new WebViewStateBean(), "http://" + host + "/web/1.html");
        new WebPageTimer(new WebView(app), app).startTest(b);
        // Waits up to 130 s, long enough for the timer's timeout to fire.
        waitFor(() -> bus.events.contains(b), 130000);
        assertEquals(-1, b.getCode());
        // The host was resolved even though the page load ended in a timeout.
        assertEquals("127.0.0.1", b.s_ip);
        assertTrue(bus.events.contains(b));
    }

    @Test
    public void webPageTimerEndsByAbort() throws Exception {
        WebViewStateBean b = bean(new WebViewStateBean(), "http://" + host + "/web/1.html");
        WebPageTimer timer = new WebPageTimer(new WebView(app), app);
        timer.startTest(b);
        // Aborting at once ends with -2, and the bean is still posted.
        timer.abort();
        waitFor(() -> b.isFinish, 3000);
        assertEquals(-2, b.getCode());
        assertTrue(bus.events.contains(b));
    }

    private VideoPlayProbe playVideo(VideoPlayStateBean b, int prepareDelay) {
        // Must be registered before the probe creates its player. In Robolectric a prepare delay
        // of -1 means preparation never finishes on its own.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b.s_url), new MediaInfo(1000, prepareDelay));
        VideoPlayProbe probe = new VideoPlayProbe(app, new SurfaceView(app).getHolder());
        probe.runTest(b);
        return probe;
    }

    @Test
    public void videoProbePlaysToTheEnd() throws Exception {
        VideoPlayStateBean b = bean(new VideoPlayStateBean(), "http://" + host + "/video/1.mp4");
        playVideo(b, 50);
        waitFor(() -> b.isFinish, 10000);
        assertEquals(Arrays.asList(200), bus.codes);
        ProbeResult probe = (ProbeResult) bus.events.stream().filter(e -> e instanceof ProbeResult).findFirst().get();
        assertTrue(probe.isSuccess());
        // The play duration matches the 1000 ms registered for this URL.
        assertEquals(1000, probe.getPlayDuration());
        assertEquals(1L, b.getDns_resolution_is_successful());
    }

    @Test
    public void videoProbeErrorPostsOneFailure() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the player the probe creates so the test can raise an error on it.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        VideoPlayStateBean b = bean(new VideoPlayStateBean(), "http://" + host + "/video/2.mp4");
        VideoPlayProbe probe = playVideo(b, -1);
        waitFor(() -> player[0] != null, 5000);
        // As the platform does: onError, and no onCompletion, since release() dropped the listener.
        probe.onError(player[0], MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // The 11 s wait gives any later finish post time to arrive, so the check below can show
        // that exactly one failure was posted.
        waitFor(() -> false, 11000);
        assertEquals(Arrays.asList(-1), bus.codes);
    }

    /**
     * Builds a bean that looks like a finished speed test. Only nowState varies between the tests.
     */
    private NetworkStateBean finishedSpeedBean(int nowState) {
        NetworkStateBean b = speedBean();
        b.s_ip = "127.0.0.1";
        b.setNow_state(nowState);
        b.setDownState(200);
        b.setUpState(200);
        b.setSvg_down_rate(5000);
        b.setSpeedResult(new SpeedResult());
        return b;
    }

    @Test
    public void speedResultIsStoredLoggedAndUploaded() throws Exception {
        int before = server.uploads("uploadBroadbandAccessResource");
        // nowState 4 is stored with code 200; the next test stores -1 as code -1.
        NetTestService.uploadBroadbandAccess(finishedSpeedBean(4));
        waitFor(() -> server.uploads("uploadBroadbandAccessResource") > before, 10000);
        assertEquals(before + 1, server.uploads("uploadBroadbandAccessResource"));
        // The log row and the result row are linked by the sign code. The log's name comes from
        // the bean's s_name.
        AppLog log = TaskRecordDao.queryAll().get(0);
        assertEquals(1, log.getType());
        assertEquals("stand-in", log.getName());
        NetworkTestResult row = WirelessRecordDao.findBySignCode(log.getSignCode()).get(0);
        assertEquals(200, row.getCode());
        assertEquals(5000, row.getSvg_down_rate());
    }

    @Test
    public void failedSpeedTestIsStoredWithCodeMinusOne() {
        NetTestService.uploadBroadbandAccess(finishedSpeedBean(-1));
        assertEquals(-1, WirelessRecordDao.findBySignCode(TaskRecordDao.queryAll().get(0).getSignCode()).get(0).getCode());
    }
}
