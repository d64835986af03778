/*
 * Wraps the list of Age groups, each an id with a description.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The age groups growth records are filtered by.
 */
public class Ages implements Serializable {

	private List<Age> ageList;

	public List<Age> getAgeList() {
		return ageList;
	}

	public void setAgeList(List<Age> ageList) {
		this.ageList = ageList;
	}

	/** An age group. */
	public class Age implements Serializable {
		/**
		 * Age is an inner, non-static class. Each instance keeps a hidden reference to its Ages,
		 * and serializing it writes that Ages too. Outside code creates one as ages.new Age().
		 */
		private int id;
		private String ageDesc;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getAgeDesc() {
			return ageDesc;
		}

		public void setAgeDesc(String ageDesc) {
			this.ageDesc = ageDesc;
		}
	}

}
