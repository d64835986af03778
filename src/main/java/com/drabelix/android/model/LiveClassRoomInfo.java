package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A live course with its lessons and teacher.
 */
public class LiveClassRoomInfo implements Serializable {

	private LiveClassRoom classRoom;
	private List<ClassRoomAllBean> classRoomAll;
	private User user;
	private int notbroadcast;

	public LiveClassRoom getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(LiveClassRoom classRoom) {
		this.classRoom = classRoom;
	}

	public List<ClassRoomAllBean> getClassRoomAll() {
		return classRoomAll;
	}

	public void setClassRoomAll(List<ClassRoomAllBean> classRoomAll) {
		this.classRoomAll = classRoomAll;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public int getNotbroadcast() {
		return notbroadcast;
	}

	public void setNotbroadcast(int notbroadcast) {
		this.notbroadcast = notbroadcast;
	}

	/** A lesson of a live course. */
	public static class ClassRoomAllBean implements Serializable {
		private int id;
		private String titles;
		private String content;
		private String key;
		private String baseUrl;
		private long preTime;
		private long playTime;
		private int status;
		private int limitFree;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitles() {
			return titles;
		}

		public void setTitles(String titles) {
			this.titles = titles;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getBaseUrl() {
			return baseUrl;
		}

		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}

		public long getPreTime() {
			return preTime;
		}

		public void setPreTime(long preTime) {
			this.preTime = preTime;
		}

		public long getPlayTime() {
			return playTime;
		}

		public void setPlayTime(long playTime) {
			this.playTime = playTime;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getLimitFree() {
			return limitFree;
		}

		public void setLimitFree(int limitFree) {
			this.limitFree = limitFree;
		}
	}

}
