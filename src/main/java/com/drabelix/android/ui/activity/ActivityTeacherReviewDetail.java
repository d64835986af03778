/*
 * Shows one review's picture and its author's avatar, name and title above a pull-to-refresh list
 * of comments, and lets the user post a text or voice comment on it. Opening the screen, pulling
 * to refresh and reaching the end of the list all go through queryDetail. It asks for a page of
 * ten comments for the id passed in the "reviewId" extra. Each success stores the whole detail in
 * reviewDetail, hands the comments to the list and repaints the header. The input bar stays hidden
 * until a loaded detail's flag is true. sendComment reads the author's user id from reviewDetail,
 * so it relies on a detail having been loaded.
 */
package com.drabelix.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterVideoComments;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.model.ReviewDetail;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.widget.InputCharacterVoiceLayout;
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

public class ActivityTeacherReviewDetail extends ActivityBaseCommonTitle implements IOnRefreshListener, AdapterVideoComments.OnClickComment, InputCharacterVoiceLayout.IOnInputCharacterVoiceListener
{
	private PullRefreshLoadMoreListView	lv;
	private AdapterVideoComments	mAdapter;

	/* view */
	private ImageView				ivShowPicture;
	private ImageView				ivAvatar;
	private TextView				tvName;
	private TextView				tvTitle;
	private InputCharacterVoiceLayout	layInput;

	/**
	 * Starts empty and is filled in onCreate. It is used both to query the detail and as the
	 * production id when posting a comment.
	 */
	private String productionId = "";
	/**
	 * Null until the first successful query, then replaced by each page's response.
	 */
	private ReviewDetail reviewDetail;

	@Override
	protected int initContentView() {
		return R.layout.activity_teacher_review_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be read before initView, because initView ends with resetData, which sends the
		// first query using this id.
		productionId = getIntent().getStringExtra("reviewId");
		initView();
	}

	private void initView() {
		ivShowPicture = (ImageView) findViewById(R.id.iv_show_picture);
		ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvTitle = (TextView) findViewById(R.id.tv_title);

		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterVideoComments(this);
		lv.setAdapter(mAdapter);
		
		layInput = (InputCharacterVoiceLayout) findViewById(R.id.lay_input);
		layInput.setIOnInputCharacterVoiceListener(this);
		// Hidden at start; setupData shows it only after a detail arrives whose flag is true.
		layInput.setVisibility(View.GONE);
		
		resetData();
	}

	private void setupData(ReviewDetail data) {
		// Hands the adapter the same flag that controls the input bar, along with the production's
		// id.
		mAdapter.setCanCommentFlag(data.getFlag(), 1, data.getProduction().getId());
		if(!TextUtil.isEmpty(data.getPictures().get(0).getImageBig())){
			ImageLoader.getInstance().displayImage(data.getPictures().get(0).getImageBig(), ivShowPicture);
		}
		// set avatar
		if (!TextUtil.isEmpty(data.getAvatar())) {
			// The avatar is loaded as a 60dp-square bitmap instead of being bound straight to the
			// view, so it can be rounded before display. A null result or a cancelled load clears
			// the avatar.
			ImageLoader.getInstance().loadImage(data.getAvatar(),
					new ImageSize(dp2px(60), dp2px(60)),
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							if (loadedImage != null) {
								Bitmap bm = BitmapUtil
										.convertRoundedBitmap(loadedImage);
								ivAvatar.setImageBitmap(bm);
							} else {
								ivAvatar.setImageBitmap(null);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
							ivAvatar.setImageBitmap(null);
						}
					});
		}
		
		// An empty name or title leaves the text already shown, for example after a refresh.
		if(!TextUtil.isEmpty(data.getName())){
			tvName.setText(data.getName());
		}
		
		if(!TextUtil.isEmpty(data.getTitle())){
			tvTitle.setText(data.getTitle());
		}
		
		//评论，让发言的控件显示
		if (data.getFlag()) {
			layInput.setVisibility(View.VISIBLE);
		}else{
			layInput.setVisibility(View.GONE);
		}
	}

	private void queryDetail() {
		// The page number is read from the list, which is why resetData resets it first. The page
		// size of "10" matches the 10 given to handleResult.
		Request.QueryReviews.queryProductionDetail(mContext, productionId,
				"" + lv.getPageNo(), "10",
				new IRespondListener<ReviewDetail>() {

					@Override
					public void onSuccess(ReviewDetail data) {
						reviewDetail = data;
						ListViewHelper.handleResult(lv, mAdapter, data.getComments(),
								10);
						
						// The header is repainted on every page, load-more pages included.
						setupData(data);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// On failure only a toast appears; the list and header keep what they had.
						toastShort("网络异常...");
					}
				});
	}

	private void resetData() {
		lv.resetPageNo();
		queryDetail();
	}

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		queryDetail();
	}

	@Override
	public void sendVoice(Voice voice) {
		// Voice comments send empty text, and text comments send an empty path and length. Both
		// use the parent id "-1", because this screen never picks a reply target.
		sendComment("", voice.path, voice.length, "-1");
	}

	@Override
	public void sendCharacter(String text) {
		sendComment(text, "", "", "-1");
	}
	
	@Override
	public void onClickComment(CommentsInfo commentsInfo) {
		
	}

	private void sendComment(String content, String voicePath,String voiceLength, String parentId) {
		// The author's user id is turned into a string by appending "". On success the input is
		// cleared, but the list is not reloaded, so the new comment shows only after a refresh.
		Request.QueryReviews.productionCommentAdd(mContext, content,
				reviewDetail.getProduction().getUserId() + "", voicePath,
				voiceLength, productionId, parentId, new IRespondListener<String>() {

					@Override
					public void onSuccess(String data) {
						toastShort("发送成功");
						layInput.clearInput();
					}
					
					@Override
					public void onFail(int status, String error, HttpResult result) {
						toastShort("网络异常...");
					}
				});
	}
	
	@Override
	public void starRecordVoice() {
		
	}

	@Override
	public void endRecordVoice() {
		
	}
}
