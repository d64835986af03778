/*
 * A video player widget that inflates a layout holding a texture-backed player view, a title, a
 * cover image, a play button, a bottom controller bar with a seek bar and time labels, and a share
 * and replay panel. The player's info callbacks drive the display: each one reads the playback
 * position, updates the time label and seek bar, counts toward auto-hiding the controller, and
 * applies any pending seek once. Taps on play, replay, the seek bar and full screen change shared
 * flags for completion, user pause and position, which the host's onResume, onPause and onDestroy
 * calls consult. Hosts load content with setVideoData or setVideoPath and hear back through small
 * listener interfaces for play taps, info, full screen and completion.
 */
package com.drabelix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.brivezo.social.ShareData;
import com.brivezo.social.ShareUtil;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public class LayoutImaginationPlayer extends RelativeLayout {
    private Context mContext;
    View rootView;
    PLVideoTextureView mVideoView;
    String videoPath;
    TextView tv_title;
    ImageView iv_play;
    ImageView iv_cover;
    LinearLayout lay_video_controller;
    TextView tv_always_length;
    SeekBar seekbar;
    TextView tv_video_length;
    ImageView iv_screen;
    /**
     * Requested start position in milliseconds, set by seekTo() and applied again by the first
     * info callback while isSeek is true; reset to 0 on completion and replay.
     */
    private long seekTo=0;
    /**
     * Cached playback position in milliseconds, refreshed on each info callback, seek-bar release,
     * stop and destroy; the completion listener sets it to the duration so getCurrentPosition
     * reports the end.
     */
    private long currentPosition = 0;

    /**
     * Counted in info callbacks, not milliseconds: a visible controller hides once
     * controllerCurrentDuration reaches this value.
     */
    int controllerDuration=200;
    int controllerCurrentDuration=0;

    /**
     * True after playback ends or setOnPlayCompletion runs; it keeps controller.show from
     * revealing the overlay and stops onResume from restarting. Only the play and replay taps
     * clear it.
     */
    boolean isCompletion = false;
    /**
     * Set only by a pause from the play-button tap and cleared by every start path, so onResume
     * leaves a video the user paused alone.
     */
    private boolean userPaused = false;
    RelativeLayout lay_share;
    LinearLayout lay_share_wechat;
    LinearLayout lay_share_wechat_moments;
    LinearLayout lay_share_qq;
    LinearLayout lay_share_weibo;
    LinearLayout lay_replay;

    private String title;
    private String cover;
    private int videoId;

    private IFullScreenListener fullScreen;

    private IOnVideoCompletionListener iOnVideoCompletionListener;

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Restarts the auto-hide count so the controller stays up while the thumb is being
            // dragged.
            controllerCurrentDuration=0;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek bar's max is the duration in milliseconds, so its progress is already a
            // playback position.
            currentPosition= new Integer(seekbar.getProgress()).longValue();
            // A paused video is started before the seek; the seek-complete listener then starts it
            // again once the seek lands.
            if(!mVideoView.isPlaying()){
                mVideoView.start();
                userPaused=false;
            }
            mVideoView.seekTo(currentPosition);
        }
    };

    /**
     * Toggles between play and pause; cover and share panel are hidden on either branch.
     */
    private View.OnClickListener ivPlayClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            isCompletion=false;
            iv_cover.setVisibility(GONE);
            lay_share.setVisibility(GONE);
            // The host is told about every tap, before the play state changes, whether the tap
            // pauses or plays.
            if(mClick!=null)
                mClick.iOnPlayClick();
            if(mVideoView.isPlaying()){
                mVideoView.pause();
                userPaused=true;
                iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.video_play_imagination));
                iv_play.setVisibility(VISIBLE);
            }else{
                tv_title.setVisibility(GONE);
                mVideoView.start();
                userPaused=false;
                iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.video_pause_imagination));
                iv_play.setVisibility(GONE);
            }
        }
    };

    /**
     * Restarts a finished video from the beginning.
     */
    private View.OnClickListener rePlayClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            isCompletion=false;
            iv_cover.setVisibility(GONE);
            lay_share.setVisibility(GONE);
            // Both positions go to 0, so the info listener sees no pending seek (it requires
            // seekTo > 0) and the cached position no longer points at the end.
            currentPosition=0;
            seekTo=0;
            userPaused=false;
            if(mClick!=null)
                mClick.iOnPlayClick();

            tv_title.setVisibility(GONE);
            mVideoView.start();
            mVideoView.seekTo(seekTo);
            iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.video_pause_imagination));
            iv_play.setVisibility(GONE);

        }
    };

    /**
     * The tag stored under R.id.first, set to 1 to 4 in setListener, picks the share target; any
     * other value does nothing. Each tap builds fresh share data.
     */
    private View.OnClickListener clickShare=new OnClickListener() {
        @Override
        public void onClick(View v) {
            int type = (Integer) v.getTag(R.id.first);
            switch(type) {
                case 1:
                    ShareUtil.share2Wechat(mContext, creatShareData(), new ShareStatisticsListener());
                    break;
                case 2:
                    ShareUtil.share2WechatMoments(mContext, creatShareData(), new ShareStatisticsListener());
                    break;
                case 3:
                    ShareUtil.share2QQ(mContext, creatShareData(), new ShareStatisticsListener());
                    break;
                case 4:
                    ShareUtil.share2SinaWeibo(mContext, creatShareData(), new ShareStatisticsListener());
                    break;
            }
        }
    };

    private View.OnClickListener ivScreenClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(fullScreen!=null){
                fullScreen.fullScreen(mVideoView.getCurrentPosition());
            }
        }
    };

    /**
     * Receives the result of each share request; all three callbacks have empty bodies, so
     * outcomes are ignored.
     */
    private class ShareStatisticsListener implements PlatformActionListener{

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    }

    /**
     * Acts as the player view's media controller, but only show(), hide() and isShowing() do any
     * work; the rest are empty.
     */
    private IMediaController controller = new IMediaController() {
        @Override
        public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {

        }

        @Override
        public void show() {
            // Once playback has finished the share panel owns the surface, so the controls stay
            // hidden.
            if(isCompletion){
                lay_video_controller.setVisibility(GONE);
                tv_title.setVisibility(GONE);
                iv_play.setVisibility(GONE);
            }else{
                lay_video_controller.setVisibility(VISIBLE);
                tv_title.setVisibility(VISIBLE);
                iv_play.setVisibility(VISIBLE);
            }
        }

        @Override
        public void show(int i) {

        }

        @Override
        public void hide() {
            // Title and play button stay visible only while paused, so a hidden controller still
            // leaves a way to resume.
            if(mVideoView.isPlaying()){
                tv_title.setVisibility(GONE);
                iv_play.setVisibility(GONE);
            }else{
                tv_title.setVisibility(VISIBLE);
                iv_play.setVisibility(VISIBLE);
            }
            lay_video_controller.setVisibility(GONE);
            // Resets the auto-hide count so the next show starts a full interval.
            controllerCurrentDuration=0;
        }

        @Override
        public boolean isShowing() {
            return lay_video_controller.getVisibility()==VISIBLE;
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
        public void onPrepared(int i) {
            // Duration in milliseconds, e.g. 125000 becomes "02:05" and also the seek bar max,
            // keeping progress and positions in the same unit.
            int videoLength= new Long(mVideoView.getDuration()).intValue();
            tv_video_length.setText(stringForTime(videoLength));
            seekbar.setMax(videoLength);
        }
    };

    private PLOnSeekCompleteListener seekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            // Playback resumes after every completed seek, including a seekTo() issued while
            // paused.
            if(mVideoView!=null){
                mVideoView.start();
            }
        }
    };

    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // The flag is set first, so a controller.show that follows still keeps the overlay
            // hidden.
            isCompletion=true;
            seekTo=0;
            currentPosition=0;
            if(mVideoView!=null){
                currentPosition=mVideoView.getDuration();
                lay_share.setVisibility(VISIBLE);
                iv_play.setVisibility(GONE);
                tv_title.setVisibility(GONE);
                lay_video_controller.setVisibility(GONE);
            }
            // The host is notified last, after the end-of-video overlay is in place.
            if(iOnVideoCompletionListener!=null){
                iOnVideoCompletionListener.onVideoCompletion();
            }
        }
    };


    /**
     * The info callbacks are the widget's only repeated update: they refresh the position,
     * progress display and auto-hide count.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            currentPosition=mVideoView.getCurrentPosition();
            if(mIOnPlayInfo!=null){
             mIOnPlayInfo.onInfo(what,extra,currentPosition);
            }
            updateStatInfo();
            videoControllerShowStatus();
            // A position given to seekTo() before the stream was ready is applied here once;
            // isSeek is never set true again, so later info callbacks skip this.
            if(isSeek && seekTo>0){
                mVideoView.seekTo(seekTo);
                isSeek=false;
            }
        }
    };


    public LayoutImaginationPlayer(Context context){
        super(context);
        mContext=context;
        // Each constructor stores the context before initView, which inflates with it.
        initView();
    }

    public LayoutImaginationPlayer(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext=context;
        initView();
    }

    public LayoutImaginationPlayer(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView(){
        // Inflated with this view as parent, so the findViewById calls below find the children.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_imagination_viewgroup, this, true);
        mVideoView= (PLVideoTextureView) findViewById(R.id.VideoView);
        tv_title= (TextView) findViewById(R.id.tv_title);
        iv_cover= (ImageView) findViewById(R.id.iv_cover);
        iv_play= (ImageView) findViewById(R.id.iv_play);
        lay_video_controller= (LinearLayout) findViewById(R.id.lay_video_controller);
        // Controller bar and, below, share panel start hidden until playback or completion reveals
        // them.
        lay_video_controller.setVisibility(GONE);
        tv_always_length= (TextView) findViewById(R.id.tv_always_length);
        seekbar= (SeekBar) findViewById(R.id.seekbar);
        tv_video_length= (TextView) findViewById(R.id.tv_video_length);
        iv_screen= (ImageView) findViewById(R.id.iv_screen);
        lay_share= (RelativeLayout) findViewById(R.id.lay_share);
        lay_share.setVisibility(GONE);
        lay_share_wechat= (LinearLayout) findViewById(R.id.lay_share_wechat);
        lay_share_wechat_moments= (LinearLayout) findViewById(R.id.lay_share_wechat_moments);
        lay_share_qq= (LinearLayout) findViewById(R.id.lay_share_qq);
        lay_share_weibo= (LinearLayout) findViewById(R.id.lay_share_weibo);
        lay_replay = (LinearLayout) findViewById(R.id.lay_replay);
        // Listener wiring needs every view found above, so it runs last.
        setListener();
    }

    private void setListener(){
        mVideoView.setMediaController(controller);
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnSeekCompleteListener(seekCompleteListener);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnInfoListener(mOnInfoListener);

        iv_play.setOnClickListener(ivPlayClick);

        lay_replay.setOnClickListener(rePlayClick);

        seekbar.setOnSeekBarChangeListener(seekBarListener);

        // These tag values are the cases matched in clickShare.
        lay_share_wechat.setTag(R.id.first, 1);  //分享微信
        lay_share_wechat.setOnClickListener(clickShare);
        lay_share_wechat_moments.setTag(R.id.first, 2);  //分享微信朋友圈
        lay_share_wechat_moments.setOnClickListener(clickShare);
        lay_share_qq.setTag(R.id.first, 3);  //分享QQ
        lay_share_qq.setOnClickListener(clickShare);
        lay_share_weibo.setTag(R.id.first, 4);  //分享微博
        lay_share_weibo.setOnClickListener(clickShare);

        iv_screen.setOnClickListener(ivScreenClick);
    }

    /**
     * Callers using the raw view bypass the widget's completion and pause flags.
     */
    public PLVideoTextureView getPLVideoTextureView(){
        return mVideoView;
    }

    public void setTitleVisibility(int Visibility){
        tv_title.setVisibility(Visibility);
    }

    public void setPlayButtoVisibilityn(int Visibility){
        iv_play.setVisibility(Visibility);
    }

    public void setShareLayoutVisibility(int Visibility){
        lay_share.setVisibility(Visibility);
    }

    public void setControllerVisibility(int Visibility){
        lay_video_controller.setVisibility(Visibility);
    }

    public void setPlayButtonImageResource(int mDrawable){
        iv_play.setImageResource(mDrawable);
    }

    /**
     * 应该在Activity 或者 Flagment 的 onResume 中调用
     */
    public void onResume(){
        // Resumes only when the video view is not pressed, so returning to the screen during a
        // touch does not restart playback; a completed or user-paused video stays paused.
        if(mVideoView!=null && !mVideoView.isPressed() && !isCompletion && !userPaused){
            // start() also clears userPaused and hides the cover.
            start();
            tv_title.setVisibility(GONE);
        }
    }

    /**
     * 应该在Activity 或者 Flagment 的 onPause 中调用
     */
    public void onPause(){
        // Only a playing video is paused, so a video that was never started does not suddenly show
        // its title.
        if(mVideoView!=null && mVideoView.isPlaying()){
            pause();
            tv_title.setVisibility(VISIBLE);
        }
    }

    /**
     * 应该在Activity 或者 Flagment 的 onDestroy 中调用
     */
    public void onDestroy(){
        if(mVideoView!=null){
            // The position is read before stopPlayback so getCurrentPosition still reports where
            // playback stopped.
            currentPosition=mVideoView.getCurrentPosition();
            mVideoView.stopPlayback();
            tv_title.setVisibility(VISIBLE);
        }
    }


    /**
     * 播放完成时调用
     */
    public void setOnPlayCompletion(){
        mVideoView.pause();
        isCompletion=true;
        seekTo=0;
        currentPosition=0;
        lay_share.setVisibility(VISIBLE);
        iv_cover.setVisibility(VISIBLE);
        tv_title.setVisibility(GONE);
        iv_play.setVisibility(GONE);
        lay_video_controller.setVisibility(GONE);
    }

    public void setVideoPath(String path){
        if(mVideoView!=null){
            videoPath=path;
            mVideoView.setVideoPath(path);
        }
    }

    /**
     * This path does not set userPaused, so a later onResume will restart a video paused here.
     */
    public void pause(){
        if(mVideoView!=null){
            mVideoView.pause();
            iv_play.setImageResource(R.drawable.video_play_imagination);
            tv_title.setVisibility(VISIBLE);
        }
    }

    public void stop(){
        // The overlay resets before the null check; the position is kept, not zeroed.
        tv_title.setVisibility(VISIBLE);
        iv_play.setVisibility(VISIBLE);
        iv_cover.setVisibility(VISIBLE);
        lay_share.setVisibility(GONE);
        if(mVideoView!=null){
            currentPosition=mVideoView.getCurrentPosition();
            mVideoView.stopPlayback();
            iv_play.setImageResource(R.drawable.video_play_imagination);
        }
    }

    /**
     * isCompletion is left as it is, so a finished video started here still hides the controller
     * on show.
     */
    public void start(){
        if(mVideoView!=null){
            iv_cover.setVisibility(GONE);
            tv_title.setVisibility(GONE);
            mVideoView.start();
            userPaused=false;
            iv_play.setImageResource(R.drawable.video_pause_imagination);
        }
    }

    public boolean isPlaying(){
        return mVideoView==null?false:mVideoView.isPlaying();
    }

    public void seekTo(long seekNum){
        if(mVideoView!=null){
            // Stored as well as applied, so the first info callback can seek again if the stream
            // was not ready.
            seekTo=seekNum;
            mVideoView.seekTo(seekTo);
        }
    }

    public void setVideoTitle(String str){
        if(!TextUtil.isEmpty(str)){
            tv_title.setText(str);
        }
    }

    /**
     * A non-empty cover is loaded with Glide; an empty one hides the cover view.
     */
    public void setVideoCover(String str){
        if(!TextUtil.isEmpty(str)){
            Glide.with(mContext).load(str).into(iv_cover);
            iv_cover.setVisibility(VISIBLE);
        }else{
            iv_cover.setVisibility(GONE);
        }
    }

    /**
     * An empty title or path keeps the earlier one, but cover, title and id are stored regardless
     * and feed the share data.
     */
    public void setVideoData(String title,String videoPath,String cover,int id){
        if(!TextUtil.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!TextUtil.isEmpty(videoPath)){
            this.videoPath=videoPath;
            mVideoView.setVideoPath(videoPath);
        }
        if(!TextUtil.isEmpty(cover)){
            // This method loads covers through ImageLoader, whose disk cache creatShareData reads.
            ImageLoader.getInstance().displayImage(cover,iv_cover);
            iv_cover.setVisibility(VISIBLE);
        }else{
            iv_cover.setVisibility(GONE);
        }
        videoId=id;
        this.cover=cover;
        this.title=title;
    }

    /**
     * 获取当前播放进度
     */
    public long getCurrentPosition(){
        return currentPosition;
    }

    /**
     * True until the first info callback consumes a pending seek.
     */
    boolean isSeek =true;

    private ShareData creatShareData(){
        ShareData share = new ShareData();
        share.type = ShareData.ShareType.webpage;

        String posterPath = cover;
        // The cover's file in the ImageLoader disk cache is copied into the app cache under one
        // fixed name, so each share overwrites the previous copy.
        String imagePath = ImageLoader.getInstance().getImageFilePathInDiscCache(posterPath);
        String shareImagePath = Utility.copyFile2CacheDir(mContext, imagePath, "temp_share_image.jpg");
        share.imagePath = shareImagePath;
        share.imageUrl = cover;

        // One share address built from videoId fills all four address fields below; the titles
        // embed the current video title.
        String shareUrl="http://www.share-host.example/newbb/record/videos_share.jsp?id="
                +videoId;
        share.url = shareUrl;
        share.link = shareUrl;
        share.titleUrl = shareUrl;
        share.siteUrl = shareUrl;
        share.title = title;
        share.content = "充满想象力的视频! 快和孩子一起欣赏吧~";
        share.text = "充满想象力的视频! 快和孩子一起欣赏吧~";
        share.wechatTitle="充满想象力的视频《"+title+"》,快和孩子一起欣赏吧~ ~";
        share.contentWeiBo = "充满想象力的视频《"+title+"》,推荐给你哦~快和孩子一起欣赏吧~ ~ @示例官方 望您关注。";
        return share;
    }

    /**
     * 将毫秒格式化为时长字符串
     */
    private String stringForTime(int timeMs) {
        // Worked example: 3725000 ms gives 3725 s, hours 1, minutes 2, seconds 5, printed
        // "1:02:05"; 65000 ms has no hours and prints "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 更新时常 和 进度
     */
    private void updateStatInfo(){
        // The position is narrowed to int to match the seek bar, whose max is the int duration.
        int currentProgress= new Long(currentPosition).intValue();
        tv_always_length.setText(stringForTime(currentProgress));
        seekbar.setProgress(currentProgress);
    }

    /**
     * 视频控制隐藏
     */
    private void videoControllerShowStatus(){
        // Runs once per info callback. With controllerDuration at 200 the controller, title and
        // play button hide on the 200th callback after the count was last reset.
        if(lay_video_controller.getVisibility()==VISIBLE){
            controllerCurrentDuration++;
            if(controllerCurrentDuration==controllerDuration){
                lay_video_controller.setVisibility(GONE);
                tv_title.setVisibility(GONE);
                iv_play.setVisibility(GONE);
                controllerCurrentDuration=0;
            }
        }
    }

    private IOnPlayInfo mIOnPlayInfo;
    /**
     * The boolean returned by onInfo is ignored by the widget.
     */
    public interface IOnPlayInfo {
        boolean onInfo(int what,int extra,long curTime);
    }
    public void setIOnPlayInfo(IOnPlayInfo onPlayInfolision) {
        mIOnPlayInfo = onPlayInfolision;
    }

    private ILayoutImaginationPlayerClick mClick;
    /**
     * Called on every play-button or replay tap, before playback changes.
     */
    public interface ILayoutImaginationPlayerClick {
        void iOnPlayClick();
    }
    public void setILayoutImaginationPlayerClick(ILayoutImaginationPlayerClick onClick) {
        mClick = onClick;
    }

    /**
     * Receives the live position read from the player view at tap time, not the cached value.
     */
    public interface IFullScreenListener{
        void fullScreen(long currentPosition);
    }

    public void setIFullScreenListener(IFullScreenListener fullScreenListener){
        this.fullScreen=fullScreenListener;
    }

    /**
     * Fired from the player's own completion callback only, not from setOnPlayCompletion.
     */
    public interface IOnVideoCompletionListener{
        void onVideoCompletion();
    }

    public void setIOnVideoCompletionListener(IOnVideoCompletionListener videoCompletionListener){
        this.iOnVideoCompletionListener=videoCompletionListener;
    }

}
