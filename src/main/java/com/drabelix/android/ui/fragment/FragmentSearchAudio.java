/*
 * Lists audio search results in a pull-to-refresh, load-more list, fetched ten at a time from
 * Request.Search.searchVoiceNew for searchText. resetData sets new text, empties the collected
 * results and restarts paging. loadMore fetches the page number the list currently holds. Every
 * loaded item is also kept in list, which a tap hands to ActivityAudioGalleryPlayer together with
 * the tapped position.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterSearchAudio;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索语音列表
 */
public class FragmentSearchAudio extends FragmentBase implements
		IOnRefreshListener, AdapterSearchAudio.IOnItemClick {

	private PullRefreshLoadMoreListView lv;
	private AdapterSearchAudio mAdapter;
	private View view;
	private String searchText = "";
	private List<Gallery> list = new ArrayList<Gallery>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built, and first fetched with an empty searchText, only once; later calls return the
		// same view.
		if (null == view) {
			view = View.inflate(getActivity(),
					R.layout.layout_simple_pull_load_more_list, null);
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

		mAdapter = new AdapterSearchAudio(getActivity());
		mAdapter.setIOnItemClick(this);
		lv.setAdapter(mAdapter);
	}

	@Override
	public void onRefresh() {
		// Pulling down resets only when there is search text; with empty text no request is sent.
		if (null != searchText && !TextUtil.isEmpty(searchText)) {
			resetData(searchText);
		}
	}

	@Override
	public void loadMore() {
		sendQueryGallery();
	}

	public void resetData(String searchText) {
		this.searchText = searchText;
		list.clear();
		this.lv.resetPageNo();
		sendQueryGallery();
	}

	private void sendQueryGallery() {
		// Asks for ten items of the list's current page; ListViewHelper.handleResult receives the
		// batch, or null for an empty batch or a failure, with 10 as the page size.
		Request.Search.searchVoiceNew(mContext, lv.getPageNo(), 10, searchText, new IRespondListener<GalleryList>() {

			@Override
			public void onSuccess(GalleryList data) {
				if (data.getGalleryList()!=null && !data.getGalleryList().isEmpty()) {
					list.addAll(data.getGalleryList());
					ListViewHelper.handleResult(lv, mAdapter, data.getGalleryList(), 10);
				} else {
					ListViewHelper.handleResult(lv, mAdapter, null, 10);
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}

		});
	}
	
	@Override
	public void IOnItemClick(int postion) {
		// Passes every loaded result, not only the tapped one, plus the tap position; does nothing
		// before any result has loaded.
		if (list != null && list.size() > 0) {
			Intent intent = new Intent(mContext,
					ActivityAudioGalleryPlayer.class);
			intent.putExtra("audioList", (Serializable) list);
			intent.putExtra("position", postion);
			intent.putExtra("isNative", false); // 判断为 搜索列表
			mContext.startActivity(intent);
		}
	}

}
