/*
 * Shows ProductionListCustomer entries with a cover, baby avatar, title, name, like count and
 * date. Clicking a cover opens ActivitySeeChengZhangJiLuCustomer with the whole list and the
 * tapped position. addData replaces the held list with the caller's list and redraws. Each cover's
 * height is set once from its width, after the cover's first layout.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLuCustomer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.drabelix.android.utils.Utils;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterChengZhangJiLuCustomer extends BaseAdapter{
    private Context mContext;
    public AdapterChengZhangJiLuCustomer(Context context){
        mContext = context;
    }

    /**
     * Starts empty, so getCount is 0 until addData runs. After addData it is the caller's list
     * object, not a copy.
     */
    private List<ProductionListCustomer> customerList=new ArrayList<>();
    public void addData(List<ProductionListCustomer> customerList){
        this.customerList = customerList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return customerList.size();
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
        ViewHolder viewHolder;
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.adapter_cheng_zhang_ji_lu_customer,null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductionListCustomer data = customerList.get(position);
        setUpData(viewHolder,data,position);

        return convertView;
    }

    private void setUpData(final ViewHolder viewHolder, final ProductionListCustomer data, final int position) {
        if (!TextUtil.isEmpty(data.image)) {
            ImageLoader.getInstance().displayImage(data.image+ UpLoadFileToALi.ALI_SUFFIX_W500, viewHolder.iv_cover);
        }
        if (!TextUtil.isEmpty(data.babyAvater)) {
            BitmapUtils.loadAvatar(viewHolder.iv_icon_head, data.babyAvater);
        }else {
            BitmapUtils.loadAvatar(viewHolder.iv_icon_head,"drawable://" + R.drawable.icon_user_photo_default);
        }
        viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySeeChengZhangJiLuCustomer.class);
                intent.putExtra("position",position);
                // The cast compiles for any List, so the list given to addData must really be
                // Serializable at run time, as ArrayList is.
                intent.putExtra("ProductionList", (Serializable) customerList);
                mContext.startActivity(intent);
            }
        });
        // The title and name are set to an empty string when missing, so a recycled row shows no
        // text from another entry.
        if (!TextUtil.isEmpty(data.title)){
            viewHolder.tv_title.setText(data.title);
        }else {
            viewHolder.tv_title.setText("");
        }
        if (!TextUtil.isEmpty(data.babyName)){
            StringBuffer sb = new StringBuffer(data.babyName);
            // mask the middle digits when the name is a phone number
            if (Utils.isPhoneNumber(sb.toString())) {
                // replace(3, length-4) keeps the first three and the last four characters. An
                // 11-digit number has indices 3 to 6 replaced by four asterisks and keeps its
                // length of 11.
                sb.replace(3, sb.length() - 4, "****");
            }
            viewHolder.tv_name.setText(sb.toString());
        }else {
            viewHolder.tv_name.setText("");
        }
        viewHolder.tv_zan.setText(""+data.likeNum);
        // The creation time is formatted as yyyy-MM-dd, with a new SimpleDateFormat built for each
        // row.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(data.createTime);
        viewHolder.tv_time.setText(time);
    }
    private ViewHolder initViewHolder(View v) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_cover = (ImageView) v.findViewById(R.id.iv_cover);
        // The cover's width is known only after layout, so the height is set from a global layout
        // listener instead of right away.
        final ViewTreeObserver vto = viewHolder.iv_cover.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the resize runs once per
                // holder and not on every later layout pass.
                viewHolder.iv_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams params = viewHolder.iv_cover.getLayoutParams();
                // The height is the width divided by 0.8, giving a 4:5 cover. For example, a width
                // of 400 gives a height of 500.
                params.height = (int) ((double)viewHolder.iv_cover.getWidth()/0.8);
                viewHolder.iv_cover.setLayoutParams(params);
            }
        });
        viewHolder.iv_icon_head = (ImageView) v.findViewById(R.id.iv_icon_head);
        viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_title);
        viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
        viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
        viewHolder.tv_zan = (TextView) v.findViewById(R.id.tv_zan);
        return viewHolder;
    }
    private class ViewHolder {
        ImageView iv_cover;
        ImageView iv_icon_head;
        TextView tv_title;
        TextView tv_name;
        TextView tv_time;
        TextView tv_zan;
    }
}
