/*
 * List of lessons of one type, with pull-to-refresh and load-more; the type and the title come
 * from the launch intent. Refresh resets the list's page number before querying, while load-more
 * queries with the list's current page. ListViewHelper.handleResult merges each page of up to 10
 * into the adapter. A failed query goes through the same handler with null data, so the list
 * leaves its loading state either way. Tapping a lesson opens LessonDetailActivity with that
 * lesson as "extra_lesson".
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterLesson;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**
 * 某一类课程的列表：类型 "mLessonType"，标题 "mLessonTitle"；点开进入课程详情
 */
public class ActivityBianBianBian extends ActivityBaseCommonTitle implements IOnRefreshListener,
		AdapterLesson.IAdapterLessonListener {

	@InjectView(R.id.lv)
	private PullRefreshLoadMoreListView lv;

	private AdapterLesson mAdapter;
	private String mLessonType;

	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_load_more_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLessonType = getIntent().getStringExtra("mLessonType");
		setTitleText(getIntent().getStringExtra("mLessonTitle"));
		mAdapter = new AdapterLesson(mContext);
		mAdapter.setIAdapterLessonListener(this);
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
		lv.setNoDataTip("暂无课程");
		lv.showLoadingProgress();
		// The first page is loaded through onRefresh so that it starts from a reset page number.
		onRefresh();
	}

	private void queryLessons() {
		// The page size 10 also appears in both handleResult calls, so change all three together.
		Request.LessonQuery.list(mContext, mLessonType, lv.getPageNo(), 10, new IRespondListener<List<Lesson>>() {
			@Override
			public void onSuccess(List<Lesson> data) {
				ListViewHelper.handleResult(lv, mAdapter, data, 10, false);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapter, null, 10, false);
			}
		});
	}

	@Override
	public void onRefresh() {
		lv.resetPageNo();
		queryLessons();
	}

	@Override
	public void loadMore() {
		queryLessons();
	}

	@Override
	public void onClickLesson(Lesson lesson) {
		Intent intent = new Intent(mContext, LessonDetailActivity.class);
		intent.putExtra("extra_lesson", lesson);
		startActivity(intent);
	}
}
