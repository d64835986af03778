/*
 * Holds a list of Pres, each a live preview with its poster's id, name and avatar, text, two image
 * strings, a money value and a preTime; the list is returned as stored and is null if never set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Live previews.
 */
public class LiveFoompreDetail implements Serializable {

	private List<Pres> pres;

	public List<Pres> getPres() {
		return pres;
	}

	public void setPres(List<Pres> pres) {
		this.pres = pres;
	}

	/** A live preview. */
	public static class Pres implements Serializable {
		private String id;
		/**
		 * A String here, while LiverList's userId is an int; converting needs Integer.parseInt,
		 * which throws on non-numeric text.
		 */
		private String userId;
		private String name;
		private String avatar;
		private String title;
		private String content;
		private String imageBig;
		private String imageMid;
		/**
		 * A double, so amounts are held as binary fractions; 19.9 is stored approximately and
		 * should be rounded before display.
		 */
		private double money;
		/**
		 * A long whose unit this class leaves open; 0 when unset.
		 */
		private long preTime;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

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
