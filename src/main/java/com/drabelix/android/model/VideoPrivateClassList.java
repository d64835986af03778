/*
 * Wraps one list of ClassList entries under the name list, and the getter returns the stored
 * reference, which is null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Videos of a private class type.
 */
public class VideoPrivateClassList implements Serializable {

	private List<ClassList> list;

	public List<ClassList> getList() {
		return list;
	}

	public void setList(List<ClassList> list) {
		this.list = list;
	}

}
