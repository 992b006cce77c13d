/*
 * Holds the fields of WeChat's token answer. The field names keep the response's snake_case keys,
 * so a reader that matches names to fields fills them directly. A success fills the token fields,
 * while an error fills errcode and errmsg and leaves the strings null.
 */
package com.lannoto.net.http.entity;

/**
 * WeChat's answer to the OAuth access_token request.
 */
public class AnalysisWXTokenBean {
    private String access_token;
    /**
     * A primitive long, so it reads 0 when the response omits it.
     */
    private long expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
    /**
     * A primitive int, so an absent errcode reads 0 and cannot be told apart from a returned 0.
     */
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }


    @Override
    public String toString() {
        // Prints every field, the token strings included, in declaration order.
        return "AnalysisWXTokenBean{access_token=" + access_token + ", expires_in=" + expires_in + ", refresh_token=" + refresh_token + ", openid=" + openid + ", scope=" + scope + ", unionid=" + unionid + ", errcode=" + errcode + ", errmsg=" + errmsg + "}";
    }
}
