/*
 * Shows the picture books the current user has liked in a grid with pull-down refresh and pull-up
 * paging, 30 items per page. The page field counts the next page to fetch. It moves forward only
 * after a full page arrives, while a short page turns off pull-up for good until the next reset.
 * restData is the single reset path: it clears both the list and the adapter, re-enables both pull
 * directions and fetches page 1.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterShowGallery;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.util.ArrayList;
import java.util.List;

/**   
 * @Description: 我赞过的绘本列表
 */

public class FavorActivity extends ActivityBaseCommonTitle implements PullToRefreshBase.OnRefreshListener2<GridView> {

	private PullToRefreshGridView gv;
	private AdapterShowGallery gvAdapter;
	private List<Gallery> list = new ArrayList<Gallery>();
	/**
	 * Page numbers start at 1, and restData sets the value back to this.
	 */
	private int page = 1;

	@Override
	protected int initContentView() {
		return R.layout.activity_favor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// restData runs after initView because it needs the grid and the adapter in place.
		restData();
	}

	private void initView() {
		gv = (PullToRefreshGridView) findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		gvAdapter = new AdapterShowGallery(mContext, list);
		gv.setAdapter(gvAdapter);
	}

	/** 查询绘本作品墙 **/
	private void sendQueryLikeGallery() {
		// New results are appended to the adapter, never replacing what is there. Example: a
		// 30-item reply moves page from 1 to 2 and keeps pull-up on. A 12-item reply leaves page
		// unchanged and switches the grid to pull-from-start only. The refresh spinner is ended on
		// success and on failure alike.
		Request.GalleryQuery.like(mContext, page, 30, new SimpleRespondListener<List<Gallery>>() {

			@Override
			public void onSuccess(List<Gallery> data) {
				gvAdapter.addData(data);
				Progress.dismissProgress();
				if (data.size() < 30) {
					gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					page++;
				}
				gv.onRefreshComplete();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				gv.onRefreshComplete();
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		restData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		sendQueryLikeGallery();
	}

	private void restData() {
		page = 1;
		list.clear();
		gvAdapter.clearData();
		// BOTH has to be restored here because a short page earlier may have limited the grid to
		// pull-down only.
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		sendQueryLikeGallery();
	}

}
