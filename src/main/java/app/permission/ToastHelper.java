/*
 * Shows text messages as Android toasts through the application context. showToast displays a
 * message at once. The instance path builds a ToastHelper holding a message and duration, and
 * enqueue pushes it on a shared static stack, then pops and shows the top entry. Because the stack
 * is last-in first-out and the pop follows the push directly, each enqueue call shows the toast it
 * just pushed.
 */
package app.permission;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.raldenia.activity.MyApplication;

import java.util.Stack;

public class ToastHelper {
    private final int interval = 600;
    public String message;
    public static Stack<ToastHelper> queue = new Stack<ToastHelper>();
    private int duration = 2000;
    public Context context;
    /**
     * A Handler created this way binds to the constructing thread's Looper, so instances must be
     * built on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    public static ToastHelper createTimed(Context context, String message, int type) {
        ToastHelper instance = new ToastHelper();
        instance.context  = context;
        instance.message  = message;
        // type 1 selects 2500 ms; every other value selects 1500 ms.
        if(type==1){
            instance.duration = 2500;
        }else instance.duration = 1500;
        return instance;
    }

    public static void showToast(String content){
        // Uses the application context instead of a caller's context, so no activity needs to be
        // alive to show the toast.
        Toast toast = Toast.makeText(MyApplication.getAppInstance(),null, Toast.LENGTH_LONG);
        toast.setText(content);
        toast.show();
    }

    public static ToastHelper createWithDuration(Context context, String message, int duration) {
        ToastHelper instance = new ToastHelper();
        instance.context  = context;
        instance.message  = message;
        instance.duration = duration;
        return instance;
    }

    public void enqueue() {
        ToastHelper.queue.push(this);
        this.showNext();
    }

    public static void showNext() {
        if (!queue.empty()) {
            ToastHelper next = queue.pop();
            // The toast length shown is Toast.LENGTH_LONG; the entry's stored duration is not
            // applied here.
            Toast toast = Toast.makeText(MyApplication.getAppInstance(),null, Toast.LENGTH_LONG);
            toast.setText(next.message);
            toast.show();
        }
    }

}
