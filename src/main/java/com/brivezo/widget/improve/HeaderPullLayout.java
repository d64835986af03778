/*
 * Builds a vertical pull-to-refresh header with a centred row and an optional extra view appended
 * below that row. The row holds a 24dp arrow, a 24dp progress bar and a status text. The owning
 * list drives the header through the state setters: each one shows either the arrow or the spinner
 * and picks one of the three hint strings in mStatusHint. The header collapses by giving the whole
 * layout a negative top padding equal to the row's height. That height must therefore be an
 * explicit pixel value set through setHeight before hidePullRefreshHeader runs.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivezo.framework.R;

/**
 * 下拉刷新的头部：箭头/进度条和状态文字，通过负的顶部padding隐藏
 */
public class HeaderPullLayout extends LinearLayout {

	/**
	 * The row whose height decides how far the header hides; the extra view is kept outside it.
	 */
	protected LinearLayout mPullContent;
	protected ImageView mArrowView;
	protected ProgressBar mProgressBar;
	protected TextView mStateTextView;
	/** 下拉、松开、刷新中三种状态的提示文字 */
	private int[] mStatusHint = { R.string.pull_refresh_pull_label,
			R.string.pull_refresh_release_to_refresh, R.string.pull_refresh_refreshing };
	private View mExtraHeaderView;

	public HeaderPullLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mPullContent = new LinearLayout(context);
		mPullContent.setGravity(Gravity.CENTER);
		mArrowView = new ImageView(context);
		mArrowView.setImageResource(R.drawable.lib_core_pull_arrow);
		mProgressBar = new ProgressBar(context);
		// 24dp converted to pixels for the screen density, e.g. 72px at density 3.0; half of it
		// also becomes the text's left gap.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		mPullContent.addView(mArrowView, new LayoutParams(size, size));
		mPullContent.addView(mProgressBar, new LayoutParams(size, size));
		mStateTextView = new TextView(context);
		mStateTextView.setPadding(size / 2, 0, 0, 0);
		mPullContent.addView(mStateTextView);
		addView(mPullContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Starts in the done state: spinner gone, arrow shown at 0 degrees, first hint text.
		setDoneState();
	}

	/** 刷新区域的高度 */
	public void setHeight(int height) {
		// Writes into the params given by addView in the constructor; hidePullRefreshHeader
		// negates this same height.
		mPullContent.getLayoutParams().height = height;
		mPullContent.requestLayout();
	}

	public void setHeaderPullArrow(int resId) {
		mArrowView.setImageResource(resId);
	}

	public void setPullPadding(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
	}

	/** 依次为下拉刷新、松开刷新、正在刷新的文字 */
	public void setPullStatusHint(int[] statusText) {
		// Arrays shorter than three are ignored because the state setters index 0 to 2; the
		// caller's array is kept as is, so later edits to it show up.
		if (statusText != null && statusText.length >= 3) {
			mStatusHint = statusText;
		}
	}

	/** 下拉刷新状态，isBack为true时箭头从“松开”转回 */
	public void setPullToRefreshState(boolean isBack) {
		showArrow(0);
		mStateTextView.setText(mStatusHint[0]);
	}

	public void setReleaseToRefreshState() {
		// Turning the arrow 180 degrees signals that letting go will start the refresh.
		showArrow(180);
		mStateTextView.setText(mStatusHint[1]);
	}

	public void setRefreshingState() {
		// The spinner replaces the arrow; showArrow reverses this on the next pull or done state.
		mArrowView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mStateTextView.setText(mStatusHint[2]);
	}

	public void setDoneState() {
		showArrow(0);
		mStateTextView.setText(mStatusHint[0]);
	}

	private void showArrow(float rotation) {
		mProgressBar.setVisibility(View.GONE);
		mArrowView.setVisibility(View.VISIBLE);
		mArrowView.setRotation(rotation);
	}

	/** 收起头部 */
	public void hidePullRefreshHeader() {
		// Example: a 150px row gives a top padding of -150, shifting the header up out of view;
		// any left, right or bottom padding from setPullPadding is reset to 0.
		setPadding(0, -mPullContent.getLayoutParams().height, 0, 0);
		setDoneState();
	}

	public void setHeaderBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void setHeaderTextColor(int color) {
		mStateTextView.setTextColor(color);
	}

	public void setTextSize(int textSizeSp) {
		mStateTextView.setTextSize(textSizeSp);
	}

	/** 在刷新区域下方附加一个视图（随头部一起显示） */
	public void setExtraHeaderView(View view) {
		// Only one extra view is kept: the previous one is removed, the new one is appended after
		// the refresh row, and null just clears it.
		if (mExtraHeaderView != null) {
			removeView(mExtraHeaderView);
		}
		mExtraHeaderView = view;
		if (view != null) {
			addView(view);
		}
	}
}
