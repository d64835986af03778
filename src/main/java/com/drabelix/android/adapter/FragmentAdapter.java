/*
 * Backs a ViewPager with a fragment list supplied by the caller: setData replaces the list by
 * reference and notifies the pager, and getCount and getItem answer from that list and log each
 * call.
 */
package com.drabelix.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
	
	
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	
	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public void setData(List<Fragment> fragmentList){
		this.fragmentList=fragmentList;
		
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		Log.i("adapter position", position+" ");
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		Log.i("adapter position", fragmentList.size()+" ");
		return fragmentList.size();
	}

}
