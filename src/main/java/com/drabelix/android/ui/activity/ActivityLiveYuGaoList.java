/*
 * Shows a paged list from Request.Live.liveFoompreDetail in a pull-to-refresh list with load-more.
 * The list restarts from its first page on every onResume and on every pull-down. loadMore
 * requests the page number the list view currently holds. ListViewHelper.handleResult merges each
 * response into the adapter, using a page size of 10.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterLiveRoompreDetail;
import com.drabelix.android.model.LiveFoompreDetail;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

public class ActivityLiveYuGaoList extends ActivityBaseCommonTitle implements
		IOnRefreshListener {

	private PullRefreshLoadMoreListView lv;
	private AdapterLiveRoompreDetail mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_live_yugao_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from another screen also restarts from the first page.
		resetData();
	}

	private void initView() {
		mAdapter = new AdapterLiveRoompreDetail(ActivityLiveYuGaoList.this,getSupportFragmentManager());
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到发布的直播预告");
		lv.setIOnRefreshListener(this);
	}

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		liveFoompreDetail();
	}

	private void resetData() {
		lv.resetPageNo();
		liveFoompreDetail();
	}

	private void liveFoompreDetail() {
		// The page number comes from the list view. This 10 must match the 10 passed to
		// handleResult.
		Request.Live.liveFoompreDetail(this, lv.getPageNo(),
				10, new IRespondListener<LiveFoompreDetail>() {
					@Override
					public void onSuccess(LiveFoompreDetail data) {
						ListViewHelper.handleResult(lv, mAdapter,
								data.getPres(), 10);

					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// A failure goes through the same helper, with null in place of the page
						// list.
						ListViewHelper.handleResult(lv, mAdapter, null,
								10);
					}
				});
	}
}
