/*
 * RelativeLayout that shows a voice bar: a background whose width is set from outside, a length
 * label at its left, a play/pause icon at its right and a hidden spinner beside the icon. init
 * builds these children in code, with fixed ids that the RelativeLayout rules point to. bindVoice
 * or setVoiceUrl stores a path and fills the label. The set*State methods switch the icon and
 * spinner as download and playback proceed, and getVoicePath returns the stored path.
 */
package com.drabelix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Voice;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;

public class VoiceLayout extends RelativeLayout{

    /**
     * Fixed child ids used as RelativeLayout rule anchors; they must stay distinct from one
     * another.
     */
    private static final int ID_BACKGROUND = 1;
    private static final int ID_PLAYING = 2;    // 正在播放
    private static final int ID_PROGRESS_BAR = 3;
    private static final int ID_VOICE_LENGTH = 4;

    private Context mContext;
    private View viewBackground;
    private ImageView ivPlaying;
    private ProgressBar progressBar;
    private TextView tvLength; // 语音长度
    private Voice mVoice;

    public VoiceLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public VoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init(){
        // All sizes come from one dp2px(4) result; if it returns 8 px, padding12 is 24 px and
        // imageSize16 is 32 px.
        int padding4 = dp2px(4);
        int padding8 = padding4 * 2;
        int padding12 = padding4 * 3;
        int imageSize16 = padding4 * 4;
        int progressHeight = dp2px(18);

        // Removes any existing children so that only the four built below remain.
        removeAllViews();

        // 背景
        viewBackground = new View(mContext);
        viewBackground.setId(ID_BACKGROUND);
        viewBackground.setBackgroundResource(R.drawable.bg_voice_bar);
        // setVoiceBarWidth replaces this width later; the height fills the layout.
        LayoutParams lpBackground = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE, which switches the verb rule on.
        lpBackground.addRule(CENTER_IN_PARENT, -1);
        addView(viewBackground, lpBackground);
        // 长度
        tvLength = new TextView(mContext);
        tvLength.setId(ID_VOICE_LENGTH);
        tvLength.setGravity(Gravity.CENTER);
        tvLength.setTextColor(getResources().getColor(R.color.white));
        tvLength.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams lpLenth = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The label starts at the background's left edge, inset by padding12.
        lpLenth.addRule(ALIGN_LEFT, ID_BACKGROUND);
        lpLenth.leftMargin = padding12;
        tvLength.setLayoutParams(lpLenth);
        addView(tvLength);

        // 正在播放的图标
        ivPlaying = new ImageView(mContext);
        ivPlaying.setId(ID_PLAYING);
        ivPlaying.setImageResource(R.drawable.arrow_right_white);
        ivPlaying.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lpPlaying = new LayoutParams(imageSize16, imageSize16);
        // The icon sits inside the background's right edge, inset by padding12, and is centered
        // vertically.
        lpPlaying.addRule(ALIGN_RIGHT, ID_BACKGROUND);
        lpPlaying.addRule(CENTER_VERTICAL, -1);
        lpPlaying.rightMargin = padding12;
        ivPlaying.setLayoutParams(lpPlaying);
        addView(ivPlaying);

        // 进度动画
        progressBar = (ProgressBar) LayoutInflater.from(mContext).inflate(R.layout.progress_bar_default, null);
        progressBar.setId(ID_PROGRESS_BAR);
        progressBar.setVisibility(GONE);
        LayoutParams lpProgressBar = new LayoutParams(imageSize16, imageSize16);
        // Placed left of the play icon, sharing its top edge and padding4 away from it; it starts
        // hidden.
        lpProgressBar.addRule(ALIGN_TOP, ID_PLAYING);
        lpProgressBar.addRule(LEFT_OF, ID_PLAYING);
        lpProgressBar.rightMargin = padding4;
        progressBar.setLayoutParams(lpProgressBar);
        addView(progressBar);

    }

    /**
     * 设置语音bar的宽度
     * @param width
     */
    public void setVoiceBarWidth(int width){

        // The cast relies on init having added the background with RelativeLayout.LayoutParams.
        LayoutParams lpBackground = (LayoutParams) viewBackground.getLayoutParams();
        lpBackground.width = width;
        viewBackground.setLayoutParams(lpBackground);

    }

    /**
     * 设置语音
     * @param voice
     */
    public void bindVoice(Voice voice){

        // A null voice keeps the previous path and label. Only the path is copied into a new
        // Voice; the length goes into the formatted label.
        if(voice != null) {
            mVoice = new Voice();
            mVoice.path = voice.path;
            tvLength.setText(TextUtil.formatString(mContext, R.string.voice_comment_length, voice.length));
        }

    }

    /**
     * 设置语音
     */
    public void setVoiceUrl(String voiceUrl, String voiceLength){

        // A URL that TextUtil.isEmpty reports as empty is ignored, and any earlier path is kept.
        if(!TextUtil.isEmpty(voiceUrl)) {
            mVoice = new Voice();
            mVoice.path = voiceUrl;
            tvLength.setText(TextUtil.formatString(mContext, R.string.voice_comment_length, voiceLength));
        }
    }

    /**
     * 下载中
     */
    public void setDownloadingState(){
        // Shows the spinner and resets the icon to the play arrow.
        progressBar.setVisibility(VISIBLE);
        ivPlaying.setImageResource(R.drawable.arrow_right_white);
    }

    /**
     * 下载完成
     */
    public void setDownloadCompleteState(){
        progressBar.setVisibility(GONE);
    }

    /**
     * 播放中
     */
    public void setPlayingState(){
        // Only the icon changes; the spinner's visibility is left as it is.
        ivPlaying.setImageResource(R.drawable.ic_pause_white);
    }

    /**
     * 播放完成(停止播放)
     */
    public void setPlayCompleteState(){
        ivPlaying.setImageResource(R.drawable.arrow_right_white);
    }

    /**
     * 初始状态
     */
    public void setInitialState(){
        // Resets the icon to the arrow and hides the spinner.
        setPlayCompleteState();
        setDownloadCompleteState();
    }

    private int dp2px(int dpValue){
        return ResourceUtil.dp2px(mContext, dpValue);
    }

    public String getVoicePath(){
        // Returns an empty string until a voice or URL has been bound.
        return mVoice == null ? "" : mVoice.path;
    }

}
