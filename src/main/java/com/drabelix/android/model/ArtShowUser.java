/*
 * Serializable holder for one art-show post. It carries the poster's avatar and name, a title, up
 * to four pictures, a creation time and several counters. There is no logic here; every value is
 * whatever was last set, or null/0 when never set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One art-show record: a user's pictures with counts.
 */
public class ArtShowUser implements Serializable {

	private String id;
	private String avatar;
	private String userName;
	private String title;
	/**
	 * The four picture slots are fixed. Unused ones stay null, so readers must check each slot
	 * before loading it.
	 */
	private String picture1;
	private String picture2;
	private String picture3;
	private String picture4;
	/**
	 * Plain long; this class does not define its unit.
	 */
	private long createTime;
	/**
	 * commentCnt, pageViews, shareCnt and liked are strings, while goodCnt is an int. Only goodCnt
	 * can be incremented directly; the others need parsing and may be null.
	 */
	private String commentCnt;
	/**
	 * Defaults to 0 when absent.
	 */
	private int goodCnt;
	private String pageViews;
	private String shareCnt;
	private String liked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getPicture2() {
		return picture2;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public String getPicture3() {
		return picture3;
	}

	public void setPicture3(String picture3) {
		this.picture3 = picture3;
	}

	public String getPicture4() {
		return picture4;
	}

	public void setPicture4(String picture4) {
		this.picture4 = picture4;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}

	public int getGoodCnt() {
		return goodCnt;
	}

	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}

	public String getPageViews() {
		return pageViews;
	}

	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}

	public String getShareCnt() {
		return shareCnt;
	}

	public void setShareCnt(String shareCnt) {
		this.shareCnt = shareCnt;
	}

	public String getLiked() {
		return liked;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}

}
