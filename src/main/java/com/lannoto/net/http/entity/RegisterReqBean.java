/*
 * Registration request: HttpReqData's shared fields plus account, code, region and invitation
 * fields, all strings with plain getters and setters.
 */
package com.lannoto.net.http.entity;

public class RegisterReqBean extends HttpReqData {
    private String username;
    private String password;
    /**
     * code is a String like the rest, so a leading zero in it is kept.
     */
    private String code;
    /**
     * province, city and district are free strings, and nothing in this class ties them to
     * ProvincialCityRspBean's records.
     */
    private String province;
    private String city;
    private String district;
    /**
     * invitation_code stays null when its setter is never called; nothing here fills a default.
     */
    private String invitation_code;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

}
