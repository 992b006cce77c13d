/*
 * Pairs a PingResourceRspBean with a success flag; a new instance reports success with a null
 * result until setResult and setSuccess are called.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.PingResourceRspBean;

public class PingNetResult {

    private boolean isSuccess = true;
    private PingResourceRspBean result;

    public PingResourceRspBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setResult(PingResourceRspBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

}
