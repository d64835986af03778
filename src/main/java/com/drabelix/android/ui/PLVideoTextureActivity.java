/*
 * Plays a live stream in a texture video view and hosts a chat page, with heart, gift, share,
 * chat-input and quick-phrase controls that forward to the chat fragment. onCreate reads the room
 * key and details from the intent, builds the views, fetches quick phrases, and queries the
 * stream; playback starts only once that query answers. Player errors and network loss go through
 * liveTry and the main-thread handler, which retry up to three times before showing a manual
 * reload panel. While the activity is resumed, a Timer polls the watch count. A non-WIFI network
 * pauses both polling and playback until the user confirms, and onPause reports the seconds
 * watched since the last resume or report.
 */
package com.drabelix.android.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.adapter.FragmentAdapter;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLiveIsColse;
import com.drabelix.android.model.LivePlayInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityLiveCloseInfo;
import com.drabelix.android.ui.fragment.FragmentLiveChat;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.utils.Utils;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PLVideoTextureActivity extends FragmentActivity {
    /**
     * The only message type mHandler acts on. liveTry posts it to schedule a reconnect attempt.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;

    private View mLoadingView;
    private PLVideoTextureView mVideoView;
    private Toast mToast = null;
    private String mVideoPath = null;
    private int mRotation = 0;
    /**
     * Automatic reconnect attempts made since the last reset. liveTry compares it with 3 and
     * increments it, and it is set back to 0 by onResume, reLoadingClick and onActivityResult.
     */
    private int connectionNum = 0;
    private int mDisplayAspectRatio = 2;
    /**
     * True until the first onResume and again after each onPause. A reconnect message that arrives
     * while this is true finishes the activity instead of retrying.
     */
    private boolean mIsActivityPaused = true;


    private LinearLayout reloading;
    private TextView tv_reloading;
    private FragmentLiveChat fragmentLiveChat;
    /**
     * Pages handed to mFragmentAdapter once the stream query succeeds. Only the chat fragment is
     * added here.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private ImageView mTabLineIv;
    private TextView tvChat;
    private TextView tvJianJie;
    private ViewPager mPageVp;
    private FragmentAdapter mFragmentAdapter;
    private int screenWidth;
    private int currentIndex;
    private LinearLayout layChat;
    private ImageView iv_heart;
    private ImageView iv_gift;
    private ImageView iv_share;
    private EditText et_chat;
    private ImageView iv_play;
    private TextView tv_watch_count;
    private TextView tv_close_live;
    private LinearLayout lay_shortcut_text;

    private LivePlayInfo livePlayInfo;
    private int classRoomId;

    private Timer alwaysTimer = null;
    private TimerTask alwaysTask = null;
    /**
     * Seconds watched, as computed in sendLearnTime. It is zeroed after a successful report.
     */
    private long learnTime = 0;
    /**
     * Start of the current watching interval in epoch milliseconds. It is set on resume and after
     * each successful learn-time report.
     */
    private long currentTime = 0;
    private String key;
    private String title;
    private String content;
    private String liveCover;
    private List<String> listShortcutText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_pl_video_texture);
        Intent intent = getIntent();
        // The room key is used for every request and for the stream path, so a missing extra
        // leaves all of them with null.
        key = intent.getStringExtra("key");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        liveCover = intent.getStringExtra("liveCover");
        // -1 when the extra is absent. It is only passed on to the share action.
        classRoomId = intent.getIntExtra("classRoomId", -1);

        // initView must run before initTabLineWidth, which reads mTabLineIv, and before queryRtmp,
        // whose callback uses mVideoView, fragmentLiveChat and mFragmentAdapter.
        initView();
        initTabLineWidth();
        requestLiveShortcutText();
        queryRtmp();
    }

    private void initView() {
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        mLoadingView = findViewById(R.id.LoadingView);

        // The player shows and hides mLoadingView on its own while buffering. It is also made
        // visible here so it covers the wait before the stream query answers.
        mVideoView.setBufferingIndicator(mLoadingView);
        mLoadingView.setVisibility(View.VISIBLE);

        reloading = (LinearLayout) findViewById(R.id.reloading);
        reloading.setVisibility(View.GONE);

        tv_reloading = (TextView) findViewById(R.id.tv_reloading);
        tv_reloading.setOnClickListener(reLoadingClick);

        // Set some optional parameters
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        int isLiveStreaming = getIntent().getIntExtra("liveStreaming", 1);

        options.setInteger("timeout", 10 * 1000);
        // Defaults to 1 when the launching intent does not pass "liveStreaming"; the "mediaCodec"
        // extra below defaults to 0 the same way.
        options.setInteger("live-streaming", isLiveStreaming);
        int codec = getIntent().getIntExtra("mediaCodec", 0);
        options.setInteger("mediacodec", codec);

        mVideoView.setAVOptions(options);

        // Set some listeners
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);

        layChat = (LinearLayout) findViewById(R.id.lay_chat);
        tvChat = (TextView)findViewById(R.id.tv_chat_tv);
        tvChat.setOnClickListener(tvChatClick);
        tvJianJie = (TextView)findViewById(R.id.tv_jianjie);
        tvJianJie.setOnClickListener(tvJianJieClick);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        fragmentLiveChat = new FragmentLiveChat();
        // The adapter receives this list only in queryRtmp's success callback, so the pager stays
        // empty until the stream query succeeds.
        fragmentList.add(fragmentLiveChat);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(pageChange);

        iv_play = (ImageView) findViewById(R.id.iv_play);

        tv_watch_count = (TextView) findViewById(R.id.tv_watch_count);

        tv_close_live = (TextView) findViewById(R.id.tv_close_live);
        tv_close_live.setVisibility(View.GONE);

        lay_shortcut_text = (LinearLayout) findViewById(R.id.lay_shortcut_text);
        lay_shortcut_text.setVisibility(View.GONE);

        et_chat = (EditText) findViewById(R.id.et_chat);
        et_chat.setOnKeyListener(leyListener);

        iv_heart = (ImageView) findViewById(R.id.iv_heart);
        iv_heart.setOnClickListener(clickHeart);
        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        iv_gift.setOnClickListener(clickGift);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(clickShare);
    }

    /**
     * Asks the server for the room's play info and starts playback only on success. A failure
     * shows a toast and leaves the player without a path.
     */
    private void queryRtmp() {
        Request.Live.queryRtmp(this, key, new IRespondListener<LivePlayInfo>() {
            @Override
            public void onSuccess(LivePlayInfo data) {
                livePlayInfo = data;
                // When key is empty, mVideoPath keeps its earlier value, which is null on the
                // first call.
                if (!TextUtil.isEmpty(key)) {
                    if ("http://api.example/newbb/service".equals("http://api.example/newbb/service")) {
                        mVideoPath = "rtmp://rtmp.live.example/live/" + key;
                    } else {
                        mVideoPath = "rtmp://rtmp.live-test.example/test-live/" + key;
                    }
                }
                mVideoView.setVideoPath(mVideoPath);
                mVideoView.start();
                // Hands the room info to the chat fragment before the adapter gets the list, so
                // the fragment holds its data by the time it is shown.
                fragmentLiveChat.setData(livePlayInfo, key, title,liveCover,data.getId());
                mFragmentAdapter.setData(fragmentList);
                // The count arrives as a string. It is shown with a watcher suffix and also parsed
                // to an int for the chat fragment.
                if (!TextUtil.isEmpty(livePlayInfo.getCount())) {
                    tv_watch_count.setText(livePlayInfo.getCount() + "人观看");
                    fragmentLiveChat.watchCount(Integer.parseInt(livePlayInfo.getCount()));
                }
                // The close-live button is shown and wired only when the room's user id equals the
                // logged-in user's id. For everyone else it stays hidden, as initView left it.
                if(data.getUserid()==  UserManager.getUid()){
                    tv_close_live.setVisibility(View.VISIBLE);
                    tv_close_live.setOnClickListener(liveCloseClick);
                }
            }

            @Override
            public void onFail(int status, String message, HttpResult result) {
                ToastUtil.showShort(PLVideoTextureActivity.this, "数据异常");
            }
        });
    }

    /**
     * Opens the room-closing screen, passing the room key, title, description and cover path, with
     * an empty room id.
     */
    private View.OnClickListener liveCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(PLVideoTextureActivity.this, ActivityLiveCloseInfo.class);
            intent.putExtra("key", key);
            intent.putExtra("liveName", title);
            intent.putExtra("liveContent",content);
            intent.putExtra("coverPath",liveCover);
            intent.putExtra("roomId","");
            startActivity(intent);
        }
    };

    /**
     * Manual reload from the panel that liveTry shows after three failed retries. It restarts the
     * stored path and clears the retry count, so a later failure again gets three automatic
     * attempts.
     */
    private View.OnClickListener reLoadingClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
            connectionNum = 0;
            reloading.setVisibility(View.GONE);
        }
    };

    /**
     * Every player error is routed into the liveTry status check rather than being handled here.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            sendReconnectMessage();
            return false;
        }
    };

    /**
     * When the stream ends, this asks the server whether the room is still live instead of
     * retrying straight away.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Request.Live.liveCheck(PLVideoTextureActivity.this, key, new IRespondListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // Only the answer "1" hides the spinner and shows the stream-ended toast. Any
                    // other answer does nothing.
                    if (data.equals("1")) {
                        mLoadingView.setVisibility(View.GONE);
                        ToastUtil.showShort(PLVideoTextureActivity.this, "直播已结束");
                    }
                }

                @Override
                public void onFail(int status, String message, HttpResult result) {
                    ToastUtil.showShort(PLVideoTextureActivity.this, "网络异常");
                }
            });
        }
    };

    /**
     * Bound to the main looper, so the retry it schedules touches the player on the UI thread even
     * when the post comes from a network callback.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // If the activity is paused, or Utils reports live streaming as unavailable,
                    // the activity is closed instead of retrying.
                    if (!mIsActivityPaused && Utils.isLiveStreamingAvailable()) {
                        // With no network, nothing is played; the check goes back through liveTry,
                        // and each pass there raises connectionNum, so this loop ends at the
                        // reload panel after three passes.
                        if (!Utils.isNetworkAvailable(PLVideoTextureActivity.this)) {
                            sendReconnectMessage();
                        } else {
                            mVideoView.setVideoPath(mVideoPath);
                            mVideoView.start();
                        }
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pauses the player, marks the activity as paused so pending reconnects will finish it,
     * reports the watched time, and stops watch-count polling.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the reference means showToastTips will not cancel a toast created before the
        // pause.
        mToast = null;
        mVideoView.pause();
        mIsActivityPaused = true;
        // Must run before currentTime is reset in onResume, since it measures the interval from
        // that timestamp up to now.
        sendLearnTime();
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
        }
    }

    /**
     * Starts a new watching interval, clears the retry count, checks the room status, starts
     * watch-count polling, and resumes the player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // sendLearnTime later subtracts this to get the seconds watched in this resume-to-pause
        // span.
        currentTime = System.currentTimeMillis();
        connectionNum = 0;
        liveTry();
        // A new Timer is created on each resume. The old one is cancelled on pause, on back press,
        // on switching screen, on confirming the closed-room dialog, or when a non-WIFI network is
        // detected.
        alwaysTimer();
        // Set before start() so a reconnect message posted by the liveTry call above is not
        // mistaken for a paused activity.
        mIsActivityPaused = false;
        mVideoView.start();
    }

    /**
     * Stops watch-count polling before leaving, so no further requests are scheduled from this
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Releases the player and leaves the chat room when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
        fragmentLiveChat.quitChatRoom();
    }

    /**
     * Runs when the landscape screen started by onClickSwitchScreen returns. It resets the retry
     * count, closes this screen too if the result asks for it, and otherwise hands the room data
     * to the chat fragment again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        connectionNum = 0;
        // Reads the result intent directly, so this path expects the returning activity to set a
        // result intent.
        boolean isCloseActivity = data.getBooleanExtra("isCloseActivity", false);
        if (isCloseActivity){
            finish();
        }
        if(fragmentLiveChat != null && livePlayInfo != null) {
            fragmentLiveChat.setData(livePlayInfo, key, title,liveCover,livePlayInfo.getId());
        }
    }

    /**
     * On WIFI this toggles playback; the pause icon is shown after pausing and the play icon after
     * resuming. On any other network it only runs the mobile-data check and dialog.
     */
    public void onClickPause(View v){
        if (NetWorkType.GetNetworkType().equals("WIFI")) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                iv_play.setImageResource(R.drawable.see_live_pause_btn);
            } else {
                mVideoView.start();
                iv_play.setImageResource(R.drawable.see_live_play_btn);
            }
        }else {
            netWorkType();
        }
    }

    /**
     * Steps the display rotation a quarter turn each tap: 0 to 90, 180, 270, then back to 0. The
     * new angle is shown as a toast.
     */
    public void onClickRotate(View v) {
        mRotation = (mRotation + 90) % 360;
        ToastUtil.showShort(PLVideoTextureActivity.this, "" + mRotation);
        mVideoView.setDisplayOrientation(mRotation);
    }

    /**
     * Before opening landscape mode, polling is stopped and both references are cleared; onResume
     * builds a new Timer when this screen returns.
     */
    public void onClickSwitchScreen(View v) {
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
        }
        alwaysTimer = null;
        alwaysTask = null;
        Intent intent = new Intent(this, PLVideoTextureActivityHorizontal.class);
        intent.putExtra("key",key);
        intent.putExtra("liveCover",liveCover);
        intent.putExtra("livePlayInfo", livePlayInfo);
        // Request code 1110 is not checked in onActivityResult, which handles every result the
        // same way.
        startActivityForResult(intent, 1110);
        fragmentLiveChat.backChart();
    }

    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(PLVideoTextureActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    /**
     * A reconnect is first checked against the room status, so a closed room gets the closed
     * dialog instead of endless retries.
     */
    private void sendReconnectMessage() {
        liveTry();
    }

    //直播间是否开播
    private void liveTry() {
        Request.Live.liveTry(this, key, new IRespondListener<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String data) {
                // "0" means the room is closed: a dialog is shown, and confirming it stops polling
                // and finishes the activity.
                if (data.equals("0")){
                    DialogLiveIsColse dialog = new DialogLiveIsColse();
                    dialog.show(getFragmentManager(),"is close live");
                    dialog.setIOnClickListener(new DialogLiveIsColse.IOnClickListener() {
                        @Override
                        public void IOnClick() {
                            if (alwaysTimer != null) {
                                alwaysTimer.cancel();
                            }
                            finish();
                        }
                    });
                }
                // "1" means the room is live, so the stream is retried. Any answer other than "0"
                // or "1" does nothing.
                if (data.equals("1")){
                    // At most 3 automatic retries are made, each 500 ms apart. With connectionNum
                    // at 0, 1 and 2 a retry is scheduled; at 3 the manual reload panel is shown
                    // instead. reLoadingClick, onActivityResult and onResume reset the count to 0.
                    if (connectionNum < 3) {
                        mLoadingView.setVisibility(View.VISIBLE);
                        // Clears any retry that is still pending, so overlapping errors leave only
                        // one scheduled reconnect.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500L);
                        connectionNum ++;
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        reloading.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(int status, String message, HttpResult result) {
                // A failed status request is treated as "live", so network errors still use the
                // same three-retry path.
                onSuccess("1");
            }
        });
    }

    /**
     * Selects the chat tab: it resets both labels, highlights the chat label, and moves the pager
     * to page 0.
     */
    private TextView.OnClickListener tvChatClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetTextView();
            tvChat.setTextColor(getResources().getColor(R.color.white));
            tvJianJie.setTextColor(getResources().getColor(R.color.color_808080));
            mPageVp.setCurrentItem(0);
        }
    };

    /**
     * Selects the second tab by highlighting its label and moving the pager to page 1.
     */
    private TextView.OnClickListener tvJianJieClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetTextView();
            tvChat.setTextColor(getResources().getColor(R.color.color_808080));
            tvJianJie.setTextColor(getResources().getColor(R.color.white));
            mPageVp.setCurrentItem(1);
        }
    };

    /*初始化导航栏下划线的宽度*/
    private void initTabLineWidth() {
        // With two tabs, the underline spans half the screen width; a 1080-pixel screen gives a
        // 540-pixel line.
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        lp.width = screenWidth / 2;
        mTabLineIv.setLayoutParams(lp);
    }

    private void resetTextView() {
        tvChat.setTextColor(getResources().getColor(R.color.defaulttext));
        tvJianJie.setTextColor(getResources().getColor(R.color.defaulttext));
    }

    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int i1) {

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
            // While dragging from tab 0, the margin grows from 0 to screenWidth/2 as positionOffset
            // goes from 0 to 1. From tab 1, it shrinks back. For example, with a width of 1080 and
            // positionOffset = 0.5 from tab 0, the margin is 270.
            if (currentIndex == 0 && position == 0) {
                // From tab 1 the margin shrinks back toward 0. With a width of 1080 and
                // positionOffset 0.25, it is -(0.75 × 540) + 540 = 135. Any other pairing of
                // currentIndex and position leaves the margin as it was.
                lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentIndex
                        * (screenWidth / 2));
            } else if (currentIndex == 1 && position == 0) {
                lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 2) + currentIndex
                        * (screenWidth / 2));
            }
            mTabLineIv.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the label colours and currentIndex in step with the pager. onPageScrolled
            // needs currentIndex to know which direction the underline is moving.
            resetTextView();
            switch (position) {
                case 0:
                    tvChat.setTextColor(getResources().getColor(R.color.white));
                    tvJianJie.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.color_808080));
                    currentIndex = 0;
                    break;
                case 1:
                    tvChat.setTextColor(getResources().getColor(R.color.color_808080));
                    tvJianJie.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.white));
                    currentIndex = 1;
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private View.OnClickListener clickChat = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /*点赞*/
    private View.OnClickListener clickHeart = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(fragmentLiveChat != null) {
                fragmentLiveChat.clickHeart();
            }
        }
    };

    /*礼物*/
    private View.OnClickListener clickGift = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragmentLiveChat != null) {
                fragmentLiveChat.clickGift();
            }
        }
    };

    /*分享*/
    private View.OnClickListener clickShare = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragmentLiveChat != null) {
                // Reads the nickname from UserManager.getUser(), so a user object must be
                // available when share is tapped.
                fragmentLiveChat.clickShare(classRoomId,liveCover,title, UserManager.getUser().getNickName());
            }
        }
    };

    /*设置KEY事件*/
    private View.OnKeyListener leyListener = new View.OnKeyListener() {
        // Enter sends the typed text to the chat fragment and clears the box. The action is not
        // checked, so both key-down and key-up arrive here; after key-down clears the text, key-up
        // finds it empty and sends nothing.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String message;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                message = et_chat.getText().toString();
                if (!TextUtil.isEmpty(message)) {
                    fragmentLiveChat.sendMessage(message);
                    et_chat.setText("");
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // default Enter handling.
            return false;
        }
    };

    /**
     * Polls the watch count every 5000 ms, starting immediately. The callback hops to the UI
     * thread before touching views, and until the user has accepted mobile data it re-checks the
     * network type on each update.
     */
    private void alwaysTimer() {
        //创建计时器
        alwaysTimer = new Timer();
        //创建一个TimerTask任务
        alwaysTask = new TimerTask() {

            @Override
            public void run() {
                // Each tick sends one watch-count request for the room key. Failures are ignored,
                // and the next tick simply tries again.
                Request.Live.requestWatchCount(PLVideoTextureActivity.this, key, new IRespondListener<String>() {
                    @Override
                    public void onSuccess(final String data) {
                        if (data != null && !TextUtil.isEmpty(data)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_watch_count.setText(data + "人观看");
                                    // NETWORK_STATUS stays true until the mobile-data dialog is
                                    // confirmed, so each update re-checks the network until then.
                                    if (NetWorkType.NETWORK_STATUS) {
                                        netWorkType();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int status, String message, HttpResult result) {
                    }
                });
            }
        };
        //开始立即执行，间隔5秒
        alwaysTimer.schedule(alwaysTask, 0, 5000);
    }

    //使用流量
    private void netWorkType() {
        // On a non-WIFI network, polling stops and playback pauses until the user confirms, which
        // starts both again. Cancelling the dialog leaves the video paused.
        if (!NetWorkType.GetNetworkType().equals("WIFI")) {
            if (alwaysTimer != null){
                alwaysTimer.cancel();
                alwaysTask.cancel();
                alwaysTimer = null;
                alwaysTask = null;
            }
            mVideoView.pause();
            iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));

            DialogUtil.showDialog(this, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NetWorkType.NETWORK_STATUS = false;
                    mVideoView.start();
                    alwaysTimer();
                    iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
                }
            }, "取消", null);
        }
    }

    /**
     * Reports the seconds watched since currentTime for this room. Nothing is sent before
     * queryRtmp has stored the play info.
     */
    private void sendLearnTime(){
        if (livePlayInfo == null) {
            return;
        }
        // Whole seconds, truncated: 90,500 ms since currentTime gives 90.
        learnTime = (System.currentTimeMillis() - currentTime ) / 1000;
        Request.StatisticsRequest.sendLearnALesson(this, 2, Integer.parseInt(livePlayInfo.getId()), learnTime, new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // A new interval starts only when the report succeeds. After a failed report, the
                // next call counts from the older timestamp.
                learnTime = 0;
                currentTime = System.currentTimeMillis();
            }

            @Override
            public void onFail(int status, String message, HttpResult result) {
            }
        });
    }

    //请求快捷文字
    private void requestLiveShortcutText(){
        // Fetches the quick-phrase list once at creation; a failure leaves the row hidden.
        Request.Live.requestLiveShortcutText(this, new IRespondListener<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (listShortcutText == null){
                    listShortcutText = new ArrayList<>();
                }
                listShortcutText = data;
                creatShortcutTextViews();
            }

            @Override
            public void onFail(int status, String message, HttpResult result) {

            }
        });
    }

    //创建快捷文字view
    private void creatShortcutTextViews(){
        // Each entry is a JSON string. One pill-shaped TextView is added per entry, and the row is
        // shown when all have been added.
        int countText = listShortcutText.size();
        for (int i = 0;i< countText; i++){
            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(40, 0, 0, 0);
            TextView tv = new TextView(this);
            if (!TextUtil.isEmpty(listShortcutText.get(i))){
                // Only the "title" field of each entry is shown and sent. An empty entry still
                // gets a styled view, but with no text and no click handler.
                String text = JSON.parseObject(listShortcutText.get(i)).getString("title");
                tv.setText(text);
                // The title is stored as a tag so clickShortcutText can send it without parsing
                // the JSON again.
                tv.setTag(R.id.first,text);
                tv.setOnClickListener(clickShortcutText);
            }
            tv.setPadding(30,20,30,20);
            tv.setTextSize(12);
            tv.setTextColor(getResources().getColor(R.color.color_b2b2b2));
            tv.setBackground(getResources().getDrawable(R.drawable.shape_circle50_stroke_white));
            tv.setLayoutParams(params);
            lay_shortcut_text.addView(tv);
        }
        lay_shortcut_text.setVisibility(View.VISIBLE);
    }

    //点击快捷文字
    private View.OnClickListener clickShortcutText = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragmentLiveChat != null){
                // Reads the title stored by creatShortcutTextViews and sends it as a chat message,
                // just as if it had been typed.
                String message = (String) v.getTag(R.id.first);
                fragmentLiveChat.sendMessage(message);
            }
        }
    };
}
