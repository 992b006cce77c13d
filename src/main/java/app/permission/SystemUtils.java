package app.permission;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * System facts: the kernel version and the type of the active network.
 */
public class SystemUtils {

    public static String getKernelVersion() {
        return System.getProperty("os.version");
    }

    /**
     * The active network's ConnectivityManager type: 1 Wi-Fi, 0 mobile, -1 none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
