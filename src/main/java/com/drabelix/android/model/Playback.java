/*
 * Holds two playback host strings, hls and http, each stored and returned unchanged and null until
 * set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Playback host names of a live stream.
 */
public class Playback implements Serializable {

	private String hls;
	private String http;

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

}
