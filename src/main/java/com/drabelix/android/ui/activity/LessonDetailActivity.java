/*
 * Shows a lesson's cover and preview video with its own play controls, three tabs (info, comments,
 * recommendations) that share one pull-refresh list, and a bottom bar for cart, purchase and
 * comment input. onCreate builds the adapters and views. onResume reads the lesson from the
 * intent, queries its cart relation, fills the top area, loads the checked tab and resumes any
 * playback carried across a rotation. Playback state is shared through isPaused, isStopped,
 * mPositionWhenPaused and isPlayingWhenPause, and a once-per-second timer task started in
 * onPrepared drives the seek bar and time labels. Buying first creates a server order, then hands
 * it to PaymentManager.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterComment;
import com.drabelix.android.adapter.AdapterLesson;
import com.drabelix.android.adapter.AdapterLessonDetail;
import com.drabelix.android.core.PaymentManager;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ChoosePaymentDialog;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Comment;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.model.Order;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.widget.InputCharacterVoiceLayout;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnCheckedChange;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.lib.payment.Payment;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 课程视频详情
 */
@SuppressWarnings("deprecation")
public class LessonDetailActivity extends ActivityBase implements IOnRefreshListener,
		View.OnClickListener, AdapterLesson.IAdapterLessonListener,
		InputCharacterVoiceLayout.IOnInputCharacterVoiceListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
		PaymentManager.IPaymentManagerListener {
	/**
	 * Intent extra key holding a Serializable Lesson; onResume dereferences it straight away, so
	 * every caller must supply it, as onClickLesson does.
	 */
	public static final String EXTRA_LESSON = "extra_lesson";
	
	/**
	 * Pads minutes and seconds to two digits for formatVideoLength, e.g. 5 becomes "05".
	 */
	private static final DecimalFormat DF = new DecimalFormat("00");

	private TextView tvTitle;
	private ImageButton ibtnBack;
	@InjectView(R.id.ibtn_share)
	@OnClick("onClickShare")
	private ImageButton ibtnShare;
	
	// top content
	@InjectView(R.id.video_view)
	@OnClick("onClickVideoView")
	private VideoView videoView;
	@InjectView(R.id.iv)
	private ImageView iv;
	@InjectView(R.id.lay_play_control)
	private LinearLayout layPlayControl;
	@InjectView(R.id.tv_play_progress)
	private TextView tvPlayProgress;
	@InjectView(R.id.tv_play_remain)
	private TextView tvPlayRemain;
	@InjectView(R.id.seek_play)
	private SeekBar seekPlay;
	@InjectView(R.id.ibtn_play)
	@OnClick("onClickPlay")
	private ImageButton ibtnPlay;
	@InjectView(R.id.ibtn_zoom)
	@OnClick("onClickZoom")
	private ImageButton ibtnZoom;
	/**
	 * Shared by every progress task that onPrepared schedules; onDestroy cancels it so no task
	 * outlives the activity.
	 */
	private Timer timer = new Timer();

	// header view
	@InjectView(R.id.rg)
	@OnCheckedChange("onTabCheckChange")
	private RadioGroup rg;
	@SuppressWarnings("unused")
	@InjectView(R.id.rbtn_comment)
	private RadioButton rbtnComment;

	private PullRefreshLoadMoreListView lv;

	// bottom
	private FrameLayout layBottom;
	private LinearLayout layBuy;
	private Button btnShoppingCart, btnBuy;
	private InputCharacterVoiceLayout layInput;

	/**
	 * One adapter per tab, swapped into the single list view, so each tab keeps its loaded rows
	 * while another tab is shown.
	 */
	private AdapterLessonDetail mAdapterDetail;
	private AdapterComment mAdapterComment;
	private AdapterLesson mAdapterSimilare;

	/**
	 * isPaused lets onClickPlay resume at the saved position instead of reloading the URI;
	 * isStopped tells the running progress task to cancel itself.
	 */
	private boolean isPaused, isStopped;
	// this variable works with mActivityState, means when screen turn,
	// whether need to resume playing
	// while mActivityState acts as the bridge to deliver pausing state to
	// onResume
	private boolean isPlayingWhenPause;
	// position to resume from after the video was paused
	private int mPositionWhenPaused;
	/**
	 * Used to forward activity state when screen turn, which restored in
	 * onResume.
	 */
	private ActivityState mActivityState;

	/**
	 * Page counters for the two paged tabs; a refresh resets them to 1 and loadMore advances them
	 * before each request.
	 */
	private int commentPageNo, similarPageNo;

	private Lesson mLesson;
	/**
	 * Mirrors the server cart relation and changes only after the server confirms an add or
	 * remove; the cart button reads it at click time.
	 */
	private boolean isInCart;
	/**
	 * Read from the "bought" intent extra in onResume, and false when that extra is absent.
	 */
	private boolean bought;

	private PaymentManager mPaymentManger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_detail);
		
		mAdapterDetail = new AdapterLessonDetail(mContext);
		mAdapterComment = new AdapterComment(mContext);
		mAdapterSimilare = new AdapterLesson(mContext);
		mAdapterSimilare.setIAdapterLessonListener(this);
		
		// Non-null only when the activity is recreated after a configuration change; it carries
		// the playback state built in onRetainCustomNonConfigurationInstance until playForLast
		// consumes it.
		mActivityState = (ActivityState) getLastCustomNonConfigurationInstance();
		// initView must run before initCheckTab, because checkInfoTab uses lv, layBottom and
		// layInput, which initView looks up.
		initView();
		initCheckTab();
		mPaymentManger = new PaymentManager(this);
		
		mPaymentManger.setIPaymentManagerListener(this);
	}

	private void initView() {
		// Fills the @InjectView fields and binds the @OnClick and @OnCheckedChange handlers, so
		// videoView, seekPlay, ibtnPlay and rg can be used only after this call.
		ViewUtils.inject(this);
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("在线教育");
		
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				LessonDetailActivity.this.finish();
			}
		});

		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		// consume all touches on the video and treat a release as a click
		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					onClickVideoView();
					break;
				default:
					break;
				}
				// Returning true consumes every touch on the video, so only a finger release
				// reaches onClickVideoView.
				return true;
			}
		});

		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setIOnRefreshListener(this);

		layBottom = (FrameLayout) findViewById(R.id.lay_bottom);
		layInput = (InputCharacterVoiceLayout) findViewById(R.id.lay_input);
		layInput.setIOnInputCharacterVoiceListener(this);
		layBuy = (LinearLayout) findViewById(R.id.lay_buy);
		btnShoppingCart = (Button) findViewById(R.id.btn_shopping_cart);
		// One button serves both actions: it removes the lesson when isInCart is true and adds it
		// otherwise.
		btnShoppingCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				(isInCart ? mRemoveCart : mAddCart).onClick(v);
			}
		});
		btnBuy = (Button) findViewById(R.id.btn_buy);
		btnBuy.setOnClickListener(this);
		
		ibtnPlay.setImageResource(R.drawable.ic_play_yellow);
		seekPlay.setProgress(0);
		seekPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Ignores the setProgress calls made by the timer task, so only user drags cause a
				// seek.
				if (!fromUser) {
					return;
				}
				// Drags made while the video is not playing move the bar but seek nothing.
				if (videoView.isPlaying()) {
					int total = videoView.getDuration();
					if (total != 0) {
						// Progress is a percentage of the duration. For a 200000 ms video,
						// progress 10 seeks to 20000 ms, while progress 25 selects 50000 ms, which
						// is past 30000, so playback stops.
						int selected = progress * total / 100;
						// seeking beyond the preview limit stops playback
						if (selected > 30000) {
							videoView.stopPlayback();
						} else {
							videoView.seekTo(selected);
						}
					}
				}
			}
		});
		
	}

	/**
	 * Registered only on the buy button; it asks for a payment channel, and either choice creates
	 * an order for the current lesson.
	 */
	@Override
	public void onClick(View v) {
		ChoosePaymentDialog dialog = new ChoosePaymentDialog(mContext);
		dialog.setIOnClickDialogListener(new ChoosePaymentDialog.IOnClickDialogListener() {

			@Override
			public void onChooseUnionpay() {
				sendOrderAdd(mLesson.getId(), Payment.UNIONPAY);
			}

			@Override
			public void onChooseAlipay() {
				sendOrderAdd(mLesson.getId(), Payment.ALIPAY);
			}
		});
		dialog.show();
	}
	
	/**
	 * The server returns the new order id as a string; it is wrapped in an Order and paid through
	 * the chosen channel, and the outcome arrives through the IPaymentManagerListener callbacks.
	 */
	protected void sendOrderAdd(final String lessonId, final Payment payment) {
		Progress.showProgress(mContext);
		Request.OrderQuery.add(mContext, lessonId, new IRespondListener<String>() {

			@Override
			public void onSuccess(String data) {
				
				Order order = new Order();
				order.setId(data);
				mPaymentManger.pay(order, payment);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
			}
		});
	}

	private View.OnClickListener mAddCart = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			performAddShoppingCart();
		}
		
	};

	private View.OnClickListener mRemoveCart = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			performRemoveShoppingCart();
		}
	};
	
	private void performAddShoppingCart(){
		Progress.showProgress(mContext);
		// Relation value "1" puts the lesson in the cart and "0" removes it, as in
		// performRemoveShoppingCart.
		Request.LessonQuery.editRelation(mContext, mLesson.getId(), "1", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();			
				toastShort("已放入购物车");
				isInCart = true;
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
			}
		});
	}
	
	private void performRemoveShoppingCart(){
		Progress.showProgress(mContext);
		Request.LessonQuery.editRelation(mContext, mLesson.getId(), "0", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				toastShort("已移除购物车");
				isInCart = false;
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
			}
		});
	}

	/**
	 * Injects views from the header layout into this activity's fields and attaches the same three
	 * video callbacks as initView.
	 */
	@SuppressWarnings("unused")
	private View initHeaderView() {
		View view = ViewUtil.inflate(mContext, R.layout.header_lesson_detail);
		ViewUtils.inject(this, view);

		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);

		return view;
	}

	private void initCheckTab() {
		checkInfoTab();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// The intent is re-read on every resume, so mLesson is set before the relation query,
		// fillLessonData and playForLast, which all dereference it.
		mLesson = (Lesson) intent.getSerializableExtra(EXTRA_LESSON);
		bought = intent.getBooleanExtra("bought", false);

		sendQueryLessonRelation();
		fillLessonData();
		refreshDataIfNecessary();
		playForLast();
		
		// Paired with JPushInterface.onPause in onPause.
		JPushInterface.onResume(this);
	}
	
	private void sendQueryLessonRelation(){
		Request.LessonQuery.relation(mContext, mLesson.getId(), new SimpleRespondListener<Integer>() {
			
			@Override
			public void onSuccess(Integer data) {
				isInCart = (data==1);
			}
		});
	}

	/**
	 * Runs on every resume. The comment and recommend tabs fetch only when their adapter is empty,
	 * so coming back from another screen keeps the pages already loaded.
	 */
	private void refreshDataIfNecessary() {
		switch (rg.getCheckedRadioButtonId()) {
		case R.id.rbtn_info:
			sendQueryLessonDetail();
			break;

		case R.id.rbtn_comment:
			if (mAdapterComment.isEmpty()) {
				lv.showLoadingProgress();
				refreshLessonComment();
			}
			lv.setNoDataTip("还没有评价哦，快来对它评价吧");
			break;

		case R.id.rbtn_recommend:
			if (mAdapterSimilare.isEmpty()) {
				lv.showLoadingProgress();
				refreshRecommendLesson();
			}
			lv.setNoDataTip("还没有推荐的课程哦");
			break;
		}
	}

	protected void onClickShare() {
		ShareDialog<Lesson> dialog = ShareDialogUtil.createShareLesson(mContext, mLesson);
		dialog.share(mLesson);
	}

	/**
	 * Fill all the items just in top.
	 */
	private void fillLessonData() {
		// Shows the cover until onPrepared clears it; onCompletion and onError load it again.
		ImageLoader.getInstance().displayImage(mLesson.getCover(), iv);
		mAdapterDetail.setLesson(mLesson);
	}

	/**
	 * The info tab keeps the buy bar but hides comment input, and turns off load-more because
	 * details are not paged.
	 */
	@SuppressWarnings("deprecation")
	private void checkInfoTab() {
		layBottom.setVisibility(View.VISIBLE);
		layInput.setVisibility(View.GONE);
		lv.hideHeaderNoDataTip();
		lv.onRefreshComplete();
		lv.setAdapter(mAdapterDetail);
		lv.setHasMore(false);
		lv.setHideLoadMoreForce(true);
	}

	/**
	 * The comment tab shows both the bottom bar and the input; the first page is requested only
	 * when no comments are loaded yet.
	 */
	private void checkCommentTab() {
		layBottom.setVisibility(View.VISIBLE);
		layInput.setVisibility(View.VISIBLE);
		lv.hideHeaderNoDataTip();
		lv.onRefreshComplete();
		lv.setAdapter(mAdapterComment);
		lv.setHasMore(true);
		lv.setHideLoadMoreForce(false);
		lv.setNoDataTip("目前还没获取到评论\n请您下拉刷新试试吧~");
		if (mAdapterComment.isEmpty()) {
			lv.showLoadingProgress();
			refreshLessonComment();
		}
	}

	/**
	 * The recommend tab hides the whole bottom bar, so no buy or input controls show there.
	 */
	private void checkRecommendTab() {
		layBottom.setVisibility(View.GONE);
		lv.hideHeaderNoDataTip();
		lv.onRefreshComplete();
		lv.setAdapter(mAdapterSimilare);
		lv.setHasMore(true);
		lv.setHideLoadMoreForce(false);
		lv.setNoDataTip("目前还没获取到相关推荐\n请您下拉刷新试试吧~");
		if (mAdapterSimilare.isEmpty()) {
			lv.showLoadingProgress();
			refreshRecommendLesson();
		}
	}

	protected void onTabCheckChange() {
		switch (rg.getCheckedRadioButtonId()) {
		case R.id.rbtn_info:
			checkInfoTab();
			break;

		case R.id.rbtn_comment:
			checkCommentTab();
			break;
		case R.id.rbtn_recommend:
			checkRecommendTab();
			break;
		}
	}

	private void refreshRecommendLesson() {
		// Page numbers restart at 1 on refresh; loadMore moves them forward a page.
		similarPageNo = 1;
		sendQueryRecommendLesson();
	}

	/**
	 * Requests 10 lessons per page. A failure passes null, so the list helper gets a result either
	 * way, and results that arrive after the user has left this tab are dropped so they never fill
	 * another tab's list.
	 */
	private void sendQueryRecommendLesson() {
		Request.LessonQuery.similar(mContext, mLesson.getId(), similarPageNo, 10, new IRespondListener<List<Lesson>>() {

					@Override
					public void onSuccess(List<Lesson> data) {
						handleRecommendResult(data);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						handleRecommendResult(null);
					}

					private void handleRecommendResult(List<Lesson> data) {
						if (rg.getCheckedRadioButtonId() == R.id.rbtn_recommend) {
							ListViewHelper.handleResult(lv, mAdapterSimilare, data,
									similarPageNo, 10, false);
						}
					}
				});
	}

	private void refreshLessonComment() {
		commentPageNo = 1;
		sendQueryLessonComment();
	}

	/**
	 * Same paging scheme as the recommendations, 10 per page; a late reply is ignored unless the
	 * comment tab is still checked.
	 */
	private void sendQueryLessonComment() {
		Request.CommentQuery.lcommentList(mContext, mLesson.getId(), commentPageNo,
				10, new IRespondListener<List<Comment>>() {
					@Override
					public void onSuccess(List<Comment> data) {
						handleCommentResult(data);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						handleCommentResult(null);
					}

					private void handleCommentResult(List<Comment> data) {
						if (rg.getCheckedRadioButtonId() == R.id.rbtn_comment) {
							ListViewHelper.handleResult(lv, mAdapterComment, data,
									commentPageNo, 10, false);
						}
					}
				});
	}

	private void sendQueryLessonDetail() {

	}

	@Override
	public void onRefresh() {
		switch (rg.getCheckedRadioButtonId()) {
		case R.id.rbtn_info:
		case R.id.rbtn_share:
			sendQueryLessonDetail();
			break;
		case R.id.rbtn_comment:
			refreshLessonComment();
			break;
		case R.id.rbtn_recommend:
			refreshRecommendLesson();
			break;
		}
	}

	@Override
	public void onClickLesson(Lesson lesson) {
		Intent intent = new Intent(mContext, LessonDetailActivity.class);
		intent.putExtra(EXTRA_LESSON, lesson);
		startActivity(intent);
	}

	@Override
	public void loadMore() {
		switch (rg.getCheckedRadioButtonId()) {
		case R.id.rbtn_comment:
			commentPageNo++;
			sendQueryLessonComment();
			break;

		case R.id.rbtn_recommend:
			similarPageNo++;
			sendQueryRecommendLesson();

			break;
		}
	}

	@Override
	public void starRecordVoice() {
	}

	@Override
	public void endRecordVoice() {
	}

	@Override
	public void sendVoice(final Voice voice) {
		Progress.showProgress(mContext);
		Request.CommentQuery.lcommentAdd(mContext, mLesson.getId(), voice.path, voice.length, null, null, new IRespondListener<String>() {
			
			@Override
			public void onSuccess(String data) {
				Progress.dismissProgress();
				toastShort("评论已发布");
				handleCommentAdd(data, voice, null);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
			}
		});
	}
	
	/**
	 * Builds the posted comment from the server's id and the current user and appends it to the
	 * comment adapter, so no refetch is needed. Its create time comes from the device clock, and
	 * voice comments are marked local.
	 */
	private void handleCommentAdd(String commentId, Voice voice, String content){
		Comment comment = new Comment();
		comment.setId(commentId);
		if(voice!=null){
			comment.setVoiceLength(voice.length);
			comment.setVoice(voice.path);
			comment.setLocal(true);
		}
		
		comment.setContent(content);
		comment.setCreateTime(System.currentTimeMillis());
		comment.setGalleryId(mLesson.getId());
		comment.setUser(UserManager.sUser);
		comment.setUserId(UserManager.getUid());
		mAdapterComment.addData(comment);
		layInput.clearInput();
	}

	@Override
	public void sendCharacter(final String text) {
		Progress.showProgress(mContext);
		Request.CommentQuery.lcommentAdd(mContext, mLesson.getId(), null, null, text, null, new IRespondListener<String>() {
			
			@Override
			public void onSuccess(String data) {
				Progress.dismissProgress();
				toastShort("评论已发布");
				handleCommentAdd(data, null, text);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
			}
		});
	}

	/**
	 * Shows the controls for 3 seconds. A tap while they are visible posts nothing, so repeated
	 * taps do not stack hide callbacks.
	 */
	protected void onClickVideoView() {
		if (layPlayControl.getVisibility() != View.VISIBLE) {
			layPlayControl.setVisibility(View.VISIBLE);
			layPlayControl.postDelayed(new Runnable() {

				@Override
				public void run() {
					layPlayControl.setVisibility(View.GONE);
				}
			}, 3000);
		}
	}

	/**
	 * Toggles the requested orientation; the back key and onCompletion also return to portrait.
	 */
	protected void onClickZoom() {
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * Restarts playback carried over from the previous instance, seeking after start. Clearing
	 * mActivityState stops later resumes, such as a return from the background, from replaying it.
	 */
	private void playForLast() {
		// Resume playback saved in mActivityState across a configuration change.
		if (mActivityState != null) {
			if (mActivityState.isPlaying) {
				int curPosition = mActivityState.curPosition;
				videoView.setVideoURI(Uri.parse(mLesson.getVideoPreview()));
				videoView.start();
				videoView.seekTo(curPosition);
				ibtnPlay.setImageResource(R.drawable.ic_pause_yellow);
			}
			mActivityState = null;
		}
	}

	/**
	 * Three cases: pause a playing video and save its position; resume a paused one from that
	 * position, where -1 marks it as used; or load and start the preview URI fresh. Each call
	 * schedules the controls to hide after 3 seconds.
	 */
	protected void onClickPlay() {
		if (videoView.isPlaying() && videoView.canPause()) {
			mPositionWhenPaused = videoView.getCurrentPosition();
			videoView.pause();
			isPaused = true;
			ibtnPlay.setImageResource(R.drawable.ic_play_yellow);
		} else if (isPaused) {
			if (mPositionWhenPaused >= 0) {
				videoView.seekTo(mPositionWhenPaused);
				mPositionWhenPaused = -1;
			}
			videoView.start();
			ibtnPlay.setImageResource(R.drawable.ic_pause_yellow);
		} else {
			videoView.setVideoURI(Uri.parse(mLesson.getVideoPreview()));
			videoView.start();
			ibtnPlay.setImageResource(R.drawable.ic_pause_yellow);
		}

		layPlayControl.postDelayed(new Runnable() {

			@Override
			public void run() {
				layPlayControl.setVisibility(View.GONE);
			}
		}, 3000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The position is captured before pausing, because isPlaying reads false afterwards.
		// isPlayingWhenPause is what onRetainCustomNonConfigurationInstance relies on when a
		// rotation follows.
		isPlayingWhenPause = videoView.isPlaying();
		if (isPlayingWhenPause) {
			mPositionWhenPaused = videoView.getCurrentPosition();
		}
		if (videoView != null && videoView.canPause()) {
			videoView.pause();
			isPaused = true;
		}
		
		// Stops any comment audio so it does not keep playing in the background.
		mAdapterComment.stopPlay();
		
		JPushInterface.onPause(this);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		iv.setImageResource(R.color.transparent);
		isPaused = false;
		isStopped = false;
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isStopped) {
							cancel();
						} else {
							int cur = videoView.getCurrentPosition() / 1000;
							int total = videoView.getDuration() / 1000;
							if (total != 0) {
								// Works in whole seconds. With cur 45 and total 180, the bar shows
								// 25 and the labels read "00:45" and "-02:15".
								seekPlay.setProgress(cur * 100 / total);
								tvPlayProgress.setText(formatVideoLength(cur));
								tvPlayRemain.setText("-" + formatVideoLength(total - cur));
							}
						}
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * turn second to mm:ss format
	 */
	private String formatVideoLength(int length) {
		// For example, 125 seconds gives "02:05"; minutes are not capped, so 3725 gives "62:05".
		int se = length % 60;
		int mi = length / 60;
		return new StringBuilder().append(DF.format(mi)).append(":").append(DF.format(se))
				.toString();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {		
		ImageLoader.getInstance().displayImage(mLesson.getCover(), iv);
		isPaused = false;
		isStopped = true;
		ibtnPlay.setImageResource(R.drawable.ic_play_yellow);
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		ImageLoader.getInstance().displayImage(mLesson.getCover(), iv);
		isStopped = true;
		ibtnPlay.setImageResource(R.drawable.ic_play_yellow);
		// Returning false leaves the error unhandled, so VideoView goes on with its default error
		// handling.
		return false;
	}

	private void exit() {
		// Pauses and releases the player before finishing, so playback does not continue while the
		// activity closes.
		videoView.pause();
		videoView.stopPlayback();
		finish();
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		ActivityState state = new ActivityState();
		state.isPlaying = videoView.isPlaying() || isPlayingWhenPause;
		if (state.isPlaying) {
			state.curPosition = isPlayingWhenPause ? mPositionWhenPaused : videoView.getCurrentPosition();
		}
		return state;
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer discards every scheduled progress task so none touches views after
		// destruction.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape, back returns to portrait and consumes the key; otherwise it stops the
		// video, finishes the activity and returns false.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				exit();
				result = false;
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Playback state handed across a configuration change: the position in milliseconds and
	 * whether the video was playing.
	 */
	private static class ActivityState {
		int curPosition;
		boolean isPlaying;
	}
	
	@Override
	public void onPluginPaySuccess(Payment payment) {
		DialogUtil.showDialog(mContext, "支付成功。", "确定", null);
	}

	@Override
	public void onWebsitePaySuccess(Payment payment, String payUrl, Order order) {
		
	}

}
