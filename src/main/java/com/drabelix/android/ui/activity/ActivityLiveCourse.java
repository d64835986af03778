/*
 * Shows a paged list of live classrooms with pull-to-refresh and load-more. The first load and
 * every refresh reset the list's page number and then query, while load-more queries the page the
 * list currently holds. Either way the response, or null on failure, goes to
 * ListViewHelper.handleResult with the adapter and a page size of 20.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterLiveCourse;
import com.drabelix.android.bean.LiveClassRoom;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**
 * 直播课程列表
 *
 */
public class ActivityLiveCourse extends ActivityBaseCommonTitle implements
		IOnRefreshListener {

	private ImageView iv_back;

	private PullRefreshLoadMoreListView lv;

	private AdapterLiveCourse mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_live_course;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();

		resetData();
	}

	private void initView() {

		// The common title bar is hidden; this screen uses its own back icon, which just finishes.
		titleView.setVisibility(View.GONE);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(clickBack);

		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterLiveCourse(this, getFragmentManager());
		lv.setAdapter(mAdapter);

	}

	private View.OnClickListener clickBack = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		// Queries the page number the list currently holds, without resetting it.
		queryLiveCourse();
	}

	/**
	 * 重置数据
	 */
	private void resetData() {
		lv.resetPageNo();

		queryLiveCourse();
	}

	/**
	 * 直播列表数据
	 */
	private void queryLiveCourse() {

		// The size 20 here is the same value given to handleResult in both callbacks; keep them
		// equal when changing it.
		Request.LiveCourseRequest.queryLiveClassRoomList(this, lv.getPageNo(),
				20, new IRespondListener<List<LiveClassRoom>>() {

					@Override
					public void onSuccess(List<LiveClassRoom> data) {
						ListViewHelper.handleResult(lv, mAdapter, data,
								20);

					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// A failure is reported as null data through the same helper as a success.
						ListViewHelper.handleResult(lv, mAdapter, null,
								20);

					}
				});

	}
}
