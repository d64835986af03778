/*
 * Describes one entry of the live lists, room, preview or replay alike, with ids, owner names and
 * avatar, text, images, money, three counters, a status and a type. Each setter stores its value
 * unchanged, and nothing marks which fields apply to which case.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A live room, preview or replay in the live lists.
 */
public class LiverList implements Serializable {

	/**
	 * id, key and uniqueId are three separate strings; none is derived from another, so changing
	 * one never updates the rest.
	 */
	private String id;
	private String key;
	private String uniqueId;
	private int userId;
	private String username;
	private String name;
	private String avatarSmall;
	private String title;
	private String content;
	private String imageBig;
	private String imageMid;
	/**
	 * An int, so it holds no fraction, unlike the double money of LiveRoompreMy.RoompreMy.
	 */
	private int money;
	/**
	 * fanCnt, nownum and pageViews are numbers kept as Strings; parse before computing, e.g.
	 * Integer.parseInt("120") gives 120, and an empty string throws NumberFormatException.
	 */
	private String fanCnt;
	private String nownum;
	private String pageViews;
	/**
	 * status and type are plain ints with no allowed set of values here; any int, negatives
	 * included, is stored.
	 */
	private int status;
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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

	public String getImageBig() {
		return imageBig;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public String getImageMid() {
		return imageMid;
	}

	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getFanCnt() {
		return fanCnt;
	}

	public void setFanCnt(String fanCnt) {
		this.fanCnt = fanCnt;
	}

	public String getNownum() {
		return nownum;
	}

	public void setNownum(String nownum) {
		this.nownum = nownum;
	}

	public String getPageViews() {
		return pageViews;
	}

	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
