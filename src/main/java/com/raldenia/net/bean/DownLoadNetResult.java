/*
 * Wraps a WebDownLoadrspBean response with a success flag that defaults to true, so callers must
 * mark failures explicitly with setSuccess(false).
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.WebDownLoadrspBean;

public class DownLoadNetResult {

    private WebDownLoadrspBean result;

    private boolean isSuccess=true;

    public WebDownLoadrspBean getResult() {
        return result;
    }

    public boolean isSuccess()
    {
        return isSuccess;
    }

    public void setResult(WebDownLoadrspBean result)
    {
        this.result = result;
    }

    public void setSuccess(boolean success)
    {
        isSuccess = success;
    }
}
