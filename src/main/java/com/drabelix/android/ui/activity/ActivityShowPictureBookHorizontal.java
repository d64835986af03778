/*
 * Shows, full screen, a picture book detail passed in by the portrait screen, with a page seek bar
 * and top and bottom bars that hide themselves. onCreate reads the detail, the starting page and
 * the audio position from the intent. setupData builds the pager, starts that page's clip at the
 * given position and shows the bars through timingLay. A pager settling on a page runs playVoice,
 * and a finished clip advances the pager. backActivity stops playback and returns the current page
 * and audio position as the result.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.PagerAdapterPictureBook;
import com.drabelix.android.model.GalleryDetail;
import com.drabelix.android.utils.AsyncPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityShowPictureBookHorizontal extends ActivityBaseCommonTitle implements ViewPager.OnPageChangeListener, PagerAdapterPictureBook.IOnClickPicture, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, AsyncPlayer.IOnPlayListener {
	private ImageView iv_back;
	private RelativeLayout lay_top;
	private LinearLayout lay_bottom;

	private ImageView iv_play;
	private TextView tv_video_length;
	private TextView tv_always_length;
	private SeekBar seekbar;
	private TextView iv_title;
	private ViewPager viewPager;

	/**
	 * Shared with the timer thread, which cancels the timer and nulls these fields once the bars
	 * hide.
	 */
	private Timer timer = null;
	private TimerTask task = null;

	/**
	 * Seconds left before the bars hide; the timer task counts it down and resets it to 5 when
	 * they hide.
	 */
	private int timing = 5;

	private GalleryDetail galleryData;
	AsyncPlayer asyncPlayer;
	private String audioURL = "";
	private int pictureCount = 0;
	private int pageIndex = 0;
	/**
	 * Used once by the first play in setupData, then zeroed.
	 */
	private int playIndex = 0;

	@Override
	protected int initContentView() {
		return R.layout.activity_show_picture_book_horizontal;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before content is added, so the window setup runs
		// before super.onCreate.
		int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		Window window = getWindow();
		window.setFlags(flag, flag);
		if (Build.VERSION.SDK_INT >= 11) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		galleryData = (GalleryDetail) intent.getSerializableExtra("GalleryDetail");
		// The default page is 1 when the extra is missing.
		pageIndex = intent.getIntExtra("pageIndex", 1);
		playIndex = intent.getIntExtra("playIndex", 0);
		titleView.setVisibility(View.GONE);
		initView();
	}

	@Override
	protected void onResume() {
		// Immersive flags exist only from API 19, so older versions keep the navigation bar.
		if (Build.VERSION.SDK_INT >= 19) {
			View decorView = getWindow().getDecorView();
			// Hide the navigation bar in immersive mode.
			int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			decorView.setSystemUiVisibility(uiOptions);
		}
		super.onResume();
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops a pending hide countdown so it does not fire after the screen is gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		lay_top = (RelativeLayout) findViewById(R.id.lay_top);
		lay_top.setVisibility(View.GONE);
		lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
		lay_bottom.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_title = (TextView) findViewById(R.id.iv_title);
		// Reads the title from galleryData, so the intent must carry a GalleryDetail.
		iv_title.setText(galleryData.getGallery().getTitle());
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_play.setOnClickListener(this);

		tv_video_length = (TextView) findViewById(R.id.tv_video_length);
		tv_always_length = (TextView) findViewById(R.id.tv_always_length);
		seekbar = (SeekBar) findViewById(R.id.seekbar);

		setupData();
	}

	private void setupData() {
		PagerAdapterPictureBook pagerAdapter = new PagerAdapterPictureBook(this, galleryData.getPictureList());
		pagerAdapter.setIOnClickPicture(this);
		viewPager.setOffscreenPageLimit(10);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// This screen plays on scroll settling, not on page selection, so this jump does not start
		// audio; the clip is started below instead.
		viewPager.setCurrentItem(pageIndex);

		pictureCount = galleryData.getPictureList().size();
		tv_video_length.setText(pictureCount + "");
		tv_always_length.setText((pageIndex + 1) + "");
		// Max is pictureCount - 1, so progress maps one-to-one to the page index: 8 pictures gives
		// progress 0 to 7.
		seekbar.setMax(pictureCount - 1);
		seekbar.setProgress(pageIndex);
		seekbar.setOnSeekBarChangeListener(this);

		asyncPlayer = new AsyncPlayer("TAG");
		asyncPlayer.setIOnPlayListener(this);
		Uri uri = Uri.parse(galleryData.getPictureList().get(pageIndex).getPicture().getVoice());
		asyncPlayer.play(this, uri, false, AudioManager.STREAM_MUSIC, playIndex);
		playIndex = 0;
		timingLay();
	}

	// Shows the top and bottom bars and hides them again after about five seconds.
	private void timingLay() {
		lay_top.setVisibility(View.VISIBLE);
		lay_bottom.setVisibility(View.VISIBLE);
		// The task runs every 1000 ms starting at once. timing goes from 5 to 4 on the first run,
		// and the bars hide on the sixth run when it drops below 0. The task runs on the timer
		// thread, so visibility changes go through runOnUiThread.
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				timing = timing - 1;
				if (timing < 0) {
					runOnUiThread(new Runnable() {
						public void run() {
							lay_top.setVisibility(View.GONE);
							lay_bottom.setVisibility(View.GONE);
						}
					});
					timing = 5;
					timer.cancel();
					timer = null;
					task = null;
				}
			}
		};
		timer.schedule(task, 0, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				backActivity();
				break;
			case R.id.iv_play:
				clickPlay();
				break;
		}
		super.onClick(v);
	}

	@Override
	public void onBackPressed() {
		backActivity();
		super.onBackPressed();
	}

	private void backActivity() {
		// Pauses before reading the position so the saved value matches where the audio stopped.
		asyncPlayer.pause();
		playIndex = asyncPlayer.getCurrentPosition();
		asyncPlayer.stop();
		Intent intent = new Intent();
		intent.putExtra("pageIndex", pageIndex);
		intent.putExtra("playIndex", playIndex);
		setResult(0, intent);
		finish();
	}

	private void clickPlay() {
		// Toggles playback on the UI thread and swaps the button icon to match.
		if (asyncPlayer.isPlaying()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					asyncPlayer.pause();
					iv_play.setImageResource(R.drawable.see_live_pause_btn);
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					asyncPlayer.start();
					iv_play.setImageResource(R.drawable.see_live_play_btn);
				}
			});
		}
	}

	/**
	 * 播放语音
	 * 
	 */
	private void playVoice() {
		// playIndex is already 0 after setupData, so clips started here play from the beginning.
		audioURL = galleryData.getPictureList().get(pageIndex).getPicture().getVoice();
		asyncPlayer.stop();
		Uri uri = Uri.parse(galleryData.getPictureList().get(pageIndex).getPicture().getVoice());
		asyncPlayer.play(this, uri, false, AudioManager.STREAM_MUSIC, playIndex);
		tv_always_length.post(new Runnable() {

			@Override
			public void run() {
				tv_always_length.setText("" + (pageIndex + 1));
			}
		});
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Acts only when the pager starts settling, then syncs the seek bar to the settled page.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			pageIndex = viewPager.getCurrentItem();
			playVoice();
			seekbar.setProgress(viewPager.getCurrentItem());
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onClickPicture() {
		// Tapping a picture hides visible bars and cancels their countdown; otherwise timingLay
		// shows them and starts a new countdown.
		if (lay_top.getVisibility() == View.VISIBLE && lay_bottom.getVisibility() == View.VISIBLE) {
			if (timer != null) {
				timer.cancel();
			}
			lay_top.setVisibility(View.GONE);
			lay_bottom.setVisibility(View.GONE);
		} else {
			timingLay();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The pager jumps only when the drag is released, not while the seek bar moves.
		viewPager.setCurrentItem(seekBar.getProgress());
	}

	@Override
	public void onCompletion() {
		// The last page only swaps the icon; earlier pages advance the pager, and settling there
		// plays the next clip.
		if (pageIndex == pictureCount - 1) {
			iv_play.post(new Runnable() {
				public void run() {
					iv_play.setImageResource(R.drawable.see_live_pause_btn);
				}
			});
		}
		if (pageIndex < pictureCount - 1) {
			pageIndex++;
			viewPager.setCurrentItem(pageIndex);
		}
	}

	@Override
	public void OnPrepared() {
		// Posted so the icon change runs on the UI thread.
		iv_play.post(new Runnable() {
			public void run() {
				iv_play.setImageResource(R.drawable.see_live_play_btn);
			}
		});
	}

	@Override
	public void OnBackMediaPlayer(MediaPlayer arg0) {

	}
}
