package model;

/**
 * A row of the LAN scan list: 1 header of my devices, 2 header of the others (both with a count),
 * 3 a marked device or this phone, 4 another device.
 */
public class ListItem {
    private final int type;
    private String mac;
    private String brand;
    private String vendor;
    private String ip;
    private boolean local;
    private int count;

    public ListItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
