/*
 * Horizontal list that fires a load-more callback when a touch arrives while the last item is
 * visible. A commit flag gates the callback: it is cleared as loadMore fires, so later touches do
 * nothing until the caller sets it back with setHasMore(true) or onRefreshCommit.
 */
package com.fenvafen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HListViewloadMore extends HListView {

	private boolean commit = true;

	public HListViewloadMore(Context context) {
		super(context);
	}

	public HListViewloadMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HListViewloadMore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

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
	 * 重写此方法，当物理滑动到最后一个的时候回调接口
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		Log.e("dispatchTouchEvent", commit + "");
		// Checked on every dispatched event, not only when scrolling stops, so merely touching the
		// list while it already shows its last item triggers loading.
		if (mLoadMoreListener != null && commit && isLastPostion()) {
			commit = false;
			mLoadMoreListener.loadMore();
		}
		return super.dispatchTouchEvent(ev);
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
	 * 刷新成功后使用
	 */
	public void onRefreshCommit() {
		commit = true;
	}

	/**
	 * 是否到最后一个位置
	 * 
	 * @return
	 */
	public boolean isLastPostion() {
		int lastPostion = getLastVisiblePosition();
		// Compares positions against the count: with getCount() of 20, the list counts as at its
		// end when position 19 is the last one visible.
		if (lastPostion == (getCount() - 1)) {

			return true;
		}
		return false;

	}

	/**
	 * 加载更多监听器
	 */
	public interface LoadMoreListener {

		void loadMore();
	}

}
