/*
 * Holds the bound baby's details and the user's email as plain data, all as Strings except the
 * birthday.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The user's bound baby and contact details.
 */
public class UserAndBaby implements Serializable {

	/**
	 * Primitive long, so an unset birthday reads as 0. Any age shown must be worked out by the
	 * caller from this raw value.
	 */
	private long babyBirthday;
	private String babyNickName;
	private String babySchoolName;
	private String babyTeacherName;
	private String email;

	public long getBabyBirthday() {
		return babyBirthday;
	}

	public void setBabyBirthday(long babyBirthday) {
		this.babyBirthday = babyBirthday;
	}

	public String getBabyNickName() {
		return babyNickName;
	}

	public void setBabyNickName(String babyNickName) {
		this.babyNickName = babyNickName;
	}

	public String getBabySchoolName() {
		return babySchoolName;
	}

	public void setBabySchoolName(String babySchoolName) {
		this.babySchoolName = babySchoolName;
	}

	public String getBabyTeacherName() {
		return babyTeacherName;
	}

	public void setBabyTeacherName(String babyTeacherName) {
		this.babyTeacherName = babyTeacherName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
