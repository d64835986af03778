/*
 * Serializable holder for one banner icon string.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * An event shown in the discover banner.
 */
public class Activity implements Serializable {

	private String icon;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
