/*
 * Holds one reminder entry. All five fields have setters, so an instance can be built field by
 * field. The fields declared lower down behave like the first two, since member order has no
 * effect in Java.
 */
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

    private int id;

    public int getId() {
        return id;
    }

    /**
     * Both preTime and createTime are longs defaulting to 0, so an unset time reads as 0.
     */
    private long preTime;

    public long getPreTime() {
        return preTime;
    }

    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }

    public void setRtitle(String rtitle) {
        this.rtitle = rtitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPreTime(long preTime) {
        this.preTime = preTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
