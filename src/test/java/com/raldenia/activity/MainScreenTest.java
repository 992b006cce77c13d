/*
 * Robolectric tests that drive the main tabbed screen and the screens around it: the splash
 * consent dialog, tab switching and exit, the speed test, the toolbox, records and settings tabs,
 * and the WeChat entry screen. setUp takes the shared server from TestServer and grants location
 * and phone-state permissions before any screen is built. Tests open the main screen through
 * openMain, which keeps its controller in main so tearDown can drain the looper and then pause,
 * stop and destroy it. The next helpers poll the shadow activity for started intents while
 * Events.until advances the looper, and tests assert on the started component's class name.
 */
package com.raldenia.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.AppConstants;
import app.prefs.PreferenceStore;
import app.speedtest3.NetTestService;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lannoto.AppContextHolder;
import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.dao.bean.WebVideoResult;
import com.raldenia.Events;
import com.raldenia.R;
import com.raldenia.TestServer;
import com.raldenia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import dao.PingRecordDao;
import dao.TaskRecordDao;
import dao.WebVideoRecordDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The Robolectric application, shared by a test's preference reads, permission grants, string
     * lookups and connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; the tab test changes the latest version it reports, and the speed and share
     * tests rely on its answers.
     */
    private StandInServer server;
    /**
     * Set only by openMain; a test that destroys the screen itself sets this back to null so
     * tearDown does not destroy it a second time.
     */
    private ActivityController<FragmentActivity> main;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Granted before any screen exists, so screens that check these permissions while starting
        // already find them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Runs what clicks posted (ButterKnife's click debounce re-arms itself on the looper).
        Events.until(() -> true);
        // Null when the test never called openMain or already destroyed the screen.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private FragmentActivity openMain() {
        // setup() runs the controller through create, start and resume, so the returned screen
        // already has its views and fragments attached.
        main = Robolectric.buildActivity(FragmentActivity.class).setup();
        return main.get();
    }

    private Intent next(android.app.Activity a) {
        // The default bound is 20000 ms; the speed test passes 60000 ms because a full test run
        // takes longer.
        return next(a, 20000);
    }

    private Intent next(android.app.Activity a, long ms) {
        Intent[] got = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // start; the one-element array lets the lambda hand its hit back out of the probe.
        Events.until(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null, ms);
        return got[0];
    }

    @Test
    public void firstStartAsksForConsentThenOpensTheTabs() {
        // The first launch has no stored consent, so it shows the dialog; in this dialog
        // textViewOK is the refusing button, which finishes the splash and stores 0.
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textViewOK).performClick();
        assertTrue(refused.isFinishing());
        assertEquals(0, PreferenceStore.getInt(app, AppConstants.KEY_PRIVACY_POLICY_ALLOWED));

        SplashActivity accepted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // textViewCancel is the accepting button here: it stores 1 and the splash starts the main
        // screen.
        consent.findViewById(R.id.textViewCancel).performClick();
        assertEquals(1, PreferenceStore.getInt(app, AppConstants.KEY_PRIVACY_POLICY_ALLOWED));
        assertEquals(FragmentActivity.class.getName(), next(accepted).getComponent().getClassName());

        // Clearing the recorded dialogs lets the null check below prove the third launch showed
        // none, since consent is now stored as 1 and the splash goes straight to the main screen.
        ShadowAlertDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(FragmentActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void tabsSwitchRefuseDuringATestAndBackAsks() {
        // With 9.9.9 on offer the main screen shows an alert dialog soon after opening; the test
        // waits for it and only checks that it is showing.
        server.setLatestVersion("9.9.9");
        // As the start screen does once the user has agreed, so the screen registers for network changes.
        MyApplication.getAppInstance().initSdks();
        FragmentActivity a = openMain();
        Events.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The lower version is restored as soon as the dialog has been seen.
        server.setLatestVersion("1.0.0");
        BottomNavigationBar bar = a.findViewById(R.id.bottom_navigation_bar);
        // Tab 1 holds the toolbox, whose game-speed tile is the marker, and tab 3 holds settings,
        // marked by the login button; each wait uses isShown because the fragment views attach
        // over later looper turns.
        bar.selectTab(1);
        Events.until(() -> a.findViewById(R.id.ll_game_speed) != null && a.findViewById(R.id.ll_game_speed).isShown());
        bar.selectTab(3);
        Events.until(() -> a.findViewById(R.id.bt_login) != null && a.findViewById(R.id.bt_login).isShown());

        // While debugEnabled is true, picking tab 0 is refused: a toast says a speed test is
        // running and the settings tab stays visible. The flag is cleared right after, and the
        // speed test asserts it false at its end.
        MyApplication.debugEnabled = true;
        bar.selectTab(0);
        assertEquals(app.getString(R.string.network_speed_test_running_please_wait), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.bt_login).isShown());
        MyApplication.debugEnabled = false;

        // Back does not close at once; it shows a confirm dialog, and only its positive button
        // finishes the screen.
        a.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.text_exit_confirm), shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Events.until(a::isFinishing);

        // Once the screen is destroyed, a new network no longer restarts the tests through it.
        main.pause().stop().destroy();
        // The screen was destroyed by hand just above, so tearDown must not do it again.
        main = null;
        // A validated Wi-Fi capability set is handed straight to every network callback registered
        // with the connectivity service, the ones initSdks and the screen set up.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Opened just before the callbacks run and closed just after, so seen holds only what they
        // posted: REQUEST_CODE_51 still appears, REQUEST_CODE_54 no longer does once the screen is
        // gone.
        Events events = new Events();
        for (ConnectivityManager.NetworkCallback c : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            c.onCapabilitiesChanged(ShadowNetwork.newInstance(7), wifi);
        }
        events.close();
        assertTrue(events.seen.contains(AppConstants.REQUEST_CODE_51));
        assertFalse(events.seen.contains(AppConstants.REQUEST_CODE_54));
    }

    @Test
    public void speedTabRunsATestToTheResultScreenAndStops() {
        FragmentActivity a = openMain();
        // Fetches IP info with no callback; the tab then fills in the server name and contracted
        // bandwidth from it, which the two waits check against the server's answers.
        NetTestService.requestIpInfo(null);
        TextView server = a.findViewById(R.id.tv_servername);
        Events.until(() -> "广州电信".contentEquals(server.getText()));
        TextView bandwidth = a.findViewById(R.id.tv_contracted_bandwidth);
        Events.until(() -> "签约带宽：下行 100M  上行 20M".contentEquals(bandwidth.getText()));

        Button start = a.findViewById(R.id.bt_test);
        start.performClick();
        // The first click runs a whole test; up to 60 seconds are allowed for the result screen,
        // whose SpeedResult extra must carry a positive average download.
        Intent result = next(a, 60000);
        assertEquals(SpeedResultsActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(((com.lannoto.net.http.entity.SpeedResult) result.getSerializableExtra("SPEEDRESULTSACTIVITY")).getDown_average() > 0);

        // The second click starts a new run, seen by the button text gaining the
        // preparing-download prefix; the third click stops it, restoring the start label, and the
        // running flag reads false again.
        start.performClick();
        Events.until(() -> start.getText().toString().startsWith("正在准备下载"));
        start.performClick();
        assertEquals("开始测试", start.getText().toString());
        assertFalse(MyApplication.debugEnabled);
    }

    @Test
    public void toolboxTilesOpenTheirScreens() {
        FragmentActivity a = openMain();
        ((BottomNavigationBar) a.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        Events.until(() -> a.findViewById(R.id.ll_rub_net_detection) != null);
        // Each entry holds one tile id and pairs by index with screens, so the first four tiles
        // must each start exactly the screen at the same index.
        int[][] tiles = {{R.id.ll_rub_net_detection}, {R.id.ll_network_diagnosis}, {R.id.ll_whole_house_wifi}, {R.id.ll_wifi_signaL_detection}};
        Class<?>[] screens = {com.zennora.safetyinspection.ScratchDetectionActivity.class, NetworkDetectActivity.class,
                WholeHouseWifiActivity.class, WifiAndPhoneSignalActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i][0]).performClick();
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
        int[] speedTiles = {R.id.ll_game_speed, R.id.ll_video_speed, R.id.ll_search_speed, R.id.ll_online_retailers_speed};
        String[] names = {"游戏测速", "直播测速", "搜索测速", "电商测速"};
        for (int i = 0; i < speedTiles.length; i++) {
            int tile = speedTiles[i];
            // The click is repeated inside the probe until an intent is pending;
            // peekNextStartedActivity leaves it queued, so next can take it and check its screen
            // and name extra.
            Events.until(() -> {
                a.findViewById(tile).performClick();
                return shadowOf(a).peekNextStartedActivity() != null;
            });
            Intent ping = next(a);
            assertEquals(SpeedPingResultActivity.class.getName(), ping.getComponent().getClassName());
            assertEquals(names[i], ping.getStringExtra(SpeedPingResultActivity.EXTRA_SPEED_TEST_NAME));
        }
        // These tiles start no screen; tile i turns the in-screen pager to page i and hides the
        // bottom bar. idleFor lets 300 ms of posted work run, and back returns to the toolbox
        // before the next tile.
        int[] pageTiles = {R.id.ll_browse_online, R.id.ll_network_voide, R.id.ll_network_download, R.id.ll_tcping_test};
        for (int i = 0; i < pageTiles.length; i++) {
            a.findViewById(pageTiles[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            assertEquals(i, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vp_test_pages)).getCurrentItem());
            assertFalse(a.findViewById(R.id.bottom_navigation_bar).isShown());
            a.onBackPressed();
            Events.until(() -> a.findViewById(R.id.ll_game_speed).isShown());
        }
    }

    @Test
    public void recordsTabListsStoredResultsAndOpensThem() {
        // One video record and one ping record are stored, each with a task log row carrying the
        // same sign code; the logs use types 3 and 5.
        WebVideoResult video = new WebVideoResult();
        video.setSignCode("1600000000000");
        WebVideoRecordDao.insert(video);
        TaskRecordDao.insert(new AppLog(null, 3, "1600000000000", null, "视频"));
        PingResult row = new PingResult();
        row.setSignCode("1700000000000");
        row.setS_name("广州电信节点");
        PingRecordDao.insert(row);
        TaskRecordDao.insert(new AppLog(null, 5, "1700000000000", null, "广州电信节点"));
        FragmentActivity a = openMain();
        ((BottomNavigationBar) a.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        Events.until(() -> a.findViewById(R.id.lviewContainer) != null);
        ListView list = a.findViewById(R.id.lviewContainer);
        Events.until(() -> list.getChildCount() > 0);
        // The ping log, which has the larger sign code, is expected in the first row.
        assertEquals("Tcping", ((TextView) list.getChildAt(0).findViewById(R.id.tvTestType)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent logs = next(a);
        assertEquals(PingLogsActivity.class.getName(), logs.getComponent().getClassName());
        // Opening the ping row passes the stored ping results for that sign code, here exactly
        // one.
        assertEquals(1, ((java.util.List<?>) logs.getSerializableExtra("INFO")).size());
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Opening the video row's result screen from a stored record must not add another task log
        // row, so the count taken before building it must still match after.
        int stored = TaskRecordDao.queryAll().size();
        Robolectric.buildActivity(VideoTestResultActivity2.class, next(a)).setup();
        assertEquals(stored, TaskRecordDao.queryAll().size());
    }

    @Test
    public void settingsRowsLoginLogoutAndShare() {
        // A null user makes the tab start logged out, so the login button opens the login screen
        // as the last row.
        AppContextHolder.getInstance().setUser(null);
        FragmentActivity a = openMain();
        ((BottomNavigationBar) a.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        Events.until(() -> a.findViewById(R.id.bt_login) != null);
        // rows and screens pair by index; each click must start exactly the screen at the same
        // index.
        int[] rows = {R.id.rl_server_setting, R.id.rl_tasks, R.id.rl_feedback, R.id.rl_privacy, R.id.rl_test_record, R.id.bt_login};
        Class<?>[] screens = {ServerSettingActivity.class, TaskActivity.class, FeedBackActivity.class, PrivacyActivity.class,
                SystemInfoActivity.class, LoginActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
        AppContextHolder.getInstance().setUserName("13900009999");
        // Setting a user name alone does not change the tab; pause then resume makes it read the
        // login state again, after which the button offers logout and the password row shows.
        main.pause().resume();
        Button login = a.findViewById(R.id.bt_login);
        assertEquals(app.getString(R.string.setting_account_logout), login.getText().toString());
        assertTrue(a.findViewById(R.id.rl_modpwd).isShown());
        a.findViewById(R.id.rl_account_cancellation).performClick();
        TextView go = ShadowDialog.getLatestDialog().findViewById(R.id.textViewOK);
        assertEquals(app.getString(R.string.account_cancel_continue), go.getText().toString());
        go.performClick();
        assertEquals(CancelAccountActivity.class.getName(), next(a).getComponent().getClassName());
        // Clicking the button while logged in logs out on the spot: the login label returns and
        // both account-only rows are hidden.
        login.performClick();
        assertEquals(app.getString(R.string.setting_login), login.getText().toString());
        assertFalse(a.findViewById(R.id.rl_modpwd).isShown());
        assertFalse(a.findViewById(R.id.rl_account_cancellation).isShown());

        // Drains the looper first so the earlier clicks' posted work has run before the share row
        // is clicked.
        Events.until(() -> true);
        a.findViewById(R.id.rl_recommend_sharing).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatAuthFetchesTheTokenAndUserAndShareCloses() {
        WXEntryActivity auth = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // nanoTime gives each run a fresh auth code.
        resp.code = "code-" + System.nanoTime();
        auth.onResp(resp);
        // The auth screen finishes at once; the token and user are fetched afterwards, so the test
        // waits until an open id is stored under KEY_WX_INFO.
        assertTrue(auth.isFinishing());
        Events.until(() -> !"".equals(PreferenceStore.getValue(app, AppConstants.KEY_WX_INFO, WXEntryActivity.openIdKey, "")));

        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A second response carrying this transaction value also has to close its screen.
        BaseResp shared = new SendAuth.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        shared.transaction = "fenxinag";
        share.onResp(shared);
        assertTrue(share.isFinishing());
    }
}
