/*
 * Carries one student with plain accessors, plus two getters that choose between name and nickName
 * in opposite orders: one gives the label shown to the user, the other places the student in an
 * A-Z list. Both choose with TextUtils.isEmpty, so null and the empty string count alike.
 */
package com.drabelix.android.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A student of a teacher's campus. sortKey is filled on the client from the name's pinyin.
 */
public class StudentBean implements Serializable {

    private int id;
    private String imageUrl;
    private String name;
    private String nickName;
    private String number;
    private int schoolId;
    /**
     * Stays null until setSortKey is called; nothing in this class derives it from name.
     */
    private String sortKey;
    private int status;
    private int teacherId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * The nickname, or the name when there is no nickname.
     */
    public String getDisplayNamePreferNick() {
        // When nickName and name are both empty, name is returned as it is, so callers may still
        // get null.
        return TextUtils.isEmpty(nickName) ? name : nickName;
    }

    /**
     * The name, or the nickname when there is no name: what the A-Z list sorts by.
     */
    public String getNameOrNickForCollation() {
        // Same rule as getDisplayNamePreferNick with the order swapped, so the two can return
        // different strings for the same student when both fields are filled.
        return TextUtils.isEmpty(name) ? nickName : name;
    }
}
