package com.drabelix.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment tab host that asks a listener before each tab change; the listener may keep the
 * current tab by returning true.
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

	/**
	 * Told before the tab changes from preTabId to tabId; returning true cancels the change.
	 */
	public interface IOnTabChangeListener {
		boolean onTabChange(String preTabId, String tabId);
	}

	private final List<String> mTabIds = new ArrayList<String>();
	private IOnTabChangeListener mListener;

	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIOnTabChangeListener(IOnTabChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		// Recorded first: the host selects the first tab while adding it.
		mTabIds.add(tabSpec.getTag());
		super.addTab(tabSpec, clss, args);
	}

	@Override
	public void setCurrentTab(int index) {
		if (mListener != null && index >= 0 && index < mTabIds.size()
				&& index != getCurrentTab()
				&& mListener.onTabChange(getCurrentTabTag(), mTabIds.get(index))) {
			return;
		}
		super.setCurrentTab(index);
	}
}
