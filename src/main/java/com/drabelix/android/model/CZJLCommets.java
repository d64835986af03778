/*
 * Pairs a comment total with the list of top-level comments; the count is stored separately and
 * need not match the list size.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class CZJLCommets implements Serializable {

	private int commentCnt;
	private List<CZJLCommentParent> commentList;

	public int getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(int commentCnt) {
		this.commentCnt = commentCnt;
	}

	public List<CZJLCommentParent> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CZJLCommentParent> commentList) {
		this.commentList = commentList;
	}

	/**
	 * Prints every parent comment in full, which in turn prints their child lists.
	 */
	@Override
	public String toString() {
		return "CZJLCommets [commentCnt=" + commentCnt + ", commentList=" + commentList + "]";
	}

}
