/*
 * Holds text content and an integer icon type. Content is public, so it can also be assigned
 * directly, bypassing the setter.
 */
package com.raldenia.net.bean;

public class NetBean {
	public String content;
	int iconType;

	public String getContent() {
		return content;
	}

	public int getIconType() {
		return iconType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIconType(int iconType) {
		this.iconType = iconType;
	}
}
