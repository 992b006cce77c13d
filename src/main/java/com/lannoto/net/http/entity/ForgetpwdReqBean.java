/*
 * Password-reset request sending a username, a new password, a code and a token, all strings on
 * top of HttpReqData. Each stays null unless its setter is called.
 */
package com.lannoto.net.http.entity;

public class ForgetpwdReqBean extends HttpReqData {
    private String username;
    private String password;
    /**
     * The code and the token are separate fields, and each is sent on its own.
     */
    private String code;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
