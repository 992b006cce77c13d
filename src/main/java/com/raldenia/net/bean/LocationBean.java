/*
 * Carries an integer error code and an address string; errcode defaults to 0 and address to null
 * until they are set.
 */
package com.raldenia.net.bean;

public class LocationBean {
    private int errcode;
    private String address;

    public String getAddress() {
        return address;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
