/*
 * Serializable holder for one child's profile fields, passed around as a plain bean with getters
 * and setters and no validation.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A child of the signed-in user; birthday is epoch milliseconds, current is 1 for the
 * child the app works with.
 */
public class BabyBean implements Serializable {

    private String avatar;
    private String babyNickname;
    /**
     * Defaults to 0 when unset, which read as epoch milliseconds is the epoch start.
     */
    private long birthday;
    /**
     * A primitive int, so an unset value reads as 0, meaning this is not the current child.
     */
    private int current;
    private int id;
    private String number;
    private int sex;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBabyNickname() {
        return babyNickname;
    }

    public void setBabyNickname(String babyNickname) {
        this.babyNickname = babyNickname;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
