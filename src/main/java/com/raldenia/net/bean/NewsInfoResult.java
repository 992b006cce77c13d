package com.raldenia.net.bean;

import com.lannoto.net.http.entity.NewsInfoRspBean;

public class NewsInfoResult {

	private NewsInfoRspBean result;

	/**
	 * Starts true, so only setSuccess(false) marks a failure. result stays null until set.
	 */
	private boolean isSuccess = true;

	public NewsInfoRspBean getResult() {
		return result;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setResult(NewsInfoRspBean result) {
		this.result = result;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

}
