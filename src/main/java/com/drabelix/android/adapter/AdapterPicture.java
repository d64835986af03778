/*
 * Binds each Gallery in a list to a row showing its cover, owner and commentator, counts, and a
 * nested ViewPager of the gallery's pictures, and handles taps in the row. getView builds a
 * ViewHolder and fills it at once from the Gallery. It then sends network requests whose callbacks
 * write into that same holder later: the commentator's name and avatar, the follow relation, and
 * the gallery detail that feeds the inner pager. Two players share the work: mHelper plays comment
 * voices by row position, while the single mPlayer plays intro and per-page voices for whichever
 * row last started it. Like, follow and delete go through Request calls behind a progress dialog
 * and end with notifyDataSetChanged, which re-runs getView for visible rows and so repeats those
 * requests.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.Picture;
import com.drabelix.android.model.PictureDetail;
import com.drabelix.android.model.PicturePosition;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.activity.ActivityHomepager;
import com.drabelix.android.ui.activity.PictureDetailActivity;
import com.drabelix.android.ui.activity.ShowImageActivity;
import com.brivezo.core.Configurators;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.Player;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter for Gallery items and the click listener for most row controls; each of those views
 * carries its Gallery in the R.id.first tag so onClick can recover it.
 */
public class AdapterPicture extends AdapterBase<Gallery> implements View.OnClickListener {

	/**
	 * Last follow label written by a relation lookup or a follow toggle. All rows share it, so it
	 * holds whichever result arrived last; each row's own text is set directly in its callback.
	 */
	private String attention;
	/**
	 * Chooses which icon setupVoicePlayState switches to pause while mHelper is busy; onClick sets
	 * it false before playing a comment voice.
	 */
	private boolean isPlayBabyVoice;

	interface positionCallback {
		public void position(int position);
	}

	private List<Gallery> listGallery;
	/**
	 * Page index of the inner pager last selected, passed to playRecord. All rows share it, and
	 * each page change resets it to 0 before storing pages after the first.
	 */
	private int voicePosition = 0;
	/**
	 * Replaced with a fresh position-0 object on every getView call, so page changes in any row
	 * write into the object made by the most recent getView.
	 */
	private PicturePosition pp;

	private Context context;
	private final int width;
	private final int height;

	private final PlayHelper mHelper;


	public AdapterPicture(Context context) {
		super(context);
		this.context = context;
		width = Configurators.getScreenWidth(context);
		// Cover size is the full screen width by three quarters of it; for example, 1080 px wide
		// gives 1080 * 3 / 4 = 810 px high.
		height = width * 3 / 4;
		// Plays comment voices by row position and reports each position's play state for the
		// icons.
		mHelper = new PlayHelper(context, this);
	}

	/**
	 * Stops only what mHelper is playing; the intro or page voice in mPlayer is stopped by page
	 * changes, the voice toggle and opening the image viewer.
	 */
	public void stopPlay() {
		mHelper.stopPlay();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
	
		// A new row is inflated on every call and the passed convertView is not reused, so each
		// row gets its own holder and the callbacks below write into that row's views.
		convertView = ViewUtil.inflate(mContext, R.layout.adapter_picture);

		// initViewHolder sizes the cover to width x height, and the next line applies the same
		// screen-based size with RelativeLayout params.
		holder =initViewHolder(convertView);

		holder.iv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

		final Gallery gallery = getItem(position);
		//重置当前页位置
		pp = new PicturePosition();
		pp.setPositon(0);

		// Order matters: setupData fills the holder and wires clicks first, and the gallery detail
		// request installs the inner pager and the voice button's listener when it answers.
		setupData(holder, gallery, position);
		//初始化headerView

		initHeaderView(holder);

		//请求相册详情
		sendQueryGalleryDetail(gallery, holder, position);

		return convertView;
	}

	/**
	 * Fills texts and images from the Gallery, starts the commentator and relation lookups, shows
	 * delete or follow depending on ownership, and tags each clickable view for onClick.
	 */
	private void setupData(final ViewHolder holder, final Gallery picture, final int position) {
		// mPlayer is one field for the whole adapter and is created once, so stop and
		// isPlaying calls always reach the same Player.
		if (mPlayer == null) {
			mPlayer = new Player(context);
		}

		loadImage(holder.iv, picture.getCover());

		// Both avatars load asynchronously; the commentator avatar needs a user lookup first.
		loadAvatar(holder, picture);
		loadAvatar1(holder, picture);

		User user = picture.getUser();
		if (user != null) {
			// Without a user the name keeps its layout text; a null name shows a fixed
			// placeholder.
			holder.tvBabyName.setText((user.getName() == null) ? "匿名" : user.getName());
		}
		holder.tvBabyVoiceLength.setText(formatString(R.string.second_unit, picture.getIntroLength()));
		holder.tvBabyPublishTime.setText(TimeUtil.formatTime(picture.getCreateTime(), "M-d HH:mm"));

		//如果没有评论

		int commentLength = picture.getCommentLength();
		// A comment length of zero is treated as no comment: placeholder name, 0 seconds and an
		// empty time, with no user lookup for the name.
		if (commentLength == 0) {
			holder.tvTeacherName.setText("暂无");
			holder.tvTeacherVoiceLength.setText(formatString(R.string.second_unit, 0));
			holder.tvTeacherPublishTime.setText("");
		} else {
			// Only the name waits for the network; length and time below are set at once from the
			// Gallery. On failure the name keeps its layout text.
			Request.UserQuery.detail(mContext, picture.getCommentatorId(), new SimpleRespondListener<User>() {
				@Override
				public void onSuccess(User data) {
					holder.tvTeacherName.setText((data.getName() == null) ? "匿名" : data.getName());
				}

				@Override
				public void onFail(int status, String error, HttpResult result) {
				}
			});
			// The comment length doubles as the voice length; for example, 12 shows as 12 with the
			// seconds unit.
			holder.tvTeacherVoiceLength.setText(formatString(R.string.second_unit, picture.getCommentLength()));
			holder.tvTeacherPublishTime.setText(TimeUtil.formatTime(picture.getCommentTime(), "MM/dd"));
		}

		//设置标签
		String content = picture.getContent();
		if (!TextUtils.isEmpty(content)) {
			holder.tvTags.setVisibility(View.VISIBLE);
			holder.tvTags.setText(content);
		} else {
			holder.tvTags.setVisibility(View.GONE);
		}

		holder.tvLoveCount.setText(picture.getLikeCnt() + "");

		// The label shows whether the current user follows the gallery owner; a failed lookup
		// leaves the layout default.
		Request.UserQuery.relation(mContext, String.valueOf(picture.getUserId()), new IRespondListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isAttention) {
                if (isAttention) {
                    attention = "已关注";
                    holder.tvAttentionCount.setText(attention);
                } else {
                    attention = "关注";
                    holder.tvAttentionCount.setText(attention);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
		holder.tvCommentCount.setText(picture.getCommentCnt() + "");

		//根据情况隐藏删除按钮
		if (UserManager.getUid().equals(picture.getUserId())) {
			holder.layDelete.setVisibility(View.VISIBLE);
		} else {
			holder.layDelete.setVisibility(View.GONE);
		}

		//展示时不展示自己的关注
		if (UserManager.getUid().equals(picture.getUserId())) {
			holder.layAttentionCount.setVisibility(View.GONE);
		} else {
			holder.layAttentionCount.setVisibility(View.VISIBLE);
		}

		// Icons follow mHelper's state for this row position, so rows re-rendered by
		// notifyDataSetChanged still show pause on the voice being played.
		setupVoicePlayState(holder, position);

		holder.iv.setTag(R.id.first, picture);
		holder.iv.setOnClickListener(this);

		holder.ivBabyAvatar.setTag(R.id.first, picture);
		holder.ivBabyAvatar.setOnClickListener(this);

		{//宝宝声音
			// This tag holds a String, not a Gallery, so this view must not get the adapter as its
			// listener. Its click handler is set once the detail request succeeds, and
			// setupCommentData later swaps the tag for the page voice.
			holder.layBabyVoicePlay.setTag(R.id.first, picture.getIntroVoice());
		}
		{//老师声音
			holder.layTeacherVoicePlay.setTag(R.id.first, picture);
			// The row position rides in the second tag so onClick can hand it to mHelper.
			holder.layTeacherVoicePlay.setTag(R.id.second, position);
			holder.layTeacherVoicePlay.setOnClickListener(this);
		}
		{//喜欢
			holder.layLoveCount.setTag(R.id.first, picture);
			holder.layLoveCount.setOnClickListener(this);
		}
		{//关注
			holder.layAttentionCount.setTag(R.id.first, picture);
			holder.layAttentionCount.setOnClickListener(this);
		}
		{//评论
			holder.layCommentCount.setTag(R.id.first, picture);
			holder.layCommentCount.setOnClickListener(this);
		}
		{//分享
			holder.layShareCount.setTag(R.id.first, picture);
			holder.layShareCount.setOnClickListener(this);
		}
		{//删除
			holder.layDelete.setTag(R.id.first, picture);
			holder.layDelete.setOnClickListener(this);
		}
		{//老师
			holder.layTeacher.setTag(R.id.first, picture);
			holder.layTeacher.setOnClickListener(this);
		}
	}

	/**
	 * 设置播放状态
	 * @param holder
	 * @param position
	 */
	private void setupVoicePlayState(final ViewHolder holder, final int position) {
		// The state is looked up per row position; any state besides playing or downloading shows
		// play on both icons.
		int state = mHelper.getPlayState(position);
		// Playing and downloading both count as playing; isPlayBabyVoice then decides which of
		// the two icons shows pause.
		if (state == PlayHelper.PLAY_STATE_PLAYING || state == PlayHelper.PLAY_STATE_DOWNLOADING) {
			//正在播放
			if (isPlayBabyVoice) {
				//宝宝的声音
				holder.ivBabyPlayState.setImageResource(R.drawable.ic_pause_white);
				holder.ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
			} else {
				//老师的声音
				holder.ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
				holder.ivTeacherPlayState.setImageResource(R.drawable.ic_pause_white);
			}
		} else {
			holder.ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
			holder.ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
		}
	}

	/**
	 * 宝宝的头像
	 * @param holder
	 * @param picture
	 */
	private void loadAvatar(final ViewHolder holder, Gallery picture) {
		User user = picture.getUser();
		String s = user != null ? user.getAvatarSmall() : "";
		ImageLoader.getInstance().loadImage(s, new ImageSize(dp2px(60), dp2px(60)), null,
			new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					holder.ivBabyAvatar.setImageBitmap(null);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					holder.ivBabyAvatar.setImageBitmap(null);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (loadedImage != null) {
						Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
						holder.ivBabyAvatar.setImageBitmap(bm);
					} else {
						holder.ivBabyAvatar.setImageBitmap(null);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					holder.ivBabyAvatar.setImageBitmap(null);
				}
			}
		);
	}

	/**
	 * 老师的头像
	 * @param holder
	 * @param picture
	 */
	private void loadAvatar1(final ViewHolder holder, Gallery picture) {
		Request.UserQuery.detail(mContext, picture.getCommentatorId(), new SimpleRespondListener<User>() {
			@Override
			public void onSuccess(User data) {
				String s = data != null ? data.getAvatarSmall() : "";
				ImageLoader.getInstance().loadImage(s, new ImageSize(dp2px(60), dp2px(60)), null,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							holder.ivTeacherAvatar.setImageBitmap(null);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							holder.ivTeacherAvatar.setImageBitmap(null);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if (loadedImage != null) {
								Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
								holder.ivTeacherAvatar.setImageBitmap(bm);
							} else {
								holder.ivTeacherAvatar.setImageBitmap(null);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							holder.ivTeacherAvatar.setImageBitmap(null);
						}
					}
				);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}

	private ViewHolder initViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		// Fills the @InjectView fields of the new holder with the views under convertView that
		// match their ids.
		ViewUtils.inject(holder, convertView);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		holder.iv.setLayoutParams(lp);
		return holder;
	}

	/**
	 * Views of one row, filled by ViewUtils.inject from the annotation ids; async callbacks
	 * capture the holder so they can reach the row later.
	 */
	private static class ViewHolder {
		@InjectView(R.id.iv)
		private ImageView iv;
		@InjectView(R.id.iv_baby_avatar)
		private ImageView ivBabyAvatar;
		@InjectView(R.id.tv_baby_name)
		private TextView tvBabyName;
		@InjectView(R.id.tv_baby_age)
		private TextView tvBabyAge;
		@InjectView(R.id.lay_baby_voice_play)
		private View layBabyVoicePlay;
		@InjectView(R.id.tv_baby_voice_length)
		private TextView tvBabyVoiceLength;
		@InjectView(R.id.tv_baby_publish_time)
		private TextView tvBabyPublishTime;

		@InjectView(R.id.tv_tags)
		private TextView tvTags;//标签


		@InjectView(R.id.iv_teacher_avatar)
		private ImageView ivTeacherAvatar;
		@InjectView(R.id.tv_teacher_name)
		private TextView tvTeacherName;
		@InjectView(R.id.iv_teacher_play_state)
		private ImageView ivTeacherPlayState;
		@InjectView(R.id.lay_teacher_voice_play)
		private View layTeacherVoicePlay;
		@InjectView(R.id.tv_teacher_voice_length)
		private TextView tvTeacherVoiceLength;
		@InjectView(R.id.tv_teacher_publish_time)
		private TextView tvTeacherPublishTime;

		@InjectView(R.id.lay_love_count)
		private View layLoveCount;
		@InjectView(R.id.tv_love_count)
		private TextView tvLoveCount;

		@InjectView(R.id.lay_attention_count)
		private View layAttentionCount;
		@InjectView(R.id.tv_attention_count)
		private TextView tvAttentionCount;

		@InjectView(R.id.lay_comment_count)
		private View layCommentCount;
		@InjectView(R.id.tv_comment_count)
		private TextView tvCommentCount;

		@InjectView(R.id.lay_share_count)
		private View layShareCount;

		@InjectView(R.id.lay_delete)
		private View layDelete;

		@InjectView(R.id.iv_baby_play_state)
		private ImageView ivBabyPlayState;
		@InjectView(R.id.lay_teacher_voice)
		private RelativeLayout layTeacher;


		/**
		 * Inner pager of the gallery's pictures, sized square by initHeaderView and given its
		 * adapter when the detail request succeeds.
		 */
		@InjectView(R.id.vp_picture)
		private ViewPager vpPicture;

		/**
		 * Page dots bound to vpPicture, hidden when the gallery has at most one picture.
		 */
		@InjectView(R.id.indicators)
		private CirclePageIndicator indicators;
	}

	/**
	 * Recovers the row's Gallery from the R.id.first tag, so every view routed here must carry
	 * one, then dispatches on the view id.
	 */
	@Override
	public void onClick(View v) {

		final Gallery picture = (Gallery)v.getTag(R.id.first);
		final User user = picture.getUser();

		switch (v.getId()) {
			case R.id.iv_baby_avatar:
				if (user != null) {
					Intent itHomepager = new Intent(mContext, ActivityHomepager.class);
					itHomepager.putExtra("extra_user", user);
					mContext.startActivity(itHomepager);
				}
				break;
			// 播放老师语音
			case R.id.lay_teacher_voice_play:
				//老师的声音
				int positionTeacher = (Integer) v.getTag(R.id.second);
				// With this false, setupVoicePlayState shows pause on the comment icon while
				// mHelper plays.
				isPlayBabyVoice = false;
				mHelper.playImmediately(positionTeacher , picture.getCommentVoice());
				break;
			//喜欢
			case R.id.lay_love_count:
				performLovePicture(picture, v);
				break;
			//关注
			case R.id.lay_attention_count:
				// Following needs the owner's user object; without it the tap does nothing.
				if (user != null) {
					performAttentionPicture(picture, user, v);
				}
				break;
			//分享
			case R.id.lay_share_count:
				ShareDialog<Gallery> dialog = ShareDialogUtil.createSharePicture(mContext, picture);
				dialog.share(picture);
				break;
			// Tapping the cover falls through to the comment case and opens the same detail
			// screen.
			case R.id.iv:
			//评论
			case R.id.lay_comment_count:
				Intent intent = new Intent(mContext, PictureDetailActivity.class);
				intent.putExtra("extra_picture", picture);
				mContext.startActivity(intent);
				break;
			//老师
			case R.id.lay_teacher_voice:
				Intent itPicture = new Intent(mContext, PictureDetailActivity.class);
				itPicture.putExtra("extra_picture", picture);
				mContext.startActivity(itPicture);
				break;
			//删除
			case R.id.lay_delete:
				performDeletePicture(picture);
				break;
		}
	}

	/**
	 * Toggles following the gallery owner with one tap: it first sends "1", and a failure with
	 * status 2 is taken as already following, which sends "0" to unfollow. Any other failure only
	 * closes the progress dialog.
	 */
	private void performAttentionPicture(final Gallery picture, final User user, final View view) {
		Progress.showProgress(mContext);
		Request.UserQuery.editRelation(mContext, user.getId(), "1", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				toastShort("关注成功");
				view.setEnabled(true);
				attention = "已关注";
				// Re-runs getView for visible rows, which sends the relation lookup again, so the
				// row labels end up coming from the server.
				notifyDataSetChanged();

			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// Example: the first tap on an unfollowed owner succeeds with "1"; a second tap
				// fails "1" with status 2, then "0" succeeds and the label goes back.
				if(status == 2){
					Request.UserQuery.editRelation(mContext, user.getId(), "0",new IRespondListener<Void>() {

                        @Override
                        public void onSuccess(Void data) {
                            Progress.dismissProgress();
                            toastShort("关注已取消");
                            view.setEnabled(true);
                            attention="关注";
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onFail(int status, String error, HttpResult result) {
                            Progress.dismissProgress();
                            // Status 2 on unfollow only adds a toast; the progress dialog is
                            // closed on every path.
                            if(status == 2){
                                toastShort("已取消关注");
                            }
                            
                        }
                    });
				}else{
					Progress.dismissProgress();
				}
			}
		});
	}

	/**
	 * Asks for confirmation first; only the positive button sends the delete, and the negative
	 * button just closes the dialog.
	 */
	private void performDeletePicture(final Gallery picture) {
		final DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener (){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Progress.showProgress(mContext);
				Request.GalleryQuery.delete(mContext, picture.getId(), new SimpleRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress();
						toastShort("已删除");
						// Removing the Gallery from the adapter's backing list and refreshing
						// drops the row without reloading the list.
						AdapterPicture.this.data.remove(picture);
						notifyDataSetChanged();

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
	 * Same toggle as following, applied to the gallery: "1" likes it, and status 2 means already
	 * liked, so "0" is sent. The local like count moves by one each way, so 5 becomes 6 on like
	 * and 5 again on unlike, without reloading.
	 */
	private void performLovePicture(final Gallery picture, final View view) {
		Progress.showProgress(mContext);
		Request.GalleryQuery.editRelation(mContext, picture.getId(), "1", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				toastShort("已收藏");
				view.setEnabled(true);
				picture.setLikeCnt(picture.getLikeCnt() + 1);
				notifyDataSetChanged();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				if(status == 2){
					Request.GalleryQuery.editRelation(mContext, picture.getId(), "0",new IRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							Progress.dismissProgress();
							toastShort("已取消收藏");
							view.setEnabled(true);
							picture.setLikeCnt(picture.getLikeCnt() - 1);
							notifyDataSetChanged();
						}

						@Override
						public void onFail(int status, String error, HttpResult result) {
							Progress.dismissProgress();
							toastShort(error);
							view.setEnabled(true);
						}
					});
				}else{
					// Failures other than status 2 show the server's message.
					Progress.dismissProgress();
					toastShort(error);
					view.setEnabled(true);
				}
			}
		});
	}


	/***
	 * 创建viewPager的headView
	 * @param holder
	 * @return
	 */
	private View initHeaderView(final ViewHolder holder) {
		// The Player is also created lazily here, so whichever of this and setupData runs first
		// creates it.
		if (mPlayer == null) {
			mPlayer = new Player(context);
		}
		View view = ViewUtil.inflate(mContext, R.layout.adapter_picture);
		ViewUtils.inject(this, view);
		holder.vpPicture.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		holder.vpPicture.setOffscreenPageLimit(1);
		return view;
	}

	/***
	 * 请求相册详情
	 * @param picture
	 * @param holder
	 * @param galleryPosition
	 */
	private void sendQueryGalleryDetail(final Gallery picture, final ViewHolder holder, final int galleryPosition) {
		// Page 0 means the voice button plays the gallery's intro voice.
		picture.setPagerPosition(0);

		Request.GalleryQuery.detail(mContext, picture.getId(), new SimpleRespondListener<Gallery>() {
			@Override
			public void onSuccess(final Gallery data) {
				holder.vpPicture.setAdapter(new GalleryPagerAdapter(mContext, data, holder));
				holder.indicators.setViewPager(holder.vpPicture);
				if (CollectionUtil.size(data.getPictures()) <= 1) {
					holder.indicators.setVisibility(View.GONE);
				}
				// The listener is registered through the indicator, which is bound to the pager,
				// so page selections reach it.
				holder.indicators.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Any voice from the previous page is stopped, and the position state is
						// reset to 0 before the new page is recorded.
						mPlayer.stopPlay();
						picture.setPagerPosition(0);
						voicePosition = 0;
						pp.setPositon(0);

						// 非首页时记录当前页
						if (position > 0) {
							voicePosition = position;
							pp.setPositon(position);
							picture.setPagerPosition(position);
						}

						// The index is bounds-checked against the picture count before the list is
						// read. Playback also requires the first picture to have a voice, and it
						// then plays the selected page's voice and shows its length.
						if (position >= 0 && position < data.getPictureCnt()) {
							PictureDetail pDetail = data.getPictures().get(position).getPicture();
							if (
								data != null &&
								data.getPictures() != null &&
								data.getPictures().get(0) != null &&
								data.getPictures().get(0).getPicture() != null &&
								data.getPictures().get(0).getPicture().getVoice() != null
							) {
								playRecord(pDetail.getVoice(), holder, voicePosition);
								holder.tvBabyVoiceLength.setText(formatString(R.string.second_unit, pDetail.getVoiceLength()));
							}

							setupCommentData(pDetail, holder);
						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
				//设置数据
				if (!CollectionUtil.isEmpty(data.getPictures())) {
					setupCommentData(data.getPictures().get(0).getPicture(), holder);
				}

				//按钮播放声音
				holder.layBabyVoicePlay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button toggles: while mPlayer plays, a tap stops it and resets both
						// icons.
						if (mPlayer.isPlaying()) {
							//正在播放
							mPlayer.stopPlay();
							holder.ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
							holder.ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
						} else {
							//未播放
							//第一句
							mPlayer.stopPlay();
							// On page 0 the gallery's intro voice plays; on other pages, the voice
							// of the picture at the stored pager position plays.
							if (picture.getPagerPosition() == 0) {
								playRecord(picture.getIntroVoice(), holder, voicePosition);
							} else {
								playRecord(data.getPictures().get(picture.getPagerPosition()).getPicture().getVoice(), holder, 0);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * Stops any current voice, shows the pause icon, and starts path on mPlayer 500 ms later
	 * through a Handler on the calling thread. The completion listener is replaced on each call,
	 * so only the holder from the latest call gets its icons reset when playback ends.
	 */
	public void playRecord(final String path, final ViewHolder holder, final int voicePosition) {

		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stopPlay();
				holder.ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
			}
			holder.ivBabyPlayState.setImageResource(R.drawable.ic_pause_white);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPlayer.startPlay(path);
				}
			}, 500);

			mPlayer.setIOnPlayListener(new IOnPlayListener() {
				@Override
				public void onStartPlay(MediaPlayer mp) {
				}

				@Override
				public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
					holder.ivBabyPlayState.setImageResource(R.drawable.ic_play_voice);
					holder.ivTeacherPlayState.setImageResource(R.drawable.ic_play_voice);
				}
			});
		}
	}

	public void setVoiceImage(int length,final ViewHolder holder) {
	}

	/**
	 * 设置view数据
	 *
	 * @param pDetail
	 * @param holder
	 */
	private void setupCommentData(final PictureDetail pDetail, final ViewHolder holder) {


		holder.tvBabyVoiceLength.setText(formatString(R.string.second_unit, pDetail.getVoiceLength()));

		holder.layBabyVoicePlay.setTag(R.id.first, pDetail.getVoice());
	}

	private ViewHolder mHolder;

	/**
	 * One Player for all rows, so starting a voice through playRecord in any row stops the one
	 * playing in another.
	 */
	private Player mPlayer;
	private int mPosition;

	/**
	 * adapter
	 */
	private class GalleryPagerAdapter extends PagerAdapter implements View.OnClickListener {
		private Context mContext;
		private Gallery mPicture;
		private ViewHolder holder;

		public GalleryPagerAdapter(Context context, Gallery picture, final ViewHolder holder) {
			mContext = context;
			mPicture = picture;
			this.holder = holder;
			mHolder = this.holder;
		}

		@Override
		public int getCount() {
			// The count comes from getPictureCnt while instantiateItem indexes getPictures(), so
			// the count must not exceed that list's size.
			return mPicture.getPictureCnt();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its ImageView, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(mContext);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

			ImageLoader.getInstance().displayImage(mPicture.getPictures().get(position).getPicture().getImageMid(), iv);
			container.addView(iv);
			// The page index is kept in the tag for onClick.
			iv.setTag(R.id.first, position);
			iv.setOnClickListener(this);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (object instanceof View) {
				container.removeView((View) object);
			}
		}

		@Override
		public void onClick(View v) {
			// Builds the full-size URL list for all pictures, stops the voice, and passes the
			// gallery, the tapped index and the URLs to ShowImageActivity in one bundle.
			int position = (Integer) v.getTag(R.id.first);
			//查看大图
			List<Picture> pictures = mPicture.getPictures();
			List<String> urls = new ArrayList<String>();
			for (Picture picture : pictures) {
				urls.add(picture.getPicture().getImageBig());
			}
			if (urls == null || urls.size() == 0) return;
			mPlayer.stopPlay();
			Intent intent = new Intent(context,ShowImageActivity.class);
			intent.putExtra("galleryId", mPicture.getId());
			Bundle bundle = new Bundle();
			bundle.putSerializable("showImage_Gallery",mPicture);
			bundle.putInt("showImage_position",position);
			// The cast holds because urls is created as an ArrayList above.
			bundle.putStringArrayList("showImage_list", (ArrayList<String>) urls);
			intent.putExtra("showImage",bundle);
			context.startActivity(intent);
		}
	}
}
