/*
 * Pairs a list of art-show records with a separate list of comments.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Art-show records with their comments.
 */
public class ArtShow implements Serializable {

	private List<ArtShowUser> recordList;
	/**
	 * Kept independent of recordList; setting one never touches the other.
	 */
	private List<CommentsInfo> comments;

	public List<ArtShowUser> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ArtShowUser> recordList) {
		this.recordList = recordList;
	}

	public List<CommentsInfo> getComments() {
		return comments;
	}

	public void setComments(List<CommentsInfo> comments) {
		this.comments = comments;
	}

}
