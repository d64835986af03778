/*
 * Wraps the list of works uploaded under a video course. Each ClientListBean holds an id, a title
 * and an image with its ratio. It also holds the comment text, creation time, comment and like
 * counts, and the uploader's avatar and name.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Works uploaded for a video course (its comments).
 */
public class CommentVideoCourse implements Serializable {

	/**
	 * Null until set; the getter returns this same list, so callers see and cause changes
	 * directly.
	 */
	private List<ClientListBean> clientList;

	public List<ClientListBean> getClientList() {
		return clientList;
	}

	public void setClientList(List<ClientListBean> clientList) {
		this.clientList = clientList;
	}

	/** One uploaded work. */
	public static class ClientListBean implements Serializable {
		/**
		 * ClientListBean is a static nested class; instances need no enclosing CommentVideoCourse.
		 */
		private int id;
		private String title;
		private String image;
		/**
		 * A float that reads 0 when absent. Float division by 0 yields Infinity or NaN instead of
		 * throwing, so layout code using it must test for 0.
		 */
		private float ratio;
		private String commentText;
		private long createTime;
		/**
		 * The counts are ints here, so they can be incremented directly and read 0 when missing.
		 */
		private int commentCnt;
		private int likeNum;
		private String userAvatar;
		/**
		 * The field name is spelled userNikeName; its getter and setter follow that spelling.
		 */
		private String userNikeName;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public float getRatio() {
			return ratio;
		}

		public void setRatio(float ratio) {
			this.ratio = ratio;
		}

		public String getCommentText() {
			return commentText;
		}

		public void setCommentText(String commentText) {
			this.commentText = commentText;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public int getCommentCnt() {
			return commentCnt;
		}

		public void setCommentCnt(int commentCnt) {
			this.commentCnt = commentCnt;
		}

		public int getLikeNum() {
			return likeNum;
		}

		public void setLikeNum(int likeNum) {
			this.likeNum = likeNum;
		}

		public String getUserAvatar() {
			return userAvatar;
		}

		public void setUserAvatar(String userAvatar) {
			this.userAvatar = userAvatar;
		}

		public String getUserNikeName() {
			return userNikeName;
		}

		public void setUserNikeName(String userNikeName) {
			this.userNikeName = userNikeName;
		}
	}

}
