/*
 * Holds the ticker's list of live previews, each reduced to an id and a title. The setter keeps
 * the caller's list, and an unset list is null, so callers check before iterating.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * All live previews (the ticker).
 */
public class LiveRoomPres implements Serializable {

	private List<LiveRoomPre> roomPres;

	public List<LiveRoomPre> getRoomPres() {
		return roomPres;
	}

	public void setRoomPres(List<LiveRoomPre> roomPres) {
		this.roomPres = roomPres;
	}

	/** A live preview. */
	public static class LiveRoomPre implements Serializable {
		private String id;
		private String title;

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
	}

}
