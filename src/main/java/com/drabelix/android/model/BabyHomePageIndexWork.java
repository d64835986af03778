/*
 * Wraps the list of WorksBean entries shown on a baby's home page. Each entry holds an id, title,
 * image, creation time, like count and type code.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The works on a baby's home page.
 */
public class BabyHomePageIndexWork implements Serializable {

	/**
	 * Null until set; the getter returns this same list rather than a copy.
	 */
	private List<WorksBean> works;

	public List<WorksBean> getWorks() {
		return works;
	}

	public void setWorks(List<WorksBean> works) {
		this.works = works;
	}

	/** One work of the baby. */
	public static class WorksBean implements Serializable {
		/**
		 * WorksBean is a static nested class, so it can be created and serialized without an
		 * enclosing BabyHomePageIndexWork.
		 */
		private String id;
		private String title;
		private String image;
		/**
		 * Plain long whose unit is not defined here.
		 */
		private long createTime;
		/**
		 * goodCnt and type are ints and read 0 when never set.
		 */
		private int goodCnt;
		private int type;

		public String getId() {
			return id;
		}

		public void setId(String id) {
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

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

}
