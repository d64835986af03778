/*
 * Shows one user's albums or live/replay entries in a pull-to-refresh list. The "listType" extra
 * (1 or 2) picks which, and "userId" picks whose. initView sets the title and builds the single
 * adapter for that type. resetData, onRefresh and loadMore all send the same type's query, but
 * only refresh paths call resetPageNo first. Each reply, or null on failure, goes to
 * ListViewHelper.handleResult with a page size of 10. Any other listType gets no adapter and never
 * sends a request.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterQiNiuLive;
import com.drabelix.android.adapter.AdapterVideoSubscriptionBoutique;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.Subscription;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

public class ActivityUserInfoListClazzOrLive extends ActivityBaseCommonTitle implements
		IOnRefreshListener {

	/** listType -1:初始状态 1:专辑 2:直播/回放 */
	private int listType = -1;
	// 用户的uid
	private int userId;

	private PullRefreshLoadMoreListView lv;

	private AdapterVideoSubscriptionBoutique mAdapterClazz;

	private AdapterQiNiuLive mAdapterLive;

	@Override
	protected int initContentView() {
		return R.layout.activity_user_info_list_clazz_or_live;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both extras default to -1 when missing; a -1 userId is still sent in the query.
		listType = getIntent().getIntExtra("listType", -1);
		userId = getIntent().getIntExtra("userId", -1);

		initView();
		resetData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);

		// Only the adapter for the chosen type is created; the other stays null, and each query
		// only uses its own adapter.
		switch (listType) {
			case 1:
				tvTitle.setText("专辑");
				mAdapterClazz = new AdapterVideoSubscriptionBoutique(mContext,
						getWindowManager().getDefaultDisplay().getWidth());
				lv.setAdapter(mAdapterClazz);
				break;
			case 2:
				tvTitle.setText("直播/回放");
				mAdapterLive = new AdapterQiNiuLive(mContext, "ActivityUserInfoList",
						getSupportFragmentManager());
				lv.setAdapter(mAdapterLive);
				break;

			default:
				break;
		}
	}

	/**
	 * 重置Data
	 */
	private void resetData() {
		// The page number is reset before querying so a refresh starts again from the first page.
		lv.resetPageNo();
		switch (listType) {
			case 1:
				queryClazz();
				break;
			case 2:
				queryLive();
				break;
			default:
				break;

		}
	}

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		// Unlike onRefresh, this does not call resetPageNo.
		switch (listType) {
			case 1:
				queryClazz();
				break;
			case 2:
				queryLive();
				break;
			default:
				break;
		}
	}

	/**
	 * 获取用户的专辑数据
	 */
	private void queryClazz() {
		Request.UserQuery.queryUserInfoClazz(mContext, userId, new IRespondListener<Subscription>() {

			@Override
			public void onSuccess(Subscription data) {
				// The failure path passes null with the same page size of 10, so the helper still
				// finishes the list's refresh or load-more state.
				ListViewHelper.handleResult(lv, mAdapterClazz, data.getClazzTypeList(), 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapterClazz, null, 10);
			}
		});
	}

	/**
	 * 获取用户的直播/回放
	 */
	private void queryLive() {
		Request.UserQuery.queryUserInfoLive(mContext, userId, new IRespondListener<Live>() {
			@Override
			public void onSuccess(Live data) {
				// Same handling as queryClazz, but fed from the live list and the live adapter.
				ListViewHelper.handleResult(lv, mAdapterLive, data.getLiverList(), 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapterLive, null, 10);
			}
		});
	}

}
