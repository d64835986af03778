/*
 * Holds one page's two image strings, a voice string and its int length, each stored as given.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The picture and voice of one gallery page.
 */
public class PictureDetail implements Serializable {

	private String imageBig;
	private String imageMid;
	private String voice;
	/**
	 * Defaults to 0, so an unset length and a length of 0 look the same; this class fixes no unit.
	 */
	private int voiceLength;

	public String getImageBig() {
		return imageBig;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public String getImageMid() {
		return imageMid;
	}

	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public int getVoiceLength() {
		return voiceLength;
	}

	public void setVoiceLength(int voiceLength) {
		this.voiceLength = voiceLength;
	}

}
