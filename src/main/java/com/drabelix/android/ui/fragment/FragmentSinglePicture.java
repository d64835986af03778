/*
 * Shows a paged gallery list, querying with the argument "0" and 10 items per page, in a
 * pull-to-refresh, load-more list. onResume fetches only when the adapter is empty or the app-wide
 * sRefreshPicture flag is set, and clears that flag. A refresh resets the page number before
 * querying, while load-more uses the page the list currently reports. Results are kept only in the
 * adapter, through ListViewHelper.handleResult.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPicture;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class FragmentSinglePicture extends FragmentBase implements
		IOnRefreshListener {

	private PullRefreshLoadMoreListView lv;

	private AdapterPicture mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new AdapterPicture(mContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_simple_pull_load_more_list, container,
				false);

		initView(view);

		return view;
	}

	private void initView(View view) {
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setAdapter(mAdapter);

		lv.setIOnRefreshListener(this);
	}

	private void sendQueryGallery() {
		// The page size 10 must match the 10 passed to handleResult in both callbacks.
		Request.GalleryQuery.list(mContext, false, "0",lv.getPageNo(), 10,
				new IRespondListener<List<Gallery>>() {

					@Override
					public void onSuccess(List<Gallery> data) {
						ListViewHelper.handleResult(lv, mAdapter, data, 10);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						ListViewHelper.handleResult(lv, mAdapter, null, 10);
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resetting the flag before the request means only the next set of the flag, or an empty
		// adapter, triggers another fetch on resume.
		if (mAdapter.isEmpty() || BabyPlanApp.sRefreshPicture) {
			BabyPlanApp.sRefreshPicture = false;

			lv.showLoadingProgress();
			sendQueryGallery();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops the adapter's playback whenever the fragment is paused.
		mAdapter.stopPlay();
	}

	@Override
	public void onRefresh() {
		// Resetting first makes the refresh ask for the first page rather than the next one.
		lv.resetPageNo();
		sendQueryGallery();
	}

	@Override
	public void loadMore() {
		sendQueryGallery();
	}
}
