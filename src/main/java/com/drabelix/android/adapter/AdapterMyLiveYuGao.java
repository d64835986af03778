/*
 * Renders rows of the user's own scheduled live rooms (RoompreMy), binding a price label, cover,
 * title, content and start time into a recycled ViewHolder. The type passed to the constructor
 * chooses how rows behave. For type 1, tapping the cover plays back the broadcast. For any other
 * type, a start button opens the room after the user confirms. Opening goes through roompreOpen,
 * and then startStreaming adds fixed host addresses, serializes the response and launches the
 * camera streaming screen.
 */
package com.drabelix.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.LiveRoompreMy.RoompreMy;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.PiLiLiveHostsData;
import com.drabelix.android.model.Play;
import com.drabelix.android.model.Playback;
import com.drabelix.android.model.Publish;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.HWCodecCameraStreamingActivity;
import com.drabelix.android.ui.PLVideoTextureBackActivity;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.log.Log;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

public class AdapterMyLiveYuGao extends AdapterBase<RoompreMy> {

	private Context mContext;
	/**
	 * Fixed for the adapter's lifetime, so every row takes the same branch in setupData.
	 */
	private int type;//1 已直播，其余未直播
	public AdapterMyLiveYuGao(Context context,int type) {
		super();
		this.mContext = context;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and builds the holder only for a new row view; recycled rows reuse the holder
		// stored as their tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_my_live_yugao, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RoompreMy data = getItem(position);
		setupData(holder, data);
		return convertView;
	}

	/**
	 * Binds one item; click listeners are set again on each bind so they capture the current item.
	 */
	private void setupData(ViewHolder holder, final RoompreMy data) {
		//价钱
		double money = data.getMoney();
		// A positive price shows the charge label; zero or a negative price shows the free label.
		if (money > 0) {// 收费
			holder.tv_status.setText("收费");
		} else {// 免费
			holder.tv_status.setText("免费");
		}

		//封面
		if(!TextUtil.isEmpty(data.getImageBig())){
			ImageLoader.getInstance().displayImage(data.getImageBig(),holder.iv_cover);
		}
		//标题
		if(!TextUtil.isEmpty(data.getTitle())){
			holder.tv_title.setText(data.getTitle());
		}
		//内容
		if(!TextUtil.isEmpty(data.getContent())){
			holder.tv_content.setText(data.getContent());
		}
		//时间
		if(!TextUtil.isEmpty(data.getPreTime()+"")){
			// Formats preTime to the minute and appends a start suffix.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			String time = sdf.format(data.getPreTime());
			holder.tv_time.setText(time+"开播");
		}

		holder.iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares only when isLoginToActivity returns false, using the mid-size image; no
				// share listener is attached, so a completed share grants nothing here.
				if(!UserManager.isLoginToActivity(mContext)){
					ShareDialogUtil.createShareYuGao(mContext,
							data.getId(), data.getImageMid(),
							data.getTitle(), data.getName()+"请你来看直播")
							.share("http://m.anzhi.com/share_1965985.html?azfrom=qqfriend");
				}
			}
		});
		// Type 1 rows hide the start button and open playback by the item's unique id, with the
		// mid-size image as the cover.
		if(type == 1){
			holder.tv_start_live.setVisibility(View.GONE);
			holder.iv_cover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							PLVideoTextureBackActivity.class);
					intent.putExtra("key", data.getUniqueId());
					intent.putExtra("liveCover", data.getImageMid());
					mContext.startActivity(intent);
				}
			});

		}else{
			holder.tv_start_live.setVisibility(View.VISIBLE);
			holder.tv_start_live.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// After confirmation the open request is posted to the main thread.
							// sendLiveTitle shows the progress indicator again.
							Progress.showProgress(mContext);
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									sendLiveTitle(data);
								}
							});

						}
					};
					// Cancel has no handler, so the room is opened only after the user confirms.
					DialogUtil.showDialog(mContext, "亲~ 您这是要开启直播吗？","确定",clickedOk,"取消",null);
					
				}
			});
			
		}

	}

	/**
	 * Shows the progress indicator, requests opening of the room by id, and dismisses the
	 * indicator on success and on failure; on success it passes the title, content and mid-size
	 * image to startStreaming.
	 */
	private void sendLiveTitle(final RoompreMy RoompreMyData) {
		Progress.showProgress(mContext);
		Request.Live.roompreOpen(mContext, RoompreMyData.getId(),
				new IRespondListener<PiLiLive>() {
					@Override
					public void onSuccess(PiLiLive data) {
						startStreaming(data,RoompreMyData.getTitle(),RoompreMyData.getContent(),RoompreMyData.getImageMid());
						Progress.dismissProgress();
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						ToastUtil.showShort(mContext, "直播开启失败");
						Progress.dismissProgress();
					}
				});
	}
	
	/**
	 * Replaces the response's hosts with fixed addresses and then starts the streaming activity.
	 * The response goes both as JSON under "pub_url" and as the object under "PiLiLive", together
	 * with the name, content, cover path, room id and an empty share platform.
	 */
	private void startStreaming(PiLiLive data,String liveName,String liveContent,String coverPath){
		PiLiLiveHostsData hostsData = new PiLiLiveHostsData();
		Publish publish = new Publish();
		publish.setRtmp("pili-publish.streaming.example");
		hostsData.setPublish(publish);

		Live live = new Live();
		live.setHdl("pili-live-hdl.streaming.example");
		live.setHls("pili-live-hls.streaming.example");
		live.setHttp("pili-live-hls.streaming.example");
		live.setRtmp("pili-live-rtmp.streaming.example");
		live.setSnapshot("pili-live-snapshot.streaming.example");
		hostsData.setLive(live);

		Playback playback = new Playback();
		playback.setHls("100029c.playback1.z1.pili.qiniucdn.com");
		playback.setHttp("100029c.playback1.z1.pili.qiniucdn.com");
		hostsData.setPlayback(playback);

		Play play = new Play();
		play.setHttp("pili-live-hls.streaming.example");
		play.setRtmp("pili-live-rtmp.streaming.example");
		hostsData.setPlay(play);

		data.setHosts(hostsData);
		String suri = JSON.toJSONString(data);
		Intent intent = new Intent(mContext, HWCodecCameraStreamingActivity.class);
		intent.putExtra("pub_url", suri);
		intent.putExtra("PiLiLive", data);
		intent.putExtra("sharePlatfrom", "");//分享平台名字
		intent.putExtra("liveName", liveName);//livrName
		intent.putExtra("liveContent", liveContent);//liveContent
		intent.putExtra("coverPath",coverPath);//imageMidPath
		intent.putExtra("roomId",data.getRoomid());
		mContext.startActivity(intent);
	}


	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
		//自适应
		ViewTreeObserver vto = holder.lay_cover.getViewTreeObserver();
		// Runs once after the first layout and then removes itself. It sets the cover container's
		// height to half its width using integer division, so both 1080 px and 1081 px give 540
		// px.
		vto.addOnGlobalLayoutListener((new ViewTreeObserver.OnGlobalLayoutListener() {
			// Silences the lint warning that removeOnGlobalLayoutListener needs API level 16.
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				holder.lay_cover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int width = holder.lay_cover.getWidth();
				Log.i("TAG", "width "+width);
				ViewGroup.LayoutParams vlp = holder.lay_cover.getLayoutParams();
				vlp.height = width/2;
				holder.lay_cover.setLayoutParams(vlp);
			}
		}));
		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
		holder.tv_start_live =(TextView)view.findViewById(R.id.tv_start_live);
		holder.tv_title = (TextView)view.findViewById(R.id.tv_title);
		holder.tv_content = (TextView)view.findViewById(R.id.tv_content);
		holder.tv_time = (TextView)view.findViewById(R.id.tv_time);
		holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
		holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
		return holder;
	}

	/**
	 * Caches the row's child views; lay_cover is kept so the layout listener can set its height.
	 */
	private class ViewHolder {
		RelativeLayout lay_cover;
		ImageView iv_cover;
		TextView tv_start_live;
		TextView tv_title;
		TextView tv_content;
		TextView tv_time;
		ImageView iv_share;
		TextView tv_status;
	}

}
