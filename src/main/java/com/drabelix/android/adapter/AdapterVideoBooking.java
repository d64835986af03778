/*
 * Binds a list of SubscriptionBoutique items to rows showing cover, title, a combined name line,
 * update time, latest chapter, price and learner count, and turns a row tap into navigation.
 * getView reuses recycled rows through a ViewHolder stored as the view tag, and setupData fills
 * that holder for the current item. A single shared itemClick listener serves every row by reading
 * the item back from the row layout's R.id.first tag. The fromPurchase flag, fixed at
 * construction, changes how itemClick treats every tapped item before it picks the target screen.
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
import com.drabelix.android.ui.activity.ActivityVideoBoutiqueBooking;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterVideoBooking extends AdapterBase<SubscriptionBoutique> {
    private Context mContext;
    /**
     * Set only by the constructor; when true, itemClick marks each tapped item as bought, which
     * sends it down the booking-screen branch.
     */
    private boolean fromPurchase = false;

    public AdapterVideoBooking(Context context, boolean fromPurchase) {
        mContext = context;
        this.fromPurchase = fromPurchase;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of this row view: inflate it without a parent and cache the looked-up children
        // as its tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_video_booking, null);
            holder = initViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubscriptionBoutique data = getItem(position);
        setupData(holder, data);
        return convertView;
    }

    /**
     * Cover, title and latest-chapter views are written only when their value is non-empty; the
     * name, update time, price and learner count are written on every bind.
     */
    private void setupData(ViewHolder holder, SubscriptionBoutique data) {
        if (!TextUtil.isEmpty(data.getImageBig())) {
            ImageLoader.getInstance().displayImage(data.getImageBig(),
                    holder.iv_cover);
        }
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        }
        // Joins the two parts with two spaces: "A" and "B" give "A  B", an intro "B" alone gives "
        // B", and neither gives an empty string.
        String tName = "";
        if (!TextUtil.isEmpty(data.getTname())) {
            tName = data.getTname();
        }
        if (!TextUtil.isEmpty(data.getTintro())) {
            tName = tName + "  " + data.getTintro();
        }
        holder.tv_name.setText(tName);

        // Relative time since the last update, from TimeUtil, followed by a fixed suffix.
        holder.tv_updatetime.setText(TimeUtil.getTimeDifferences(data
                .getLastUpdateTime())
                + "更新");
        if (!TextUtil.isEmpty(data.getCtitle())) {
            holder.tv_updata_num.setText("更新至: " + data.getCtitle());
        }
        // Price is compared as the exact string "0" to pick the free label; any other value, e.g.
        // "99", is shown as ￥99/年.
        if (data.getPrice().equals("0")) {
            holder.tv_money.setText("免费");
        } else {
            holder.tv_money.setText("￥" + data.getPrice() + "/年");
        }
        holder.tv_booking_num.setText(data.getBookingCnt() + "人学习");
        // The item rides on the row layout as a keyed tag so the one shared listener can serve
        // every row; each rebind overwrites it on a recycled row.
        holder.lay.setTag(R.id.first, data);
        holder.lay.setOnClickListener(itemClick);
    }

    /**
     * Routing: an item whose price is "0", or that is bought, or whose getCantry is 1 opens
     * ActivityVideoBoutiqueBooking with isBookingFrom true; any other item opens
     * ActivityVideoBoutique with BoutiqueTo true.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SubscriptionBoutique data = (SubscriptionBoutique) v
                    .getTag(R.id.first);
            if (fromPurchase) {// 从购买进来 修改数据
                // The tag holds the list's own item object, so this change stays on that item for
                // later taps and rebinds.
                data.setIsbuy(1);
            }
            if (data.getPrice().equals("0") || data.getIsbuy() == 1) {
                Intent intent = new Intent(mContext,
                        ActivityVideoBoutiqueBooking.class);
                intent.putExtra("SubscriptionBoutique", data);
                intent.putExtra("isBookingFrom", true);
                mContext.startActivity(intent);
            } else {
                if (data.getCantry()==1) {//获取是否试学
                    Intent intent = new Intent(mContext,
                            ActivityVideoBoutiqueBooking.class);
                    intent.putExtra("SubscriptionBoutique", data);
                    intent.putExtra("isBookingFrom", true);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext,
                            ActivityVideoBoutique.class);
                    // Set on the item before it goes into the intent, so the extra carries
                    // isbooking "1"; the list's item keeps the change too.
                    data.setIsbooking("1");
                    intent.putExtra("SubscriptionBoutique", data);
                    intent.putExtra("BoutiqueTo", true);
                    mContext.startActivity(intent);
                }
            }
        }
    };

    private ViewHolder initViewHolder(View view, int position) {
        ViewHolder holder = new ViewHolder();
        holder.lay = (LinearLayout) view.findViewById(R.id.lay);
        holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_updatetime = (TextView) view.findViewById(R.id.tv_updatetime);
        holder.tv_updata_num = (TextView) view.findViewById(R.id.tv_updata_num);
        holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
        holder.tv_booking_num = (TextView) view.findViewById(R.id.tv_booking_num);
        return holder;
    }

    private class ViewHolder {
        LinearLayout lay;
        // 封面
        ImageView iv_cover;
        // 精品课的名字
        TextView tv_title;
        // 姓名
        TextView tv_name;
        // 20..更新
        TextView tv_updatetime;
        // 更新至7/8
        TextView tv_updata_num;
        // 价格
        TextView tv_money;
        // 学习人数
        TextView tv_booking_num;
    }


}
