/*
 * Serializable data holder for one gallery. It combines server data (ids, author, text, images,
 * main, intro and comment voice tracks, counters) with device-side data (last-seen time, local
 * image and voice paths, delete status, pager position). It has no logic, so every getter returns
 * exactly what was last set. No serialVersionUID is declared, so the JVM derives one from the
 * class shape. Adding, removing or renaming a field makes previously serialized copies unreadable.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A picture book or audio story (a user's gallery), also kept in the local history and downloads.
 */
public class Gallery implements Serializable {

	private String id;
	/**
	 * An Integer rather than an int, so it can be null and unboxing it then throws
	 * NullPointerException.
	 */
	private Integer userId;
	/**
	 * Held separately from userId; nothing keeps the two consistent.
	 */
	private User user;
	private String name;
	private String tname;
	private String title;
	private String content;
	private String cover;
	private String imageBig;
	private String avatar;
	private String voice;
	/**
	 * voiceLength is a long, while introLength and commentLength are ints, so the lengths need
	 * casts when combined.
	 */
	private long voiceLength;
	private String introVoice;
	private int introLength;
	private String commentVoice;
	private int commentLength;
	/**
	 * Plain long; this class does not define its unit.
	 */
	private long commentTime;
	private int commentatorId;
	private String galleryBase;
	private long createTime;
	/**
	 * A string while the other counters are ints, so it must be parsed before arithmetic.
	 */
	private String pageViews;
	private int pictureCnt;
	/**
	 * Null until set; the getter returns this same list. pictureCnt is a separate value and is not
	 * updated when this list changes.
	 */
	private List<Picture> pictures;
	private int goodCnt;
	private int likeCnt;
	private int commentCnt;
	/**
	 * collection, liked and attention are ints that read 0 when never set; the class gives no
	 * other values a meaning.
	 */
	private int collection;
	private int liked;
	private int attention;
	/**
	 * Kept as a string, unlike createTime, which is a long.
	 */
	private String lastSeeTime;
	/**
	 * nativeImagePath and nativeVoicePath are independent of cover and voice, so a copy can have
	 * one set without the other.
	 */
	private String nativeImagePath;
	private String nativeVoicePath;
	/**
	 * Reads 0 when never set.
	 */
	private int statusDelete;
	/**
	 * Stored only as an int; this class never checks it against the number of pictures.
	 */
	private int pagerPosition;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getImageBig() {
		return imageBig;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public long getVoiceLength() {
		return voiceLength;
	}

	public void setVoiceLength(long voiceLength) {
		this.voiceLength = voiceLength;
	}

	public String getIntroVoice() {
		return introVoice;
	}

	public void setIntroVoice(String introVoice) {
		this.introVoice = introVoice;
	}

	public int getIntroLength() {
		return introLength;
	}

	public void setIntroLength(int introLength) {
		this.introLength = introLength;
	}

	public String getCommentVoice() {
		return commentVoice;
	}

	public void setCommentVoice(String commentVoice) {
		this.commentVoice = commentVoice;
	}

	public int getCommentLength() {
		return commentLength;
	}

	public void setCommentLength(int commentLength) {
		this.commentLength = commentLength;
	}

	public long getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}

	public int getCommentatorId() {
		return commentatorId;
	}

	public void setCommentatorId(int commentatorId) {
		this.commentatorId = commentatorId;
	}

	public String getGalleryBase() {
		return galleryBase;
	}

	public void setGalleryBase(String galleryBase) {
		this.galleryBase = galleryBase;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getPageViews() {
		return pageViews;
	}

	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}

	public int getPictureCnt() {
		return pictureCnt;
	}

	public void setPictureCnt(int pictureCnt) {
		this.pictureCnt = pictureCnt;
	}

	public List<Picture> getPictures() {
		return pictures;
	}

	public void setPictures(List<Picture> pictures) {
		this.pictures = pictures;
	}

	public int getGoodCnt() {
		return goodCnt;
	}

	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}

	public int getLikeCnt() {
		return likeCnt;
	}

	public void setLikeCnt(int likeCnt) {
		this.likeCnt = likeCnt;
	}

	public int getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(int commentCnt) {
		this.commentCnt = commentCnt;
	}

	public int getCollection() {
		return collection;
	}

	public void setCollection(int collection) {
		this.collection = collection;
	}

	public int getLiked() {
		return liked;
	}

	public void setLiked(int liked) {
		this.liked = liked;
	}

	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public String getLastSeeTime() {
		return lastSeeTime;
	}

	public void setLastSeeTime(String lastSeeTime) {
		this.lastSeeTime = lastSeeTime;
	}

	public String getNativeImagePath() {
		return nativeImagePath;
	}

	public void setNativeImagePath(String nativeImagePath) {
		this.nativeImagePath = nativeImagePath;
	}

	public String getNativeVoicePath() {
		return nativeVoicePath;
	}

	public void setNativeVoicePath(String nativeVoicePath) {
		this.nativeVoicePath = nativeVoicePath;
	}

	public int getStatusDelete() {
		return statusDelete;
	}

	public void setStatusDelete(int statusDelete) {
		this.statusDelete = statusDelete;
	}

	public int getPagerPosition() {
		return pagerPosition;
	}

	public void setPagerPosition(int pagerPosition) {
		this.pagerPosition = pagerPosition;
	}

}
