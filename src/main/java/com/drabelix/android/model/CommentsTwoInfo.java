/*
 * Serializable reply record carrying only sender and recipient names plus text or voice content,
 * with no ids or timestamp.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A reply under a video comment.
 */
public class CommentsTwoInfo implements Serializable {

	private String fromUserName;
	private String toUserName;
	private String content;
	private String voice;
	/**
	 * A string, so a length must be parsed before use.
	 */
	private String voiceLength;

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public String getVoiceLength() {
		return voiceLength;
	}

	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}

}
