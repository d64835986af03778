/*
 * Wraps a replayed Room carrying a title and an hlsPath string; if no room was set getRoom()
 * returns null, so check it before reading the path.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A live replay.
 */
public class LiveBackPlayInfo implements Serializable {

	private Room room;

	public Room getRoom() {
		return room;
	}

	public void setRoom(Room room) {
		this.room = room;
	}

	/** The replayed room. */
	public static class Room implements Serializable {
		private String title;
		private String hlsPath;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getHlsPath() {
			return hlsPath;
		}

		public void setHlsPath(String hlsPath) {
			this.hlsPath = hlsPath;
		}
	}

}
