/*
 * Keeps the adapter when it is a KExpandableAdapter, so code using this view can reach its
 * loadImage and clearImage.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.brivezo.widget.adapter.KExpandableAdapter;

/**
 * 记录{@link KExpandableAdapter}适配器的ExpandableListView
 */
public class ExpandableListViewImprove extends ExpandableListView {

	/** setAdapter传入的适配器，不是KExpandableAdapter时为null */
	protected KExpandableAdapter mKExpandableAdapter;

	public ExpandableListViewImprove(Context context) {
		super(context);
	}

	public ExpandableListViewImprove(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableListViewImprove(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// Any other adapter sets the field to null, so an earlier KExpandableAdapter isn't kept.
		// The field is set before super.setAdapter runs.
		mKExpandableAdapter = adapter instanceof KExpandableAdapter ? (KExpandableAdapter) adapter : null;
		super.setAdapter(adapter);
	}
}
