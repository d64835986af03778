package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A live course (classroom).
 */
public class LiveClassRoom implements Serializable {

	private int id;
	private String title;
	private String image;
	private String imageMid;
	private String fit;
	private double money;
	private int number;
	private int buy;
	private int full;
	private int status;
	private int haveSee;
	private int roomId;
	private int classWhens;
	private int sowingNumber;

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

	public String getImageMid() {
		return imageMid;
	}

	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}

	public String getFit() {
		return fit;
	}

	public void setFit(String fit) {
		this.fit = fit;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getBuy() {
		return buy;
	}

	public void setBuy(int buy) {
		this.buy = buy;
	}

	public int getFull() {
		return full;
	}

	public void setFull(int full) {
		this.full = full;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getHaveSee() {
		return haveSee;
	}

	public void setHaveSee(int haveSee) {
		this.haveSee = haveSee;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getClassWhens() {
		return classWhens;
	}

	public void setClassWhens(int classWhens) {
		this.classWhens = classWhens;
	}

	public int getSowingNumber() {
		return sowingNumber;
	}

	public void setSowingNumber(int sowingNumber) {
		this.sowingNumber = sowingNumber;
	}

}
