/*
 * A sideways pull-to-refresh list: scroll listeners go straight to the HListView, and an end is
 * ready once its edge child lies within the view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvafen.AbsHListView;
import com.fenvafen.HListView;

/**
 * Stand-in for a pull-to-refresh horizontal list (HListView variant of Android-PullToRefresh, not
 * served): pulls from the left/right ends of a {@link HListView}.
 */
public class PullToRefreshHListView extends PullToRefreshBase<HListView> {

	public PullToRefreshHListView(Context context) {
		super(context);
	}

	public PullToRefreshHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshHListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshHListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	protected HListView createRefreshableView(Context context, AttributeSet attrs) {
		return new HListView(context, attrs);
	}

	@Override
	protected boolean isHorizontal() {
		return true;
	}

	public void setOnScrollListener(AbsHListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		View first = getRefreshableView().getChildAt(0);
		return getRefreshableView().getFirstVisiblePosition() == 0 && (first == null || first.getLeft() >= 0);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		HListView v = getRefreshableView();
		View last = v.getChildAt(v.getChildCount() - 1);
		return v.getLastVisiblePosition() >= v.getCount() - 1 && (last == null || last.getRight() <= v.getWidth());
	}
}
