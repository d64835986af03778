/*
 * Holds one int page position, 0 until set; the setter takes any int, negatives included.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The page shown of a gallery in a list.
 */
public class PicturePosition implements Serializable {

	private int positon;

	public int getPositon() {
		return positon;
	}

	public void setPositon(int positon) {
		this.positon = positon;
	}

}
