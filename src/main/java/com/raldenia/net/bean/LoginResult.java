/*
 * Pairs a LoginRspBean response with a success flag. The flag starts true, so only an explicit
 * setSuccess(false) marks a failure.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.LoginRspBean;

public class LoginResult {
	
	private LoginRspBean result;

	private boolean isSuccess=true;

	public LoginRspBean getResult() {
		return result;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setResult(LoginRspBean result) {
		this.result = result;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}
	

}
