/*
 * Plain record of a name, MAC, IP address and vendor with a Long id. DaoSession registers it with
 * ScratchDetectionEquipmentDao, which stores it. The id is a boxed Long, so it can hold null.
 */
package com.lannoto.dao.bean;

/**
 * A device the user marked in the LAN scan, matched to hosts by its MAC.
 */
public class ScratchDetectionEquipment {
    private Long id;
    private String equipmentName;
    private String mac;
    private String ipAddress;
    private String vendor;

    public ScratchDetectionEquipment(Long id, String equipmentName, String mac, String ipAddress, String vendor) {
        this.id = id;
        this.equipmentName = equipmentName;
        this.mac = mac;
        this.ipAddress = ipAddress;
        this.vendor = vendor;
    }

    /**
     * Leaves every field null. Callers, or the DAO when reading rows, fill it through the setters.
     */
    public ScratchDetectionEquipment() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
