package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One live preview.
 */
public class LiveRoompreGetOne implements Serializable {

	private Roompre roompre;

	public Roompre getRoompre() {
		return roompre;
	}

	public void setRoompre(Roompre roompre) {
		this.roompre = roompre;
	}

	/** The preview. */
	public static class Roompre implements Serializable {
		private String title;
		private String content;
		private String imageMid;
		private long preTime;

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

		public String getImageMid() {
			return imageMid;
		}

		public void setImageMid(String imageMid) {
			this.imageMid = imageMid;
		}

		public long getPreTime() {
			return preTime;
		}

		public void setPreTime(long preTime) {
			this.preTime = preTime;
		}
	}

}
