package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Art theory articles.
 */
public class ArtisticTheoryList implements Serializable {

	private List<ArtisticTheory> informationlist;

	public List<ArtisticTheory> getInformationlist() {
		return informationlist;
	}

	public void setInformationlist(List<ArtisticTheory> informationlist) {
		this.informationlist = informationlist;
	}

	/** An art theory article. */
	public class ArtisticTheory implements Serializable {
		private int id;
		private String title;
		private String desc;
		private String imageBig;
		private long createTime;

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

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getImageBig() {
			return imageBig;
		}

		public void setImageBig(String imageBig) {
			this.imageBig = imageBig;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
	}

}
