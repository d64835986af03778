/*
 * Holds one rtmp String that starts with a fixed default value and can be replaced through
 * setRtmp.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public class Publish implements Serializable {
	
	private String rtmp = "stream-push.media-host.example";

	public String getRtmp() {
		return rtmp;
	}

	public void setRtmp(String rtmp) {
		this.rtmp = rtmp;
	}

	

}
