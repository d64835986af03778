/*
 * Downloads voice clips with AsyncDownloadTask into VoiceManager's directory and plays them
 * through one Player. It tracks the list position being downloaded (mDownloadingIndex) and played
 * (mPlayingIndex); the attached plain or expandable adapter calls getPlayState to animate rows,
 * and most state changes end in notifyAdapter. Single mode (play, playImmediately, playLocal)
 * toggles one position. Order mode (playAllByOrder) walks indexes from 0 to the total count minus
 * one, downloading each clip and then playing it; calling playAllByOrder again pauses, and a
 * further call resumes. Order mode takes its count and URLs from IPlayByOrderListener, and mode
 * changes are reported through IPlayHelperListener.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.drabelix.android.core.VoiceManager;
import com.brivezo.log.Log;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.Player;
import com.brivezo.net.async.AsyncDownloadTask;
import com.brivezo.net.core.AsyncTaskManager;
import com.brivezo.util.ToastUtil;

/**
 * Description：包装是否要处理动画播放，动画设置、重置等功能
 * <br><br>
 * 依赖于Player与AsyncDownloadTask
 */
public final class PlayHelper {
    private static final String TAG = "adapter.PlayHelper";

    /**
     * getPlayState only returns NONE, PLAYING or DOWNLOADING. START, PAUSE, RESTART and FINISH go
     * to IPlayHelperListener.
     */
    public static final int PLAY_STATE_NONE = 0;
    public static final int PLAY_STATE_START = 1;
    public static final int PLAY_STATE_PAUSE = 2;
    public static final int PLAY_STATE_RESTART = 3;
    public static final int PLAY_STATE_FINISH = 4;
    public static final int PLAY_STATE_PLAYING = 5;
    public static final int PLAY_STATE_DOWNLOADING = 6;

    private Context mContext;
    private BaseExpandableListAdapter mExpandableAdapter;
    private BaseAdapter mAdapter;
    /** 默认值为-1，用于下载语音 */
    private int mDownloadingIndex = -1;
    /** 默认值为-1，用于展示动画，当值不为-1时展示 */
    private int mPlayingIndex = -1;
    private Player mPlayer;

    /**
     * Cleared by stopPlay, so a download that finishes after a stop does not start playback.
     */
    private boolean isPlayEnable;
    /**
     * The once and order download listeners each check their own mode flag, so a late download
     * from the other mode is not played.
     */
    private boolean isPlayingOnce;

    private boolean isPlayingAll;
    private boolean isPlayPausing;
    /**
     * The index where order mode starts or resumes; -1 means start from 0.
     */
    private int mPlayByOrderIndex = -1;

    protected IPlayHelperListener mPlayHelperListener;
    protected IPlayByOrderListener mPlayByOrderListener;


    public PlayHelper(Context context, BaseAdapter adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
        initPlayer(context);
    }

    public PlayHelper(Context context, BaseExpandableListAdapter adapter) {
        this.mContext = context;
        this.mExpandableAdapter = adapter;
        initPlayer(context);
    }

    private void initPlayer(Context context){
        mPlayer = new Player(context);
    }

    /**
     * Description：获取当前Item语音播放状态
     * @param position data index
     * @return 下载中、播放中或者未开始播放($Play_State_x)
     */
    public int getPlayState(int position){
        // mPlayingIndex is set before the download begins, so a downloading row also matches here.
        // For example, play(3, url) sets both indexes to 3, giving DOWNLOADING; the finished
        // download resets mDownloadingIndex, giving PLAYING; completion sets mPlayingIndex to -1,
        // giving NONE.
        if(mPlayingIndex==position){
            return mDownloadingIndex==position ? PLAY_STATE_DOWNLOADING:PLAY_STATE_PLAYING;
        }
        return PLAY_STATE_NONE;
    }

    /**
     * Description：通知Adapter数据改变事件，以重新为相应界面设置动画
     */
    private void notifyAdapter() {
        // Each constructor sets only one of the two adapters.
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }else if(mExpandableAdapter!=null){
            mExpandableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Description：停止播放
     */
    public void stopPlay(){
        // stopPlay leaves isPlayingAll unchanged, which the pause branch of playAllByOrder relies
        // on.
        if(mPlayer!=null){
            mPlayer.stopPlay();
        }
        onPlayStopped();
        isPlayEnable = false;
        mPlayingIndex = -1;
        mDownloadingIndex = -1;
        notifyAdapter();
    }


    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public boolean isPause() {
        return mPlayer.isPause();
    }


    private OnPlayStopped stopListener;

    public interface OnPlayStopped{
        void onPlayStopped();
    }
    private void onPlayStopped(){
        if(stopListener!=null){
            stopListener.onPlayStopped();
        }
    }
    public void setOnPlayStopped(OnPlayStopped stopListener){
        this.stopListener = stopListener;
    }



    ///////////////////////////////////////////////////////////////////////////
    // 下载完成一个播放一个
    ///////////////////////////////////////////////////////////////////////////

    private IOnPlayListener mUrlOnPlayerOnceListener = new OnPlayOnceListener();
    private AsyncDownloadTask.IAsyncDownloadTaskListener mDownloadOnceListener = new DownloadOnceListener();

    private class OnPlayOnceListener implements IOnPlayListener {

        @Override
        public void onStartPlay(MediaPlayer mp) {

        }

        @Override
        public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
            // The playing index is cleared whether or not playback succeeded.
            mPlayingIndex = -1;
            onPlayStopped();
            notifyAdapter();
        }

    }

    private class DownloadOnceListener implements AsyncDownloadTask.IAsyncDownloadTaskListener {
        @Override
        public void onProgressUpdate(long downloaded, long total) {

        }

        @Override
        public void onFinished(boolean isSuccess, String filePath) {
            // The download index is cleared first, so the row moves out of DOWNLOADING on both
            // outcomes.
            resetDownloadIndex();
            if(isSuccess&&isPlayEnable&&isPlayingOnce){
                checkVolumnSetting();
                mPlayer.startPlay(filePath);
            }else{
                resetPlayIndex();
                ToastUtil.showShort(mContext, "语音下载失败，请您稍后重试");
            }
        }
    }

    /**
     * Description：按顺序播放
     * <br><br>
     * 用法：<br>
     * 设置{@link IPlayByOrderListener}监听,默认{@link BaseAdapter#getCount()}<br>
     * 调用{@link #playAllByOrder()}方法<br>
     * 暂停调用{@link #playAllByOrder()}方法<br>
     * 调用{@link #stopPlay()}方法停止动画<br>
     */
    public void playAllByOrder(){
        // The first call starts from mPlayByOrderIndex (0 when unset) and reports START. A call
        // while running saves the position, stops and reports PAUSE. A call while paused reports
        // RESTART and continues from the saved index.
        isPlayingOnce = false;
        if(!isPlayingAll){
            Log.d(TAG, "start play by order");
            isPlayingAll = true;
            isPlayEnable = true;
            isPlayPausing = false;
            performPlayStateChanged(PLAY_STATE_START);
        }else{
            if(isPlayingAll&&!isPlayPausing){
                Log.w(TAG, "pause play by order");
                // The index is saved before stopPlay, because stopPlay resets mPlayingIndex to -1.
                mPlayByOrderIndex = mPlayingIndex;
                isPlayPausing = true;
                stopPlay();
                performPlayStateChanged(PLAY_STATE_PAUSE);
                return;
            }
        }
        if(isPlayPausing){
            isPlayEnable = true;
            isPlayPausing = false;
            performPlayStateChanged(PLAY_STATE_RESTART);
        }
        if(mPlayByOrderIndex==-1){
            mPlayByOrderIndex = 0;
        }
        mPlayingIndex = mPlayByOrderIndex;
        Log.i(TAG, "play all by order, play: "+mPlayingIndex);
        // The order listener is set before the download, so the clip's completion goes to
        // PlayAllByOrderListener.
        mPlayer.setIOnPlayListener(mOnPlayAllByOrderListener);
        downloadForByOrder();
        notifyAdapter();
    }

    private boolean checkPlayingLast(){
        boolean isLast = false;
        // For the last item this resets everything, leaves play-all mode and reports FINISH.
        if(mPlayingIndex>=getPlayTotalCount()-1){
            mPlayingIndex = -1;
            mPlayByOrderIndex = -1;
            notifyAdapter();
            stopPlay();
            // isPlayingAll is cleared after stopPlay, so the next playAllByOrder starts fresh from
            // index 0 with START.
            isPlayingAll = false;
            performPlayStateChanged(PLAY_STATE_FINISH);
            isLast = true;
        }
        return isLast;
    }

    private int getPlayTotalCount(){
        // With the expandable-adapter constructor, order mode needs an IPlayByOrderListener,
        // because the fallback reads mAdapter.
        return mPlayByOrderListener!=null ? mPlayByOrderListener.getPlayTotalCount() : mAdapter.getCount();
    }

    private void downloadNext(){
        // For example, with a count of 3, index 1 moves to 2 and downloads it. Moving to 3 ends
        // the run, resets both indexes and notifies the stop listener.
        mPlayingIndex = mPlayingIndex + 1;
        if(mPlayingIndex<getPlayTotalCount()){
            downloadForByOrder();
        }else{
            mPlayingIndex = -1;
            mPlayByOrderIndex = -1;
            onPlayStopped();
        }
        notifyAdapter();
    }

    private void downloadForByOrder(){
        String url = "";
        // Without an IPlayByOrderListener, the download is started with an empty URL.
        if(mPlayByOrderListener!=null){
            url = mPlayByOrderListener.getPlayUrl(mPlayingIndex);
        }
        download(mPlayingIndex, url, mDownloadVoiceByOrderListener);
    }

    private AsyncDownloadTask.IAsyncDownloadTaskListener mDownloadVoiceByOrderListener = new DownloadByOrderListener();
    private IOnPlayListener mOnPlayAllByOrderListener = new PlayAllByOrderListener();

    private class DownloadByOrderListener implements AsyncDownloadTask.IAsyncDownloadTaskListener {
        @Override
        public void onProgressUpdate(long downloaded, long total) {

        }

        @Override
        public void onFinished(boolean isSuccess, String filePath) {
            Log.i(TAG, "download voice by order, success: "+isSuccess);
            resetDownloadIndex();
            // A failed download in order mode is logged and the sequence moves on to the next item.
            if(isSuccess&&isPlayEnable&&isPlayingAll){
                // A successful download after a pause or stop is dropped. Resuming downloads that
                // clip again from mPlayByOrderIndex.
                checkVolumnSetting();
                mPlayer.startPlay(filePath);
            }else if(!isSuccess){
                Log.w(TAG, "download voice by order error.");
                if(isPlayEnable&&isPlayingAll&&!checkPlayingLast()){
                    downloadNext();
                }
            }
        }
    }

    private class PlayAllByOrderListener implements IOnPlayListener {

        @Override
        public void onStartPlay(MediaPlayer mp) {

        }

        @Override
        public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
            // checkPlayingLast ends the run after the last clip; otherwise the next clip is
            // downloaded.
            if(checkPlayingLast()){
                return;
            }
            Log.i(TAG, "play all by order, complete: "+mPlayingIndex);
            downloadNext();
        }

    }

    private boolean hadToastUserVoice = false;
    /**
     * The volume check runs once per helper instance, before the first playback.
     */
    private void checkVolumnSetting(){
        if(!hadToastUserVoice){
            VoiceManager.checkVolumnSetting(mContext);
            hadToastUserVoice = true;
        }
    }

    /**
     * Description：重置播放状态为无，且重置动画状态
     */
    private void resetPlayIndex(){
        mPlayingIndex = -1;
        notifyAdapter();
    }

    /**
     * Description：重置下载标识
     */
    private void resetDownloadIndex(){
        mDownloadingIndex = -1;
        notifyAdapter();
    }

    public boolean isPlayPausing() {
        return isPlayingAll && isPlayPausing;
    }

    protected void performPlayStateChanged(int state){
        if(mPlayHelperListener!=null){
            mPlayHelperListener.onPlayStateChanged(state);
        }
    }

    protected void play(int position, String url){
        // Tapping the playing position stops it. Another position stops the current clip first and
        // then downloads and plays the new one.
        if(mPlayingIndex == position){
            stopPlay();
        }else{
            stopPlay();
            playOnce(position, url);
        }
    }

    /**
     * Description：播放本地语音，重点在于切换播放状态
     * @param position List position
     * @param filePath Audio file path
     */
    protected void playLocal(int position, String filePath){
        // Plays a file already on disk with no download. The flags were just set, so the check
        // before startPlay always passes.
        if(mPlayingIndex == position){
            stopPlay();
        }else{
            stopPlay();
            isPlayingOnce = true;
            isPlayingAll = false;
            isPlayEnable = true;
            mPlayByOrderIndex = -1;
            // FINISH is reported because starting a single play clears isPlayingAll and the order
            // resume index.
            performPlayStateChanged(PLAY_STATE_FINISH);
            mPlayer.setIOnPlayListener(mUrlOnPlayerOnceListener);
            mPlayingIndex = position;

            resetDownloadIndex();
            if(isPlayEnable&&isPlayingOnce){
                checkVolumnSetting();
                mPlayer.startPlay(filePath);
            }
        }
    }

    protected void playImmediately(int position, String url){
        // Unlike play, this skips stopPlay before a new position, so the stop listener is not
        // called and the Player is not stopped first.
        if(mPlayingIndex == position){
            stopPlay();
        }else{
            playOnce(position, url);
        }
    }

    private void playOnce(int position, String url){
        this.isPlayingOnce = true;
        this.isPlayingAll = false;
        this.isPlayEnable = true;
        mPlayByOrderIndex = -1;
        performPlayStateChanged(PLAY_STATE_FINISH);
        mPlayer.setIOnPlayListener(mUrlOnPlayerOnceListener);
        mPlayingIndex = position;
        download(position, url, mDownloadOnceListener);
    }

    private void download(int position, String url, AsyncDownloadTask.IAsyncDownloadTaskListener downloadListener){
        // mDownloadingIndex is set before the task starts. When the voice directory is null, no
        // task is started and only a toast is shown.
        mDownloadingIndex = position;
        String downloadPath = VoiceManager.getVoiceCommentDirectory();
        if(downloadPath!=null){
            AsyncDownloadTask task = new AsyncDownloadTask(mContext, url, downloadPath);
            task.setIAsyncDownloadTaskListener(downloadListener);
            AsyncTaskManager.startDownloadTask(task);
        }else{
            ToastUtil.showShort(mContext, "请插入SD卡");
        }
    }

    //////////////////////////////////////////////////

    /**
     * Description：播放状态。<br>
     * <br><br>
     * 开始播放<br>
     * 暂停播放<br>
     * 重新开始播放<br>
     * 播放完成<br>
     * 正在播放<br>
     */
    public interface IPlayHelperListener{
        public void onPlayStateChanged(int status);
    }

    public void setIPlayHelperListener(IPlayHelperListener listener){
        this.mPlayHelperListener = listener;
    }

    public interface IPlayByOrderListener {
        public int getPlayTotalCount();
        public String getPlayUrl(int index);
    }
    /**
     * This overload takes the order listener; Java picks it by the argument's type, separately
     * from the IPlayHelperListener setter.
     */
    public void setIPlayHelperListener(IPlayByOrderListener listener){
        this.mPlayByOrderListener = listener;
    }

}
