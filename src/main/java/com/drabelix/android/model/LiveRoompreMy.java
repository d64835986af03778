/*
 * Holds the user's own previews or replays as a list of RoompreMy, each with an id and uniqueId, a
 * name, title and content, two image strings, a money value and a preTime. The outer getter hands
 * back the stored list itself, so sorting or filtering it in place changes what this object holds.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's own live previews or replays.
 */
public class LiveRoompreMy implements Serializable {

	private List<RoompreMy> list;

	public List<RoompreMy> getList() {
		return list;
	}

	public void setList(List<RoompreMy> list) {
		this.list = list;
	}

	/** A preview or replay. */
	public static class RoompreMy implements Serializable {
		private String id;
		/**
		 * Stored beside id with no link between them; setting one leaves the other as it was.
		 */
		private String uniqueId;
		private String name;
		private String title;
		private String content;
		private String imageBig;
		private String imageMid;
		/**
		 * A double, so 0.1 + 0.2 sums to 0.30000000000000004; round before showing a total.
		 */
		private double money;
		private long preTime;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUniqueId() {
			return uniqueId;
		}

		public void setUniqueId(String uniqueId) {
			this.uniqueId = uniqueId;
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

		public double getMoney() {
			return money;
		}

		public void setMoney(double money) {
			this.money = money;
		}

		public long getPreTime() {
			return preTime;
		}

		public void setPreTime(long preTime) {
			this.preTime = preTime;
		}
	}

}
