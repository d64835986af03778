/*
 * Serializable holder for one QR code string.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The consulting QR code of a live course.
 */
public class ConsultCourse implements Serializable {

	private String qrcode;

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

}
