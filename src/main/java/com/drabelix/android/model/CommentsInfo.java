/*
 * Serializable top-level comment. It holds sender and recipient ids and names, an avatar, text or
 * voice content, a creation time and a nested list of CommentsTwoInfo replies. All ids are
 * strings.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a video or production, with its replies.
 */
public class CommentsInfo implements Serializable {

	private String id;
	private String videoId;
	/**
	 * fromUserId and toUserId are strings, unlike Comment.userId, which is an int.
	 */
	private String fromUserId;
	private String fromUserName;
	private String toUserId;
	private String toUserName;
	private String avatar;
	private String content;
	private String voice;
	private String voiceLength;
	/**
	 * Plain long; its unit is not defined here.
	 */
	private long createTime;
	/**
	 * Null when no replies were set; the getter returns this same list.
	 */
	private List<CommentsTwoInfo> commentsTwo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public List<CommentsTwoInfo> getCommentsTwo() {
		return commentsTwo;
	}

	public void setCommentsTwo(List<CommentsTwoInfo> commentsTwo) {
		this.commentsTwo = commentsTwo;
	}

}
