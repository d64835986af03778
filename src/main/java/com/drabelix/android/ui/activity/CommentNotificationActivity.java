/*
 * Shows a pull-to-refresh list of comment notifications and opens the commented picture when one
 * is tapped. onCreate connects the adapter and the refresh and click listeners. onResume queries
 * only while the adapter is empty, and pull-to-refresh queries again. The query passes
 * UserManager.getUid("") as the user id. A tap first fetches the gallery detail by the comment's
 * gallery id, then starts PictureDetailActivity from that request's onSuccess.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCommentNotification;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.Comment;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import java.util.List;

/**
 * 评论通知页面
 */
public class CommentNotificationActivity extends ActivityBaseCommonTitle implements IOnRefreshListener,AdapterView.OnItemClickListener{
    @InjectView(R.id.lv)
    private PullRefreshListView lv;

    private AdapterCommentNotification mAdapter;
	
	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_list;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new AdapterCommentNotification(mContext);
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
		lv.setBackgroundResource(R.color.app_background);
		lv.setOnItemClickListener(this);
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		if(mAdapter.isEmpty()){
			lv.showLoadingProgress();
			sendQuerySysNotification();
		}
		
        JPushInterface.onResume(this);
	}
	
	/** 发送全量查询通知 */
	private void sendQuerySysNotification(){
	    // Both results go to the same ListViewHelper call; failure hands it null instead of a
	    // list.
	    Request.NotificationQuery.commentQuery(mContext, UserManager.getUid(""), new IRespondListener<List<Comment>>() {
            
            @Override
            public void onSuccess(List<Comment> data) {
                ListViewHelper.handleResult(lv, mAdapter, data);
            }
            
            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null);
            }
        });
	}

    @Override
    public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
        // List positions include header views, so the header count is subtracted; with one header
        // view, position 1 maps to adapter item 0.
        Comment comment = mAdapter.getItem(position - lv.getHeaderViewsCount());
        // The comment carries only a gallery id, so the full gallery is requested before
        // navigating; only onSuccess is overridden, so navigation happens only after a successful
        // fetch.
        Request.GalleryQuery.detail(mContext, comment.getGalleryId(), new SimpleRespondListener<Gallery>() {
            
            @Override
            public void onSuccess(Gallery data) {
                Gallery mPicture = new Gallery();
                mPicture = data;
                Intent intent = new Intent(mContext,PictureDetailActivity.class);
                // The fetched gallery goes under the same "extra_picture" key that
                // AtNotificationActivity uses for PictureDetailActivity.
                intent.putExtra("extra_picture",mPicture);
                mContext.startActivity(intent);
            }
        });
        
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
