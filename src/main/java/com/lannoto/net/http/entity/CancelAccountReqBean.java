/*
 * Account-cancel request that sends a cancellation type plus an SMS code and a password.
 */
package com.lannoto.net.http.entity;

/**
 * cancellationType 0 checks the password, 1 the SMS code.
 */
public class CancelAccountReqBean extends HttpReqData {
    /**
     * A primitive int, so a request that never calls the setter sends 0 and asks for the password
     * check.
     */
    private int cancellationType;
    /**
     * Whichever of these two fields the type does not use is still sent, as null unless set.
     */
    private String smsCode;
    private String password;

    public int getCancellationType() {
        return cancellationType;
    }

    public void setCancellationType(int cancellationType) {
        this.cancellationType = cancellationType;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
