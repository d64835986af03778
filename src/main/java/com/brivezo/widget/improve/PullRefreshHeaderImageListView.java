/*
 * Pull-to-refresh list whose pull header is an image layout that also hosts a caller-supplied
 * header view; while the list is pulled at its top, a separate background view is stretched and
 * then sprung back. On down, dispatchTouchEvent records the background view's geometry and builds
 * a TouchTool; on move, it resizes that view from the damped drag; on up or cancel, it starts a
 * Scroller that computeScroll plays back frame by frame. setHeaderView has to be called before the
 * first touch, because the touch path reads headView and bgView directly.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.brivezo.framework.R;
import com.brivezo.log.Log;
import com.brivezo.util.ResourceUtil;

public class PullRefreshHeaderImageListView extends
		PullRefreshLoadMoreListView {

	private View headView,bgView;
	private int left,top,bgViewH,bgViewW;
	private float startX,startY,currentX,currentY;
	private static final int len=200;
	private Scroller mScroller;
	private boolean scrollerType;
	private int rootW,rootH;
	private TouchTool tool;
	public PullRefreshHeaderImageListView(Context context) {
		super(context);
	}
	

	public PullRefreshHeaderImageListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PullRefreshHeaderImageListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Builds the header and footer itself instead of using the parent's setup, so that the pull
	 * header is a HeaderPullImageLayout.
	 */
	@Override
	protected void init(Context context, AttributeSet attrs, int defStyle) {	
		initializeValue(context, attrs, defStyle);
		
		mHeaderHeight = ResourceUtil.dimen2px(context, HEADER_HEIGHT_RES);
		
		mPullHeaderView = new HeaderPullImageLayout(context);
		mPullHeaderView.setHeight(mHeaderHeight);
	
		mPullHeaderView.setPullPadding(0, mHeaderHeight * -1, 0, 0);
		mPullHeaderView.invalidate();
		super.addHeaderView(mPullHeaderView, null, false);

		mNoDataTipView = new HeaderNoDataTipLayout(context);
		mNoDataTipView.setNoDataTipBackground(mNoDataTipBackground);
		
		mScroller = new Scroller(context);
		
		mLoadMoreLayout = new FooterLoadMoreLayout(context);
		mLoadMoreLayout.setIOnLoadMoreListener(this);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.PullRefreshListView, defStyle, 0);
		footerBackground = a.getDrawable(R.styleable.PullRefreshListView_footerBackground);
		a.recycle();
		// getDrawable returns null when the attribute is not set, which leaves the footer with no
		// background.
		mLoadMoreLayout.setBackgroundDrawable(footerBackground);
		
		addFooterView(mLoadMoreLayout);
		setHeaderFooterTextColor(mHeaderFooterTextColor);
		pageNo = initialPageNo;
	}
	
	/**
	 * A width or height of 0 or less makes getBgViewWidth or getBgViewHeight fall back to the
	 * background view's laid-out size.
	 */
	public void setHeaderView(View headerView,View bgView, int bgViewWidth,int bgViewHeight){
		this.headView = headerView;
		this.bgView = bgView;
		mPullHeaderView.setExtraHeaderView(headerView);
		this.bgViewW = bgViewWidth;
		this.bgViewH = bgViewHeight;
	}
	
	/**
	 * Calculate height of DataMiss layout(data no data layout) for current listview.
	 * @return Height of DataMiss layout.
	 */
	@Override
	protected int calculateHeightParams() {
		// The pull header counts as bgViewH rather than its measured height; the result is at
		// least 300, or 0 before layout. Example: 1200 tall with 500 of headers gives 1200 - 500 -
		// 20 = 680; 700 tall gives 180, so 300 is used.
		int result = 300;
		int headerHeight = 0;
		int headerCount = mHeaderViews.size();
		if (headerCount > 0) {
			for (int index = 0; index < headerCount; ++index) {
				FixedView child = mHeaderViews.get(index);
				if (child != null && child.view != null && child.view.getVisibility() == View.VISIBLE)
				if(child.view == mPullHeaderView){
					headerHeight += bgViewH;
				}else
					headerHeight += child.view.getMeasuredHeight();
			}
		}
		
		int viewHeight = this.getHeight();
		if (viewHeight > 0) {
			int distance = viewHeight - headerHeight - 20;
			if (distance >= 300) {
				result = distance;
			}
		} else {
			Log.w("test", "no measure height value.");
			result = 0;
		}
		
		return result;
	}
	
	private int getBgViewHeight(){
		if(bgViewH > 0) return bgViewH;
		else
			return bgView.getHeight();
	}
	
	private int getBgViewWidth(){
		if(bgViewW > 0) return bgViewW;
		else 
			return bgView.getWidth();
	}
	
	 @Override
	 public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		boolean dispatchTouchEvent;
		int action = ev.getAction(); 
		
		// Touches pass straight to the list while a spring-back is running, loading is shown,
		// pulling is disabled or a refresh is in progress.
		if(!mScroller.isFinished() || isLoadingShowing || !isPullRefreshable || state == PullState.REFRESHING){	
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
		}else{
				currentX = ev.getX();
				currentY = ev.getY();
				headView.getTop();
				if(action == MotionEvent.ACTION_DOWN){
					// The bottom at press time is kept in top as the lower bound for stretching.
					// TouchTool maps the drag onto a bottom position that starts there.
					this.left = bgView.getLeft();
					this.top =bgView.getBottom();
					this.rootW = getWidth();
					this.rootH = getHeight();
					this.bgViewH = getBgViewHeight();
					this.startX = currentX;
					this.startY = currentY;
					tool = new TouchTool(bgView.getLeft() ,bgView.getBottom(),
							bgView.getLeft() , bgView.getBottom()+ len);		
						
				}else if(action == MotionEvent.ACTION_MOVE){
					if(headView.isShown()){
						int top = headView.getTop();
						if(top >= 0){
							if(tool!=null){
							// The drag is divided by 2.5: 250 px down from a bottom of 400 gives
							// 500. It is applied only while it stays between the press-time bottom
							// and 200 below the header's bottom.
							int t = tool.getScrollY(currentY-startY);
							if(t >= this.top && t <= headView.getBottom()+len)
								bgView.setLayoutParams(new
										RelativeLayout.LayoutParams(getBgViewWidth(), t));
								
							}
							scrollerType = false;
						}
					}
				}else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					// Animates the bottom back to bgViewH over 200 ms; the x delta of minus left
					// brings x to 0.
					scrollerType = true;
					mScroller.startScroll(bgView.getLeft() ,bgView.getBottom(), 
							0-bgView.getLeft(), bgViewH-bgView.getBottom(), len);
					invalidate();
				}
				dispatchTouchEvent = super.dispatchTouchEvent(ev);
		}
		
		return dispatchTouchEvent;
	};
	
	@Override
	public void computeScroll() {
	
	if(mScroller.computeScrollOffset()){
		int x = mScroller.getCurrX();
		int y = mScroller.getCurrY();
		// Each frame lays out the background view with its bottom at the scroller's current y.
		bgView.layout(0, 0, this.getBgViewWidth()+x, y);
		invalidate();
		
		// The layout params are updated only during the spring-back, including its final frame.
		if(this.scrollerType){
			bgView.setLayoutParams(new RelativeLayout.LayoutParams(getBgViewWidth(), y));
			
		}
	}
	}

	
	/**
	 * Maps a finger offset onto a position offset from the start by the drag divided by 2.5.
	 */
	private static class TouchTool{
		private int startX,startY,endX,endY;
		
		public TouchTool(int startx,int starty,int endx,int endy){
			this.startX = startx;
			this.startY = starty;
			this.endX = endx;
			this.endY = endy;
		}
		
		public int getScrollX(float dx){
			return (int) (startX+dx/2.5f);
		}
		
		public int getScrollY(float dy){
			return (int) (startY+dy/2.5f);
		}
	}
}
