/*
 * Shows a list of voice clips, each given as a map with "length" and "url" entries, and plays a
 * clip through AsyncPlayer when its voice icon is tapped. Whether a clip is playing is kept in the
 * static ActivitySeeChengZhangJiLu.isPlaying flag, and playPosition records which row last started
 * playback. Tapping that same row again while it plays stops it. Each start runs a Timer task
 * every 500 ms that posts frame numbers to an AudioAnimationHandler, which swaps the icon through
 * three playing images and back to the idle image with frame 3. setupVoice replaces the data and
 * resets the playback state; the timer task stops itself once the shared flag turns false.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLu;
import com.drabelix.android.utils.AsyncPlayer;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 教师语音列表
 * 
 */
public class AdapterTeacherVoice extends BaseAdapter implements AsyncPlayer.IOnPlayListener {

    /**
     * 列表数据
     */
    private List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    /**
     * 当前上下文
     */
    private Context mContext;
    /**
     * 外部控制播放语音动作
     */
    private AsyncPlayer asyncPlayer = new AsyncPlayer("TAG");
    /**
     * 记录播放语音的位置
     */
    private int playPosition = -1;
    /**
     * 动画计时器
     */
    Timer mTimer = null;
    /**
     * 动画计时器任务
     */
    TimerTask mTimerTask = null;
    /**
     * 记录语音动画位置
     */
    int index = 0;

    /**
     * Handler bound to the icon that is currently animating. It is replaced on each new start,
     * after the old one has been told to restore its icon.
     */
    AudioAnimationHandler audioAnimationHandler = null;


    private MediaPlayer mPlayer;

    public AdapterTeacherVoice(Context context) {
        this.mContext = context;
    }

    /**
     * Registers this adapter as the player listener, though every getView call later passes a new
     * listener to the same player.
     */
    public AdapterTeacherVoice(Context context, AsyncPlayer asyncPlayer, MediaPlayer mPlayer) {
        this.mContext = context;
        this.asyncPlayer = asyncPlayer;
        this.mPlayer = mPlayer;
        this.asyncPlayer.setIOnPlayListener(this);
    }

    /**
     * Stops playback before clearing the shared flag and playPosition, so that no old row still
     * counts as playing after the data changes.
     */
    public void setupVoice(List<HashMap<String, String>> list) {
        this.list = list;
        stopAsyncPlayer();
        ActivitySeeChengZhangJiLu.isPlaying = false;
        playPosition = -1;
        notifyDataSetChanged();
    }

    public void stopAsyncPlayer(){
        if(asyncPlayer != null){
            asyncPlayer.stop();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the clip map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call with no reuse, so every listener and visibility
        // below is set anew for each row.
        View view = View.inflate(mContext, R.layout.item_teacher_voice, null);
        // This listener's onCompletion clears the shared flag when playback ends, which the
        // animation task reads to restore the idle icon and stop.
        asyncPlayer.setIOnPlayListener(new AsyncPlayer.IOnPlayListener() {
            @Override
            public void onCompletion() {
                ActivitySeeChengZhangJiLu.isPlaying = false;
            }

            @Override
            public void OnPrepared() {

            }

            @Override
            public void OnBackMediaPlayer(MediaPlayer mPlayer) {

            }
        });
        RelativeLayout lay_voice = (RelativeLayout) view.findViewById(R.id.lay_voice);
        HashMap<String, String> map = list.get(position);
        // Every map needs a "length" entry. A length of "0" hides the whole voice area for that
        // row.
        if (map.get("length").equals("0")) {
            lay_voice.setVisibility(View.GONE);
        } else {
            lay_voice.setVisibility(View.VISIBLE);
            final ImageView iv_anim = (ImageView) view.findViewById(R.id.iv_anim);
            final ImageView iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
            final String url = map.get("url");
            // A missing or empty URL leaves the icon without a click action and shows a toast each
            // time the row is bound.
            if (url != null && !TextUtil.isEmpty(url)) {
                final Uri uri = Uri.parse(url);
                iv_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the playing row toggles it off. Tapping it again after it
                        // stopped, or tapping any other row, starts playback and the animation for
                        // the tapped row.
                        if (playPosition == position) {
                            // 已经在播放这首音乐
                            if (ActivitySeeChengZhangJiLu.isPlaying) {
                                // 之前音乐正在播放
                                asyncPlayer.stop();
                                ActivitySeeChengZhangJiLu.isPlaying = false;

                            } else {
                                // 之前音乐已经停止
                                asyncPlayer.play(mContext, uri, false, 3, 0);
                                playPosition = position;
                                ActivitySeeChengZhangJiLu.isPlaying = true;
                                playAudioAnimation(iv_anim);
                            }
                        } else {
                            // 初次播放音乐
                            asyncPlayer.play(mContext, uri, false, 3, 0);
                            playPosition = position;
                            ActivitySeeChengZhangJiLu.isPlaying = true;
                            playAudioAnimation(iv_anim);
                        }

                    }
                });
            } else {
                ToastUtil.showShort(mContext, "语音异常");
            }

            TextView tv_length = (TextView) view.findViewById(R.id.tv_length);
            // The length is shown followed by a double-quote mark, e.g. "12" shows as 12".
            tv_length.setText(map.get("length") + "\"");
        }

        return view;
    }

    /**
     * Starts the icon animation for the tapped row: it cancels any running timer, posts frame 3 to
     * the previous handler so the old icon returns to idle, then binds a new handler to this icon.
     */
    private void playAudioAnimation(final ImageView imageView) {

        stopTimer();
        mTimer = new Timer();
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        audioAnimationHandler = new AudioAnimationHandler(imageView);
        mTimerTask = new TimerTask() {

            // The task cancels the timer only after it has seen playback running at least once.
            // Until then it keeps posting the idle frame.
            boolean hasPlayed = false;

            @Override
            public void run() {
                if (ActivitySeeChengZhangJiLu.isPlaying) {
                    hasPlayed = true;
                    // index is shared across tasks and cycles 0→1→2→0, e.g. from 2 the next tick
                    // shows frame 0.
                    index++;
                    if (index == 3) {
                        index = 0;
                    }
                    Message msg = new Message();
                    msg.what = index;
                    // The task runs on the Timer thread. The handler was created during the click
                    // on the UI thread, so the icon changes run there.
                    audioAnimationHandler.sendMessage(msg);

                }else {
                    // 恢复为静止图标
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);

                    //停止
                    if (hasPlayed) {
                        stopTimer();

                    }
                }
            }
        };
        // The first tick runs at once, then one runs every 500 ms.
        mTimer.schedule(mTimerTask, 0, 500);


    }


    class AudioAnimationHandler extends Handler {

        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Frames 0 to 2 are the playing images and 3 is the idle image. Other values are
            // ignored.
            switch (msg.what) {
                case 0:
                    imageView
                            .setBackground(mContext.getResources().getDrawable(
                                    R.drawable.message_voice_receiver_playing_1));
                    break;
                case 1:
                    imageView
                            .setBackground(mContext.getResources().getDrawable(
                                    R.drawable.message_voice_receiver_playing_2));
                    break;
                case 2:
                    imageView
                            .setBackground(mContext.getResources().getDrawable(
                                    R.drawable.message_voice_receiver_playing_3));
                    break;
                case 3:
                    imageView
                            .setBackground(mContext.getResources().getDrawable(
                                    R.drawable.message_voice_receiver_normal));

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Cancels and nulls both the timer and its task, so the next start begins fresh. It does
     * nothing when neither exists, and it is also called from inside the task itself.
     */
    private void stopTimer() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;

        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void OnPrepared() {
    }

    @Override
    public void OnBackMediaPlayer(MediaPlayer mPlayer) {
        // Keeps the MediaPlayer the player reports back.
        this.mPlayer = mPlayer;
    }
}
