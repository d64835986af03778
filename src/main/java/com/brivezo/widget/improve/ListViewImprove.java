/*
 * A ListView that keeps a typed reference to its adapter whenever that adapter is a KAdapter, so
 * subclasses can query it.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivezo.widget.adapter.KAdapter;

/**
 * 记录{@link KAdapter}适配器的ListView，子类据此判断列表是否有数据
 */
public class ListViewImprove extends ListView {

	/** setAdapter传入的适配器，不是KAdapter时为null */
	protected KAdapter mKAdaper;

	public ListViewImprove(Context context) {
		super(context);
	}

	public ListViewImprove(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewImprove(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Set to null for any other adapter, so a KAdapter from an earlier setAdapter call is not
		// kept after a swap.
		mKAdaper = adapter instanceof KAdapter ? (KAdapter) adapter : null;
		super.setAdapter(adapter);
	}
}
