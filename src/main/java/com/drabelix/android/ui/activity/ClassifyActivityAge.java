/*
 * Lists the topics that have an icon in a pull-to-refresh list backed by a selectable-topic
 * adapter. onCreate connects the adapter and the refresh listener. onResume sends the hot-topic
 * query only while the adapter is empty, and pull-to-refresh sends it again. Topics with an empty
 * or null icon are dropped, and the rest keep the order the response gives them.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterTopicHotSelect;
import com.drabelix.android.model.Topic;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本分类
 */
public class ClassifyActivityAge extends ActivityBaseCommonTitle implements IOnRefreshListener {
	@InjectView(R.id.lv)
	private PullRefreshListView lv;

	private AdapterTopicHotSelect mAdapter;
	
	private TextView tv;
	
	private LinearLayout lay;

	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new AdapterTopicHotSelect(mContext);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到分类的数据\n下拉刷新试试吧~");
		lv.setIOnRefreshListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen with data already loaded sends no query.
		if (mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			sendQueryTopics();
		}
		
        JPushInterface.onResume(this);
	}

	/** 发送话题查询 */
	private void sendQueryTopics() {
	    Request.TopicQuery.hot(mContext, new SimpleRespondListener<List<Topic>>() {

            @Override
            public void onSuccess(List<Topic> data) {
                List<Topic> adapterData = new ArrayList<Topic>();
                // No sorting happens here: kept topics stay in response order, and icon-less ones
                // are discarded rather than shown anywhere.
                for (Topic t : data) {
                    if (!TextUtils.isEmpty(t.getIcon())) {
                        adapterData.add(t);
                    }
                }
                ListViewHelper.handleResult(lv, mAdapter, adapterData);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // Null on failure lets the list leave its loading state and show the no-data tip.
                ListViewHelper.handleResult(lv, mAdapter, null);
            }
        });
	}

	/**
	 * Pulling to refresh queries the topics again.
	 */
	@Override
	public void onRefresh() {
		sendQueryTopics();
	}

	/**
	 * Left empty: no further pages are loaded.
	 */
	@Override
	public void loadMore() {
	}

}
