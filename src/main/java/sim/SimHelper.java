/*
 * Reads the cellular signal through a TelephonyManager taken from the application context.
 * getRssi() gives one reading. listen() registers a PhoneStateListener that forwards level, dBm
 * and RSRP to a SignalCallback until release() unregisters it. Each instance holds at most one
 * listener, and listen() replaces any earlier one.
 */
package sim;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;

import java.util.List;

import signal.SignalCallback;

/**
 * The phone's cellular signal: the current reading and a listener for its changes.
 */
public class SimHelper {
    /** The subscription chosen for the signal pages; null means the default one. */
    public static SubscriptionInfo currentSubscription;

    private final TelephonyManager telephonyManager;
    /**
     * Kept so release() can unregister the same object that listen() registered.
     */
    private PhoneStateListener listener;

    private SimHelper(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static SimHelper create(Activity activity) {
        return new SimHelper(activity);
    }

    public static SimHelper from(Context context) {
        return new SimHelper(context);
    }

    public static TelephonyManager getTelephonyManager(int subId, Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the context has no telephony service; otherwise a manager bound to subId.
        return tm == null ? null : tm.createForSubscriptionId(subId);
    }

    /** The serving cell's strength in dBm, 0 when unknown. */
    public int getRssi() {
        // Any exception from the reading reports 0, the same as unknown.
        try {
            return dbm(telephonyManager.getSignalStrength());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Reports each signal change to the callback, on the calling thread's looper. */
    public void listen(Activity activity, final SignalCallback signalCallback) {
        // Calling listen twice without this would leave the first listener registered and
        // reporting.
        release();
        listener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                List<CellSignalStrength> list = signalStrength.getCellSignalStrengths();
                int dbm = dbm(signalStrength);
                // RSRP comes from the first cell only when that cell is LTE; otherwise the dBm
                // value is repeated, so a non-LTE cell at -85 dBm reports -85 for both.
                int rsrp = !list.isEmpty() && list.get(0) instanceof CellSignalStrengthLte
                        ? ((CellSignalStrengthLte) list.get(0)).getRsrp() : dbm;
                signalCallback.onSignal(signalStrength.getLevel(), dbm, rsrp);
            }
        };
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public void release() {
        if (listener != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            listener = null;
        }
    }

    private static int dbm(SignalStrength signalStrength) {
        // A null reading, or one with no cells, gives 0.
        if (signalStrength == null || signalStrength.getCellSignalStrengths().isEmpty()) {
            return 0;
        }
        int dbm = signalStrength.getCellSignalStrengths().get(0).getDbm();
        // Integer.MAX_VALUE is the platform's marker for an unavailable value, and is mapped to 0
        // as well.
        return dbm == Integer.MAX_VALUE ? 0 : dbm;
    }
}
