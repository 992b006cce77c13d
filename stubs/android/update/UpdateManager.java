// Stand-in for the app-update library (not served): shows an AlertDialog whose button opens the download URL.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Map;

import config.UiConfig;
import config.UpdateConfig;

public class UpdateManager {

    private String downloadUrl;
    private String title;
    private String content;
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();

    /** A fresh request each time, so settings of an earlier update do not carry over. */
    public static UpdateManager getInstance() {
        return new UpdateManager();
    }

    public UpdateManager setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateManager setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateManager setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateManager setUpdateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateManager setUiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    /** Shows the dialog over the resumed activity; a forced update offers no way out. */
    public void update() {
        final Activity activity = resumedActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w("UpdateManager", "no resumed activity to show the update dialog on");
            return;
        }
        final boolean force = updateConfig.isForce();
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
        if (uiConfig.getTopResId() != 0) {
            ImageView top = new ImageView(activity);
            top.setAdjustViewBounds(true);
            top.setImageResource(uiConfig.getTopResId());
            body.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView message = new TextView(activity);
        message.setText(content);
        message.setPadding(pad, pad, pad, 0);
        body.addView(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(body)
                .setCancelable(!force)
                .setPositiveButton("Update", null);
        if (!force) {
            builder.setNegativeButton("Cancel", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        update.setOnClickListener(v -> {
            openDownload(activity);
            if (!force) {
                dialog.dismiss();
            }
        });
        Integer themeColor = uiConfig.getThemeColor();
        if (themeColor != null) {
            update.setTextColor(themeColor);
            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) {
                cancel.setTextColor(themeColor);
            }
        }
    }

    private void openDownload(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(downloadUrl))));
        } catch (ActivityNotFoundException e) {
            if (!updateConfig.isIgnoreDownloadError()) {
                Toast.makeText(activity, "Cannot open " + downloadUrl, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The activity the framework holds as resumed (callers pass no context). */
    private static Activity resumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object record : ((Map<?, ?>) field.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    Field activity = record.getClass().getDeclaredField("activity");
                    activity.setAccessible(true);
                    return (Activity) activity.get(record);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("UpdateManager", "cannot find the resumed activity", e);
        }
        return null;
    }
}
