/*
 * Holds one student's record as plain fields with getters and setters. The identifiers mix types:
 * id and schoolId are Strings, while teacherId is an int.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A student of a school.
 */
public class Student implements Serializable {

	private String id;
	private String name;
	private String nickName;
	private String number;
	private String imageUrl;
	/**
	 * The sortKey is stored as given, and nothing here computes it from the name or orders
	 * students by it.
	 */
	private String sortKey;
	private String schoolId;
	private int teacherId;
	/**
	 * The int fields read as 0 when unset, so 0 cannot tell a missing status or class hour from a
	 * real zero.
	 */
	private int status;
	private int classHour;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getClassHour() {
		return classHour;
	}

	public void setClassHour(int classHour) {
		this.classHour = classHour;
	}

}
