/*
 * Lists top-level CommentsInfo comments with avatar, name, time, text or voice, and a nested block
 * of replies, and opens a detail screen when a comment is tapped. getView recycles rows through a
 * ViewHolder tag, and setupData rebinds the row, rebuilding the reply block from scratch on every
 * bind. A PlayHelper is queried by position to draw each main voice view, is toggled by
 * voiceClick, and calls onPlayStopped when playback stops. setCanCommentFlag stores the comment
 * permission, action type and production id that layAllClick reads at tap time to fill the detail
 * intent.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.model.CommentsTwoInfo;
import com.drabelix.android.ui.activity.ActivityVideoCommentDetail;
import com.drabelix.android.widget.VoiceLayout;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.CircleImageView;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;
import java.util.List;

public class AdapterVideoComments extends AdapterBase<CommentsInfo> implements PlayHelper.OnPlayStopped {
    private Context mContext;
    private PlayHelper playHelper;
    /**
     * Outer row position of the reply clip being played; -1 means none, restored when a tap stops
     * playback and in onPlayStopped.
     */
    private int positionOne = -1;
    /**
     * This field and the next two are what the detail screen receives until setCanCommentFlag
     * replaces them.
     */
    private boolean flag = true;
    private int actionType = 0;
    private String productionId = "";
     
    /**
     * Affects only taps made after the call, since layAllClick reads these fields when it runs.
     */
    public void setCanCommentFlag(boolean flag,int actionType,String productionId){
        this.flag = flag;
        this.actionType=actionType;
        this.productionId=productionId;
        toastLong("set adapter  pr id --> "+this.productionId);
    }
    
    

    public AdapterVideoComments(Context context) {
        super(context);
        mContext = context;
        // The same adapter is handed to PlayHelper and registered as its stop callback.
        playHelper = new PlayHelper(mContext, this);
        playHelper.setOnPlayStopped(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_video_comments, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentsInfo info = getItem(position);
        setupData(holder, info, position);
        return convertView;
    }

    private void setupData(ViewHolder holder, CommentsInfo info, int position) {
        //姓名
        if (!TextUtil.isEmpty(info.getFromUserName())) {
            holder.tvCommentName.setText(info.getFromUserName());
        }
        //时间
        if (!TextUtil.isEmpty(info.getCreateTime()+"")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            String time = format.format(info.getCreateTime());
            holder.tvCommentTime.setText(time);
        }
        //头像
        holder.iv.setImageBitmap(null);
        holder.iv.setTag(info.getAvatar());
        if (!TextUtil.isEmpty(info.getAvatar())) {
            loaderImage(holder, info);
        }

        //评论内容
        if (!TextUtil.isEmpty(info.getContent())) {
            holder.tvComment.setText(info.getContent());
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.layVoice.setVisibility(View.GONE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }
        //评论voice
        if (!TextUtil.isEmpty(info.getVoice()) && !TextUtil.isEmpty(info.getVoiceLength())) {
            int playState = playHelper.getPlayState(position);
            // downloading and playing both show as playing
            if (playState == PlayHelper.PLAY_STATE_DOWNLOADING || playState == PlayHelper.PLAY_STATE_PLAYING) {
                holder.layVoice.setPlayingState();
            } else {
                holder.layVoice.setPlayCompleteState();
            }
            holder.layVoice.setVoiceUrl(info.getVoice(), info.getVoiceLength());
            holder.layVoice.setTag(R.id.first, info.getVoice());
            holder.layVoice.setTag(R.id.second, position);
            holder.layVoice.setOnClickListener(voiceClick);
            holder.layVoice.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
        } else {
            holder.layVoice.setVisibility(View.GONE);
        }
        //获取评论评论
        List<CommentsTwoInfo> commentsTwo = info.getCommentsTwo();
        holder.layComment.removeAllViews();
        if (commentsTwo != null) {
            for (int i = 0; i < commentsTwo.size(); i++) {
                // A reply missing either name is skipped entirely, voice clip included.
                if (!TextUtil.isEmpty(commentsTwo.get(i).getFromUserName()) && !TextUtil.isEmpty(commentsTwo.get(i).getToUserName())) {
                    String formName = commentsTwo.get(i).getFromUserName();
                    String toName = commentsTwo.get(i).getToUserName();
                    // Example: from "A", to "Bo", content "hi" gives "A 回复 Bo:hi"; with no content
                    // the text ends at the colon.
                    String str = formName + " 回复 " + toName + ":";
                    if (!TextUtil.isEmpty(commentsTwo.get(i).getContent())) {
                        str = str + commentsTwo.get(i).getContent();
                    }

                    SpannableStringBuilder span = new SpannableStringBuilder(str);
                    // Colours the sender name, indices 0 up to the name length; for "A" that is
                    // index 0.
                    span.setSpan(new ForegroundColorSpan(Color.BLUE), 0, commentsTwo.get(i).getFromUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Starts after the sender name plus the four characters of the space,
                    // two-character word, space separator: for "A" and "Bo" it covers indices 5
                    // and 6, exactly "Bo".
                    span.setSpan(new ForegroundColorSpan(Color.BLUE), formName.length() + 4, formName.length() + 4 + toName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tv = new TextView(mContext);
                    tv.setText(span);
                    tv.setTextSize(12);
                    holder.layComment.addView(tv);
                    if (!TextUtil.isEmpty(commentsTwo.get(i).getVoice()) && !TextUtil.isEmpty(commentsTwo.get(i).getVoiceLength())) {
                        VoiceLayout voiceLayout = new VoiceLayout(mContext);
                        // Fixed size of 275 by 80 in pixels, since ViewGroup.LayoutParams takes
                        // pixels, not dp.
                        voiceLayout.setLayoutParams(new ViewGroup.LayoutParams(275, 80));
                        voiceLayout.setVoiceUrl(commentsTwo.get(i).getVoice(), commentsTwo.get(i).getVoiceLength());
                        // The reply clip is tagged with the parent comment and given layAllClick,
                        // so tapping it opens the parent comment's detail screen and does not play
                        // it.
                        voiceLayout.setTag(info);
                        voiceLayout.setOnClickListener(layAllClick);
                        holder.layComment.addView(voiceLayout);
                    }

                }

            }
        }
        // The whole row opens the detail screen for this comment.
        holder.layAll.setTag(info);
        holder.layAll.setOnClickListener(layAllClick);
    }

    /**
     * The image loads with no target view and the bitmap is set in the callback; a late result is
     * dropped when the row's tagged avatar no longer matches.
     */
    private void loaderImage(final ViewHolder holder, CommentsInfo info) {
        // Captured so the callbacks can check whether the row still expects this URL after it has
        // been recycled.
        final String avatar = info.getAvatar();
        // Decodes for a 60dp square target converted with dp2px; no target view is given, so the
        // bitmap is set by hand in the callback.
        ImageLoader.getInstance().loadImage(info.getAvatar(), new ImageSize(dp2px(60), dp2px(60)), null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (!avatar.equals(holder.iv.getTag())) {
                    return;
                }
                if (loadedImage != null) {
                    // Shows a rounded copy of the loaded bitmap; a null result clears the image
                    // instead.
                    Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
                    holder.iv.setImageBitmap(bm);
                } else {
                    holder.iv.setImageBitmap(null);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // A cancelled load also clears the image, but only while the row still expects
                // this avatar.
                if (!avatar.equals(holder.iv.getTag())) {
                    return;
                }
                holder.iv.setImageBitmap(null);
            }
        });
    }

    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.iv = (CircleImageView) view.findViewById(R.id.iv);
        holder.tvCommentName = (TextView) view.findViewById(R.id.tv_comment_name);
        holder.tvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
        holder.tvComment = (TextView) view.findViewById(R.id.tv_comment);
        holder.layComment = (LinearLayout) view.findViewById(R.id.lay_comment);
        holder.layVoice = (VoiceLayout) view.findViewById(R.id.lay_voice);
        holder.layAll = (LinearLayout) view.findViewById(R.id.lay_all);
        return holder;
    }

    private class ViewHolder {
        CircleImageView iv;
        TextView tvCommentName;
        TextView tvCommentTime;
        TextView tvComment;
        LinearLayout layComment;
        VoiceLayout layVoice;
        LinearLayout layAll;
    }

    /**
     * While anything is playing, a tap on any main voice view only stops playback; when idle, the
     * tapped clip starts for its position.
     */
    private View.OnClickListener voiceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String voiceUrl = (String) v.getTag(R.id.first);
            int position = (int) v.getTag(R.id.second);
            if (playHelper.isPlaying()) {
                playHelper.stopPlay();
            } else {
                playHelper.play(position, voiceUrl);
            }
        }
    };

    /**
     * Expects the URL, outer position and inner position as tags first, second and third; it
     * records the outer position in positionOne and resets it to -1 when the tap stops playback.
     */
    private View.OnClickListener voiceClickTwo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String voiceUrl = (String) v.getTag(R.id.first);
            positionOne = (int) v.getTag(R.id.second);
            int position = (int) v.getTag(R.id.third);
            if (playHelper.isPlaying()) {
                playHelper.stopPlay();
                positionOne = -1;
            } else {
                playHelper.play(position, voiceUrl);
            }
        }
    };

    /**
     * Reads the comment from the plain, unkeyed tag, which both the row layout and reply voice
     * views carry, so one listener serves both.
     */
    private View.OnClickListener layAllClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentsInfo info = (CommentsInfo) v.getTag();
            Intent intent=new Intent(mContext,ActivityVideoCommentDetail.class);
            intent.putExtra("videoComment", info);
            intent.putExtra("CanComment", flag);
            intent.putExtra("actionType", actionType);
            intent.putExtra("productionId", productionId);
            mContext.startActivity(intent);
        }
    };

    private OnClickComment commentListener;

    public void setOnClickComment(OnClickComment commentListener) {
        this.commentListener = commentListener;
    }

    public interface OnClickComment {
        void onClickComment(CommentsInfo info);
    }

    /**
     * Delegates to PlayHelper.stopPlay for callers outside the adapter.
     */
    public void stopPlayVoice() {
        playHelper.stopPlay();
    }

    @Override
    public void onPlayStopped() {
        positionOne = -1;
    }
}
