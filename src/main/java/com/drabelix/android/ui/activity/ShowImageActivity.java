/*
 * Loads a gallery and shows its pictures full screen in a MaskImage, playing each page's voice
 * with its own Player. The detail response fills parallel url and voice lists and shows page 1.
 * When MaskImage reports a page, the current audio stops and that page's voice starts one second
 * later. A finished track turns to the next page until the last page has been reached, and audio
 * stops on pause, dismiss and destroy.
 */
package com.drabelix.android.ui.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.Picture;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.Player;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.widget.MaskImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制图片的展示重新状态
 * 
 */
public class ShowImageActivity extends ActivityBaseCommonTitle implements
		MaskImage.IOnImageChangeListener, IOnPlayListener{

	private List<String> urls = new ArrayList<String>();
	private List<String> voices = new ArrayList<String>();
	
	@InjectView(R.id.mask_image)
	private MaskImage maskImage;

	private Player mPlayer;
	/**
	 * Runs the delayed starts posted by playRecord. onPause clears every pending one.
	 */
	private final Handler playHandler = new Handler();
	private int position = 0;
	private int pageNum = 0;
	/**
	 * Set when the last page is reached. From then on, finished tracks stop turning pages.
	 */
	private boolean topPlay = false;

	@InjectView(R.id.iv_close)
	@OnClick(value="ivCloseClick")
	private ImageView ivClose;
	
	@InjectView(R.id.tv_page_num)
	private TextView tvPageNum;

	private String galleryId;
	private Gallery mGallery;
	
	/**
	 * Rewrites the page counter from msg.arg1 and the url count: arg1 2 with 4 urls shows 第2页/共4页.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			tvPageNum.setText("第" + msg.arg1 + "页/共" + urls.size() + "页");
		};
	};

	@Override
	protected int initContentView() {
		return R.layout.popup_showimage;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//显示进度条
		Progress.showProgress(mContext);
		titleView.setVisibility(View.GONE);
		maskImage.addIOnImageChangeListener(this);
		mPlayer = new Player(mContext);
		mPlayer.setIOnPlayListener(this);
		mGallery = new Gallery();
		
		galleryId = getIntent().getStringExtra("galleryId");


		sendQueryGalleryDetail();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reads the orientation from the current resources, shows a toast for it, then re-shows
		// the current page.
		if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
			toastShort("竖屏模式");
		} else {
			toastShort("横屏模式");
		}

		maskImage.showImage(urls, position);
	}

	@Override
	protected void onResume() {
		super.onResume();
		maskImage.showImage(urls, position);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPlayer.stopPlay();
	}
	
	private void sendQueryGalleryDetail() {
		Request.GalleryQuery.detail(mContext, galleryId+"", new SimpleRespondListener<Gallery>() {
			@Override
			public void onSuccess(Gallery data) {
				super.onSuccess(data);
				setupData(data);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				super.onFail(status, error, result);
				//销毁进度条
				Progress.dismissProgress();
			}
		});
	}

	private void setupData(Gallery gallery) {
		// Each picture adds one url and one voice, keeping the two lists the same size.
		for (Picture picture : gallery.getPictures()) {
			urls.add(picture.getPicture().getImageBig());
			voices.add(picture.getPicture().getVoice());
		}
		
		tvPageNum.setText("第1页/共" + urls.size() + "页");

		maskImage.showImage(urls, 0);

		// With an empty picture list there is no voice to play.
		if (!voices.isEmpty() && !mPlayer.isPlaying()) {
			playRecord(position, voices.get(position));
		}
		//销毁进度条
		Progress.dismissProgress();
	}

	public void playRecord(int index, final String path) {
		if (null != mPlayer) {
			// The current audio stops at once, and path starts 1000 ms later on the main thread
			// handler.
			mPlayer.stopPlay();
			playHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPlayer.startPlay(path);
				}
			}, 1000);
		}
	}

	@Override
	public void onMovedFirst() {
	}

	@Override
	public void onShowImage(List<String> urls, int index) {
		// Uses the player's live state: an idle player always plays the page's voice, while a
		// playing one restarts only when the page index changed.
		if (!mPlayer.isPlaying()) {
			playRecord(index, voices.get(index));
		} else if (position != index) {
			playRecord(index, voices.get(index));
		}

		position = index;
		pageNum = index + 1;
		// Calling run() directly executes the runnable on the current thread. The message is then
		// handled by handler.
		thread.run();
	}

	@Override
	public void onMovedLast() {
		topPlay = true;
	}

	Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();

			msg.arg1 = pageNum;
			handler.sendMessage(msg);
		}
	});
	@Override
	public void movePrevious(List<String> urls, int newPosition, int oldPosition) {

	}

	@Override
	public void moveNext(List<String> urls, int newPosition, int oldPosition) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Audio stops and a pending delayed start is dropped when the activity leaves the
		// foreground; onResume shows the page again, which starts its voice anew.
		playHandler.removeCallbacksAndMessages(null);
		mPlayer.stopPlay();
	}
	@Override
	public void onDismiss() {
		// Dismissing the image view stops audio and closes the activity.
		mPlayer.stopPlay();
		finish();
	}

	@Override
	public void onStartPlay(MediaPlayer mediaPlayer) {
	}

	@Override
	public void onCompletePlay(MediaPlayer mediaPlayer, boolean isSuccess) {
		// After a track ends, position goes up by one and that page is shown, unless the last page
		// has been reached.
		if (!topPlay) {
			position += 1;
			maskImage.showImage(urls, position);
		}
	}
	
	private void ivCloseClick() {
		finish();
	}
}
