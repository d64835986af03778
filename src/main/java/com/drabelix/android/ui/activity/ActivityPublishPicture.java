/*
 * Lists the galleries of the user passed in the intent, page by page, filtered by one of three
 * tabs that map to status 0, 1 or 2. Tab changes, pull-to-refresh, load-more and the closing of
 * the edit dialog all lead into sendQueryPublishPicture, which reads the shared status field and
 * the list's current page number. Resetting the page number first is what makes a call a fresh
 * load instead of a request for the next page. The first load waits for onResume, because mUser is
 * only read there.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPublishPicture;
import com.drabelix.android.dialog.DialogXiuGai;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class ActivityPublishPicture extends ActivityBaseCommonTitle implements
		IOnRefreshListener, RadioGroup.OnCheckedChangeListener, AdapterPublishPicture.ShowDialog,
		DialogXiuGai.DialogDismissCallback {
	public static final String EXTRA_USER = "extra_user";
	
	private AdapterPublishPicture mAdapter;
	private PullRefreshLoadMoreListView lv;

	/**
	 * Tab filter sent with each query: 0 for rb_1, 1 for rb_2, 2 for rb_3; it is changed only in
	 * onCheckedChanged.
	 */
	private int status = 0;
	private RadioGroup rgPictures;
	private RadioButton rb1;
	private User mUser;

	@Override
	protected int initContentView() {
		return R.layout.activity_publish_picture;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rgPictures = (RadioGroup) findViewById(R.id.rg_pictures);
		rb1 = (RadioButton) findViewById(R.id.rb_1);
		// The first tab is checked before the change listener is set: the list and the user are
		// not there yet, and onResume loads the first tab.
		rb1.setChecked(true);
		rgPictures.setOnCheckedChangeListener(this);

		mAdapter = new AdapterPublishPicture(mContext);
		mAdapter.setOnShowDialog(this);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
		lv.setNoDataTip("目前还没获取数据");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so mUser is set before the first query that onResume itself
		// may start.
		mUser = (User)getIntent().getSerializableExtra(EXTRA_USER);
      	
        // Loads only while the list is empty, so coming back to the screen keeps the pages already
        // shown.
        if(mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			refreshPicture();
		}
        
		JPushInterface.onResume(this);
	}

	private void sendQueryPublishPicture() {
		// Asks for 10 items of the page the list currently holds; the same 10 is passed to
		// handleResult as the page size.
		Request.GalleryQuery.listByUser(mContext, mUser.getId(), status, lv.getPageNo(),10,
				new IRespondListener<List<Gallery>>() {
					@Override
					public void onSuccess(List<Gallery> data) {
						mAdapter.setStatus(status);
						ListViewHelper.handleResult(lv, mAdapter, data,
								10, false);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// A failed request is reported to the helper as null data with the same
						// page size.
						ListViewHelper.handleResult(lv, mAdapter, null,
								10, false);
					}
				});
	}

	private void refreshPicture() {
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

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_1:
			status = 0;
			// The page number is reset before the query so the newly chosen tab starts from its
			// first page.
			lv.resetPageNo();
			sendQueryPublishPicture();
			break;
		case R.id.rb_2:
			status = 1;
			lv.resetPageNo();
			sendQueryPublishPicture();
			break;
		case R.id.rb_3:
			status = 2;
			lv.resetPageNo();
			sendQueryPublishPicture();
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void showDialog(Gallery gallery) {
		DialogXiuGai dialog = new DialogXiuGai(mContext, gallery);
		dialog.setOnDialogDismissCallback(this);
		// The dialog reports its dismissal through dialogDismissCallback, which reloads the list
		// from the first page.
		dialog.show(getFragmentManager(), "xiugai");
	}

	@Override
	public void dialogDismissCallback() {
		refreshPicture();
	}

}
