/*
 * Shows a paged, pull-to-refresh list of the fans of the User passed in EXTRA_USER. Each resume
 * rereads that user and loads the first page only while the adapter is empty, so coming back to a
 * filled list does not reload it. A refresh resets the list view's page number before querying,
 * while load-more queries whatever page the view currently holds. Both success and failure go to
 * ListViewHelper.handleResult with a page size of 10, and a failure passes null instead of data.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAttention;
import com.drabelix.android.model.Friend;
import com.drabelix.android.model.User;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**   
 * @Description: 粉丝列表界面
 */

public class FanActivity extends ActivityBaseCommonTitle implements IOnRefreshListener {

	/**
	 * 传入参数User
	 */
	public static final String EXTRA_USER = "extra_user";

	private PullRefreshLoadMoreListView lv;
	private AdapterAttention mAdapter;

	private User mUser;

	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_load_more_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new AdapterAttention(mContext);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到粉丝列表\n下拉刷新试试吧~");
		lv.setIOnRefreshListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user is read here rather than in onCreate, so it is always set before the first
		// sendQueryFans call that this method makes.
		mUser = (User) getIntent().getSerializableExtra(EXTRA_USER);
		if (mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			refreshFanData();
		}
		JPushInterface.onResume(this);
	}

	private void refreshFanData() {
		lv.resetPageNo();
		sendQueryFans();
	}

	private void sendQueryFans() {
		// The page size of 10 here must match the 10 given to handleResult in both callbacks, so
		// that paging stays consistent.
		Request.UserQuery.fans(mContext, mUser.getId(), lv.getPageNo(), 10, new SimpleRespondListener<List<Friend>>() {

			@Override
			public void onSuccess(List<Friend> data) {
				ListViewHelper.handleResult(lv, mAdapter, data, 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}

	@Override
	public void onRefresh() {
		refreshFanData();
	}

	@Override
	public void loadMore() {
		sendQueryFans();
	}

}
