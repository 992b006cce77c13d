/*
 * Makes an activity's status bar translucent and tints it with a transparent color resource
 * through SystemBarTintManager. Both methods cast the Context to Activity, so a non-activity
 * context throws ClassCastException.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.raldenia.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 处理 Window 相关的方法
 */
public class WindowUtils {
    /**
     * 设置沉浸式状态栏
     */
    public static void setupTranslucentStatus(Context context) {
        // The translucent flag is set first because SystemBarTintManager reads the window's
        // translucent flags when it is constructed.
        setTranslucentStatus(context, true);
        SystemBarTintManager tintManager = new SystemBarTintManager((Activity) context);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置状态栏颜色
        tintManager.setStatusBarTintResource(R.color.__picker_transparent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Context context, boolean on) {
        Window win = ((Activity) context).getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only FLAG_TRANSLUCENT_STATUS is set or cleared and the other window flags are kept;
            // setAttributes below applies the change.
            winParams.flags |= bits;// 设置状态栏透明
        } else {
            winParams.flags &= ~bits;// 清除透明状态
        }
        win.setAttributes(winParams);
    }
}
