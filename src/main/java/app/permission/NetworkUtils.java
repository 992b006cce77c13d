/*
 * Answers questions about the device's connectivity from ConnectivityManager, WifiManager,
 * TelephonyManager and the network interfaces, reading the current state afresh on each call with
 * no caching. The connection checks all go through activeInfo and require a connected active
 * network, while Wi-Fi details come from the current WifiInfo. The address and MAC lookups fall
 * back from the Wi-Fi service to scanning the network interfaces when the service gives nothing
 * usable.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lannoto.AppContextHolder;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of the device's network: connection, its type and generation, addresses and Wi-Fi
 * details.
 */
public class NetworkUtils {

    /**
     * Null when there is no connectivity service or no active network; callers treat both cases as
     * not connected.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Uses the application context for the Wi-Fi service, whatever context is passed in.
     */
    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Makes the same check as isNetworkConnected; isConnected and isEnabled below make it with the
     * application context from AppContextHolder.
     */
    public static boolean hasConnectedNetwork(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected() {
        return isNetworkConnected(AppContextHolder.getAppContext());
    }

    public static boolean isEnabled() {
        return isNetworkConnected(AppContextHolder.getAppContext());
    }

    /**
     * 0 none, 1 Wi-Fi, 2 4G, 3 3G, 4 2G, 5 5G.
     */
    public static int getNetworkType(Context context) {
        // A network that is present but not yet connected also counts as 0.
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Only non-Wi-Fi networks reach here, and the mobile subtype picks the generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // LTE with carrier aggregation
                return 2;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 4;
            // Every subtype not listed above, including NETWORK_TYPE_UNKNOWN, is reported as 3
            // (3G).
            default:
                return 3;
        }
    }

    /**
     * The active network's ConnectivityManager type, -1 when there is none.
     */
    public static int getActiveMobileGeneration(Context context) {
        NetworkInfo info = activeInfo(context);
        // Unlike getNetworkType, this reports the type of a network that is present but not
        // connected.
        return info == null ? -1 : info.getType();
    }

    public static boolean isWifiConnectedOrObtaining() {
        NetworkInfo info = activeInfo(AppContextHolder.getAppContext());
        // True while Wi-Fi is still connecting as well as when it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnectedOrConnecting();
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = wifi(context);
        return wm != null && wm.isWifiEnabled();
    }

    /**
     * The device's addresses, IPv6 first, then IPv4.
     */
    public static String[] getIpAddresses(Context context) {
        // Keeps at most one IPv6 and one IPv4 address, the first of each found across all
        // interfaces, so the result has zero to two entries.
        List<String> v6 = new ArrayList<>();
        List<String> v4 = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a.isLoopbackAddress() || a.isLinkLocalAddress()) {
                        continue;
                    }
                    if (a instanceof Inet6Address && v6.isEmpty()) {
                        v6.add(a.getHostAddress());
                    } else if (a instanceof Inet4Address && v4.isEmpty()) {
                        v4.add(a.getHostAddress());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // IPv6 goes first, so an IPv4-only device returns just its IPv4 address, and any failure
        // while listing gives an empty array.
        v6.addAll(v4);
        return v6.toArray(new String[0]);
    }

    /**
     * The Wi-Fi address, else the first IPv4 address of the device.
     */
    public static String getIpAddress2(Context context) {
        WifiManager wm = wifi(context);
        // WifiInfo gives the address as an int with the first octet in the lowest byte; 0 means
        // there is no Wi-Fi address.
        int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
        if (ip != 0) {
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        }
        String[] ips = getIpAddresses(context);
        for (String s : ips) {
            // Entries with a colon are IPv6, so the first one without a colon is the IPv4 address;
            // the result is null when there is none.
            if (s.indexOf(':') < 0) {
                return s;
            }
        }
        return null;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0 is used, and each byte becomes two lower-case hex
                // digits joined by colons.
                if (ni.getName().equalsIgnoreCase("wlan0") && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiManager wm = wifi(context);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        // When WifiInfo has no MAC or gives the fixed 02:00:00:00:00:00 value, the method falls
        // back to reading wlan0, which may give null.
        return mac != null && !"02:00:00:00:00:00".equals(mac) ? mac : getMacAddress();
    }

    /**
     * The channel of the connected Wi-Fi, from its frequency; 0 when unknown.
     */
    public static int getWifiChannel(Context context) {
        WifiManager wm = wifi(context);
        int f = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getFrequency();
        // 2.4 GHz channels are 5 MHz apart from 2412 (channel 1), except 2484, which is channel
        // 14; 2437 gives (2437-2407)/5 = 6.
        if (f == 2484) {
            return 14;
        } else if (f >= 2412 && f < 2484) {
            return (f - 2407) / 5;
        } else if (f >= 5000 && f <= 5900) {
            // 5 GHz frequencies count from 5000 MHz, so 5180 gives 36.
            return (f - 5000) / 5;
        }
        return 0;
    }

    public static int getSignalLevel(WifiManager wifiManager, int rssi, int levels) {
        // The platform maps rssi to a level from 0 to levels-1.
        return WifiManager.calculateSignalLevel(rssi, levels);
    }

    public static String getWifiSsid(Context context) {
        WifiManager wm = wifi(context);
        String ssid = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getSSID();
        // The platform returns a UTF-8 SSID in double quotes; the quotes are removed, so a quoted
        // Home becomes Home.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
