/*
 * Horizontal list with a pull-to-refresh header on its left edge. init inflates the header, hides
 * it with a negative left padding equal to its width and adds it to the list. Touch handling
 * records a start x once the list sits at its very start. As the finger moves right, it steps a
 * state machine through DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH, sliding the header in by
 * half the drag. changeHeaderViewByState maps each state to header padding, arrow animation and
 * hint text. Releasing past the threshold enters REFRESHING and calls the refresh listener, and
 * the caller ends it with onRefreshComplete.
 */
package com.fenvafen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivezo.lib.extras.R;
import com.brivezo.log.Log;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.improve.FixedView;
import com.brivezo.widget.improve.IOnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持向右拉动刷新的水平列表
 *
 */
public class PullRefreshLoadMoreHListView extends HListView {

    // ============================================================================================================
    // 下拉刷新
    // ============================================================================================================
    private static final String TAG = "widget.PullRefreshLV";
    
    /** 完成（未拉动）状态 */
    final protected static int DONE = 0;
    /** 正在刷新状态 */
    final protected static int REFRESHING = 1;
    /** 加载中状态 */
    final protected static int LOADING = 2;
    /** 释放刷新状态 */
    final protected static int RELEASE_TO_REFRESH = 3;
    /** 拉动状态 */
    final protected static int PULL_TO_REFRESH = 4;
    /** 拉动状态提示文本 */
    private static final int[] PULL_STATUS_HINTS = {
    	R.string.pull_refresh_pull_label,
		R.string.pull_refresh_release_to_refresh,
		R.string.pull_refresh_refreshing };
    /**
     * Divisor from finger travel to header reveal: a 200 px drag moves the header only 200 / 2 =
     * 100 px.
     */
    protected static final int RATIO = 2;
    /** header view 高度资源 */
    protected static final int HEADER_HEIGHT_RES = R.dimen.lib_core_pull_refresh_header_height;

    /** 头部视图 */
    private View mPullHeaderView;
    /** 头部文本颜色 */
    protected int mHeaderFooterTextColor;
    /** 添加的头部视图 */
    private List<FixedView> mHeaderViews = new ArrayList<FixedView>();
    /** 下拉状态 */
    protected int state;
    /** listview是否可以下拉 */
    protected boolean isPullRefreshable;

    /**
     * Flips the arrow when the drag crosses the release threshold, while reverseAnimation turns it
     * back when the drag falls below it; both are built in initAnimations.
     */
    protected RotateAnimation animation;
    protected RotateAnimation reverseAnimation;

    /** 记录开始down的位置 */
    protected int startX;
    /** 是否已记录起始位置 */
    private boolean isRecored;
    /** 是否由释放刷新状态回到拉动状态，用于箭头回转动画 */
    protected boolean isBack;
    /** 自定义箭头资源 */
    protected int mHeaderArrowResId = -1;

    /** 下拉刷新监听器 */
    protected IOnRefreshListener mOnRefreshListener;

    /** pull header view宽度 */
    protected int mHeaderWidth;
    /** 拉动箭头 */
    private ImageView mPullArrowImageView;
    /** 拉动显示文本内容View */
    private TextView mPullStateTextView;
    /** 刷新显示圆圈进度条 */
    private ProgressBar mPullProgressBar;

    public PullRefreshLoadMoreHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs after the superclass constructor, so the pull header is added to a list that
        // is already set up.
        init(context, attrs);
    }
    
    /**
     * 初始化
     */
    protected void init(Context context, AttributeSet attrs) {
    	// Reads the text color, white by default, and an optional arrow drawable, where -1 means
    	// no custom arrow; the TypedArray must be recycled once read.
    	TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshListView);
    	mHeaderFooterTextColor = typedArray.getColor(R.styleable.PullRefreshListView_headerFooterTextColor,
    			context.getResources().getColor(R.color.white));
    	mHeaderArrowResId = typedArray.getResourceId(R.styleable.PullRefreshListView_arrowHeaderFlip, -1);
    	typedArray.recycle();
    	// mHeaderWidth is both the header's hidden offset and the drag distance, after dividing by
    	// RATIO, needed to reach RELEASE_TO_REFRESH.
    	mHeaderWidth =  ResourceUtil.dimen2px(context, R.dimen.hlv_pull_header_width);
    	mPullHeaderView = ViewUtil.inflate(context, R.layout.hlv_header_pull);
    	mPullStateTextView = (TextView) mPullHeaderView.findViewById(R.id.tv_pull_state);
    	mPullProgressBar = (ProgressBar) mPullHeaderView.findViewById(R.id.pull_progress_bar);
    	// The header starts in its idle look, with the spinner hidden and the arrow shown.
    	mPullProgressBar.setVisibility(View.GONE);
    	mPullArrowImageView = (ImageView) mPullHeaderView.findViewById(R.id.iv_pull_arrow);
    	mPullArrowImageView.setVisibility(View.VISIBLE);
    
    	if(mHeaderArrowResId != -1){
    		mPullArrowImageView.setImageResource(mHeaderArrowResId);
    	}
    	// A left padding of minus the header width pushes the header content out of view, and
    	// onTouchEvent raises it toward 0 as the user pulls.
    	mPullHeaderView.setPadding(mHeaderWidth * -1, 0, 0, 0);
    	mPullHeaderView.invalidate();
    
    	// This calls super directly so that the pull header is not recorded in mHeaderViews.
    	// The pull header must really be added to the list.
    	super.addHeaderView(mPullHeaderView, null, false);
    	setHeaderTextColor(mHeaderFooterTextColor);
    	initAnimations();
    
    	// Starts idle with pulling enabled; setPullRefreshable can switch pulling off later.
    	state = DONE;
    	isPullRefreshable = true;
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
    	// Rotates about the arrow's centre from 0 to -180 degrees over 250 ms, and fillAfter keeps
    	// the arrow flipped after the animation ends instead of snapping back.
    	animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    	animation.setInterpolator(new LinearInterpolator());
    	animation.setDuration(250);
    	animation.setFillAfter(true);
    	// Turns the arrow back from -180 to 0 degrees over 200 ms, for when a drag drops below the
    	// release threshold.
    	reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    	reverseAnimation.setInterpolator(new LinearInterpolator());
    	reverseAnimation.setDuration(200);
    	reverseAnimation.setFillAfter(true);
    }
    

    /**
     * Caller headers go through addViewIntoHeaders, so each is recorded in mHeaderViews as well as
     * added to the list.
     */
    @Override
    public void addHeaderView(View v) {
        addViewIntoHeaders(v, null, true);
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        addViewIntoHeaders(v, data, isSelectable);
    }

    /**
     * 添加一个头部视图
     */
    private void addViewIntoHeaders(View v, Object data, boolean isSelectable) {
        // Field initializers run only after the superclass constructor returns, so a header added
        // from inside it would find the list still null; the list is created here in that case.
        if (mHeaderViews == null) {
            mHeaderViews = new ArrayList<FixedView>();
        }
        FixedView h = new FixedView();
        h.view = v;
        h.data = data;
        h.isSelectable = isSelectable;
        mHeaderViews.add(h);
        super.addHeaderView(v, data, isSelectable);
    }

    /**
     * 设置头部文本颜色
     */
    public void setHeaderTextColor(int colorId) {
    	// Takes a resolved color value, as TextView.setTextColor does, not a resource id.
    	mPullStateTextView.setTextColor(colorId);
    }

    /**
     * 设置头部文本大小
     */
    public void setHeaderTextSize(int textSize) {
    	// TextView.setTextSize treats this value as scaled pixels.
    	mPullStateTextView.setTextSize(textSize);
    }


    /**
     * 设置列表是否可以下拉刷新
     */
    public void setPullRefreshable(boolean isPullRefreshable) {
        // When false, onTouchEvent hands every event straight to the superclass and the header
        // state stops changing, but dispatchTouchEvent still records start positions.
        this.isPullRefreshable = isPullRefreshable;
    }

    /**
     * dispatchTouchEvent ensure onTouchEvent can handle MotionEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		// A child item may consume ACTION_DOWN before this view's onTouchEvent sees it, so the
		// start point is recorded here as well.
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
		    View firstChild = getChildAt(0);
		    int firstVisiblePos = getFirstVisiblePosition();
		    // Position 0 being visible with its left edge at 0 means the list is scrolled fully to
		    // its start, and isRecored limits each gesture to one start point.
		    if (firstVisiblePos == 0  && firstChild != null  && firstChild.getLeft() == 0 && !isRecored) {
				isRecored = true;
				startX = (int) ev.getX();
				Log.v(TAG , "ACTION_DOWN, record MotionEvent press position...");
				Log.v(TAG, "ACTION_DOWN, startX: " + startX);
		    }
		    Log.v(TAG, "ACTION_DOWN!!!!");
		}
		return super.dispatchTouchEvent(ev);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isPullRefreshable) {
		    return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
		    View firstChild = getChildAt(0);
		    int firstVisiblePos = getFirstVisiblePosition();
		    // The isRecored guard keeps a start point already recorded in dispatchTouchEvent from
		    // being overwritten.
		    if (firstVisiblePos == 0  && firstChild != null &&
			    firstChild.getLeft() == 0 && !isRecored) {
				isRecored = true;
				startX = (int) ev.getX();
				Log.v(TAG, "ACTION_DOWN, record MotionEvent press position...");
				Log.v(TAG, "ACTION_DOWN, startX: " + startX);
		    }
			Log.v(TAG, "ACTION_DOWN!!!!");
		} else if (action == MotionEvent.ACTION_UP) {
		    // Lifting the finger only settles a drag: a short pull snaps back to DONE, while a
		    // pull past the threshold becomes REFRESHING, shows the header fully and calls the
		    // listener. REFRESHING and LOADING are left as they are.
		    if (state != REFRESHING && state != LOADING) {
				if (state == DONE) {
				}
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeaderViewByState();
					Log.v(TAG, "pull to done state...");
				}
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeaderViewByState();
					onRefresh();
					Log.v(TAG, "release to done state...");
				}
	    	}
		    // Both flags reset at the end of the gesture, so the next gesture must again start at
		    // the list's beginning before it can record a new startX.
		    isRecored = false;
		    isBack = false;
	    } else if (action == MotionEvent.ACTION_CANCEL) {
		    // A cancelled gesture never refreshes; an unfinished pull just snaps the header back.
		    if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
				state = DONE;
				changeHeaderViewByState();
		    }
		    isRecored = false;
		    isBack = false;
	    } else if (action == MotionEvent.ACTION_MOVE) {
			int tempX = (int) ev.getX();

			Log.v(TAG, "....ACTION_MOVE, tempX: " + tempX);

			// If the list reaches its start partway through a drag, recording begins here with
			// startX set to the current x, so pull distance counts from this point rather than
			// from the original press.
			if (!isRecored) {
			    View firstChild = getChildAt(0);
			    int firstVisbleItem = getFirstVisiblePosition();
			    if (firstVisbleItem == 0 && firstChild != null && firstChild.getLeft() == 0) {
					Log.v(TAG, "record position when ACTION_MOVE...");
		
					isRecored = true;
					startX = tempX;
					Log.v(TAG, "ACTION_MOVE, startX: " + startX);
			    }
			}
		
			// States are checked in the order release, pull, done, so a state changed earlier in
			// the same event still gets its padding set below; while REFRESHING or LOADING the
			// header does not move.
			if (state != REFRESHING && isRecored && state != LOADING) {
				// 可以下拉刷新
				if (state == RELEASE_TO_REFRESH) {
		
					// Example with mHeaderWidth 100: a 150 px drag gives 150 / 2 = 75, which is
					// below 100, so the state drops back to PULL_TO_REFRESH, and a drag of 0 or
					// less returns to DONE.
					if ((tempX - startX) / RATIO < mHeaderWidth && tempX - startX > 0) {
					    state = PULL_TO_REFRESH;
					    changeHeaderViewByState();
					    Log.v(TAG, "Pull state: ReleaseToRefresh -> PullToRefresh");
					} else if ((tempX - startX) <= 0) {
					    state = DONE;
					    changeHeaderViewByState();
					    Log.v(TAG, "Pull state: ReleaseToRefresh -> Done");
					}
				}
				if (state == PULL_TO_REFRESH) {
		
					// Keeps the list at its first position, so pulling draws the header in instead
					// of scrolling the items.
					setSelection(0);
					// A 200 px drag with mHeaderWidth 100 gives 200 / 2 = 100, which reaches the
					// threshold; isBack is set so that a later return to PULL_TO_REFRESH plays the
					// reverse arrow animation.
					if ((tempX - startX) / RATIO >= mHeaderWidth) {
					    state = RELEASE_TO_REFRESH;
					    isBack = true;
					    changeHeaderViewByState();
					    Log.v(TAG, "Pull state: Done/PullToRefresh -> ReleaseToRefresh");
					} else if ((tempX - startX) <= 0) {
					    state = DONE;
					    changeHeaderViewByState();
					    Log.v(TAG, "Pull state: Done/PullToRefresh -> Done");
					}
				}
				if (state == DONE) {
					// Any rightward movement from the recorded start begins a pull.
					if ((tempX - startX) > 0) {
					    state = PULL_TO_REFRESH;
					    changeHeaderViewByState();
					}
				}
		
				if (state == PULL_TO_REFRESH) {
					// Integer division by RATIO halves the reveal: with mHeaderWidth 100 and a 60
					// px drag, the padding is -100 + 30 = -70, so 30 px of the header show.
					int padding = mHeaderWidth * -1 + (tempX - startX) / RATIO;
					mPullHeaderView.setPadding(padding, 0, 0, 0);
					Log.v(TAG, "pull header view padding: " + padding);
				}
				if (state == RELEASE_TO_REFRESH) {
					// Past the threshold the padding goes above 0 and the header shifts right by
					// the extra drag; for example, 260 px gives 130 - 100 = 30.
					mPullHeaderView.setPadding((tempX - startX)/RATIO - mHeaderWidth, 0, 0, 0);
				}
			}
	    	}
		// The superclass still receives every event, so normal scrolling and item clicks keep
		// working alongside the pull handling.
		return super.onTouchEvent(ev);
    }

    /**
     * 改变状态
     */
    protected void changeHeaderViewByState() {
		// PULL_TO_REFRESH and RELEASE_TO_REFRESH leave padding to onTouchEvent, which tracks the
		// finger, while REFRESHING and DONE set fixed padding, fully shown or fully hidden.
		if (state == RELEASE_TO_REFRESH) {
		    setReleaseToRefreshState();
		    Log.v(TAG, "Pull state: release to refresh~!");
		} else if (state == PULL_TO_REFRESH) {
		    setPullToRefreshState(isBack);
		    // isBack is used once: the reverse animation plays only on the first PULL_TO_REFRESH
		    // after leaving RELEASE_TO_REFRESH.
		    isBack = false;
		    Log.v(TAG, "Pull state: pull to refresh~");
		} else if(state == REFRESHING){
			mPullHeaderView.setPadding(0, 0, 0, 0);
			setRefreshingState();
		    Log.v(TAG, "Pull state: refreshing...");
		} else if(state == DONE){
			mPullHeaderView.setPadding(mHeaderWidth * -1, 0, 0, 0);
			setDoneState();
		    Log.v(TAG, "Pull state: done!");
		}
    }
    
    //===================下拉控件状态显示配置
    /** 释放刷新状态 */
    private void setReleaseToRefreshState(){
    	mPullArrowImageView.setVisibility(View.VISIBLE);
    	mPullProgressBar.setVisibility(View.GONE);
    	mPullStateTextView.setVisibility(View.VISIBLE);
    	// Clearing first restarts the flip from 0 even if an earlier animation is still holding
    	// the arrow.
    	mPullArrowImageView.clearAnimation();
    	mPullArrowImageView.startAnimation(animation);
    	mPullStateTextView.setText(R.string.hlv_release_to_refresh);
    }
    
    /** 向右滑动刷新方法 */
    private void setPullToRefreshState(boolean back){
    	mPullProgressBar.setVisibility(View.GONE);
    	mPullStateTextView.setVisibility(View.VISIBLE);
    	mPullArrowImageView.clearAnimation();
    	mPullArrowImageView.setVisibility(View.VISIBLE);
    	// Only a return from RELEASE_TO_REFRESH animates the arrow back, while a fresh pull shows
    	// it unrotated because clearAnimation has just dropped any held rotation.
    	if (back) {
    		mPullArrowImageView.clearAnimation();
    		mPullArrowImageView.startAnimation(reverseAnimation);
    	}
    	mPullStateTextView.setText(R.string.hlv_right_pull_to_refresh);
    }
    
    /** 刷新中状态 */
    private void setRefreshingState(){
    	mPullProgressBar.setVisibility(View.VISIBLE);
    	mPullArrowImageView.clearAnimation();
    	// The arrow is hidden while the spinner runs, and setPullToRefreshState shows it again on
    	// the next pull, since setDoneState leaves its visibility as it is.
    	mPullArrowImageView.setVisibility(View.GONE);
    	mPullStateTextView.setText(R.string.hlv_pull_refreshing);
    }
    
    /** 刷新完成 */
    private void setDoneState(){
    	mPullProgressBar.setVisibility(View.GONE);
    	mPullArrowImageView.clearAnimation();
    	mPullStateTextView.setText(R.string.hlv_right_pull_to_refresh);
    }

    /**
     * 设置下拉刷新监听器
     */
    public void setIOnRefreshListener(IOnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * 下拉刷新完成后调用, 进而改变状态
     */
    public void onRefreshComplete() {
        // Hides the header and restores the idle look; a new pull can start afterwards because
        // state is no longer REFRESHING.
        state = DONE;   
        changeHeaderViewByState();
    }

    protected void onRefresh() {
        // The listener is optional; without one, the header stays in REFRESHING until
        // onRefreshComplete is called.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }
}
