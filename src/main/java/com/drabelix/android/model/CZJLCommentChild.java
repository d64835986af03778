/*
 * A flat record of one reply comment with public fields, including author name, avatar, counts,
 * ids and times.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public class CZJLCommentChild implements Serializable {

	public String avatarSmall;
	public String content;
	public String createTime;
	public int goodCnt;
	public int id;
	public String nikeName;
	public int parentId;
	public int productionsId;
	public int status;
	public String updateTime;
	public int userId;

	 public boolean isTeacher;//否是老师(true表示是)
	
	/**
	 * The text omits isTeacher, so two children differing only in that flag print the same.
	 */
	@Override
	public String toString() {
		return "CZJLCommentChild [avatarSmall=" + avatarSmall + ", content=" + content + ", createTime=" + createTime + ", goodCnt=" + goodCnt + ", id=" + id + ", nikeName=" + nikeName + ", parentId=" + parentId
				+ ", productionsId=" + productionsId + ", status=" + status + ", updateTime=" + updateTime + ", userId=" + userId + "]";
	}

}
