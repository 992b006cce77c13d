/*
 * Pairs a WebBrowseResourceRspBean with a success flag that starts true, and adds a toString that
 * prints both values.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.WebBrowseResourceRspBean;

public class WebBrowseNetResult {

    private WebBrowseResourceRspBean result;

    private boolean isSuccess = true;

    public WebBrowseResourceRspBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setResult(WebBrowseResourceRspBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * For a fresh instance the output is WebBrowseNetResult{isSuccess=true, result=null}; a
     * non-null result is rendered through its own toString.
     */
    @Override
    public String toString() {
        return "WebBrowseNetResult{" +
                "isSuccess=" + isSuccess +
                ", result=" + result +
                '}';
    }

}
