/*
 * A flat record of one ranking entry: the ranked gallery's id, title, cover and page views, plus
 * its owner's id, name, avatar and fan count.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public class GalleryRank implements Serializable {

	/**
	 * Every value except ruserId is held as a string, so numeric-looking ones such as rank, page
	 * views and fan count must be parsed before arithmetic or ordering; compared as strings, "10"
	 * sorts before "9".
	 */
	private String attention;
	private String collection;
	private String rank;
	private String rgalleryCover;
	private String rgalleryId;
	private String rgalleryPageViews;
	private String rgalleryTitle;
	private String ruserAvatarSmall;
	private String ruserFanCnt;
	/**
	 * The only numeric field, so it can be compared or used as a key without parsing.
	 */
	private int ruserId;
	private String ruserNickName;

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getRgalleryCover() {
		return rgalleryCover;
	}

	public void setRgalleryCover(String rgalleryCover) {
		this.rgalleryCover = rgalleryCover;
	}

	public String getRgalleryId() {
		return rgalleryId;
	}

	public void setRgalleryId(String rgalleryId) {
		this.rgalleryId = rgalleryId;
	}

	public String getRgalleryPageViews() {
		return rgalleryPageViews;
	}

	public void setRgalleryPageViews(String rgalleryPageViews) {
		this.rgalleryPageViews = rgalleryPageViews;
	}

	public String getRgalleryTitle() {
		return rgalleryTitle;
	}

	public void setRgalleryTitle(String rgalleryTitle) {
		this.rgalleryTitle = rgalleryTitle;
	}

	public String getRuserAvatarSmall() {
		return ruserAvatarSmall;
	}

	public void setRuserAvatarSmall(String ruserAvatarSmall) {
		this.ruserAvatarSmall = ruserAvatarSmall;
	}

	public String getRuserFanCnt() {
		return ruserFanCnt;
	}

	public void setRuserFanCnt(String ruserFanCnt) {
		this.ruserFanCnt = ruserFanCnt;
	}

	public int getRuserId() {
		return ruserId;
	}

	public void setRuserId(int ruserId) {
		this.ruserId = ruserId;
	}

	public String getRuserNickName() {
		return ruserNickName;
	}

	public void setRuserNickName(String ruserNickName) {
		this.ruserNickName = ruserNickName;
	}
}
