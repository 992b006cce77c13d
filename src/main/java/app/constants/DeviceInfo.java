package app.constants;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identity for the request's common fields, and the constants the testers and the task
 * screen share.
 */
public class DeviceInfo {
    /** Milliseconds a stopped test waits before it posts its cancelled result. */
    public static final long DEFAULT_THRESHOLD = 1000;
    /** Multiplier on measured byte rates; 1 keeps bytes per second. */
    public static final long SCALE_FACTOR = 1;
    /** The test types a drive-test item can take, in task-type order 1..5. */
    public static final String[] TEST_TYPE_NAMES = {"宽带测速", "网页浏览", "视频播放", "文件下载", "Ping测试"};
    public static final Integer DEFAULT_ID = 2001;
    public static final Integer NETWORK_ERROR = 2002;
    // Task-screen events, posted as Long.
    public static final Long EVENT_RUN_ALL_TASKS = 10001L;
    public static final Long EVENT_RUN_SINGLE_TASK = 10002L;
    public static final Long CODE_1010 = 1010L;
    public static final Long CODE_101011 = 101011L;
    public static final Long CODE_101012 = 101012L;
    public static final Long EVENT_NETWORK_CHANGE = CODE_1010;
    public static final Long EVENT_HIDE_VIDEO = CODE_101011;
    public static final Long EVENT_SHOW_VIDEO = CODE_101012;

    /**
     * The IMEI where the system gives it, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        } catch (Exception ignored) {
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
