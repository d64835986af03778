/*
 * Shows one art show entry passed in as the ArtShowUser extra, a paged list of its comments, and
 * an input for posting a new comment. onCreate reads the extra before initView, which dereferences
 * it at once, so starting without it fails. Comment pages come from Request.QueryArt.queryComment
 * using the list view's own page number. resetData clears the local list and rewinds the page
 * before fetching; onRefresh goes through resetData, and loadMore fetches the next page. A
 * successful post through sendComment only clears the input and leaves the list as it is.
 */
package com.drabelix.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterArtComment;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.ArtShow;
import com.drabelix.android.model.ArtShowUser;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.ImageOptions;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论
 *
 */
public class ActivityArtRecomment extends ActivityBaseCommonTitle implements IOnRefreshListener{
	
	private ImageView iv;
	private TextView tvName;
	private TextView tvTime;
	private TextView tvArtTitle;
	private PullRefreshLoadMoreListView lv;
	private EditText etContent;
	private TextView tvSend;
	
	private AdapterArtComment mAdapter;
	private ImageView ivAvatar;
	
	private ArtShowUser artShowUser;
	/**
	 * Accumulates every comment page received since the last reset; the adapter is fed page by
	 * page through ListViewHelper, not from this list.
	 */
	private List<CommentsInfo> comments;
	
	@Override
	protected int initContentView() {
		return R.layout.activity_art_recomment;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		artShowUser = (ArtShowUser) getIntent().getSerializableExtra("ArtShowUser");
		comments = new ArrayList<>();
		initView();
		resetData();
	}
	
	private void initView() {
		iv = (ImageView) findViewById(R.id.iv);
		// The cover is loaded only for a non-empty URL, so with none the view keeps whatever the
		// layout gives it.
		if (!TextUtil.isEmpty(artShowUser.getPicture1())) {
			ImageLoader.getInstance().displayImage(artShowUser.getPicture1(), iv, ImageOptions.circleImageOption());
		}
		tvName = (TextView) findViewById(R.id.tv_name);
		tvName.setText(TextUtil.isEmpty(artShowUser.getUserName())? "":artShowUser.getUserName());
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvTime.setText(TextUtil.isEmpty(""+artShowUser.getCreateTime()) ? "00:00" : new SimpleDateFormat("MM:dd HH:mm").format(artShowUser.getCreateTime()));
		tvArtTitle = (TextView) findViewById(R.id.tv_atr_title);
		tvArtTitle.setText(TextUtil.isEmpty(artShowUser.getTitle()) ? "":artShowUser.getTitle());
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterArtComment(mContext);
		lv.setAdapter(mAdapter);
		
		ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
		// The current user's avatar is fetched at 60 dp square and rounded with BitmapUtil before
		// display; a null bitmap or a cancelled load clears the view, while a failed load leaves
		// it unchanged.
		ImageLoader.getInstance().loadImage(UserManager.getAvatarSmall(), new ImageSize(dp2px(60), dp2px(60)),  null, new ImageLoadingListener(){

			@Override
			public void onLoadingStarted(String imageUri, View view) {}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
					ivAvatar.setImageBitmap(bm);
				} else {
					ivAvatar.setImageBitmap(null); 
				}
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				ivAvatar.setImageBitmap(null); 
			}
		});
		etContent = (EditText) findViewById(R.id.et_content);
		tvSend = (TextView) findViewById(R.id.tv_send);
		tvSend.setOnClickListener(onClickSend);
	}
	
	private View.OnClickListener onClickSend = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!TextUtil.isEmpty(etContent.getText().toString())) {
				sendComment();
			} else {
				toastShort("评论内容不能为空！");
			}
		}
	};
	
	private void sendComment() {
		// After a successful post the list is not reloaded here, so the new comment shows up only
		// after a pull refresh.
		Request.QueryArt.sendComment(mContext, etContent.getText().toString(), artShowUser.getId(), new IRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				toastShort("评论成功");
				etContent.setText("");
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
			}
		});
	}
	
	private void queryComment() {
		// Requests 10 comments for the list's current page; the same 10 goes to handleResult in
		// both callbacks, so change all three together.
		Request.QueryArt.queryComment(mContext, lv.getPageNo(), 10, artShowUser.getId(), new IRespondListener<ArtShow>() {

			@Override
			public void onSuccess(ArtShow data) {
				// New pages are appended to the accumulated list, and only the new page is handed to
				// the helper.
				comments.addAll(data.getComments());
				
				ListViewHelper.handleResult(lv, mAdapter, data.getComments(), 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failure goes to the same helper with null in place of a page, so the list
				// still gets a result call after a failed request.
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}

	private void resetData() {
		// Clearing before resetPageNo and the query makes a refresh rebuild the accumulated list
		// from nothing rather than add page one a second time.
		comments.clear();
		lv.resetPageNo();
		queryComment();
	}
	
	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		queryComment();
	}
}
