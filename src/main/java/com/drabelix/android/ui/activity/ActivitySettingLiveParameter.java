/*
 * Shows the live-stream parameter settings screen, supplying only its layout to the common-title
 * base activity.
 */
package com.drabelix.android.ui.activity;

import com.drabelix.android.R;

/**
 * 设置直播参数
 */

public class ActivitySettingLiveParameter extends ActivityBaseCommonTitle {


    @Override
    protected int initContentView() {
        return R.layout.activity_setting_live_parameter;
    }
}
