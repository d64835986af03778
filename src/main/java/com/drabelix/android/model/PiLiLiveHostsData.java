/*
 * Groups four related sub-objects, live, playback, publish and play, into one serializable holder
 * with plain accessors; any of them may be null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public class PiLiLiveHostsData implements Serializable {

	private Live live;
	private Playback playback;
	private Publish publish;
	private Play play;

	public Publish getPublish() {
		return publish;
	}

	public void setPublish(Publish publish) {
		this.publish = publish;
	}

	public Live getLive() {
		return live;
	}

	public void setLive(Live live) {
		this.live = live;
	}

	public Playback getPlayback() {
		return playback;
	}

	public void setPlayback(Playback playback) {
		this.playback = playback;
	}

	public Play getPlay() {
		return play;
	}

	public void setPlay(Play play) {
		this.play = play;
	}

}
