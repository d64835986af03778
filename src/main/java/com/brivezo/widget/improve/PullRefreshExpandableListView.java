package com.brivezo.widget.improve;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListAdapter;

import com.brivezo.framework.R;
import com.brivezo.log.Log;
import com.brivezo.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A listview combine the functions of pull refreshing and layout while no data.
 * 
 * <p>Default layout: 
 * <pre><code>
 * LAYOUT SUCCESS: 
 * =================================
 * | -----------------------------|
 * ||     HEADERVIEW              ||
 * | -----------------------------|
 * || DATA CELL                   ||
 * | -----------------------------|
 * || DATA CELL                   ||
 * | -----------------------------|
 * | ===============================
 * 
 * NO DATA: 
 * =================================
 * | -----------------------------|
 * ||     HEADERVIEW              ||
 * | -----------------------------|
 * || NO DATA TIP LAYOUT          ||
 * | -----------------------------|
 * | ===============================
 * 
 * LOADING OR REFRESHING: 
 * =================================
 * | -----------------------------|
 * ||   HEADERVIEW                ||
 * | -----------------------------|
 * || LOADING PROGRESS            ||  (data loading)
 * || or                          ||
 * || PULL HEADER                 ||  (pull refreshing)
 * | -----------------------------|
 * | ===============================
 * </code></pre>
 */
public class PullRefreshExpandableListView extends ExpandableListViewImprove {

	private static final String TAG = "widget.PullRefreshLV";
	/**
	 * Divisor applied to the finger move distance while pulling the header.
	 */
	private static final int RATIO = 2;
	/**
	 * Dimension resource of the pull header height.
	 */
	private static final int HEADER_HEIGHT_RES = R.dimen.lib_core_pull_refresh_header_height;
	private List<FixedView> mHeaderViews = new ArrayList<FixedView>();
	/**
	 * Tip view while the data content is empty or network is failed.
	 */
	protected HeaderNoDataTipLayout mNoDataTipView;
	/**
	 * PullHeader view which will show while pulling refreshing.
	 */
	protected HeaderPullLayout mPullHeaderView;
	
	protected IOnRefreshListener mOnRefreshListener;
	
	/**
	 * Resource id of the no data tip background.<br>
	 * Default value is 0.
	 */
	protected int mNoDataTipBackground;
	protected int mHeaderArrowResId = -1;
	protected int mHeaderHeight;
	protected int mHeaderFooterTextColor;
	
	/*
	 * Various state and flag
	 */
	/**
	 * Pull state: 0 done, 1 refreshing, 2 loading, 3 release to refresh,
	 * 4 pull to refresh.
	 */
	protected int state;
	private boolean isLoadingShowing;
	/**
	 * true: the pull refresh is enabled, and vice versus.
	 */
	protected boolean isPullRefreshable;
	private boolean isRecored;
	private boolean isBack;
	/**
	 * True after the header views are added in listview.
	 */
	private boolean isAddedHeaderView;
	/**
	 * True after the <tt>onGlobalLayout</tt> is invoked.
	 */
	private boolean invokedOnGlobalLayout;
	private boolean needShowNoDataTip;
	private boolean needShowLoading;
	
	/*
	 * Origin y-position of the MotionEvent position at touch press.
	 */
	private int startY;

	public PullRefreshExpandableListView(Context context) {
		super(context);
		init(context, null, 0);
	}
	
	public PullRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, R.attr.pullRefreshListViewStyle);
	}

	public PullRefreshExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}
	
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.PullRefreshListView, defStyle,
				R.style.Widget_PullRefreshListView_Default);
		mNoDataTipBackground = a.getResourceId(
				R.styleable.PullRefreshListView_noDataTipBackground,
				0
		);
		mHeaderFooterTextColor = a.getColor(
				R.styleable.PullRefreshListView_headerFooterTextColor,
				context.getResources().getColor(R.color.white));
		mHeaderArrowResId = a.getResourceId(R.styleable.PullRefreshListView_arrowHeaderFlip, -1);
		a.recycle();
		
		mHeaderHeight = ResourceUtil.dimen2px(context, HEADER_HEIGHT_RES);
		
		mPullHeaderView = new HeaderPullLayout(context);
		mPullHeaderView.setHeight(mHeaderHeight);
		if (mHeaderArrowResId != -1) {
			mPullHeaderView.setHeaderPullArrow(mHeaderArrowResId);
		}
		// A top padding of minus the header height hides the pull header until the user drags.
		mPullHeaderView.setPullPadding(0, mHeaderHeight * -1, 0, 0);
		mPullHeaderView.invalidate();
		// The pull header goes straight into the list first, bypassing the queue, so it stays
		// above every user header and the tip view.
		super.addHeaderView(mPullHeaderView, null, false);

		mNoDataTipView = new HeaderNoDataTipLayout(context);
		
		state = PullState.DONE;
		isAddedHeaderView = false;
		invokedOnGlobalLayout = false;
		isPullRefreshable = true;
		
		if (getViewTreeObserver().isAlive()) {
			getViewTreeObserver().addOnGlobalLayoutListener(mMeasureViewListener);
		}
		
		setHeaderFooterTextColor(mHeaderFooterTextColor);
	}
	
	@Override
	public void addHeaderView(View v) {
		addViewIntoHeaders(v, null, true);
	}
	
	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		addViewIntoHeaders(v, data, isSelectable);
	}
	
	/**
	 * Header views are only queued here; they reach the list in addHeaderViewInOrder, so headers
	 * added after setAdapter are never shown.
	 */
	private void addViewIntoHeaders(View v, Object data, boolean isSelectable) {
		if (mHeaderViews == null)
			mHeaderViews = new ArrayList<FixedView>();
		
		FixedView fixedView = new FixedView();
		fixedView.view = v;
		fixedView.data = data;
		fixedView.isSelectable = isSelectable;
		mHeaderViews.add(fixedView);
	}
	
	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// Registered headers are added to the list only once and only here, before the adapter is
		// set, so the no data tip always sits after every header added through addHeaderView.
		if (!isAddedHeaderView) {
			addHeaderViewInOrder();
		}
		super.setAdapter(adapter);
	}
	
	protected void addHeaderViewInOrder() {
		if (mHeaderViews != null && mHeaderViews.size() > 0) {
			for (int i = 0; i < mHeaderViews.size(); i++) {
				FixedView fixedView = mHeaderViews.get(i);
				if (fixedView != null) {
					super.addHeaderView(fixedView.view, fixedView.data,
							fixedView.isSelectable);
				}
			}
		}
		// Add no data tips at last of header view group
		super.addHeaderView(mNoDataTipView, null, true);
		isAddedHeaderView = true;
	}
	
	/**
	 * Show a no data tip view at listview.<br>
	 * Now you can only set the tip text by <code>setNoDataTip(int)</code> or <code>
	 * setNoDataTip(String)</code>
	 * @see #setNoDataTip(int)
	 * @see #setNoDataTip(String)
	 */
	public void showHeaderNoDataTip() {
		mNoDataTipView.showNoDataTip();
		int height = calculateHeightParams();
		// A zero height before the first global layout means the view has no size yet; the tip is
		// sized later in onGlobalLayout.
		if (height == 0 && !invokedOnGlobalLayout) {
			// At this position, the current view may have not invoked the 
			// <code>onGlobalLayout</code>, so we should set a flag to record. 
			// After the measure work we may invoke <code>onGlobalLayout</code>,
			// so that we can update the <tt>DataMiss</tt> layout height with it.
			needShowNoDataTip = true;
		} else {
			mNoDataTipView.setNoDataTipHeight(height);
			needShowNoDataTip = false;
		}
		
		Log.e("test", "show no data tip: " + height);
	}
	
	/**
	 * Show a network disabled tip view at listview.<br>
	 * Now you can only set the tip text by <code>setNetworkDisabledTip(int)</code> or 
	 * <code>setNetworkDisabledTip(String)</code>.
	 * @see #setNetworkDisabledTip(int)
	 * @see #setNetworkDisabledTip(String) 
	 * @see #setNetworkDisabledTipClickable(boolean)
	 */
	public void showNetworkDisalbedTip() {
		mNoDataTipView.showNetworkDisabledTip();
		int height = calculateHeightParams();
		if (height == 0 && !invokedOnGlobalLayout) {
			// At this position, the current view may have not invoked the 
			// <code>onGlobalLayout</code>, so we should set a flag to record. 
			// After the measure work we may invoke <code>onGlobalLayout</code>,
			// so that we can update the <tt>DataMiss</tt> layout height with it.
			needShowNoDataTip = true;
		} else {
			mNoDataTipView.setNoDataTipHeight(height);
			needShowNoDataTip = false;
		}
		
		Log.e("test", "show no network tip: " + height);
	}
	
	/**
	 * Hide the header data tip view.
	 */
	public void hideHeaderNoDataTip() {
		mNoDataTipView.hideNoDataTip();
	}
	
	/**
	 * Set loading textview TextColor
	 * @param colorId
	 * The new text color for loading textview, as an ARGB integer.
	 */
	public void setLoadingTextColor(int colorId) {
		mNoDataTipView.setLoadingTextColor(colorId);
	}
	
	/**
	 * Sets whether the network disabled tip view(<code>setNetworkDisabledTip()</code>)
	 * can be clicked. 
	 * @param isClickable
	 * @see #setNetworkDisabledTip(int)
	 * @see #setNetworkDisabledTip(String)
	 */
	public void setNetworkDisabledTipClickable(boolean isClickable) {
		mNoDataTipView.setNetworkDisabledTipClickable(isClickable);
	}
	
	/**
	 * Set the disabled network tip text.
	 * @param resId
	 */
	public void setNetworkDisabledTip(int resId) {
		mNoDataTipView.setNetworkDisabledTip(resId);
	}
	
	/**
	 * Set the disabled network tip text.
	 * @param tip
	 */
	public void setNetworkDisabledTip(String tip) {
		mNoDataTipView.setNetworkDisabledTip(tip);
	}
	
	/**
	 * Show the loading progress.
	 */
	public void showLoadingProgress() {
		isLoadingShowing = true;
		int height = calculateHeightParams();

		// While deferred, isLoadingShowing is already true, so pull touches are ignored until the
		// loading view is hidden.
		if (height == 0 && !invokedOnGlobalLayout) {
			// At this position, the current view may have not invoked the 
			// <code>onGlobalLayout</code>, so we should set a flag to record. 
			// After the measure work we may invoke <code>onGlobalLayout</code>,
			// so that we can update the <tt>DataMiss</tt> layout height with it.
			needShowLoading = true;
		} else {
			needShowLoading = false;
			mNoDataTipView.showLoadingProgress();
			mNoDataTipView.setLoadingHeight(height);
		}
	}
	
	private void hideLoadingProgress() {
		isLoadingShowing = false;
		mNoDataTipView.dismissLoadingProgress();
	}
	
	/**
	 * Calculate height of DataMiss layout(data no data layout) for current listview.
	 * @return Height of DataMiss layout.
	 */
	private int calculateHeightParams() {
		// Fallback minimum height of 300 px: the tip fills the space left under the visible
		// headers only when that space is at least 300, otherwise 300 is kept. Example: height
		// 800, headers 200 gives 800-200-20 = 580; height 400, headers 200 gives 180, so 300 is
		// returned.
		int result = 300;
		int headerHeight = 0;
		int headerCount = mHeaderViews.size();
		if (headerCount > 0) {
			for (int index = 0; index < headerCount; ++index) {
				FixedView child = mHeaderViews.get(index);
				// Only visible header views count, using their measured height, so headers not yet
				// measured contribute 0.
				if (child != null && child.view != null && child.view.getVisibility() == View.VISIBLE)
				headerHeight += child.view.getMeasuredHeight();
			}
		}
		int distance = 0;
		int viewHeight = this.getHeight();
		if (viewHeight > 0) {
			distance = viewHeight - headerHeight - 20;
			if (distance >= 300) {
				result = distance;
			}
		} else {
			Log.i(TAG, "calculateHeightParams: " + distance);
			// Zero signals "not measured yet"; callers combine it with invokedOnGlobalLayout to
			// defer sizing until the first layout.
			result = 0;
		}
		
		return result;
	}

	/**
	 * Set custom pull header background drawable
	 * @param resId
	 * The resource id of the background drawable.
	 */
	public void setPullHeaderBackground(int resId) {
		mPullHeaderView.setHeaderBackground(resId);
	}

	/**
	 * Set customer pull header text color
	 * @param colorId
	 * The new text color for header views, as an ARGB integer.
	 */
	public void setPullHeaderTextColor(int colorId) {
		mPullHeaderView.setHeaderTextColor(colorId);
	}
	
	/**
	 * Set no data textview TextColor.
	 * @param colorId
	 * The new text color for no data textview, as an ARGB integer.
	 */
	public void setNoDataTextColor(int colorId) {
		mNoDataTipView.setNoDataTextColor(colorId);
	}
	
	/**
	 * Set the no data tip textview text.
	 * @param resId
	 */
	public void setNoDataTip(int resId) {
		mNoDataTipView.setNoDataTip(resId);
	}
	
	/**
	 * Set the no data tip textview text.
	 * @param tip
	 */
	public void setNoDataTip(String tip) {
		mNoDataTipView.setNoDataTip(tip);
	}
	
	/**
	 * Set the tip background drawable of empty data.
	 * @param resId
	 * @see #setNoDataTip(int)
	 */
	public void setNoDataTipTextBackground(int resId) {
		mNoDataTipView.setNoDataTipBackground(resId);
	}
	
	/**
	 * Set the font size of the pull header content as well as the
	 * loading textview.
	 * @param textSize
	 */
	public void setHeaderFooterTextSize(int textSize) {
		setPullHeaderTextSize(textSize);
		setLoadingTextSize(textSize);
	}
	
	/**
	 * Set all TextColor of current header and footer.
	 * @param colorId
	 */
	public void setHeaderFooterTextColor(int colorId) {
		setPullHeaderTextColor(colorId);
		setLoadingTextColor(colorId);
		setNoDataTextColor(colorId);
	}
	
	/**
	 * Set the font size of the pull header content.
	 * @param textSize
	 */
	public void setPullHeaderTextSize(int textSize) {
		mPullHeaderView.setTextSize(textSize);
	}
	
	/**
	 * Set the font size of the loading textview
	 * @param textSize
	 */
	public void setLoadingTextSize(int textSize) {
		mNoDataTipView.setTextSize(textSize);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean onTouchEvent;
		if (checkPullUnable()) {
			onTouchEvent = super.onTouchEvent(ev);
		} else {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				View firstChild = this.getChildAt(0);
				int lvPosition = this.getFirstVisiblePosition();
				// The start position is recorded only when the list is scrolled fully to its top,
				// so a pull begins only from the top edge.
				if (lvPosition == 0 && firstChild != null && firstChild.getTop() == 0 && !isRecored) {
					isRecored = true;
					startY = (int) ev.getY();
					Log.v(TAG, "ACTION_DOWN, record MotionEvent press position...");
				}
			} else if (action == MotionEvent.ACTION_UP) {
				/*
				 * When REFRESHING or RELOADING, we should reset state to done
				 * policy after we finished the task, and invoke the listener's
				 * own method.
				 */
				if (state != PullState.REFRESHING && state != PullState.LOADING) {
					if (state == PullState.DONE) {
						// Do nothing, Just cancel the event, and remain original state.
					}

					if (state == PullState.PULL_TO_REFRESH) {
						// Pull refresh state, back to done state
						state = PullState.DONE;
						changeHeaderViewByState();

						Log.v(TAG, "pull to done state...");
					}

					// Checked after PULL_TO_REFRESH, so a state set to DONE above cannot fall into
					// this branch in the same event.
					if (state == PullState.RELEASE_TO_REFRESH) {
						// Release state, release header to refreshing
						state = PullState.REFRESHING;
						changeHeaderViewByState();
						onRefresh();

						Log.v(TAG, "release to done state...");
					}
				}

				// Every finger lift clears the recorded start, so the next gesture records a fresh
				// start position.
				isRecored = false;
				isBack = false;
			} else if (action == MotionEvent.ACTION_CANCEL) {
				// A gesture taken over by a parent ends without a refresh: a pull falls back to DONE.
				if (state == PullState.RELEASE_TO_REFRESH || state == PullState.PULL_TO_REFRESH) {
					state = PullState.DONE;
					changeHeaderViewByState();
				}
				isRecored = false;
				isBack = false;
			} else if (action == MotionEvent.ACTION_MOVE) {
				int tempY = (int) ev.getY();

				if (!isRecored) {
					View firstChild = this.getChildAt(0);
					int lvPosition = this.getFirstVisiblePosition();
					if (lvPosition == 0 && firstChild != null && firstChild.getTop() == 0) {
						Log.v(TAG, "record position when ACTION_MOVE...");
						isRecored = true;
						startY = tempY;
					}
				}

				// 下拉刷新
				if (state != PullState.REFRESHING && isRecored && state != PullState.LOADING) {
					
					// 可以松手去刷新
					if (state == PullState.RELEASE_TO_REFRESH) {
						// Keeps the list pinned at its first row while the header is being pulled.
						setSelection(0);
						// 下拉到不足以刷新的位置时机
						if (((tempY - startY) / RATIO < mHeaderHeight)
								&& (tempY - startY) > 0) {
							state = PullState.PULL_TO_REFRESH;
							changeHeaderViewByState();

							Log.v(TAG, "Pull state: ReleaseToRefresh -> PullToRefresh");
						}
						// 一下子推到顶了
						else if (tempY - startY <= 0) {
							state = PullState.DONE;
							changeHeaderViewByState();

							Log.v(TAG, "Pull state: ReleaseToRefresh -> Done");
						}
					}
					// 还没有到达显示松开刷新的时候
					if (state == PullState.PULL_TO_REFRESH) {
						setSelection(0);
						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if (((tempY - startY) / RATIO >= mHeaderHeight)) {
							state = PullState.RELEASE_TO_REFRESH;
							// isBack tells the pull header the state came back from
							// release-to-refresh; changeHeaderViewByState clears it after use.
							isBack = true;
							changeHeaderViewByState();

							Log.v(TAG, "Pull state: Done/PullToRefresh -> ReleaseToRefresh");
						}
						// 上推到顶了
						else if (tempY - startY <= 0) {
							state = PullState.DONE;
							changeHeaderViewByState();

							Log.v(TAG, "Pull state: Done/PullToRefresh -> D由DOne或者下拉刷新状态转变到done状态");
						}
					}

					// done状态下
					if (state == PullState.DONE) {
						if (tempY - startY > 0) {
							state = PullState.PULL_TO_REFRESH;
							changeHeaderViewByState();
						}
					}

					// 更新headView的size
					if (state == PullState.PULL_TO_REFRESH) {
						// The header shows in step with the pull: with a 100 px header and a 60 px
						// move, the padding is -100 + 30 = -70.
						mPullHeaderView.setPullPadding(0, -1 * mHeaderHeight + (tempY - startY) / RATIO, 0, 0);

					}

					// 更新headView的paddingTop
					if (state == PullState.RELEASE_TO_REFRESH) {
						mPullHeaderView.setPullPadding(0, (tempY - startY) / RATIO - mHeaderHeight, 0, 0);

					}
				}
			}

			onTouchEvent = super.onTouchEvent(ev);
		}
		
		return onTouchEvent;
	}

	// 当状态改变时候，调用该方法，以更新界面
	private void changeHeaderViewByState() {
		if (state == PullState.RELEASE_TO_REFRESH) {
			mPullHeaderView.setReleaseToRefreshState();
			Log.v(TAG, "Pull state: release to refresh~!");
		} else if (state == PullState.PULL_TO_REFRESH) {
			mPullHeaderView.setPullToRefreshState(isBack);
			isBack = false;
			Log.v(TAG, "Pull state: pull to refresh~");
		} else if (state == PullState.REFRESHING) {
			// Zero padding keeps the whole header in view during the refresh.
			mPullHeaderView.setPullPadding(0, 0, 0, 0);
			mPullHeaderView.setRefreshingState();

			if (isLoadingShowing) {
                hideLoadingProgress();
            }
			Log.v(TAG, "Pull state: refreshing...");
		} else if (state == PullState.DONE) {
			mPullHeaderView.setPullPadding(0, -1 * mHeaderHeight, 0, 0);
			mPullHeaderView.setDoneState();

			hideLoadingProgress();
			Log.v(TAG, "Pull state: done!");
		}
	}
	
	/**
	 * Set an <tt>IOnRefreshListener</tt> when enable user pull-down to refresh.
	 * @param listener
	 */
	public void setIOnRefreshListener(IOnRefreshListener listener) {
		mOnRefreshListener = listener;
	}
	
	/**
	 * Invoked after the refresh started by <tt>IOnRefreshListener</tt>
	 * has finished.
	 */
	public void onRefreshComplete() {
		state = PullState.DONE;
		changeHeaderViewByState();
	}
	
	private void onRefresh() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh();
		}
	}
	
	/**
	 * Pull handling is off while the loading progress shows or pulling is disabled; touches then
	 * go straight to the list.
	 */
	protected boolean checkPullUnable() {
		 /* While loading is showing, we should disable the pull refresh
         * touch handling.
         */
        return (isLoadingShowing || !isPullRefreshable);
	}
	
	/**
     * Set a flag to determine the pull refresh is enable or disable.
     * @param isPullRefreshable
     * true: pull refresh is enabled, and vice versus.
     */
    public void setPullRefreshable(boolean isPullRefreshable) {
    	this.isPullRefreshable = isPullRefreshable;
    }
	
	private ViewTreeObserver.OnGlobalLayoutListener mMeasureViewListener = new
			OnMeasureViewListener();

	private class OnMeasureViewListener
			implements ViewTreeObserver.OnGlobalLayoutListener {

		@Override
		public void onGlobalLayout() {
			// Waits for a non-zero height, then detaches itself so the deferred sizing runs only
			// once.
			if (getHeight() != 0) {
				if (getViewTreeObserver().isAlive()) {
					getViewTreeObserver().
							removeGlobalOnLayoutListener(mMeasureViewListener);
				}

				invokedOnGlobalLayout = true;

				// Only one of the deferred actions runs per layout; the no data tip takes priority
				// over loading.
				if (needShowNoDataTip) {
					int height = calculateHeightParams();
					mNoDataTipView.setNoDataTipHeight(height);
					needShowNoDataTip = false;
				} else if (needShowLoading) {
					int height = calculateHeightParams();
					mNoDataTipView.showLoadingProgress();
					mNoDataTipView.setLoadingHeight(height);
					needShowLoading = false;
				}
			}
		}
	}

}
