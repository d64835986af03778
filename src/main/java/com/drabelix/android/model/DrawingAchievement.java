/*
 * Wraps the list of WorksCollectionBean entries for drawing achievements. Each entry holds an id,
 * title, name, image, small avatar, creation time, like count, type code and teacher id. It is
 * plain data with no checks.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The drawing achievements collection.
 */
public class DrawingAchievement implements Serializable {

	/**
	 * Null until set; the getter returns this same list.
	 */
	private List<WorksCollectionBean> worksCollection;

	public List<WorksCollectionBean> getWorksCollection() {
		return worksCollection;
	}

	public void setWorksCollection(List<WorksCollectionBean> worksCollection) {
		this.worksCollection = worksCollection;
	}

	/** One work. */
	public static class WorksCollectionBean implements Serializable {
		/**
		 * WorksCollectionBean is a static nested class and serializes without its wrapper.
		 */
		private int id;
		private String title;
		private String name;
		private String image;
		/**
		 * The field name is spelled svatarSmall; its accessors follow that spelling.
		 */
		private String svatarSmall;
		private long createTime;
		private int goodCnt;
		private int type;
		/**
		 * teacherId, type and goodCnt are ints and read 0 when unset, so 0 cannot be told apart
		 * from "absent".
		 */
		private int teacherId;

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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getSvatarSmall() {
			return svatarSmall;
		}

		public void setSvatarSmall(String svatarSmall) {
			this.svatarSmall = svatarSmall;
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

		public int getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(int teacherId) {
			this.teacherId = teacherId;
		}
	}

}
