/*
 * Couples a ModpwdRspBean response with a success flag that starts true and changes only through
 * setSuccess; the result stays null until set.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.ModpwdRspBean;

public class ModpwdResult {
	
	private ModpwdRspBean result;

	private boolean isSuccess=true;

	public ModpwdRspBean getResult()
	{
		return result;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public void setResult(ModpwdRspBean result)
	{
		this.result = result;
	}

	public void setSuccess(boolean success)
	{
		isSuccess = success;
	}
	
}
