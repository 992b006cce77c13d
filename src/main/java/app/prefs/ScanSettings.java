/*
 * Reads scan tuning values from the default shared preferences, where they are stored as strings
 * and parsed to ints on each call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ScanSettings {
    public static int getScanTimeout(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String hostTimeoutValue = sharedPreferences.getString("hostTimeout", "150");
        // Text that is not a number throws NumberFormatException; zero and negative values are
        // returned unchanged.
        return Integer.parseInt(hostTimeoutValue);
    }

    public static int getPortScanThreads(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String portScanThreadsValue = sharedPreferences.getString("portScanThreads", "500");
        int portScanThreads = Integer.parseInt(portScanThreadsValue);
        // Only zero falls back: a stored "0" gives 500, while "-5" comes back as -5.
        return (portScanThreads != 0) ? portScanThreads : 500;  //默认500个端口线程
    }
}
