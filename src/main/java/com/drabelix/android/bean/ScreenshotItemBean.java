/*
 * Holds one screenshot entry as read-only data. createTime is a String here, unlike the long times
 * in other beans, so it is shown or parsed as text.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * An uploaded screenshot; status 1 pending, 2 passed, 3 rejected (with remark).
 */
public class ScreenshotItemBean implements Serializable {

    private String createTime;
    private String image;
    private String remark;
    private int status;

    public String getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
