/*
 * Works out the Wi-Fi subnet for a LAN scan from a prefix length and the device's IPv4 address,
 * which WifiInfo gives with the first octet in the low byte. The constructor throws ScanException
 * when that address is 0, and getStartAddress masks the address with the prefix.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The Wi-Fi subnet to scan: the device's address and its prefix length.
 */
public class NetworkConfig {
    private final int ip;
    private final int cidr;

    public static class ScanException extends Exception {
        public ScanException(String message) {
            super(message);
        }
    }

    public NetworkConfig(Context context) throws ScanException {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ip = wm.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            throw new ScanException("No Wi-Fi address");
        }
        cidr = prefixLength(context, wm);
    }

    private static int prefixLength(Context context, WifiManager wm) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
        if (lp != null) {
            // Takes the first IPv4 link address of the active network, skipping IPv6 ones. Without
            // one, it falls back to the DHCP netmask's bit count, then to 24.
            for (LinkAddress la : lp.getLinkAddresses()) {
                if (la.getAddress() instanceof Inet4Address) {
                    return la.getPrefixLength();
                }
            }
        }
        DhcpInfo dhcp = wm.getDhcpInfo();
        return dhcp != null && dhcp.netmask != 0 ? Integer.bitCount(dhcp.netmask) : 24;
    }

    /**
     * The subnet's first address, as an Integer laid out like WifiInfo.getIpAddress (first octet
     * in the low byte) or as an InetAddress.
     */
    public <T> T getStartAddress(Class<T> type) throws UnknownHostException {
        // Java masks shift distances to five bits, so -1 << 32 would be -1; cidr 0 is therefore
        // special-cased to an empty mask. For cidr 24, -1 << 8 is 0xFFFFFF00, which reversed
        // becomes 0x00FFFFFF, keeping the low three bytes, which hold the first three octets.
        int mask = cidr == 0 ? 0 : Integer.reverseBytes(-1 << (32 - cidr));
        int start = ip & mask;
        if (type == InetAddress.class) {
            return type.cast(InetAddress.getByAddress(new byte[]{(byte) start, (byte) (start >> 8), (byte) (start >> 16), (byte) (start >> 24)}));
        }
        return type.cast(start);
    }

    public Integer getCidr() {
        return cidr;
    }
}
