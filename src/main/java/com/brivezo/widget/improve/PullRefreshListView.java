/*
 * A ListView subclass with a pull-to-refresh header on top and a bottom header that shows either a
 * loading spinner or a no-data or no-network tip. Header views that callers add are cached in
 * mHeaderViews and reach the real list only on the first setAdapter. They go after the pull header
 * added in init and before the tip header, so the tip is the last header added. onTouchEvent
 * records a start Y while the list sits at its top, then moves state through DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, revealing the header through its top
 * padding. The listener's onRefresh runs on release, and onRefreshComplete brings the list back to
 * DONE. Tip and loading heights depend on the list's own height, so requests made before the first
 * layout are flagged and applied later by a global-layout listener.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;

import com.brivezo.framework.R;
import com.brivezo.log.Log;
import com.brivezo.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**<pre>
 *     <com.brivezo.widget.improve.PullRefreshListView
 *              android:id="@+id/listview"
 *              android:layout_width="match_parent"
 *              android:layout_height="match_parent"
 *              android:transcriptMode="disabled"/>
 *
 *     为listview.setAdapter()方法后面添加
 *     listview.setIOnRefreshListener(this)
 *     //刷新完成后调用
 *     listview.onRefreshComplete();
 *     //刷新完成后在onRefresh中回调该方法，隐藏刷新的头部
 *     listview.hidePullRefreshHeader();
 *     //该方法主要是列表没有选择数据是调用，显示无数据的提示。
 *     listview.showHeaderNoDataTip();
 * </pre>
 */
public class PullRefreshListView extends ListViewImprove {
    private static final String TAG = "widget.PullRefreshLV";

    /**
     * Finger travel is divided by this before it becomes header padding, so a 300px drag reveals
     * 150px of header; the division is integer division.
     */
    protected static final int RATIO = 2;// 实际的padding的距离与界面上偏移距离的比例

    protected static final int HEADER_HEIGHT_RES = R.dimen.lib_core_pull_refresh_header_height;  // 头部刷新高度
    protected HeaderPullLayout mPullHeaderView;

    //当前滑动状态：0 完成，1 刷新中，3 松开刷新，4 下拉刷新
    protected int state;
    //刷新监听
    protected IOnRefreshListener mOnRefreshListener;
    /**
     * Becomes true in addHeaderViewInOrder, so the cached headers are pushed into the list only on
     * the first setAdapter call.
     */
    private boolean isAddedHeaderView;// 是否已经向listView中添加了headerView

    //Header的高度
    protected int mHeaderHeight;
    //Header中的箭头滑动图片
    protected int mHeaderArrowResId = -1;
    //无数据提示view
    protected HeaderNoDataTipLayout mNoDataTipView;
    // 无数据提示背景
    protected int mNoDataTipBackground;
    // header footer文字颜色
    protected int mHeaderFooterTextColor;

    //缓存的header views，在setAdapter时才真正添加到list
    protected List<FixedView> mHeaderViews = new ArrayList<>();

    /**
     * Set on entering RELEASE_TO_REFRESH and consumed (then cleared) by changeHeaderViewByState on
     * the next PULL_TO_REFRESH.
     */
    protected boolean isBack;// 松开刷新时使用，为了让箭头旋转一次
    protected boolean isLoadingShowing;// 是否显示loading
    protected int startY;// 初始记录的Y坐标
    /**
     * startY is meaningful only while this is true; ACTION_UP and ACTION_CANCEL reset it so each
     * gesture records afresh.
     */
    private boolean isRecored;// 是否已经记录了Y坐标
    protected boolean isPullRefreshable;// 是否开启下拉刷新
    /**
     * Set by OnMeasureViewListener once the list reports a non-zero height; until then a zero
     * height from calculateHeightParams defers tip and loading display.
     */
    private boolean invokedOnGlobalLayout;// 布局是否已经layout，layout后才能动态设置ListView的大小
    //是否需要显示无数据对话框，如果未布局就要显示，那么就先告诉本类，需要那在布局之后显示
    private boolean needShowNoDataTip;
    //同上
    private boolean needShowLoading;
    //布局之后的监听，获得view的高度等参数后校准UI
    protected ViewTreeObserver.OnGlobalLayoutListener mMeasureViewListener = new OnMeasureViewListener();

    /**
     * Uses null attrs and style 0, so only the default style resource supplies attribute values.
     */
    public PullRefreshListView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        // Routes through the three-argument constructor with the theme's pullRefreshListViewStyle
        // attribute as the default style.
        this(context, attrs, R.attr.pullRefreshListViewStyle);
    }


    /**
     * 初始化资源,注意:子类的资源初始化,应该在super方法前,因为本方法中初始化了刷新控件,刷新控件在初始化的过程中时候需要用到子类的属性.
     */
    protected void initializeValue(Context context, AttributeSet attrs, int defStyle) {
        // Attribute fallbacks are background 0, white text and an arrow id of -1; -1 tells init to
        // keep the header's own arrow image.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshListView,
                defStyle, R.style.Widget_PullRefreshListView_Default);
        mNoDataTipBackground = a.getResourceId(R.styleable.PullRefreshListView_noDataTipBackground, 0);
        mHeaderFooterTextColor = a.getColor(R.styleable.PullRefreshListView_headerFooterTextColor,
                context.getResources().getColor(R.color.white));
        mHeaderArrowResId = a.getResourceId(R.styleable.PullRefreshListView_arrowHeaderFlip, -1);
        a.recycle();
        state = PullState.DONE;
        isAddedHeaderView = false;
        isPullRefreshable = true;
        invokedOnGlobalLayout = false;
        // The listener removes itself once it sees a non-zero height, so it does its work a single
        // time.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().addOnGlobalLayoutListener(mMeasureViewListener);
        }
    }

    /**
     * initializeValue must run first because the arrow id, tip background and text color it reads
     * are used right below.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        initializeValue(context, attrs, defStyle);
        //设置header的高度
        mHeaderHeight = ResourceUtil.dimen2px(context, HEADER_HEIGHT_RES);
        // 使用自定义的头部刷新
        mPullHeaderView = new HeaderPullLayout(context);
        mPullHeaderView.setHeight(mHeaderHeight);
        if (mHeaderArrowResId != -1) mPullHeaderView.setHeaderPullArrow(mHeaderArrowResId);
        // 设置cells top padding = -height, 达到隐藏的目的
        mPullHeaderView.setPullPadding(0, -1 * mHeaderHeight, 0, 0);
        mPullHeaderView.invalidate();
        // Calls the super method directly, bypassing the cache, so the pull header is the first
        // header, ahead of every caller header; it is not selectable.
        super.addHeaderView(mPullHeaderView, null, false);

        //添加没数据提示header
        mNoDataTipView = new HeaderNoDataTipLayout(context);
        mNoDataTipView.setNoDataTipBackground(mNoDataTipBackground);

        // set textcolor
        setHeaderFooterTextColor(mHeaderFooterTextColor);
    }

    @Override
    public void addHeaderView(View v) {
        // Both overloads only cache the view; nothing appears in the list until setAdapter.
        addViewIntoHeaders(v, null, true);
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        addViewIntoHeaders(v, data, isSelectable);
    }

    /**
     * 将header view 添加都缓存中
     */
    private void addViewIntoHeaders(View v, Object data, boolean isSelectable) {
        if (mHeaderViews == null) {
            mHeaderViews = new ArrayList<FixedView>();
        }
        FixedView headerView = new FixedView();
        headerView.view = v;
        headerView.data = data;
        headerView.isSelectable = isSelectable;
        mHeaderViews.add(headerView);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only the first setAdapter inserts the cached headers and the tip header; later calls
        // just swap the adapter.
        if (!isAddedHeaderView) {
            addHeaderViewInOrder();
        }
        super.setAdapter(adapter);
    }

    /** 调用addHeaderView()方法添加View，不真正的保存在mHeaderViewInfos列表中，为了确保
     *  mNoDataTipView headerView在最底部，所以等到setAdapter时再添加
     */
    protected void addHeaderViewInOrder() {
        // Headers are added in insertion order; null entries are skipped.
        if (mHeaderViews != null && mHeaderViews.size() > 0) {
            for (int i = 0; i < mHeaderViews.size(); i++) {
                FixedView v = mHeaderViews.get(i);
                if (v != null) {
                    super.addHeaderView(v.view, v.data, v.isSelectable);
                }
            }
        }
        // Added last so the tip or loading view sits below every caller header; it is selectable.
        super.addHeaderView(mNoDataTipView, null, true);
        isAddedHeaderView = true;
    }

    /**
     * 显示无数据提示
     */
    public void showHeaderNoDataTip() {
        // If the list has not been laid out, calculateHeightParams returns 0 and the height is
        // deferred to OnMeasureViewListener; the tip content is switched immediately either way.
        mNoDataTipView.showNoDataTip();
        int height = calculateHeightParams();
        if (height == 0 && !invokedOnGlobalLayout) {
            needShowNoDataTip = true;//如果未布局，=0.那么就先告诉本类，需要那在布局之后显示
        } else {
            mNoDataTipView.setNoDataTipHeight(height);
            needShowNoDataTip = false;
        }
        Log.e("test", "show no data tip: " + height);
    }

    public void showNetworkDisalbedTip() {
        // Shares the needShowNoDataTip flag with showHeaderNoDataTip, because the deferred step
        // only sets the height and the tip content is already chosen here.
        mNoDataTipView.showNetworkDisabledTip();
        int height = calculateHeightParams();
        if (height == 0 && !invokedOnGlobalLayout) {
            needShowNoDataTip = true;
        } else {
            mNoDataTipView.setNoDataTipHeight(height);
            needShowNoDataTip = false;
        }
        Log.e("test", "show no network tip: " + height);
    }

    public void hideHeaderNoDataTip() {
        mNoDataTipView.hideNoDataTip();
    }

    /**设置loading text color */
    public void setLoadingTextColor(int colorId) {
        mNoDataTipView.setLoadingTextColor(colorId);
    }

    /** 显示loading */
    public void showLoadingProgress() {
        // 加载时必须先清楚原先的数据
        if (mKAdaper != null && !mKAdaper.isEmpty()) {
            // Any data already in mKAdaper is cleared, so the loading view is shown over an empty
            // list.
            mKAdaper.clearData();
        }
        // Set even when display is deferred; while true, checkPullUnable turns off pull tracking.
        isLoadingShowing = true;

        int height = calculateHeightParams();
        if (height == 0 && !invokedOnGlobalLayout) {
            needShowLoading = true;//如果未布局，=0.那么就先告诉本类，需要那在布局之后显示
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
     * 布局loadingview和 noDataTipView 为了loadingview和ndv居中，需要加到list中。
     * @return 应该显示的高度
     */
    protected int calculateHeightParams() {
        // Sums the measured heights of the visible cached caller headers only; the pull header and
        // the tip are not counted. Example: a list 1200px high with 300px of headers gives
        // 1200-300-20=880. If 200dp is 600px, a 700px list gives 380, which is raised to 600. The
        // result is 0 while the list has no height.
        int currentHeadersHeight = 0;
        // 计算所有header view的高度
        int length = mHeaderViews.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                FixedView fixedView = mHeaderViews.get(i);
                if (fixedView != null && fixedView.view != null
                        && fixedView.view.getVisibility() == View.VISIBLE) {
                    currentHeadersHeight = currentHeadersHeight + fixedView.view.getMeasuredHeight();
                }
            }
        }
        int height = 0;
        int lvHeight = getHeight();
        // 如果listview的高度已经有了，那么就动态设置添加到 list中的view的高度
        if (lvHeight > 0) {
            // 留出20px的余量，且不小于200dp
            height  = lvHeight - currentHeadersHeight - 20;
            int tempHeight = ResourceUtil.dp2px(getContext(), 200.0F);
            // Keeps the tip or loading area at least 200dp tall.
            height = height < tempHeight ? tempHeight : height;
        } else {
            Log.w(TAG, "no measure height value.");
        }
        return height;
    }

    /**
     * 隐藏头部刷新
     */
    public void hidePullRefreshHeader() {
        mPullHeaderView.hidePullRefreshHeader();
    }

    /** 设置下拉刷新头背景 */
    public void setPullHeaderBackground(int resId) {
        mPullHeaderView.setHeaderBackground(resId);
    }

    /** 设置头部中文字的颜色 */
    public void setPullHeaderTextColor(int colorId) {
        mPullHeaderView.setHeaderTextColor(colorId);
    }

    public void setNoDataTextColor(int colorId) {
        mNoDataTipView.setNoDataTextColor(colorId);
    }

    public void setNoDataTip(int resId) {
        mNoDataTipView.setNoDataTip(resId);
    }

    public void setNoDataTip(String noDataTip) {
        mNoDataTipView.setNoDataTip(noDataTip);
    }

    public void setNetworkDisabledTip(int resId) {
        mNoDataTipView.setNetworkDisabledTip(resId);
    }

    public void setNetworkDisabledTip(String noDataTip) {
        mNoDataTipView.setNetworkDisabledTip(noDataTip);
    }

    public void setNoDataTipTextBackground(int resId) {
        mNoDataTipView.setNoDataTipBackground(resId);
    }

    public void setNetworkDisabledTipClickable(boolean clickable) {
        mNoDataTipView.setNetworkDisabledTipClickable(clickable);
    }

    /**
     * 设置header和没数据提示的fixed text color
     */
    public void setHeaderFooterTextColor(int colorId) {
        setPullHeaderTextColor(colorId);
        setLoadingTextColor(colorId);
        setNoDataTextColor(colorId);
    }

    public void setHeaderFooterTextSize(int textSizeSp) {
        setPullHeaderTextSize(textSizeSp);
        setLoadingTextSize(textSizeSp);
    }

    private void setPullHeaderTextSize(int textSizeSp) {
        mPullHeaderView.setTextSize(textSizeSp);
    }

    private void setLoadingTextSize(int textSizeSp) {
        mNoDataTipView.setTextSize(textSizeSp);
    }

    /**
     * 设置下拉刷新提示文字
     */
    public void setHeaderPullStatusHint(int[] statusText) {
        mPullHeaderView.setPullStatusHint(statusText);
    }

    /** 开启关闭下拉刷新 */
    public void setPullRefreshable(boolean pullRefreshable) {
        isPullRefreshable = pullRefreshable;
    }

    public void setNoDataTipOnClickListener(View.OnClickListener l) {
        mNoDataTipView.setNoDataTipOnClickListener(l);
    }

    //-------------------------------------------------下拉刷新开始

    protected boolean checkPullUnable() {
        // While loading is shown or pull is disabled, touch events go straight to the ListView
        // with no pull tracking.
        return isLoadingShowing || !isPullRefreshable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (checkPullUnable()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            int x = (int) ev.getX();
            //获得第一个view,fstChild valueis header view.
            View fstChild = getChildAt(0);
            int firstPosition = getFirstVisiblePosition();
            // Records only when the first item is visible, its view's top is at 0 (or, when
            // stacking from bottom, the adapter is empty) and no start is recorded yet.
            if (firstPosition == 0 && isChild0Topside(fstChild) && !isRecored) {
                isRecored = true;
                startY = (int) ev.getY(); // 手指按下时记录当前位置
                Log.v(TAG, "ACTION_DOWN, record MotionEvent press position...");
            }
            break;

        case MotionEvent.ACTION_UP:
            x = (int) ev.getX();
            // A release during refresh leaves the state as it is. Only PULL_TO_REFRESH falls back to
            // DONE, and only RELEASE_TO_REFRESH starts a refresh.
            if (state != PullState.REFRESHING && state != PullState.LOADING) {
                // The two checks run one after another. PULL_TO_REFRESH becomes DONE first, so the
                // RELEASE_TO_REFRESH branch can't also fire in the same event.
                if (state == PullState.PULL_TO_REFRESH) {
                    state = PullState.DONE;
                    changeHeaderViewByState();
                    Log.v(TAG, "pull to done state...");
                }
                //若状态为已释放
                if (state == PullState.RELEASE_TO_REFRESH) {
                    state = PullState.REFRESHING;
                    changeHeaderViewByState();
                    // The header already shows refreshing; state stays REFRESHING until the
                    // listener side calls onRefreshComplete.
                    onRefresh();

                    Log.v(TAG, "release to done state...");
                }
            }
            // Cleared so the next gesture has to record a new start position.
            isRecored = false;
            isBack = false;

            break;
        case MotionEvent.ACTION_CANCEL:
            // A gesture taken over by a parent ends without a refresh: a pull falls back to DONE.
            if (state == PullState.RELEASE_TO_REFRESH || state == PullState.PULL_TO_REFRESH) {
                state = PullState.DONE;
                changeHeaderViewByState();
            }
            isRecored = false;
            isBack = false;
            break;
        case MotionEvent.ACTION_MOVE:
            int tempY = (int) ev.getY();

            // A gesture that began while the list was scrolled starts tracking once the list
            // reaches its top, with the start point taken from that moment.
            if (!isRecored) {
                View child0 = getChildAt(0);
                int position = getFirstVisiblePosition();
                //当前滑动停止前是不是第一条
                if (position == 0 && child0 != null && child0.getTop() == 0) {
                    Log.v(TAG, "record position when ACTION_MOVE...");
                    isRecored = true;
                    startY = tempY;
                }
            }

            // 当前既不是刷新状态也不是状态2，且已记录起始位置
            if (state != PullState.REFRESHING && isRecored && state != PullState.LOADING) {
                // 可以松手去刷新了
                if (state == PullState.RELEASE_TO_REFRESH) {
                    // Pins the list at its first item while the header is being pulled.
                    setSelection(0);
                    if (((tempY - startY) / RATIO < mHeaderHeight) && (tempY - startY) > 0) {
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
                // 下拉刷新状态
                if (state == PullState.PULL_TO_REFRESH) {
                    setSelection(0);
                    // 下拉到可以进入松开刷新状态
                    if (((tempY - startY) / RATIO) >= mHeaderHeight) {
                        state = PullState.RELEASE_TO_REFRESH;
                        // Marks that the arrow has flipped, so going back to PULL_TO_REFRESH
                        // passes true to setPullToRefreshState and rotates it back once.
                        isBack = true;
                        changeHeaderViewByState();
                        Log.v(TAG, "Pull state: Done/PullToRefresh -> ReleaseToRefresh");
                    }
                    // 上推到顶了
                    else if (tempY - startY <= 0) {
                        state = PullState.DONE;
                        changeHeaderViewByState();
                        Log.v(TAG, "Pull state: Done/PullToRefresh -> Done");
                    }
                }
                // done状态下
                if (state == PullState.DONE) {
                    // Any downward offset from startY starts a pull.
                    if (tempY - startY > 0) {
                        state = PullState.PULL_TO_REFRESH;
                        changeHeaderViewByState();
                    }
                }
                // 下拉刷新状态，按滑动距离露出头部
                if (state == PullState.PULL_TO_REFRESH) {
                    // Header height 150 and a 100px drag give -150 + 50 = -100, so 50px of header
                    // shows.
                    int paddingTop = -1 * mHeaderHeight + (tempY - startY) / RATIO;
                    mPullHeaderView.setPullPadding(0, paddingTop, 0, 0);
                    Log.v(TAG, "pull header view padding: " + paddingTop);
                }

                // 松开刷新状态
                if (state == PullState.RELEASE_TO_REFRESH) {
                    // Same formula as the pull case; past the threshold the padding becomes
                    // positive and the header grows beyond its height.
                    mPullHeaderView.setPullPadding(0, (tempY - startY) / RATIO - mHeaderHeight, 0, 0);
                }
            }

            break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * With stack-from-bottom, an empty adapter also counts as being at the top, since the first
     * child may not sit at 0.
     */
    private boolean isChild0Topside(View fstChild) {
        boolean topside = (fstChild != null && fstChild.getTop() == 0);
        if (isStackFromBottom()) {
            return getAdapter().isEmpty() || topside;
        } else {
            return topside;
        }
    }

    /**
     *  根据下拉刷新状态改变header view
     */
    protected void changeHeaderViewByState() {
        // Maps state to header display. DONE also hides the list's loading progress, because
        // onRefreshComplete comes through here.
        if (state == PullState.RELEASE_TO_REFRESH) {
            mPullHeaderView.setReleaseToRefreshState();
            Log.v(TAG, "Pull state: release to refresh~!");
        } else if (state == PullState.PULL_TO_REFRESH) {
            mPullHeaderView.setPullToRefreshState(isBack);
            // Cleared after a single use so the arrow rotates back only once per threshold
            // crossing.
            isBack = false;
            Log.v(TAG, "Pull state: pull to refresh~");
        } else if (state == PullState.REFRESHING) {
            showHeaderLoading();
            Log.v(TAG, "Pull state: refreshing...");

        } else if (state == PullState.DONE) {
            // Padding of minus the header height pushes the header fully out of view, as set up in
            // init.
            mPullHeaderView.setPullPadding(0, -1 * mHeaderHeight, 0, 0);
            mPullHeaderView.setDoneState();
            hideLoadingProgress();
            Log.v(TAG, "Pull state: done!");
        }
    }
    /** 显示headerview loading */
    public void showHeaderLoading() {
        // Zero padding shows the full header; the list-level loading view is hidden so only one
        // loading indicator shows.
        mPullHeaderView.setPullPadding(0, 0, 0, 0);
        mPullHeaderView.setRefreshingState();
        if (isLoadingShowing) {
            hideLoadingProgress();
        }
    }

    public void setIOnRefreshListener(IOnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        // Goes to DONE from any state, so it also hides the header and the loading shown by
        // showLoadingProgress.
        state = PullState.DONE;
        changeHeaderViewByState();
    }

    /**
     * A refresh with no listener set does nothing; the header stays in REFRESHING until
     * onRefreshComplete.
     */
    protected void onRefresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    //-------------------------------------------------下拉刷新结束

    public boolean isShowingLoadingProgress() {
        return isLoadingShowing;
    }

    /**
     * 当列表第一次被布局后,回调 ListView布局视图，有需要获得布局后的属性值，再初始化一些数据。 可以设置noDatatipView的高度
     */
    private class OnMeasureViewListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Waits for a layout with a non-zero height before acting. If both requests were
            // flagged, only the tip is applied, because of the else-if.
            if (PullRefreshListView.this.getHeight() != 0) {
                if (getViewTreeObserver().isAlive()) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(mMeasureViewListener);
                }
                Log.i(TAG, "onGlobalLayout --> MeasuredHeight: " + getMeasuredHeight() + ", Height: " + getHeight());
                invokedOnGlobalLayout = true;
                //在布局完成之后显示没数据的对话框，否则loadingview就挪不到list居中位置
                if (needShowNoDataTip) {
                    int height = calculateHeightParams();
                    mNoDataTipView.setNoDataTipHeight(height);
                    needShowNoDataTip = false;
                } else if (needShowLoading){//在布局完成之后显示loadingview，否则loadingview就挪不到list居中位置
                    int height = calculateHeightParams();
                    mNoDataTipView.showLoadingProgress();
                    mNoDataTipView.setLoadingHeight(height);
                    needShowLoading = false;
                }
            }
        }
    }
}
