/*
 * Shows one gallery post: a pager of its pictures, the poster's voice note, a teacher's voice
 * review, like, follow, share and delete actions, and a paged comment list where text or voice
 * comments and replies are sent. onResume reads the Gallery from the intent and fills the header
 * from it. The server's detail reply then replaces it and builds the pager, while comments, follow
 * state and favour state load in parallel. One Player is shared by the header voice buttons, page
 * swipes and the full-screen MaskImage, and these paths stop it before starting another clip.
 * Remote voice files are downloaded to a local directory first, and onFinished starts playback.
 */
package com.drabelix.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterComment;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.core.VoiceManager;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Comment;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.Picture;
import com.drabelix.android.model.PictureDetail;
import com.drabelix.android.model.User;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.widget.InputCharacterVoiceLayout;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.Player;
import com.brivezo.net.HttpResult;
import com.brivezo.net.async.AsyncDownloadTask;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.MaskImage;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本宝——图片详细界面
 */
public class PictureDetailActivity extends ActivityBaseCommonTitle implements IOnRefreshListener,
		InputCharacterVoiceLayout.IOnInputCharacterVoiceListener, IOnPlayListener, AsyncDownloadTask.IAsyncDownloadTaskListener,
		ViewPager.OnPageChangeListener, MaskImage.IOnImageChangeListener {
	/**
	 * Pages the gallery's pictures as ImageViews loaded from their mid-size URLs. Tapping a page
	 * plays that picture's voice and opens the full-screen viewer on the big-size URLs at the same
	 * index. It reads the outer mPlayer and maskImage, so it only works inside this activity.
	 */
	private class GalleryPagerAdapter extends PagerAdapter implements View.OnClickListener {

		private Context mContext;
		/**
		 * Gallery given at construction. The page count and every page URL come from it, not from
		 * the activity's mPicture, which a later reply may replace.
		 */
		private Gallery mPicture;

		public GalleryPagerAdapter(Context context, Gallery picture) {
			mContext = context;
			mPicture = picture;
		}

		@Override
		public int getCount() {
			// instantiateItem indexes getPictures() by position, so getPictureCnt must not exceed
			// that list's size.
			return mPicture.getPictureCnt();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the ImageView itself, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(mContext);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			// Loading is asynchronous: the view is returned at once and filled when the image
			// arrives.
			ImageLoader.getInstance().displayImage(mPicture.getPictures().get(position).getPicture().getImageMid(), iv);

			container.addView(iv);

			// The position is stored on the view, so the one shared click listener can tell which
			// page was tapped.
			iv.setTag(R.id.first, position);
			iv.setOnClickListener(this);

			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the ImageView created for this page. Views are not recycled, so a page that
			// went off-screen is rebuilt when it comes back.
			if (object instanceof View) {
				container.removeView((View)object);
			}
		}

		@Override
		public void onClick(View v) {
			// Reads the index stored in instantiateItem.
			int position = (Integer) v.getTag(R.id.first); 

			List<Picture> pictures = mPicture.getPictures();
			List<String> urls = new ArrayList<>();
			// Builds the big-image URLs in picture order, so a list index equals the page
			// position. For example, tapping page 2 of 3 opens the viewer at urls.get(2).
			for(Picture picture : pictures) {
				urls.add(picture.getPicture().getImageBig());
			}
			if (null == urls || urls.size() == 0) {
				return;
			}
			
			// Stops any current clip, then queues this page's voice through playRecord's 500 ms
			// delay.
			mPlayer.stopPlay();
			playRecord(position, pictures.get(position).getPicture().getVoice());
			
			maskImage.showImage(urls, position);
		}
	}
	/** 记录评论对象（回复评论） */
	public static Comment replyComment = null;
	/** 外部传递参数---->>>图片对象 */
	public static final String EXTRA_PICTURE = "extra_picture";

	/** 自定义适配器 */
	private AdapterComment mAdapter;
	/** 全部图片的对象 */
	private Gallery mPicture;
	/** 语音播放器 */
	private Player mPlayer;
	/** 查看大图使用的控件 */
	private MaskImage maskImage;
	/** 是否在播放绘本宝语音 */
	boolean isPlayingBabyVoice;

	private int sign = 0;

	/** 可刷新数据的listview */
	private PullRefreshLoadMoreListView lv;

	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.iv_baby_avatar)
	private ImageView ivBabyAvatar;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_tags)
	private TextView tvTags;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_comment_count)
	private TextView tvCommentCount;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_love_count)
	private TextView tvLoveCount;

	/** 由注释@InjectView赋予值---关注状态 */
	@InjectView(R.id.tv_attention_count)
	private TextView tvAttentionCount;

	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_baby_publish_time)
	private TextView tvBabyPublishTime;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_baby_voice_length)
	private TextView tvBabyVoiceLength;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_baby_name)
	private TextView tvBabyName;

	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.iv_baby_play_state)
	private ImageView ivBabyPlayState;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_teacher_name)
	private TextView tvTeacherName;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.iv_teacher_play_state)
	private ImageView ivTeacherPlayState;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.iv_teacher_avatar)
	private ImageView ivTeacherAvatar;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_teacher_voice_length)
	private TextView tvTeacherVoiceLength;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.tv_teacher_publish_time)
	private TextView tvTeacherPublishTime;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.lay_attention_count)
	@OnClick("onClickAttention")
	private LinearLayout layAttentionCount;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.lay_love_count)
	@OnClick("onClickLove")
	private LinearLayout layLoveCount;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.lay_comment_count)
	private LinearLayout layCommentCount;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.lay_share_count)
	@OnClick("onClickShare")
	private LinearLayout layShareCount;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.lay_baby_voice_play)
	@OnClick("onClickBabyVoicePlay")
	private LinearLayout layBabyVoicePlay;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.lay_teacher_voice_play)
	@OnClick("onClickTeacherVoicePlay")
	private RelativeLayout layTeacherVoicePlay;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.lay_delete)
	@OnClick("onClickDelete")
	private LinearLayout layDelete;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.layout_vis)
	private RelativeLayout layout_vis;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.vp_picture)
	private ViewPager vpPicture;
	/** 由注释@InjectView赋予值 */
	@InjectView(R.id.indicators)
	private CirclePageIndicator indicators;

	/**
	 * Text and voice input bar. Its callbacks arrive in sendCharacter, sendVoice and the record
	 * hooks, and handleCommentAdd clears it after a successful send.
	 */
	private InputCharacterVoiceLayout layInput;

	/** 记录是否关注该用户（显示文字） */
	private String attention;
	/** 是否已经收藏“绘本” */
	private boolean isFavored;

	/**
	 * The comment adapter and player are created before initView, because the list header and the
	 * listeners depend on them. The MaskImage full-screen viewer starts hidden and reports
	 * dismissal and image changes back to this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new AdapterComment(this);
		mPlayer = new Player(mContext);
		mPlayer.setIOnPlayListener(this);
	
		maskImage = new MaskImage(mContext);
		maskImage.setBackgroundResource(R.color.background_white);
		maskImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		maskImage.setVisibility(android.view.View.GONE);
		maskImage.addIOnImageChangeListener(this);

		// layRoot is inherited. The viewer is added last so that, when shown, it covers the
		// existing content.
		layRoot.addView(maskImage);

		// After this call the list, its header, the @InjectView fields and the input bar are all
		// ready. onResume relies on that.
		initView(maskImage);
	}

	private void initView(MaskImage maskImage) {
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		// Inflating the header is also what injects the @InjectView fields, so those fields stay
		// null until this call.
		lv.addHeaderView(initHeaderView(maskImage));
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
		lv.setNoDataTip("目前还没获取到评论\n下拉刷新试试或发布评论吧~");

		layInput = (InputCharacterVoiceLayout) findViewById(R.id.lay_input);
		layInput.setIOnInputCharacterVoiceListener(this);

		layout_vis.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回列表的头部视图
	 * 
	 * @return 由header_picture_detail布局生成的视图
	 */
	private View initHeaderView(final MaskImage maskImage) {

		View view = ViewUtil.inflate(mContext, R.layout.header_picture_detail);

		// Looks up the annotated fields in the header view rather than the content view, and wires
		// their @OnClick methods to this activity.
		ViewUtils.inject(PictureDetailActivity.this, view);

		int screenWidth = getScreenWidth();
		// Keeps the pager at a 3:2 ratio across the full screen width. For example, a 1080 px wide
		// screen gives a 1080 x 720 pager.
		vpPicture.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth * 2 / 3));
		// Keeps one page on each side of the current one alive.
		vpPicture.setOffscreenPageLimit(1);


		return view;
	}

	@Override
	protected int initContentView() {
		return R.layout.activity_picture_detail;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Runs on every return to the screen. Each time, the intent's Gallery is re-read and the
	 * header and pager are rebuilt, but comments are fetched only while the list is empty. The
	 * extra must hold a Gallery, because the methods called here use mPicture without a null
	 * check.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		mPicture = (Gallery) getIntent().getSerializableExtra(EXTRA_PICTURE);

		if (mPicture != null && mPicture.getUser() != null && mPicture.getUser().getNickName() != null) {
			setTitleText(mPicture.getUser().getNickName());
		} else {
			setTitleText("绘本宝");
		}

		// The detail request is asynchronous, so fillPictureData runs against the intent's copy.
		// The server copy replaces mPicture only when the reply arrives.
		sendQueryGalleryDetail();
		fillPictureData();

		// Only a resume with an empty list shows the loading spinner and loads page one. Later
		// resumes keep the comments already loaded.
		if (mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			refreshCommentData();
		}
		sendQueryRelation();
		// Lifecycle hook for the push library, paired with the call in onPause.
		JPushInterface.onResume(this);
	}

	/**
	 * 请求网络，查询图片的具体内容
	 * 
	 * @see {@link SimpleRespondListener}
	 */
	private void sendQueryGalleryDetail() {
		// On success the server Gallery replaces mPicture, and a new pager adapter and indicator
		// are built from it.
		Request.GalleryQuery.detail(mContext, mPicture.getId(), new SimpleRespondListener<Gallery>() {
			@Override
			public void onSuccess(Gallery data) {
				mPicture = data;
				vpPicture.setAdapter(new GalleryPagerAdapter(mContext, data));
				indicators.setViewPager(vpPicture);
				// With zero or one picture there is nothing to page between, so the dots are
				// hidden.
				if (CollectionUtil.size(data.getPictures()) <= 1) {
					indicators.setVisibility(android.view.View.GONE);
				}
				// Page changes are watched through the indicator because setViewPager takes over
				// the pager's own listener. The indicator then forwards changes to the listener
				// set here.
				indicators.setOnPageChangeListener(PictureDetailActivity.this);
				if (!CollectionUtil.isEmpty(mPicture.getPictures())) {
					// The first page shows first, so the poster voice button and its length are
					// pointed at picture 0's voice. This replaces what fillPictureData set.
					setupCommentData(mPicture.getPictures().get(0).getPicture());
				}
			}
		});
	}

	/**
	 * 填充数据
	 */
	private void fillPictureData() {

		// The post's owner sees the delete button and no follow button; everyone else sees the
		// reverse. getUserId must be non-null for equals.
		if (mPicture.getUserId().equals(UserManager.getUid())) {
			layDelete.setVisibility(View.VISIBLE);
		} else {
			layDelete.setVisibility(View.GONE);
		}

		if (mPicture.getUserId().equals(UserManager.getUid())) {
			layAttentionCount.setVisibility(View.GONE);
		} else {
			layAttentionCount.setVisibility(View.VISIBLE);
		}

		// The poster voice button reads its URL from this tag. That lets setupCommentData repoint
		// it for each page without changing the click handler.
		layBabyVoicePlay.setTag(R.id.first, mPicture.getCommentVoice());

		tvBabyName.setText(mPicture.getUser().getNickName() == null ? "匿名" : mPicture.getUser().getNickName());
		tvBabyVoiceLength.setText(formatString(R.string.second_unit, mPicture.getCommentLength()));
		tvBabyPublishTime.setText(TimeUtil.formatTime(mPicture.getCreateTime(), "M-d HH:mm"));

		// A zero comment length means no teacher review yet. The teacher row then shows
		// placeholders and no name lookup is made.
		int commentLength = mPicture.getCommentLength();
		if (commentLength == 0) {
			tvTeacherName.setText("暂无");
			tvTeacherVoiceLength.setText(formatString(R.string.second_unit, 0));
			tvTeacherPublishTime.setText("");
		} else {
			// Only the name comes from this lookup. If it fails, the label keeps whatever text it
			// already had.
			Request.UserQuery.detail(mContext, mPicture.getCommentatorId(), new SimpleRespondListener<User>() {
				@Override
				public void onSuccess(User data) {
					tvTeacherName.setText(data.getNickName() == null ? "匿名" : data.getNickName());
				}

				@Override
				public void onFail(int status, String error, HttpResult result) {
				}
			});
			tvTeacherVoiceLength.setText(formatString(R.string.second_unit, mPicture.getCommentLength()));
			// The teacher's time is shown as a date only, while the poster's time above includes
			// hours and minutes.
			tvTeacherPublishTime.setText(TimeUtil.formatTime(mPicture.getCommentTime(), "MM/dd"));
		}

		tvTags.setText(mPicture.getContent());
		// Adding an empty string turns the int into text. setText with a bare int would be read as
		// a string resource id.
		tvLoveCount.setText(mPicture.getLikeCnt() + "");
		tvCommentCount.setText(mPicture.getCommentCnt() + "");

		/**查询该用户的关注状态*/
		Request.UserQuery.relation(mContext, String.valueOf(mPicture.getUserId()), new IRespondListener<Boolean>() {
			@Override
			public void onSuccess(Boolean isAttention) {
				if (isAttention) {
					 
					attention = "已关注";
					tvAttentionCount.setText(attention);
				} else {
					attention = "关注";
					tvAttentionCount.setText(attention);

				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});

		// The avatar is decoded at 60 dp square and rounded before it is shown. Every other
		// outcome clears the view, so an old avatar is not left showing.
		ImageLoader.getInstance().loadImage(mPicture.getUser().getAvatarSmall(), new ImageSize(dp2px(60), dp2px(60)), null,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						ivBabyAvatar.setImageBitmap(null);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						ivBabyAvatar.setImageBitmap(null);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if (loadedImage != null) {
							Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
							ivBabyAvatar.setImageBitmap(bm);
						} else {
							ivBabyAvatar.setImageBitmap(null);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						ivBabyAvatar.setImageBitmap(null);
					}
				});

		// This lookup runs whatever the comment length is, and it only sets the teacher avatar,
		// using the same rounding and clearing rules as the poster avatar.
		Request.UserQuery.detail(mContext, mPicture.getCommentatorId(), new SimpleRespondListener<User>() {
			@Override
			public void onSuccess(User data) {

				String avatarUrl = data != null ? data.getAvatarSmall() : "";

				ImageLoader.getInstance().loadImage(avatarUrl, new ImageSize(dp2px(60), dp2px(60)), null, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						ivTeacherAvatar.setImageBitmap(null);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						ivTeacherAvatar.setImageBitmap(null);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if (loadedImage != null) {
							Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
							ivTeacherAvatar.setImageBitmap(bm);
						} else {
							ivTeacherAvatar.setImageBitmap(null);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						ivTeacherAvatar.setImageBitmap(null);
					}
				});
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}

	/**
	 * 点击删除按钮
	 */
	protected void onClickDelete() {
		// Deletion runs only after OK in the confirm dialog. The spinner is dismissed either way,
		// and on success the activity finishes because the post is gone.
		DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Progress.showProgress(mContext);
				Request.GalleryQuery.delete(mContext, mPicture.getId(), new SimpleRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress();
						toastShort("已删除");
						finish();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						Progress.dismissProgress();
						toastShort(error);
					}
				});
			}
		};

		DialogUtil.showDialog(mContext, "确定要删除吗？", "确定", clickedOk, "取消", null);
	}

	/**
	 * 刷新评论列表数据
	 */
	private void refreshCommentData() {
		// Resets paging to the first page before querying, so a refresh reloads from the top.
		lv.resetPageNo();
		sendQueryComment();
	}

	/**
	 * 查询评论内容
	 */
	private void sendQueryComment() {
		// Asks for pages of 10 and passes the same 10 to handleResult. Change both together.
		Request.CommentQuery.gcommentList(mContext, mPicture.getId(), lv.getPageNo(), 10, new IRespondListener<List<Comment>>() {
			@Override
			public void onSuccess(List<Comment> data) {
				ListViewHelper.handleResult(lv, mAdapter, data, 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failure goes through the same helper as a success, with null data in place of
				// a list.
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops both the header player and any comment clip the adapter is playing, so no audio
		// keeps going after the screen leaves the foreground.
		mPlayer.stopPlay();
		mAdapter.stopPlay();
		JPushInterface.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh callback: reloads from page one.
		refreshCommentData();
	}

	@Override
	public void loadMore() {
		// Load-more callback: requests lv's current page number without resetting it.
		sendQueryComment();
	}

	/**
	 * 点击喜欢
	 */
	protected void onClickLove() {
		// The like button stays disabled until sendEditRelation gets a reply. This stops a second
		// tap from sending a toggle built on an isFavored value that is not yet updated.
		layLoveCount.setEnabled(false);

		Progress.showProgress(mContext);
		sendEditRelation();
	}

	/**
	 * 点击关注；若已关注（状态码2）则取消关注
	 */
	public void onClickAttention() {
		Progress.showProgress(mContext);
		// Always tries to follow first ("1"). A failure with status 2 is taken to mean the user is
		// already followed, so an unfollow ("0") is sent and one tap acts as a toggle.
		Request.UserQuery.editRelation(mContext, mPicture.getUserId(), "1", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				toastShort("关注成功");
				attention = "已关注";
				tvAttentionCount.setText(attention);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// On status 2 the progress dialog stays up until the unfollow request returns; other
				// failures dismiss it at once.
				if (status == 2) {
					Request.UserQuery.editRelation(mContext, mPicture.getUserId(), "0", new IRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							Progress.dismissProgress();
							toastShort("关注已取消");
							attention = "关注";
							tvAttentionCount.setText(attention);
						}

						@Override
						public void onFail(int status, String error, HttpResult result) {
							Progress.dismissProgress();
							// Status 2 on the unfollow is also reported as already unfollowed.
							// Other failures just close the spinner.
							if (status == 2) {
								toastShort("已取消关注");
							}
						}
					});
				} else {
					Progress.dismissProgress();
				}
			}
		});
	}

	/**
	 * 请求网络，判断用户是否已经收藏了该“绘本”
	 */
	private void sendQueryRelation() {
		// Sets isFavored, which decides whether the next like tap favours or unfavours. A null
		// reply keeps the current value, which is false until a reply arrives.
		Request.GalleryQuery.queryRelation(mContext, mPicture.getId(), new SimpleRespondListener<Boolean>() {
			@Override
			public void onSuccess(Boolean data) {
				if (data != null) {
					isFavored = data;
				}
			}
		});
	}

	/**
	 * 请求网络，收藏或取消收藏“绘本”
	 * 
	 * @see {@link #onClickLove()} 后调用该函数
	 */
	private void sendEditRelation() {
		// For example, isFavored false sends "1". On success it flips to true, so the next tap
		// sends "0". A failed request leaves it unchanged.
		String relationAction = isFavored ? "0" : "1";
		Request.GalleryQuery.editRelation(mContext, mPicture.getId(), relationAction, new SimpleRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				layLoveCount.setEnabled(true);
				isFavored = !isFavored;
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
				layLoveCount.setEnabled(true);
			}
		});
	}

	/**
	 * 发评论
	 * 
	 * @param voice 发送以语音形式
	 */
	@Override
	public void starRecordVoice() {
	}

	/**
	 * Recording start and end need no handling here. Only the finished voice passed to sendVoice
	 * is used.
	 */
	@Override
	public void endRecordVoice() {
	}

	@Override
	public void sendVoice(final Voice voice) {
		// Reads the shared static replyComment, so a reply target set before sending turns this
		// comment into a reply. The target is cleared only after a successful send, so a failed
		// send keeps it for a retry.
		String replyCommentId = replyComment == null ? null : replyComment.getId();
		final  String replyToName = replyComment == null ? null : replyComment.getUser().getNickName();

		Progress.showProgress(mContext);
		// A voice comment sends the path and length, with null text.
		Request.CommentQuery.gcommentAdd(mContext, mPicture.getId(), voice.path, voice.length, null, replyCommentId == null ? null : replyCommentId,
				new IRespondListener<String>() {
					@Override
					public void onSuccess(String data) {
						Progress.dismissProgress();
						toastShort("评论已回复");

						// The server's reply string becomes the new comment's id.
						handleCommentAdd(data, voice, null, replyToName);

						replyComment = null;
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						Progress.dismissProgress();
						toastShort(error);
					}
				});
	}

	/**
	 * 发评论
	 * 
	 * @param text 发送以字符串形式
	 */
	@Override
	public void sendCharacter(final String text) {
		String replyCommentId = replyComment == null ? null : replyComment.getId();
		final String replyToName = replyComment == null ? null : replyComment.getUser().getNickName();

		Progress.showProgress(mContext);
		// A text comment sends null voice fields plus the text.
		Request.CommentQuery.gcommentAdd(mContext, mPicture.getId(), null, null, text, replyCommentId == null ? null : replyCommentId, new IRespondListener<String>() {
			@Override
			public void onSuccess(String data) {
				Progress.dismissProgress();
				toastShort("评论已回复");

				handleCommentAdd(data, null, text, replyToName);

				replyComment = null;
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
			}
		});
	}

	/**
	 * 处理新添加的评论内容
	 * 
	 * @param commentId 评论ID
	 * @param voice 语音评论的标识（只有语音存在时才不为null）
	 * @param content 字符串评论的内容（只有文字存在时才不为null）
	 * @param replyTo 被回复用户的昵称
	 */
	private void handleCommentAdd(String commentId, Voice voice, String content, String replyTo) {

		// Builds the new comment locally instead of fetching it again. It is marked local, stamped
		// with the current time and the signed-in user, and appended to the adapter.
		Comment comment = new Comment();
		comment.setId(commentId);
		if (voice != null) {
			comment.setVoiceLength(voice.length);
			comment.setVoice(voice.path);
		}

		comment.setLocal(true);
		comment.setContent(content);
		comment.setCreateTime(System.currentTimeMillis());
		comment.setGalleryId(mPicture.getId());
		comment.setUser(UserManager.sUser);
		comment.setUserId(UserManager.getUid());
		comment.setReplyTo(replyTo);

		mAdapter.addData(comment);
		layInput.clearInput();
		// Updates the empty-list tip, since the list may have gone from empty to one item.
		ListViewHelper.handleNoDataTip(lv, mAdapter);
	}

	@Override
	public void onStartPlay(MediaPlayer mp) {
	}

	/**
	 * 点击分享进行处理
	 */
	protected void onClickShare() {
		// Builds the share dialog from the current Gallery, which is the server copy once the
		// detail request has returned.
		ShareDialog<Gallery> dialog = ShareDialogUtil.createSharePicture(mContext, mPicture);
		dialog.share(mPicture);
	}

	/**
	 * 播放上传“绘本”语音评论
	 */
	protected void onClickBabyVoicePlay() {
		// The URL comes from the tag, which points at the current page's voice after
		// setupCommentData. If anything is playing, the tap only stops it and resets both icons,
		// even when the teacher clip was the one playing.
		String voiceUrl = (String) layBabyVoicePlay.getTag(R.id.first);

		if (mPlayer.isPlaying()) {
			mPlayer.stopPlay();
			ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
			ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
		} else {
			// Stops header and comment audio, then downloads before playing. The pause icon shows
			// while the download runs.
			mPlayer.stopPlay();
			mAdapter.stopPlay();
			downloadVoice(voiceUrl);
			ivBabyPlayState.setImageResource(R.drawable.ic_pause_white);
			ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
		}
	}

	/**
	 * 播放老师的语音点评，先将语音下载至本地
	 */
	protected void onClickTeacherVoicePlay() {
		if (mPlayer.isPlaying()) {
			mPlayer.stopPlay();
			ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
			ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
		} else {
			mPlayer.stopPlay();
			mAdapter.stopPlay();
			// Plays the gallery-level review voice, read directly from mPicture.
			downloadVoice(mPicture.getCommentVoice());

			ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
			ivTeacherPlayState.setImageResource(R.drawable.ic_pause_white);
		}
	}

	/**
	 * 将语音评论下载至本地
	 * @param url 语音评论的网络地址
	 */
	private void downloadVoice(String url) {
		// A null directory means there is nowhere to save the file, so nothing is downloaded.
		// Otherwise onFinished gets the result and starts playback.
		String directory = VoiceManager.getVoiceCommentDirectory();
		if (directory != null) {
			AsyncDownloadTask task = new AsyncDownloadTask(mContext, url, directory);
			task.setIAsyncDownloadTaskListener(this);
			task.execute();
		} else {
			toastShort("请检查SD卡");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.brivezo.media.IOnPlayListener#onCompletePlay(android.media.MediaPlayer , boolean)
	 */
	@Override
	public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
		// Runs after both success and failure, and resets both play icons.
		setPlayCompleteState();
	}

	private void setPlayCompleteState() {
		ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
		ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
	}

	/*
	 * (non-Javadoc)
	 * @see com.brivezo.net.async.AsyncDownloadTask.IAsyncDownloadTaskListener# onProgressUpdate(long, long)
	 */
	@Override
	public void onProgressUpdate(long downLength, long contentLength) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.brivezo.net.async.AsyncDownloadTask.IAsyncDownloadTaskListener# onFinished(boolean, java.lang.String)
	 */
	@Override
	public void onFinished(boolean isSuccess, String filePath) {
		// Checks the volume setting before each playback from a downloaded file. A failed download
		// only shows a toast.
		if (isSuccess) {
			VoiceManager.checkVolumnSetting(mContext);
			mPlayer.startPlay(filePath);
		} else {
			toastShort("下载语音评论失败，请您稍后重试");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// Rejects indexes outside the gallery's picture count before the list is read.
		if (position < 0 || position >= mPicture.getPictureCnt()) {
			return;
		}

		PictureDetail pDetail = mPicture.getPictures().get(position).getPicture();

		if (mPicture != null && mPicture.getPictures() != null && mPicture.getPictures().get(0) != null
				&& mPicture.getPictures().get(0).getPicture() != null && mPicture.getPictures().get(0).getPicture().getVoice() != null) {
			playRecord(position, pDetail.getVoice());
		}

		// The header voice button and its length follow the selected page, whether or not playback
		// started.
		setupCommentData(pDetail);

	}

	/**
	 * 在向某一页面滑动时，调用该方法
	 * @param pDetail 当前页图片的详情
	 */
	private void setupCommentData(PictureDetail pDetail) {
		// Points the poster voice button's tag and length label at this picture, so the next tap
		// plays this page's voice.
		tvBabyVoiceLength.setText(formatString(R.string.second_unit, pDetail.getVoiceLength()));
		layBabyVoicePlay.setTag(R.id.first, pDetail.getVoice());
	}

	/**
	 * 延迟500毫秒后播放一个语音文件
	 * @param index 该“绘本”下图片页的索引
	 * @param path 播放文件的路径
	 */
	public void playRecord(final int index, final String path) {
		// Shows the pause icon at once and starts the file after 500 ms. The index argument does
		// not affect what plays; only path does.
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stopPlay();
				ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
			}

			ivBabyPlayState.setImageResource(R.drawable.ic_pause_white);

			// new Handler() binds to the calling thread's looper, here the main thread, so
			// startPlay runs on the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPlayer.startPlay(path);
				}
			}, 500);
		}
	}

	/**
	 * The viewer's edge and move callbacks need no handling. Only dismissal and onShowImage react.
	 */
	@Override
	public void onMovedFirst() {
	}

	@Override
	public void onMovedLast() {
	}

	@Override
	public void movePrevious(List<String> urls, int newPosition, int oldPosition) {
	}

	@Override
	public void moveNext(List<String> urls, int newPosition, int oldPosition) {
	}
	
	
	@Override
	public void onDismiss() {
		// When the full-screen viewer closes, its playback stops and the poster icon goes back to
		// play.
		mPlayer.stopPlay();
		ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
	}
	
	@Override
	public void onShowImage(List<String> urls, int index) {
		// Plays the voice of the picture the viewer is showing, through playRecord. get(index)
		// assumes index lies inside the picture list.
		if (mPicture != null && mPicture.getPictures() != null && mPicture.getPictures().get(index) != null
				&& mPicture.getPictures().get(0).getPicture() != null && mPicture.getPictures().get(0).getPicture().getVoice() != null) {
		 
			PictureDetail pDetail = mPicture.getPictures().get(index).getPicture();
			playRecord(index, pDetail.getVoice());
		} 
	}
}
