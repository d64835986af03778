package com.drabelix.android.ui.fragment;

/**
 * 首页“学习”页签（页签 id 为 home）：即首页的发现页 FragmentHomeFind，
 * 轮播图加看绘本、听故事、直播、艺术说等入口。
 */
public class FragmentHomeTabLearn extends FragmentHomeFind {
}
