/*
 * A vertical header with two alternative children, a tip text and a spinner row, which the show
 * methods switch so only one is visible. isShowingNetworkTip records which tip is current. The
 * text setters use it to refresh only the tip on screen, and the click handler uses it to decide
 * whether taps pass through.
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
 * 列表中的无数据/无网络提示与加载中视图，作为最后一个header加入列表，高度由列表计算后设置
 */
public class HeaderNoDataTipLayout extends LinearLayout {

	private final TextView mTipView;
	private final LinearLayout mLoadingLayout;
	private final TextView mLoadingTextView;
	private CharSequence mNoDataTip;
	private CharSequence mNetworkDisabledTip;
	private boolean isNetworkTipClickable;
	/**
	 * True after showNetworkDisabledTip and false after showNoDataTip; hiding the tip doesn't
	 * reset it.
	 */
	private boolean isShowingNetworkTip;
	private View.OnClickListener mTipClickListener;

	public HeaderNoDataTipLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mNoDataTip = context.getText(R.string.lib_core_no_data_tip);
		mNetworkDisabledTip = context.getText(R.string.msg_network_disabled);

		mTipView = new TextView(context);
		mTipView.setGravity(Gravity.CENTER);
		mTipView.setVisibility(View.GONE);
		mTipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 无网络提示只有设置为可点击时才响应
				if (mTipClickListener != null && (!isShowingNetworkTip || isNetworkTipClickable)) {
					mTipClickListener.onClick(v);
				}
			}
		});
		addView(mTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mLoadingLayout = new LinearLayout(context);
		mLoadingLayout.setGravity(Gravity.CENTER);
		mLoadingLayout.addView(new ProgressBar(context));
		mLoadingTextView = new TextView(context);
		mLoadingTextView.setText(R.string.lib_core_loading);
		mLoadingLayout.addView(mLoadingTextView);
		mLoadingLayout.setVisibility(View.GONE);
		addView(mLoadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void showNoDataTip() {
		isShowingNetworkTip = false;
		showTip(mNoDataTip);
	}

	public void showNetworkDisabledTip() {
		isShowingNetworkTip = true;
		showTip(mNetworkDisabledTip);
	}

	private void showTip(CharSequence tip) {
		// Showing a tip always hides the spinner, and showLoadingProgress hides the tip, so the
		// two never appear together.
		mLoadingLayout.setVisibility(View.GONE);
		mTipView.setText(tip);
		mTipView.setVisibility(View.VISIBLE);
	}

	public void hideNoDataTip() {
		mTipView.setVisibility(View.GONE);
	}

	public void showLoadingProgress() {
		mTipView.setVisibility(View.GONE);
		mLoadingLayout.setVisibility(View.VISIBLE);
	}

	public void dismissLoadingProgress() {
		// Only hides the spinner; the tip isn't shown again until a show method is called.
		mLoadingLayout.setVisibility(View.GONE);
	}

	public void setNoDataTip(int resId) {
		setNoDataTip(getContext().getText(resId));
	}

	public void setNoDataTip(CharSequence tip) {
		mNoDataTip = tip;
		// The new text is always stored, but it appears now only if the no-data tip is the current
		// one.
		if (!isShowingNetworkTip) {
			mTipView.setText(tip);
		}
	}

	public void setNetworkDisabledTip(int resId) {
		setNetworkDisabledTip(getContext().getText(resId));
	}

	public void setNetworkDisabledTip(CharSequence tip) {
		mNetworkDisabledTip = tip;
		// As with setNoDataTip, the view's text changes only while the network tip is current.
		if (isShowingNetworkTip) {
			mTipView.setText(tip);
		}
	}

	public void setNetworkDisabledTipClickable(boolean clickable) {
		isNetworkTipClickable = clickable;
	}

	public void setNoDataTipOnClickListener(View.OnClickListener l) {
		mTipClickListener = l;
	}

	/** 0时不设置背景 */
	public void setNoDataTipBackground(int resId) {
		if (resId != 0) {
			mTipView.setBackgroundResource(resId);
		}
	}

	public void setNoDataTipHeight(int height) {
		// The layout params come from addView in the constructor, so they are always present;
		// requestLayout applies the new height.
		mTipView.getLayoutParams().height = height;
		mTipView.requestLayout();
	}

	public void setLoadingHeight(int height) {
		mLoadingLayout.getLayoutParams().height = height;
		mLoadingLayout.requestLayout();
	}

	public void setNoDataTextColor(int color) {
		mTipView.setTextColor(color);
	}

	public void setLoadingTextColor(int color) {
		mLoadingTextView.setTextColor(color);
	}

	public void setTextSize(int textSizeSp) {
		// setTextSize(float) takes sp units, and the same size applies to both the tip and the
		// loading text.
		mTipView.setTextSize(textSizeSp);
		mLoadingTextView.setTextSize(textSizeSp);
	}
}
