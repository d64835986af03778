/*
 * Changes a view's height on each animation frame by rewriting its layout params, moving linearly
 * from the start height to the end height over a default of 150 ms.
 */
package com.brivezo.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 可指定起始和结束高度，并增加加减速器实现自身View的缩放效果。
 * 参数类型只支持绝对坐标。
 * 底层实现为重设LayoutParams
 * 
 */
public class ZoomSelfAnimation extends Animation {
	/** 执行动画的视图 */
	private View mView;

	private int mFromDelta;
	private int mToDelta;
	private int mOffset;

	private static final long DURATION_DEFAULT = 150;

	public ZoomSelfAnimation(View view, int from, int to) {
		super();
		mView = view;
		mFromDelta = from;
		mToDelta = to;
		mOffset = mToDelta - mFromDelta;
		setDuration(DURATION_DEFAULT);
		// A growing view (offset above 0) decelerates; a shrinking view, or equal heights,
		// accelerates.
		if(mOffset > 0){
			setInterpolator(new DecelerateInterpolator());
		}else{
			setInterpolator(new AccelerateInterpolator());
		}
	}

	/**
	 * @see android.view.animation.Animation#applyTransformation(float,
	 *      android.view.animation.Transformation)
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// For example, from 100 to 300 the offset is 200, so at interpolated time 0.5 the height
		// is 100 + 100 = 200; the int cast truncates any fraction.
		int curOffset = mFromDelta + (int)(mOffset * interpolatedTime);
		ViewGroup.LayoutParams lp = mView.getLayoutParams();
		// Width is forced to MATCH_PARENT on every frame, whatever it was before.
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = curOffset;
		mView.setLayoutParams(lp);
		mView.invalidate();
	}
}
