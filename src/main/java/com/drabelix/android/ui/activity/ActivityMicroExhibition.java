package com.drabelix.android.ui.activity;

/**
 * 微展示网页（使用说明、艺术秀）：标题 "webTitle"，地址 "webUrl"
 */
public class ActivityMicroExhibition extends ActivityShowWeb {
}
