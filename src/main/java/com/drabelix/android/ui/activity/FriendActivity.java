/*
 * Shows a paged, pull-to-refresh list of a user's friends, ten per page. Each resume re-reads the
 * user from the launching intent and reloads from the first page. Pull-to-refresh also resets the
 * page, while load-more requests whichever page number the list view currently holds. Every
 * response, success or failure, goes through ListViewHelper.handleResult, which gets null on
 * failure.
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

public class FriendActivity extends ActivityBaseCommonTitle implements IOnRefreshListener{
	
	public static final String EXTRA_USER = "extra_user";
	
	private PullRefreshLoadMoreListView lv;
	private AdapterAttention mAdapter;
	private User mUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new AdapterAttention(mContext);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到关注列表\n下拉刷新试试吧~");
		lv.setIOnRefreshListener(this);
	}
	
	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_load_more_list;
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// The user is read here rather than in onCreate, so every return to the screen reloads the
		// list for the user in the current intent; each page request needs its id.
		mUser = (User) getIntent().getSerializableExtra(EXTRA_USER);
		lv.showLoadingProgress();
		refreshFriendData();

		JPushInterface.onResume(this);
	}
	
	private void refreshFriendData(){
		
		lv.resetPageNo();
		sendQueryFriends();
	}
	
	private void sendQueryFriends(){
		
		// Page size 10 here must match the 10 passed to handleResult in both callbacks.
		Request.UserQuery.friends(mContext, mUser.getId(), lv.getPageNo(), 10, new SimpleRespondListener<List<Friend>>() {

			@Override
			public void onSuccess(List<Friend> data) {
				
				ListViewHelper.handleResult(lv, mAdapter, data, 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				
				// Passing null lets the helper treat a failed request the same way as a page that
				// returned no data.
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
			
		});
	}

	@Override
	public void onRefresh() {
		
		lv.resetPageNo();
		sendQueryFriends();
	}

	@Override
	public void loadMore() {
		
		sendQueryFriends();
	}
}
