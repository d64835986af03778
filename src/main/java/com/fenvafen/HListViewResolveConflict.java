/*
 * Horizontal list that keeps horizontal drags from being taken over by an enclosing ViewPager or
 * vertical ListView. On every event it dispatches, intercepts or handles, it asks those parents
 * not to intercept the gesture, so they neither page nor scroll while the user swipes this list.
 * The caller supplies each parent through a setter, and a parent left null is simply skipped.
 */
package com.fenvafen;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 水平listview ，用于 pulllistview ，或者 viewpager 滑动 时的冲突事件处理
 * 
 */
public class HListViewResolveConflict extends HListView {
	private ListView mLvParent;
	private ViewPager mViewPager;

	public HListViewResolveConflict(Context context) {
		super(context);
	}

	public HListViewResolveConflict(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HListViewResolveConflict(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListViewParent(ListView lv) {
		mLvParent = lv;
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
	}

	/**
	 * Android clears a parent's disallow-intercept flag when a new gesture starts, so sending the
	 * request on each event keeps both parents from taking over partway through a gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mViewPager != null) {
			mViewPager.requestDisallowInterceptTouchEvent(true);
		}
		if (mLvParent != null) {
			mLvParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mViewPager != null) {
			mViewPager.requestDisallowInterceptTouchEvent(true);
		}
		if (mLvParent != null) {
			mLvParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mViewPager != null) {
			mViewPager.requestDisallowInterceptTouchEvent(true);
		}
		if (mLvParent != null) {
			mLvParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(ev);
	}

}
