/*
 * Lists art entries page by page in a pull-to-refresh list with load-more, and opens
 * ActivityArtWeb from a create button. Every onResume and every pull-down refresh resets the
 * list's page counter and requests page one, while loadMore requests whatever page number the list
 * currently holds. Both paths end in ListViewHelper.handleResult, which gets the records on
 * success or null on failure, with a page size of 10.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterArtShow;
import com.drabelix.android.model.ArtShow;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

public class ActivityArtShow extends ActivityBaseCommonTitle  implements IOnRefreshListener{
	private PullRefreshLoadMoreListView lv;
	private AdapterArtShow mAdapter;
	@Override
	protected int initContentView() {
		return R.layout.fragment_artshow;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.iv_creat_art).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ActivityArtWeb.class);
						mContext.startActivity(intent);
					}
				});
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterArtShow(mContext);
		lv.setAdapter(mAdapter);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloading here refetches the list from the first page each time the screen returns to
		// the foreground, for example after coming back from ActivityArtWeb.
		restData();
	}
	@Override
	public void onRefresh() {
		restData();
	}
	@Override
	public void loadMore() {
		queryArt();
	}
	private void restData(){
		lv.resetPageNo();
		queryArt();
	}
	private void queryArt() {
		// The page number is read from the list widget, so paging state lives in lv rather than in
		// this activity; the same page size of 10 is passed to handleResult below.
		Request.QueryArt.queryArt(mContext, lv.getPageNo(), 10, new IRespondListener<ArtShow>() {
			@Override
			public void onSuccess(ArtShow artShow) {
				ListViewHelper.handleResult(lv, mAdapter, artShow.getRecordList(), 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failed request reaches the helper as a null record list, so ListViewHelper
				// decides how the list shows the failure.
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}
}
