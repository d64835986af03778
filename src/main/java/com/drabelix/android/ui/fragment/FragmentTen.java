/*
 * FragmentBase tab that accepts refresh and load-more callbacks and ignores both.
 */
package com.drabelix.android.ui.fragment;

import com.brivezo.widget.improve.IOnRefreshListener;

public class FragmentTen extends FragmentBase implements IOnRefreshListener{

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void loadMore() {
		
	}
}
