/*
 * Lists subscription boutiques with a cover, title, latest update, yearly price and learner count,
 * and opens the boutique screen for the tapped one. getView recycles rows through a ViewHolder tag
 * and binds the AdapterBase item at each position. Each row's layout carries its item under the
 * R.id.first tag, so one shared click listener can pass that item on.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterHomeVideoSubscriptionBoutique extends AdapterBase<SubscriptionBoutique> {

    private Context mContext;
    private int layType = -1;

    public AdapterHomeVideoSubscriptionBoutique(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_home_video_subscription_boutique, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubscriptionBoutique data = getItem(position);
        setupData(holder, data, position);
        return convertView;
    }

    private void setupData(final ViewHolder holder, SubscriptionBoutique data, int position) {
        if (!TextUtil.isEmpty(data.getImageBig())) {
            ImageLoader.getInstance().displayImage(data.getImageBig(), holder.iv_cover);
        }
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        }
        if (!TextUtil.isEmpty(data.updateTitle)) {
            holder.tv_name.setText("更新至: " + data.updateTitle);
        }
        // The price is a String: exactly "0" is shown as free, and any other non-empty value as a
        // yearly price, so "199" gives "￥199/年".
        if (!TextUtil.isEmpty(data.getPrice())) {
            if (data.getPrice().equals("0")) {
                holder.tv_money.setText("免费");
            } else {
                holder.tv_money.setText("￥" + data.getPrice() + "/年");
            }
        }
        // The booking count is written on every bind, with no empty check, followed by the
        // learners suffix.
        holder.tv_booking_num.setText(data.getBookingCnt() + "人学习");
        holder.lay.setTag(R.id.first, data);
        holder.lay.setOnClickListener(itemClick);
    }

    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The item comes from the tag set in setupData, which lets this one listener serve
            // every row.
            SubscriptionBoutique data = (SubscriptionBoutique) v.getTag(R.id.first);
            Intent intent = new Intent(mContext, ActivityVideoBoutique.class);
            intent.putExtra("SubscriptionBoutique", data);
            // Always sends BoutiqueTo = true together with the whole SubscriptionBoutique as
            // extras.
            intent.putExtra("BoutiqueTo", true);
            mContext.startActivity(intent);
        }
    };

    /**
     * Runs once for each inflated row and caches its six child views.
     */
    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.lay = (LinearLayout) view.findViewById(R.id.lay);
        holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
        holder.tv_booking_num = (TextView) view.findViewById(R.id.tv_booking_num);
        return holder;
    }

    private class ViewHolder {
        LinearLayout lay;
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_name;
        TextView tv_money;
        TextView tv_booking_num;
    }

}
