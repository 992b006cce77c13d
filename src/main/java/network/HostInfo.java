package network;

/**
 * A host found on the LAN. The MAC is "" when the ARP table does not know it.
 */
public class HostInfo {
    private final String ip;
    private final String mac;
    private final String vendor;
    private boolean sign;

    public HostInfo(String ip, String mac, String vendor) {
        this.ip = ip;
        this.mac = mac;
        this.vendor = vendor;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getVendor() {
        return vendor;
    }

    /** True when the host is one of the user's marked devices. */
    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
