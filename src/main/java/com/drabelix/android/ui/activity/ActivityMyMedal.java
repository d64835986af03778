/*
 * Shows the user's medals in a pull-to-refresh grid, with its own back icon in place of the hidden
 * common title bar. onCreate builds the views first and then asks the server once for the medal
 * list. A successful response goes straight to the grid adapter, and a failure shows a short
 * toast.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterMyMedal;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyMedal extends ActivityBaseCommonTitle implements PullToRefreshBase.OnRefreshListener2<GridView> {

    PullToRefreshGridView gv;
    AdapterMyMedal mAdapter;

    List<MedalList.MedalListBean> list = new ArrayList<>();

    ImageView iv_back;

    View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_my_medal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        queryMedal();
    }

    private void initView(){
        // titleView is inherited from ActivityBaseCommonTitle; this layout supplies iv_back
        // instead.
        titleView.setVisibility(View.GONE);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(backClick);
        gv = (PullToRefreshGridView) findViewById(R.id.gridview);
        mAdapter = new AdapterMyMedal(ActivityMyMedal.this);
        // The adapter must exist before queryMedal runs, because the success callback writes into
        // it.
        gv.setAdapter(mAdapter);
    }

    private void queryMedal(){
        Request.MedalRequest.queryMedalList(this, new IRespondListener<MedalList>() {
            @Override
            public void onSuccess(MedalList data) {
                // Hands the medal list from the response to the adapter, which feeds the grid.
                mAdapter.setData(data.getMedalList());
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // The status, error text and result are not used; every failure gets the same
                // toast.
                toastShort("请求异常");
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

    }
}
