/*
 * Base of the response beans here: subclasses inherit ret_code and ret_msg and add their own ret
 * payload where the answer has one.
 */
package com.lannoto.net.http.entity;

/**
 * Every answer carries ret_code, "0" on success, and ret_msg.
 */
public class HttpResult {
    private String ret_code;
    private String ret_msg;

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

}
