/*
 * Describes one teacher-made growth-record work: ids, name, three image strings, a ratio, creation
 * time, a goodCnt count and isgood flag, the Student and the teacher comments, all held as set
 * with nothing derived.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A growth-record work (teacher-made) with its teacher comments.
 */
public class Production implements Serializable {

	private String id;
	/**
	 * user_id (int) and userId (String) are independent; setting one leaves the other unchanged,
	 * so read whichever was filled.
	 */
	private int user_id;
	private String userId;
	private String name;
	private String imageBig;
	private String imageMid;
	private String imageLarge;
	/**
	 * Zero when unset, and float division by zero gives Infinity or NaN rather than throwing, so
	 * check it before sizing an image with it.
	 */
	private float ratio;
	private long createTime;
	/**
	 * goodCnt and isgood are separate; setting isgood leaves goodCnt as it was, so code changing
	 * one must change the other itself.
	 */
	private int goodCnt;
	private int isgood;
	private Student student;
	/**
	 * Serializing this object also needs a serializable list, Serializable comments and a
	 * Serializable Student.
	 */
	private List<ProductionComment> productionCommentList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageBig() {
		return imageBig;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public String getImageMid() {
		return imageMid;
	}

	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}

	public String getImageLarge() {
		return imageLarge;
	}

	public void setImageLarge(String imageLarge) {
		this.imageLarge = imageLarge;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getGoodCnt() {
		return goodCnt;
	}

	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}

	public int getIsgood() {
		return isgood;
	}

	public void setIsgood(int isgood) {
		this.isgood = isgood;
	}

	public Student getStudent() {
		return student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	public List<ProductionComment> getProductionCommentList() {
		return productionCommentList;
	}

	public void setProductionCommentList(List<ProductionComment> productionCommentList) {
		this.productionCommentList = productionCommentList;
	}

}
