/*
 * Shows the user's coupons in a pull-to-refresh, load-more list fetched 20 per page. onCreate
 * finds the views and requests the first page. onRefresh resets the list's page number before
 * requesting, while loadMore requests at whatever page number the list currently holds. Each
 * response is passed to ListViewHelper.handleResult with the same page size of 20. On success, the
 * adapter's count decides whether the empty-state layout or the get-coupon image is shown.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCoupon;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**
 * 优惠券查看界面
 */
public class ActivityCoupon extends ActivityBaseCommonTitle implements IOnRefreshListener {

	/**
	 * Shared by the list view and the request callback; its count, not the size of the latest
	 * page, drives the empty-state toggle.
	 */
	private AdapterCoupon mAdapter;

	private ImageView iv_get_coupon, iv_back;
	private TextView tv_rule, tv_get_coupon;
	private PullRefreshLoadMoreListView lv;
	private LinearLayout lay_null_data;

	@Override
	protected int initContentView() {
		return R.layout.activity_coupon;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		requestConpon();
	}

	/**
	 * 实例化View的方法
	 */
	private void initView() {
		// The common title bar is hidden because this layout supplies its own back button.
		titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterCoupon(this);
		lv.setAdapter(mAdapter);
		iv_get_coupon = (ImageView) findViewById(R.id.iv_get_coupon);
		lay_null_data = (LinearLayout) findViewById(R.id.lay_null_data);
		tv_get_coupon = (TextView) findViewById(R.id.tv_get_coupon);
		// Called last, because setOnClick dereferences every view found above.
		setOnClick();
	}

	/**
	 * 设置点击事件的方法
	 */
	private void setOnClick() {
		iv_back.setOnClickListener(backClick);
		tv_rule.setOnClickListener(ruleClick);
		iv_get_coupon.setOnClickListener(getCouponClick);
		tv_get_coupon.setOnClickListener(getCouponClick);
	}

	@Override
	public void onRefresh() {
		reRequest();
	}

	@Override
	public void loadMore() {
		requestConpon();
	}

	/**
	 * 重新设置起始页并请求
	 */
	private void reRequest() {
		// The page number is reset before requesting, so a refresh does not continue from the page
		// loadMore reached.
		lv.resetPageNo();
		requestConpon();
	}

	/**
	 * 请求优惠券数据的方法
	 */
	private void requestConpon() {
		// The page size 20 here must match the 20 given to handleResult, or partial-page detection
		// would compare against the wrong size.
		Request.CouponRequest.requestCouponList(this, lv.getPageNo(), 20, new IRespondListener<List<UserCouponBean>>() {
			@Override
			public void onSuccess(List<UserCouponBean> data) {
				ListViewHelper.handleResult(lv, mAdapter, data, 20);
				// Counting the adapter rather than the returned list means an empty later page
				// keeps the existing items visible; only an empty adapter shows the empty layout.
				if (mAdapter.getCount() > 0) {
					lay_null_data.setVisibility(View.GONE);
					iv_get_coupon.setVisibility(View.VISIBLE);
				} else {
					lay_null_data.setVisibility(View.VISIBLE);
					iv_get_coupon.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failure passes null with the same page size and leaves the empty-state
				// visibility as it was.
				ListViewHelper.handleResult(lv, mAdapter, null, 20);
			}
		});
	}

	private View.OnClickListener backClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener ruleClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ActivityCoupon.this, ActivityShowWeb.class);
			intent.putExtra("title", "使用规则");
			intent.putExtra("webUrl", "http://www.picturebook.example/newbb/record/coupon_use_explain.html");
			startActivity(intent);
		}
	};

	/**
	 * Shared by the image and the text, so both open the same share screen.
	 */
	private View.OnClickListener getCouponClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ActivityCoupon.this, ActivityShareBBJHApp.class);
			startActivity(intent);
		}
	};
}
