package com.raldenia.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.lannoto.AppContextHolder;
import com.lannoto.net.http.entity.PingResourceRspBean;
import com.lannoto.net.http.entity.WebBrowseResourceRspBean;
import com.lannoto.net.http.entity.WebVideoRspBean;
import com.raldenia.Events;
import com.raldenia.R;
import com.raldenia.TestServer;
import com.raldenia.view.FileDownloadView;
import com.raldenia.view.PingView;
import com.raldenia.view.VideoTestView;
import com.raldenia.view.WebTestView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppConstants;
import app.prefs.PreferenceStore;
import app.speedtest3.NetTestService;
import fragments.ExtraFragment;
import standin.StandInServer;

/** The toolbox's four test pages in ExtraFragment, their lists cached from the stand-in's resources. */
@RunWith(RobolectricTestRunner.class)
public class TestPagesTest {
    private StandInServer server;
    /**
     * Filled by start(); tearDown destroys each recorded activity in start order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        server = TestServer.get();
        NetTestService.requestIpInfo(null);
        Events.until(() -> AppContextHolder.ipInfo != null);
        NetTestService.startResourceTests();
        // Each key is waited on in turn until its cached list is non-empty, so every page has rows
        // when it opens.
        for (String key : new String[]{"pingResource", "webDownLoadResource", "webVideoResource", "webBrowseResource"}) {
            Events.until(() -> !TextUtils.isEmpty(PreferenceStore.getString(RuntimeEnvironment.getApplication(), key)));
        }
        host = start(Robolectric.buildActivity(Activity.class));
        // commitNow adds the fragment at once, so its pager can be looked up as soon as setUp
        // returns.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ExtraFragment()).commitNow();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        // A download that never ended would leave the pages refusing to start.
        MyApplication.debugEnabled = false;
    }

    private <T extends Activity> T start(ActivityController<T> c) {
        controllers.add(c.setup());
        return c.get();
    }

    /** Posts the toolbox's page event and returns the page once it is shown and laid out. */
    private <T extends View> T page(Integer event, int index, Class<T> type) {
        EventBus.getDefault().post(event);
        ViewPager pager = host.findViewById(R.id.vp_test_pages);
        // One-slot holder, since the lambda cannot assign a local variable.
        Object[] found = new Object[1];
        Events.until(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (type.isInstance(pager.getChildAt(i)) && pager.getChildAt(i).getHeight() > 0) {
                    found[0] = pager.getChildAt(i);
                }
            }
            return pager.getCurrentItem() == index && found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void webPageStartsThePlayerWithTheChosenPages() {
        WebTestView web = page(AppConstants.REQUEST_CODE_ACCOUNT_FIRST, 0, WebTestView.class);
        ListView list = web.findViewById(R.id.lv_video_game);
        Events.until(() -> list.getChildCount() == 2);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.btn_switch)).setChecked(false);
        web.findViewById(R.id.play).performClick();
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPlayActivity.class.getName(), in.getComponent().getClassName());
        List<?> pages = (List<?>) in.getSerializableExtra("RESOURCES");
        assertEquals(1, pages.size());
        assertTrue(((WebBrowseResourceRspBean.Resource) pages.get(0)).getS_url().endsWith("/web/1.html"));
    }

    @Test
    public void videoPagePlaysAVideoAndMarksItsRowPlayed() {
        VideoTestView video = page(AppConstants.REQUEST_CODE_ACCOUNT_SECOND, 1, VideoTestView.class);
        ListView list = video.findViewById(R.id.lv_video_game);
        Events.until(() -> list.getChildCount() == 2);
        Button play = list.getChildAt(0).findViewById(R.id.btn_switch);
        play.performClick();
        Intent in = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), in.getComponent().getClassName());
        WebVideoRspBean.Resource v = (WebVideoRspBean.Resource) in.getBundleExtra("video").getSerializable("resource");
        // Registered from the intent's own resource URL before the player opens, so
        // ShadowMediaPlayer can prepare that source (duration 1000 ms, no delay).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getS_url()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SurfaceView sv = start(Robolectric.buildActivity(VideoPlayActivity.class, in)).findViewById(R.id.sv_video);
        // Robolectric's fake surface holder does not create a surface by itself, so each
        // registered callback is told by hand that the surface exists.
        for (SurfaceHolder.Callback c : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(sv.getHolder());
        }
        String played = host.getString(R.string.playing_s);
        // The row's button, still held from the list, switches to the playing_s text once playback
        // is reported.
        Events.until(() -> played.contentEquals(play.getText()));
        assertTrue(v.getIsPlaySucess());
    }

    @Test
    public void downloadPageDownloadsAFileChartsItAndUploads() {
        FileDownloadView download = page(AppConstants.REQUEST_CODE_ACCOUNT_THIRD, 2, FileDownloadView.class);
        Spinner files = download.findViewById(R.id.spinner_select_file);
        Events.until(() -> files.getAdapter() != null && files.getAdapter().getCount() == 2);
        int before = server.uploads("uploadWebDownLoadResource");
        Button button = download.findViewById(R.id.bt_download);
        button.performClick();
        // While the download runs, the button reads download_stop; after the upload it is back to
        // download_start.
        assertEquals(host.getString(R.string.download_stop), button.getText().toString());
        Events.until(() -> server.uploads("uploadWebDownLoadResource") > before);
        assertEquals(host.getString(R.string.download_start), button.getText().toString());
        // The finished download is shown as "0.5 mb", and the chart's first point sits at x = 1.
        assertEquals("0.5 mb", ((TextView) download.findViewById(R.id.tv_have_download)).getText().toString());
        assertEquals(1f, ((LineChart) download.findViewById(R.id.lc_line)).getData().getXMin(), 0f);
    }

    @Test
    public void pingPageStartsTheResultScreenForTheListedTarget() {
        PingView ping = page(AppConstants.REQUEST_CODE_ACCOUNT_FOURTH, 3, PingView.class);
        EditText url = ping.findViewById(R.id.edt_url);
        assertEquals("127.0.0.1:" + server.port(), url.getText().toString());
        ((EditText) ping.findViewById(R.id.edt_packet_count)).setText("99999999999");
        ping.findViewById(R.id.start_but).performClick();
        assertEquals("发送包个数不能多于10个", ShadowToast.getTextOfLatestToast());
        ((EditText) ping.findViewById(R.id.edt_packet_count)).setText("3");
        ping.findViewById(R.id.start_but).performClick();
        Intent in = shadowOf(host).getNextStartedActivity();
        assertEquals(PingResultActivity.class.getName(), in.getComponent().getClassName());
        // The count arrives as typed, while time_out arrives as "2" without the test setting it.
        assertEquals("3", in.getStringExtra("pkg_num"));
        assertEquals("2", in.getStringExtra("time_out"));
        assertEquals("广州电信节点", ((PingResourceRspBean.Resource) in.getSerializableExtra("bean")).getS_name());
    }
}
