/*
 * Serializable holder for one class video: title, mid-size image, path, view count and teacher.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One video of a private online class.
 */
public class ClassList implements Serializable {

	private String title;
	private String imageMid;
	private String fullPath;
	/**
	 * Kept as a string, so it may be null or non-numeric.
	 */
	private String pageViews;
	/**
	 * Reuses VideoInfo's nested Teacher type, so changes to that type also change this model.
	 */
	private VideoInfo.Teacher teacher;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageMid() {
		return imageMid;
	}

	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public String getPageViews() {
		return pageViews;
	}

	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}

	public VideoInfo.Teacher getTeacher() {
		return teacher;
	}

	public void setTeacher(VideoInfo.Teacher teacher) {
		this.teacher = teacher;
	}

}
