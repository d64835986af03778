/*
 * Adds a load-more footer to the pull-to-refresh expandable list and keeps the page number the
 * caller should request next. init creates the footer and registers this view as its listener
 * before the superclass init runs, then styles the footer and appends it below the rows. When the
 * footer asks for more, onLoadMore passes the request to the refresh listener unless a pull
 * refresh is running. onRefreshComplete ends the footer's loading state and shows or hides it
 * depending on whether the adapter holds data. The page counters and the footer's has-more flag
 * are kept across instance state through the nested SavedInstanceState, while paging itself is
 * advanced by the caller.
 */
package com.brivezo.widget.improve;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.framework.R;
import com.brivezo.log.Log;

/**
 * <p>
 * {@link PullRefreshLoadMoreExpandableListView}是同时具有下拉刷新和上拉加载更多功能的扩展(ExpandableListView)</p>
 * <p>
 * {@link PullRefreshLoadMoreExpandableListView}仅可以用于已经继承{@link KExpandableAdapter}的适配器
 * 
 */
public class PullRefreshLoadMoreExpandableListView extends
		PullRefreshExpandableListView implements FooterLoadMoreLayout.IOnLoadMoreListener {
	/**
	 * <p>
	 * 默认加载首页为1
	 */
	private static final int DEFAULT_INITIAL_PAGE_NO = 1;

	/**
	 * <p>
	 * 加载更多的页脚布局
	 */
	protected FooterLoadMoreLayout mLoadMoreLayout;

	/**
	 * <p>
	 * 页脚背景布局
	 */
	protected Drawable footerBackground;

	/**
	 * <p>
	 * 分页:第几页
	 */
	protected int pageNo;

	/**
	 * <p>
	 * 初始化加载页数
	 */
	protected int initialPageNo = DEFAULT_INITIAL_PAGE_NO;

	public PullRefreshLoadMoreExpandableListView(Context context) {
		super(context);
	}

	public PullRefreshLoadMoreExpandableListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public PullRefreshLoadMoreExpandableListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/* (non-Javadoc)
	 * @see com.brivezo.widget.improve.PullRefreshExpandableListView#init(android.content.Context, android.util.AttributeSet, int)
	 */
	@Override
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		// The footer is built and wired before super.init, so the overridden methods below that
		// touch mLoadMoreLayout already find a footer if the superclass calls them during its own
		// setup.
		mLoadMoreLayout = new FooterLoadMoreLayout(context);
		mLoadMoreLayout.setIOnLoadMoreListener(this);
		super.init(context, attrs, defStyle);
		// Reads footerBackground from the PullRefreshListView styleable; when the attribute is
		// absent getDrawable returns null and the footer gets no background.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.PullRefreshListView, defStyle, 0);
		footerBackground = (ta
				.getDrawable(R.styleable.PullRefreshListView_footerBackground));
		// The TypedArray is released back to the framework here and must not be read after this
		// call.
		ta.recycle();

		mLoadMoreLayout.setBackgroundDrawable(footerBackground);
		// Added as a list footer, so it sits after the last row and scrolls with the content.
		addFooterView(mLoadMoreLayout);

		// Paging starts at 1, the default first page, matching the default initialPageNo.
		pageNo = DEFAULT_INITIAL_PAGE_NO;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ExpandableListView#onRestoreInstanceState(android.os.Parcelable)
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		Log.e("test", "onRestoreInstanceState...................");
		// Expects the object built by onSaveInstanceState below; only the wrapped parent state
		// goes to super, the paging fields are restored here.
		SavedInstanceState ss = (SavedInstanceState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		if (state != null) {
			SavedInstanceState saved = (SavedInstanceState) state;
			if (saved != null) {
				// The counters are copied directly, while the has-more flag goes through
				// setHasMore because the footer owns it.
				this.pageNo = saved.pageNo;
				this.initialPageNo = saved.initPageNo;
				this.setHasMore(saved.hasMore);
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListView#onSaveInstanceState()
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Log.e("test", "onSaveInstanceState...................");
		// Wrapping the parent's state lets the list's own saved data round-trip unchanged
		// alongside the three paging values.
		SavedInstanceState state = new SavedInstanceState(super.onSaveInstanceState());
		state.pageNo = this.pageNo;
		state.initPageNo = this.initialPageNo;
		state.hasMore = this.mLoadMoreLayout.isHasMore();
		return state;
	}
	
	/**
	 * 设置初始页数
	 * 
	 * @param initPageNo
	 *            初始页数
	 */
	public void setInitialPageNo(int initPageNo) {
		// If paging has not moved off the initial page, the current page follows the new start:
		// pageNo 1, initial 1, setInitialPageNo(0) gives pageNo 0. With pageNo 3 only the initial
		// value changes and pageNo stays 3.
		if (this.pageNo == this.initialPageNo) {
			this.pageNo = initPageNo;
		}
		this.initialPageNo = initPageNo;
	}
	/**
	 * <p>
	 * 当前页面是否为初始页数
	 * </p>
	 */
	public boolean isInitialPage() {
		// True before any addPageNo or right after resetPageNo, which lets callers tell a fresh
		// first load from an appended page.
		return pageNo == initialPageNo;
	}

	/**
	 * <p>
	 * 获取当前初始页</p>
	 */
	public int getInitialPageNo() {
		return this.initialPageNo;
	}

	/**
	 * <p>
	 * 获取当前页数</p>
	 */
	public int getPageNo() {
		return pageNo;
	}

	/**
	 * <p>
	 * 重置当前页数</p>
	 */
	public void resetPageNo() {
		pageNo = initialPageNo;
	}

	/**
	 * <p>
	 * 增加一页当前页数</p>
	 */
	public void addPageNo() {
		// No upper bound or has-more check; this view never calls it, so advancing the page is
		// left to the caller.
		pageNo++;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brivezo.widget.improve.FooterLoadMoreLayout.IOnLoadMoreListener#onLoadMore
	 * ()
	 */
	@Override
	public void onLoadMore() {
		// Ignored while a pull refresh is running or no listener is set, so a refresh and a
		// load-more are never started together; the footer shows its loading look only when a
		// request was actually sent.
		if (mOnRefreshListener != null && state != PullState.REFRESHING) {
			mOnRefreshListener.loadMore();
			mLoadMoreLayout.loadingMore();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivezo.widget.improve.PullRefreshExpandableListView#onRefreshComplete()
	 */
	@Override
	public void onRefreshComplete() {
		// The footer's loading state ends before the header completes; afterwards a missing or
		// empty adapter forces the footer hidden, so a blank list shows no load-more prompt.
		mLoadMoreLayout.onLoadingComplete();
		super.onRefreshComplete();
		if (mKExpandableAdapter != null && !mKExpandableAdapter.isEmpty()) {
			mLoadMoreLayout.setHideLoadMoreForce(false);
		} else {
			mLoadMoreLayout.setHideLoadMoreForce(true);
		}
	}

	/**
	 * <p>
	 * 设置是否还可以通过拉动加载更多</p>
	 * 
	 * @param canLoadMore
	 *            <code>true</code>可以加载更多<br>
	 *            <code>false</code>不可以加载更多
	 */
	public void setHasMore(boolean canLoadMore) {
		// The has-more flag lives only in the footer; this view keeps no copy of it.
		mLoadMoreLayout.setHasMore(canLoadMore);
	}

	/**
	 * <p>
	 * 当前是否可以继续加载更多</p>
	 * 
	 */
	public boolean isHasMore() {
		return mLoadMoreLayout.isHasMore();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.brivezo.widget.improve.PullRefreshExpandableListView#checkPullUnable()
	 */
	@Override
	protected boolean checkPullUnable() {
		boolean unable = super.checkPullUnable();
		// A pull refresh is also refused while the footer is loading more, the mirror of the
		// REFRESHING check in onLoadMore.
		return unable || mLoadMoreLayout.isLoadingMore();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivezo.widget.improve.PullRefreshExpandableListView#showHeaderNoDataTip()
	 */
	@Override
	public void showHeaderNoDataTip() {
		super.showHeaderNoDataTip();
		// The load-more footer is hidden whenever the no-data tip is shown in the header.
		mLoadMoreLayout.hideLoadMoreFooter();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brivezo.widget.improve.PullRefreshExpandableListView#showNetworkDisalbedTip()
	 */
	@Override
	public void showNetworkDisalbedTip() {
		super.showNetworkDisalbedTip();
		// Likewise hidden while the network tip is shown.
		mLoadMoreLayout.hideLoadMoreFooter();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brivezo.widget.improve.PullRefreshExpandableListView#showLoadingProgress()
	 */
	@Override
	public void showLoadingProgress() {
		super.showLoadingProgress();
		// 正在加载数据的时候不显示上拉加载更多
		mLoadMoreLayout.setHideLoadMoreForce(true);
	}

	/**
	 * 强制隐藏上拉加载更多提示
	 */
	public void hideLoadMoreFooter() {
		mLoadMoreLayout.hideLoadMoreFooter();
	}

	@Override
	public void setHeaderFooterTextColor(int colorId) {
		// The footer receives the same color so header and footer text match.
		super.setHeaderFooterTextColor(colorId);
		mLoadMoreLayout.setLoadMoreTextColor(colorId);
	}

	@Override
	public void setHeaderFooterTextSize(int textSize) {
		super.setHeaderFooterTextSize(textSize);
		// The footer receives the same size as the header text.
		mLoadMoreLayout.setTextSize(textSize);
	}
	
	public void setFooterTextColor(int colorId) {
		// Changes only the footer text color; the header keeps its own.
		mLoadMoreLayout.setLoadMoreTextColor(colorId);
	}
	
	/**
	 * 本类基本的数据保存信息类
	 */
	private static class SavedInstanceState extends View.BaseSavedState {
		/**
		 * These three values are written and read in a fixed order that writeToParcel and the
		 * Parcel constructor must share.
		 */
		private int pageNo;
		private int initPageNo;
		private boolean hasMore;

		
		public SavedInstanceState(Parcelable superState) {
			super(superState);
		}
		
		/**
		 * Reads the parent state first, then the fields in exactly the order writeToParcel writes
		 * them.
		 */
		public SavedInstanceState(Parcel in) {
			super(in);
			pageNo = in.readInt();
			initPageNo = in.readInt();
			// The boolean travels as an int; any value other than 1 reads back as false.
			hasMore = in.readInt() == 1 ? true : false;
		}
		
		/* (non-Javadoc)
		 * @see android.view.View.BaseSavedState#writeToParcel(android.os.Parcel, int)
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(pageNo);
			dest.writeInt(initPageNo);
			dest.writeInt(hasMore ? 1 : 0);
		}
		
		/**
		 * Parcelable requires this static CREATOR so the framework can rebuild the state from a
		 * Parcel.
		 */
		public static final Parcelable.Creator<SavedInstanceState> CREATOR = new Parcelable.Creator<SavedInstanceState>() {

			@Override
			public SavedInstanceState createFromParcel(Parcel source) {
				return new SavedInstanceState(source);
			}

			@Override
			public SavedInstanceState[] newArray(int size) {
				return new SavedInstanceState[size];
			}
		};

		/* (non-Javadoc)
		 * @see android.os.Parcelable#describeContents()
		 */
		@Override
		public int describeContents() {
			// No file descriptors are stored in this state.
			return 0;
		}
		
	}
}
