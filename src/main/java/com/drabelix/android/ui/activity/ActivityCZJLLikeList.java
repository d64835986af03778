/*
 * Shows a paged, pull-to-refresh list of the users who liked one production. The production
 * arrives as an intent extra whose type depends on teacherOrUser, and its id picks which likes the
 * server returns. Refresh resets the list view's page number before querying. Load-more queries
 * whatever page the list view currently holds, and ListViewHelper hands each result to the
 * adapter.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCZJLLikeList;
import com.drabelix.android.model.CZJLLikes;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * 功能: 描述:成长记录，我的喜欢
 */

public class ActivityCZJLLikeList extends ActivityBaseCommonTitle
		implements IOnRefreshListener {
	private PullRefreshLoadMoreListView lv;
	private AdapterCZJLLikeList mAdapter;
	private ProductionListCustomer production;
	private Production productionT;
	/**
	 * 1 means the id comes from the Production extra. Any other value, including the default 2,
	 * uses ProductionListCustomer.
	 */
	private int teacherOrUser = 2;
	@Override
	protected int initContentView() {
		return R.layout.activity_czjl_like_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		production = (ProductionListCustomer) intent
				.getSerializableExtra("ProductionListCustomer");
		productionT = (Production) intent.getSerializableExtra("Production");
		teacherOrUser = intent.getIntExtra("teacherOrUser", 2);
		mAdapter = new AdapterCZJLLikeList(mContext);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到关注列表\n下拉刷新试试吧~");
		lv.setIOnRefreshListener(this);
		refreshFriendData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState,
			PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		refreshFriendData();
	}

	/** 刷新喜欢列表数据 */
	private void refreshFriendData() {
		lv.resetPageNo();
		queryLike();
	}


	/** 查询喜欢列表 */
	private void queryLike() {
		int id;
		if(teacherOrUser==1){
			// The string id is parsed here, so a non-numeric id throws NumberFormatException.
			id=Integer.parseInt(productionT.getId());
		}else{
			id=Integer.parseInt(production.id);
		}
		// Requests 20 items for the page number the list view currently holds.
		Request.ChengZhangJiLu.queryProductionsGooduser(mContext,id,teacherOrUser,lv.getPageNo(), 20,
				new IRespondListener<CZJLLikes>() {

					@Override
					public void onSuccess(CZJLLikes data) {
						ListViewHelper.handleResult(lv, mAdapter,
								data.getGoodUserList(), 10);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// A failure is handed to the same helper with a null list instead of data.
						ListViewHelper.handleResult(lv, mAdapter, null,
								10);
					}
				});
	}

	@Override
	public void onRefresh() {
		refreshFriendData();
	}

	@Override
	public void loadMore() {
		queryLike();
	}

}
