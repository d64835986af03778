/*
 * Shows searched growth-record entries in a pull-to-refresh grid, twenty per page from
 * Request.Search.searchProductionListCustomer. customerList collects every loaded page and is
 * passed whole to the adapter after each response, and page is the next page to request. resetData
 * runs on the first build and on pull-down; it restarts at page 1 with pull enabled in both
 * directions. A short or missing page turns pull-up off.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterChengZhangJiLuCustomer;
import com.drabelix.android.model.ProductionCustomer;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长记录
 */
public class FragmentSearchCZJL extends FragmentBase implements
	PullToRefreshBase.OnRefreshListener2<GridView> {

	private PullToRefreshGridView gv;
	private AdapterChengZhangJiLuCustomer mAdapter;
	private View view;
	private LinearLayout lay_top;//隐藏头部
	private TextView tv_null_data;

	/**
	 * Next page to fetch; it advances only after a full page of 20.
	 */
	private int page = 1;
	private List<ProductionListCustomer> customerList = new ArrayList<ProductionListCustomer>();

	/** 搜索内容 ***/
	private String searchText = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == view) {
			view = View
					.inflate(
							getActivity(),
							R.layout.fragment_cheng_zhang_ji_lu_customer,
							null);
			initView();
			// The first search runs with empty text.
			resetData(searchText);
		}

		// A reused view may still sit in an earlier parent and must be detached before it is
		// returned again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		lay_top = (LinearLayout) view.findViewById(R.id.lay_top);
		lay_top.setVisibility(View.GONE);
		tv_null_data = (TextView) view.findViewById(R.id.tv_null_data);
		tv_null_data.setVisibility(View.GONE);
		gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		mAdapter = new AdapterChengZhangJiLuCustomer(getActivity());
		gv.setAdapter(mAdapter);
	}

	private void sendQueryNewCustomer() {
		Request.Search.searchProductionListCustomer(mContext, page, 20, searchText,
				new IRespondListener<ProductionCustomer>() {

			@Override
			public void onSuccess(ProductionCustomer data) {

				// A missing list shows the empty tip and leaves only pull-down.
				if (null == data.getProductionClientList()) {
					tv_null_data.setVisibility(View.VISIBLE);
					gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					tv_null_data.setVisibility(View.GONE);
					customerList.addAll(data.getProductionClientList());
					// Fewer than 20 means the last page, so pull-up is turned off, while a full
					// page advances page. With 45 results, pages 1 and 2 give 20 each and page 3
					// gives 5, which stops paging.
					if (data.getProductionClientList().size() < 20) {
						gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}else{
						page++;
					}
				}
				// The adapter receives the whole collected list each time, not only the new page.
				mAdapter.addData(customerList);
				gv.onRefreshComplete();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastLong("网络异常...");
				// page is unchanged on failure, so the next pull-up asks for the same page.
				gv.onRefreshComplete();
			}

		});
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		resetData(searchText);

	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		sendQueryNewCustomer();

	}
	
	public void resetData(String searchText){
		// Needs initView to have run, since gv is used here; mode BOTH turns pull-up back on after
		// a short page turned it off.
		page = 1;
		this.searchText = searchText;
		customerList.clear();
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		sendQueryNewCustomer();
	}

}
