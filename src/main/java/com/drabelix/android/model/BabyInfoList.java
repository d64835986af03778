/*
 * Wraps the user's babies, each a BabyBean extended with an offline flag.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.BabyBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's babies.
 */
public class BabyInfoList implements Serializable {

	/**
	 * Null until set; the getter returns this same list.
	 */
	private List<BabyInfoBean> babyList;

	public List<BabyInfoBean> getBabyList() {
		return babyList;
	}

	public void setBabyList(List<BabyInfoBean> babyList) {
		this.babyList = babyList;
	}

	/** A baby, and whether it attends an offline school. */
	public static class BabyInfoBean extends BabyBean {
		/**
		 * Reads 0 when never set; this class gives no meaning to other values.
		 */
		private int offline;

		public int getOffline() {
			return offline;
		}

		public void setOffline(int offline) {
			this.offline = offline;
		}
	}

}
