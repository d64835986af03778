/*
 * A chat input bar that lets the user either type up to 140 characters or press and hold to record
 * an MP3 voice clip, then play, cancel or send that clip. Three panels (record, recorded clip,
 * text) are shown one at a time by the toggle methods, and the held clip in mVoice decides which
 * voice panel appears. A touch on the record label starts the MP3Record and shows a dialog. The
 * recorder's success callback builds the Voice, sizes the voice bar and switches to the clip
 * panel. Sending goes out through IOnInputCharacterVoiceListener, which must be set before the
 * user records or plays, because those paths call it without a null check.
 */
package com.drabelix.android.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.example.mymp3lame.RecordManager;
import com.drabelix.android.core.VoiceManager;
import com.drabelix.android.model.Voice;
import com.drabelix.android.utils.VerifyUtil;
import com.brivezo.core.Configurators;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.IOnRecordListener;
import com.brivezo.media.MP3Record;
import com.brivezo.media.Player;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.ToastUtil;

public class InputCharacterVoiceLayout extends RelativeLayout implements OnClickListener,
        OnTouchListener, IOnRecordListener, IOnPlayListener, TextWatcher {
    /**
     * The host implements this to receive a sent clip or text. It is also told about start and
     * end, and the same two calls fire both for recording presses and for playback of a recorded
     * clip.
     */
    public interface IOnInputCharacterVoiceListener {
        /**
         * 发送录制好的语音
         */
        void sendVoice(Voice voice);

        /**
         * 发送用户的输入内容
         * 
         * @param content 用户的输入内容
         */
        void sendCharacter(String content);

        /**
         * 开始录音以及开始播放语音
         */
        void starRecordVoice();

        /**
         * 结束录音以及结束播放语音
         */
        void endRecordVoice();
    }

    private Context mContext;
    /**
     * Panel with the hold-to-record label, shown while no clip is held.
     */
    private RelativeLayout layInputVoice;
    private View ibtnChangeToInputCharacter;
    private TextView tvVoiceAction;
    /**
     * Panel shown once a clip is held, holding the playable voice bar with cancel and send
     * buttons.
     */
    private RelativeLayout layVoiceCompleted;
    private VoiceLayout layVoice;
    private View btnCancelVoice;
    private View btnSendVoice;

    private RelativeLayout layInputCharacter;
    private EditText edtInputCharacter;
    private View ibtnChangeToInputVoice;
    private View btnSendCharacter;

    private MP3Record mRecord;
    /**
     * Last accepted recording; null means there is nothing to send and the record panel is the
     * voice panel to show.
     */
    private Voice mVoice;
    private Player mPlayer;

    /**
     * Created on the first press and reused for every later recording.
     */
    private RecordingAnimDialog mRecordingAnimDialog;

    private IOnInputCharacterVoiceListener mOnInputCharacterVoiceListener;
    /**
     * Static, so the 140-character warning throttle is shared by every instance in the process; -1
     * means the warning has never been shown.
     */
    private static long lastToastTime = -1;

    public InputCharacterVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * If a clip was held, it is dropped and the record panel is shown, even when the text panel
     * was visible; with no clip the panel visibility is left as it is.
     */
    public void clearInput() {
        edtInputCharacter.setText("");
        if (mVoice != null) {
            mVoice = null;
            toogleVoiceCompleted();
        }
    }

    /**
     * Inflates the layout into this view and wires every control back to this instance. It caps
     * the text at 140 characters and starts on the record panel. The recorder and player report
     * back through this class's callback methods.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_input_text_voice, this,
                true);
        layInputVoice = (RelativeLayout) view.findViewById(R.id.lay_input_voice);
        ibtnChangeToInputCharacter = view.findViewById(R.id.ibtn_change_to_input_character);
        ibtnChangeToInputCharacter.setOnClickListener(this);
        tvVoiceAction = (TextView) view.findViewById(R.id.tv_voice_action);
        tvVoiceAction.setOnTouchListener(this);

        layVoiceCompleted = (RelativeLayout) view.findViewById(R.id.lay_voice_completed);
        layVoice = (VoiceLayout) view.findViewById(R.id.lay_voice);
        layVoice.setOnClickListener(this);
        btnCancelVoice = view.findViewById(R.id.btn_cancel_voice);
        btnCancelVoice.setOnClickListener(this);
        btnSendVoice = view.findViewById(R.id.btn_send_voice);
        btnSendVoice.setOnClickListener(this);

        layInputCharacter = (RelativeLayout) view.findViewById(R.id.lay_input_character);
        edtInputCharacter = (EditText) view.findViewById(R.id.edt_input_character);
        edtInputCharacter.addTextChangedListener(this);
        // The filter truncates anything past 140, so the length check in afterTextChanged fires
        // exactly when the cap is reached.
        edtInputCharacter.setFilters(new InputFilter[] {new InputFilter.LengthFilter(140)});
        ibtnChangeToInputVoice = view.findViewById(R.id.ibtn_change_to_input_voice);
        ibtnChangeToInputVoice.setOnClickListener(this);
        btnSendCharacter = view.findViewById(R.id.btn_send_character);
        btnSendCharacter.setOnClickListener(this);

        layInputVoice.setVisibility(View.VISIBLE);
        layVoiceCompleted.setVisibility(View.GONE);
        layInputCharacter.setVisibility(View.GONE);

        mRecord = RecordManager.initMP3Record(mContext, this);
        mPlayer = new Player(mContext);
        mPlayer.setIOnPlayListener(this);
    }

    /**
     * Returning true for every event consumes the gesture, which is what makes the label receive
     * the later UP or CANCEL after DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any clip that is playing is stopped first so playback and recording never
                // overlap.
                stopPlay();
                mRecord.resetRecordUploadPath();
                mRecord.startRecord();

                mOnInputCharacterVoiceListener.starRecordVoice();

                showRecordingDialog();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP so recording still stops when a parent takes over the
            // gesture. The outcome then arrives through the onRecord callbacks, which close the
            // dialog.
            case MotionEvent.ACTION_CANCEL:
                mRecord.stop();
                mOnInputCharacterVoiceListener.endRecordVoice();
                break;
            default:
                break;
        }
        return true;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // 播放语音相关方法进行统一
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
     * Guarded so every record outcome callback can call it even if the dialog was never created or
     * is already closed.
     */
    private void dismissRecordingDialog() {
        if (mRecordingAnimDialog != null && mRecordingAnimDialog.isShowing()) {
            mRecordingAnimDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_voice:
                // The volume check runs only on the first playback per instance.
                checkVolumeSetting();
                // Plays the path the voice bar received from bindVoice in onRecordSuccess.
                mPlayer.startPlay(layVoice.getVoicePath());
                break;
            case R.id.ibtn_change_to_input_character:
                toogleInputCharacter();
                break;
            case R.id.btn_send_character:
                // Text is forwarded only when VerifyUtil accepts the field. The field keeps its
                // text afterwards, and clearInput is the public way to empty it.
                if (VerifyUtil.isInputLegal(mContext, edtInputCharacter)) {
                    if (mOnInputCharacterVoiceListener != null) {
                        mOnInputCharacterVoiceListener.sendCharacter(edtInputCharacter.getText()
                                .toString());
                    }
                }
                break;
            case R.id.btn_cancel_voice:
                // With mVoice cleared, toogleInputVoice falls through to the record panel.
                mVoice = null;
                toogleInputVoice();
                break;
            case R.id.btn_send_voice:
                // Sending leaves mVoice and the visible panel unchanged.
                if (mVoice != null) {
                    if (mOnInputCharacterVoiceListener != null) {
                        mOnInputCharacterVoiceListener.sendVoice(mVoice);
                    }
                }
                break;
            // Shows the clip panel again if a clip is still held, so switching to text and back
            // does not lose a recording.
            case R.id.ibtn_change_to_input_voice:
                toogleInputVoice();
                break;
            default:
                break;
        }
    }

    /**
     * Only visibility changes here; a held clip stays in mVoice.
     */
    private void toogleInputCharacter() {
        layInputCharacter.setVisibility(View.VISIBLE);
        layVoiceCompleted.setVisibility(View.GONE);
        layInputVoice.setVisibility(View.GONE);
    }

    private void toogleInputVoice() {
        if (mVoice != null) {
            layVoiceCompleted.setVisibility(View.VISIBLE);
            layInputVoice.setVisibility(View.GONE);
            layInputCharacter.setVisibility(View.GONE);

            setupVoice();
        } else {
            layInputVoice.setVisibility(View.VISIBLE);
            layVoiceCompleted.setVisibility(View.GONE);
            layInputCharacter.setVisibility(View.GONE);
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

    /**
     * Recording start and progress are not acted on; state changes only on success, error or
     * cancel.
     */
    @Override
    public void onRecording(int voiceLength) {
    }

    @Override
    public void onRecordProgressUpdate(int seconds) {
    }

    /**
     * Clips of 3 seconds or less are rejected with a toast, and any earlier clip stays in mVoice.
     * Longer ones replace mVoice, are bound to the voice bar and switch the UI to the clip panel.
     */
    @Override
    public void onRecordSuccess(int voiceSeconds, String filePath) {
        dismissRecordingDialog();

        // Strict comparison: 3 seconds is rejected and 4 is accepted.
        if (voiceSeconds > 3) {
            mVoice = new Voice();
            mVoice.path = filePath;
            mVoice.length = "" + voiceSeconds;

            layVoice.bindVoice(mVoice);
            // Existing params are reused so attributes from the layout file survive. New params
            // with the default bar height are made only when the view has none.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layVoice.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(getVoiceBarWidth(voiceSeconds),
                        ResourceUtil.dimen2px(mContext, R.dimen.default_voice_bar_height));
            }
            lp.width = getVoiceBarWidth(voiceSeconds);
            // -1 is RelativeLayout.TRUE, centering the bar in its parent.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            layVoice.setLayoutParams(lp);

            toogleVoiceCompleted();
        } else {
            ToastUtil.showShort(mContext, "\u8bf7\u518d\u591a\u8bf4\u70b9~");
        }
    }

    // 获取声音条的长度
    private int getVoiceBarWidth(int voiceLength) {
        // Width grows linearly with length, reaching maxWidth at 59 seconds, with a floor of
        // 120dp. For a 1080 px screen at density 3: max = 1080 - 660 = 420 and min = 360. 10 s
        // gives 71, which is raised to 360, while 55 s gives 391. Nothing caps clips longer than
        // 59 s.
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
        // mVoice is left untouched, so a previously recorded clip is still shown and sendable.
        ToastUtil.showShort(mContext, "\u5f55\u97f3\u5931\u8d25\uff0c\u8bf7\u60a8\u7a0d\u540e\u91cd\u8bd5");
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
        layVoice.setPlayingState();
        mOnInputCharacterVoiceListener.starRecordVoice();
    }

    /**
     * The isSuccess flag is ignored; the bar and listener are reset either way.
     */
    @Override
    public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
        layVoice.setPlayCompleteState();
        mOnInputCharacterVoiceListener.endRecordVoice();
    }

    /**
     * Per-instance flag, so VoiceManager's volume check runs at most once per layout.
     */
    private boolean hadToastUserVolumn;

    /***
     * 首次播放时检查一次音量设置
     */
    private void checkVolumeSetting() {
        if (!hadToastUserVolumn) {
            VoiceManager.checkVolumnSetting(mContext);
            hadToastUserVolumn = true;
        }
    }

    /**
     * Must be called before the first touch or playback, since onTouch and the play callbacks use
     * the listener unguarded.
     */
    public void setIOnInputCharacterVoiceListener(IOnInputCharacterVoiceListener l) {
        mOnInputCharacterVoiceListener = l;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every edit while the text sits at the 140 cap, with repeat toasts limited by
        // toastUserTextLength.
        if (s.length() >= 140) {
            toastUserTextLength();
        }
    }

    /**
     * Shows the warning the first time, then only when more than 8000 ms have passed since the
     * last one. For example, a toast at 0 s means an edit at 5 s shows nothing and one at 8.5 s
     * shows it again.
     */
    private void toastUserTextLength() {
        long nowl = System.currentTimeMillis();

        if (lastToastTime == -1 || nowl - lastToastTime > 8000) {
            lastToastTime = nowl;
            String message = "\u6700\u591a\u8f93\u5165140\u4e2a\u5b57";
            ToastUtil.showShort(mContext, message);
        }
    }
}
