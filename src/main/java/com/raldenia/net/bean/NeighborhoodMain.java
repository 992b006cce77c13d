/*
 * Describes one row for a multi-type list adapter: a header or a data row in the 2G or 4G group,
 * chosen by the dataType given to the constructor and reported by getItemType. Two groups of cell
 * fields share the class; every field is a string and is set after construction.
 */
package com.raldenia.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NeighborhoodMain implements MultiItemEntity {
    /**
     * Item type codes returned by getItemType: headers use 1 and 2, data rows 3 and 4. Each code
     * must stay distinct so the adapter can map it to its own layout.
     */
    public static final int CURRENT_2G_HEAD = 1;
    public static final int CURRENT_2G_DATA = 3;
    public static final int CURRENT_4G_HEAD = 2;
    public static final int CURRENT_4G_DATA = 4;
    /**
     * Set only by the constructor; no setter exists, so a row cannot change its item type later.
     */
    int dataType;
    String frequency;
    String arfcn;
    String band;
    String lac;
    String ci;
    String bsic;
    String rxlev;

    String pci;
    String rsrq;
    String rsrp;
    String rssi;
    String earfcn;

    /**
     * dataType is stored without checking it against the four constants, so any int becomes the
     * item type.
     */
    public NeighborhoodMain(int dataType){
        this.dataType = dataType;
    }

    public String getArfcn() {
        return arfcn;
    }

    public String getBand() {
        return band;
    }

    public String getBsic() {
        return bsic;
    }

    public String getCi() {
        return ci;
    }



    public String getEarfcn() {
        return earfcn;
    }

    public String getFrequency() {
        return frequency;
    }

    /**
     * Returns the constructor's dataType; for example, new NeighborhoodMain(CURRENT_4G_HEAD)
     * yields 2.
     */
    @Override
    public int getItemType() {
        return dataType;
    }

    public String getLac() {
        return lac;
    }

    public String getPci() {
        return pci;
    }

    public String getRsrq() {
        return rsrq;
    }

    public String getRxlev() {
        return rxlev;
    }

    public String getRssi() {
        return rssi;
    }

    public String getRsrp() {
        return rsrp;
    }



    public void setArfcn(String arfcn) {
        this.arfcn = arfcn;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setBsic(String bsic) {
        this.bsic = bsic;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }



    public void setEarfcn(String earfcn) {
        this.earfcn = earfcn;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setRxlev(String rxlev) {
        this.rxlev = rxlev;
    }

    public void setRsrp(String rsrp) {
        this.rsrp = rsrp;
    }
}
