/*
 * Supplies three tabs to a ViewPager, pairing each title in TITLES with the fragment class at the
 * same index in CONTENTS, so both arrays must keep the same length and order. Fragments are built
 * from their class through FragmentFactory, and the newest instance for each position is recorded
 * in map.
 */
package com.drabelix.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabelix.android.ui.fragment.FragmentOnlineClassromFree;
import com.drabelix.android.ui.fragment.FragmentOnlineClassroomCharge;
import com.drabelix.android.ui.fragment.FragmentOnlineClassroomPrivate;
import com.brivezo.app.FragmentFactory;

import java.util.HashMap;
import java.util.Map;

public class AdapterOnlineClassromPager extends FragmentPagerAdapter {

	// 设置标题
	private static final String[] TITLES = { "公开课", "精选视频", "已购" };
	private static final Class<?>[] CONTENTS = { 
		FragmentOnlineClassromFree.class, 
		FragmentOnlineClassroomCharge.class,
		FragmentOnlineClassroomPrivate.class
		};
	private Map<Integer, Fragment> map;

	public AdapterOnlineClassromPager(FragmentManager fm) {
		super(fm);
		map = new HashMap<Integer, Fragment>();
	}

	public int getCount() {
		return TITLES.length;
	}

	public CharSequence getPageTitle(int position) {
		return (CharSequence) TITLES[position];
	}

	/**
	 * 确保fragment在map中每个位置只有一个实例
	 * 
	 * @param position
	 * @return
	 */
	public Fragment getItem(int position) {
		// A new instance is made on every call, and it replaces whatever the map held for this
		// position.
		Fragment fragment = FragmentFactory.create(CONTENTS[position]);
		if (map.get(position) == null) {
			map.put(position, fragment);
		} else {
			map.remove(position);
			map.put(position, fragment);
		}
		return fragment;
	}

	/**
	 * 页面宽度比例
	 */
	public float getPageWidth(int position) {
		// Keeps the default full-width page.
		return super.getPageWidth(position);
	}

}
