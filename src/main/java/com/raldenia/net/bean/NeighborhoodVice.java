/*
 * Holds one neighbour cell entry, with arfcn and rxlev as ints and frequency, lac, ci and bsic as
 * strings, each read and written through plain accessors.
 */
package com.raldenia.net.bean;

public class NeighborhoodVice {
    /**
     * Unlike NeighborhoodMain, arfcn and rxlev are ints here, so they read as 0 rather than null
     * when never set.
     */
    int arfcn;
    String frequency;
    String lac;
    String ci;
    String bsic;
    int rxlev;

    public int getArfcn() {
        return arfcn;
    }

    public String getBsic() {
        return bsic;
    }

    public String getCi() {
        return ci;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getLac() {
        return lac;
    }

    public int getRxlev() {
        return rxlev;
    }

    public void setArfcn(int arfcn) {
        this.arfcn = arfcn;
    }

    public void setBsic(String bsic) {
        this.bsic = bsic;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public void setRxlev(int rxlev) {
        this.rxlev = rxlev;
    }
}
