/*
 * Shows a tabbed pager screen. initContentView supplies the layout id, and onCreate then builds a
 * pager adapter on the support fragment manager, attaches it to the ViewPager and links the tab
 * indicator to that pager.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterHomePager;
import com.viewpagerindicator.TabPageIndicator;

public class ActivityAnchorShow extends ActivityBaseCommonTitle{
	private TabPageIndicator vpi;
	private ViewPager viewPager;
	private AdapterHomePager mAdapter;
	@Override
	protected int initContentView() {
		return R.layout.fragment_home;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	private void initView(){
		mAdapter = new AdapterHomePager(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(mAdapter);
		vpi = (TabPageIndicator) findViewById(R.id.vpi);
		// The indicator takes its tabs from the pager's adapter, so the adapter has to be set on
		// the pager before this call.
		vpi.setViewPager(viewPager);
	}


}
