/*
 * Holds one lesson's fields, from title and cover to price, video length, preview and creation
 * time; nothing is derived or checked, and each getter returns what its setter last stored, or
 * null or zero.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A lesson of the older online courses.
 */
public class Lesson implements Serializable {

	private String id;
	private String title;
	private String content;
	private String cover;
	private String type;
	/**
	 * A double holds binary fractions, so 0.1 is stored only approximately and 0.1 + 0.2 gives
	 * 0.30000000000000004; round before display or comparing.
	 */
	private double price;
	private int videoLength;
	private String videoPreview;
	/**
	 * A long, so values past the int limit of 2147483647 fit; this class fixes no unit.
	 */
	private long createTime;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(int videoLength) {
		this.videoLength = videoLength;
	}

	public String getVideoPreview() {
		return videoPreview;
	}

	public void setVideoPreview(String videoPreview) {
		this.videoPreview = videoPreview;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
