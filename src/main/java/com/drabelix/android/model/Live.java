/*
 * Holds a live room's stream host strings (hdl, hls, http, rtmp, snapshot) and, for the live list
 * answer, a marker plus two LiverList lists. The fields of both roles sit side by side with
 * nothing tying them together, and any not set stay null.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stream host names of a live room; also the live list answer (liverList, room, marker).
 */
public class Live implements Serializable {

	private String hdl;
	private String hls;
	private String http;
	private String rtmp;
	private String snapshot;
	/**
	 * Kept as an opaque string; nothing here parses or compares it.
	 */
	private String marker;
	/**
	 * liverList and room are separate lists of the same element type; setting one never touches
	 * the other.
	 */
	private List<LiverList> liverList;
	private List<LiverList> room;

	public String getHdl() {
		return hdl;
	}

	public void setHdl(String hdl) {
		this.hdl = hdl;
	}

	public String getHls() {
		return hls;
	}

	public void setHls(String hls) {
		this.hls = hls;
	}

	public String getHttp() {
		return http;
	}

	public void setHttp(String http) {
		this.http = http;
	}

	public String getRtmp() {
		return rtmp;
	}

	public void setRtmp(String rtmp) {
		this.rtmp = rtmp;
	}

	public String getSnapshot() {
		return snapshot;
	}

	public void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}

	public String getMarker() {
		return marker;
	}

	public void setMarker(String marker) {
		this.marker = marker;
	}

	public List<LiverList> getLiverList() {
		return liverList;
	}

	public void setLiverList(List<LiverList> liverList) {
		this.liverList = liverList;
	}

	public List<LiverList> getRoom() {
		return room;
	}

	public void setRoom(List<LiverList> room) {
		this.room = room;
	}

}
