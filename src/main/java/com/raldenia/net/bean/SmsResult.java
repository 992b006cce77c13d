/*
 * Couples an SmsRspbean response with a success flag that stays true until setSuccess changes it;
 * the result starts null.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.SmsRspbean;

public class SmsResult {
	
	private SmsRspbean result;

	private boolean isSuccess=true;

	public SmsRspbean getResult()
	{
		return result;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public void setResult(SmsRspbean result)
	{
		this.result = result;
	}

	public void setSuccess(boolean success) 
	{
		isSuccess = success;
	}
	

}
