/*
 * Serializable comment record. It holds ids, author, text, an optional voice clip with its length,
 * a reply target, a creation time and a local flag. Nothing here checks that text or voice is
 * present.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A text or voice comment on a gallery or lesson.
 */
public class Comment implements Serializable {

	private String id;
	private String galleryId;
	/**
	 * An int that reads 0 when absent, while id and galleryId are strings.
	 */
	private int userId;
	private String content;
	private String voice;
	/**
	 * Stored as text beside the voice value; no unit or format is enforced.
	 */
	private String voiceLength;
	private String replyTo;
	private long createTime;
	/**
	 * Nested User object; it may be null even when userId is set, since the two are set
	 * separately.
	 */
	private User user;
	/**
	 * False unless setLocal(true) is called; nothing else in this class changes it.
	 */
	private boolean local;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGalleryId() {
		return galleryId;
	}

	public void setGalleryId(String galleryId) {
		this.galleryId = galleryId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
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

	public String getReplyTo() {
		return replyTo;
	}

	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

}
