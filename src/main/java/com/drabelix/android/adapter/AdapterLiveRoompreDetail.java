/*
 * Renders list rows for scheduled live-room previews (Pres items), binding a price badge, text, a
 * masked phone-style name, the start time, an avatar and a cover into a recycled ViewHolder.
 * Tapping the cover opens the room detail screen. The share icon opens a share dialog, and a
 * completed share requests points and may show a medal dialog. When the logged-in uid equals the
 * item's user id, a start button appears. After the user confirms, it calls roompreOpen, and on
 * success startStreaming fills in host addresses and launches the camera streaming screen.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogMedalHighlight;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.LiveFoompreDetail;
import com.drabelix.android.model.LiveFoompreDetail.Pres;
import com.drabelix.android.model.MedalList.MedalListBean;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.PiLiLiveHostsData;
import com.drabelix.android.model.Play;
import com.drabelix.android.model.Playback;
import com.drabelix.android.model.Publish;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.HWCodecCameraStreamingActivity;
import com.drabelix.android.ui.activity.ActivityLiveRoompre;
import com.drabelix.android.ui.activity.ActivityLiveYuGaoList;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

public class AdapterLiveRoompreDetail extends AdapterBase<LiveFoompreDetail.Pres> {

	/**
	 * Used to inflate rows, start activities, show dialogs and toasts, and as the request context;
	 * the medal path in addIntegral also casts it to ActivityLiveYuGaoList.
	 */
	private Context mContext;
	private FragmentManager faramgentManager;

	public AdapterLiveRoompreDetail(Context context, FragmentManager f) {
		super();
		this.mContext = context;
		faramgentManager = f;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a row and builds its holder only for a new row view; a recycled row takes its
		// holder from the tag set here, so the findViewById calls and the layout listener run once
		// per row view.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_live_roompre_detail, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Pres item = getItem(position);
		setupData(holder, item);
		return convertView;
	}

	/**
	 * Binds one item to the row; every click listener is set again on each bind, so clicks act on
	 * the current item rather than on one the recycled row showed before.
	 */
	private void setupData(ViewHolder holder, final Pres pres) {
		//价钱
		double money = pres.getMoney();
		// Any positive price selects the charge badge; zero or a negative price shows the free
		// badge.
		if (money > 0) {// 收费
			holder.iv_status.setImageResource(R.drawable.live_status_charge);
		} else {// 免费
			holder.iv_status.setImageResource(R.drawable.live_status_free);
		}
		if(!TextUtil.isEmpty(pres.getContent())){
			holder.tv_content.setText(pres.getContent());
		}
		if(!TextUtil.isEmpty(pres.getName())){
			StringBuffer sb = new StringBuffer(pres.getName());
			// When the name passes Utils.isPhoneNumber, everything except the first three and last
			// four characters is replaced by four asterisks; for an 11-character name, positions 3
			// to 6 become "****".
			if(Utils.isPhoneNumber(sb.toString())) {
				sb.replace(3, sb.length()-4, "****");
			}
			holder.tv_teacher.setText(sb.toString());
		}
		if(!TextUtil.isEmpty(pres.getTitle())){
			holder.tv_title.setText(pres.getTitle());
		}
		//时间
		if(!TextUtil.isEmpty(pres.getPreTime()+"")){
			// Formats preTime to the second and appends a start suffix before display.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String time = sdf.format(pres.getPreTime());
			holder.tv_time.setText(time+"开播");
		}
		//头像
		if(!TextUtil.isEmpty(pres.getAvatar())){
			BitmapUtils.loadAvatar(holder.iv_avatar, pres.getAvatar());
		}
		//封面
		if(!TextUtil.isEmpty(pres.getImageBig())){
			ImageLoader.getInstance().displayImage(pres.getImageBig(),
					holder.iv_cover);
		}
		//点击直播间封面
		holder.iv_cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivityLiveRoompre.class);
				intent.putExtra("id", pres.getId());
				mContext.startActivity(intent);
			}
		});
		//分享
		holder.iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing goes ahead only when isLoginToActivity returns false; the dialog gets
				// the big cover image, the title and a line built from the host's name, and
				// shareListener is attached so a completed share calls addIntegral.
				if(!UserManager.isLoginToActivity(mContext)){
					ShareDialog<String> share = ShareDialogUtil.createShareYuGao(mContext, pres.getId(), pres.getImageBig(),
												pres.getTitle(), pres.getName()+"请你来看直播");
					share.share("http://m.anzhi.com/share_1965985.html?azfrom=qqfriend");
					//分享成功后的操作
					share.setIOnShareListener(shareListener);
				}
			}
		});

		//播主可以开始直播
		int uid = UserManager.getUid();
		// Parses the item's userId string and compares it with the logged-in uid; only the owner's
		// rows show the start button, and every other row sets it to GONE so a recycled owner row
		// does not keep it visible.
		if(uid == Integer.parseInt(pres.getUserId())){
			holder.tv_start_live.setVisibility(View.VISIBLE);
			holder.tv_start_live.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// After confirmation the open request is posted to the UI thread, where
					// sendLiveTitle shows the progress indicator.
					DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							v.post(new Runnable() {
								@Override
								public void run() {
									sendLiveTitle(pres);
								}
							});
						}
					};
					// The confirmation has an OK handler and no cancel handler, so nothing is
					// requested unless the user confirms.
					DialogUtil.showDialog(mContext, "亲~ 您这是要开启直播吗？","确定",clickedOk,"取消",null);

				}
			});
		}else{
			holder.tv_start_live.setVisibility(View.GONE);
		}

	}
	//分享添加积分
	private  ShareDialog.IOnShareListener shareListener = new ShareDialog.IOnShareListener() {
		@Override
		public void onShareError() {
		}
		@Override
		public void onShareComplete() {
			addIntegral();
		}

		@Override
		public void onShareCancel() {

		}
	};
	//分享后，添加积分
	private void addIntegral() {
		// Sends the add-points request with the fixed arguments 6 and 1; on success a toast shows
		// the points granted, and a failure shows nothing.
		Request.MedalRequest.sendAddIntegral(mContext, 6, 1,
				new IRespondListener<AddIntegral>() {
					@Override
					public void onSuccess(AddIntegral data) {
						toastShort("分享成功，获得"+data.getAddIntegral()+"积分");
						// A medal record id above zero means a medal came with the points; its
						// name, image and medal id are copied into a MedalListBean for the
						// highlight dialog.
						if(data.getMedalExchangeHistory().getId()>0){
							MedalListBean medalBean = new MedalListBean();
							medalBean.setName(data.getMedalExchangeHistory().getName());
							medalBean.setImage(data.getMedalExchangeHistory().getImage());
							medalBean.setId(data.getMedalExchangeHistory().getMedalId());
							// The cast requires mContext to be an ActivityLiveYuGaoList; that
							// activity's fragment manager hosts the dialog.
							ActivityLiveYuGaoList activityLiveRoompre = (ActivityLiveYuGaoList) mContext;
							DialogMedalHighlight dialogMedalHighlight = new DialogMedalHighlight(medalBean,activityLiveRoompre.getFragmentManager());
							dialogMedalHighlight.show(activityLiveRoompre.getFragmentManager(),
									"show DialogMedalHighlight");
						}

					}

					@Override
					public void onFail(int status, String error, HttpResult result) {

					}
				});

	}

	/**
	 * Shows the progress indicator, asks the server to open the preview room by id, and dismisses
	 * the indicator on both success and failure; on success it passes the returned stream data
	 * with the item's title, content and mid-size image to startStreaming.
	 */
	private void sendLiveTitle(final Pres pres) {
		Progress.showProgress(mContext);
		Request.Live.roompreOpen(mContext, pres.getId(), new IRespondListener<PiLiLive>() {
			@Override
			public void onSuccess(PiLiLive data) {
				startStreaming(data,pres.getTitle(),pres.getContent(),pres.getImageMid());
				Progress.dismissProgress();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ToastUtil.showShort(mContext, "直播开启失败");
				Progress.dismissProgress();
			}
		});
	}
	//拼接jsonString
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
		// Serialized after setHosts, so the JSON carries the fixed host addresses.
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
		holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
		holder.tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
		holder.iv_status = (ImageView) view.findViewById(R.id.iv_status);
		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
		//自适应
		ViewTreeObserver vto = holder.iv_cover.getViewTreeObserver();
		// Waits for the first layout so the cover has a measured width, then removes itself so it
		// runs only once. It sets the height to width/16*10 using integer division: a 1080 px
		// width gives 1080/16 = 67, then 670 px, slightly under a true 16:10.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				holder.iv_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int width = holder.iv_cover.getWidth();
				ViewGroup.LayoutParams vl = holder.iv_cover.getLayoutParams();
				vl.width = width;
				vl.height = width / 16 * 10;
				holder.iv_cover.setLayoutParams(vl);
			}
		});
		holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
		holder.tv_start_live =(TextView)view.findViewById(R.id.tv_start_live);
		return holder;
	}

	/**
	 * Caches the row's child views so each bind avoids repeated findViewById lookups.
	 */
	private class ViewHolder {
		TextView tv_content;
		TextView tv_teacher;
		TextView tv_title;
		TextView tv_time;
		TextView tv_start_live;
		ImageView iv_avatar;
		ImageView iv_status;
		ImageView iv_cover;
		ImageView iv_share;
	}

}
