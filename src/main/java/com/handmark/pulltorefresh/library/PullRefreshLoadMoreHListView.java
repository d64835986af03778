/*
 * Pull-to-refresh horizontal list wrapper that also asks for more items when scrolling comes to
 * rest with the last item visible. Every constructor installs the same scroll listener after super
 * returns; field initializers run before the constructor body, so onScrollListener is already set
 * at that point. The commit flag lets only one loadMore through until the caller calls
 * setHasMore(true).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvafen.AbsHListView;

public class PullRefreshLoadMoreHListView extends PullToRefreshHListView {

	private boolean commit = true;

	public PullRefreshLoadMoreHListView(Context context) {
		super(context);
		setOnScrollListener(onScrollListener);
	}

	public PullRefreshLoadMoreHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(onScrollListener);
	}

	public PullRefreshLoadMoreHListView(Context context, Mode mode) {
		super(context, mode);
		setOnScrollListener(onScrollListener);
	}

	public PullRefreshLoadMoreHListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
		setOnScrollListener(onScrollListener);
	}

	/**
	 * 滚动停止且到达最后一个位置时回调加载更多
	 */
	private AbsHListView.OnScrollListener onScrollListener = new AbsHListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsHListView view, int scrollState) {
			// Only the idle state is checked, so loading starts once a fling or drag has settled
			// at the end, not on each scroll frame.
			if (scrollState == AbsHListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (mLoadMoreListener != null && commit && isLastPostion()) {
					commit = false;
					mLoadMoreListener.loadMore();
				}
			}

		}

		@Override
		public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};

	/**
	 * 加载更多监听器
	 */
	private LoadMoreListener mLoadMoreListener;

	/**
	 * 设置加载更多监听器
	 * 
	 * @param mLoadMoreListener
	 */
	public void setLoadMoreListener(LoadMoreListener mLoadMoreListener) {
		this.mLoadMoreListener = mLoadMoreListener;
	}

	/**
	 * 
	 * <p>
	 * 描述：加载更多是否可以提交
	 * </p>
	 * 提交请求时调用 setHasMore(false) ； 刷新成功后调用 setHasMore(true)
	 */
	public void setHasMore(boolean commit) {
		this.commit = commit;
	}

	/**
	 * 
	 * <p>
	 * 描述：返回当前加载更多是否不可提交
	 * </p>
	 * 提交请求时调用 setHasMore(false) ； 刷新成功后调用 setHasMore(true)
	 */
	public boolean hasMore() {
		// Reports true while a request is pending, that is, after loadMore fired and before
		// setHasMore(true).
		return !commit;
	}

	/**
	 * 是否到最后一个位置
	 * 
	 * @return
	 */
	public boolean isLastPostion() {
		int itemnum = getRefreshableView().getCount();
		int lastPostion = getRefreshableView().getLastVisiblePosition();
		// Checks the inner list from getRefreshableView, and itemnum > 0 keeps an empty list from
		// counting as at its end; with a count of 10, the last visible position must be 9.
		return (lastPostion == (itemnum - 1)) && itemnum > 0;
	}

	/**
	 * 加载更多监听器
	 */
	public interface LoadMoreListener {

		void loadMore();
	}

}
