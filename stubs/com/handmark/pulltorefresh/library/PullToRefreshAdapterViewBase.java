package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Stand-in for Android-PullToRefresh's list/grid base (served only as an apklib): passes the
 * adapter to the wrapped AbsListView and forwards its scroll events to the listener set here
 * (which, as with the library, is not called at the moment it is set).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	private AbsListView.OnScrollListener mOnScrollListener;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		forwardScrolls();
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		forwardScrolls();
	}

	private void forwardScrolls() {
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOnScrollListener = listener;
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
