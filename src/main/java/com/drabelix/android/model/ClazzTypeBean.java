/*
 * Serializable holder for one content string of a class type.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The class (course album) a growth record belongs to.
 */
public class ClazzTypeBean implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
