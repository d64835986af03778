package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Stand-in for Android-PullToRefresh's list/grid base (served only as an apklib): passes the
 * adapter and scroll listener to the wrapped AbsListView.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		T v = getRefreshableView();
		View first = v.getChildAt(0);
		return v.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= v.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T v = getRefreshableView();
		View last = v.getChildAt(v.getChildCount() - 1);
		return v.getLastVisiblePosition() >= v.getCount() - 1
				&& (last == null || last.getBottom() <= v.getHeight() - v.getPaddingBottom());
	}
}
