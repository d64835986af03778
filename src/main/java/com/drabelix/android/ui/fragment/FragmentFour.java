/*
 * Placeholder fragment whose refresh and load-more callbacks are both left empty.
 */
package com.drabelix.android.ui.fragment;

import com.brivezo.widget.improve.IOnRefreshListener;

public class FragmentFour extends FragmentBase implements IOnRefreshListener{

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void loadMore() {
		
	}

}
