/*
 * Holds sign records in a public list with no accessors; the list stays null until a caller
 * assigns it.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class SignHistoryList implements Serializable {
	/**
	 * As a non-static inner class, each SignHistory keeps a reference to an enclosing
	 * SignHistoryList and can only be created through one.
	 */
	public class SignHistory implements Serializable{	
		public String schoolName;
		public String studentName;
		public String teacherName;
		public String studentNumber;
		public int id;
		public int status;
		public int classHour;
		public long createTime;
		
	}	
	public List<SignHistory> signHistory;
}
