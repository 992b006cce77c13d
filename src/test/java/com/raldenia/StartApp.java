/*
 * Launches the app the way a launcher would, follows its splash screen to the next activity it
 * starts, prints the visible texts of each screen and saves a PNG of the main one. The test server
 * is started first. Control then passes in order through the splash activity, an optional dialog,
 * the next started intent and the main activity, and each step waits on the main looper through
 * Events.until.
 */
package com.raldenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * The start command (README): the app from its launcher, against the stand-in server, through
 * the privacy dialog to the main screen, printing what each screen shows and saving a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestServer.get().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Resolves the entry activity from the manifest instead of naming a class, so the test
        // follows whatever the app declares for the launcher category.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        show(splash);
        // A dialog exists only if the splash screen showed one; it is printed and then dismissed
        // through its cancel view.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null) {
            System.out.println("dialog: " + texts(consent.getWindow().getDecorView(), new StringBuilder()));
            consent.findViewById(R.id.textViewCancel).performClick();
        }
        Intent[] next = new Intent[1];
        // The array slot lets the lambda keep the intent it polls for, because
        // getNextStartedActivity removes each intent it returns.
        Events.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
        TextView server = main.findViewById(R.id.tv_servername);
        long end = System.currentTimeMillis() + 10000;
        // Waits at most 10 s for the server name to differ from that text, and ends either way, so
        // a slow lookup still leads to a screenshot.
        Events.until(() -> !"暂无服务器".contentEquals(server.getText()) || System.currentTimeMillis() > end);
        show(main);
        View root = main.getWindow().getDecorView();
        // With native graphics mode, drawing the laid-out decor view into this bitmap gives the
        // rendered pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void show(Activity a) {
        System.out.println("activity: " + a.getClass().getName());
        System.out.println("texts: " + texts(a.getWindow().getDecorView(), new StringBuilder()));
    }

    /**
     * Walks the tree depth-first and appends the text of each shown, non-empty TextView or
     * subclass to the one builder, with " | " between entries.
     */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
