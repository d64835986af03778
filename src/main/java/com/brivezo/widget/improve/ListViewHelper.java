/*
 * Applies a list request's result to a pull-refresh list and its adapter in a fixed order. The
 * order is: update data, advance the page, record whether more pages exist, end the refresh, then
 * toggle the empty tip. The shorter overloads all lead into the six-argument version, which holds
 * the paging rules.
 */
package com.brivezo.widget.improve;

import com.brivezo.widget.adapter.AdapterBase;

import java.util.List;

/**
 * 列表请求结果的统一处理：填充适配器、分页、结束刷新状态、无数据提示。
 * data为null表示请求失败：保留已有数据，不再自动加载更多。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ListViewHelper {

	private ListViewHelper() {
	}

	/** 不分页的列表：有结果时替换全部数据 */
	public static void handleResult(PullRefreshListView lv, AdapterBase adapter, List data) {
		if (data != null) {
			adapter.setData(data);
		}
		// Runs even when data is null, so the refresh state always ends.
		lv.onRefreshComplete();
		handleNoDataTip(lv, adapter);
	}

	/** 分页列表，没有更多时隐藏底部提示 */
	public static void handleResult(PullRefreshLoadMoreListView lv, AdapterBase adapter, List data, int pageSize) {
		handleResult(lv, adapter, data, pageSize, true);
	}

	/**
	 * 分页列表，页码取列表当前页
	 * @param hideFooterWhenNoMore 没有更多时是否隐藏底部提示（false时显示“没有更多了”）
	 */
	public static void handleResult(PullRefreshLoadMoreListView lv, AdapterBase adapter, List data, int pageSize,
			boolean hideFooterWhenNoMore) {
		handleResult(lv, adapter, data, lv.getPageNo(), pageSize, hideFooterWhenNoMore);
	}

	/**
	 * 分页列表：pageNo为初始页时替换数据，否则追加；返回不足pageSize条时没有更多。
	 * 有数据返回时列表页码加一。
	 */
	public static void handleResult(PullRefreshLoadMoreListView lv, AdapterBase adapter, List data, int pageNo,
			int pageSize, boolean hideFooterWhenNoMore) {
		if (data != null) {
			if (pageNo == lv.getInitialPageNo()) {
				adapter.setData(data);
			} else {
				adapter.addData(data);
			}
			// An empty page keeps the page number, so the next load asks for that page again.
			if (!data.isEmpty()) {
				lv.addPageNo();
			}
		}
		// Example: pageSize 20 with 20 rows gives hasMore true; 7 rows, an empty list or null
		// gives false.
		lv.setHasMore(data != null && data.size() >= pageSize);
		lv.onRefreshComplete();
		handleNoDataTip(lv, adapter);
		// Read back after setHasMore, so the footer hides only once no more pages are known.
		if (!lv.isHasMore() && hideFooterWhenNoMore) {
			lv.hideLoadMoreFooter();
		}
	}

	/** 适配器无数据时显示无数据提示，否则隐藏 */
	public static void handleNoDataTip(PullRefreshListView lv, AdapterBase adapter) {
		if (adapter.isEmpty()) {
			lv.showHeaderNoDataTip();
		} else {
			lv.hideHeaderNoDataTip();
		}
	}
}
