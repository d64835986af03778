/*
 * Shows a picture book fetched by gallery id, where each page is an image with its own voice clip,
 * and plays each page's clip as the pager moves. onCreate reads the id, binds the views and the
 * AsyncPlayer, then requests the detail. The success callback stores the gallery in the local DB
 * and calls setupData, which fills the header, builds the pager and starts the first clip. Each
 * page change runs playVoice, and a finished clip advances the pager, so playback moves through
 * the book. The screen button hands the detail, page and audio position to the horizontal screen,
 * and onActivityResult resumes from the page and position it returns.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.drabelix.android.R;
import com.drabelix.android.adapter.PagerAdapterPictureBook;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dao.DBGallerysDao;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryDetail;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.utils.AsyncPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.NetWorkType;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

@MLinkRouter(keys = "gallery_detailPage")
public class ActivityShowPictureBook extends ActivityBaseCommonTitle implements ViewPager.OnPageChangeListener, View.OnClickListener, AsyncPlayer.IOnPlayListener, PagerAdapterPictureBook.IOnClickPicture {

	private ImageView iv_play;
	private ImageView iv_screen;

	private ImageView iv_avatar;
	private ImageView iv_cang;
	private ImageView iv_share;
	private LinearLayout lay_top;
	private LinearLayout lay_bottom;
	private ViewPager viewPager;
	private TextView tv_page;
	private TextView tv_page_count;

	/**
	 * Created in initView, which onCreate runs before any lifecycle method here touches it.
	 */
	AsyncPlayer asyncPlayer;
	private String audioURL = "";
	/**
	 * Set only in setupData, so it stays 0 until the detail request succeeds.
	 */
	private int pictureCount = 0;
	/**
	 * Zero-based page index; the page label shows pageIndex + 1.
	 */
	private int pageIndex = 0;
	/**
	 * Start position handed to the next play call; playVoice resets it to 0 after use, so only the
	 * first clip after returning from the horizontal screen resumes mid-clip.
	 */
	private int playIndex = 0;
	private ImageView iv_back;
	private DBGallerysDao dbGallery;

	private GalleryDetail galleryData;
	/**
	 * Defaults to true when the extra is absent; when false, tapping the avatar does nothing.
	 */
	private boolean userClick = true;
	private String galleryId;
	@Override
	protected int initContentView() {
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕让你永不变黑
		return R.layout.activity_show_picture_book;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Both key spellings are accepted; if both are present, "galleryID" wins because it is
		// checked last.
		if(!TextUtil.isEmpty(intent.getStringExtra("galleryId"))){
			galleryId = intent.getStringExtra("galleryId");
		}
		if(!TextUtil.isEmpty(intent.getStringExtra("galleryID"))){
			galleryId = intent.getStringExtra("galleryID");
		}
		userClick = intent.getBooleanExtra("userClick", true);
		initView();
		dbGallery = new DBGallerysDao(mContext);
		// The player must already exist, so initView runs before this; some later handlers that
		// touch galleryData assume this request has succeeded.
		sendQueryGalleryDetail();
	}
	
	
	@Override
	protected void onResume() {
		asyncPlayer.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		asyncPlayer.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		asyncPlayer.stop();
		super.onDestroy();
	}

	public void onBackPressed() {
		backActivity();
		super.onBackPressed();
	};

	private void initView() {
		titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_screen = (ImageView) findViewById(R.id.iv_screen);
		iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		iv_cang = (ImageView) findViewById(R.id.iv_cang);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		
		tv_page = (TextView) findViewById(R.id.tv_page);
		tv_page_count = (TextView) findViewById(R.id.tv_page_count);
		lay_top = (LinearLayout) findViewById(R.id.lay_top);
		lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);

		setOnClick();
		asyncPlayer = new AsyncPlayer("TAG");
		asyncPlayer.setIOnPlayListener(this);
	}

	private void setOnClick() {
		iv_back.setOnClickListener(this);
		iv_play.setOnClickListener(this);
		iv_cang.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		iv_screen.setOnClickListener(this);
		iv_avatar.setOnClickListener(this);
	}
	
	private void sendQueryGalleryDetail() {
		
		// On failure only the base listener's handling runs, so galleryData stays null; the
		// avatar, share and favourite handlers check for that.
		Request.GalleryQuery.galleryDetail(mContext, "" + galleryId, 1, 10, new SimpleRespondListener<GalleryDetail>(){
			@Override
			public void onSuccess(GalleryDetail data) {
				super.onSuccess(data);
				// A non-numeric id from parseInt or any DB error is logged and swallowed, so the
				// screen is still filled.
				try{
					Gallery findIid =	dbGallery.select(Integer.parseInt(data.getGallery().getId()));
					if(null==findIid){
						dbGallery.insert(data.getGallery());
					}else{
						dbGallery.update(data.getGallery());
					}
				}catch(Exception e){
					Log.e("ERROR", " com.drabelix.android.ui.activity.ActivityShowPictureBook --->  db err,  line:144 \n "+e.getMessage());
				}
				galleryData = data;
				setupData();
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				super.onFail(status, error, result);
			}
		});
	}
	
	/**
	 * Needs galleryData set by the detail request. The first page's clip is started here directly
	 * at playIndex, because no page-selection event plays it.
	 */
	@SuppressLint("NewApi")
	private void setupData() {
		if(!TextUtil.isEmpty(galleryData.getGallery().getTitle())){
			tvTitle.setText(galleryData.getGallery().getTitle());
		}
		if(!TextUtil.isEmpty(galleryData.getGallery().getUser().getAvatarBig())){
			BitmapUtils.loadAvatar(iv_avatar, galleryData.getGallery().getUser().getAvatarBig());
		}else{
			BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
		}
		// Only a collection value of exactly 1 shows the filled icon; any other value shows the
		// empty one.
		if(galleryData.getGallery().getCollection()==1){
			iv_cang.setImageResource(R.drawable.icon_xin_show_gallery_y);
		}else{
			iv_cang.setImageResource(R.drawable.icon_xin_show_gallery_n);
		}
		pictureCount = galleryData.getPictureList().size();
		tv_page.setText("1");
		tv_page_count.setText("" + pictureCount);

		PagerAdapterPictureBook pagerAdapter = new PagerAdapterPictureBook(this, galleryData.getPictureList());
		pagerAdapter.setIOnClickPicture(this);
		// Keeps up to five pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		
		Uri uri = Uri.parse(galleryData.getPictureList().get(0).getPicture().getVoice());
		asyncPlayer.play(this, uri, false, AudioManager.STREAM_MUSIC, playIndex);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The horizontal screen returns the page and the audio position, and the page defaults to
		// 1 if missing. If the pager is already on that page, setCurrentItem fires no
		// page-selected event, so playVoice is called directly. Otherwise the move triggers
		// onPageSelected, which plays with the restored playIndex.
		pageIndex = data.getIntExtra("pageIndex", 1);
		playIndex = data.getIntExtra("playIndex", 0);
		if (viewPager.getCurrentItem() == pageIndex) {
			playVoice();
		}
		viewPager.setCurrentItem(pageIndex);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_avatar:
				if(userClick && galleryData != null){
					Intent intentDetail = new Intent(mContext, ActivityUserInfo.class);
					intentDetail.putExtra("userId", galleryData.getGallery().getUser().getId());
					startActivity(intentDetail);
				}
				break;
			case R.id.iv_back:
				// Finishes without setting a result, unlike backActivity.
				finish();
				break;
			case R.id.iv_share:
				// Shares only when the detail has loaded and isLoginToActivity returns false.
				if(galleryData != null && !UserManager.isLoginToActivity(this)){
					ShareDialog<Gallery> sharepicture = ShareDialogUtil.createSharePicture(mContext, galleryData.getGallery());
					sharepicture.share(galleryData.getGallery());
				}
				break;
			case R.id.iv_play:
				clickPlay();
				break;
			case R.id.ibtn_back:
				backActivity();
				break;
			// The position is read after pausing and before stopping, so the horizontal screen can
			// resume the clip at the same spot. Its result comes back through onActivityResult.
			case R.id.iv_screen:
				asyncPlayer.pause();
				playIndex = asyncPlayer.getCurrentPosition();
				asyncPlayer.stop();
				Intent intent = new Intent(ActivityShowPictureBook.this, ActivityShowPictureBookHorizontal.class);
				intent.putExtra("GalleryDetail", galleryData);
				intent.putExtra("pageIndex", pageIndex);
				intent.putExtra("playIndex", playIndex);
				startActivityForResult(intent, 0);
				break;
			case R.id.iv_cang:
				clickCang();
				break;
			default:
				break;
		}
		// Runs after the switch for every click, including ids not handled here.
		super.onClick(v);
	}


	/**
	 * Sets result code 0 with an empty intent; onBackPressed still calls super afterwards.
	 */
	private void backActivity() {
		Intent intent = new Intent();
		setResult(0, intent);
		finish();
	}

	/**
	 * 播放语音
	 * 
	 */
	private void playVoice() {
		// Stops the current clip, starts the clip for pageIndex at playIndex, then clears
		// playIndex. Example: returning with page 3 and position 4200 starts page 4's clip at
		// 4200, and the next page turn starts at 0. The label update is posted to tv_page so it
		// runs on the UI thread.
		audioURL = galleryData.getPictureList().get(pageIndex).getPicture().getVoice();
		asyncPlayer.stop();
		Uri uri = Uri.parse(galleryData.getPictureList().get(pageIndex).getPicture().getVoice());
		asyncPlayer.play(this, uri, false, AudioManager.STREAM_MUSIC, playIndex);
		playIndex = 0;
		tv_page.post(new Runnable() {
			
			@Override
			public void run() {
				tv_page.setText("" + (pageIndex + 1));
			}
		});
	}
	
	/**
	 * Sends "1" to add the gallery to favourites. If the server answers with status 2, it sends
	 * "0" to remove it instead, so one button toggles the state. The local collection count moves
	 * by +1 or -1 to match, and other failures show the error text.
	 */
	private void clickCang() {
		if(galleryData != null && !UserManager.isLoginToActivity(this)){
			Request.GalleryQuery.editRelation(mContext, galleryData.getGallery().getId(), "1", new IRespondListener<Void>() {
				@SuppressLint("NewApi") 
				@Override
				public void onSuccess(Void data) {
					Progress.dismissProgress();
					galleryData.getGallery().setCollection(galleryData.getGallery().getCollection()+1);
					iv_cang.setImageResource(R.drawable.icon_xin_show_gallery_y);
				}

				@Override
				public void onFail(int status, String error, HttpResult result) {
					if (status == 2) {
						Request.GalleryQuery.editRelation(mContext, galleryData.getGallery().getId(), "0", new IRespondListener<Void>() {
							@SuppressLint("NewApi") 
							@Override
							public void onSuccess(Void data) {
								Progress.dismissProgress();
								
								galleryData.getGallery().setCollection(galleryData.getGallery().getCollection()-1);
								iv_cang.setImageResource(R.drawable.icon_xin_show_gallery_n);
							}

							@Override
							public void onFail(int status, String error, HttpResult result) {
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
	}
	
	/**
	 * Toggles play and pause on the UI thread and swaps the button icon to match the new state.
	 */
	private void clickPlay() {
		if (asyncPlayer.isPlaying()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					asyncPlayer.pause();
					iv_play.setImageResource(R.drawable.icon_play_show_gallery);
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					asyncPlayer.start();
					iv_play.setImageResource(R.drawable.icon_pause_show_gallery);
				}
			});
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Playback follows the pager's current item, so the clip changes on both swipes and
		// programmatic moves.
		pageIndex = viewPager.getCurrentItem();
		playVoice();
	}

	@Override
	public void onClickPicture() {

	}

	@Override
	public void onCompletion() {
		// On WIFI the next page starts at once. Otherwise a dialog asks for confirmation;
		// confirming clears NetWorkType.NETWORK_STATUS and advances, and cancelling leaves the
		// pager where it is.
		if (NetWorkType.GetNetworkType().equals("WIFI")) {
			playNext();
		} else {
			DialogUtil.showDialog(mContext, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					NetWorkType.NETWORK_STATUS = false;
					playNext();
				}
			}, "取消", null);
		}
	}
	
	@Override
	public void OnBackMediaPlayer(MediaPlayer arg0) {
		
	}
	
	@Override
	public void OnPrepared() {
		// Posted to the view so the icon change runs on the UI thread.
		iv_play.post(new Runnable() {
			public void run() {
				iv_play.setImageResource(R.drawable.icon_pause_show_gallery);
			}
		});
	}

	/**
	 * With pictureCount 5, page index 4 only resets the icon to play, and index 2 moves to 3. The
	 * move triggers onPageSelected, which plays the next clip.
	 */
	private void playNext() {
		if (pageIndex == pictureCount - 1) {
			iv_play.post(new Runnable() {
				public void run() {
					iv_play.setImageResource(R.drawable.icon_play_show_gallery);
				}
			});
		}
		if (pageIndex < pictureCount - 1) {
			pageIndex++;
			viewPager.setCurrentItem(pageIndex);
		}
	}
	
}
