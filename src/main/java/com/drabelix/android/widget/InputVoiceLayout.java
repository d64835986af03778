/*
 * A voice-only input area where pressing and holding the action view records an MP3 clip through
 * MP3Record. A clip longer than 1 second replaces the action view with a sized voice bar that
 * plays the clip on tap through Player. Both components report back into this class's callbacks,
 * registered in init. The held clip in mVoice decides which of the two views is visible. There is
 * no send path here, and clearInput is the only public way to drop a clip and return to recording.
 */
package com.drabelix.android.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.example.mymp3lame.RecordManager;
import com.drabelix.android.model.Voice;
import com.brivezo.core.Configurators;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.IOnRecordListener;
import com.brivezo.media.MP3Record;
import com.brivezo.media.Player;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.ToastUtil;

public class InputVoiceLayout extends RelativeLayout implements OnClickListener, OnTouchListener,
        IOnRecordListener, IOnPlayListener {

    private Context mContext;

    private View layVoiceAction;
    private ImageView ivMicrophone;
    private TextView tvVoiceAction;

    private VoiceLayout layVoice;
    private MP3Record mRecord;
    private RecordingAnimDialog mRecordingAnimDialog;

    private Voice mVoice;
    private Player mPlayer;

    public InputVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init();
    }

    /**
     * Always re-toggles, so the record view is shown even when no clip was held.
     */
    public void clearInput() {
        if (mVoice != null) {
            mVoice = null;
        }
        toogleVoiceCompleted();
    }

    /**
     * No initial visibility is set here, so the two views start as the layout file defines them
     * until the first toggle.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_input_voice, this, true);
        layVoiceAction = view.findViewById(R.id.lay_voice_action);
        layVoiceAction.setOnTouchListener(this);
        ivMicrophone = (ImageView) view.findViewById(R.id.iv_microphone);
        tvVoiceAction = (TextView) view.findViewById(R.id.tv_voice_action);

        layVoice = (VoiceLayout) view.findViewById(R.id.lay_voice);
        layVoice.setOnClickListener(this);

        // 录音组件初始化
        mRecord = RecordManager.initMP3Record(mContext, this);

        // 播放组件的初始化
        mPlayer = new Player(mContext);
        mPlayer.setIOnPlayListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setRecordingState();
                // Playback is stopped before recording starts so the two never overlap.
                stopPlay();

                mRecord.resetRecordUploadPath();
                mRecord.startRecord();

                showRecordingDialog();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL stops recording like UP; the result then comes through the onRecord
            // callbacks, which close the dialog.
            case MotionEvent.ACTION_CANCEL:
                setRecordCompleteState();
                mRecord.stop();
                break;
            default:
                break;
        }

        return true;
    }

    private void setRecordingState() {
    }

    private void setRecordCompleteState() {
    }

    private void stopPlay() {
        mPlayer.stopPlay();
    }

    private void showRecordingDialog() {
        if (mRecordingAnimDialog == null) {
            mRecordingAnimDialog = new RecordingAnimDialog(mContext);
        }

        mRecordingAnimDialog.show();
    }

    /**
     * Safe to call from any outcome callback, whether or not the dialog was created or is still
     * showing.
     */
    private void dismissRecordingDialog() {
        if (mRecordingAnimDialog != null && mRecordingAnimDialog.isShowing()) {
            mRecordingAnimDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the voice bar is handled; a tap plays the path bound in onRecordSuccess.
        switch (v.getId()) {
            case R.id.lay_voice:
                // 进行播放
                checkVolumeSetting();
                mPlayer.startPlay(layVoice.getVoicePath());
                break;
            default:
                break;
        }
    }

    private void toogleInputVoice() {
        if (mVoice != null) {
            // 隐藏掉录音界面，展示语音界面
            layVoiceAction.setVisibility(View.INVISIBLE);
            layVoice.setVisibility(View.VISIBLE);

            setupVoice();
        } else {
            // 显示录音界面
            layVoiceAction.setVisibility(View.VISIBLE);
            layVoice.setVisibility(View.INVISIBLE);
        }

    }

    private void toogleVoiceCompleted() {
        toogleInputVoice();
    }

    private void setupVoice() {
    }

    // ////////////////////////////////////////////////////////////////////////////////////////
    // 录音相关接口回调
    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecording(int voiceLength) {
    }

    @Override
    public void onRecordProgressUpdate(int seconds) {
    }

    /**
     * Clips of 1 second or less are rejected with a toast, and the earlier clip, if any, is kept.
     * From 2 seconds up, a new Voice is bound and the bar is shown.
     */
    @Override
    public void onRecordSuccess(int voiceSeconds, String filePath) {
        dismissRecordingDialog();

        if (voiceSeconds > 1) {
            mVoice = new Voice();
            mVoice.path = filePath;
            mVoice.length = "" + voiceSeconds;

            layVoice.bindVoice(mVoice);
            // Fresh params replace whatever the layout file set, with a fixed 48dp height and a
            // centering rule, where -1 equals RelativeLayout.TRUE.
            LayoutParams lp = new LayoutParams(getVoiceBarWidth(voiceSeconds), ResourceUtil.dp2px(
                    mContext, 48));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            layVoice.setLayoutParams(lp);

            // 表明录音已经完成，改变ui状态
            toogleVoiceCompleted();
        } else {
            ToastUtil.showShort(mContext, "\u65f6\u95f4\u592a\u77ed");
        }
    }

    // 获取声音条的长度
    private int getVoiceBarWidth(int voiceLength) {
        // Linear in length up to maxWidth at 59 seconds, floored at 120dp. On a 720 px screen at
        // density 2: max = 280 and min = 240, so 30 s gives 142, raised to 240, and 59 s gives
        // 280.
        int maxWidth = Configurators.getScreenWidth(mContext) - ResourceUtil.dp2px(mContext, 220);
        int minWidth = ResourceUtil.dp2px(mContext, 120);

        int width = (int) (maxWidth * voiceLength * 1.0f / 59);
        if (width < minWidth) {
            width = minWidth;
        }

        return width;
    }

    @Override
    public void onRecordError(String error) {
        ToastUtil.showShort(mContext, "\u5f55\u97f3\u521d\u59cb\u5316\u5931\u8d25");
        dismissRecordingDialog();
    }

    @Override
    public void onRecordCancel() {
        dismissRecordingDialog();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // 播放语音的接口回调
    @Override
    public void onStartPlay(MediaPlayer mp) {
        // Playback callbacks only update the bar's state; no one outside is notified.
        layVoice.setPlayingState();
    }

    @Override
    public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
        layVoice.setPlayCompleteState();
    }

    private boolean hadToastUserVolumn;

    /**
     * Reads the music stream, since that is the stream the warning checks. It warns when the
     * current level is below half the maximum using integer division: with max 15 the limit is 7,
     * so 6 warns and 7 does not. The flag is set either way, so only the first tap is checked.
     */
    private void checkVolumeSetting() {
        if (!hadToastUserVolumn) {
            AudioManager audioManager = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
            int maxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int nowVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (nowVolumn < maxVolumn / 2) {
                ToastUtil.showShort(mContext,
                        "\u5a92\u4f53\u97f3\u91cf\u8bbe\u7f6e\u8fc7\u4f4e\uff0c\u5efa\u8bae\u60a8\u8df3\u9ad8\u97f3\u91cf");
            }
            hadToastUserVolumn = true;
        }
    }
}
