/*
 * A pull-refresh list whose constructors all end by calling init, giving subclasses one hook for
 * adding headers and footers. It also records every footer so their heights can be set together.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新列表，构造完成后调用{@link #init(Context)}供子类添加视图，并可统一设置footer的高度
 */
public class PullRefreshClockListView extends PullRefreshListView {

	/**
	 * Filled by addFooterView; nothing in this class removes entries.
	 */
	private final List<View> mFooters = new ArrayList<View>();

	public PullRefreshClockListView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshClockListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullRefreshClockListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/** 子类在此添加自己的header/footer */
	protected void init(Context context) {
	}

	@Override
	public void addFooterView(View v, Object data, boolean isSelectable) {
		// The platform's one-argument addFooterView delegates to this three-argument form, so
		// footers added either way are recorded.
		mFooters.add(v);
		super.addFooterView(v, data, isSelectable);
	}

	/** 设置所有footer的高度，0时收起 */
	public void setFooterViewsHeight(int height) {
		for (View v : mFooters) {
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			// A footer that has not been laid out may have no params yet; AbsListView params are
			// created so the list accepts them.
			if (lp == null) {
				lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			}
			lp.height = height;
			v.setLayoutParams(lp);
		}
	}
}
