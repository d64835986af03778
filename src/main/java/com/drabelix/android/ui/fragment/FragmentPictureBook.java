/*
 * Shows a paged gallery list, querying with the argument "1" and 10 items per page, in a
 * pull-to-refresh, load-more list. onResume fetches the current page only when the adapter is
 * empty or the app-wide sRefreshPictureBook flag is set, and clears the flag. A pull refresh posts
 * a message that clears listGallery, resets the list's page number, and queries again. Load-more
 * queries the page the list currently reports. Every successful page is also appended to
 * listGallery.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.ArrayList;
import java.util.List;

public class FragmentPictureBook extends FragmentBase implements
		IOnRefreshListener {

	private PullRefreshLoadMoreListView lv;
	private AdapterPicture mAdapter;
	private List<Gallery> listGallery;
	/**
	 * Created in initView on the thread that builds the view, so its messages are handled on that
	 * thread's loop.
	 */
	private mHandle handle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new AdapterPicture(mContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_simple_pull_load_more_list,
				container, false);

		initView(view);

		return view;
	}

	private void initView(View view) {
		handle = new mHandle();
		// Collects every page received since the last refresh; only the handler's message 1
		// empties it.
		listGallery = new ArrayList<Gallery>();
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setAdapter(mAdapter);

		lv.setIOnRefreshListener(this);
	}

	private void sendQueryGallery() {
		// The page number comes from the list view, and the page size 10 must stay equal to the 10
		// passed to handleResult.
		Request.GalleryQuery.list(mContext, false, "1",
				lv.getPageNo(), 10, new IRespondListener<List<Gallery>>() {

					@Override
					public void onSuccess(List<Gallery> data) {
					    listGallery.addAll(data);
						ListViewHelper.handleResult(lv, mAdapter, data, 10);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						// A failed request goes through the same helper with null data instead of
						// a page.
						ListViewHelper.handleResult(lv, mAdapter, null, 10);
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mAdapter.isEmpty() || BabyPlanApp.sRefreshPictureBook) {
			// The flag is reset before the request starts, so a later resume does not fetch again
			// unless the flag is set anew.
			BabyPlanApp.sRefreshPictureBook = false;

			lv.showLoadingProgress();
			sendQueryGallery();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops any playback the adapter started once the fragment leaves the foreground.
		mAdapter.stopPlay();
	}

	@Override
	public void onRefresh() {
		// The clear is posted rather than done inline, so listGallery is emptied in a later pass
		// of the message loop, not before the request is sent.
		Message msg = new Message();
		msg.what = 1;
		handle.sendMessage(msg);
		// The page is reset before sending so that the refresh asks for the first page.
		lv.resetPageNo();
		sendQueryGallery();
		
	}

	@Override
	public void loadMore() {
		sendQueryGallery();
	}
	
	/**
	 * Message 1 empties listGallery; every other value is ignored.
	 */
	class mHandle extends Handler{
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
            case 1:
                listGallery.clear();
                break;

            default:
                break;
            }
	    }
	}
}
