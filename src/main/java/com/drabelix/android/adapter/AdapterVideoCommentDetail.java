/*
 * Lists CommentsInfo replies, each with sender and recipient names, a timestamp, optional text and
 * an optional voice clip, and forwards name taps and voice taps. The adapter itself is the click
 * listener for both name views: setupData stores user id and name as keyed tags, and onClick reads
 * them back to call OnClickNameComment. A PlayHelper made in the constructor is queried by
 * position so setupData can draw each voice view as playing or idle, and voiceClick uses it to
 * start or stop playback. The name listener has to be set before any name is tapped.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.widget.VoiceLayout;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

public class AdapterVideoCommentDetail extends AdapterBase<CommentsInfo> implements View.OnClickListener {
    private Context mContext;
    /**
     * Built once per adapter with this adapter passed in; it is the single source of play state
     * for every row.
     */
    private PlayHelper playHelper;

    public AdapterVideoCommentDetail(Context context) {
        mContext = context;
        playHelper=new PlayHelper(mContext,this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_video_comment_detail_, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentsInfo info = getItem(position);
        setupData(holder, info, position);
        return convertView;
    }

    /**
     * Name views only get text, tags and a listener when the name is present; otherwise they are
     * cleared, so a recycled row keeps no previous name or click target.
     */
    private void setupData(ViewHolder holder, CommentsInfo info, int position) {
        if (!TextUtil.isEmpty(info.getFromUserName())) {
            holder.tvFromName.setText(info.getFromUserName());
            holder.tvFromName.setTag(R.id.first,info.getFromUserId());
            holder.tvFromName.setTag(R.id.second,info.getFromUserName());
            holder.tvFromName.setOnClickListener(this);
        } else {
            holder.tvFromName.setText("");
            holder.tvFromName.setTag(R.id.first, null);
            holder.tvFromName.setTag(R.id.second, null);
            holder.tvFromName.setOnClickListener(null);
        }
        if (!TextUtil.isEmpty(info.getToUserName())) {
            holder.tvToName.setText(info.getToUserName());
            holder.tvToName.setTag(R.id.first,info.getToUserId());
            holder.tvToName.setTag(R.id.second,info.getToUserName());
            holder.tvToName.setOnClickListener(this);
        } else {
            holder.tvToName.setText("");
            holder.tvToName.setTag(R.id.first, null);
            holder.tvToName.setTag(R.id.second, null);
            holder.tvToName.setOnClickListener(null);
        }
        // DateFormat.format(Object) takes a Date or a Number read as epoch milliseconds; the
        // pattern gives year.month.day and 24-hour hour:minute:second.
        if (!TextUtil.isEmpty(info.getCreateTime()+"")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            String time = format.format(info.getCreateTime());
            holder.tvTime.setText(time);
        }
        // Text and voice are shown independently here, so one reply can show both its text and its
        // voice view.
        if (!TextUtil.isEmpty(info.getContent())) {
            holder.tvContent.setText(info.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        }else{
            holder.tvContent.setVisibility(View.GONE);
        }
        // A voice view appears only when both the URL and the length are non-empty; otherwise it
        // is hidden on this row.
        if (!TextUtil.isEmpty(info.getVoice()) && !TextUtil.isEmpty(info.getVoiceLength())) {
            int playState = playHelper.getPlayState(position);
            // downloading and playing both show as playing
            if (playState == PlayHelper.PLAY_STATE_DOWNLOADING || playState == PlayHelper.PLAY_STATE_PLAYING) {
                holder.layVoice.setPlayingState();
            } else {
                holder.layVoice.setPlayCompleteState();
            }
            holder.layVoice.setVoiceUrl(info.getVoice(), info.getVoiceLength());
            // The URL and position go onto the view as keyed tags for voiceClick; the position is
            // boxed to Integer here and unboxed there.
            holder.layVoice.setTag(R.id.first, info.getVoice());
            holder.layVoice.setTag(R.id.second, position);
            holder.layVoice.setOnClickListener(voiceClick);
            holder.layVoice.setVisibility(View.VISIBLE);
        } else {
            holder.layVoice.setVisibility(View.GONE);
        }

    }


    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.tvFromName = (TextView) view.findViewById(R.id.tv_from_name);
        holder.tvToName = (TextView) view.findViewById(R.id.tv_to_name);
        holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
        holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
        holder.layVoice = (VoiceLayout) view.findViewById(R.id.lay_voice);
        return holder;
    }

    private class ViewHolder {
        // from name
        TextView tvFromName;
        // to name
        TextView tvToName;
        // 时间
        TextView tvTime;
        // 内容
        TextView tvContent;
        // 语音
        VoiceLayout layVoice;
    }

    /**
     * While anything is playing, a tap on any voice view, even on another row, only stops
     * playback; when idle, a tap starts the tapped clip for its position.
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
     * Serves both name views, told apart by view id; the id and name come from the tags set in
     * setupData, and a view with no name has no listener, so it never gets here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_from_name:
                String fromId = (String) v.getTag(R.id.first);
                String fromName = (String) v.getTag(R.id.second);
                listener.onClickNameComment(fromId,fromName);
                break;
            case R.id.tv_to_name:
                String toId = (String) v.getTag(R.id.first);
                String toName = (String) v.getTag(R.id.second);
                listener.onClickNameComment(toId,toName);
                break;
        }
    }

    /**
     * Set through setOnClickNameComment; receives every name tap.
     */
    private OnClickNameComment listener;

    public void setOnClickNameComment(OnClickNameComment listener) {
        this.listener = listener;
    }

    /**
     * Called with the tapped user's id and name, whichever side of the reply was tapped.
     */
    public interface OnClickNameComment {
        void onClickNameComment(String toId,String toName);
    }
}
