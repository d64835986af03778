/*
 * Two fixed home tabs: position 0 builds the recommended-gallery fragment and any other position
 * builds the live fragment. TITLES supplies both the page count and the tab names.
 */
package com.drabelix.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabelix.android.ui.fragment.FragmentQiNiuMain;
import com.drabelix.android.ui.fragment.FragmentRecommendGalleryShow;

/**
 * 首页的分页：推荐、直播。页名给页签指示器用。
 */
public class AdapterHomePager extends FragmentPagerAdapter {

	private static final String[] TITLES = { "推荐", "直播" };

	public AdapterHomePager(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The fragment manager asks for a page only when it has no fragment for it yet, so a new
		// instance here is expected.
		return position == 0 ? new FragmentRecommendGalleryShow() : new FragmentQiNiuMain();
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
