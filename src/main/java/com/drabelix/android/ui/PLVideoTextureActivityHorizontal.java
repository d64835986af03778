/*
 * Full-screen landscape player for the live stream named by the "key" extra, with the screen kept
 * on. Both exits go through back: stream completion reports isCloseActivity as true and the back
 * key reports false. Both return RESULT_OK, so the caller always receives the flag.
 */
package com.drabelix.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 横屏看直播：播放 "key" 的直播流。返回时把 "isCloseActivity" 交回竖屏页，直播结束时为 true（竖屏页随之关闭）。
 */
public class PLVideoTextureActivityHorizontal extends Activity {

	private PLVideoTextureView mVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mVideoView = new PLVideoTextureView(this);
		setContentView(mVideoView);
		mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
			@Override
			public void onCompletion() {
				back(true);
			}
		});
		mVideoView.setVideoPath("rtmp://rtmp.live.example/live/" + getIntent().getStringExtra("key"));
		mVideoView.start();
	}

	@Override
	public void onBackPressed() {
		back(false);
	}

	private void back(boolean closed) {
		Intent intent = new Intent();
		intent.putExtra("isCloseActivity", closed);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops the stream so that it does not keep playing after the page finishes.
		mVideoView.stopPlayback();
		super.onDestroy();
	}
}
