/*
 * Full-screen activity that plays the video URL passed in EXTRA_VIDEO_URL in a VideoView with a
 * MediaController. onResume starts playback from the URL and shows a progress layout until
 * onPrepared hides it; after onPause has paused the view, the next onResume resumes instead of
 * restarting. Completion or the back key stops playback and finishes the activity.
 */
package com.brivezo.app;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivezo.framework.R;
import com.brivezo.util.TextUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频播放器
 * @help 使用VideoView或者MediaController来播放视频<br>
 * <br>用法如下：<br>
 * Intent intent = new Intent(this,VideoPalyerActivity.class); <br>
 * intent.putExtra("extra_video_url", 视频链接); <br>
 * startActivity(intent);<br>
 */
public class VideoPalyerActivity extends BaseActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{

	//视频URL
	public static final String EXTRA_VIDEO_URL="extra_video_url";
	private VideoView mVideoView;
	/**
	 * Set only when onPause actually paused the view, and cleared once the view is resumed.
	 */
	private AtomicBoolean mPaused = new AtomicBoolean(false);
	private LinearLayout layProgress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lib_core_activity_video_player);
		mVideoView=(VideoView) findViewById(R.id.video_view);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnPreparedListener(this);
		layProgress=(LinearLayout) findViewById(R.id.lay_progress);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String videoPath=getIntent().getStringExtra(EXTRA_VIDEO_URL);
		// A paused video resumes in place; otherwise a non-empty URL starts playback from the
		// beginning, which is also what happens on the first resume.
		if(mPaused.get() && mVideoView != null){
			mVideoView.resume();
			mPaused.set(false);
		}else if(!TextUtil.isEmpty(videoPath) && mVideoView != null){
	    	layProgress.setVisibility(View.VISIBLE);
			mVideoView.setVideoURI(Uri.parse(videoPath));
			mVideoView.start();
		}
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        if(mVideoView != null && mVideoView.canPause()){        	
			mVideoView.pause();
        	mPaused.set(true);
        }
    }

	public void onPrepared(MediaPlayer mp) {
    	layProgress.setVisibility(View.GONE);
	}

	public void onCompletion(MediaPlayer mp) {
		exit();
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false leaves the error to VideoView's own handling.
		return false;
	}
	
	private void exit(){
		mVideoView.pause();
		mVideoView.stopPlayback();
		this.finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops playback and finishes without calling super for that key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
