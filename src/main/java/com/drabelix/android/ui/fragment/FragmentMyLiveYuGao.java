/*
 * Shows a pull-to-refresh list of the user's live rooms, fetched from Request.Live.roompreMy with
 * category 2. The view is inflated and wired once and then kept in a field. Pull-down and every
 * onResume go through resetData, which resets the list's page number before fetching again, while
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
 * @classDesc 功能描述：（预告）
 */
public class FragmentMyLiveYuGao extends FragmentBase implements IOnRefreshListener{

	private View view;

	private PullRefreshLoadMoreListView lv;

	private AdapterMyLiveYuGao mAdapter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			// Nothing is loaded here; the first fetch comes from onResume, which Android calls
			// after onCreateView.
			view = View.inflate(getActivity(), R.layout.fragment_my_live_yugao, null);
			
			initView();
		}
		return view;
	}

	private void initView() {
		mAdapter=new AdapterMyLiveYuGao(mContext, 2);
		
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("暂无数据");
		lv.setIOnRefreshListener(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Because every resume resets the page number and fetches again, the list is reloaded
	    // whenever the fragment returns to the foreground.
	    resetData();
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
	    // The 2 sent here matches the 2 given to the adapter, where FragmentMyLiveHuiFang uses 1
	    // for both.
	    Request.Live.roompreMy(getActivity(), 2, new IRespondListener<LiveRoompreMy>() {
	        @Override
	        public void onSuccess(LiveRoompreMy data) {
	            ListViewHelper.handleResult(lv, mAdapter, data.getList(), 10);
	        }
	        @Override
	        public void onFail(int status, String error, HttpResult result) {
	            ListViewHelper.handleResult(lv, mAdapter, null, 10);
	        }
	    });
	}
}
