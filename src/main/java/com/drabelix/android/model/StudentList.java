/*
 * Wraps the list of Student entries in one Serializable object. getStudentList returns the stored
 * list itself, which may be null.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The students of a school.
 */
public class StudentList implements Serializable {

	private List<Student> studentList;

	public List<Student> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<Student> studentList) {
		this.studentList = studentList;
	}

}
