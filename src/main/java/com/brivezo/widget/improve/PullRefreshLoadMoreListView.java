/*
 * Extends the pull-to-refresh list with a footer that loads further pages and a page counter that
 * the caller advances. init creates the footer, makes this view its listener before the superclass
 * init, then applies the footer background and adds it after the rows. A footer request reaches
 * the refresh listener through onLoadMore only when no pull refresh is running, and pull refresh
 * is blocked in turn while the footer is loading. onRefreshComplete closes the footer's loading
 * state and hides it when the adapter is missing or empty. Page counters and the has-more flag
 * survive instance-state saving through the nested SavedInstanceState.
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
 * 带等待加载中进度条的可以下拉刷新以及滚动到底部时自动加载更多的{@link ListView}控件
 * <p>
 * 仅可以用于已经继承{@link KAdapter}的适配器
 * 
 */
public class PullRefreshLoadMoreListView extends PullRefreshListView implements
		FooterLoadMoreLayout.IOnLoadMoreListener {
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
	 * 分页:第几页
	 * </p>
	 */
	protected int pageNo;

	/**
	 * <p>
	 * 初始化加载页数
	 */
	protected int initialPageNo = DEFAULT_INITIAL_PAGE_NO;

	/**
	 * <p>
	 * 页脚背景布局
	 */
	protected Drawable footerBackground;

	public PullRefreshLoadMoreListView(Context context) {
		super(context);
	}

	public PullRefreshLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullRefreshLoadMoreListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/* (non-Javadoc)
	 * @see com.brivezo.widget.improve.PullRefreshListView#init(android.content.Context, android.util.AttributeSet, int)
	 */
	@Override
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		// Created and given its listener before super.init, so overrides below that use
		// mLoadMoreLayout have a footer if the superclass invokes them during setup.
		mLoadMoreLayout = new FooterLoadMoreLayout(context);
		mLoadMoreLayout.setIOnLoadMoreListener(this);
		super.init(context, attrs, defStyle);
		// An absent footerBackground attribute yields a null drawable, leaving the footer without
		// a background.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.PullRefreshListView, defStyle, 0);
		footerBackground = (ta
				.getDrawable(R.styleable.PullRefreshListView_footerBackground));
		// The TypedArray is returned to the framework and must not be used afterwards.
		ta.recycle();

		mLoadMoreLayout.setBackgroundDrawable(footerBackground);
		// As a list footer it is laid out after the last row and scrolls with the content.
		addFooterView(mLoadMoreLayout);

		// Paging begins at 1, the same as the default initialPageNo.
		pageNo = DEFAULT_INITIAL_PAGE_NO;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView#onRestoreInstanceState(android.os.Parcelable)
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		Log.e("test", "onRestoreInstanceState...................");
		// The incoming state is the object built by onSaveInstanceState below; super receives only
		// the wrapped parent state.
		SavedInstanceState ss = (SavedInstanceState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		if (state != null) {
			SavedInstanceState saved = (SavedInstanceState) state;
			if (saved != null) {
				this.pageNo = saved.pageNo;
				this.initialPageNo = saved.initPageNo;
				// Goes through setHasMore because the flag is stored in the footer, not in this
				// view.
				this.setHasMore(saved.hasMore);
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView#onSaveInstanceState()
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Log.e("test", "onSaveInstanceState...................");
		// The parent's saved state is wrapped so it round-trips unchanged next to the paging
		// values.
		SavedInstanceState state = new SavedInstanceState(super.onSaveInstanceState());
		state.pageNo = this.pageNo;
		state.initPageNo = this.initialPageNo;
		// Read from the footer, which is the sole holder of this flag.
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
		// When still on the initial page the current page moves too: pageNo 1, initial 1,
		// setInitialPageNo(0) gives 0 and 0. With pageNo 4 only the initial value becomes 0.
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
		// True before any addPageNo or right after resetPageNo, so callers can tell a first load
		// from an appended page.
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
		// Unbounded and unchecked against has-more; nothing in this view calls it, so the caller
		// advances the page.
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
		// Skipped when no listener is set or a pull refresh is running, keeping refresh and
		// load-more from running together; the footer enters its loading look only after the
		// request is sent.
		if (mOnRefreshListener != null && state != PullState.REFRESHING) {
			mOnRefreshListener.loadMore();
			mLoadMoreLayout.loadingMore();
		}
	}

	@Override
	public void onRefreshComplete() {
		// Footer loading ends before the header completes, then footer visibility is chosen from
		// the adapter contents.
		mLoadMoreLayout.onLoadingComplete();
		super.onRefreshComplete();
		// 如果适配器有数据，就显示加载更多
		if (mKAdaper != null && !mKAdaper.isEmpty()) {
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
		// The flag is kept only by the footer.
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
	 * @see com.brivezo.widget.improve.PullRefreshListView#checkPullUnable()
	 */
	@Override
	protected boolean checkPullUnable() {
		boolean unable = super.checkPullUnable();
		// Pull refresh is also refused while the footer is loading more.
		return unable || mLoadMoreLayout.isLoadingMore();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivezo.widget.improve.PullRefreshListView#showHeaderNoDataTip()
	 */
	@Override
	public void showHeaderNoDataTip() {
		super.showHeaderNoDataTip();
		// The footer is hidden while the no-data tip is shown.
		mLoadMoreLayout.hideLoadMoreFooter();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brivezo.widget.improve.PullRefreshListView#showNetworkDisalbedTip()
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
	 * com.brivezo.widget.improve.PullRefreshListView#showLoadingProgress()
	 */
	@Override
	public void showLoadingProgress() {
		super.showLoadingProgress();
		// 正在加载数据的时候不显示上拉加载更多
		mLoadMoreLayout.setHideLoadMoreForce(true);
	}

	/**
	 * <p>
	 * 是否强制隐藏底部加载更多提示</p>
	 * 
	 * @param isHide
	 *            <code>true</code>强制隐藏<br>
	 *            <code>false</code>不强制隐藏
	 */
	public void setHideLoadMoreForce(boolean isHide) {
		// Passes straight to the footer; onRefreshComplete and showLoadingProgress overwrite this
		// setting when they run.
		mLoadMoreLayout.setHideLoadMoreForce(isHide);
	}

	/**
	 * 强制隐藏上拉加载更多提示
	 */
	public void hideLoadMoreFooter() {
		mLoadMoreLayout.hideLoadMoreFooter();
	}

	@Override
	public void setHeaderFooterTextColor(int colorId) {
		super.setHeaderFooterTextColor(colorId);
		// The footer takes the same color as the header.
		mLoadMoreLayout.setLoadMoreTextColor(colorId);
	}
	@Override
	public void setHeaderFooterTextSize(int textSize) {
		super.setHeaderFooterTextSize(textSize);
		// The footer takes the same text size as the header.
		mLoadMoreLayout.setTextSize(textSize);
	}
	
	public void setFooterTextColor(int colorId) {
		// Only the footer text color changes here.
		mLoadMoreLayout.setLoadMoreTextColor(colorId);
	}
	
	/**
	 * 本类基本的数据保存信息类
	 */
	private static class SavedInstanceState extends View.BaseSavedState {
		/**
		 * Written and read in one fixed order shared by writeToParcel and the Parcel constructor.
		 */
		private int pageNo;
		private int initPageNo;
		private boolean hasMore;

		
		public SavedInstanceState(Parcelable superState) {
			super(superState);
		}
		
		public SavedInstanceState(Parcel in) {
			super(in);
			pageNo = in.readInt();
			initPageNo = in.readInt();
			// Stored as an int; any value except 1 reads back as false.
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
		 * Parcelable requires this static CREATOR for the framework to rebuild the state from a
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
			return 0;
		}
		
	}
}
