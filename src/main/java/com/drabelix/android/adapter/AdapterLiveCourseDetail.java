/*
 * Shows the lesson list of a live classroom, marking each lesson as a replay, live or upcoming,
 * highlighting the lesson being watched and flagging trial lessons. Taps are passed on to a
 * listener set by the caller. setWatchId and setBuy store state that every bind reads, and both
 * redraw the list at once. getView recycles rows through a ViewHolder tag, and setupData formats
 * durations with stringForTime and start times with stringForDate.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.LiveClassRoomInfo;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * 直播间目录适配器
 */

public class AdapterLiveCourseDetail extends AdapterBase<LiveClassRoomInfo.ClassRoomAllBean> {
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private IOnItemClickLisetner itemClickLisetner;
    /**
     * Both start at -1, so until the setters are called no row is highlighted and the trial badge
     * depends on limitFree alone.
     */
    private int watchId = -1;
    private int buy = -1;

    public AdapterLiveCourseDetail(Context context) {
        this.mContext = context;
    }

    public void setBuy(int buy) {
        this.buy = buy;
        notifyDataSetChanged();
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_course_detail, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveClassRoomInfo.ClassRoomAllBean data = getItem(position);
        setupData(holder, data);
        return convertView;
    }

    private void setupData(ViewHolder holder, final LiveClassRoomInfo.ClassRoomAllBean data) {
        // Status 0 is a replay shown with its duration, 1 is live with an animated badge, and 2 is
        // upcoming with its start time.
        if (data.getStatus() == 0) {
            /**回放*/
            holder.iv_flag.setPadding(0, 0, 0, 0);
            holder.iv_flag.setImageResource(R.drawable.icon_live_status_playback);
            holder.tv_time.setText("时长" + stringForTime(data.getPlayTime()));
        } else if (data.getStatus() == 1) {
            /**直播中*/
            holder.iv_flag.setBackground(null);
            // The live badge gets 6 px of side padding while the other states reset it to 0,
            // because a recycled view may have held either state.
            holder.iv_flag.setPadding(6,0,6,0);
            holder.iv_flag.setImageResource(R.drawable.animtion_live_yellow);
            // The drawable set just above is cast to AnimationDrawable and started, so it animates
            // while this row is bound.
            AnimationDrawable animation = (AnimationDrawable) holder.iv_flag
                    .getDrawable();
            animation.start();
            holder.tv_time.setText("正在直播");
        } else if (data.getStatus() == 2) {
            /**预告*/
            holder.iv_flag.setPadding(0, 0, 0, 0);
            holder.iv_flag.setImageResource(R.drawable.icon_live_yugao);
            holder.tv_time.setText(stringForDate(data.getPreTime()) + " 直播");
        }
        // The lesson whose id equals watchId is drawn in app_yellow and every other lesson in
        // color_222222.
        if (watchId == data.getId()) {
            holder.tv_course_name.setTextColor(mContext.getResources().getColor(R.color.app_yellow));
        } else {
            holder.tv_course_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
        if (!TextUtil.isEmpty(data.getTitles()))
            holder.tv_course_name.setText(data.getTitles());
        else
            holder.tv_course_name.setText("该课名已飞");
        // A limitFree of 1 marks a trial lesson, and its badge is hidden once buy is 1.
        if (data.getLimitFree() == 0) {
            holder.tv_try_see.setVisibility(View.GONE);
        } else if (data.getLimitFree() == 1) {
            /**可试看*/
            if (buy == 1) {
                holder.tv_try_see.setVisibility(View.GONE);
            } else {
                holder.tv_try_see.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is made on every bind and captures this row's item.
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLisetner != null) {
                    itemClickLisetner.iOnItemClick(data);
                }
            }
        });
    }

    /**
     * Formats epoch milliseconds as month, day, hour and minute in the device's default time zone.
     */
    private String stringForDate(long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        return simpleDateFormat.format(data);
    }

    /**
     * Splits the value as a count of seconds: 3725 gives 1 hour, 2 minutes and 5 seconds and
     * prints "1:02:05", while 125 has no hours and prints "02:05".
     */
    private String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        int totalSeconds = timeMs;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder = new StringBuilder();
        // The Formatter writes into the new builder using the default locale.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);

        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    private class ViewHolder {
        RelativeLayout lay;
        ImageView iv_flag;
        TextView tv_course_name;
        TextView tv_time;
        TextView tv_try_see;
    }

    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.lay = (RelativeLayout) view.findViewById(R.id.lay);
        holder.iv_flag = (ImageView) view.findViewById(R.id.iv_flag);
        holder.tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
        holder.tv_try_see = (TextView) view.findViewById(R.id.tv_try_see);
        holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        return holder;
    }

    public void setIOnItemClickLisetner(IOnItemClickLisetner iOnItemClickLisetner) {
        this.itemClickLisetner = iOnItemClickLisetner;
    }

    public interface IOnItemClickLisetner {
        void iOnItemClick(LiveClassRoomInfo.ClassRoomAllBean data);
    }
}
