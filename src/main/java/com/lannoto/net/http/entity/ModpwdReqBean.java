/*
 * Carries a password change request: a token plus the new and old password strings, each stored
 * exactly as set with no check or transformation.
 */
package com.lannoto.net.http.entity;

/**
 * 更新密码请求实体类
 *
 */
public class ModpwdReqBean extends HttpReqData {
    private String token;
    private String new_psd;
    private String old_psd;

    public String getNew_psd() {
        return new_psd;
    }

    public String getOld_psd() {
        return old_psd;
    }

    public String getToken() {
        return token;
    }

    public void setNew_psd(String new_psd) {
        this.new_psd = new_psd;
    }

    public void setOld_psd(String old_psd) {
        this.old_psd = old_psd;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
