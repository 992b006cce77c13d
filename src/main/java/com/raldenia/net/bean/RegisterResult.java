/*
 * Holds a RegisterRspBean response plus a success flag. The explicit no-argument constructor
 * leaves the flag true and the result null.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.RegisterRspBean;

public class RegisterResult {
	private RegisterRspBean result;

	private boolean isSuccess=true;
	
	

	public RegisterResult() {
	}

	public RegisterRspBean getResult() {
		return result;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setResult(RegisterRspBean result) {
		this.result = result;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

}
