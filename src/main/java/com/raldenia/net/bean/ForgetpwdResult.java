/*
 * Holds a ForgetpwdRspBean response plus a success flag; a fresh instance reports success and a
 * null result until its setters are called.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.ForgetpwdRspBean;

public class ForgetpwdResult {
	
	private ForgetpwdRspBean result;

	private boolean isSuccess=true;

	public ForgetpwdRspBean getResult() {
		return result;
	}

	public boolean isSuccess() 
	{
		return isSuccess;
	}
	public void setResult(ForgetpwdRspBean result) 
	{
		this.result = result;
	}

	public void setSuccess(boolean success) 
	{
		isSuccess = success;
	}

}
