/*
 * Carries a request to send an SMS or verification code: a phone number and an int type code.
 */
package com.lannoto.net.http.entity;

/**
 * 发送验证码或者短信请求实体
 *
 */
public class SmsReqBean extends HttpReqData {
    private String phone; // 手机号
    private int sms_type; // 短信类型

    /**
     * getMobilenum and setMobilenum read and write the phone field.
     */
    public String getMobilenum() {
        return phone;
    }

    public int getSms_type() {
        return sms_type;
    }

    public void setMobilenum(String phone) {
        this.phone = phone;
    }

    public void setSms_type(int sms_type) {
        this.sms_type = sms_type;
    }
}
