/*
 * Drives the app's network tool screens under Robolectric against the local test server and faked
 * device services, and checks what each screen shows and saves. setUp runs before each test. It
 * points the remaining host settings at the server, grants phone and location permissions, and
 * gives the Wi-Fi manager a fixed connection and DHCP block. Each test sets up an activity and
 * feeds it device state through Robolectric shadows. It then polls the main looper with until, so
 * that asynchronous work and timers can run, and finally asserts on view texts, preferences or
 * stored records.
 */
package com.raldenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppConstants;
import app.prefs.PreferenceStore;
import app.speedtest3.NetTestService;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.lannoto.AppContextHolder;
import com.lannoto.net.http.entity.BroadbandAccessRspBean;
import com.raldenia.activity.*;
import com.raldenia.net.bean.BroadbandAccessResourceResult;
import com.raldenia.utils.BasePopup;
import com.raldenia.view.CurvesView;
import com.raldenia.view.ImageDotLayout;
import com.zennora.safetyinspection.ScratchDetectionActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.Arrays;
import java.util.Collections;

import db.AppDatabase;
import store.DeviceStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        // TestServer.get() runs first and sets its own URL properties; these three are added after
        // it, and all point back to 127.0.0.1.
        String host = "http://127.0.0.1:" + TestServer.get().port();
        System.setProperty("speedtest.qq.host", "127.0.0.1");
        System.setProperty("speedtest.sohu.host", "127.0.0.1");
        System.setProperty("speedtest.baidu.url", host + "/web/1");
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setRssi(-70);
        shadowOf(info).setLinkSpeed(144);
        // 2437 MHz is Wi-Fi channel 6, since (2437 − 2407) / 5 = 6; the channel assertions in the
        // tests below depend on it.
        shadowOf(info).setFrequency(2437);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi()).setConnectionInfo(info);
        android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
        // DhcpInfo holds the first octet in the low byte, so the byte swap turns 0x7f000001 into a
        // gateway of 127.0.0.1.
        dhcp.gateway = Integer.reverseBytes(0x7f000001);
        dhcp.netmask = Integer.reverseBytes(0xfffffffc);
        shadowOf(wifi()).setDhcpInfo(dhcp);
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    private TelephonyManager phone() {
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Replaces the active network with a connected, available one of the given type and subtype 0.
     */
    private void activeNetwork(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Reads the server resource kept in the system-info preferences under the mobile selection
     * key.
     */
    private BroadbandAccessRspBean.Resource saved() {
        return PreferenceStore.getResource(app, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE);
    }

    @Test
    public void serverSettingsListPickSaveAndRefresh() {
        // Clearing ipInfo first means the wait below can only end on the answer to this request.
        AppContextHolder.ipInfo = null;
        NetTestService.requestIpInfo(null);
        until(() -> AppContextHolder.ipInfo != null);
        // Operator and location are overwritten after the lookup, so the settings screen builds
        // its list from these values; the test then expects one province holding two servers.
        AppContextHolder.ipInfo.getRet().setC_operator(2);
        AppContextHolder.ipInfo.getRet().setC_city("深圳市");
        AppContextHolder.ipInfo.getRet().setC_county("南山区");
        ServerSettingActivity activity = Robolectric.setupActivity(ServerSettingActivity.class);
        ListView provinces = activity.findViewById(R.id.lv_list);
        until(() -> provinces.getChildCount() == 1);
        ListView servers = provinces.getChildAt(0).findViewById(R.id.lv_resource);
        assertEquals(2, servers.getAdapter().getCount());
        assertEquals("深圳联通", text(activity, R.id.et_select_server));
        ((CheckBox) activity.findViewById(R.id.cb_select)).performClick();
        // Ticking the box saves the shown default, id 102. Picking row 0 then saves id 101, so
        // each action writes the preference at once.
        assertEquals(102, saved().getS_id());
        servers.performItemClick(null, 0, 0);
        assertEquals("广州电信", text(activity, R.id.et_select_server));
        assertEquals(101, saved().getS_id());

        // Registered before the click, so a result event posted on the bus is recorded even if it
        // arrives before await starts polling. Closing it unregisters the recorder from the
        // default bus.
        Events events = new Events();
        activity.findViewById(R.id.iv_refresh).performClick();
        assertTrue(events.await(BroadbandAccessResourceResult.class).isSuccess());
        events.close();

        ((EditText) activity.findViewById(R.id.et_select_server)).setText("127.0.0.1");
        activity.findViewById(R.id.iv_back).performClick();
        until(activity::isFinishing);
        assertEquals("http://127.0.0.1/GSpeedTestServer", saved().getS_url());
        assertEquals(true, PreferenceStore.getValue(app, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_CUSTOM_LOCAL_NODE, false));
    }

    @Test
    public void systemInfoPanelsFillFromTheDevice() {
        // Operator "46000" splits after three digits into country code 460 and network code 00, as
        // the mobile panel assertions expect.
        shadowOf(phone()).setDeviceId("860000000000001");
        shadowOf(phone()).setSubscriberId("460001234567890");
        shadowOf(phone()).setNetworkOperator("46000");
        shadowOf(phone()).setNetworkOperatorName("中国移动");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(23.1);
        location.setLongitude(113.3);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        activeNetwork(ConnectivityManager.TYPE_WIFI);

        SystemInfoActivity activity = Robolectric.setupActivity(SystemInfoActivity.class);
        assertEquals("860000000000001", text(activity, R.id.tv_device_num));
        assertEquals("460001234567890", text(activity, R.id.tv_imsi));
        // The SSID is expected with quotes around it, in the form WifiInfo returns it.
        assertEquals("\"home\"", text(activity, R.id.tv_ssid));
        assertEquals("-70", text(activity, R.id.tv_rssi));
        // Channel 6 comes from the 2437 MHz frequency set in setUp.
        assertEquals("6", text(activity, R.id.tv_channel));
        assertEquals("113.3", text(activity, R.id.tv_longitude));
        assertEquals("23.1", text(activity, R.id.tv_latitude));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wlan_info).getVisibility());

        // With the screen already open, the test switches to mobile, posts REQUEST_CODE_52 on the
        // bus and sets LTE RSRP −95 and RSRQ −10. It then waits for the mobile panel to fill,
        // without recreating the activity.
        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        EventBus.getDefault().post(AppConstants.REQUEST_CODE_52);
        shadowOf(phone()).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
                CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-10).build())).build());
        until(() -> text(activity, R.id.tv_mobile_network_name).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_network_info).getVisibility());
        assertEquals("中国移动", text(activity, R.id.tv_mobile_network_name));
        assertEquals("460", text(activity, R.id.tv_country_code));
        assertEquals("00", text(activity, R.id.tv_network_code));
        assertEquals("-95", text(activity, R.id.tv_lte_rsrp));
        assertEquals("-10", text(activity, R.id.tv_lte_rsrq));
    }

    @Test
    public void wifiSignalShowsConnectionCurvesAndAccessPoints() {
        // One result matches the connected BSSID on 2.4 GHz and the other is on 5180 MHz; the
        // curves view and the list are each expected to hold two entries.
        ScanResult home = new ScanResult();
        home.SSID = "home";
        home.BSSID = "aa:bb:cc:dd:ee:ff";
        home.level = -40;
        home.frequency = 2437;
        ScanResult other = new ScanResult();
        other.SSID = "cafe";
        other.BSSID = "11:22:33:44:55:66";
        other.level = -80;
        other.frequency = 5180;
        shadowOf(wifi()).setScanResults(Arrays.asList(home, other));

        // The TO_WIFI_SIGNAL extra, value 2, is what this test adds; the SIM test below builds the
        // same activity without it.
        ActivityController<WifiAndPhoneSignalActivity> controller = Robolectric.buildActivity(WifiAndPhoneSignalActivity.class,
                new Intent(app, WifiAndPhoneSignalActivity.class).putExtra("TO_WIFI_SIGNAL", 2)).setup();
        WifiAndPhoneSignalActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        assertEquals("\"home\"", text(activity, R.id.tv_tab_wifi_name));
        assertEquals("127.0.0.1", text(activity, R.id.tv_tab_wifi_phone_ip));
        assertEquals("144 Mbps", text(activity, R.id.tv_tab_wifi_link_speed));
        assertEquals("信道 6", text(activity, R.id.tv_tab_wifi_channel));
        assertEquals(2, ((CurvesView) activity.findViewById(R.id.channel_graph_horizontal_view)).getLines().size());
        assertEquals(2, list.getAdapter().getItemCount());
        // Runs the rest of the lifecycle so the activity is destroyed at the end of the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void simPagesShowCarrierNumbersAndServingCell() {
        // Two active subscriptions in slots 0 and 1 with different carriers and numbers. The
        // assertions read the first card from the snake_case IDs and the second card from the
        // camelCase ones.
        ShadowSubscriptionManager subs = shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE));
        subs.setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setCarrierName("中国移动")
                        .setNumber("13800000001").setIccId("89860012345678901234").setMcc("460").setMnc("00").buildSubscriptionInfo(),
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setCarrierName("中国联通")
                        .setNumber("13800000002").setIccId("89860112345678901234").setMcc("460").setMnc("01").buildSubscriptionInfo());
        // Both subscription IDs map back to the one TelephonyManager, so both cards read the
        // single LTE cell set below: TAC 4321, PCI 99 and EARFCN 1850.
        shadowOf(phone()).setTelephonyManagerForSubscriptionId(1, phone());
        shadowOf(phone()).setTelephonyManagerForSubscriptionId(2, phone());
        shadowOf(phone()).setAllCellInfo(Collections.<CellInfo>singletonList(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(4321).setPci(99).setCi(123456).setEarfcn(1850).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build()).build()));

        ActivityController<WifiAndPhoneSignalActivity> controller = Robolectric.buildActivity(WifiAndPhoneSignalActivity.class).setup();
        WifiAndPhoneSignalActivity activity = controller.get();
        // Waits for the TAC on both cards, because each card's views may fill at a different time.
        until(() -> "4321".equals(text(activity, R.id.tv_default_dataCard_tac)) && "4321".equals(text(activity, R.id.tvDefaultDataCardTac)));
        assertEquals("中国移动", text(activity, R.id.tv_sim_name));
        assertEquals("13800000001", text(activity, R.id.tv_phone));
        assertEquals("89860012345678901234", text(activity, R.id.tv_iccid));
        assertEquals("99", text(activity, R.id.tv_default_dataCard_pci));
        assertEquals("中国联通", text(activity, R.id.tvSimName));
        assertEquals("13800000002", text(activity, R.id.tvPhone));
        assertEquals("1850", text(activity, R.id.tvDefaultDataCardEarfcn));
        // Signal strength is set only after the cell pages fill. Each chart then has to receive at
        // least one value in its first data set.
        shadowOf(phone()).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
                CellSignalStrengthLteBuilder.newBuilder().setRssi(-70).setRsrp(-95).setRsrq(-10).setRssnr(125).build())).build());
        for (int chart : new int[]{R.id.chart, R.id.chart1}) {
            LineChart view = activity.findViewById(chart);
            until(() -> !((LineData) view.getData()).getDataSetByIndex(0).getValues().isEmpty());
        }
        controller.pause().stop().destroy();
    }

    /** Idles the main looper, letting its clock follow real time, until the condition holds; 30 s at most. */
    private static void until(BooleanSupplier done) {
        // The deadline is checked at the top of each pass, before idling. The body runs once
        // before the first condition check, so at least one 20 ms idle always happens.
        long end = System.currentTimeMillis() + 30000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock 20 ms and runs what falls due; the real sleep gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean());
    }

    /**
     * Dispatches a single ACTION_UP at (x, y) in the view's coordinates, with down time 0 and meta
     * state 0.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void wholeHouseWifiPlacesDotsTestsThemAndAdvises() {
        WholeHouseWifiActivity rooms = Robolectric.setupActivity(WholeHouseWifiActivity.class);
        RecyclerView plans = rooms.findViewById(R.id.rvRooms);
        // Clicking the second plan, index 1, must start the test screen with the wifi_signal_02
        // image.
        plans.getChildAt(1).performClick();
        Intent intent = shadowOf(rooms).getNextStartedActivity();
        assertEquals(R.drawable.wifi_signal_02, intent.getIntExtra("imageId", 0));

        // visible() attaches and lays out the window, so the dot layout has a size for the taps
        // below.
        HouseWifiTestActivity activity = Robolectric.buildActivity(HouseWifiTestActivity.class, intent).setup().visible().get();
        ImageDotLayout dots = activity.findViewById(R.id.dot_layout);
        tap(dots, 50, 50);
        activity.findViewById(R.id.btn_start).performClick();
        // The test expects the first tapped point at child 1, and its text to end in "ms" once its
        // run finishes.
        until(() -> ((TextView) dots.getChildAt(1)).getText().toString().endsWith("ms"));

        System.setProperty("speedtest.qq.host", "0.0.0.1");
        tap(dots, 150, 150);
        activity.findViewById(R.id.btn_start).performClick();
        until(() -> "--".equals(((TextView) dots.getChildAt(2)).getText().toString()));
        assertEquals("你的网络可能有问题，请检查后再尝试", ShadowToast.getTextOfLatestToast());

        // Finishing must produce advice text that begins with the expected prefix.
        activity.findViewById(R.id.finish_layout).performClick();
        assertTrue(text(activity, R.id.tv_advice).startsWith("位置1,位置2的WiFi信号较弱"));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void networkDiagnosisRunsItsStagesToAResult() {
        // The screen's loading icons rotate forever; with vsync on demand, Robolectric's idle would run their frames
        // until the run ends. Frames follow the clock, as on a display.
        ShadowChoreographer.setPaused(true);
        // A mobile network marked validated, with LTE RSRP −95, which the result screen is
        // expected to report as -95dBm.
        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), shadowOf(ShadowNetworkCapabilities.newInstance())
                .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        shadowOf(phone()).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
                CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build())).build());

        NetworkDetectActivity activity = Robolectric.buildActivity(NetworkDetectActivity.class).setup().visible().get();
        View result = activity.findViewById(R.id.notice_layout);
        // Robolectric renders no frames: draw the stage bar whenever it asks to be redrawn, as the display would.
        View bar = activity.findViewById(R.id.nodeProcessBar);
        // Waits for layout first, since createBitmap rejects a zero width or height.
        until(() -> bar.getHeight() > 0);
        Canvas frame = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
        bar.draw(frame);
        // Drawing clears the dirty flag, so the bar is drawn again only after each new
        // invalidation, until the result panel becomes visible.
        until(() -> {
            if (bar.isDirty()) {
                bar.draw(frame);
            }
            return result.getVisibility() == View.VISIBLE;
        });
        assertEquals("当前网络通畅", text(activity, R.id.result_title));
        assertTrue(text(activity, R.id.signal_text).startsWith("-95dBm"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry_button).getVisibility());
    }

    @Test
    public void lanScanImportsVendorsOnceListsHostsAndMarksDevices() throws Exception {
        ScratchDetectionActivity activity = Robolectric.setupActivity(ScratchDetectionActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() == 4);
        AppDatabase db = AppDatabase.getInstance(app);
        // After the first launch, the 00:03:93 prefix must resolve to Apple through the vendor
        // table.
        assertEquals("Apple", ScratchDetectionActivity.detectVendor(db.findVendor("00:03:93:12:34:56")));
        assertEquals("2", text(activity, R.id.tv_numbers));
        // Measures and lays out the list at 480 × 800 by hand, so RecyclerView creates the child
        // views that getChildAt and findViewById reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("127.0.0.2", text(list.getChildAt(3), R.id.tv_host_ip));
        list.getChildAt(3).findViewById(R.id.tv_host_mark).performClick();
        // Marking the host must save exactly one device and change item 2's view type to 3.
        until(() -> DeviceStore.getAll().size() == 1 && list.getAdapter().getItemViewType(2) == 3);
        assertEquals("127.0.0.2", DeviceStore.getAll().get(0).getIpAddress());

        // Empties the vendor table, then launches the screen again. A null lookup afterwards shows
        // that the import did not run a second time.
        db.getWritableDatabase().delete("vendor", null, null);
        ScratchDetectionActivity again = Robolectric.setupActivity(ScratchDetectionActivity.class);
        until(() -> "2".equals(text(again, R.id.tv_numbers)));
        assertNull(db.findVendor("00:03:93:12:34:56"));
    }

    @Test
    public void driveTestSettingsShowsAnAddedItem() {
        // Clearing the static reference first makes BasePopup.instance afterwards the popup opened
        // by this click.
        BasePopup.instance = null;
        ProvasuStradaSettingsActivity activity = Robolectric.buildActivity(ProvasuStradaSettingsActivity.class).setup().visible().get();
        activity.findViewById(R.id.iv_add).performClick();
        RecyclerView types = BasePopup.instance.getContentView().findViewById(R.id.rv_list);
        // AT_MOST lets the popup list size itself to its rows; the layout call then creates the
        // children to click.
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 480, 800);
        types.getChildAt(0).performClick();
        RecyclerView items = activity.findViewById(R.id.recycler_view);
        // Picking the first type must add exactly one item to the screen's list.
        until(() -> items.getChildCount() == 1);
        assertEquals(1, items.getAdapter().getItemCount());
    }
}
