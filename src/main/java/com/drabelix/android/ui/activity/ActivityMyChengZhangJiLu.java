/*
 * Shows a paged grid of productions with pull-down refresh and pull-up loading. Whether a
 * "teacher" extra is present fixes one of two modes for the activity's life. Without a teacher, it
 * uses the customer request and AdapterChengZhangJiLuCustomer and collects rows in customerList.
 * With a teacher, it uses the teacher request and AdapterChengZhangJiLu. resetData returns to page
 * 1, clears the data and allows both pull directions. A response advances page only when a full 20
 * rows arrive; otherwise only pull-from-start stays allowed.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterChengZhangJiLu;
import com.drabelix.android.adapter.AdapterChengZhangJiLuCustomer;
import com.drabelix.android.model.ProductionCustomer;
import com.drabelix.android.model.ProductionList;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyChengZhangJiLu extends ActivityBaseCommonTitle
		implements PullToRefreshBase.OnRefreshListener2<GridView> {
	private PullToRefreshGridView gv;
	private AdapterChengZhangJiLu mAdapterT;
	/**
	 * The next page to request. It starts at 1 and rises by one only after a full page of 20
	 * arrives.
	 */
	private int page = 1;
	private List<ProductionListCustomer> customerList = new ArrayList<>();
	private AdapterChengZhangJiLuCustomer mAdapter;
	/**
	 * Null selects customer mode. initView, onPullUpToRefresh and resetData all branch on it, so
	 * only the matching adapter is ever created.
	 */
	private User.Teacher teacher = null;
	/**
	 * -1 when the extra is absent. Both requests send it as a string.
	 */
	private int userId = -1;

	@Override
	protected int initContentView() {
		return R.layout.activity_my_chengzhangjilu;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teacher = (User.Teacher) getIntent().getSerializableExtra("teacher");
		userId = getIntent().getIntExtra("userId", -1);
		initView();
		resetData();

	}

	private void initView() {
		gv = (PullToRefreshGridView) findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);

		if (teacher == null) {
			mAdapter = new AdapterChengZhangJiLuCustomer(this);
			gv.setAdapter(mAdapter);
		} else {
			mAdapterT = new AdapterChengZhangJiLu(this);
			gv.setAdapter(mAdapterT);
		}
	}

	private void sendQueryNewCustomer() {
		Request.ChengZhangJiLu.requstProductionListCustomer(mContext, "" + userId, page,
				20, true, 1,0,
				new IRespondListener<ProductionCustomer>() {

					@Override
					public void onSuccess(ProductionCustomer data) {
						if (data.getProductionClientList() != null
								&& !data.getProductionClientList().isEmpty()) {
							// customerList holds every row loaded since the last reset, and the
							// whole list goes to addData each time. After two pages of 20 rows,
							// for example, addData receives 40.
							customerList.addAll(data.getProductionClientList());
							// A short page, such as 7 rows, turns off pull-up and leaves page
							// unchanged. A full 20 moves page on for the next pull-up.
							if (data.getProductionClientList().size() < 20) {
								gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							} else {
								page += 1;
							}
							mAdapter.addData(customerList);
						}
						// Reached after both empty and non-empty responses, so the pull indicator
						// stops either way.
						gv.onRefreshComplete();
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastLong("网络异常...");
						gv.onRefreshComplete();
					}
				});
	}

	private void sendQueryNew() {
		Request.ChengZhangJiLu.requstProductionList(mContext, "" + userId,
				teacher.getId(), page, 20, true,
				new IRespondListener<ProductionList>() {

					@Override
					public void onSuccess(ProductionList data) {
						// Teacher mode adds only this page's rows to the adapter; resetData
						// empties the adapter with clearData.
						mAdapterT.addData(data.getProductionList());
						Progress.dismissProgress();
						if (data.getProductionList().size() < 20) {
							gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							page += 1;
						}
						gv.onRefreshComplete();
						Progress.dismissProgress();
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastLong("网络异常...");
						gv.onRefreshComplete();
						Progress.dismissProgress();
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		resetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (teacher == null) {
			sendQueryNewCustomer();
		} else {
			sendQueryNew();
		}
	}

	private void resetData() {
		page = 1;
		// BOTH turns pull-up back on after a short page has turned it off.
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		if (teacher == null) {
			// Only customerList is cleared here; the adapter gets the fresh list on the next
			// successful response.
			customerList.clear();
			sendQueryNewCustomer();
		} else {
			mAdapterT.clearData();
			sendQueryNew();
		}

	}

}
