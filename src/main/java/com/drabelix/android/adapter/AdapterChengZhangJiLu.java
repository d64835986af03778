/*
 * Shows Production entries, each with a cover image, title, masked student name and creation date.
 * Clicking a cover opens ActivitySeeChengZhangJiLu with the whole list and the tapped position.
 * creatData replaces the contents, addData appends further pages and clearData empties the list.
 * Each of these ends with notifyDataSetChanged so the list redraws.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Production;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLu;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterChengZhangJiLu extends BaseAdapter{
    private List<Production> ProductionList = new ArrayList<>();
    private Context mContext;
    public AdapterChengZhangJiLu(Context context){
        mContext = context;
    }
    /**
     * Clears the adapter's own list and copies the entries into it, so the caller's list can
     * change afterwards without affecting what is shown.
     */
    public void creatData(List<Production> ProductionList){
        this.ProductionList.clear();
        this.ProductionList.addAll(ProductionList);
        notifyDataSetChanged();
    }
    /**
     * Appends after the entries already held, so positions of earlier rows stay the same.
     */
    public void addData(List<Production> ProductionList){
        this.ProductionList.addAll(ProductionList);
        notifyDataSetChanged();
    }
    public void clearData(){
        ProductionList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return ProductionList.size();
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
            convertView = View.inflate(mContext, R.layout.adapter_cheng_zhang_ji_lu,null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Production data = ProductionList.get(position);
        setupData(viewHolder,data,position);
        return convertView;
    }
    private void setupData(ViewHolder viewHolder, final Production data, final int position) {
        if (!TextUtil.isEmpty(data.getImageLarge())) {
            // ALI_SUFFIX_W500 is appended to the large image URL before loading. When the URL is
            // empty, no load is started.
            ImageLoader.getInstance().displayImage(data.getImageLarge()+UpLoadFileToALi.ALI_SUFFIX_W500, viewHolder.iv_cover);
        }
        viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySeeChengZhangJiLu.class);
                intent.putExtra("position",position);
                // The adapter's own ArrayList goes in as a Serializable extra, so the viewer
                // receives every entry and can start at the tapped position.
                intent.putExtra("ProductionList", (Serializable) ProductionList);
                mContext.startActivity(intent);
            }
        });
        if (!TextUtil.isEmpty(data.getName())){
            viewHolder.tv_title.setText(data.getName());
        }
        // Keeps the first character of the name and appends one asterisk for each remaining
        // character. For example, a four-character name becomes its first character followed by
        // three asterisks. getStudent() must not return null here.
        if (!TextUtil.isEmpty(data.getStudent().getName())){
            StringBuffer sb = new StringBuffer(data.getStudent().getName());
            int sbLength = sb.length();
            sb.delete(1,sbLength);
            for (int i = 0; i < sbLength-1; i++) {
                sb.append("*");
            }
            viewHolder.tv_name.setText(sb.toString());
        }
        // A new SimpleDateFormat is built for each row, and the creation time is shown in
        // yyyy-MM-dd form.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(data.getCreateTime());
        viewHolder.tv_time.setText(time);
    }
    private ViewHolder initViewHolder(View v) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_cover = (ImageView) v.findViewById(R.id.iv_cover);
        viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_title);
        viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
        viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
        return viewHolder;
    }
    private class ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_name;
        TextView tv_time;
    }
}
