/*
 * Adds one int status to HttpResult; it reads 0 when the response omits it.
 */
package com.lannoto.net.http.entity;

public class FeedbackRspBean extends HttpResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
