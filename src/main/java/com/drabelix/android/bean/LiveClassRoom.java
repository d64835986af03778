/*
 * Holds one live course album as a mutable bean. Every field has a getter and a setter, so client
 * code can assemble an instance field by field as well as receive one filled whole. Being
 * Serializable, the object can be passed intact between components that use Java serialization.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A live course album.
 */
public class LiveClassRoom implements Serializable {

    /**
     * These int flags default to 0, so a value missing from the data reads the same as an explicit
     * 0.
     */
    private int buy;
    private int classWhens;
    private String fit;
    private int full;
    /**
     * The id and roomId are two separate ints with their own setters; neither is derived from the
     * other.
     */
    private int id;
    private String image;
    /**
     * An int, so only whole amounts fit; a fractional value cannot be stored here.
     */
    private int money;
    private int number;
    private int sowingNumber;
    private String title;

    public int getBuy() {
        return buy;
    }

    public int getClassWhens() {
        return classWhens;
    }

    public String getFit() {
        return fit;
    }

    public int getFull() {
        return full;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getMoney() {
        return money;
    }

    public int getNumber() {
        return number;
    }

    public int getSowingNumber() {
        return sowingNumber;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared below earlier getters, but member order has no effect in Java, so these later
     * fields behave like those above.
     */
    private String imageMid;

    public String getImageMid() {
        return imageMid;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    private int haveSee;

    public int getHaveSee() {
        return haveSee;
    }

    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public void setClassWhens(int classWhens) {
        this.classWhens = classWhens;
    }

    public void setFit(String fit) {
        this.fit = fit;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSowingNumber(int sowingNumber) {
        this.sowingNumber = sowingNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageMid(String imageMid) {
        this.imageMid = imageMid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHaveSee(int haveSee) {
        this.haveSee = haveSee;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
