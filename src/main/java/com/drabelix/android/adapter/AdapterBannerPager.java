package com.drabelix.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a banner carousel, one ImageView each (the caller's list, so it can refill it); a
 * tap on a page tells the PagerOnclic its position.
 */
public class AdapterBannerPager extends PagerAdapter {

	public interface PagerOnclic {
		void onclicPager(int position);
	}

	private final List<ImageView> views;
	private final PagerOnclic listener;

	public AdapterBannerPager(List<ImageView> views, PagerOnclic listener) {
		this.views = views;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView view = views.get(position);
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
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

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
