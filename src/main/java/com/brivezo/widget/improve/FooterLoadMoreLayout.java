/*
 * A footer whose content box shows either a spinner with loading text or a no-more message, and
 * which triggers the load listener when it is laid out. update() recomputes visibility and text
 * from hasMore, isLoadingMore and isHideForce, and canLoadMore checks the same flags plus
 * visibility. The caller drives these through loadingMore, onLoadingComplete and setHasMore.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivezo.framework.R;

/**
 * 列表底部的加载更多：滚动到底部（本视图被布局显示）且还有更多时，通知监听者加载下一页；
 * 没有更多时显示“没有更多了”。初始时隐藏，状态第一次变化（如列表收到数据）时才显示。
 */
public class FooterLoadMoreLayout extends LinearLayout {

	public interface IOnLoadMoreListener {
		void onLoadMore();
	}

	private final LinearLayout mContent;
	private final ProgressBar mProgressBar;
	private final TextView mTextView;
	private IOnLoadMoreListener mListener;
	private boolean isLoadingMore;
	private boolean hasMore = true;
	private boolean isHideForce;

	/**
	 * Posted rather than called from onLayout, so the listener never runs inside a layout pass. It
	 * rechecks the flags because state can change before it runs.
	 */
	private final Runnable mLoadMoreRunnable = new Runnable() {
		@Override
		public void run() {
			if (canLoadMore() && mListener != null) {
				mListener.onLoadMore();
			}
		}
	};

	public FooterLoadMoreLayout(Context context) {
		super(context);
		mContent = new LinearLayout(context);
		mContent.setGravity(Gravity.CENTER);
		// 12 dp of vertical padding; the spinner is 24 dp square and the text sits 6 dp to its
		// right.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		mContent.setPadding(0, padding, 0, padding);
		mProgressBar = new ProgressBar(context);
		int size = padding * 2;
		mContent.addView(mProgressBar, new LayoutParams(size, size));
		mTextView = new TextView(context);
		mTextView.setPadding(padding / 2, 0, 0, 0);
		mContent.addView(mTextView);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// update() makes the content visible, so hideLoadMoreFooter follows it to start hidden.
		update();
		hideLoadMoreFooter();
	}

	public void setIOnLoadMoreListener(IOnLoadMoreListener listener) {
		mListener = listener;
	}

	private boolean canLoadMore() {
		// Because visible content is required, a hidden footer, including the initial one, never
		// triggers loading.
		return hasMore && !isLoadingMore && !isHideForce && mContent.getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 被列表布局说明已滚动到底部
		if (canLoadMore()) {
			// Layout can run many times; removing the callback first keeps at most one trigger
			// pending.
			removeCallbacks(mLoadMoreRunnable);
			post(mLoadMoreRunnable);
		}
	}

	/** 开始加载更多 */
	public void loadingMore() {
		// While this is set, canLoadMore is false, so further layouts don't trigger the listener
		// until onLoadingComplete.
		isLoadingMore = true;
		update();
	}

	/** 加载完成 */
	public void onLoadingComplete() {
		isLoadingMore = false;
		update();
	}

	public boolean isLoadingMore() {
		return isLoadingMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		update();
	}

	public boolean isHasMore() {
		return hasMore;
	}

	/** 强制隐藏（如列表无数据、正在加载首页时） */
	public void setHideLoadMoreForce(boolean isHide) {
		isHideForce = isHide;
		update();
	}

	/** 隐藏当前的提示，状态再次变化时重新显示 */
	public void hideLoadMoreFooter() {
		mContent.setVisibility(View.GONE);
	}

	public void setLoadMoreTextColor(int color) {
		mTextView.setTextColor(color);
	}

	public void setTextSize(int textSizeSp) {
		mTextView.setTextSize(textSizeSp);
	}

	private void update() {
		// Any state change shows the content again unless it is forced hidden, which undoes
		// hideLoadMoreFooter.
		mContent.setVisibility(isHideForce ? View.GONE : View.VISIBLE);
		// The spinner and loading text stay while more pages remain or a load is running;
		// otherwise the no-more text is shown.
		boolean loading = hasMore || isLoadingMore;
		mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		mTextView.setText(loading ? R.string.lib_core_loading_more : R.string.lib_core_no_more);
	}
}
