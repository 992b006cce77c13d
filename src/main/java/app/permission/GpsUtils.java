/*
 * Reads SIM subscriptions and cellular network types through the platform telephony services and
 * turns them into names and generation classes for display. Network type numbers flow from
 * networkTypeToString to getNetworkClass to getCellTypeName, so 13 becomes "NETWORK_TYPE_LTE",
 * then 3, then "4G". Several calls take the application context from AppContextHolder, so that
 * holder must be set before they run.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.lannoto.AppContextHolder;
import com.raldenia.R;

import java.util.ArrayList;
import java.util.List;

import sim.SimHelper;

/**
 * Device, SIM slot and cellular network facts for the signal pages.
 */
public class GpsUtils {
    /**
     * Indexed by the TelephonyManager NETWORK_TYPE_* value, from UNKNOWN at 0 through NR at 20, so
     * the order must match those constants.
     */
    private static final String[] TYPE_NAMES = {"UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A",
            "1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM", "TD_SCDMA",
            "IWLAN", "LTE_CA", "NR"};

    /**
     * One active SIM; imei is null when its slot's IMEI could not be read.
     */
    public static class SimSlotInfo {
        public int subId;
        public String imei;
        public String iccId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getMacAddress(Context context) {
        return NetworkUtils.getMacAddress(context);
    }

    public static int getDefaultSubscriptionId() {
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

    public static TelephonyManager getTelephonyManager(int subId, Context context) {
        return SimHelper.getTelephonyManager(subId, context);
    }

    /** One entry per active SIM: its subscription id, the IMEI of its slot and its ICCID. */
    @SuppressLint("MissingPermission")
    public static List<SimSlotInfo> getSimSlotInfos() {
        List<SimSlotInfo> slots = new ArrayList<>();
        Context context = AppContextHolder.getAppContext();
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure here, such as a refused phone-state permission, leaves the loop and
            // returns the slots gathered so far, possibly none.
            for (SubscriptionInfo info : sm.getActiveSubscriptionInfoList()) {
                SimSlotInfo slot = new SimSlotInfo();
                slot.subId = info.getSubscriptionId();
                slot.iccId = info.getIccId();
                try {
                    // The IMEI is looked up by the SIM's slot index, not by its subscription id,
                    // and a failure blanks only this one slot.
                    slot.imei = tm.getImei(info.getSimSlotIndex());
                } catch (Exception e) {
                    slot.imei = null;
                }
                slots.add(slot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return slots;
    }

    /** "NETWORK_TYPE_LTE" for TelephonyManager.NETWORK_TYPE_LTE. */
    public static String networkTypeToString(int type) {
        // Values outside the table fall back to UNKNOWN, so 99 gives "NETWORK_TYPE_UNKNOWN".
        return "NETWORK_TYPE_" + (type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : TYPE_NAMES[0]);
    }

    /** The data network type of the subscription, named as networkTypeToString; "" when unreadable. */
    @SuppressLint("MissingPermission")
    public static String getNetworkTypeName(Context context, int subId, int slot) {
        try {
            // Any exception, such as a refused permission, yields an empty string, which
            // getNetworkClass maps to 0.
            return networkTypeToString(getTelephonyManager(subId, context).getDataNetworkType());
        } catch (Exception e) {
            return "";
        }
    }

    /** 1 2G, 2 3G, 3 4G, 4 5G, 0 unknown, for a name from networkTypeToString. */
    public static int getNetworkClass(String typeName) {
        // The prefix is stripped so both "NETWORK_TYPE_LTE" and "LTE" match; null and unlisted
        // names fall to 0.
        switch (typeName == null ? "" : typeName.replace("NETWORK_TYPE_", "")) {
            case "GPRS": case "EDGE": case "CDMA": case "1xRTT": case "IDEN": case "GSM":
                return 1;
            case "UMTS": case "EVDO_0": case "EVDO_A": case "HSDPA": case "HSUPA": case "HSPA":
            case "EVDO_B": case "EHRPD": case "HSPAP": case "TD_SCDMA":
                return 2;
            case "LTE": case "IWLAN": case "LTE_CA":
                return 3;
            case "NR":
                return 4;
            default:
                return 0;
        }
    }

    public static String getCellTypeName(int networkClass, boolean isChinaMobile) {
        if (networkClass >= 1 && networkClass <= 4) {
            // Class n is shown as generation n+1, so 3 gives "4G" and 4 gives "5G".
            return (networkClass + 1) + "G";
        }
        // Class 0, or any value outside 1..4, shows the app's default network-type text.
        return AppContextHolder.getAppContext().getString(R.string.text_shuare_net_type_default);
    }

    /** A line naming the carrier and the ICCID's province, year and supplier codes, when given. */
    public static String formatIccidInfo(String carrier, String province, String year, String supplier) {
        // All four arguments must be non-null, and empty parts are left out, so ("X", "11", "",
        // "") gives "X 省份:11".
        StringBuilder sb = new StringBuilder(carrier);
        if (!province.isEmpty()) sb.append(" 省份:").append(province);
        if (!year.isEmpty()) sb.append(" 年份:").append(year);
        if (!supplier.isEmpty()) sb.append(" 供应商:").append(supplier);
        return sb.toString();
    }
}
