/*
 * Holds one customer production entry through public fields only, with no accessors, so callers
 * read and write each value directly.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class ProductionListCustomer implements Serializable {

	public String id;
	public String title;
	public int userId;
	public String studentId;
	public String babyName;
	public String babyAvater;
	public String ageId;
	public String avatar;
	public String nickName;
	public String image;
	public String imageMid;
	public String imageBig;
	public String imageLarge;
	public long createTime;
	public String status;
	public String name;
	/**
	 * commentCnt and goodCnt are kept as Strings while likeNum is an int, so numeric use of the
	 * two String counts needs parsing first.
	 */
	public String commentCnt;
	public String goodCnt;
	public String goodUserList;
	public String isgood;
	public String student;
	public String attention;
	public int isLike;
	public String commentText;
	public int likeNum;
	public double ratio;
	public List<ProductionListCustomerComment> ProductionCommentList;//首页的作品批阅评论
	public List<ProductionListCustomerComment> commentList;// 版头的作品评论
	public String privilege;
	

}
