/*
 * Lets the host fill in a title, description, optional fee and cover, pick at most one share
 * target, and then either go live at once or book a scheduled broadcast. The switch view decides
 * which: its callbacks flip startLive, and the start button validates the form and sends it
 * through sendLiveTitle or roompreAdd. A successful immediate-live request hands the server's
 * PiLiLive to startStreaming, which adds host settings and opens the streaming screen. A
 * successful booking shows a confirmation dialog that closes this screen. The cover path and the
 * chosen share key are shared across these handlers as fields.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.dialog.DialogYuYueTime;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.PiLiLiveHostsData;
import com.drabelix.android.model.Play;
import com.drabelix.android.model.Playback;
import com.drabelix.android.model.Publish;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.ui.SWCodecCameraStreamingActivity;
import com.drabelix.android.utils.SoftKeyboard;
import com.drabelix.android.widget.SwitchView;
import com.drabelix.android.widget.time_picker_view.TimePickerView;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityZhiBoTitle extends Activity implements View.OnClickListener, SwitchView.IOnStateChangedListener {

	/** 提问界面返回键 **/
	private ImageView ivBack;
	/** 标题输入框 **/
	private EditText etTitle;
	/** 内容输入框 **/
	private EditText etContent;
	/** 开启直播按钮 **/
	private Button btnStartLive;
	/** 封面 **/
	private ImageView ivCover;
	/** 选择发送平台 **/
	private ImageView rbWechat, rbWechatFav, rbSweibo, rbQQ, rbQzone;
	/** 封面选择辅助 **/
	private ChooseImageHelper mHelper;

	/** 封面地址 **/
	private String coverPath = "";
	/** 重置封面选项 **/
	private ImageView ivCoverReset;
	/**
	 * Hidden at start and shown only once a cover image has been chosen in onActivityResult.
	 */
	private TextView tvCoverReset;
	/** 选择分享的平台 **/
	private String sharePlatfrom = "";
	/** 直播收费 **/
	private EditText et_money;
	/** 直播预告 **/
	private SwitchView switchview;
	/** 预约时间 **/
	private TextView tv_live_time;
	/** 预约直播的布局 **/
	private LinearLayout lay_trailer;
	/** 预约直播的线 **/
	private View view_trailer_line;
	/** 高级设置 **/
	private LinearLayout layParameter;
	/** 是否开启直播 **/
	private boolean startLive = true;
	/** 直播id **/
	private int classRoomId = 0;

	/**
	 * Filled only in the success callback of sendLiveTitle, and then passed straight to
	 * startStreaming.
	 */
	private PiLiLive piLiLive; // 直播的一些信息
	/**
	 * Not read or written by any code shown here.
	 */
	private String streamJson; // 推流的json

	/**
	 * Built once in initView and reused on every tap of the booking row, so its last selection is
	 * kept between openings.
	 */
	private TimePickerView pvTime;
	// 更新时间
	private final int UPDATA_TIME = 1;

	/**
	 * The classRoomId extra defaults to 0 when it is absent, and 0 means a cover becomes mandatory
	 * before the form can be sent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhibo_title);
		classRoomId = getIntent().getIntExtra("classRoomId", 0);
		initView();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		etTitle = (EditText) findViewById(R.id.et_title);
		etTitle.setHintTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.silver));
		// 打开软键盘
		SoftKeyboard.showKeyboard(ActivityZhiBoTitle.this, etTitle);
		etContent = (EditText) findViewById(R.id.et_content);
		etContent.setHintTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.silver));
		btnStartLive = (Button) findViewById(R.id.btn_start_live);
		btnStartLive.setOnClickListener(this);
		ivCover = (ImageView) findViewById(R.id.iv_cover);
		ivCover.setOnClickListener(this);
		ivCoverReset = (ImageView) findViewById(R.id.iv_cover_reset);
		ivCoverReset.setVisibility(View.GONE);
		tvCoverReset = (TextView) findViewById(R.id.tv_cover_reset);
		tvCoverReset.setVisibility(View.GONE);
		et_money = (EditText) findViewById(R.id.et_money);

		// The switch starts closed, which matches the initial startLive = true, so the button
		// means go live now until the host turns it on.
		switchview = (SwitchView) findViewById(R.id.switchview);
		switchview.setShadow(false);
		switchview.setOpened(false);
		switchview.setColor(0XFFF36523, 0XFFFFAB00);
		switchview.setIOnStateChangedListener(this);
		view_trailer_line = findViewById(R.id.view_trailer_line);
		// 设置默认预约时间
		tv_live_time = (TextView) findViewById(R.id.tv_live_time);
		// The booking time starts as the current moment to the minute, so a booking sent without
		// opening the picker uses the time the screen was created.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tv_live_time.setText(format.format(System.currentTimeMillis()));
		lay_trailer = (LinearLayout) findViewById(R.id.lay_trailer);
		lay_trailer.setVisibility(View.GONE);
		lay_trailer.setOnClickListener(this);
		layParameter = (LinearLayout) findViewById(R.id.lay_parameter);
		layParameter.setOnClickListener(this);

		rbWechat = (ImageView) findViewById(R.id.rb_weixin);
		rbWechat.setOnClickListener(this);
		rbWechatFav = (ImageView) findViewById(R.id.rb_wechat_fav);
		rbWechatFav.setOnClickListener(this);
		rbQzone = (ImageView) findViewById(R.id.rb_qzone);
		rbQzone.setOnClickListener(this);
		rbQQ = (ImageView) findViewById(R.id.rb_qq);
		rbQQ.setOnClickListener(this);
		rbSweibo = (ImageView) findViewById(R.id.rb_weibo);
		rbSweibo.setOnClickListener(this);

		// 时间选择器
		pvTime = new TimePickerView(ActivityZhiBoTitle.this, TimePickerView.Type.ALL);
		// 时间默认选中当前时间
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		// 时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			// The picker result only replaces the label text, and roompreAdd later reads that text
			// back as the booking time, so the label is the single store for the chosen time.
			@Override
			public void onTimeSelect(Date date) {
				// 显示选中的时间
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String strTime = format.format(date);
				tv_live_time.setText(strTime);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Clicks are routed by view id, and only views that were given this listener in initView reach
	 * this switch.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The keyboard is hidden before finishing because initView opened it on the title
			// field.
			case R.id.iv_back:
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0); // 强制隐藏键盘
				finish();
				break;

			case R.id.iv_cover:// 上传封面
				performUploadImage();
				break;

			// Each share button acts as one member of a single-choice group with deselection.
			// Tapping the selected one clears everything and leaves sharePlatfrom empty. Tapping
			// another first resets all five icons and then highlights itself. Example: with
			// "weixin" selected, tapping qq leaves only qq highlighted and sharePlatfrom becomes
			// "qq". Tapping qq again sets it back to "".
			case R.id.rb_weixin:
				if (sharePlatfrom.equals("weixin")) {
					clearCheck();
				} else {
					clearCheck();
					rbWechat.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_weixin_h));
					sharePlatfrom = "weixin";
				}
				break;
            case R.id.rb_wechat_fav:
                if (sharePlatfrom.equals("WechatFav")) {
                    clearCheck();
                } else {
                    clearCheck();
                    rbWechatFav.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_live_wechat_fav_h));
                    sharePlatfrom = "WechatFav";
                }
                break;
			case R.id.rb_weibo:
				if (sharePlatfrom.equals("weibo")) {
					clearCheck();
				} else {
					clearCheck();
					rbSweibo.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_sina_h));
					sharePlatfrom = "weibo";
				}
				break;
			case R.id.rb_qq:
				if (sharePlatfrom.equals("qq")) {
					clearCheck();
				} else {
					clearCheck();
					rbQQ.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qq_h));
					sharePlatfrom = "qq";
				}
				break;
			case R.id.rb_qzone:
				if (sharePlatfrom.equals("qzone")) {
					clearCheck();
				} else {
					clearCheck();
					rbQzone.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qzone_h));
					sharePlatfrom = "qzone";
				}
				break;

			// The keyboard is hidden first so the picker is not drawn under it.
			case R.id.lay_trailer:// 设置直播时间
				// 隐藏键盘
				SoftKeyboard.hideKeyboard(ActivityZhiBoTitle.this, etTitle);
				pvTime.show();
				break;
			case R.id.lay_parameter:// 设置直播参数
				Intent intent = new Intent(ActivityZhiBoTitle.this, ActivitySettingLiveParameter.class);
				startActivity(intent);
				break;
			// Checks run in this order: the title and content must both be non-empty, then a cover
			// is needed unless a positive classRoomId was passed in, and only then does startLive
			// choose between streaming now and booking. For example, with classRoomId 0 and no
			// cover chosen, the host gets the cover prompt even when the text fields are filled.
			case R.id.btn_start_live:
				if (!TextUtil.isEmpty(etTitle.getText()) && !TextUtil.isEmpty(etContent.getText())) {
					// 如果classRoomId<=0则必须上传封面
					if (classRoomId > 0 || !TextUtil.isEmpty(coverPath)) {
						// 开启直播则直接进入直播，预告直播则做相应的提示
						if (startLive) {
							sendLiveTitle();
						} else {
							roompreAdd();
						}
					} else {
						ToastUtil.showShort(ActivityZhiBoTitle.this, "请上传封面");
					}
				} else {
					ToastUtil.showShort(ActivityZhiBoTitle.this, "请将信息填写完整");
				}

				break;

			default:
				break;
		}
	}

	/** 开启上传封面协议 **/
	public void performUploadImage() {
		if (mHelper == null) {
			mHelper = new ChooseImageHelper(this, 640, 640);
		}
		mHelper.chooseImage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mHelper != null) {
			String imgPath = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
			if (imgPath != null) {
				if ("".equals(imgPath)) {
					ToastUtil.showShort(this, "请选择图片");
				} else {
					coverPath = imgPath;
					ImageLoader.getInstance().displayImage("file://" + coverPath, ivCover);
					ivCoverReset.setVisibility(View.VISIBLE);
					tvCoverReset.setVisibility(View.VISIBLE);
				}
			}
		}
		Progress.dismissProgress();
	}

	// 开始发布直播
	private void sendLiveTitle() {
		Progress.showProgress(ActivityZhiBoTitle.this);
		Request.Live.sendTitle(ActivityZhiBoTitle.this, etTitle.getText().toString(), coverPath, etContent.getText().toString(), et_money.getText()
				.toString(), classRoomId, new IRespondListener<PiLiLive>() {

			@Override
			public void onSuccess(PiLiLive data) {
				piLiLive = data;
				startStreaming(piLiLive, etTitle.getText().toString(), etContent.getText().toString(), coverPath);
				Progress.dismissProgress();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ToastUtil.showShort(ActivityZhiBoTitle.this, "网络异常");
				Progress.dismissProgress();
			}
		});
	}

	// 直播预约
	private void roompreAdd() {
		// 显示直播时间
		final DialogYuYueTime dialog = new DialogYuYueTime(this, tv_live_time.getText().toString());
		Progress.showProgress(ActivityZhiBoTitle.this);
		Request.Live.roompreAdd(this, etTitle.getText().toString(), coverPath, etContent.getText().toString(), et_money.getText().toString(), tv_live_time
				.getText().toString(), classRoomId, new IRespondListener<String>() {

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(String data) {
				Progress.dismissProgress();
				if ("0".equals(data)) {
					dialog.setIOnDialogClickListener(new DialogYuYueTime.IOnDialogClickListener() {
						@SuppressLint("NewApi")
						@Override
						public void onClickYes() {
							dialog.dismiss();
							finish();
						}
					});
					dialog.show(getFragmentManager(), "DialogYuYueTime");
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ToastUtil.showShort(ActivityZhiBoTitle.this, "网络异常");
				Progress.dismissProgress();
			}
		});
	}

	/** 开始直播 **/
	private void startStreaming(PiLiLive piLiLive, String liveName, String liveContent, String coverPath) {
		PiLiLiveHostsData hosts = new PiLiLiveHostsData();
		Publish publish = new Publish();
		publish.setRtmp("pili-publish.live.example");
		hosts.setPublish(publish);

		Live live = new Live();
		live.setHdl("pili-live-hdl.live.example");
		live.setHls("pili-live-hls.live.example");
		live.setHttp("pili-live-hls.live.example");
		live.setRtmp("pili-live-rtmp.live.example");
		live.setSnapshot("pili-live-snapshot.live.example");
		hosts.setLive(live);

		Playback playback = new Playback();
		playback.setHls("100029c.playback1.z1.pili.qiniucdn.com");
		playback.setHttp("100029c.playback1.z1.pili.qiniucdn.com");
		hosts.setPlayback(playback);

		Play play = new Play();
		play.setHttp("pili-live-hls.live.example");
		play.setRtmp("pili-live-rtmp.live.example");
		hosts.setPlay(play);
		piLiLive.setHosts(hosts);

		StringBuffer sb = new StringBuffer();

		String pub_url = JSON.toJSONString(piLiLive);

		Intent intent = new Intent(ActivityZhiBoTitle.this, SWCodecCameraStreamingActivity.class);
		intent.putExtra("pub_url", pub_url);
		// This putExtra overload requires PiLiLive to be Serializable or Parcelable, and the extra
		// is added alongside its JSON form.
		intent.putExtra("PiLiLive", piLiLive);
		intent.putExtra("sharePlatfrom", sharePlatfrom);
		intent.putExtra("liveName", liveName);
		intent.putExtra("liveContent", liveContent);
		intent.putExtra("coverPath", coverPath);
		intent.putExtra("roomId", piLiLive.getRoomid());
		startActivity(intent);
		finish();
	}

	/** 清楚所有选择 **/
	@SuppressLint("NewApi")
	private void clearCheck() {
		sharePlatfrom = "";
		rbWechat.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_weixin_n));
        rbWechatFav.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_live_wechat_fav_n));
		rbSweibo.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_sina_n));
		rbQzone.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qzone_n));
		rbQQ.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qq_n));
	}

	@Override
	public void toggleToOn() {
		lay_trailer.setVisibility(View.VISIBLE);
		view_trailer_line.setVisibility(View.VISIBLE);
		btnStartLive.setText("发布直播预告");
		startLive = false;
	}

	@Override
	public void toggleToOff() {
		lay_trailer.setVisibility(View.GONE);
		view_trailer_line.setVisibility(View.GONE);
		btnStartLive.setText("开启直播");
		startLive = true;
	}

	/**
	 * UPDATA_TIME messages set the time label from the String in msg.obj, and any other message
	 * code is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPDATA_TIME:
					tv_live_time.setText((String) msg.obj);
					break;
			}
		}
	};

}
