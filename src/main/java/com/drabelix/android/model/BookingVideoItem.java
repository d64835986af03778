package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One video of a subscribed album.
 */
public class BookingVideoItem implements Serializable {

	private String id;
	private String title;
	private String introduction;
	private String imageBig;
	private String fullPath;
	private long createTime;
	private String pageViews;
	private int limitFree;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getImageBig() {
		return imageBig;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getPageViews() {
		return pageViews;
	}

	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}

	public int getLimitFree() {
		return limitFree;
	}

	public void setLimitFree(int limitFree) {
		this.limitFree = limitFree;
	}

}
