/*
 * Lists the pictures published by the user passed in EXTRA_USER, ten per page, with pull to
 * refresh and load more. The user is read from the intent on every onResume, and an empty adapter
 * then triggers a first load. A refresh resets the page number before querying, while load-more
 * queries the list's current page. Both outcomes go through ListViewHelper.handleResult, and the
 * adapter's playback is stopped when the screen pauses.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPicture;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**
 * 我发布的图
 */
public class PublishPictureActivity extends ActivityBaseCommonTitle implements IOnRefreshListener {

	/**
	 * Intent key under which callers put the Serializable User whose pictures are listed.
	 */
	public static final String EXTRA_USER = "extra_user";

	@InjectView(R.id.lv)
	private PullRefreshLoadMoreListView lv;

	private User mUser;

	private AdapterPicture mAdapter;

	/*
	 * ---------------------------------------------------------
	 * -------------------------Life Cycle(activity)--------------------------
	 * ---------------------------------------------------------
	 */

	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_load_more_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new AdapterPicture(mContext);
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
		lv.setNoDataTip("目前还没获取到发布的画\n下拉刷新试试吧~");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read before the load below, because the query needs mUser's id.
		mUser = (User) getIntent().getSerializableExtra(EXTRA_USER);
		// Only an empty adapter starts a load, so resuming keeps pictures that are already shown.
		if (mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			refreshPicture();
		}
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops whatever the picture adapter is playing, so it does not keep running while the
		// screen is hidden.
		mAdapter.stopPlay();
		JPushInterface.onPause(this);
	}

	private void sendQueryPublishPicture() {
		// The user id is sent as a string, and the page size of 10 matches the 10 given to
		// handleResult.
		Request.GalleryQuery.listByUser(mContext, String.valueOf(mUser.getId()), lv.getPageNo(), 10,
				new IRespondListener<List<Gallery>>() {

					@Override
					public void onSuccess(List<Gallery> data) {
						ListViewHelper.handleResult(lv, mAdapter, data, 10, false);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						ListViewHelper.handleResult(lv, mAdapter, null, 10, false);
					}
				});
	}

	/**
	 * 刷新发布的图
	 */
	private void refreshPicture() {
		// Resetting first makes the query start again from the first page.
		lv.resetPageNo();
		sendQueryPublishPicture();
	}

	@Override
	public void onRefresh() {
		refreshPicture();
	}

	@Override
	public void loadMore() {
		sendQueryPublishPicture();
	}

}
