/*
 * Wraps a WebVideoRspBean response with a success flag. The flag is true on creation, so failures
 * must be set explicitly through setSuccess(false).
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.WebVideoRspBean;

public class VideoNetResult {

    private WebVideoRspBean result;

    private boolean isSuccess = true;

    public WebVideoRspBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setResult(WebVideoRspBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

}
