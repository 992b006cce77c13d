/*
 * Robolectric tests that build result screens straight from hand-made intents and check what they
 * show and what they send to the shared server. setUp fetches IP info and waits until
 * AppContextHolder.ipInfo is set, so every test starts with it filled. The row helper binds the
 * first adapter row with getView instead of reading laid-out children, and asserts the row count
 * first. Upload checks read the server's count for an action before the screen starts, then wait
 * for it to rise.
 */
package com.raldenia.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoto.AppContextHolder;
import com.lannoto.net.http.entity.PingResourceRspBean;
import com.lannoto.net.http.entity.WebVideoRspBean;
import com.raldenia.Events;
import com.raldenia.R;
import com.raldenia.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import app.speedtest3.NetTestService;
import dao.TaskRecordDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * Set in setUp; tests read its port to point pings, videos and pages at it, and its upload
     * counts to see results arrive.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        NetTestService.requestIpInfo(null);
        Events.until(() -> AppContextHolder.ipInfo != null);
    }

    static Intent next(Activity a) {
        Intent[] in = new Intent[1];
        // Consumes the intent it returns; the wait uses Events.until's default bound.
        Events.until(() -> (in[0] = shadowOf(a).getNextStartedActivity()) != null);
        return in[0];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first row of the list with that id, as the screen's adapter binds it. */
    static View row(Activity a, int listId, int count) {
        // getView(0, null, list) makes a fresh row from the adapter, so it works before the list
        // has laid out any children.
        ListView list = a.findViewById(listId);
        assertEquals(count, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void tcpPingUploadsAndHistoryOpensItsStoredRows() {
        PingResourceRspBean.Resource r = new PingResourceRspBean.Resource();
        r.setS_name("广州电信节点");
        r.setS_url("127.0.0.1:" + server.port());
        // The ping targets the server's own port with 3 packets and a timeout of 1, and the count
        // is read first so the wait below sees this run's upload.
        int before = server.uploads("uploadPingResource");
        PingResultActivity p = Robolectric.buildActivity(PingResultActivity.class, new Intent().putExtra("bean", r)
                .putExtra("pkg_num", "3").putExtra("time_out", "1")).setup().get();
        Events.until(() -> server.uploads("uploadPingResource") > before);
        String result = ((TextView) p.findViewById(R.id.result)).getText().toString();
        // Splitting on the phrase gives one more piece than it has matches, so 4 pieces means 3
        // open ports; this holds because the text ends with the error-rate line, not with the
        // phrase.
        assertEquals(3, result.split("Port is open").length - 1);
        assertTrue(result.endsWith("Error rate=0%"));

        // History gets every stored task record; it must show exactly one Tcping row with the node
        // name and a yyyy-MM-dd HH:mm:ss sign code.
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("INFO", new ArrayList<>(TaskRecordDao.queryAll()))).setup().get();
        View log = row(h, R.id.lviewContainer, 1);
        assertEquals("Tcping", text(log, R.id.tvTestType));
        assertEquals("广州电信节点", text(log, R.id.tvName));
        assertTrue(text(log, R.id.tvSignCode).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        ListView list = h.findViewById(R.id.lviewContainer);
        list.performItemClick(log, 0, 0);
        Intent in = next(h);
        assertEquals(PingLogsActivity.class.getName(), in.getComponent().getClassName());
        // The logs screen built from that intent lists one ping, to the target address, with code
        // 200 and loss 0.
        View ping = row(Robolectric.buildActivity(PingLogsActivity.class, in).setup().get(), R.id.list, 1);
        assertEquals(r.getS_url(), text(ping, R.id.url_txt));
        assertEquals("200", text(ping, R.id.code_txt));
        assertEquals("0", text(ping, R.id.loss_txt));
    }

    @Test
    public void videoPlaysToTheResultScreenWhichUploads() {
        WebVideoRspBean.Resource v = new WebVideoRspBean.Resource();
        v.setS_name("短视频");
        v.setS_url("http://127.0.0.1:" + server.port() + "/video/1.mp4");
        // The shadow media player gets a 1000 ms clip with no preparation delay for this URL, so
        // playback can end and move on to the result screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getS_url()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Bundle b = new Bundle();
        b.putSerializable("resource", v);
        // Leaving before the video surface exists closes the screen.
        assertTrue(Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("video", b)).setup().pause().get().isFinishing());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("video", b)).setup().get();
        SurfaceView sv = play.findViewById(R.id.sv_video);
        // Calling surfaceCreated on every registered callback stands in for the surface appearing,
        // which starts playback on the second screen.
        for (SurfaceHolder.Callback c : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(sv.getHolder());
        }
        Intent in = next(play);
        assertEquals(VideoTestResultActivity2.class.getName(), in.getComponent().getClassName());
        // Read before the result screen is built, since building it triggers the upload the last
        // line waits for.
        int before = server.uploads("uploadWebVideoResource");
        View row = row(Robolectric.buildActivity(VideoTestResultActivity2.class, in).setup().get(), R.id.top_list, 1);
        assertEquals("短视频", text(row, R.id.tv_name));
        assertEquals("200", text(row, R.id.tv_code));
        Events.until(() -> server.uploads("uploadWebVideoResource") > before);
    }

    @Test
    public void newsShowsTheGivenTitleAndPage() {
        String url = "http://127.0.0.1:" + server.port() + "/web/1.html";
        NewsActivity n = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("title", "公告").putExtra("url", url)).setup().get();
        assertEquals("公告", ((TextView) n.findViewById(R.id.title)).getText().toString());
        // The page shown is the URL from the intent, read from the WebView shadow's last loaded
        // URL.
        assertEquals(url, shadowOf((WebView) n.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
