/*
 * Plays a story's audio on a screen with its cover, title, author, follow button, download, share,
 * repeat-one mode and a playlist popup. onCreate binds ServiceAudioPlayer, and all setup waits for
 * onServiceConnected. That callback reads the launch intent and either fetches one item's detail
 * from the server or takes a serialized list and position, then hands the list and index to the
 * service. The service plays the item and returns its MediaPlayer through OnBackMediaPlayer; the
 * buttons then drive that player through mPlayer. After OnPrepared, a one-second Timer polls
 * mPlayer to move the 0..1000 seek bar and the elapsed time, while a download copies the cover and
 * fetches the audio before adding the item to a JSON list in shared preferences.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dao.DBSingleGallerysDao;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryDetail;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.service.ServiceAudioPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.downloader.DownloadService;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <绘本音频页>
 */
@MLinkRouter(keys = {"voice_detailPage"})
public class ActivityAudioGalleryPlayer extends ActivityBaseCommonTitle implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    // View references are assigned by initView, which runs only after the service connects. Click
    // listeners are attached in that same step.
    private ImageView iv_back;
    private ImageView iv_cover;
    private ImageView iv_avatar;
    private ImageView iv_share;
    private TextView tv_title;
    private TextView tv_name;
    private ImageView iv_shoucang;
    private ImageView iv_download;
    private TextView tv_cuttent_length;
    private TextView tv_audio_length;
    private SeekBar seekbar;
    private ImageView iv_while;
    private ImageView iv_last;
    private ImageView iv_play;
    private ImageView iv_next;
    private ImageView iv_audio_list;
    // Item id sent to the detail request. Push and deep-link launches take it from the intent;
    // list launches take it from list at position.
    private String audioId;
    // Local database of fetched details; each successful detail fetch inserts or updates one row.
    private DBSingleGallerysDao dbGallery;
    // gallery is the item shown and acted on by the buttons. galleryNative is set to that same
    // object when a download starts, so the path setters used during download also change gallery.
    private Gallery gallery, galleryNative;
    // Playlist handed to the service and shown in the popup. It comes from the intent for list
    // launches, or gains one fetched item per push fetch.
    private List<Gallery> list = new ArrayList<Gallery>();
    // Downloaded entries. For local launches this is the same list object as list; otherwise it is
    // reloaded from preferences before the duplicate check and before saving.
    private List<Gallery> listNative = new ArrayList<Gallery>();
    // Index into list of the current item; playerVoice passes it to the service.
    private int position = 0;
    // True when launched with downloaded items. setupData then reads the local paths, and playback
    // skips the network check.
    private boolean isNative = false;
    // Player owned by the service and received through OnBackMediaPlayer. It is null until then,
    // and playerVoice sets it back to null off WIFI.
    MediaPlayer mPlayer = null;
    // Progress polling timer; null means no polling. onResume and the data-warning dialog create
    // one only when this is null.
    private Timer alwaysTimer = null;
    private TimerTask alwaysTask = null;
    // Track length in ms, measured in setupData, and the divisor for both seek-bar conversions.
    private int audioDuration = 0;
    // Last polled playback position in ms, written on the timer thread.
    private int audioCurrent = 0;
    private PopupWindow window;
    private View popView;
    private ListView lv;
    // True for single-item launches (push flag or voiceID deep link). It disables previous/next
    // and makes each fetched item get appended to list.
    private boolean isPush = false;
    // Bound playback service, set in onServiceConnected; every playerVoice call goes through it.
    private ServiceAudioPlayer mService;
    private ServiceConnection msc;// 连接服务
    // Only onStopTrackingTouch acts, so dragging the bar does not seek until the finger lifts.
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {// 触摸结束，执行方法
            // Progress runs 0..1000 (the timer sets it as position/duration*1000), so each step is
            // duration/1000 ms. The product is taken first in long arithmetic: for a 185,500 ms
            // track and progress 500 this gives 92,750 ms.
            int seekTo = (int) ((long) audioDuration * seekBar.getProgress() / 1000);
            if (mPlayer != null) {
                mPlayer.seekTo(seekTo);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {// 开始触摸滑动，执行方法
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 发生变化 执行方法
        }
    };
    // Progress value computed on the timer thread and read by the posted UI runnable; 45,000 ms of
    // a 180,000 ms track gives 250.
    int seek = 0;
    // Repeat-one flag toggled by iv_while and read by playOnCompletion.
    private boolean whileOne = false;
    // The two flags are reset by downloadAudio and set as each part finishes; saveDownloadJson
    // records the item only when both are true.
    private boolean imageDownLoadStatus = false;
    private boolean audioDownLoadStatus = false;
    // Fires once the download service broadcasts completion. The audio path is recorded on
    // galleryNative, and the entry is saved only when the cover has also been saved.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action triggers the update, using whatever path
            // mp3NativePath holds at that moment.
            if (intent.getAction().equals("com.brivezo.movie.action.DOWNLOAD_COMPLETED")) {
                galleryNative.setNativeVoicePath(mp3NativePath);
                galleryNative.setVoice(mp3NativePath);
                audioDownLoadStatus = true;
                saveDownloadJson();
                try {
                    // unregisterReceiver throws IllegalArgumentException when the receiver is not
                    // registered; the empty catch absorbs that. Unregistering here lets the next
                    // download register again.
                    unregisterReceiver(receiver);
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    protected int initContentView() {
        // Layout id the base class inflates as this screen's content.
        return R.layout.activity_audio_gallery_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbGallery = new DBSingleGallerysDao(mContext);
        // The progress indicator stays up until the player is handed back or prepared, or until a
        // fetch fails.
        Progress.showProgress(ActivityAudioGalleryPlayer.this);
        // Setup is deferred to this callback because playerVoice and the fetch handlers call
        // mService.
        msc = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName className) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (mService != null) {
                    unbindService(msc);
                    mService = null;
                }
                // The binder is cast to ServiceAudioPlayer.AudioBinder to reach the service
                // instance.
                mService = ((ServiceAudioPlayer.AudioBinder) service).getService();
                mService.setIOnPlayListener(onPlayListener);
                initView();
                Intent intent = getIntent();
                // Launch modes in order: a non-empty voiceID extra wins and is treated as a push;
                // otherwise isPush fetches audioId; otherwise a list and position are read, played
                // directly when isNative, or fetched from the server.
                isPush = intent.getBooleanExtra("isPush", false);
                String param = intent.getStringExtra("voiceID");
                if (!TextUtil.isEmpty(param)) {
                    audioId = param;
                    isPush = true;
                    queryGalleryDetail();
                } else {
                    if (isPush) {
                        audioId = intent.getStringExtra("audioId");
                        queryGalleryDetail();
                    } else {
                        // Unchecked cast of the serialized extra; list.get below needs the extra
                        // to be present.
                        list = (List<Gallery>) intent.getSerializableExtra("audioList");
                        position = intent.getIntExtra("position", 0);
                        isNative = intent.getBooleanExtra("isNative", false);
                        if (isNative) {
                            listNative = list;
                            // Local items are played straight from the passed list with no server
                            // fetch.
                            gallery = list.get(position);
                            playerVoice();
                            setupData();
                        } else {
                            queryGalleryDetail();
                        }
                    }
                }
            }
        };
        Intent serviceIntent = new Intent(getApplicationContext(), ServiceAudioPlayer.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection
        // callback arrives later on the main thread.
        bindService(serviceIntent, msc, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen restarts a paused player and its polling, for example after the
        // avatar tap paused playback to open a profile.
        if (mPlayer != null) {
            try {
                if (!mPlayer.isPlaying()) {
                    if (alwaysTimer == null) {
                        alwaysTimer();
                    }
                    mPlayer.start();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
            alwaysTimer = null;
            alwaysTask = null;
        }
        try {
            mService.stopAudio();
            unbindService(msc);
            unregisterReceiver(receiver);
            mPlayer.stop();
            mPlayer.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the same teardown follows. onDestroy
        // later repeats it, with its exceptions swallowed.
        super.onBackPressed();
        // The progress timer is cancelled here as well as in onDestroy.
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
            alwaysTimer = null;
            alwaysTask = null;
        }
        try {
            mService.stopAudio();
            unbindService(msc);
            unregisterReceiver(receiver);
            mPlayer.stop();
            mPlayer.release();
            ActivityAudioGalleryPlayer.this.finish();
        } catch (Exception e) {
        }
    }

    private void initView() {
        // Hides the base class title bar, because this layout draws its own back and share
        // buttons.
        titleView.setVisibility(View.GONE);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_shoucang = (ImageView) findViewById(R.id.iv_shoucang);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        tv_cuttent_length = (TextView) findViewById(R.id.tv_cuttent_length);
        tv_audio_length = (TextView) findViewById(R.id.tv_audio_length);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        iv_while = (ImageView) findViewById(R.id.iv_while);
        iv_last = (ImageView) findViewById(R.id.iv_last);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        iv_audio_list = (ImageView) findViewById(R.id.iv_audio_list);
        // The popup and its adapter are built here; the adapter reads the list field on each call,
        // so it shows whatever list holds when it draws.
        initPopwindow();
        setOnListener();
    }

    private void setOnListener() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_shoucang.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(seekBarListener);
        iv_while.setOnClickListener(this);
        iv_last.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_audio_list.setOnClickListener(this);
        // Every click lands in onClick, which switches on the view id.
        iv_avatar.setOnClickListener(ActivityAudioGalleryPlayer.this);
    }

    @SuppressLint("NewApi")
    private void setupData() {
        if ((list == null && list.size() <= 0) || (list.get(position) == null)) {
            return;
        }
        // 设置头像
        if (!TextUtil.isEmpty(gallery.getUser().getAvatarBig())) {
            BitmapUtils.loadAvatar(iv_avatar, gallery.getUser().getAvatarBig());
        } else {
            BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
        }

        // 绘本主题
        if (!TextUtil.isEmpty(gallery.getTitle())) {
            tv_title.setText(gallery.getTitle());
        }
        // 用户名称
        if (!TextUtil.isEmpty(gallery.getUser().getNickName())) {
            tv_name.setText(gallery.getUser().getNickName());
        }
        // 收藏
        if (gallery.getAttention() == 0) {
            iv_shoucang.setImageResource(R.drawable.icon_xin_show_gvoice_n);
        } else {
            iv_shoucang.setImageResource(R.drawable.icon_xin_show_voice_y);
        }
        if (isNative) {
            // 图片
            if (!TextUtil.isEmpty(gallery.getNativeImagePath())) {
                ImageLoader.getInstance().displayImage("file://" + gallery.getNativeImagePath(), iv_cover);
            }
            // 设置总时间
            if (!TextUtil.isEmpty(gallery.getNativeVoicePath())) {
                // For local items the stored file path is parsed as the Uri, so the length is
                // measured from the downloaded file.
                MediaPlayer player = MediaPlayer.create(this, Uri.parse(gallery.getNativeVoicePath()));
                audioDuration = player.getDuration();
                player.release();
                // 设置总时间
                tv_audio_length.setText(mediaTime(audioDuration));
            }
        } else {
            if (!TextUtil.isEmpty(gallery.getImageBig())) {
                // Remote covers load from the large image url, which also places them in the image
                // loader's disc cache that saveImage later reads.
                ImageLoader.getInstance().displayImage(gallery.getImageBig(), iv_cover);
            }
            // 设置总时间
            if (!TextUtil.isEmpty(gallery.getVoice())) {
                MediaPlayer player = MediaPlayer.create(this, Uri.parse(gallery.getVoice()));
                audioDuration = player.getDuration();
                player.release();
                // 设置总时间
                tv_audio_length.setText(mediaTime(audioDuration));
            }
        }

    }

    /**
     * 将毫秒时间转换成字符串
     */
    private String mediaTime(long mediaDuration) {
        StringBuffer mediaTime = new StringBuffer();
        // 小时
        long h = mediaDuration / (1000 * 60 * 60);
        // 分钟
        long m = (mediaDuration / (1000 * 60)) % 60;
        // 秒
        long s = (mediaDuration / 1000) % 60;
        String hh;
        String mm;
        String ss;
        if (h < 10) {
            hh = "0" + h;
        } else {
            hh = h + "";
        }
        if (m < 10) {
            mm = "0" + m;
        } else {
            mm = m + "";
        }
        if (s < 10) {
            ss = "0" + s;
        } else {
            ss = s + "";
        }
        mediaTime.append(hh).append(":").append(mm).append(":").append(ss);
        return mediaTime.toString();
    }

    // Fetches the current item's detail, then plays it and fills the views. In list mode the id is
    // taken from list at position; push mode uses audioId as already set.
    private void queryGalleryDetail() {
        if (!isPush) {
            int listSize = list.size();
            if (list == null && listSize - 1 <= 0 && position >= listSize - 1) {
                return;
            }
            audioId = list.get(position).getId();
        }
        Progress.showProgress(this);
        // Polling stops before the switch so no tick reads the old player while the next item
        // loads; OnPrepared starts a new timer.
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
            alwaysTimer = null;
            alwaysTask = null;
        }
        Request.GalleryQuery.galleryDetail(mContext, audioId, 1, 10, new IRespondListener<GalleryDetail>() {

            @Override
            public void onSuccess(GalleryDetail data) {
                // The fetched item replaces gallery; in push mode it is appended, so the first
                // push fetch leaves a one-item list at position 0.
                gallery = data.getGallery();
                if (isPush) {
                    list.add(gallery);
                }
                playerVoice();
                setupData();
                try {
                    // The string id is parsed as an int for the lookup. A parse or database error
                    // is only logged, and playback has already started by then.
                    Gallery gallery = dbGallery.select(Integer.parseInt(data.getGallery().getId()));
                    if (gallery == null) {
                        dbGallery.insert(data.getGallery());
                    } else {
                        dbGallery.update(data.getGallery());
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer --->  db err,  line:144 \n " + e.getMessage());
                }
                Progress.dismissProgress();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // On failure only the progress indicator is hidden, so the previous item's views
                // stay and polling remains stopped.
                Progress.dismissProgress();
            }
        });
    }

    // Points the service at list and position. Local items play at once; remote items play only on
    // WIFI and otherwise go through the warning dialog first.
    private void playerVoice() {
        mService.setListData(list);
        mService.playPosition(position);
        if (isNative) {
            mService.play(ActivityAudioGalleryPlayer.this);
            // Local playback hides the indicator here; remote playback relies on OnBackMediaPlayer
            // and OnPrepared to hide it.
            Progress.dismissProgress();
        } else {
            if (NetWorkType.GetNetworkType().equals("WIFI")) {
                mService.play(ActivityAudioGalleryPlayer.this);
            } else {
                netWorkStatus();
                // the old story's player is paused; 确定 then plays the story the service now points at
                mPlayer = null;
            }
        }
    }

    // Does nothing on WIFI; the type is checked again here because the timer tick calls this too.
    private void netWorkStatus() {
        // Stops polling and pauses before the mobile-data warning is shown. Confirming resumes
        // mPlayer and the timer, or starts playback when there is none yet (its prepare starts the
        // timer).
        if (!NetWorkType.GetNetworkType().equals("WIFI")) {
            if (alwaysTimer != null) {
                alwaysTimer.cancel();
                alwaysTask.cancel();
                alwaysTimer = null;
                alwaysTask = null;
            }
            if (mPlayer != null) {
                mPlayer.pause();
                iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.icon_play_show_gallery));
            }
            DialogUtil.showDialog(
                    mContext,
                    "正在使用非WIFI网络，播放将产生流量费用",
                    "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The timer checks this shared flag, so once it is false the tick
                            // stops calling this method and raising the dialog.
                            NetWorkType.NETWORK_STATUS = false;
                            if (mPlayer != null) {
                                mPlayer.start();
                                if (alwaysTimer == null) {
                                    alwaysTimer();
                                }
                                iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.icon_pause_show_gallery));
                            } else {
                                mService.play(ActivityAudioGalleryPlayer.this);
                            }
                        }
                    }, "取消", null);
        }
    }

    // Each call creates a new Timer thread and task and overwrites both fields.
    private void alwaysTimer() {
        alwaysTimer = new Timer();
        alwaysTask = new TimerTask() {

            @Override
            public void run() {
                if (mPlayer != null) {
                    try {
                        // Runs on the Timer's background thread. Player calls that throw, for
                        // example after a release, are swallowed and the tick is skipped.
                        audioCurrent = mPlayer.getCurrentPosition();
                        seek = (int) (((double) audioCurrent / (double) audioDuration) * 1000);
                        // Views may only be touched on the UI thread, so the update is posted
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                seekbar.setProgress(seek);
                                tv_cuttent_length.setText(mediaTime(audioCurrent));
                                if (!isNative && NetWorkType.NETWORK_STATUS) {
                                    // For remote audio this runs every tick, so off WIFI it pauses
                                    // playback and shows the warning dialog until the user agreed.
                                    netWorkStatus();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        };
        // First run immediately, then one run every 1000 ms.
        alwaysTimer.schedule(alwaysTask, 0, 1000);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // The base class handles its own ids first, then the switch below handles this screen's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_avatar:
                // A userId of -1 opens no profile. Otherwise playback pauses, and onResume
                // restarts it when the user returns.
                if (gallery.getUserId() != -1) {
                    try {
                        mPlayer.pause();
                    } catch (Exception e) {
                    }
                    Intent intentDetail = new Intent(mContext, ActivityUserInfo.class);
                    intentDetail.putExtra("userId", gallery.getUserId());
                    startActivity(intentDetail);
                }
                break;
            case R.id.iv_back:
                // Only finishes; the player and the service are torn down in onDestroy.
                this.finish();
                break;
            case R.id.iv_shoucang:// 关注
                if (!UserManager.isLoginToActivity(ActivityAudioGalleryPlayer.this)) {
                    clickAttention();
                }
                break;

            case R.id.iv_download:
                // Remote launches reload the downloaded list from preferences. Local launches
                // already hold it as listNative.
                if (!isNative) {
                    String storedJson = SharedPreferencesUtils.getInstance(mContext).getData("gallerysNative");
                    if (!TextUtil.isEmpty(storedJson)) {
                        listNative = JSON.parseArray(storedJson, Gallery.class);
                    }
                }
                // Ids are compared as strings; an item already saved shows a toast and returns
                // before any download starts.
                for (int i = 0; i < listNative.size(); i++) {
                    if (gallery.getId().equals(listNative.get(i).getId())) {
                        toastShort("已下载");
                        return;
                    }
                }
                galleryNative = gallery;
                // The in-progress icon stays until saveDownloadJson swaps in the finished one.
                iv_download.setImageResource(R.drawable.icon_audio_download_ing);
                downloadAudio();
                break;
            case R.id.iv_share:
                if (!UserManager.isLoginToActivity(ActivityAudioGalleryPlayer.this)) {
                    final String imgUrl;
                    // For downloaded items imageBig holds the local file path written by
                    // saveImage, not the remote url.
                    imgUrl = gallery.getImageBig();
                    ShareDialogUtil.createShareSinglePic(ActivityAudioGalleryPlayer.this, gallery.getId(), imgUrl, gallery.getTitle(),
                            gallery.getUser().getNickName()).share("single");
                }
                break;
            case R.id.iv_while:
                // Only flips the flag and its icon; the change takes effect at the next
                // completion.
                if (whileOne) {
                    whileOne = false;
                    iv_while.setBackground(getResources().getDrawable(R.drawable.icon_audio_while_all));
                } else {
                    whileOne = true;
                    iv_while.setBackground(getResources().getDrawable(R.drawable.icon_audio_while_one));
                }
                break;
            case R.id.iv_last:
                // Previous and next work only in list mode; a push launch ignores these buttons.
                if (!isPush) {
                    if (position > 0) {
                        position--;
                        // The play icon is shown until OnPrepared switches it to pause for the new
                        // item.
                        iv_play.setBackground(getResources().getDrawable(R.drawable.icon_play_show_gallery));
                        if (isNative) {
                            gallery = list.get(position);
                            playerVoice();
                            setupData();
                        } else {
                            queryGalleryDetail();
                        }
                    } else {
                        toastShort("已至第一篇");
                    }
                }

                break;
            case R.id.iv_play:
                // Off WIFI the button toggles only local playback. For remote items it shows the
                // data warning instead.
                if (isNative || NetWorkType.GetNetworkType().equals("WIFI")) {
                    // Taps do nothing until the service has handed back its player.
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                            iv_play.setBackground(getResources().getDrawable(R.drawable.icon_play_show_gallery));
                        } else {
                            mPlayer.start();
                            iv_play.setBackground(getResources().getDrawable(R.drawable.icon_pause_show_gallery));
                        }
                    }
                } else {
                    if (!isNative) {
                        netWorkStatus();
                    }
                }

                break;
            case R.id.iv_next:
                if (!isPush) {
                    // Stops at the last index, with no wrap to the first item.
                    if (position < list.size() - 1) {
                        position++;
                        iv_play.setBackground(getResources().getDrawable(R.drawable.icon_play_show_gallery));
                        if (isNative) {
                            gallery = list.get(position);
                            playerVoice();
                            setupData();
                        } else {
                            queryGalleryDetail();
                        }
                    } else {
                        toastShort("已至最后一篇");
                    }
                }

                break;
            case R.id.iv_audio_list:// 列表
                // Opens the playlist at the bottom of the screen and scrolls it to the current
                // row.
                window.showAtLocation(iv_audio_list, Gravity.BOTTOM, 0, 0);
                lv.setSelection(position);
                break;
            default:
                break;
        }
    }

    // Sends 1 to follow when attention is 0 and 0 otherwise. Local state and the icon change only
    // on success; a failure leaves both as they were.
    private void clickAttention() {
        Request.UserQuery.userRelation(mContext, gallery.getUserId(),
                gallery.getAttention() == 0 ? 1 : 0, new IRespondListener<Void>() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(Void data) {
                        if (gallery.getAttention() == 0) {
                            gallery.setAttention(1);
                            iv_shoucang.setImageResource(R.drawable.icon_xin_show_voice_y);
                        } else {
                            gallery.setAttention(0);
                            iv_shoucang.setImageResource(R.drawable.icon_xin_show_gvoice_n);
                        }
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                    }
                });
    }

    // Callbacks from the playback service. Together they deliver the player, start polling and
    // hide the progress indicator.
    private ServiceAudioPlayer.IOnPlayListener onPlayListener = new ServiceAudioPlayer.IOnPlayListener() {

        @Override
        public void onCompletion(int currenPosition) {
        }

        @Override
        public void OnPrepared() {
            // Each prepare starts a fresh polling timer. The icon change is posted to the UI
            // thread.
            alwaysTimer();
            Progress.dismissProgress();
            runOnUiThread(new Runnable() {

                @SuppressLint("NewApi")
                @Override
                public void run() {
                    iv_play.setBackground(getResources().getDrawable(R.drawable.icon_pause_show_gallery));
                }
            });
        }

        @Override
        public void OnBackMediaPlayer(MediaPlayer player) {
            mPlayer = player;
            // setOnCompletionListener replaces any listener already on that player, so
            // playOnCompletion decides what plays next.
            mPlayer.setOnCompletionListener(ActivityAudioGalleryPlayer.this);
            Progress.dismissProgress();
        }
    };
    // Destination paths of the download in progress, read by the completion callbacks when each
    // part finishes.
    String imgNativePath;
    String mp3NativePath;

    private void downloadAudio() {
        // 绑定广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brivezo.movie.action.DOWNLOAD_COMPLETED");
        // The receiver is registered before the service starts so the completion broadcast cannot
        // arrive unheard.
        registerReceiver(receiver, intentFilter);
        Intent downloadIntent = new Intent(this, DownloadService.class);
        // DownloadService reads the source url, notification icon and target path from these
        // extras.
        downloadIntent.putExtra("extra_download_url", gallery.getVoice());
        downloadIntent.putExtra("extra_small_icon", R.drawable.icon_drabelix_new);
        imageDownLoadStatus = false;
        audioDownLoadStatus = false;
        // The cover is copied from the image loader's disc cache before the audio download begins;
        // a cover not in that cache is loaded through the image loader and saved when it arrives.
        saveImage();
        // Audio files go under babyPlan/mp3 on external storage, and the folder is created on
        // first use.
        String mp3Path = Environment.getExternalStorageDirectory() + "/babyPlan/mp3/";
        File mp3File = new File(mp3Path);
        if (!mp3File.exists()) {
            mp3File.mkdirs();
        }
        // The file name is the item id plus the extension after the url's last dot; id 57 with a
        // url ending track.mp3 gives .../babyPlan/mp3/57.mp3.
        mp3NativePath = mp3Path + gallery.getId() + gallery.getVoice().substring(gallery.getVoice().lastIndexOf("."));
        downloadIntent.putExtra("extra_file_path", mp3NativePath);
        startService(downloadIntent);
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        String imgSDPath = Environment.getExternalStorageDirectory() + "/babyPlan/pic/";
        File pic = new File(imgSDPath);
        if (!pic.exists()) {
            pic.mkdirs();
        }
        // Path of the cover in the image loader's disc cache; it is null when the cover is not
        // cached.
        String imagePath = ImageLoader.getInstance()
                .getImageFilePathInDiscCache(gallery.getImageBig());
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            imgNativePath = imgSDPath + gallery.getId() + gallery.getImageBig().substring(gallery.getImageBig().lastIndexOf("."));
            // A cover not in the disc cache (never shown, or the cache cleared) is loaded through
            // the image loader off the main thread, and the loaded bitmap is saved instead.
            if (imagePath == null) {
                ImageLoader.getInstance().loadImage(gallery.getImageBig(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        try {
                            FileOutputStream fos = new FileOutputStream(imgNativePath);
                            // Saved as PNG whatever the file's extension is; the quality argument
                            // does not affect PNG.
                            loadedImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.close();
                            galleryNative.setNativeImagePath(imgNativePath);
                            galleryNative.setImageBig(imgNativePath);
                            imageDownLoadStatus = true;
                            saveDownloadJson();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
                // The finally block still runs on this return, and both streams are still null.
                return;
            }
            bis = new BufferedInputStream(new FileInputStream(imagePath));
            bos = new BufferedOutputStream(new FileOutputStream(imgNativePath));
            byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            // The paths are switched to the local file only after the whole copy has been flushed.
            galleryNative.setNativeImagePath(imgNativePath);
            galleryNative.setImageBig(imgNativePath);
            imageDownLoadStatus = true;
            saveDownloadJson();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams were opened, so a failure halfway through the copy still
            // releases the files.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
    private void saveDownloadJson() {
        if (audioDownLoadStatus && imageDownLoadStatus) {
            toastShort("下载完成");
            // Remote launches reload the stored list so earlier downloads are kept. Local launches
            // append to listNative, which is the same object as list, so the playlist grows too.
            if (!isNative) {
                String listJson = SharedPreferencesUtils.getInstance(mContext).getData("gallerysNative");
                if (!TextUtil.isEmpty(listJson)) {
                    listNative = JSON.parseArray(listJson, Gallery.class);
                }
            }
            listNative.add(galleryNative);
            // The whole list is serialized and overwrites the stored value under the same key.
            String json = JSON.toJSONString(listNative);
            SharedPreferencesUtils.getInstance(mContext).saveData("gallerysNative", json);
            iv_download.setImageResource(R.drawable.icon_audio_download_ok);
        }
    }

    private void initPopwindow() {
        // The popup is full width and only as tall as its content; being focusable, it takes key
        // events while shown.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popup_audio_list, null);
        window = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置PopupWindow弹出和退出时的动画效果
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        lv = (ListView) popView.findViewById(R.id.lv);
        lv.setDivider(null);
        lv.setAdapter(new AdapterAudioList());

    }

    // Popup rows for list: title and length per item, with the current item highlighted. Tapping a
    // row selects that index and fetches it.
    class AdapterAudioList extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself, not the Gallery at that index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            View view = View.inflate(mContext, R.layout.adapter_audio_list_item, null);
            final LinearLayout lay = (LinearLayout) view.findViewById(R.id.lay);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            Gallery item = list.get(position);
            if (!TextUtil.isEmpty(item.getTitle())) {
                tv_title.setText(item.getTitle());
            }
            // voiceLength is in seconds and is scaled to ms for mediaTime; 95 gives 95,000 ms,
            // shown as 00:01:35.
            tv_time.setText(mediaTime(item.getVoiceLength() * 1000L));
            // The row at the activity's current position is drawn in the app yellow.
            if (position == ActivityAudioGalleryPlayer.this.position) {
                tv_title.setTextColor(getResources().getColor(R.color.app_yellow));
                tv_time.setTextColor(getResources().getColor(R.color.app_yellow));
            } else if (position == ActivityAudioGalleryPlayer.this.position) {
                tv_title.setTextColor(getResources().getColor(R.color.color_333333));
                tv_time.setTextColor(getResources().getColor(R.color.color_333333));
            }
            // The row index is stored as the tag and read back when the row is clicked.
            lay.setTag(position);
            lay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityAudioGalleryPlayer.this.position = (Integer) lay
                            .getTag();
                    // Fetching reads the id from list at the new position in list mode, and then
                    // the popup closes.
                    queryGalleryDetail();
                    window.dismiss();
                }
            });

            return view;
        }

    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // Registered on the service's player in OnBackMediaPlayer, so it fires when the track
        // ends.
        playOnCompletion();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    private void playOnCompletion() {
        // Playback stops at the last item, since there is no wrap-around. In repeat-one mode every
        // item, including the last, loops.
        if (list != null && list.size() > 0) {
            int listSize = list.size();
            // With 5 items, completion at index 3 advances to 4; at index 4 nothing happens unless
            // repeat-one is on.
            if (position < listSize - 1 || whileOne) {
                if (!whileOne) {
                    // The finished player is stopped and released, and polling is stopped, before
                    // the next item is fetched; the service hands back a new player for it.
                    mPlayer.stop();
                    mPlayer.release();
                    alwaysTimer.cancel();
                    alwaysTimer = null;
                    alwaysTask = null;
                    position++;
                    queryGalleryDetail();
                } else {
                    // Repeat-one rewinds the same player and restarts it if it is not already
                    // playing.
                    mPlayer.seekTo(0);
                    if (!mPlayer.isPlaying()) {
                        mPlayer.start();
                    }
                }
            }
        }
    }
}
