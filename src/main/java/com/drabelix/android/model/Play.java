/*
 * Holds two play host strings, http and rtmp, stored and returned as given and null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Play host names of a live stream.
 */
public class Play implements Serializable {

	private String http;
	private String rtmp;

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

}
