/*
 * Shows one comment with its reply thread and lets the user post text or voice replies, either for
 * a video comment (actionType 0) or for a work comment (actionType 1). onCreate reads the comment,
 * the mode and the work id from the intent. initView then fills the header and wires up the list,
 * the input bar and the @ banner, and restData loads the first page. The list's refresh and
 * load-more callbacks and the input bar's send callbacks branch on actionType to choose which pair
 * of requests to use. toUserCommendId is shared by the adapter's name tap, the clear button and
 * the senders, and the Player's start and complete callbacks keep PlayStatus in step with the
 * voice bar.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterVideoCommentDetail;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.model.ReviewDetail;
import com.drabelix.android.model.VideoOne;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.widget.InputCharacterVoiceLayout;
import com.drabelix.android.widget.VoiceLayout;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.Player;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.CircleImageView;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.text.SimpleDateFormat;

/**
 * 影音评论详情
 */
public class ActivityVideoCommentDetail extends ActivityBaseCommonTitle implements IOnRefreshListener, 
							InputCharacterVoiceLayout.IOnInputCharacterVoiceListener, AdapterVideoCommentDetail.OnClickNameComment, IOnPlayListener {

	private CircleImageView ivHead;
	private TextView tvName;
	private TextView tvTime;
	private TextView tvContent;
	private VoiceLayout layVoice;
	private PullRefreshLoadMoreListView lv;
	private AdapterVideoCommentDetail mAdapter;
	private InputCharacterVoiceLayout layInput;
	private LinearLayout layShowToName;
	private TextView tvShowToName;
	private ImageView ivClearToName;
	/**
	 * Replaced in onCreate by the intent's serializable extra; the header fields and both request
	 * paths read it, so it must be set before initView runs.
	 */
	private CommentsInfo info = new CommentsInfo();
	/**
	 * Id passed in when a name in the list is tapped; while it is empty, replies go to the
	 * comment's author (info.getFromUserId()). It is cleared after a successful send or by the
	 * clear button.
	 */
	private String toUserCommendId = "";
	
	private Player mPlayer;
	/**
	 * True while idle, so the next click on the voice bar starts playback; false while playing, so
	 * the next click stops it. The player callbacks also set it, which keeps it right when
	 * playback ends by itself.
	 */
	private boolean PlayStatus = true;// 当前播放状态用于点击播放和停止是保持切换状态
	
	/**
	 * Read from the "CanComment" extra, default true; false hides the input bar so no reply can be
	 * typed or recorded.
	 */
	private boolean flag;
	/**
	 * Only 0 and 1 are branched on; any other value makes loading and sending do nothing.
	 */
	private int actionType = 0; //0影音评论,1作品评论
	/**
	 * Sent only with work-comment replies (actionType 1); it is null when the extra is absent.
	 */
	private String productionId = "";

	@Override
	protected int initContentView() {
		return R.layout.activity_video_comment_detail;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The caller must pass the comment under "videoComment", because initView dereferences it
		// at once.
		info = (CommentsInfo)intent.getSerializableExtra("videoComment");
		flag = intent.getBooleanExtra("CanComment", true);
		actionType = intent.getIntExtra("actionType", 0);
		productionId = intent.getStringExtra("productionId");
		// The player is created before initView, so the voice bar's click listener and the
		// playback callbacks always find one.
		mPlayer = new Player(mContext);
		mPlayer.setIOnPlayListener(this);
		initView();
		restData();
	}
	
	private void initView() {
		ivHead = (CircleImageView) findViewById(R.id.iv_head);
		if(!TextUtil.isEmpty(info.getAvatar())){
			ImageLoader.getInstance().displayImage(info.getAvatar(), ivHead);
		}
		tvName = (TextView) findViewById(R.id.tv_name);
		if(!TextUtil.isEmpty(info.getFromUserName())){
			tvName.setText(info.getFromUserName());
		}
		tvTime = (TextView) findViewById(R.id.tv_time);
		if(!TextUtil.isEmpty(""+info.getCreateTime())){
			// Formats the creation time as year.month.day hour:minute:second on a 24-hour clock.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			String time = formatter.format(info.getCreateTime());
			tvTime.setText(time);
		}
		tvContent = (TextView) findViewById(R.id.tv_content);
		layVoice = (VoiceLayout) findViewById(R.id.lay_voice);
		if(!TextUtil.isEmpty(info.getContent())){
			tvContent.setText(info.getContent());
			tvContent.setVisibility(View.VISIBLE);
			layVoice.setVisibility(View.GONE);
		}else{
			tvContent.setVisibility(View.GONE);
		}
		// This check runs after the text branch, so a comment with both text and voice shows only
		// the voice bar: its text is set but then hidden.
		if(!TextUtil.isEmpty(info.getVoice())){
			tvContent.setVisibility(View.GONE);
			layVoice.setVisibility(View.VISIBLE);
			layVoice.setVoiceUrl(info.getVoice(), info.getVoiceLength());
			layVoice.setOnClickListener(layVoiceClick);
		}else{
			layVoice.setVisibility(View.GONE);
		}
		mAdapter = new AdapterVideoCommentDetail(this);
		mAdapter.setOnClickNameComment(this);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setIOnRefreshListener(this);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("暂未获取到数据");
		
		layInput = (InputCharacterVoiceLayout) findViewById(R.id.lay_input);
		layInput.setIOnInputCharacterVoiceListener(this);
		if(flag){
			layInput.setVisibility(View.VISIBLE);
		}else{
			layInput.setVisibility(View.GONE);
		}
		layShowToName = (LinearLayout) findViewById(R.id.lay_show_to_name);
		layShowToName.setVisibility(View.GONE);
		tvShowToName = (TextView) findViewById(R.id.tv_show_to_name);
		ivClearToName = (ImageView) findViewById(R.id.iv_clear_to_name);
		ivClearToName.setOnClickListener(clearName);
	}
	
	//清空@信息
	private View.OnClickListener clearName = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			toUserCommendId = "";
			layShowToName.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Rewinds the list's page number before requesting, so pull-to-refresh reloads from the first
	 * page; loadMore skips the rewind and asks for whatever page the list currently reports.
	 */
	private void restData() {
		lv.resetPageNo();
		if(actionType == 0){
			sendVideoRecommentDetail();
		}
		if(actionType == 1){
			sendQueryProductionCommentDetail();
		}
	}

	@Override
	public void onRefresh() {
		restData();
	}

	@Override
	public void loadMore() {
		if(actionType == 0 ){
			sendVideoRecommentDetail();
		}
		if(actionType == 1 ){
			sendQueryProductionCommentDetail();
		}
	}
	
	// 请求详情列表
		private void sendVideoRecommentDetail() {

			// Asks for 10 replies per page, and the same 10 is given to handleResult as the page
			// size.
			Request.CommentQuery.queryVideoCommentDetail(this, lv.getPageNo(),
					10, info.getId(), new IRespondListener<VideoOne>() {

						@Override
						public void onSuccess(VideoOne data) {
							ListViewHelper.handleResult(lv, mAdapter, data.getCommentList(), 10);
							lv.onRefreshComplete();
						}

						@Override
						public void onFail(int status, String error, HttpResult result) {
							toastLong("网络异常...");
						}
					});
		}
		
		// 请求作品评论详情列表
		private void sendQueryProductionCommentDetail() {
			Request.QueryReviews.queryProductionCommentDetail(mContext, lv.getPageNo(), 10, info.getId(), new IRespondListener<ReviewDetail>() {
				
				@Override
				public void onSuccess(ReviewDetail data) {
					ListViewHelper.handleResult(lv, mAdapter, data.getCommentList(), 10);
				}
				
				@Override
				public void onFail(int status, String error, HttpResult result) {
					toastLong("网络异常...");
				}
			});
		}

	@Override
	public void sendVoice(Voice voice) {
		if(actionType == 0){
			// Voice replies send empty text; the target is the tapped name's id or, if none was
			// tapped, the comment's author.
			sendComment("",TextUtil.isEmpty(toUserCommendId) ? info.getFromUserId() : toUserCommendId, voice.path, voice.length);
		}
		if(actionType == 1){
			sendProductionComment("", TextUtil.isEmpty(toUserCommendId) ? info.getFromUserId() : toUserCommendId, voice.path, voice.length);
		}
	}

	// 发送回复
	@Override
	public void sendCharacter(String text) {
		if(actionType == 0){
			// Text replies send an empty voice path and length; the target is chosen the same way
			// as in sendVoice.
			sendComment(text,TextUtil.isEmpty(toUserCommendId) ? info.getFromUserId() : toUserCommendId, "", "");
		}
		if(actionType == 1){
			sendProductionComment(text, TextUtil.isEmpty(toUserCommendId) ? info.getFromUserId() : toUserCommendId, "", "");
		}
	}

	@Override// 适配器中@的回掉
	public void onClickNameComment(String id, String toName) {
		// The id is stored even when toName is empty, but the @ banner is shown only when there is
		// a name to display.
		toUserCommendId = id;
		if (!TextUtil.isEmpty(toName)) {
			layShowToName.setVisibility(View.VISIBLE);
			tvShowToName.setText("@" + toName);
		}
	}
	
	private void sendComment(String content,String toUserId,String voicePath,String voiceLength) {
		// Posts under this comment's video id and id; on success it clears the input, drops the @
		// target and hides its banner, so the next reply goes to the author again.
		Request.CommentQuery.videoCommentAdd(mContext, content, toUserId,
				voicePath, voiceLength, info.getVideoId(), info.getId(),
				new IRespondListener<String>() {

					@Override
					public void onSuccess(String data) {
						toastShort("发送成功");
						layInput.clearInput();
						toUserCommendId = "";
						layShowToName.setVisibility(View.GONE);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastShort("发送失败");
					}
				});
	}
	
	// 发送作品评论
		private void sendProductionComment(String content, String toUserId, String voicePath, String voiceLength) {
			// Same flow as sendComment, but keyed by the productionId taken from the intent
			// instead of the video id.
			Request.QueryReviews.productionCommentAdd(mContext, content, toUserId, voicePath, voiceLength, productionId, info.getId(), new IRespondListener<String>() {
				
				@Override
				public void onSuccess(String data) {
					toastShort("发送成功");
					layInput.clearInput();
					toUserCommendId = "";
					layShowToName.setVisibility(View.GONE);
				}
				
				@Override
				public void onFail(int status, String error, HttpResult result) {
					toastShort("发送失败");
				}
			});
		}

	// ----------播放器-----------

	private View.OnClickListener layVoiceClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// When idle, it marks the bar as playing at once and stops any previous playback
			// before starting this comment's voice URL; otherwise it resets the bar and stops.
			if (PlayStatus) {
				PlayStatus = false;
				layVoice.setPlayingState();
				mPlayer.stopPlay();
				mPlayer.startPlay(info.getVoice());
			} else {
				PlayStatus = true;
				layVoice.setPlayCompleteState();
				mPlayer.stopPlay();
			}
		}
	};

	@Override
	public void onStartPlay(MediaPlayer mp) {
		// Keeps the flag in step when playback actually begins, so the next click stops it.
		layVoice.setPlayingState();
		PlayStatus = false;
	}

	@Override
	public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
		// Runs whether or not playback succeeded, returning the bar and flag to idle so the next
		// click plays again.
		layVoice.setPlayCompleteState();
		PlayStatus = true;
	}

	@Override
	protected void onDestroy() {
		// Stops playback before the activity is torn down, so audio does not go on after the
		// screen is gone.
		mPlayer.stopPlay();
		super.onDestroy();
	}

	/**
	 * Recording start and end need no handling here; only the finished voice passed to sendVoice
	 * is used.
	 */
	@Override
	public void starRecordVoice() {

	}

	@Override
	public void endRecordVoice() {
		
	}
}
