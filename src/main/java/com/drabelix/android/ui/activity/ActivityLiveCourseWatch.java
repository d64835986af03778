/*
 * Shows one live course series: a video area at the top plays replay sections under a custom
 * overlay controller, and a pull-to-refresh list of the course's sections sits below it. Each
 * onResume reloads the course through queryLiveCourseInfo, whose success handler picks the section
 * to show, reorders the list and then calls setupData to fill the status texts and the purchase
 * bar. Shared fields carry the state: classRoom and user come from the server, classRoomBean is
 * the selected section, and currentPosition holds the playback point in milliseconds, which the
 * player callbacks, the seek bar and the progress upload read or write. watchTheClass opens a
 * section: replays load into the embedded player, while live and upcoming sections open other
 * activities. Payment results arrive either through the buy dialog's listener or as EventBus
 * messages, and a success on either path reloads the course.
 */
package com.drabelix.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterLiveCourseDetail;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogBuyCourse;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.message.EventBusPayStatusMessage;
import com.drabelix.android.bean.LiveClassRoom;
import com.drabelix.android.model.LiveClassRoomInfo;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.PLVideoTextureActivity;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.utils.Utils;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Implements IOnRefreshListener for the section list's pull-to-refresh and View.OnClickListener
 * for the header and bottom buttons; player, seek bar and list-item events go through separate
 * listener fields below.
 */
public class ActivityLiveCourseWatch extends ActivityBaseCommonTitle implements IOnRefreshListener, View.OnClickListener {
    private RelativeLayout lay_video_group;
    private ImageView iv_live_background;
    private ImageView iv_background_top_line;
    private ImageView iv_learn;
    private ImageView iv_share;
    private ImageView iv_screen;
    private TextView tv_always_length;
    private TextView tv_video_length;
    private TextView tv_end_course_num;
    private SeekBar seekbar;
    private ImageView iv_back;
    private ImageView iv_play;
    private TextView tv_play_title;
    private LinearLayout lay_buy;
    private TextView tv_buy;
    private LinearLayout lay_first_watch;
    private TextView tv_show_video_status, tv_course_name, tv_contiune_learning, tv_introduce, tv_live_status;
    private LinearLayout lay_bottom_btns;

    private PLVideoTextureView mVideoView;
    private LinearLayout lay_video_controller;

    private PullRefreshListView lv;
    private AdapterLiveCourseDetail mAdapter;

    private LiveClassRoom classRoom;
    private User user;
    private LiveClassRoomInfo.ClassRoomAllBean classRoomBean;
    /**
     * Course id from the launching intent, 0 when the extra is absent; every course query is made
     * with it.
     */
    private int courseId;
    /**
     * One-based section number shown in the "last watched" and "start section" texts; filterPlay
     * and classRoomReShort recompute it, and onRefresh first resets it to 1.
     */
    private int learnFormPosition = 1;
    //当前播放时间
    private long currentPosition = 0;
    /**
     * Number of player info callbacks the overlay stays visible before videoControllerShowStatus
     * hides it; controllerCurrentDuration counts toward it and is reset when the overlay hides or
     * the seek bar is touched.
     */
    int controllerDuration = 500;
    int controllerCurrentDuration = 0;
    /**
     * Set when the launching intent carries a section, so the first setLiveShowStatus after
     * loading opens that section once and then clears the flag.
     */
    private boolean isItemFrom = false;

    /**
     * currentTime marks when the current viewing span began (onResume or the last successful
     * upload); learnTime is that span in seconds, as sendLearnTime reports it.
     */
    private long learnTime = 0;
    private long currentTime = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_live_course_watch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        courseId = intent.getIntExtra("courseId", 0);
        classRoomBean = (LiveClassRoomInfo.ClassRoomAllBean) intent.getSerializableExtra("ClassRoomAllBean");
        if (classRoomBean != null) {
            isItemFrom = true;
        }

        initView();
        setOnClickLisetner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //记录开始学习的时间
        currentTime = System.currentTimeMillis();
        queryLiveCourseInfo();
        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //请求发送学习时间
        sendLearnTime();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mVideoView != null) {
            // The position is read before stopPlayback so that addLastWatch uploads the point
            // where the viewer stopped.
            currentPosition = mVideoView.getCurrentPosition();
            mVideoView.stopPlayback();
            // Without the course (left before it loaded) there is no progress to save.
            if (classRoom != null) {
                addLastWatch();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mCurrentOrientation = getResources().getConfiguration().orientation;
    }

    private void initView() {
        // The base class's title bar is hidden; this screen uses its own back, share and title
        // views, which the overlay controller shows and hides with the video controls.
        titleView.setVisibility(View.GONE);

        lay_video_group = (RelativeLayout) findViewById(R.id.lay_video_group);

        iv_live_background = (ImageView) findViewById(R.id.iv_live_background);
        iv_background_top_line = (ImageView) findViewById(R.id.iv_background_top_line);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        tv_play_title = (TextView) findViewById(R.id.tv_play_title);
        lay_buy = (LinearLayout) findViewById(R.id.lay_buy);
        lay_buy.setVisibility(View.GONE);
        tv_buy = (TextView) findViewById(R.id.tv_buy);

        lay_first_watch = (LinearLayout) findViewById(R.id.lay_first_watch);
        iv_learn = (ImageView) findViewById(R.id.iv_learn);
        tv_show_video_status = (TextView) findViewById(R.id.tv_show_video_status);
        tv_course_name = (TextView) findViewById(R.id.tv_course_name);
        tv_contiune_learning = (TextView) findViewById(R.id.tv_contiune_learning);

        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        // All player events go through the listener fields below; the custom controller lets the
        // player call show and hide on this layout's overlay views.
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnSeekCompleteListener(seekCompleteListener);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setMediaController(controller);

        lay_video_controller = (LinearLayout) findViewById(R.id.lay_video_controller);
        // The overlay controls start hidden until the controller's show makes them visible.
        lay_video_controller.setVisibility(View.GONE);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setOnClickListener(ivPlayClick);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        iv_screen.setOnClickListener(ivScreenClick);
        tv_always_length = (TextView) findViewById(R.id.tv_always_length);
        tv_video_length = (TextView) findViewById(R.id.tv_video_length);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(seekBarListener);

        tv_end_course_num = (TextView) findViewById(R.id.tv_end_course_num);

        lv = (PullRefreshListView) findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);

        mAdapter = new AdapterLiveCourseDetail(this);
        mAdapter.setIOnItemClickLisetner(iOnItemClickLisetner);
        lv.setAdapter(mAdapter);

        lay_bottom_btns = (LinearLayout) findViewById(R.id.lay_bottom_btns);
        // The bottom purchase bar stays hidden until setLiveStatusBtn decides from the loaded
        // purchase state.
        lay_bottom_btns.setVisibility(View.GONE);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_live_status = (TextView) findViewById(R.id.tv_live_status);
    }

    private void setOnClickLisetner() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        lay_first_watch.setOnClickListener(this);
        tv_contiune_learning.setOnClickListener(this);
        tv_introduce.setOnClickListener(this);
        tv_live_status.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // learnFormPosition returns to 1 so the counts in filterPlay and classRoomReShort start
        // again from the first section.
        learnFormPosition = 1;
        queryLiveCourseInfo();
    }

    @Override
    public void loadMore() {

    }

    /**
     * Runs only from the query success handler after classRoom has been assigned, and its reads of
     * classRoom depend on that. With sowing number 3 and class count 10, the header reads
     * 已直播到3/10节.
     */
    private void setupData() {
        if (classRoomBean != null) {
            tv_play_title.setText(classRoomBean.getTitles());
        }


        //课程整个信息
        tv_end_course_num.setText("(已直播到" + classRoom.getSowingNumber() + "/" + classRoom.getClassWhens() + "节）");
        setLiveShowStatus();
        setLiveStatusBtn();

    }

    /**
     * Fills the first-watch panel from the selected section's status. Status 0 shows the replay
     * label with a continue prompt (haveSee 1) or a start-from-first prompt (haveSee 0). Status 1
     * shows the live label and a start prompt for learnFormPosition. Status 2 shows the planned
     * start time. When no section is selected, nothing changes.
     */
    private void setLiveShowStatus() {
        if (classRoomBean != null) {
            if (classRoomBean.getStatus() == 0) {
                // With learnFormPosition 3, the text names section 3 as the last one watched, the
                // number being written out by Utils.convertNumberCharacter.
                if (classRoom.getHaveSee() == 1) {
                    tv_show_video_status.setText("上次看到第" + Utils.convertNumberCharacter(learnFormPosition) + "节");
                    tv_contiune_learning.setVisibility(View.VISIBLE);
                    iv_learn.setVisibility(View.GONE);
                }
                if (classRoom.getHaveSee() == 0) {
                    tv_contiune_learning.setVisibility(View.GONE);
                    tv_show_video_status.setText("开始学习第一节");
                    iv_learn.setVisibility(View.VISIBLE);
                }
                if (!TextUtil.isEmpty(classRoomBean.getTitles())) {
                    tv_course_name.setText("【直播回放】 " + classRoomBean.getTitles());
                }
            }
            if (classRoomBean.getStatus() == 1) {
                tv_show_video_status.setText("开始学习第" + Utils.convertNumberCharacter(learnFormPosition) + "节");
                if (!TextUtil.isEmpty(classRoomBean.getTitles())) {
                    tv_course_name.setText("【正在直播】 " + classRoomBean.getTitles());
                }
                tv_contiune_learning.setVisibility(View.GONE);
                iv_learn.setVisibility(View.VISIBLE);
            }
            if (classRoomBean.getStatus() == 2) {
                tv_show_video_status.setText("正式开课时间为");
                // Uses the pattern "HH", the 24-hour clock, in the default locale.
                tv_course_name.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(classRoomBean.getPreTime()));
                tv_contiune_learning.setVisibility(View.GONE);
                iv_learn.setVisibility(View.GONE);
            }
            // Opening happens after the texts are set, so the intent's section starts once the
            // course data that watchTheClass reads is loaded; clearing the flag keeps later
            // reloads from reopening it.
            if (isItemFrom) {
                watchTheClass();
                isItemFrom = false;
            }
        }
    }

    /**
     * Checks run in order: free course (money 0 or less), then full, then unpaid, then paid. The
     * bottom bar is shown only for a full course not bought, with a full notice, and for an unpaid
     * course with places left, with the yearly price; money 199 gives 购买：￥199/年.
     */
    private void setLiveStatusBtn() {
        if (classRoom.getMoney() <= 0) {
            tv_live_status.setVisibility(View.GONE);
            lay_bottom_btns.setVisibility(View.GONE);
        } else if (1 == classRoom.getFull()) {
            if (1 == classRoom.getBuy()) {
                tv_live_status.setVisibility(View.GONE);
                lay_bottom_btns.setVisibility(View.GONE);
            } else {
                lay_bottom_btns.setVisibility(View.VISIBLE);
                tv_live_status.setText("名额已满，请关注其它课程");
                tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ffce80));
            }
        } else if (classRoom.getBuy() == 0) {
            tv_live_status.setText("购买：￥" + classRoom.getMoney() + "/年");
            tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ff9c00));
            lay_bottom_btns.setVisibility(View.VISIBLE);
        } else if (1 == classRoom.getBuy()) {
            tv_live_status.setVisibility(View.GONE);
            lay_bottom_btns.setVisibility(View.GONE);
        }else {
            tv_live_status.setVisibility(View.GONE);
            lay_bottom_btns.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // In landscape the back button only returns to portrait and restores the 16:9
                // size; it closes the screen only in portrait.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mVideoView.setSystemUiVisibility(View.VISIBLE);
                    resetVideoViewGroupLayoutParams();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                // Sharing needs the loaded course and user, and goes ahead only when
                // UserManager.isLoginToActivity returns false.
                if (classRoom != null && user != null && !UserManager.isLoginToActivity(this)) {
                    //分享 直播需要CourseId
                    ShareDialogUtil.createShareLiveCourse(this, classRoom.getId(), classRoom.getImage(), classRoom.getTitle(), user.getName()).share("");
                }
                break;
            case R.id.tv_introduce:
                //课程介绍
                if (classRoom == null) {
                    break;
                }
                Intent intent = new Intent(mContext, ActivityShowWeb.class);
                intent.putExtra("title", "课程介绍");
                intent.putExtra("webUrl", "http://www.picturebook.example/newbb/record/classroom_content.jsp?id=" + classRoom.getId());
                startActivity(intent);
                break;
            case R.id.tv_live_status:
                clickLiveStatus();
                break;
            case R.id.tv_buy:
                showPayDialog();
                break;
            case R.id.lay_first_watch:
            case R.id.tv_contiune_learning:
                watchTheClass();
                break;
        }
    }

    /**
     * Follows the same order of checks as setLiveStatusBtn; only an unpaid course that is not full
     * opens the payment dialog, and the other states explain by toast why nothing opens.
     */
    private void clickLiveStatus() {
        if (classRoom.getMoney() == 0) {
            toastShort("可选择列表中已直播或正在直播中的课程进行观看");
        } else if (1 == classRoom.getFull()) {
            if (1 == classRoom.getBuy()) {
                toastShort("可选择列表中已直播或正在直播中的课程进行观看");
            } else {
                toastShort("该课程名额已满");
            }
        } else if (classRoom.getFull() == 0) {
            if (classRoom.getBuy() == 0) {
                showPayDialog();
            } else if (1 == classRoom.getBuy()) {
                toastShort("可选择列表中已直播或正在直播中的课程进行观看");
            }
        }
    }

    //Dialog
    DialogBuyCourse dialogPay = null;
    /**
     * Builds a new dialog on each call from the loaded course's title, price and id, and routes
     * its result to payResultListner.
     */
    private void showPayDialog() {
        dialogPay = new DialogBuyCourse("购买直播系列课程",
                "购买的课程名：" + classRoom.getTitle(), classRoom.getMoney(),
                classRoom.getId() + "", 7);
        dialogPay.setIOnPayResultListener(payResultListner);
        dialogPay.show(getFragmentManager(), "ActivityLiveCourseDetail Pay ");
    }
    /**
     * Success reloads the course so the bought state, the list and the buttons update; the other
     * codes only show a toast.
     */
    private DialogBuyCourse.PayResultListner payResultListner = new DialogBuyCourse.PayResultListner() {
        @Override
        public void payResultData(int payStatus) {
            switch (payStatus) {
                case 1://1，支付成功
                    onRefresh();
                    break;
                case 4://4，支付失败
                    toastShort("支付失败");
                    break;
                case 2://2，支付结果确认中
                    toastShort("支付结果确认中");
                    break;
                case 3://3，支付取消
                    toastShort("支付取消");
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread, so it can touch the dialog and views directly. Status 0 closes
     * the pay dialog (or calls destroyCoupon instead when the dialog has coupons) and reloads the
     * course; -1 and -2 only show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainEventBus(EventBusPayStatusMessage msg) {
        switch (msg.getStatus()) {
            case 0:
                if (dialogPay != null) {
                    if (dialogPay.isHasCoupons()) {
                        dialogPay.destroyCoupon();
                    } else {
                        dialogPay.dismissAllowingStateLoss();
                    }
                }
                onRefresh();
                break;
            case -1:
                toastShort("支付失败");
                break;
            case -2:
                toastShort("支付取消");
                break;
        }
    }

    /**
     * 切换屏幕方向后，按列表宽度以16:9重新设置视频播放控件的宽和高
     */
    private void resetVideoViewGroupLayoutParams() {
        // The size is set on the first layout after the orientation request, when the list reports
        // its new width; the listener removes itself so it runs once. Integer division applies: a
        // width of 1080 gives 1080 / 16 = 67, times 9 = 603.
        ViewTreeObserver vto = lay_video_group.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                lay_video_group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = lay_video_group.getLayoutParams();
                params.width = lv.getWidth();
                params.height = lv.getWidth() / 16 * 9;
                lay_video_group.setLayoutParams(params);
            }
        });
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touching the seek bar restarts the overlay's auto-hide count, so the overlay stays
            // up while the viewer drags.
            controllerCurrentDuration = 0;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is in milliseconds because onPrepared sets the bar's maximum to the
            // duration. Keeping it in currentPosition lets later progress saves use the chosen
            // point, and a paused player is started before the seek.
            currentPosition = new Integer(seekbar.getProgress()).longValue();
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
            }
            mVideoView.seekTo(currentPosition);
        }
    };

    private View.OnClickListener ivPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles playback based on the player's own state and swaps the button image with
            // each change.
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
            } else {
                mVideoView.start();
                iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
            }
        }
    };

    private View.OnClickListener ivScreenClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same toggle as the back button in landscape; switching to landscape passes
            // View.INVISIBLE to the video view's setSystemUiVisibility, and both directions resize
            // the video area on the next layout.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideoView.setSystemUiVisibility(View.VISIBLE);
                resetVideoViewGroupLayoutParams();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mVideoView.setSystemUiVisibility(View.INVISIBLE);
                resetVideoViewGroupLayoutParams();
            }
        }
    };

    /**
     * Controller handed to the player, mapping show and hide onto this layout's overlay views;
     * both post through runOnUiThread, so they work from any thread. isShowing reads the overlay's
     * visibility, and the remaining methods are left empty.
     */
    private IMediaController controller = new IMediaController() {
        @Override
        public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {

        }

        @Override
        public void show() {
            runOnUiThread(new Runnable() {
                public void run() {
                    iv_background_top_line.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    tv_play_title.setVisibility(View.VISIBLE);
                    lay_video_controller.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void show(int timeout) {

        }

        @Override
        public void hide() {
            runOnUiThread(new Runnable() {
                public void run() {
                    iv_background_top_line.setVisibility(View.GONE);
                    iv_back.setVisibility(View.GONE);
                    iv_share.setVisibility(View.GONE);
                    tv_play_title.setVisibility(View.GONE);
                    lay_video_controller.setVisibility(View.GONE);
                    // Resetting the count here gives the next show a full auto-hide period.
                    controllerCurrentDuration = 0;
                }
            });
        }

        @Override
        public boolean isShowing() {
            return lay_video_controller.getVisibility() == View.VISIBLE;
        }

        @Override
        public void setEnabled(boolean b) {

        }

        @Override
        public void setAnchorView(View view) {

        }
    };

    private PLOnPreparedListener preparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int value) {
            // The duration is narrowed to int for the seek bar; the label and the bar maximum both
            // use milliseconds, so 3,725,000 ms shows as 1:02:05.
            int videoLength = new Long(mVideoView.getDuration()).intValue();
            tv_video_length.setText(stringForTime(videoLength));
            seekbar.setMax(videoLength);

            // Playback starts at once and then jumps to currentPosition, which watchTheClass sets
            // to 0 for a newly opened section.
            mVideoView.start();
            mVideoView.seekTo(currentPosition);
        }
    };

    private PLOnSeekCompleteListener seekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            // Playback resumes after every seek, including seeks made while paused.
            if (mVideoView != null) {
                mVideoView.start();
            }
        }
    };

    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            //播放完毕之后进行播放操作
            if (mVideoView != null) {
                // The full duration is uploaded as the position for the finished section before
                // the next section may replace classRoomBean.
                currentPosition = mVideoView.getDuration();
                addLastWatch();
            }
            //当前播放Id,避免重复播放
            int classId = classRoomBean.getId();
            // videoCompletion may replace classRoomBean with the next playable section; comparing
            // ids afterwards tells whether it did.
            videoCompletion();
            //没有播放下一节，并且当前是试看的课程时，增加提示付费
            if (classId == classRoomBean.getId() && classRoomBean.getLimitFree() == 1) {
                // Reached only when no next section was opened and the finished one is a trial
                // (limitFree 1): the buy bar and background cover the player, and the first-watch
                // panel is hidden.
                lay_buy.setVisibility(View.VISIBLE);
                iv_live_background.setVisibility(View.VISIBLE);
                lay_first_watch.setVisibility(View.GONE);
            }
        }
    };

    private AdapterLiveCourseDetail.IOnItemClickLisetner iOnItemClickLisetner = new AdapterLiveCourseDetail.IOnItemClickLisetner() {
        @Override
        public void iOnItemClick(LiveClassRoomInfo.ClassRoomAllBean data) {
            // The previous selection is restored when playback is refused, so later completion
            // and progress saves keep the section that is playing.
            LiveClassRoomInfo.ClassRoomAllBean previous = classRoomBean;
            classRoomBean = data;
            if (classRoomBean!=null){
                tv_play_title.setText(classRoomBean.getTitles());
            }
            // A free course opens the section; a full course opens it only when bought; a course
            // with places left opens it when bought, or, when unpaid, only for trial sections.
            if (classRoom.getMoney()==0){
                //免费
                watchTheClass();
            }else {
                //付费
                if (1 == classRoom.getFull()) {
                    if (1 == classRoom.getBuy()) {
                        //已购买
                        watchTheClass();
                    } else {
                        restoreSelection(previous);
                        toastShort("该课程报名人数已满");
                    }
                } else if (classRoom.getFull() == 0 && classRoom.getMoney() > 0) {
                    //金额收费
                    if (classRoom.getBuy() == 0) {
                        //未付费
                        if (data.getLimitFree() == 1) {
                            //试看
                            watchTheClass();
                        } else {
                            restoreSelection(previous);
                            toastShort("您还未购买该课程");
                        }

                    } else if (classRoom.getBuy() == 1) {
                        //已付费
                        watchTheClass();
                    }
                }
            }
        }
    };

    /**
     * Puts back the section and title that were shown before a refused item click.
     */
    private void restoreSelection(LiveClassRoomInfo.ClassRoomAllBean previous) {
        classRoomBean = previous;
        if (classRoomBean != null) {
            tv_play_title.setText(classRoomBean.getTitles());
        }
    }

    private void updateStatInfo() {
        // Copies currentPosition into a final int before posting, so the text and the bar show the
        // same value even if the field changes before the runnable runs.
        final int currentProgress = new Long(currentPosition).intValue();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_always_length.setText(stringForTime(currentProgress));
                seekbar.setProgress(currentProgress);
            }
        });
    }

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Each player info callback drives the progress display, the overlay auto-hide count
            // and the network check, so all three advance only while the player reports info
            // events.
            currentPosition = mVideoView.getCurrentPosition();
            updateStatInfo();
            videoControllerShowStatus();
            netWorkType();
        }
    };

    /**
     * Splits milliseconds into hours, minutes and seconds; hours appear only when nonzero, and
     * leftover milliseconds are dropped. For example, 65,000 ms is 65 s, which is 1 minute 5
     * seconds and shows as 01:05.
     */
    private String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Counts info callbacks while the overlay is visible, hides the same views as the controller's
     * hide once the count equals controllerDuration, and then resets the count.
     */
    private void videoControllerShowStatus() {
        if (lay_video_controller.getVisibility() == View.VISIBLE) {
            controllerCurrentDuration++;
            if (controllerCurrentDuration == controllerDuration) {
                iv_background_top_line.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                tv_play_title.setVisibility(View.GONE);
                lay_video_controller.setVisibility(View.GONE);
                controllerCurrentDuration = 0;
            }
        }
    }

    /**
     * 网络类型
     */
    private void netWorkType() {
        // Any type other than "WIFI" pauses playback and shows the prompt. This happens on info
        // callbacks until the prompt has been confirmed.
        if (NetWorkType.NETWORK_STATUS && !NetWorkType.GetNetworkType().equals("WIFI")) {
            mVideoView.pause();
            iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
            // Cancelling passes a null listener, so the player stays paused and the flag stays
            // set.
            DialogUtil.showDialog(mContext, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NetWorkType.NETWORK_STATUS = false;
                    mVideoView.start();
                    iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
                }
            }, "取消", null);
        }
    }

    /**
     * Finds the current section in the adapter's list by id and opens the first later replay the
     * viewer may watch: any replay of a free course, any replay once bought, otherwise only trial
     * replays. The search starts at index 0 when the current id is absent. Live and upcoming
     * sections are skipped, and a null entry stops the search. With the current section at index 1
     * of [A, B, C(live), D(replay)] in a bought course, D opens.
     */
    private void videoCompletion() {
        List<LiveClassRoomInfo.ClassRoomAllBean> list = mAdapter.getData();
        if (list != null && list.size() > 0) {
            //从当前看的位置后面看起，排除当前看过的
            int playPosition = 0;
            for (int i = 0; i < list.size(); i++) {
                if (classRoomBean.getId() == list.get(i).getId()) {
                    playPosition = (i + 1);
                    break;
                }
            }

            for (int i = playPosition; i < list.size(); i++) {
                LiveClassRoomInfo.ClassRoomAllBean bean = list.get(i);
                if (bean == null) return;
                //如果是直播回放
                if (bean.getStatus() == 0) {
                    //如果课程是免费的
                    if (classRoom.getMoney() <= 0) {
                        classRoomBean = bean;
                        watchTheClass();
                        return;
                    } else {
                        //课程收费，购买的情况下
                        if (classRoom.getBuy() == 1) {
                            classRoomBean = bean;
                            watchTheClass();
                            return;
                        } else {
                            //如果该节支持试看课程
                            if (bean.getLimitFree() == 1) {
                                classRoomBean = bean;
                                watchTheClass();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加用户最后一次观看的进度，以便下次继续观看
     */
    private void addLastWatch() {
        // Uploads the course id, the selected section id (0 when none) and currentPosition in
        // milliseconds, so callers must have classRoom loaded. Only failure is reported, by a
        // toast saying the next visit cannot resume from here.
        Request.LiveCourseRequest.addLastWatch(this, classRoom.getId(), classRoomBean != null ? classRoomBean.getId() : 0, currentPosition, new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                toastShort("网络异常，下次无法继续本次观看");
            }
        });
    }

    private void queryLiveCourseInfo() {
        Request.LiveCourseRequest.queryLiveClassRoomInfo(this, courseId, 1, 100, 0, new IRespondListener<LiveClassRoomInfo>() {
            @Override
            public void onSuccess(LiveClassRoomInfo data) {
                // Order matters: classRoom must be set before filterPlay reads its room id, and
                // filterPlay runs before classRoomReShort so that a live section can overwrite
                // learnFormPosition afterwards.
                classRoom = data.getClassRoom();
                user = data.getUser();
                // An existing selection, from the intent or an earlier load, is kept across
                // reloads.
                if (classRoomBean == null) {
                    classRoomBean = filterPlay(data.getClassRoomAll());
                }
                // The adapter receives the reordered list with any live section first.
                ListViewHelper.handleResult(lv, mAdapter, classRoomReShort(data.getClassRoomAll()));
                mAdapter.setBuy(classRoom.getBuy());
                setupData();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // On failure the helper receives null in place of a list, and classRoom keeps its
                // previous value.
                ListViewHelper.handleResult(lv, mAdapter, null);
            }
        });
    }

    /**
     * 把正在直播的一节移到列表的第一个位置
     */
    private List<LiveClassRoomInfo.ClassRoomAllBean> classRoomReShort(List<LiveClassRoomInfo.ClassRoomAllBean> data) {
        // Moves the first live section (status 1) to index 0 and records its original one-based
        // position in learnFormPosition. For [A, B, C(live), D], the insert gives [C, A, B, C, D]
        // and remove(i + 1) deletes the shifted copy at index 3, leaving [C, A, B, D] with
        // learnFormPosition 3. The list is changed in place and also returned; without a live
        // section it is unchanged.
        int count = data.size();
        for (int i = 0; i < count; i++) {
            if (data.get(i).getStatus() == 1) {
                learnFormPosition = (i + 1);
                data.add(0, data.get(i));
                data.remove(i + 1);
                break;
            }
        }
        return data;
    }

    /**
     * 选出要播放的一节
     */
    private LiveClassRoomInfo.ClassRoomAllBean filterPlay(List<LiveClassRoomInfo.ClassRoomAllBean> classRoomAll) {
        // Returns the first section unless it is a replay and the course has a positive room id;
        // in that case it returns the section whose id equals the room id, adding one to
        // learnFormPosition for each section passed. Room id 42 with ids [40, 41, 42] gives the
        // third section and learnFormPosition 1 + 2 = 3. With no match, the first section is
        // returned and learnFormPosition grows by the list size; a null or empty list gives null.
        LiveClassRoomInfo.ClassRoomAllBean bean = null;
        if (classRoomAll == null || classRoomAll.size() <= 0) {
            return bean;
        }
        bean = classRoomAll.get(0);
        if (bean.getStatus() != 0 || classRoom.getRoomId() <= 0) {
            return bean;
        }
        for (LiveClassRoomInfo.ClassRoomAllBean cBean : classRoomAll) {
            if (classRoom.getRoomId() == cBean.getId()) {
                bean = cBean;
                break;
            }
            learnFormPosition++;
        }
        return bean;
    }

    // 观看课程
    private void watchTheClass() {
        // Acts on the selected section's status: 0 plays the replay in the embedded view, 1 opens
        // the live player activity, and 2 opens the upcoming-class activity; nothing happens when
        // no section is selected.
        if (classRoomBean != null) {
            if (classRoomBean.getStatus() == 0) {
                // A replay without a URL stops here with a toast, leaving the current video and
                // panels as they are.
                if (TextUtil.isEmpty(classRoomBean.getBaseUrl())) {
                    toastShort("糟糕，视频数据出错了~");
                    return;
                }
                // The first-watch panel and the views covering the player are cleared only when
                // the panel is showing.
                if (lay_first_watch.getVisibility() == View.VISIBLE) {
                    lay_first_watch.setVisibility(View.GONE);
                    lay_bottom_btns.setVisibility(View.GONE);
                    iv_live_background.setVisibility(View.GONE);
                    lay_buy.setVisibility(View.GONE);
                }
                // Marks the section in the list and restarts at position 0; onPrepared then starts
                // playback and seeks once the new path is ready.
                mAdapter.setWatchId(classRoomBean.getId());
                currentPosition = 0;
                mVideoView.setVideoPath(classRoomBean.getBaseUrl());
            }
            if (classRoomBean.getStatus() == 1) {
                //正在直播，进入直播页面
                Intent intent = new Intent(this, PLVideoTextureActivity.class);
                intent.putExtra("key", classRoomBean.getKey());
                intent.putExtra("title", classRoom.getTitle());
                intent.putExtra("content", classRoomBean.getContent());
                intent.putExtra("liveCover", classRoom.getImage());

                startActivity(intent);
            }
            if (classRoomBean.getStatus() == 2) {
                Intent intent = new Intent(this, ActivityLiveCourseClassUpcoming.class);
                intent.putExtra("LiveClassRoom", classRoom);
                intent.putExtra("classId", classRoomBean.getId());
                intent.putExtra("userInfo", user);
                startActivity(intent);
            }
        }
    }

    /**
     * Reports the seconds since currentTime for the selected section and is skipped when none is
     * selected; a pause 95,400 ms after onResume reports 95. On success the span restarts from
     * now; on failure the fields stay, and the next onResume resets currentTime anyway.
     */
    private void sendLearnTime(){
        if (classRoomBean == null) {
            return;
        }
        learnTime = (System.currentTimeMillis() - currentTime)/1000;

        Request.StatisticsRequest.sendLearnALesson(this, 2, classRoomBean.getId(), learnTime, new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                learnTime = 0;
                currentTime = System.currentTimeMillis();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }
}
