/*
 * Portrait replay page. onCreate builds a 220dp player and a full-screen button in code, then asks
 * Request.Live.liveBack for the replay of the "key" extra. On success, the room title becomes the
 * page title and the room's HLS path starts playing. The full-screen button passes the replay info
 * and the current position to the landscape page. onActivityResult seeks to the position that page
 * hands back.
 */
package com.drabelix.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drabelix.android.model.LiveBackPlayInfo;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.activity.ActivityBaseCommonTitle;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 看直播回放（竖屏）：按 "key" 取回放地址播放；全屏转到横屏回放页，回来后从横屏页播到的位置接着播。
 */
public class PLVideoTextureBackActivity extends ActivityBaseCommonTitle {

	private static final int REQUEST_HORIZONTAL = 1;

	private PLVideoTextureView mVideoView;
	/**
	 * Stays null until liveBack succeeds; until then the full-screen button does nothing.
	 */
	private LiveBackPlayInfo data;

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout lay = new LinearLayout(this);
		lay.setOrientation(LinearLayout.VERTICAL);
		mVideoView = new PLVideoTextureView(this);
		lay.addView(mVideoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(220)));
		Button btnFull = new Button(this);
		btnFull.setText("全屏");
		btnFull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data != null) {
					Intent intent = new Intent(mContext, PLVideoTextureBackActivityHorizontal.class);
					intent.putExtra("LiveBackPlayInfo", data);
					// Cast to long so it matches the getLongExtra read of the same key in
					// onActivityResult.
					intent.putExtra("alwaysLength", (long) mVideoView.getCurrentPosition());
					startActivityForResult(intent, REQUEST_HORIZONTAL);
				}
			}
		});
		lay.addView(btnFull);
		setContentView(lay);
		Request.Live.liveBack(this, getIntent().getStringExtra("key"), new SimpleRespondListener<LiveBackPlayInfo>() {
			@Override
			public void onSuccess(LiveBackPlayInfo info) {
				data = info;
				// data is assigned before this check, so a non-null info without a room still
				// enables full screen while the player stays idle.
				if (info != null && info.getRoom() != null) {
					setTitleText(info.getRoom().getTitle());
					mVideoView.setVideoPath(info.getRoom().getHlsPath());
					mVideoView.start();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == REQUEST_HORIZONTAL && intent != null) {
			// Any result that carries data resumes playback, whatever the resultCode. A missing
			// extra falls back to 0, which is the start.
			mVideoView.seekTo(intent.getLongExtra("alwaysLength", 0));
			mVideoView.start();
		}
	}

	@Override
	protected void onDestroy() {
		mVideoView.stopPlayback();
		super.onDestroy();
	}
}
