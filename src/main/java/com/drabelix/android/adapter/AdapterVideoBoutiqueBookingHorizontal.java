/*
 * Shows BookingVideoItem entries as rows with title and publish date, highlighting the one playing
 * row and reporting taps to a registered listener. The playing index lives in playingItemPosition:
 * it is set at construction and changed through setPlayingItemId, which redraws rows so the
 * highlight moves. setupData restyles every row on each bind, picking the highlighted or faded
 * style by comparing the bound position, so recycled rows never carry another position's style.
 * Each tap goes to OnBookingItemClick with the item and its position.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.BookingVideoItem;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterVideoBoutiqueBookingHorizontal extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list reference, so that list backs getCount
     * and getView directly.
     */
    private List<BookingVideoItem> list = new ArrayList<>();
    /**
     * Compared against each bound position; when it lies outside 0..count-1, every row is drawn
     * faded.
     */
    private int playingItemPosition = 0;

    /**
     * Stores the value as the playing position; notifyDataSetChanged makes visible rows rebind and
     * take the new style.
     */
    public void setPlayingItemId(int playingItemId) {
        this.playingItemPosition = playingItemId;
        notifyDataSetChanged();
    }

    public AdapterVideoBoutiqueBookingHorizontal(Context context, List<BookingVideoItem> list, int playingItemPosition) {
        mContext = context;
        this.list = list;
        this.playingItemPosition = playingItemPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_video_subscription_boutique_booking_horizontal, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows read the item straight from the list by position rather than through getItem.
        final BookingVideoItem data = list.get(position);
        setupData(holder, data, position);
        return convertView;
    }

    private void setupData(ViewHolder holder, final BookingVideoItem data, final int position) {
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        }

        if (!TextUtil.isEmpty(data.getCreateTime()+"")) {
            holder.tv_publish_date.setText(TimeUtil.formatTime(data.getCreateTime()) + "发布");
        }

        // The playing row gets opaque white text and the plain white border drawable; every other
        // row gets text with alpha 0x80, about half transparent, and the faded border.
        if (position == playingItemPosition) {
            holder.lay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_boder_white));
            holder.tv_title.setTextColor(0xffffffff);
            holder.tv_publish_date.setTextColor(0xffffffff);
        } else {
            holder.lay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_boder_white_80));
            holder.tv_title.setTextColor(0x80ffffff);
            holder.tv_publish_date.setTextColor(0x80ffffff);
        }

        // A new listener on each bind captures this row's item and position, so a recycled row
        // reports its current item; it calls the listener given to setOnBookingItemClick.
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onBookingItemClick(data, position);
            }
        });
    }

    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.lay = (LinearLayout) view.findViewById(R.id.lay);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_publish_date = (TextView) view.findViewById(R.id.tv_publish_date);
        return holder;
    }

    private class ViewHolder {
        LinearLayout lay;
        TextView tv_title;
        TextView tv_publish_date;
    }


    /**
     * Receives row taps with the item and its list position.
     */
    private OnBookingItemClick itemListener;

    public void setOnBookingItemClick(OnBookingItemClick itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnBookingItemClick {
        void onBookingItemClick(BookingVideoItem data, int position);
    }
}
