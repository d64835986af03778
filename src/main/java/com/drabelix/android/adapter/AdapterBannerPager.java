/*
 * Pager adapter that shows ImageViews built by the caller as its pages. Each view doubles as its
 * own page key, and taps are reported by page index.
 */
package com.drabelix.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 首页轮播图：每页是调用者准备好的一张图，点击时把页码交给调用者。
 */
public class AdapterBannerPager extends PagerAdapter {

	private List<ImageView> views;
	private PagerOnclic listener;

	public interface PagerOnclic {
		void onclicPager(int position);
	}

	public AdapterBannerPager(List<ImageView> views, PagerOnclic listener) {
		this.views = views;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works only because instantiateItem returns the very view it added to the container.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView view = views.get(position);
		// A view still attached to an earlier parent must be detached first, because addView
		// refuses a child that already has a parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// The click listener is replaced each time the page is created, so it always reports the
		// current position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onclicPager(position);
				}
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
