/*
 * Binds a list of free lessons to rows that show a cover image and a title, and opens the booking
 * screen for the tapped lesson. setupData(List, SubscriptionBoutique) swaps in the list and the
 * shared subscription and then refreshes the view. getView recycles row views through a ViewHolder
 * stored as the view tag and fills each row from the list. Every row's click sends the same
 * subscription along with its own lesson id, so the two values should be supplied together.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.FreeClazzList;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.ui.activity.ActivityVideoBoutiqueBooking;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--免费课程
 */

public class AdapterHomePagerFreeCourse extends BaseAdapter {
    /**
     * Used both to inflate rows and to start the booking activity.
     */
    private Context context;

    /**
     * Shared by every row and read only when a row is clicked, so a later setupData call changes
     * what rows bound earlier will send.
     */
    private SubscriptionBoutique subscriptionBoutique;

    /**
     * Starts empty so getCount returns 0 before setupData is called; setupData replaces this
     * reference with the caller's list.
     */
    private List<FreeClazzList> data = new ArrayList<>();

    public AdapterHomePagerFreeCourse(Context context) {
        this.context = context;
    }

    /**
     * Both fields are replaced before notifyDataSetChanged, so the redraw sees the new items and
     * the new subscription together.
     */
    public void setupData(List<FreeClazzList> data,SubscriptionBoutique subscriptionBoutique) {
        this.data = data;
        this.subscriptionBoutique = subscriptionBoutique;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its child
        // lookups are cached in a holder; otherwise the cached holder is taken back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_home_pager_free_course, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setupData(holder, data.get(position),position);
        return convertView;
    }

    /**
     * The click listener is replaced on every bind and captures this row's item, so a recycled
     * view opens the lesson it currently shows.
     */
    private void setupData(final ViewHolder holder, final FreeClazzList data, int position) {
        if (!TextUtil.isEmpty(data.getImageBig())) {
            ImageLoader.getInstance().displayImage(data.getImageBig(), holder.iv_cover);
        }
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        } else {
            holder.tv_title.setText("\u5509\uff1f\u6807\u9898\u553b\uff1f");
        }
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityVideoBoutiqueBooking.class);
                intent.putExtra("SubscriptionBoutique", subscriptionBoutique);
                // The lesson id is sent as a String by joining it to an empty string.
                intent.putExtra("playingVideoId", "" + data.getId());
                context.startActivity(intent);
            }
        });
    }

    class ViewHolder {
        LinearLayout lay;
        ImageView iv_cover;
        TextView tv_title;
    }

    ViewHolder initViewHolder(View view) {
        final ViewHolder holder = new ViewHolder();
        holder.lay = (LinearLayout) view.findViewById(R.id.lay);
        holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        // The cover's width is only known after layout, so its height is set from a global-layout
        // listener.
        ViewTreeObserver vto = holder.iv_cover.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so it runs once per holder; setLayoutParams asks
                // for another layout pass, which would call it again otherwise.
                holder.iv_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams params = holder.iv_cover.getLayoutParams();
                // Keeps a 16:9 ratio, dividing by 16 before multiplying: a width of 330 gives
                // 330/16 = 20, then 20*9 = 180.
                params.height = (params.width / 16) * 9;
                holder.iv_cover.setLayoutParams(params);
            }
        });
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        return holder;
    }
}
