/*
 * Holds one user's profile as plain data: identity, three avatar sizes, counters, contact fields
 * and a session id, plus a nested Teacher type. Most counters are primitive ints that read 0 when
 * unset. The id and gender are wrapper types that can be null, so callers must check them before
 * unboxing. Teacher is an inner, non-static class, so each Teacher is created through an existing
 * User instance, as in user.new Teacher().
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A user of the older generation.
 */
public class User implements Serializable {

	/**
	 * An Integer, not an int, so an unset id is null. Unboxing it, for example in an == comparison
	 * with an int, throws NullPointerException.
	 */
	private Integer id;
	private String name;
	private String nickName;
	private String avatarSmall;
	private String avatarMid;
	private String avatarBig;
	private String homeCover;
	private String introduction;
	private String number;
	private String sessionId;
	/**
	 * The accessors are getIsTeacher and setIsTeacher, not isTeacher(), and the primitive reads
	 * false when unset.
	 */
	private boolean isTeacher;
	private int fanCnt;
	private int friendCnt;
	private int galleryCnt;
	private int integralTotal;
	/**
	 * These are three separate message counters, each 0 until set, and no total of them is kept
	 * here.
	 */
	private int activityMessage;
	private int commentMessage;
	private int systemMessage;
	/**
	 * Primitive long, so a missing birthday reads as 0, and its unit is not fixed by this class.
	 */
	private long birthday;
	/**
	 * The Boolean wrapper has three states: true, false, or null when unset. getGender returns it
	 * as is, so using it directly in an if throws NullPointerException when it is null.
	 */
	private Boolean gender;
	private String qq;
	private String weixin;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatarSmall() {
		return avatarSmall;
	}

	public void setAvatarSmall(String avatarSmall) {
		this.avatarSmall = avatarSmall;
	}

	public String getAvatarMid() {
		return avatarMid;
	}

	public void setAvatarMid(String avatarMid) {
		this.avatarMid = avatarMid;
	}

	public String getAvatarBig() {
		return avatarBig;
	}

	public void setAvatarBig(String avatarBig) {
		this.avatarBig = avatarBig;
	}

	public String getHomeCover() {
		return homeCover;
	}

	public void setHomeCover(String homeCover) {
		this.homeCover = homeCover;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public boolean getIsTeacher() {
		return isTeacher;
	}

	public void setIsTeacher(boolean isTeacher) {
		this.isTeacher = isTeacher;
	}

	public int getFanCnt() {
		return fanCnt;
	}

	public void setFanCnt(int fanCnt) {
		this.fanCnt = fanCnt;
	}

	public int getFriendCnt() {
		return friendCnt;
	}

	public void setFriendCnt(int friendCnt) {
		this.friendCnt = friendCnt;
	}

	public int getGalleryCnt() {
		return galleryCnt;
	}

	public void setGalleryCnt(int galleryCnt) {
		this.galleryCnt = galleryCnt;
	}

	public int getIntegralTotal() {
		return integralTotal;
	}

	public void setIntegralTotal(int integralTotal) {
		this.integralTotal = integralTotal;
	}

	public int getActivityMessage() {
		return activityMessage;
	}

	public void setActivityMessage(int activityMessage) {
		this.activityMessage = activityMessage;
	}

	public int getCommentMessage() {
		return commentMessage;
	}

	public void setCommentMessage(int commentMessage) {
		this.commentMessage = commentMessage;
	}

	public int getSystemMessage() {
		return systemMessage;
	}

	public void setSystemMessage(int systemMessage) {
		this.systemMessage = systemMessage;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public Boolean getGender() {
		return gender;
	}

	public void setGender(Boolean gender) {
		this.gender = gender;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	/** The teacher record of a user. */
	public class Teacher implements Serializable {
		/**
		 * These ints are 0 until set, and userId is kept apart from the outer User's id, with
		 * nothing here keeping the two in step.
		 */
		private int id;
		private int userId;
		private int status;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

}
