/*
 * Combines a LiveClassRoom, the list of its lessons, the teacher as a User and a notbroadcast int,
 * each stored as given. ClassRoomAllBean adds no members, so every field and method of a lesson
 * comes from the bean class it extends.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.LiveClassRoom;

import java.io.Serializable;
import java.util.List;

/**
 * A live course with its lessons and teacher, as the older screens read it (the teacher as a User).
 */
public class LiveClassRoomInfo implements Serializable {

	private LiveClassRoom classRoom;
	private List<ClassRoomAllBean> classRoomAll;
	private User user;
	/**
	 * An int that defaults to 0, so an unset value reads the same as a 0 that was set.
	 */
	private int notbroadcast;

	public LiveClassRoom getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(LiveClassRoom classRoom) {
		this.classRoom = classRoom;
	}

	public List<ClassRoomAllBean> getClassRoomAll() {
		return classRoomAll;
	}

	public void setClassRoomAll(List<ClassRoomAllBean> classRoomAll) {
		this.classRoomAll = classRoomAll;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public int getNotbroadcast() {
		return notbroadcast;
	}

	public void setNotbroadcast(int notbroadcast) {
		this.notbroadcast = notbroadcast;
	}

	/** A lesson of a live course. */
	public static class ClassRoomAllBean extends com.drabelix.android.bean.LiveClassRoomInfo.ClassRoomAllBean {
	}

}
