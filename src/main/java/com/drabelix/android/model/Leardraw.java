/*
 * Keeps one course the baby is learning: id, title, image, course name, two int codes, a
 * percentage and a preTime, all stored as given with no checks.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A course the baby is learning (video album or live course) with its progress.
 */
public class Leardraw implements Serializable {

	private int id;
	private String title;
	private String image;
	private String clazzName;
	/**
	 * This and status default to 0, so an unset value reads the same as a 0 that was set.
	 */
	private int distinguish;
	/**
	 * Any int is accepted; -5 or 150 is stored unchanged, so a display must clamp it to its own
	 * range.
	 */
	private int percentage;
	private int status;
	private long preTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getClazzName() {
		return clazzName;
	}

	public void setClazzName(String clazzName) {
		this.clazzName = clazzName;
	}

	public int getDistinguish() {
		return distinguish;
	}

	public void setDistinguish(int distinguish) {
		this.distinguish = distinguish;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getPreTime() {
		return preTime;
	}

	public void setPreTime(long preTime) {
		this.preTime = preTime;
	}

}
