/*
 * Shows a two-choice dialog for a live whose time is up. Continuing gives the live a fixed set of
 * host addresses and opens the camera streaming screen, passing the live both as JSON and as a
 * serializable extra. Closing opens the live-close info screen with the same title, name and cover
 * extras. The live comes in through the constructor and the "PiLiLive" argument, and onCreateView
 * reads it back from the arguments before the buttons are wired. Each choice dismisses the dialog
 * after starting the next screen.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.PiLiLiveHostsData;
import com.drabelix.android.model.Play;
import com.drabelix.android.model.Playback;
import com.drabelix.android.model.Publish;
import com.drabelix.android.ui.SWCodecCameraStreamingActivity;
import com.drabelix.android.ui.activity.ActivityLiveCloseInfo;

/**
 * 直播时间已到，是否继续直播
 * 
 */
public class DialogCanGoOn extends DialogFragment implements View.OnClickListener {
	private Context mContext;
	/**
	 * Starts as an empty live, so the field is non-null when the no-argument constructor is used
	 * and no arguments are set.
	 */
	private PiLiLive canGoOn = new PiLiLive();
	private View view;
	private TextView tv_continue;
	private TextView tv_close;
	/** Used by the system to re-create the dialog; onCreateView reads the live back from the arguments. */
	public DialogCanGoOn() {
	}

	/** The live data is also kept in the arguments; the context is not, and is not used here. */
	public DialogCanGoOn(Context context, PiLiLive pililive) {
		this.mContext = context;
		this.canGoOn = pililive;
		Bundle args = new Bundle();
		args.putSerializable("PiLiLive", pililive);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			// The argument copy replaces the field, so clicks act on the live held in the
			// arguments whenever arguments exist.
			canGoOn = (PiLiLive) getArguments().getSerializable("PiLiLive");
		}
		// A zero color is fully transparent, so only the inflated layout is visible. The title
		// feature is requested here, before the view is returned.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflated with no parent, so the layout's root is not measured against the dialog
		// container.
		view = inflater.inflate(R.layout.dialog_cangonon, null);
		initView();
		return view;
	}

	private void initView() {
		tv_continue = (TextView) view.findViewById(R.id.tv_continue);
		tv_continue.setOnClickListener(this);
		tv_close = (TextView) view.findViewById(R.id.tv_close);
		tv_close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_continue:
			Intent intent = new Intent(getActivity(), SWCodecCameraStreamingActivity.class);
			// A new hosts object is built from fixed addresses on each tap. It replaces whatever
			// hosts the live already carried.
			PiLiLiveHostsData hosts = new PiLiLiveHostsData();

			Publish publish = new Publish();
			publish.setRtmp("pili-publish.example");
			hosts.setPublish(publish);

			Live live = new Live();
			live.setHdl("pili-live-hdl.example");
			live.setHls("pili-live-hls.example");
			live.setHttp("pili-live-hls.example");
			live.setRtmp("pili-live-rtmp.example");
			live.setSnapshot("pili-live-snapshot.example");
			hosts.setLive(live);

			Playback playback = new Playback();
			playback.setHls("100029c.playback1.z1.pili.qiniucdn.com");
			playback.setHttp("100029c.playback1.z1.pili.qiniucdn.com");
			hosts.setPlayback(playback);

			Play play = new Play();
			play.setHttp("pili-live-hls.example");
			play.setRtmp("pili-live-rtmp.example");
			hosts.setPlay(play);
			canGoOn.setHosts(hosts);
			// Serialized after setHosts, so the JSON extra includes the new hosts.
			String piLiLiveJson = JSON.toJSONString(canGoOn);
			intent.putExtra("pub_url", piLiLiveJson);
			intent.putExtra("PiLiLive", canGoOn);
			// "key" takes the title while "liveName" takes getBiaoti. Content and room id go out
			// as empty strings.
			intent.putExtra("key", canGoOn.getTitle());
			intent.putExtra("liveName", canGoOn.getBiaoti());
			intent.putExtra("liveContent", "");
			intent.putExtra("coverPath", canGoOn.getImageMid());
			intent.putExtra("roomId", "");
			startActivity(intent);
			dismiss();
			break;
		case R.id.tv_close:
			// The close path passes the same title, name and cover extras as continuing, but not
			// the live itself.
			Intent intentClose = new Intent(getActivity(), ActivityLiveCloseInfo.class);
			intentClose.putExtra("key", canGoOn.getTitle());
			intentClose.putExtra("liveName", canGoOn.getBiaoti());
			intentClose.putExtra("liveContent", "");
			intentClose.putExtra("coverPath", canGoOn.getImageMid());
			intentClose.putExtra("roomId", "");
			startActivity(intentClose);
			dismiss();
			break;
		default:
			break;
		}
	}
}
