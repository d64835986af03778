/*
 * Has no fields of its own; it only scopes FreeClazzBean, which pairs an album's type id, title
 * and image with an isbuy flag and a SubscriptionBoutique.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The older home page: recommended free videos.
 */
public class HomePageMode implements Serializable {

	/** A recommended video of an album. */
	public static class FreeClazzBean implements Serializable {
		private int typeId;
		private String title;
		private String imageBig;
		/**
		 * An int, so a value never set reads as 0, the same as a 0 that was set.
		 */
		private int isbuy;
		/**
		 * Serializing the bean writes this object too, so SubscriptionBoutique must be
		 * Serializable.
		 */
		private SubscriptionBoutique clazzType;

		public int getTypeId() {
			return typeId;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImageBig() {
			return imageBig;
		}

		public void setImageBig(String imageBig) {
			this.imageBig = imageBig;
		}

		public int getIsbuy() {
			return isbuy;
		}

		public void setIsbuy(int isbuy) {
			this.isbuy = isbuy;
		}

		public SubscriptionBoutique getClazzType() {
			return clazzType;
		}

		public void setClazzType(SubscriptionBoutique clazzType) {
			this.clazzType = clazzType;
		}
	}

}
