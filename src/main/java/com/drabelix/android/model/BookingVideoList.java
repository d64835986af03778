/*
 * Groups the course list with the user's last watched record, each read and written through plain
 * accessors.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class BookingVideoList implements Serializable {
	/**
	 * 本周和下周的课程列表
	 */
	private List<BookingVideoItem> clazzList;
	/**
	 * 用户最后看的监控
	 */
	private UserLastWatch UserLastWatch;
	
	public UserLastWatch getUserLastWatch() {
		return UserLastWatch;
	}

	public void setUserLastWatch(UserLastWatch userLastWatch) {
		// The field is capitalized like its type, so the assignment from the lowercase parameter
		// needs no this.
		UserLastWatch = userLastWatch;
	}

	public List<BookingVideoItem> getClazzList() {
		return clazzList;
	}

	public void setClazzList(List<BookingVideoItem> clazzList) {
		this.clazzList = clazzList;
	}

}
