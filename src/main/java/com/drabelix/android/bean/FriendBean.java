/*
 * Pairs a user with a text status; test the status as "1".equals(getStatus()), so a null gives
 * false rather than an exception.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A follow relation: the other user and the relation status ("1" or "2").
 */
public class FriendBean implements Serializable {

    private String status;
    private UserBean user;

    public String getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }
}
