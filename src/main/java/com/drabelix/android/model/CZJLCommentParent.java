/*
 * A top-level comment record that also carries two lists of child replies, a child count and an
 * optional parent comment of its own type.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class CZJLCommentParent implements Serializable {

	public int chirldCount;
	public List<CZJLCommentChild> chrildList;
	public List<CZJLCommentChild> commentList;
	public String content;
	public String createTime;
	public int goodCnt;
	public int id;
	public int isGood;
	public String nikeName;
	public int parentId;
	public int productionsId;
	public int status;
	public String updateTime;
	public int userId;
	/**
	 * Same type as the enclosing class, so comments can nest; it stays null unless filled in.
	 */
	public CZJLCommentParent parentComment;
	public String avatarSmall;
	public boolean isTeacher;//否是老师(true表示是)

	/**
	 * The lists print through each child's own toString; parentComment and isTeacher are left out,
	 * so nesting never recurses through parentComment here.
	 */
	@Override
	public String toString() {
		return "CZJLCommentParent [chirldCount=" + chirldCount + ", chrildList=" + chrildList + ", commentList=" + commentList + ", content=" + content + ", createTime=" + createTime + ", goodCnt=" + goodCnt
				+ ", id=" + id + ", isGood=" + isGood + ", nikeName=" + nikeName + ", parentId=" + parentId + ", productionsId=" + productionsId + ", status=" + status + ", updateTime=" + updateTime + ", userId="
				+ userId + ", avatarSmall=" + avatarSmall + "]";
	}

}
