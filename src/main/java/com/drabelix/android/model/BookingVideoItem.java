/*
 * Extends CourseSectionItemBean with an introduction text, a creation time and a view count.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.CourseSectionItemBean;

/**
 * One video of a subscribed album.
 */
public class BookingVideoItem extends CourseSectionItemBean {

	private String introduction;
	private long createTime;
	/**
	 * A string, not a number, so it must be parsed before any arithmetic.
	 */
	private String pageViews;

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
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

}
