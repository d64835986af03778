/*
 * Shows a gallery's pictures one page at a time in a MaskImage and plays each page's voice through
 * a bound MusicService. It also lets the user like, collect and share the gallery. onCreate wires
 * the views, sends the detail request and binds the service. The detail response and the service
 * connection can arrive in either order, and whichever comes second starts the first page's audio.
 * A page change reported by MaskImage sets position and plays that page's voice, and a finished
 * track turns to the next page until the last page has been reached.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Comment;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryDetail;
import com.drabelix.android.model.Picture;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.service.MusicService;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.MaskImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制图片的展示重新状态
 *
 */
public class ActivityShowImage extends ActivityBaseCommonTitle implements
		MaskImage.IOnImageChangeListener, MaskImage.OnMaskImageClickListener, View.OnClickListener{

	/**
	 * Big-image URLs, one per page, appended only in setupData. voices gets the same page's audio
	 * path at the same index, so the two lists stay the same size.
	 */
	private List<String> urls = new ArrayList<String>();

	private List<String> voices = new ArrayList<String>();

	@InjectView(R.id.mask_image)
	private MaskImage maskImage;

	/**
	 * Zero-based index of the page on screen. It picks which voice plays, and the completion
	 * callback moves it forward.
	 */
	private int position = 0;

	/**
	 * One-based page number sent to handler, so index 2 gives 3.
	 */
	private int pageNum = 0;

	/**
	 * Set when MaskImage reports the last page. Once it is true, finished tracks no longer turn
	 * the page, and nothing in this class clears it.
	 */
	private boolean topPlay = false;

	@InjectView(R.id.tv_page_num)
	private TextView tvPageNum;

	private ImageView ivAvatar,ivShare;

	private TextView tvGalleryTitle,tvPlayCount;

	private LinearLayout layZan;

	private ImageView ivZan;

	private TextView tvZan;

	private LinearLayout layCang;

	private ImageView ivCang;

	private TextView tvCang;

	@InjectView(R.id.lv)
	private ImageView ivSetScreen;

	private TextView tvContent;//显示信息内容

	private LinearLayout layUser;

	/**
	 * Null until the detail request succeeds, so every click case checks it before reading the
	 * gallery.
	 */
	private GalleryDetail galleryDetail;

	private String galleryId;

	/**
	 * Rewrites the page counter from msg.arg1 and the current url count: arg1 3 with 5 urls shows
	 * 第3页/共5页.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			tvPageNum.setText("第" + msg.arg1 + "页/共" + urls.size() + "页");
		};
	};

	/**
	 * Null until onServiceConnected runs, which is why setupData and playRecord check it before
	 * playing.
	 */
	private MusicService service;

	private Intent intentService;

	/**
	 * Playing state read from the service once, when it connects. onShowImage uses it to decide
	 * whether an unchanged page restarts its audio.
	 */
	private boolean isPlayer;

	public static Comment replyComment = null;

	@Override
	protected int initContentView() {
		return R.layout.activity_show_image_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//显示进度条
		Progress.showProgress(ActivityShowImage.this);
		// 设置图片切换监听器
		maskImage.addIOnImageChangeListener(this);
		// 设置图片点击监听器
		maskImage.setOnMaskImageClickListener(this);
		// 库ID
		galleryId = getIntent().getStringExtra("galleryId");
		// 分享
		ivShare = (ImageView) findViewById(R.id.iv_share);
		ivShare.setOnClickListener(this);
		// 发布人头像
		ivAvatar = (ImageView) findViewById(R.id.iv_avatar);

		// 作品名称
		tvGalleryTitle = (TextView) findViewById(R.id.tv_gallery_title);

		// 播放量
		tvPlayCount = (TextView) findViewById(R.id.tv_play_count);

		// 赞
		layZan = (LinearLayout) findViewById(R.id.lay_zan);
		ivZan = (ImageView) findViewById(R.id.iv_zan);
		tvZan = (TextView) findViewById(R.id.tv_zan);
		layZan.setOnClickListener(this);

		// 藏
		layCang = (LinearLayout) findViewById(R.id.lay_cang);
		ivCang = (ImageView) findViewById(R.id.iv_cang);
		tvCang = (TextView) findViewById(R.id.tv_cang);
		layCang.setOnClickListener(this);

		// 屏幕转换
		ivSetScreen = (ImageView) findViewById(R.id.iv_set_screen);
		ivSetScreen.setOnClickListener(setScreen);

		// 点讲书描述
		tvContent = (TextView) findViewById(R.id.tv_content);

		// 作者信息
		layUser = (LinearLayout) findViewById(R.id.lay_user);

		// The starting layout follows the orientation requested for this activity. Any other
		// requested value leaves the layout as inflated.
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		// 判断当前是否横屏
		{
			this.hScreen();
		} else if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.vScreen();
		}
		
		// 加载点读书数据
		sendQueryGalleryDetail();

		intentService = new Intent(this, MusicService.class);
		// BIND_AUTO_CREATE creates the service if it is not running. Its connection callback may
		// come before or after the detail response, and each path checks for the other before
		// playing.
		bindService(intentService, connection, Context.BIND_AUTO_CREATE);
	}

	// 全屏效果布局
	private void hScreen() {
		// Landscape layout: the screen button gets its landscape icon, and the title bar,
		// description and author row are hidden so the picture has the whole screen.
		ivSetScreen.setImageResource(R.drawable.icon_xiaoping);
		titleView.setVisibility(View.GONE);
		tvContent.setVisibility(View.GONE);
		layUser.setVisibility(View.GONE);
	}

	// 竖屏效果布局
	private void vScreen() {
		// Reverses hScreen by restoring the portrait icon and showing the three hidden views
		// again.
		ivSetScreen.setImageResource(R.drawable.icon_quanping);
		titleView.setVisibility(View.VISIBLE);
		tvContent.setVisibility(View.VISIBLE);
		layUser.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-shows the current page each time the activity returns to the foreground. Before the
		// response arrives, urls is still empty.
		maskImage.showImage(urls, position);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Both calls share one try block, so an exception from unbindService also skips
			// stopService. The error is only logged.
			unbindService(connection);
			this.stopService(intentService);
		} catch (Exception e) {
			Log.e("stopservice and receiver",
					"ActivityShowImage line 197-198 err  : Exception_>"
							+ e.getMessage().toString());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press is handled here. Held-key repeats go straight to the base
		// class.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// In landscape, Back returns to portrait and is consumed instead of closing the
			// screen. In portrait the activity finishes and the event still reaches the base
			// class.
			if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

			{
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				this.vScreen();
				return true;
			} else if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				this.finish();
			}
		}
		// Other keys, and Back outside landscape, are handed on to the base class.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_share:
			// Sharing needs the loaded detail and runs only when isLoginToActivity returns false.
			// The same guard is used for like and collect.
			if (galleryDetail != null && !UserManager.isLoginToActivity(ActivityShowImage.this)){
				// galleryDetail is null until the detail request succeeds, so a tap before then
				// does nothing.
				ShareDialog<Gallery> mShare = ShareDialogUtil.createSharePicture(mContext, galleryDetail.getGallery());
				mShare.share(galleryDetail.getGallery()); // 初始化分享
			}
			break;
		case R.id.lay_zan:
			if (galleryDetail != null && !UserManager.isLoginToActivity(ActivityShowImage.this)){
				Request.GalleryQuery.Zan(mContext, galleryDetail.getGallery().getId(),
						new IRespondListener<Void>() {

							@SuppressLint("NewApi")
							@Override
							public void onSuccess(Void data) {
								// Local state flips on the current liked flag. A flag of 0 becomes
								// 1 and the count rises by one, while any other value becomes 0
								// and the count falls by one: liked 0 with 7 likes becomes liked 1
								// showing 8.
								if (galleryDetail.getGallery().getLiked() == 0) {
									toastShort("已赞");
									galleryDetail.getGallery().setLiked(1);
									galleryDetail.getGallery().setGoodCnt(galleryDetail.getGallery().getGoodCnt()+1);
									tvZan.setText(galleryDetail.getGallery().getGoodCnt()+"");
									ivZan.setBackground(getResources().getDrawable(R.drawable.icon_click_zan_o));
								} else {
									toastShort("已取消点赞");
									galleryDetail.getGallery().setGoodCnt(galleryDetail.getGallery().getGoodCnt()-1);
									tvZan.setText(galleryDetail.getGallery().getGoodCnt()+"");
									galleryDetail.getGallery().setLiked(0);
									ivZan.setBackground(getResources().getDrawable(R.drawable.icon_click_zan_b));
								}
							}

							@Override
							public void onFail(int status, String error,
									HttpResult result) {
								// On failure only a toast is shown, and the local like state and
								// count stay as they were.
								toastShort("网络异常");
							}
						});
			}
			break;
		case R.id.lay_cang://收藏
			if (galleryDetail != null && !UserManager.isLoginToActivity(ActivityShowImage.this)) {
				// -收藏
				Request.GalleryQuery.editRelation(mContext, galleryDetail.getGallery().getId(), "1", new IRespondListener<Void>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress();
						toastShort("已收藏");
						galleryDetail.getGallery().setCollection(
								galleryDetail.getGallery().getCollection() + 1);
						tvCang.setText(galleryDetail.getGallery().getCollection()+"");
						ivCang.setBackground(getResources().getDrawable(R.drawable.icon_click_like_o));
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// A failure with status 2 sends a second request with relation "0". If
						// that succeeds, the count drops by one and the empty icon is shown. Any
						// other failure, or a failed second request, just shows the error text.
						if (status == 2) {
							Request.GalleryQuery.editRelation(mContext, galleryDetail.getGallery().getId(), "0", new IRespondListener<Void>() {

								@SuppressLint("NewApi")
								@Override
								public void onSuccess(Void data) {
									Progress.dismissProgress();
									toastShort("已取消收藏");

									galleryDetail.getGallery().setCollection(
											galleryDetail.getGallery().getCollection() - 1);
									tvCang.setText(galleryDetail.getGallery().getCollection()+"");
									ivCang.setBackground(getResources().getDrawable(R.drawable.icon_click_like_b));
								}

								@Override
								public void onFail(int status, String error,
										HttpResult result) {
									Progress.dismissProgress();
									toastShort(error);
								}
							});
						} else {
							Progress.dismissProgress();
							toastShort(error);
						}
					}
				});
			}
			break;
		}
		// The base class also receives every click, after the cases above.
		super.onClick(v);
	}

	/**
	 * 查询点讲书详细信息
	 */
	private void sendQueryGalleryDetail() {
		// galleryId + "" always yields a string, and a missing extra becomes "null".
		Request.GalleryQuery.galleryDetail(mContext, galleryId+"", 1, 10, new SimpleRespondListener<GalleryDetail>() {
			@Override
			public void onSuccess(GalleryDetail data) {
				super.onSuccess(data);
				Progress.dismissProgress();
				// galleryDetail must be set before setupData runs, because setupData reads it to
				// choose the like and collect icons.
				galleryDetail = data;
				setupData(data);
				//销毁进度条
				Progress.dismissProgress();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				super.onFail(status, error, result);
					//销毁进度条
					Progress.dismissProgress();
			}
		});
	}

	@SuppressLint("NewApi")
	private void setupData(final GalleryDetail gallery) {
		// The avatar is loaded only when a mid-size avatar URL is present.
		if (!TextUtil.isEmpty(gallery.getGallery().getUser().getAvatarMid())) {
			loaderImage(gallery.getGallery().getUser().getAvatarMid());
		}
		// Tapping the avatar opens ActivityPersonDetail with the author's id passed as the string
		// extra "id".
		ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivityPersonDetail.class);
				intent.putExtra("id", gallery.getGallery().getUser().getId()+"");
				startActivity(intent);
			}
		});
		tvGalleryTitle.setText(gallery.getGallery().getTitle());
		tvPlayCount.setText("播放:" + gallery.getGallery().getPageViews());
		// A liked value of 0 shows the empty icon and 1 the filled one. Any other value leaves the
		// icon as the layout set it.
		if (galleryDetail.getGallery().getLiked()==0) {
			ivZan.setBackground(getResources().getDrawable(R.drawable.icon_click_zan_b));
		}else if (galleryDetail.getGallery().getLiked()==1){
			ivZan.setBackground(getResources().getDrawable(R.drawable.icon_click_zan_o));
		}
		tvZan.setText(gallery.getGallery().getGoodCnt()+"");
		// The collection value picks the icon the same way for 0 and 1, and larger values leave
		// the layout's icon. The text below always shows the number.
		if (galleryDetail.getGallery().getCollection() == 0) {
			ivCang.setBackground(getResources().getDrawable(R.drawable.icon_click_like_b));
		}else if (galleryDetail.getGallery().getCollection() == 1){
			ivCang.setBackground(getResources().getDrawable(R.drawable.icon_click_like_o));
		}
		tvCang.setText(gallery.getGallery().getCollection()+"");
		if (!TextUtil.isEmpty(gallery.getGallery().getTitle())) {
			tvTitle.setText(gallery.getGallery().getTitle());
		}
		// Each picture adds one url and one voice, which keeps the two lists index-aligned. Three
		// pictures give 第1页/共3页.
		for (Picture picture : gallery.getPictureList()) {
			urls.add(picture.getPicture().getImageBig());
			voices.add(picture.getPicture().getVoice());
		}
		tvPageNum.setText("第1页/共" + urls.size() + "页");
		maskImage.showImage(urls, 0);
		// Audio starts here only when the service is bound and the page has a voice; otherwise
		// onServiceConnected starts it.
		if (!isPlayer && service != null && position < voices.size()) {
			playRecord(position, voices.get(position));
		}
		//显示描述内容
		if(!TextUtil.isEmpty(gallery.getGallery().getContent())){
			tvContent.setText(gallery.getGallery().getContent());
		}
	}
	
	private void loaderImage(String imageUrl) {
		// The avatar is requested at 60dp square. A loaded bitmap is rounded and shown, a null
		// result or a cancelled load clears the view, and a failure leaves it unchanged.
		ImageLoader.getInstance().loadImage(imageUrl,
				new ImageSize(dp2px(60), dp2px(60)), null,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (loadedImage != null) {
							Bitmap bm = BitmapUtil
									.convertRoundedBitmap(loadedImage);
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
	}

	// - 开启音频服务
	public void playRecord(int index, String path) {
		// The current track is released before the page's audio starts, so only one page plays at
		// a time. Until the service is bound nothing plays; onServiceConnected starts it then.
		if (service == null) {
			return;
		}
		service.doRelease();
		service.playMsuic(path);
	}

	@Override
	public void onMovedFirst() {
	}

	@Override
	public void onShowImage(List<String> urls, int index) {
		// If audio was idle at bind time, every page report plays that page's voice. Otherwise
		// audio restarts only when index differs from position. voices.get needs index below
		// voices.size().
		if (!isPlayer) {
			playRecord(index, voices.get(index));
		} else if (position != index) {
			playRecord(index, voices.get(index));
		}
		// position is updated only after the check above, so the comparison still sees the
		// previous page.
		position = index;
		pageNum = index + 1;
		// The page counter is updated through handler rather than set directly.
		Message msg = new Message();
		msg.arg1 = pageNum;
		handler.sendMessage(msg);
	}

	@Override
	public void onMovedLast() {
		// Reaching the last page stops the completion callback from turning pages.
		topPlay = true;
	}

	@Override
	public void movePrevious(List<String> urls, int newPosition, int oldPosition) {

	}

	@Override
	public void moveNext(List<String> urls, int newPosition, int oldPosition) {

	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onMaskImageClickListener() {

	}

	/**
	 * Toggles between the portrait and landscape requested orientations and swaps the layout to
	 * match. Any other requested orientation does nothing.
	 */
	private View.OnClickListener setScreen = new View.OnClickListener() {
		public void onClick(View v) {
			if (ActivityShowImage.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			// 判断当前是否横屏
			{
				ActivityShowImage.this
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				vScreen();
			} else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				ActivityShowImage.this
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				hScreen();
			}
		}

	};

	// - 播放服务对象
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder is cast to MusicService.ServiceBinder, and the completion callback is
			// attached before this method starts any playback.
			ActivityShowImage.this.service = ((MusicService.ServiceBinder) service)
					.getService();
			ActivityShowImage.this.service
					.setMediaOnCompletion(myIOnMediaCompletion);
			isPlayer = ActivityShowImage.this.service.isPlay();
			// Audio starts here only if the service was idle and the response has already filled
			// voices. Before that, voices is empty and setupData starts the audio instead.
			if (!isPlayer && position < voices.size()) {
				playRecord(position, voices.get(position));
			}
		}
	};

	/**
	 * 自動播放完成后翻页
	 */
	private MusicService.IOnMediaCompletion myIOnMediaCompletion = new MusicService.IOnMediaCompletion() {
		@Override
		public void onCompletion() {
			// After a track ends, the next page is shown unless the last page has been reached.
			// position goes up by one, for example from 2 to 3.
			if (!topPlay) {
				position += 1;
				maskImage.showImage(urls, position);
			}
		}
	};

}
