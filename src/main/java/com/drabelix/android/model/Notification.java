/*
 * Holds one system notification's title, content and creation time, each stored and returned
 * unchanged.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A system notification.
 */
public class Notification implements Serializable {

	private String title;
	private String content;
	/**
	 * A long with no unit fixed here; it reads 0 until set.
	 */
	private long createTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
