package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The answer to closing a live room.
 */
public class LiveClose implements Serializable {

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
