/*
 * Lists one user's live classrooms, twenty per page, in a pull-to-refresh list, with its own back
 * button in place of the hidden common title. The user id comes from the "userId" extra, or -1 if
 * it is absent. The first load, refresh and load-more all go through queryLiveCourse; the first
 * load and refresh reset the list to its first page beforehand. Unlike the other lists here, a
 * failure is passed to the list helper as a null result instead of being ignored.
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
 * 获取用户的直播课堂信息
 */
public class ActivityUserInfoClassRoom extends ActivityBaseCommonTitle  implements IOnRefreshListener {
    
    private ImageView iv_back;
	
    private PullRefreshLoadMoreListView lv;
    private AdapterLiveCourse mAdapter;

    /**
     * Set once in onCreate and sent with every page request.
     */
    private int id;       // 用户ID
    
    @Override
    protected int initContentView() {
        return R.layout.activity_live_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("userId", -1);
        
        initView();
        // Runs after initView, because the query reads the page number from the list.
        resetData();
    }

    private void initView() {
    	titleView.setVisibility(View.GONE);
    	iv_back = (ImageView) findViewById(R.id.iv_back);
    	iv_back.setOnClickListener(clickBack);
    	
    	lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);
        mAdapter = new AdapterLiveCourse(this, getFragmentManager());
        lv.setAdapter(mAdapter);
    }
    
    @Override
    public void onRefresh() {
        resetData();
    }

    @Override
    public void loadMore() {
        queryLiveCourse();
    }

    private void resetData(){
        lv.resetPageNo();
        queryLiveCourse();
    }

    private void queryLiveCourse(){
        // The page size here is 20, and handleResult is called without a page size.
        Request.LiveCourseRequest.queryLiveClassRoomListForUser(this,id,  lv.getPageNo(), 20,
                new IRespondListener<List<LiveClassRoom>>() {

					@Override
					public void onSuccess(List<LiveClassRoom> data) {
						ListViewHelper.handleResult(lv, mAdapter, data);
					}
					
                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                    	// A null list tells the helper the load finished with nothing, instead of
                    	// leaving it waiting.
                    	ListViewHelper.handleResult(lv, mAdapter, null);
                    }
                });
    }
    
    /**
     * Handles clicks on the layout's own back image, which stands in for the hidden title bar.
     */
    private View.OnClickListener clickBack = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

}
