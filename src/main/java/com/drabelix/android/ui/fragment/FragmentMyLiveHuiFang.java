/*
 * Shows a pull-to-refresh list of the user's live rooms, fetched from Request.Live.roompreMy with
 * category 1. The view is inflated, wired and loaded only once and then kept in a field. Pull-down
 * goes through onRefresh, which resets the list's page number before fetching again, while
 * loadMore fetches without resetting. Success and failure both hand their outcome to
 * ListViewHelper.handleResult with a page size of 10.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterMyLiveYuGao;
import com.drabelix.android.model.LiveRoompreMy;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * @classDesc 功能描述：（回放）
 */
public class FragmentMyLiveHuiFang extends FragmentBase implements IOnRefreshListener{

	private View view;
	private PullRefreshLoadMoreListView lv;

	private AdapterMyLiveYuGao mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			// Inflating, wiring and the first load happen only while view is null, so a later
			// onCreateView returns the existing list without fetching again.
			view = View.inflate(getActivity(), R.layout.fragment_my_live_huifang, null);
			initView();
            loadMore();
		}
		return view;
	}

	private void initView() {
		// The 1 given to the adapter is the same category value that roompreMy sends with its
		// request.
		mAdapter=new AdapterMyLiveYuGao(mContext, 1);
		
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("暂无数据");
		lv.setIOnRefreshListener(this);
	}
	
	@Override
    public void onRefresh() {
        resetData();
    }
    
    @Override
    public void loadMore() {
        roompreMy();
    }
    
    private void resetData(){
        lv.resetPageNo();
        roompreMy();
    }
    
    private void roompreMy(){
        Request.Live.roompreMy(getActivity(), 1, new IRespondListener<LiveRoompreMy>() {
            @Override
            public void onSuccess(LiveRoompreMy data) {
                ListViewHelper.handleResult(lv, mAdapter, data.getList(), 10);
            }
            @Override
            public void onFail(int status, String error, HttpResult result) {
                // Failure passes a null list, so even an error is reported to the list through the
                // same helper used on success.
                ListViewHelper.handleResult(lv, mAdapter, null, 10);
            }
        });
    }

}
