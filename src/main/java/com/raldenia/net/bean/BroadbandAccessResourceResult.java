/*
 * Pairs a BroadbandAccessRspBean with a success flag. The flag starts true, so a result counts as
 * successful until setSuccess(false) is called.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.BroadbandAccessRspBean;

public class BroadbandAccessResourceResult {

    private boolean isSuccess = true;
    private BroadbandAccessRspBean result;

    public BroadbandAccessRspBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setResult(BroadbandAccessRspBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
