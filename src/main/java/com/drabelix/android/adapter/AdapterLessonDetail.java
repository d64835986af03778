/*
 * Shows the details of one Lesson as a single list row. setLesson stores the lesson and asks the
 * list to redraw, and getView then inflates or reuses the row and fills it from that stored
 * lesson, not from the base adapter's item list. The row's views are found once, by annotation
 * injection into a ViewHolder kept as a tag on the row, so a recycled row skips the lookup. Until
 * a non-null lesson is set, the row keeps whatever text its layout starts with.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Lesson;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.DecimalFormat;

public class AdapterLessonDetail extends AdapterBase<String>{
    private final Typeface mTypeface;
    private       Lesson   mLesson;
    /**
     * Pads to at least two digits, so 5 becomes "05" while 125 stays "125".
     */
    private static final DecimalFormat DF = new DecimalFormat("00");
    
    public AdapterLessonDetail(Context context) {
        super(context);
        mTypeface = Typeface.createFromAsset(mContext.getAssets(), "QuartzRegular.ttf");
    }

    @Override
    public int getCount() {
        // There is exactly one row whatever data the base adapter holds, because the row shows
        // mLesson rather than an item from the list.
        return 1;
    }
    
    public void setLesson(Lesson lesson){
        this.mLesson = lesson;
        // Causes getView to run again, so the new lesson reaches the row that is already on
        // screen.
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = ViewUtil.inflate(mContext, R.layout.adapter_lesson_detail);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            // The holder is stored under a resource-id key, so the same row can still carry other
            // tags.
            convertView.setTag(R.id.adapter_view_holder, holder);
        }else {
            holder = (ViewHolder) convertView.getTag(R.id.adapter_view_holder);
        }
        setupDate(holder);
        return convertView;
    }
    
    private String formatPrice(double price) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(price);
    }
    
    private void setupDate(ViewHolder holder){
        if(null != mLesson){
            holder.tvTitle.setText(mLesson.getTitle());
            holder.tvContent.setText(mLesson.getContent());
            holder.tvTime.setText(TimeUtil.formatTime(mLesson.getCreateTime(), "上线：yy-MM-dd"));
            // The type string "1" and the type string "0" each get their own fixed label; any
            // other value, null included, gets the third label.
            if("1".equals(mLesson.getType())){
                holder.tvType.setText("类型：变变变");
            }else if("0".equals(mLesson.getType())){
                holder.tvType.setText("类型：绘本");
            }else {
                holder.tvType.setText("类型：其他");
            }
            holder.tvLength.setText("时长："+formatVideoLength(mLesson.getVideoLength()));
        }
    }
            
    /**
     * Splits the length by 60 into a quotient and a remainder, each padded to two digits: 125
     * gives 2 and 5, shown as "02:05". The quotient is not capped, so 3600 gives "60:00".
     */
    private String formatVideoLength(int length) {
        int timesecond = length % 60;
        int timemin = length / 60;
        return new StringBuilder(String.valueOf(DF.format(timemin))).append(":")
                .append(DF.format(timesecond)).toString();
    }
    
    private static class ViewHolder {
        private @InjectView(R.id.tv_title)
        TextView tvTitle;
        private @InjectView(R.id.tv_content)
        TextView tvContent;
        private @InjectView(R.id.tv_type)
        TextView tvType;
        private @InjectView(R.id.tv_time)
        TextView tvTime;
        private @InjectView(R.id.tv_length)
        TextView tvLength;
    }
}
