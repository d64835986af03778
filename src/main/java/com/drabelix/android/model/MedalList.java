package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Medals.
 */
public class MedalList implements Serializable {

	private List<MedalListBean> medalList;

	public List<MedalListBean> getMedalList() {
		return medalList;
	}

	public void setMedalList(List<MedalListBean> medalList) {
		this.medalList = medalList;
	}

	/** A medal. */
	public static class MedalListBean implements Serializable {
		private int id;
		private String name;
		private String image;
		private int gain;
		private int needIntegral;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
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

		public int getGain() {
			return gain;
		}

		public void setGain(int gain) {
			this.gain = gain;
		}

		public int getNeedIntegral() {
			return needIntegral;
		}

		public void setNeedIntegral(int needIntegral) {
			this.needIntegral = needIntegral;
		}
	}

}
