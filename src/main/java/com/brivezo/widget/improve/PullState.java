package com.brivezo.widget.improve;

/**
 * <p>
 * 刷新状态</p>
 *
 */
public interface PullState {
	/**
	 * <p>
	 * 完成</p>
	 */
	public static final int DONE = 0;
	/**
	 * <p>
	 * 刷新</p>
	 */
	public static final int REFRESHING = 1;
	/**
	 * <p>
	 * 加载</p>
	 */
	public static final int LOADING = 2;
	/**
	 * <p>
	 * 释放开始刷新</p>
	 */
	public static final int RELEASE_TO_REFRESH = 3;
	/**
	 * <p>
	 * 下拉刷新</p>
	 */
	public static final int PULL_TO_REFRESH = 4;
	/**
	 * 向下拉动
	 */
	public static final int PULL_DOWN_STATE = 5;
	/**
	 * 向上拉动
	 */
	public static final int PULL_UP_STATE = -5;
	/**
	 * <p>
	 * 释放加载更多</p>
	 */
	public static final int FOOTER_RELEASE_TO_LOAD_MORE = -3;
	/**
	 * <p>
	 * 上拉加载更多</p>
	 */
	public static final int FOOTER_PULL_TO_LOAD_MORE = -4;
}
