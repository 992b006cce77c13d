package com.lannoto.net.http.entity;

/**
 * The names left out of a request's signature.
 */
public class TmpObj {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
