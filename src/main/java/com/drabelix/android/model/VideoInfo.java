/*
 * Holds one video's data as plain fields, including two paths (fullPath and freePath), counters
 * and a nested Teacher object. The teacher appears twice, as the teacherName String and as the
 * Teacher object. Nothing here keeps the two in step, so setting one leaves the other unchanged.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A video of the older online classes.
 */
public class VideoInfo implements Serializable {

	private String id;
	private String name;
	private String cover;
	private String fullPath;
	private String freePath;
	/**
	 * createTime and pageViews are Strings, unlike the int commentCnt, so sorting or summing them
	 * needs parsing first.
	 */
	private String createTime;
	private String pageViews;
	private int commentCnt;
	/**
	 * limitFree and type are ints whose meanings are not fixed in this class, and both read 0 when
	 * unset.
	 */
	private int limitFree;
	private int type;
	private String teacherName;
	private Teacher teacher;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public String getFreePath() {
		return freePath;
	}

	public void setFreePath(String freePath) {
		this.freePath = freePath;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPageViews() {
		return pageViews;
	}

	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}

	public int getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(int commentCnt) {
		this.commentCnt = commentCnt;
	}

	public int getLimitFree() {
		return limitFree;
	}

	public void setLimitFree(int limitFree) {
		this.limitFree = limitFree;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public Teacher getTeacher() {
		return teacher;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	/** The teacher of a video. */
	public static class Teacher implements Serializable {
		/**
		 * Teacher is static, so it can be created on its own without an enclosing VideoInfo.
		 * Unlike User.Teacher, it carries a name and a small avatar, and its userId reads 0 when
		 * unset.
		 */
		private int userId;
		private String name;
		private String avatarSmall;

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAvatarSmall() {
			return avatarSmall;
		}

		public void setAvatarSmall(String avatarSmall) {
			this.avatarSmall = avatarSmall;
		}
	}

}
