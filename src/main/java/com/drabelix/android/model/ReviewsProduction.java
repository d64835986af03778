/*
 * Carries one list row as plain fields with getters and setters, keeping an avatar and a
 * user_avatar side by side as separate Strings.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A teacher's production in the reviews list.
 */
public class ReviewsProduction implements Serializable {

	private String id;
	private String name;
	private String title;
	private String avatar;
	private String user_avatar;
	/**
	 * The counts are Strings, so they display as given but must be parsed before any comparison or
	 * sum, and they are null when absent.
	 */
	private String commentCnt;
	private String likeCnt;
	/**
	 * Primitive long, so a missing value reads as 0, and its unit is not fixed by this class.
	 */
	private long createTime;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}

	public String getLikeCnt() {
		return likeCnt;
	}

	public void setLikeCnt(String likeCnt) {
		this.likeCnt = likeCnt;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
