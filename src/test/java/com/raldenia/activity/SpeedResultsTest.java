/*
 * A Robolectric test of the speed results screen and the ping table it links to. The result screen
 * is built from a hand-filled SpeedResult and checked for the shown figures, its test list, and
 * its share sheet's copy-link action. A tag on the list's first card starts the ping screen, whose
 * table uploads ping results to the shared server and uploads again when a row is clicked. The
 * text helper finds views by their label when the test holds no id for them.
 */
package com.raldenia.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannoto.net.http.entity.SpeedResult;
import com.raldenia.Events;
import com.raldenia.R;
import com.raldenia.TestServer;

import dao.PingRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedResultsTest {

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals s
     * exactly, or null if none matches.
     */
    static TextView text(View root, String s) {
        if (root instanceof TextView && s.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void resultScreenShowsTheTestListsCategoriesAndCopiesTheLink() {
        StandInServer server = TestServer.get();
        app.speedtest3.NetTestService.requestIpInfo(null);
        // The result screen's lists are loaded after ipInfo is set, so the test waits for it
        // first.
        Events.until(() -> com.lannoto.AppContextHolder.ipInfo != null);
        SpeedResult result = new SpeedResult();
        result.setDown_average(85);
        result.setUpload_svg(21);
        result.setPingTime("12");
        result.setShakeTime("3");
        result.setPingLoss("0");
        // A -60 signal with network type 1 gives the Wi-Fi, good-signal label checked below.
        result.setSignal(-60);
        result.setNetwork_type(1);
        result.setLocalIp("192.168.1.5");
        SpeedResultsActivity a = Robolectric.buildActivity(SpeedResultsActivity.class,
                new Intent().putExtra("SPEEDRESULTSACTIVITY", result)).setup().get();
        assertEquals("85", ((TextView) a.findViewById(R.id.tv_download_rate)).getText().toString());
        assertEquals("21", ((TextView) a.findViewById(R.id.tv_upload_rate)).getText().toString());
        assertEquals("12", ((TextView) a.findViewById(R.id.tv_ping_company)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_packet_loss_rate_company)).getText().toString());
        assertEquals("WiFi网络，信号良好", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("80%", ((TextView) a.findViewById(R.id.tv_progress)).getText().toString());
        RecyclerView list = a.findViewById(R.id.rv_test_list);
        // The test list fills after the screen starts; four cards are expected.
        Events.until(() -> list.getAdapter().getItemCount() == 4);

        a.findViewById(R.id.ll_share_wx).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's copy item is found by its label, and clicking it must leave SHARE_URL on the
        // clipboard.
        text(sheet.getWindow().getDecorView(), "复制链接").performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SpeedResultsActivity.SHARE_URL, cm.getPrimaryClip().getItemAt(0).getText().toString());

        Events.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first card's tag_all starts the ping screen at once, so the intent is read without
        // waiting.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_all).performClick();
        Intent ping = shadowOf(a).getNextStartedActivity();
        assertEquals(SpeedPingResultActivity.class.getName(), ping.getComponent().getClassName());

        // Read before building the ping screen, because it measures and uploads on start.
        int uploads = server.uploads("uploadPingResource");
        SpeedPingResultActivity p = Robolectric.buildActivity(SpeedPingResultActivity.class, ping).setup().get();
        RecyclerView table = p.findViewById(R.id.rv_list);
        Events.until(() -> server.uploads("uploadPingResource") > uploads);
        // Row 1 must carry the node name and level label checked below once the first round has
        // been uploaded.
        Events.until(() -> table.findViewHolderForAdapterPosition(1) != null);
        View row = table.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("广州电信", ((TextView) row.findViewById(R.id.item_speedTest_name)).getText().toString());
        assertEquals("极好", ((TextView) row.findViewById(R.id.item_speedTest_level)).getText().toString());

        int afterFirst = server.uploads("uploadPingResource");
        // Clicking the row measures again: a further upload follows, and its progress bar is
        // INVISIBLE once the round ends.
        row.performClick();
        Events.until(() -> server.uploads("uploadPingResource") > afterFirst);
        Events.until(() -> table.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pb_magic_progress).getVisibility() == View.INVISIBLE);
        // Every stored ping record, from both rounds, must have code 200.
        assertTrue(PingRecordDao.findAll().stream().allMatch(r -> r.getCode() == 200));
    }
}
