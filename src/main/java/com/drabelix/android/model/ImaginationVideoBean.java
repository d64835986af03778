package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A short video of the imagination list, with where its playback stopped.
 */
public class ImaginationVideoBean implements Serializable {

	private int id;
	private String title;
	private String image;
	private String fullPath;
	private int pageViews;
	private int likeNum;
	private int fabulous;
	private long currentPosition;
	private boolean playCompletion;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public int getPageViews() {
		return pageViews;
	}

	public void setPageViews(int pageViews) {
		this.pageViews = pageViews;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public int getFabulous() {
		return fabulous;
	}

	public void setFabulous(int fabulous) {
		this.fabulous = fabulous;
	}

	public long getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(long currentPosition) {
		this.currentPosition = currentPosition;
	}

	public boolean getPlayCompletion() {
		return playCompletion;
	}

	public void setPlayCompletion(boolean playCompletion) {
		this.playCompletion = playCompletion;
	}

}
