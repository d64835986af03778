/*
 * Holds one comment entry as plain data with a getter and setter per field. It is Serializable, so
 * the whole object can be passed on as serialized data.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A teacher's comment (text or voice) on a growth record.
 */
public class ProductionComment implements Serializable {

	/**
	 * Primitive int, so an entry without a teacher id reads as 0, not null.
	 */
	private int teacherId;
	private String tname;
	private String tavatar;
	private String commentText;
	private String voice;
	/**
	 * The length is stored as a String, so it must be parsed before any arithmetic or comparison,
	 * and it is null until set.
	 */
	private String voiceLength;

	public int getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getTavatar() {
		return tavatar;
	}

	public void setTavatar(String tavatar) {
		this.tavatar = tavatar;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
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
