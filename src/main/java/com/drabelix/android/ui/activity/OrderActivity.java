/*
 * Shows a paged, pull-to-refresh list of lessons from the bought-lessons query, ten per page.
 * onCreate attaches the adapter and registers this activity for refresh, load-more and lesson-tap
 * callbacks. A refresh resets the list's page number before querying. Load-more queries whatever
 * page the list reports. Both success and failure go through ListViewHelper.handleResult, and
 * tapping a lesson opens its detail screen marked as bought.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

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
 * 订单
 */
public class OrderActivity extends ActivityBaseCommonTitle implements IOnRefreshListener,
        AdapterLesson.IAdapterLessonListener {

    @InjectView(R.id.lv)
    private PullRefreshLoadMoreListView lv;

    private AdapterLesson mAdapter;

    @Override
    protected int initContentView() {
        return R.layout.layout_simple_pull_load_more_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new AdapterLesson(mContext);
        // Lesson taps in the adapter come back to onClickLesson through this listener.
        mAdapter.setIAdapterLessonListener(this);
        lv.setAdapter(mAdapter);
        lv.setIOnRefreshListener(this);
        lv.setNoDataTip("您还没下过单哦～\n快去挑选喜欢的课程吧");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an empty list triggers a load, so coming back from the detail screen keeps the
        // pages already shown instead of fetching them again.
        if (mAdapter.isEmpty()) {
            lv.showLoadingProgress();
            refreshOrderData();
        }
        JPushInterface.onResume(this);
    }

    private void sendQueryOrder() {
        // The page size of 10 is passed again to handleResult in both callbacks, and the two
        // values are kept equal.
        Request.LessonQuery.bought(mContext, lv.getPageNo(), 10, new IRespondListener<List<Lesson>>() {

            @Override
            public void onSuccess(List<Lesson> data) {
                ListViewHelper.handleResult(lv, mAdapter, data, 10, false);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // Failure passes null data through the same helper as success, so the list's
                // loading state is handled in one place.
                ListViewHelper.handleResult(lv, mAdapter, null, 10, false);
            }
        });
    }

    /**
     * 刷新订单
     */
    private void refreshOrderData() {
        // Resetting first makes this query fetch the first page rather than continuing from the
        // current one.
        lv.resetPageNo();
        sendQueryOrder();
    }

    @Override
    public void onRefresh() {
        refreshOrderData();
    }

    @Override
    public void loadMore() {
        sendQueryOrder();
    }

    @Override
    public void onClickLesson(Lesson lesson) {
        Intent intent = new Intent(mContext, LessonDetailActivity.class);
        intent.putExtra("extra_lesson", lesson);
        // The "bought" flag travels with the lesson, so LessonDetailActivity knows it was opened
        // from this list.
        intent.putExtra("bought", true);
        startActivity(intent);
    }
}
