/*
 * Holds a topic's id, content text, icon String and an int hot value as plain data.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A gallery topic (category).
 */
public class Topic implements Serializable {

	private String id;
	private String content;
	private String icon;
	/**
	 * Primitive int, so an entry without it reads as 0, and nothing here ranks topics by it.
	 */
	private int hot;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

}
