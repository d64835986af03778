/*
 * Shows a paged, pull-to-refresh list of productions, ten per page, with a back button and an add
 * button that opens ActivityProductionAddPicture. The first load and each refresh go through
 * restData, which moves the list back to the first page before querying. Load-more queries
 * whatever page the list currently reports. Failed requests are ignored, so the list keeps its
 * rows.
 */
package com.drabelix.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterTeacherReviews;
import com.drabelix.android.model.Reviews;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * @描述 教师作品列表
 */
public class ActivityTeacherReviews extends Activity implements IOnRefreshListener,View.OnClickListener{

	private PullRefreshLoadMoreListView	lv;
	private AdapterTeacherReviews		mAdapter;

	/* view */
	private ImageView ivAddPicture;
	private ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_reviews);
		initView();
		// Must follow initView, because queryReviews reads the page number from the list that
		// initView creates.
		restData();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
    	
		ivAddPicture = (ImageView) findViewById(R.id.iv_add_picture);
		ivAddPicture.setOnClickListener(this);
		
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterTeacherReviews(this);
		lv.setAdapter(mAdapter);
	}

	private void restData() {
		lv.resetPageNo();
		queryReviews();
	}

	@Override
	public void onRefresh() {
		restData();
	}

	@Override
	public void loadMore() {
		queryReviews();
	}

	private void queryReviews() {
		// Page size 10 here must match the 10 given to handleResult in the callback.
		Request.QueryReviews.queryProductionList(this, lv.getPageNo(), 10,
				new IRespondListener<Reviews>() {

					@Override
					public void onSuccess(Reviews data) {
						ListViewHelper.handleResult(lv, mAdapter, data.getProductionList(), 10);	
					}
					@Override
					public void onFail(int status, String error, HttpResult result) {
						// do nothing
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Only the back and add buttons are registered with this listener; any other id falls
		// through to default.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.iv_add_picture:
			Intent intent = new Intent(this, ActivityProductionAddPicture.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
