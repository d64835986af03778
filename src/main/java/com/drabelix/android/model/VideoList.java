/*
 * Wraps one list of VideoInfo entries as a Serializable object, and the getter returns the stored
 * list, which is null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos.
 */
public class VideoList implements Serializable {

	private List<VideoInfo> videoList;

	public List<VideoInfo> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<VideoInfo> videoList) {
		this.videoList = videoList;
	}

}
