/*
 * Shows the user's earnings total and a paged list of earnings records, 10 per page, with
 * pull-to-refresh and load-more. Every request asks for the list view's current page number. A
 * refresh resets that number before requesting, while load-more requests with it as it stands. The
 * total comes from the response message, and the records go to ListViewHelper together with the
 * adapter and the page size.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterARewardProfit;
import com.drabelix.android.model.ARewardProfit;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * 我的收益页面
 * */
public class ActivityProfit extends ActivityBaseCommonTitle implements IOnRefreshListener, View.OnClickListener {

	private AdapterARewardProfit mAdapter;
	private PullRefreshLoadMoreListView lv;
	private TextView tvProfit;

	@Override
	protected int initContentView() {
		return R.layout.activity_profit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared title bar is hidden because this layout supplies its own back button, handled
		// in onClick.
		titleView.setVisibility(View.GONE);
		initView();
		// The first page is requested as soon as the views exist.
		queryProfit();
	}

	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_tixian_shuoming).setOnClickListener(this);

		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		mAdapter = new AdapterARewardProfit(this);
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
		lv.setNoDataTip("目前还没获取数据");
		tvProfit = (TextView) findViewById(R.id.tv_profit);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_tixian_shuoming:
			Intent intent = new Intent(this, ActivityTiXianShuoMing.class);
			startActivity(intent);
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
		queryProfit();
	}

	private void resetData() {
		lv.resetPageNo();
		queryProfit();
	}

	private void queryProfit() {
		Request.Areward.queryArewardProfit(mContext, lv.getPageNo(), 10, new IRespondListener<ARewardProfit>() {

			@Override
			public void onSuccess(ARewardProfit data) {
				// An empty message leaves the previous total on screen.
				if (!TextUtil.isEmpty(data.getMessage()))
					tvProfit.setText("￥" + data.getMessage());
				ListViewHelper.handleResult(lv, mAdapter, data.getData(), 10, false);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failure goes through the same helper with null data, so one path updates the
				// list for both outcomes.
				ListViewHelper.handleResult(lv, mAdapter, null, 10, false);
			}
		});
	}
}
