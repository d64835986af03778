/*
 * Shows an upcoming live class and, for its teacher, the way to start the broadcast. onCreate
 * takes the classroom, class id and teacher from the intent, binds the views and fetches the room
 * preview, which fills the start time, title and description beside the teacher's avatar, name and
 * introduction. When the signed-in user has the teacher's id, the bottom button reads as a start
 * button and, after a confirmation dialog, asks the server to open the room. The open response
 * gets fixed stream hosts and is passed with the title, content and cover to the camera streaming
 * activity. For other users that button just closes the screen.
 */
package com.drabelix.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Live;
import com.drabelix.android.bean.LiveClassRoom;
import com.drabelix.android.bean.LiveRoompreGetOne;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.PiLiLiveHostsData;
import com.drabelix.android.model.Play;
import com.drabelix.android.model.Playback;
import com.drabelix.android.model.Publish;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.HWCodecCameraStreamingActivity;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.text.SimpleDateFormat;

/**
 * 即将开始的直播课程
 *
 */
public class ActivityLiveCourseClassUpcoming extends ActivityBaseCommonTitle implements View.OnClickListener {

	private ImageView iv_back;
	private ImageView iv_share;
	private ImageView iv_background;
	
	private TextView tv_live_start_time;//直播开始时间
	private TextView tv_course_title;//课程标题
	private TextView tv_course_intro;//课程介绍
	
	private LinearLayout lay_teacher_info;//讲师信息界面
	private ImageView iv_avatar;
	private TextView tv_name;
	private TextView tv_teacher_intro;//讲师介绍
	
	private TextView tv_iknow;
	
	/**
	 * Classroom from the intent; only its id and image are read, for the share link.
	 */
	private LiveClassRoom classRoom;
	private LiveRoompreGetOne roompreData;
	/**
	 * Teacher shown on the page; sestupData and onClick read it without a null check, so the
	 * intent has to carry it.
	 */
	private User teacherInfo;
	/**
	 * Class id from the intent, -1 when absent; sent as a string to both the preview and the open
	 * request.
	 */
	private int classId;//课堂id
	
	@Override
	protected int initContentView() {
		return R.layout.activity_live_course_class_upcoming;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent data=getIntent();
		classRoom=(LiveClassRoom) data.getSerializableExtra("LiveClassRoom");
		classId=data.getIntExtra("classId",-1);
		teacherInfo=(User) data.getSerializableExtra("userInfo");
		
		initView();
		
		setOnclickListener();
		
		roompreGetOne();
		
	}
	
	private void initView() {

		titleView.setVisibility(View.GONE);
		
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_share = (ImageView)findViewById(R.id.iv_share);
		iv_background = (ImageView)findViewById(R.id.iv_background);
		
		tv_live_start_time = (TextView)findViewById(R.id.tv_live_start_time);
		tv_course_title = (TextView)findViewById(R.id.tv_course_title);
		tv_course_intro = (TextView)findViewById(R.id.tv_course_intro);
		
		lay_teacher_info = (LinearLayout)findViewById(R.id.lay_teacher_info);
		iv_avatar = (ImageView)findViewById(R.id.iv_avatar);
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_teacher_intro = (TextView)findViewById(R.id.tv_teacher_intro);
		
		tv_iknow = (TextView)findViewById(R.id.tv_iknow);
		
	}
	
	private void setOnclickListener() {

		iv_back.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		lay_teacher_info.setOnClickListener(this);
		tv_iknow.setOnClickListener(this);
	}
	
	private void roompreGetOne() {
		
		// The result is kept in roompreData, which the share button and sendLiveTitle read later;
		// sendLiveTitle copes with it still being null.
		Request.Live.roompreGetOne(this, ""+classId, new IRespondListener<LiveRoompreGetOne>(){

			@Override
			public void onSuccess(LiveRoompreGetOne data) {
				roompreData = data;
				sestupData();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
			}

		});
	}
	
	private void sestupData() {
		
		// Prints the start time as year-month-day with 24-hour hours and minutes, in the device's
		// default time zone.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tv_live_start_time.setText(format.format(roompreData.getRoompre().getPreTime()));
		
		// Each text keeps what the layout shows when the server value is empty.
		if(!TextUtil.isEmpty(roompreData.getRoompre().getTitle())) {
			tv_course_title.setText(roompreData.getRoompre().getTitle());
		}
		
		if(!TextUtil.isEmpty(roompreData.getRoompre().getContent())) {
			tv_course_intro.setText(roompreData.getRoompre().getContent());
		}
		
		if(!TextUtil.isEmpty(teacherInfo.getAvatarSmall())) {
			BitmapUtils.loadAvatar(iv_avatar, teacherInfo.getAvatarSmall());
		}
		
		if(!TextUtil.isEmpty(teacherInfo.getName())) {
			tv_name.setText(teacherInfo.getName());
		}
		
		if(!TextUtil.isEmpty(teacherInfo.getIntroduction())) {
			tv_teacher_intro.setText(teacherInfo.getIntroduction());
		}
		
		//老师用户进入出现文字:【开播】
		if(UserManager.getUser().getId() == teacherInfo.getId()) {
			tv_iknow.setText("开播");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_share:
			if(!UserManager.isLoginToActivity(this)){
				// The link uses the classroom id and image with the preview title, so it depends
				// on the preview request having succeeded.
				ShareDialogUtil.createShareLiveCourse(this,classRoom.getId(),classRoom.getImage(),roompreData.getRoompre().getTitle(),teacherInfo.getName()).share("");
			}
			break;
		case R.id.lay_teacher_info:
			// Opens the teacher's profile, keyed by user id.
			Intent userInfoIntent=new Intent(this,ActivityUserInfo.class);
			userInfoIntent.putExtra("userId", teacherInfo.getId());
			startActivity(userInfoIntent);
			break;
		case R.id.tv_iknow:
			//老师用户进入出现文字:【开播】
			if (UserManager.getUser().getId() == teacherInfo.getId()){
				DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener(){

	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	// The open request is made on the UI thread, where sendLiveTitle shows the
	                	// progress indicator.
	                	sendLiveTitle();
	                }
	            };
				// Only the confirm button has a listener; cancel just closes the dialog.
				DialogUtil.showDialog(mContext, "亲~ 您这是要开启直播吗？", "确定", clickedOk, "取消", null);
			}else{
				// For anyone but the teacher the button only closes the screen.
				finish();
			}
			break;
		}
	}
	
	private void sendLiveTitle(){
		// Dismissed in both callbacks of the open request.
		Progress.showProgress(mContext);
		Request.Live.roompreOpen(mContext,  ""+classId, new IRespondListener<PiLiLive>(){

			@Override
			public void onSuccess(PiLiLive data) {
				// The stream starts with the title, content and cover of the fetched room preview,
				// or, when that was not loaded, with the title and cover of the open response.
				if (roompreData == null) {
					startStreaming(data,data.getBiaoti(),"",data.getImageMid());
				} else {
					startStreaming(data,roompreData.getRoompre().getTitle(),roompreData.getRoompre().getContent(),roompreData.getRoompre().getImageMid());
				}
				Progress.dismissProgress();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ToastUtil.showShort(mContext, "直播开启失败");
				Progress.dismissProgress();
			}

		});
	}
	
	/**
	 * Attaches a fixed set of publish, live, playback and play hosts to the open response, then
	 * starts the camera streaming activity with it. The title, content, cover and room id go under
	 * the extra names that ActivityLiveCloseInfo reads, and the share platform is left empty.
	 */
	private void startStreaming(PiLiLive piLiLive,String liveName,String liveContent,String coverPath){
	
		PiLiLiveHostsData hosts = new PiLiLiveHostsData();
		
		Publish publish = new Publish();
		publish.setRtmp("pili-publish.streamhost.example");
		hosts.setPublish(publish);
		
		Live live = new Live();
		live.setHdl("pili-live-hdl.streamhost.example");
		live.setHls("pili-live-hls.streamhost.example");
		live.setHttp("pili-live-hls.streamhost.example");
		live.setRtmp("pili-live-rtmp.streamhost.example");
		live.setSnapshot("pili-live-snapshot.streamhost.example");
		hosts.setLive(live);
		
		Playback playback = new Playback();
		playback.setHls("100029c.playback1.z1.pili.qiniucdn.com");
		playback.setHttp("100029c.playback1.z1.pili.qiniucdn.com");
		hosts.setPlayback(playback);
		
		Play play = new Play();
		play.setHttp("pili-live-hls.streamhost.example");
		play.setRtmp("pili-live-rtmp.streamhost.example");
		hosts.setPlay(play);
		
		// Hosts are set before serialising so the pub_url JSON carries them as well as the object
		// extra.
		piLiLive.setHosts(hosts);
		
    	String pubUrl = JSON.toJSONString(piLiLive);
    	
        Intent intent = new Intent(mContext, HWCodecCameraStreamingActivity.class);
        intent.putExtra("pub_url", pubUrl);
        intent.putExtra("PiLiLive", piLiLive);
        intent.putExtra("sharePlatfrom", "");
        intent.putExtra("liveName", liveName);
        intent.putExtra("liveContent", liveContent);
        intent.putExtra("coverPath", coverPath);
        intent.putExtra("roomId", piLiLive.getRoomid());
        
        // This screen is not finished here, so it stays beneath the streaming screen.
        mContext.startActivity(intent);
	}

}
