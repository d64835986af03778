/*
 * Holds a sign-in result. Only user has a setter, so it can be replaced while error and session
 * stay as received.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * The answer of the sign-in calls: the user and the session, or an error text.
 */
public class LoginBean implements Serializable {

    private String error;
    private SessionBean session;
    private UserBean user;

    public String getError() {
        return error;
    }

    public SessionBean getSession() {
        return session;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Wraps the session string in its own object, so it is read as getSession().getSession(),
     * which throws when the outer session is null.
     */
    public static class SessionBean implements Serializable {

        private String session;

        public String getSession() {
            return session;
        }
    }
}
