/*
 * Holds a streaming room's roomid, title, biaoti, image, cangoon and a PiLiLiveHostsData of stream
 * hosts, all stored as given. Serializing it writes the hosts object too, so PiLiLiveHostsData
 * must be Serializable.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A live room as opened for streaming, with its stream hosts.
 */
public class PiLiLive implements Serializable {

	private String roomid;
	/**
	 * title and biaoti are separate fields; nothing here keeps them equal or derives one from the
	 * other.
	 */
	private String title;
	private String biaoti;
	private String imageMid;
	private String cangoon;
	private PiLiLiveHostsData hosts;

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBiaoti() {
		return biaoti;
	}

	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}

	public String getImageMid() {
		return imageMid;
	}

	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}

	public String getCangoon() {
		return cangoon;
	}

	public void setCangoon(String cangoon) {
		this.cangoon = cangoon;
	}

	public PiLiLiveHostsData getHosts() {
		return hosts;
	}

	public void setHosts(PiLiLiveHostsData hosts) {
		this.hosts = hosts;
	}

}
