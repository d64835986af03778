/*
 * A full-screen image pager. A GestureDetector turns taps into click or dismiss and horizontal
 * flings into move. move asks showImage for the neighbouring URL, and showImage loads it through
 * ImageLoader and tells every listener. mUrls and mIndex hold the current list and position; only
 * showImage changes mIndex, and only to an in-range index.
 */
package com.brivezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivezo.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动切换图片，单击时回调点击监听，没有点击监听时关闭。
 */
public class MaskImage extends FrameLayout {

	public interface IOnImageChangeListener {
		/** 已在第一张，继续向前滑 */
		void onMovedFirst();

		void onShowImage(List<String> urls, int index);

		/** 已在最后一张，继续向后滑 */
		void onMovedLast();

		void movePrevious(List<String> urls, int newPosition, int oldPosition);

		void moveNext(List<String> urls, int newPosition, int oldPosition);

		/** 看图关闭 */
		void onDismiss();
	}

	public interface OnMaskImageClickListener {
		void onMaskImageClickListener();
	}

	private final ImageView mImageView;
	private final GestureDetector mGestureDetector;
	/**
	 * Kept free of duplicates; every event goes to all listeners in the order they were
	 * registered.
	 */
	private final List<IOnImageChangeListener> mListeners = new ArrayList<IOnImageChangeListener>();
	private OnMaskImageClickListener mClickListener;
	private List<String> mUrls;
	/**
	 * Position of the image on screen; it stays the same when a move runs off either end.
	 */
	private int mIndex;

	public MaskImage(Context context) {
		this(context, null);
	}

	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImageView = new ImageView(context);
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector receive the rest of the gesture;
				// without it, taps and flings would never be recognized.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mClickListener != null) {
					mClickListener.onMaskImageClickListener();
				} else {
					dismiss();
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Flings that are mostly vertical are ignored. A leftward fling (negative
				// velocityX) moves to the next image.
				if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				move(velocityX < 0 ? 1 : -1);
				return true;
			}
		});
	}

	public void addIOnImageChangeListener(IOnImageChangeListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void setOnMaskImageClickListener(OnMaskImageClickListener listener) {
		mClickListener = listener;
	}

	/** 显示urls中第index张；超出范围时只回调到头/到尾 */
	public void showImage(List<String> urls, int index) {
		mUrls = urls;
		// The list is stored even when it is null or empty, so later moves see it. Nothing is
		// shown in that case.
		if (urls == null || urls.isEmpty()) {
			return;
		}
		if (index < 0) {
			for (IOnImageChangeListener l : mListeners) l.onMovedFirst();
			return;
		}
		if (index >= urls.size()) {
			for (IOnImageChangeListener l : mListeners) l.onMovedLast();
			return;
		}
		mIndex = index;
		setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(urls.get(index), mImageView);
		for (IOnImageChangeListener l : mListeners) l.onShowImage(urls, index);
	}

	private void move(int step) {
		if (mUrls == null) return;
		int old = mIndex, target = mIndex + step;
		// moveNext and movePrevious fire only for an in-range target. Out-of-range targets still
		// go to showImage, which reports them as onMovedFirst or onMovedLast.
		if (target >= 0 && target < mUrls.size()) {
			for (IOnImageChangeListener l : mListeners) {
				if (step > 0) l.moveNext(mUrls, target, old);
				else l.movePrevious(mUrls, target, old);
			}
		}
		showImage(mUrls, target);
	}

	/** 关闭看图 */
	private void dismiss() {
		setVisibility(View.GONE);
		for (IOnImageChangeListener l : mListeners) l.onDismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first; super handles it only when the detector doesn't
		// consume it.
		return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
