package com.drabelix.android.ui.activity;

import com.brivezo.app.BaseActivity;

/**
 * 旧版界面的基类：页面上下文 mContext、mManager 与提示、尺寸等公用方法都来自 BaseActivity。
 */
public abstract class ActivityBase extends BaseActivity {
}
