/*
 * Request that sends a list of ids together with the client's province, city, county and operator.
 */
package com.lannoto.net.http.entity;

import java.util.List;

public class CheckTestPackageReqBean extends HttpReqData {
    /**
     * null if never set; nothing here turns that into an empty list.
     */
    private List<Long> p_ids;
    private String c_province;
    private String c_city;
    private String c_county;
    /**
     * An int here, while Resource.s_operator is a String, so a value taken from a Resource must be
     * parsed before it is set.
     */
    private int c_operator;

    public List<Long> getP_ids() {
        return p_ids;
    }

    public void setP_ids(List<Long> p_ids) {
        this.p_ids = p_ids;
    }

    public String getC_province() {
        return c_province;
    }

    public void setC_province(String c_province) {
        this.c_province = c_province;
    }

    public String getC_city() {
        return c_city;
    }

    public void setC_city(String c_city) {
        this.c_city = c_city;
    }

    public String getC_county() {
        return c_county;
    }

    public void setC_county(String c_county) {
        this.c_county = c_county;
    }

    public int getC_operator() {
        return c_operator;
    }

    public void setC_operator(int c_operator) {
        this.c_operator = c_operator;
    }

}
