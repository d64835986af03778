/*
 * Shows a pull-to-refresh list of @ notifications and opens the picture detail screen for a tapped
 * one. onCreate connects the list to the adapter and registers this activity for refresh and item
 * clicks. onResume loads the list only while the adapter is empty, and each pull-to-refresh loads
 * it again. Success and failure both go to ListViewHelper.handleResult, with failure passing null
 * in place of data.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAtNotification;
import com.drabelix.android.model.AtNotification;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import java.util.List;

/**
 * ＠通知页面
 */
public class AtNotificationActivity extends ActivityBaseCommonTitle implements IOnRefreshListener,AdapterView.OnItemClickListener{
    @InjectView(R.id.lv)
    private PullRefreshListView lv;

    private AdapterAtNotification mAdapter;
	
	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_list;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here because onResume, which runs after onCreate, checks it for
        // emptiness.
        mAdapter = new AdapterAtNotification(mContext);
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
		lv.setBackgroundResource(R.color.app_background);
		lv.setOnItemClickListener(this);
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// Only an empty adapter starts a query, so coming back to this screen keeps the loaded
		// list; new data then comes from pull-to-refresh.
		if(mAdapter.isEmpty()){
			lv.showLoadingProgress();
			sendQuerySysNotification();
		}
		
        // Reports every resume to the JPush SDK, whether or not a query was sent.
        JPushInterface.onResume(this);
	}
	
	/** 发送全量查询通知 */
	private void sendQuerySysNotification(){
	    Request.NotificationQuery.atQuery(mContext, new SimpleRespondListener<List<AtNotification>>() {
            
            @Override
            public void onSuccess(List<AtNotification> data) {
                ListViewHelper.handleResult(lv, mAdapter, data);
            }
            
            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null);
            }
        });
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views, so the header count is subtracted to get the
        // adapter index; with one header view, the first notification arrives as position 1 and
        // maps to item 0.
        AtNotification notification = mAdapter.getItem(position - lv.getHeaderViewsCount());
        Gallery gallery = notification.getGallery();
        // The notification's sender is set as the gallery's user before the gallery goes to the
        // detail screen.
        gallery.setUser(notification.getFrom());
        Intent intent = new Intent(mContext, PictureDetailActivity.class);
        intent.putExtra("extra_picture", gallery);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        sendQuerySysNotification();
    }

    /**
     * Left empty: this screen loads no further pages.
     */
    @Override
    public void loadMore() {
        
    }
    
}
