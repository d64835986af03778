/*
 * Shows paged gallery search results in a pull-to-refresh, load-more list. The view is inflated
 * once, and its first query goes out with the initial empty search text. resetData stores a new
 * text, rewinds the list's page counter and queries again, while loadMore queries with the list's
 * current page. Every response, success or failure, goes through ListViewHelper.handleResult with
 * a page size of 10, and a failure passes null in place of data.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterSearchGallery;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class FragmentSearchGallery extends FragmentBase implements IOnRefreshListener {
    private PullRefreshLoadMoreListView lv;
    private View view;
    private AdapterSearchGallery mAdapter;
    private String searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is kept for the life of the fragment instance, so setup and the first
        // query run only once even when the view is recreated.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.layout_simple_pull_load_more_list, null);
            initView();
            sendQueryGallery();
        }
        return view;
    }

    private void initView() {
        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setClickable(false);
        lv.setIOnRefreshListener(this);
        mAdapter = new AdapterSearchGallery(getActivity());
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh does nothing while searchText is null or TextUtil reports it empty, so
        // the list keeps whatever it shows.
        if(searchText !=null && !TextUtil.isEmpty(searchText)){
            resetData(searchText);
        }
    }
    @Override
    public void loadMore() {
        sendQueryGallery();
    }

    public void resetData(String searchText){
        this.searchText = searchText;
        lv.resetPageNo();
        sendQueryGallery();
    }

    private void sendQueryGallery() {
        // The page size 10 sent here must match the 10 given to handleResult in both callbacks.
        Request.Search.searchList(mContext, searchText ,lv.getPageNo(), 10, new IRespondListener<List<Gallery>>() {
            @Override
            public void onSuccess(List<Gallery> data) {
                ListViewHelper.handleResult(lv, mAdapter, data, 10);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null, 10);
            }
        });
    }
}
