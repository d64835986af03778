/*
 * Describes the live room being watched: its id, two user ids, the anchor's name, avatar and
 * introduction, a viewer count and a follow state, all kept as set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A live room being watched: the anchor, the count and the follow state.
 */
public class LivePlayInfo implements Serializable {

	private String id;
	/**
	 * userid is an int while liverUserId is a String; they are separate fields and nothing here
	 * keeps them in step.
	 */
	private int userid;
	private String liverUserId;
	private String name;
	private String avatar_small;
	private String introduction;
	/**
	 * Kept as a String, so incrementing it means parsing it first; Integer.parseInt("12") gives
	 * 12, while an empty or null string throws.
	 */
	private String count;
	private String attention;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getLiverUserId() {
		return liverUserId;
	}

	public void setLiverUserId(String liverUserId) {
		this.liverUserId = liverUserId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar_small() {
		return avatar_small;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

}
