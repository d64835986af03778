/*
 * Holds one push flag as a raw String; callers compare it themselves, and it is null while unset.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * The user's push settings; isRecommend is "Y" or "N".
 */
public class SwitchPushBean implements Serializable {

    private String isRecommend;

    public String getIsRecommend() {
        return isRecommend;
    }
}
