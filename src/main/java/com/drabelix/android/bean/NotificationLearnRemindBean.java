package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A learning reminder: the course title and the reminder text.
 */
public class NotificationLearnRemindBean implements Serializable {

    private String ctitle;
    private String rtitle;

    public String getCtitle() {
        return ctitle;
    }

    public String getRtitle() {
        return rtitle;
    }
}
