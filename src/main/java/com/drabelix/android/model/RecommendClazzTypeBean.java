package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A recommended course album in the imagination list.
 */
public class RecommendClazzTypeBean implements Serializable {

	private int typeId;
	private String title;
	private String imageBig;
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

	public SubscriptionBoutique getClazzType() {
		return clazzType;
	}

	public void setClazzType(SubscriptionBoutique clazzType) {
		this.clazzType = clazzType;
	}

}
