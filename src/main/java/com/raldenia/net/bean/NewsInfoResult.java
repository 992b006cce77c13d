/*
 * Wraps a NoticeRspBean response with a success flag that starts true, so only setSuccess(false)
 * marks the result as failed.
 */
package com.raldenia.net.bean;

import com.lannoto.net.http.entity.NoticeRspBean;

public class NewsInfoResult {

	private NoticeRspBean result;

	private boolean isSuccess = true;

	public NoticeRspBean getResult() {
		return result;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setResult(NoticeRspBean result) {
		this.result = result;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

}
