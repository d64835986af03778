package com.fenvafen;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Stand-in for it.sephiroth's HListView (repackaged here as com.fenvafen; the library is not
 * served): a horizontal list that lays out only the visible items left to right, with header
 * views, drag and fling scrolling, item clicks and scroll callbacks.
 */
public class HListView extends AbsHListView {

	private final ArrayList<ListView.FixedViewInfo> mHeaders = new ArrayList<ListView.FixedViewInfo>();
	private final SparseArray<LinkedList<View>> mScrap = new SparseArray<LinkedList<View>>();
	private final OverScroller mScroller;
	private final int mTouchSlop;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};
	private ListAdapter mAdapter;
	private int mFirstPosition;
	/** how far the first visible item is scrolled out on the left */
	private int mFirstOffset;
	/** position of the first child of the last layout */
	private int mLaidOutFirst;
	private VelocityTracker mVelocityTracker;
	private float mDownX, mLastX;
	private boolean isDragging;

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new OverScroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addHeaderView(View v) {
		addHeaderView(v, null, true);
	}

	public void addHeaderView(View v, Object data, boolean isSelectable) {
		ListView.FixedViewInfo info = new ListView(getContext()).new FixedViewInfo();
		info.view = v;
		info.data = data;
		info.isSelectable = isSelectable;
		mHeaders.add(info);
		if (mAdapter != null) {
			setAdapter(mAdapter instanceof HeaderViewListAdapter
					? ((HeaderViewListAdapter) mAdapter).getWrappedAdapter() : mAdapter);
		}
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		// Footers are always an empty list here, while the library's list also accepts footer
		// views.
		mAdapter = mHeaders.isEmpty() || adapter == null ? adapter
				: new HeaderViewListAdapter(mHeaders, new ArrayList<ListView.FixedViewInfo>(), adapter);
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mFirstPosition = 0;
		mFirstOffset = 0;
		mScrap.clear();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// There is no selection here, while the library's list tracks a selected item.
		return null;
	}

	/** scrolls so that the item at position is the first visible one */
	@Override
	public void setSelection(int position) {
		mFirstPosition = Math.max(0, Math.min(position, getCount() - 1));
		mFirstOffset = 0;
		requestLayout();
	}

	@Override
	public int getFirstVisiblePosition() {
		return mFirstPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		return mFirstPosition + getChildCount() - 1;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		fill();
		int count = getCount(), width = getWidth();
		View last = getChildAt(getChildCount() - 1);
		// at the end of the list the last item sticks to the right edge
		if (last != null && mFirstPosition + getChildCount() == count && last.getRight() < width
				&& (mFirstPosition > 0 || mFirstOffset > 0)) {
			offsetBy(last.getRight() - width);
			fill();
		}
		invokeOnScroll();
	}

	private void fill() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			scrapFor(getItemType(mLaidOutFirst + i)).add(child);
		}
		removeAllViewsInLayout();
		mLaidOutFirst = mFirstPosition;
		// Children sit edge to edge with no dividers, while the library's list can draw dividers
		// between items.
		int count = getCount(), x = -mFirstOffset, height = getHeight();
		for (int pos = mFirstPosition; pos < count && x < getWidth(); pos++) {
			View child = obtain(pos);
			addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}

	private int getItemType(int position) {
		return position < getCount() ? mAdapter.getItemViewType(position) : 0;
	}

	private LinkedList<View> scrapFor(int type) {
		LinkedList<View> list = mScrap.get(type);
		if (list == null) {
			list = new LinkedList<View>();
			mScrap.put(type, list);
		}
		return list;
	}

	/** the measured view of the item at position */
	private View obtain(int position) {
		LinkedList<View> scrap = scrapFor(getItemType(position));
		View child = mAdapter.getView(position, scrap.isEmpty() ? null : scrap.removeFirst(), this);
		int hSpec = MeasureSpec.makeMeasureSpec(Math.max(getHeight(), 0), MeasureSpec.EXACTLY);
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), hSpec);
		return child;
	}

	private int widthOf(int position) {
		View v = obtain(position);
		scrapFor(getItemType(position)).add(v);
		return v.getMeasuredWidth();
	}

	/** moves the content dx pixels to the left (negative: to the right), within the list's ends */
	private void offsetBy(int dx) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		mFirstOffset += dx;
		while (mFirstOffset < 0 && mFirstPosition > 0) {
			mFirstPosition--;
			mFirstOffset += widthOf(mFirstPosition);
		}
		if (mFirstOffset < 0) {
			mFirstOffset = 0;
		}
		while (mFirstPosition < count - 1 && mFirstOffset >= widthOf(mFirstPosition)) {
			mFirstOffset -= widthOf(mFirstPosition);
			mFirstPosition++;
		}
	}

	private void scrollContent(int dx) {
		offsetBy(dx);
		requestLayout();
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = mLastX = ev.getX();
			isDragging = !mScroller.isFinished();
			mScroller.forceFinished(true);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
			isDragging = true;
		}
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mScroller.forceFinished(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!isDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				isDragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
				reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			if (isDragging) {
				scrollContent((int) (mLastX - ev.getX()));
			}
			mLastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				mVelocityTracker.computeCurrentVelocity(1000);
				int vx = (int) mVelocityTracker.getXVelocity();
				mScroller.fling(0, 0, -vx, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				reportScrollState(OnScrollListener.SCROLL_STATE_FLING);
				mLastX = 0;
				invalidate();
			} else {
				performClickAt((int) ev.getX());
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			if (mScroller.isFinished()) {
				reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void performClickAt(int x) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight()) {
				int position = mFirstPosition + i;
				performItemClick(child, position, mAdapter.getItemId(position));
				return;
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int x = mScroller.getCurrX();
			scrollContent(x - (int) mLastX);
			mLastX = x;
			if (mScroller.isFinished()) {
				reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
		}
	}
}
