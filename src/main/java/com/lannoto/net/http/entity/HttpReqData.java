package com.lannoto.net.http.entity;

/**
 * The fields every request carries; SpeedTestApi fills them before it signs the request.
 */
public class HttpReqData {
    public int c_network;
    public String c_imei;
    public String c_brand;
    public String c_model;
    public String c_os;
    public int c_type;
    public String c_version;
    public String nonce;
    public String timestamp;
    public String c_phone;
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
