/*
 * Pull-to-refresh list screen for the user's orders. onCreate calls initView, which attaches
 * mAdapterOrder to the list and registers this activity as its refresh and load-more listener.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterOrder;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * 我的订单
 */
public class OrderListActivity extends ActivityBaseCommonTitle implements IOnRefreshListener {

    @InjectView(R.id.lv)
    private PullRefreshLoadMoreListView lv;

    private AdapterOrder mAdapterOrder;

    @Override
    protected int initContentView() {
        return R.layout.layout_simple_pull_load_more_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Protected so subclasses can override it. It relies on lv already being injected by the time
     * super.onCreate returns.
     */
    protected void initView() {
        lv.setAdapter(mAdapterOrder);
        lv.setIOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadMore() {

    }
}
