/*
 * Adds a load-more footer to the pull-to-refresh clock list and acts as the footer's listener,
 * passing its requests to mOnRefreshListener.loadMore. The footer is created in init after the
 * parent's setup. setHasMore sizes the footer views through setFooterViewsHeight: zero when there
 * is no data, otherwise the footer's measured height. Finishing a refresh also ends the footer's
 * loading, and showing the tip or the loading view hides the footer.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PullRefreshLoadMoreClockListView extends PullRefreshClockListView implements
        FooterLoadMoreLayout.IOnLoadMoreListener {
    /**
     * Holds the first positive height found for the footer; measureFooterHeight never updates it
     * after that.
     */
    private int mFooterHeight;
    
    private FooterLoadMoreLayout mLoadMoreLayout;

    public PullRefreshLoadMoreClockListView(Context context) {
        super(context);
    }

    public PullRefreshLoadMoreClockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefreshLoadMoreClockListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void init(Context context) {
        super.init(context);
        addLoadMoreFooterView(context);
    }
    
    /**
     * Measured right away so a height is known before the list's first layout.
     */
    private void addLoadMoreFooterView(Context context) {
        mLoadMoreLayout = new FooterLoadMoreLayout(context);
        mLoadMoreLayout.setIOnLoadMoreListener(this);
        addFooterView(mLoadMoreLayout);
        measureFooterHeight();
    }

    /**
     * Measures a view that has not been laid out. The 0 parent spec is UNSPECIFIED, so width is
     * only exact when lp.width is a fixed size. Height is exact for a positive lp.height and
     * unconstrained otherwise, including MATCH_PARENT (-1).
     */
    private static void measureView(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int childHeightSpec;
        int lpHeight = lp.height;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onLoadMore() {
        // Load-more requests are dropped when no refresh listener is set.
        if (null != mOnRefreshListener) {
            mOnRefreshListener.loadMore();
        }
    }
    
    public void setHasMore(boolean hasMore) {

        // With no adapter or no data the footer is hidden, hasMore is forced false and the height
        // is 0, whatever argument was passed.
        if (mKAdaper == null || mKAdaper.isEmpty()) {
            mLoadMoreLayout.hideLoadMoreFooter();
            mLoadMoreLayout.setHasMore(false);
            setFooterViewsHeight(0);
        } else {
            mLoadMoreLayout.setHasMore(hasMore);
            measureFooterHeight();
            setFooterViewsHeight(mFooterHeight);
        }
    }
    
    private void measureFooterHeight() {
        // Once a positive height is cached it is reused; a zero result is retried on the next
        // call.
        if (mFooterHeight > 0) {
            return;
        }
        int height = mLoadMoreLayout.getHeight();
        if (height <= 0) {
            // if layout does not invoked, measure the view.
            PullRefreshLoadMoreClockListView.measureView(mLoadMoreLayout);
            height = mLoadMoreLayout.getMeasuredHeight();
        }

        mFooterHeight = height;
    }
    
    @Override
    public void onRefreshComplete() {
        // The footer's loading state ends before the parent resets the header to DONE.
        mLoadMoreLayout.onLoadingComplete();
        super.onRefreshComplete();
    }

    @Override
    public void showHeaderNoDataTip() {
        super.showHeaderNoDataTip();
        // The footer is hidden so only the no-data tip shows at the bottom.
        mLoadMoreLayout.hideLoadMoreFooter();
    }

    @Override
    public void showLoadingProgress() {
        super.showLoadingProgress();
        mLoadMoreLayout.hideLoadMoreFooter();
    }
}
