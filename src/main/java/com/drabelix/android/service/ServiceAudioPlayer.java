/*
 * A bound service that wraps an AsyncPlayer. A client binds, gets the instance through
 * AudioBinder, chooses a source with setData or by list position, then calls play or seekTo. The
 * chosen uri and position stay in fields between calls, so a source must be chosen before playing.
 * Player events come back through the AsyncPlayer callbacks and are passed on to the single client
 * listener; onCompletion also carries the list position chosen last.
 */
package com.drabelix.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.drabelix.android.model.Gallery;
import com.drabelix.android.utils.AsyncPlayer;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceAudioPlayer extends Service implements AsyncPlayer.IOnPlayListener {

    private AudioBinder binder = new AudioBinder();
    private List<Gallery> list = new ArrayList<>();
    private String url = "";
    private int position = 0;
    AsyncPlayer asyncPlayer;
    private Uri uri;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is created here, before any client can bind, and is stopped in onDestroy.
        asyncPlayer = new AsyncPlayer("TAG");
        asyncPlayer.setIOnPlayListener(this);
    }

    public class AudioBinder extends Binder {
        public ServiceAudioPlayer getService() {
            return ServiceAudioPlayer.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        asyncPlayer.stop();
    }

    /**
     * 设置url
     */
    public void setData(String urlPath) {
        // Only replaces the source for the next play or seekTo; nothing starts playing here.
        uri = Uri.parse(urlPath);
    }

    /**
     * 设置Uri
     */
    public void setData(Uri uriPath) {
        uri = uriPath;
    }

    /**
     * 设置播放列表
     */
    public void setListData(List<Gallery> list) {
        this.list = list;
    }

    /**
     * 选择要播放的列表项
     */
    public void playPosition(int pos) {
        // The position is stored even when the list is empty or the item has no voice value. In
        // that case the previous uri stays in place, and a later completion reports this new
        // position. An index outside the list makes list.get throw.
        position = pos;
        if (list != null && list.size() > 0) {
            if (TextUtil.isEmpty(list.get(position).getVoice()))
                return;
            setData(list.get(position).getVoice());
        }
    }

    /**
     * 选择要播放的列表项，使用本地路径
     */
    public void playPosition(int pos, boolean isPath) {
        position = pos;
        if (list != null && list.size() > 0) {
            // Only the item's local voice path is used; with isPath false, the position changes
            // but no source is set.
            if (isPath) {
                if (TextUtil.isEmpty(list.get(position).getNativeVoicePath()))
                    return;
                setData(list.get(position).getNativeVoicePath());
            } else {
                return;
            }
        }
    }

    /**
     * 播放
     */
    public void play(Context context) {
        // The only difference from seekTo is the last argument: 0 here, millis there.
        asyncPlayer.play(context, uri, false, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * 跳到指定进度并播放
     */
    public void seekTo(Context context, int millis) {
        asyncPlayer.play(context, uri, false, AudioManager.STREAM_MUSIC, millis);
    }

    /**
     * 获取当前进度
     */
    public int getCurrentPosition() {
        return asyncPlayer.getCurrentPosition();
    }

    /**
     * 获取音乐长度
     */
    public int getDuration() {
        return asyncPlayer.getDuration();
    }

    public void start() {
        asyncPlayer.start();
    }

    public void pause() {
        asyncPlayer.pause();
    }

    public void stopAudio() {
        asyncPlayer.stop();
    }

    /**
     * 播放回调
     */
    public interface IOnPlayListener {
        void onCompletion(int position);

        void OnPrepared();

        void OnBackMediaPlayer(MediaPlayer mPlayer);
    }

    private IOnPlayListener listener;

    public void setIOnPlayListener(IOnPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion() {
        if (listener != null) {
            listener.onCompletion(position);
        }
    }

    @Override
    public void OnPrepared() {
        if (listener != null) {
            listener.OnPrepared();
        }
    }

    @Override
    public void OnBackMediaPlayer(MediaPlayer mPlayer) {
        if (listener != null) {
            listener.OnBackMediaPlayer(mPlayer);
        }
    }
}
