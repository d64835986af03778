/*
 * Shows a paged ranking list with two tabs: rb_zhubo asks for "user_rank" and sets adapter type 0,
 * while rb_huiben asks for "gallery_rank" with type 1. onCreate, tab changes and pull-to-refresh
 * reset the page number before querying, while load-more asks for the next page with the same
 * request type.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterRanding;
import com.drabelix.android.model.GalleryRank;
import com.drabelix.android.model.Ranking;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class ActivityRanking extends ActivityBaseCommonTitle implements
		IOnRefreshListener {
	private PullRefreshLoadMoreListView lv;
	private AdapterRanding mAdapter;

	private RadioGroup group;
	private RadioButton rbZhuBo;
	private RadioButton rbHuiBen;

	/**
	 * Request type sent with each query; it starts as "user_rank" to match the tab checked in
	 * initView.
	 */
	private String requestType = "user_rank";

	private List<GalleryRank> list;

	@Override
	protected int initContentView() {
		return R.layout.fragment_rank;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		resetLoading();
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView() {
		mAdapter = new AdapterRanding(mContext, 0);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);

		group = (RadioGroup) findViewById(R.id.group);
		rbZhuBo = (RadioButton) findViewById(R.id.rb_zhubo);
		rbHuiBen = (RadioButton) findViewById(R.id.rb_huiben);

		// Checked before the listener is attached, so it starts no query; resetLoading in onCreate
		// does the first load.
		group.check(R.id.rb_zhubo);

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Adapter type and request type are changed together before the reload starts from
				// the first page.
				if (group.getCheckedRadioButtonId() == R.id.rb_zhubo) {
					requestType = "user_rank";
					mAdapter.setType(0);
					resetLoading();
				}
				if (group.getCheckedRadioButtonId() == R.id.rb_huiben) {
					requestType = "gallery_rank";
					mAdapter.setType(1);
					resetLoading();
				}

			}
		});

	}

	private void sendQuery() {
		// Page number and size go out as strings, so page 2 is sent as "2" with size "10".
		Request.QueryRank.queryRank(mContext, requestType, ""+lv.getPageNo(),
				"10", new IRespondListener<Ranking>() {

					@Override
					public void onSuccess(Ranking data) {
						ListViewHelper.handleResult(lv,
								mAdapter, data.getRankVo(), 10);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// On failure only a toast is shown and the refresh indicator is ended; the
						// adapter is not touched, so the list keeps what it showed.
						toastLong("网络异常...");
						lv.onRefreshComplete();
					}
				});

	}

	private void resetLoading() {
		lv.resetPageNo();
		sendQuery();
	}

	@Override
	public void onRefresh() {
		resetLoading();
	}

	@Override
	public void loadMore() {
		sendQuery();
	}

}
