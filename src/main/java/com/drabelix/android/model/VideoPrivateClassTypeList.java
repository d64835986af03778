/*
 * Wraps a list of its own nested ClassType entries, each holding an int id and a name.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Types of private classes.
 */
public class VideoPrivateClassTypeList implements Serializable {

	/**
	 * Written with the outer class name, this is the same type as plain ClassType inside this
	 * class.
	 */
	private List<VideoPrivateClassTypeList.ClassType> list;

	public List<VideoPrivateClassTypeList.ClassType> getList() {
		return list;
	}

	public void setList(List<VideoPrivateClassTypeList.ClassType> list) {
		this.list = list;
	}

	/** A private class type. */
	public static class ClassType implements Serializable {
		/**
		 * The int id reads 0 when unset, so 0 cannot tell an absent id from a real one.
		 */
		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

}
