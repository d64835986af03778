/*
 * Groups a title, a cover String and one Voice object as plain data. The Voice is held by
 * reference, so changes to it after setVoice show through getVoice.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * An audio story being uploaded: cover, title and recorded voice.
 */
public class SingleGallery implements Serializable {

	private String title;
	private String cover;
	private Voice voice;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Voice getVoice() {
		return voice;
	}

	public void setVoice(Voice voice) {
		this.voice = voice;
	}

}
