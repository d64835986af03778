/*
 * Bundles the header fields shown for a production (name, avatar, title, flag), the Production
 * itself, its pictures and two separate comment lists of the same element type. Nothing here fills
 * or checks these lists, so each may be null or empty, and the getters return the stored list
 * itself, not a copy.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A production with its comments, as a teacher reviews it.
 */
public class ReviewDetail implements Serializable {

	private String name;
	private String avatar;
	private String title;
	/**
	 * Primitive boolean read through getFlag rather than isFlag, and false until set.
	 */
	private boolean flag;
	private Production production;
	private List<PictureDetail> pictures;
	private List<CommentsInfo> comments;
	/**
	 * Has the same element type as comments but is stored apart, so setting one list never changes
	 * the other.
	 */
	private List<CommentsInfo> commentList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public Production getProduction() {
		return production;
	}

	public void setProduction(Production production) {
		this.production = production;
	}

	public List<PictureDetail> getPictures() {
		return pictures;
	}

	public void setPictures(List<PictureDetail> pictures) {
		this.pictures = pictures;
	}

	public List<CommentsInfo> getComments() {
		return comments;
	}

	public void setComments(List<CommentsInfo> comments) {
		this.comments = comments;
	}

	public List<CommentsInfo> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentsInfo> commentList) {
		this.commentList = commentList;
	}

}
