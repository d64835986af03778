/*
 * Lays works out two per row: row n shows works 2n and 2n+1, each in its own card with image,
 * title, like count and creation date. getCount returns the number of rows, while getDataCount
 * returns the number of works. addData appends a page and clearData empties the list, and each is
 * followed by notifyDataSetChanged. Tapping a card opens one of two viewer activities, chosen by
 * the work's type, and passes the work's list index and id.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.BabyHomePageIndexWork;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLu;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLuCustomer;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterChengZhangJiLuBaby extends BaseAdapter{
    /**
     * Works are held in arrival order. Work i sits in row i/2, in the left card when i is even and
     * the right card when i is odd.
     */
    private List<BabyHomePageIndexWork.WorksBean> works;
    private Context mContext;
    public AdapterChengZhangJiLuBaby(Context context,int type){
        mContext = context;
        works = new ArrayList<>();
    }
    public void clearData(){
        works.clear();
        notifyDataSetChanged();
    }
    public void addData(List<BabyHomePageIndexWork.WorksBean> works){
        // Appends to the held list rather than replacing it, so earlier rows keep their works.
        CollectionUtil.addAll(this.works,works);
        notifyDataSetChanged();
    }
    /**
     * Counts works, not rows: with 5 works this returns 5 while getCount returns 3.
     */
    public int getDataCount(){
        return works.size();
    }
    @Override
    public int getCount() {
        return worksSize();
    }

    // two works per row
    private int worksSize(){
        // Rounds up so that a lone last work still gets a row. For example, 5 works give (5-1)/2+1
        // = 3 rows, and 4 works give 4/2 = 2 rows.
        int size = works.size();
        if ((size%2)>0) {
            size = (size-1)/2+1;
        }else{
            size = size/2;
        }
        return size;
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
            convertView = View.inflate(mContext, R.layout.adapter_cheng_zhang_ji_lu_baby,null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setupData(viewHolder,position);
        return convertView;
    }
    private void setupData(ViewHolder viewHolder,int position) {
        setDataProduction(viewHolder,position);
    }

    private void setDataProduction(ViewHolder viewHolder,int position){
        // For row 2, index is 4 here and index1 below is 5. The bounds check guards the left card
        // as well as the right one.
        final int index = position*2;
        if (index < works.size()){
            final BabyHomePageIndexWork.WorksBean data = works.get(position * 2);
            if (data!=null) {
                viewHolder.card.setVisibility(View.VISIBLE);
                if (!TextUtil.isEmpty(data.getImage())) {
                    ImageLoader.getInstance().displayImage(data.getImage(), viewHolder.iv_cover);
                }
                if (!TextUtil.isEmpty(data.getTitle())){
                    viewHolder.tv_title.setText(data.getTitle());
                }
                // The like count and date are set for every non-null work. The title and image are
                // set only when they are non-empty.
                viewHolder.tv_zan.setText(""+data.getGoodCnt());
                String creatTime = new SimpleDateFormat("yyyy-MM-dd").format(data.getCreateTime());
                viewHolder.tv_time.setText(""+creatTime);

                viewHolder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Type 1 opens ActivitySeeChengZhangJiLu and any other value opens
                        // ActivitySeeChengZhangJiLuCustomer. Both receive the work's index in this
                        // list as position, isShowContent set to true, and the id passed through
                        // Integer.valueOf.
                        if (data.getType() == 1){
                            intent = new Intent(mContext, ActivitySeeChengZhangJiLu.class);
                        }else{
                            intent = new Intent(mContext, ActivitySeeChengZhangJiLuCustomer.class);
                        }
                        intent.putExtra("position",index);
                        intent.putExtra("isShowContent",true);
                        intent.putExtra("proId",Integer.valueOf(data.getId()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        final int index1 = position * 2 +1;
        // With an odd number of works the last row has no second work, so its right card is made
        // INVISIBLE. INVISIBLE, unlike GONE, keeps the space the card takes up in the layout.
        if (index1 < works.size()) {
            final BabyHomePageIndexWork.WorksBean data1 = works.get(position * 2 + 1);
            if (data1!=null) {
                // VISIBLE is set again because a recycled row may have had its right card hidden
                // while it showed the odd last row.
                viewHolder.card1.setVisibility(View.VISIBLE);
                if (!TextUtil.isEmpty(data1.getImage())) {
                    ImageLoader.getInstance().displayImage(data1.getImage(), viewHolder.iv_cover1);
                }
                if (!TextUtil.isEmpty(data1.getTitle())) {
                    viewHolder.tv_title1.setText(data1.getTitle());
                }
                viewHolder.tv_zan1.setText("" + data1.getGoodCnt());
                String creatTime = new SimpleDateFormat("yyyy-MM-dd").format(data1.getCreateTime());
                viewHolder.tv_time1.setText("" + creatTime);
                viewHolder.card1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (data1.getType() == 1) {
                            intent = new Intent(mContext, ActivitySeeChengZhangJiLu.class);
                        } else {
                            intent = new Intent(mContext, ActivitySeeChengZhangJiLuCustomer.class);
                        }
                        intent.putExtra("position", index1);
                        intent.putExtra("isShowContent",true);
                        intent.putExtra("proId", Integer.valueOf(data1.getId()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }else {
            viewHolder.card1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the views for both halves of the row once, so later recycled calls only read them
     * from the tag.
     */
    private ViewHolder initViewHolder(View v) {
        ViewHolder holder=new ViewHolder();
        holder.card = (CardView) v.findViewById(R.id.card);
        holder.lay = (LinearLayout) v.findViewById(R.id.lay);
        holder.iv_cover = (ImageView) v.findViewById(R.id.iv_cover);
        holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
        holder.tv_zan = (TextView) v.findViewById(R.id.tv_zan);
        holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
        holder.card1 = (CardView) v.findViewById(R.id.card1);
        holder.lay1 = (LinearLayout) v.findViewById(R.id.lay1);
        holder.iv_cover1 = (ImageView) v.findViewById(R.id.iv_cover1);
        holder.tv_title1 = (TextView) v.findViewById(R.id.tv_title1);
        holder.tv_zan1 = (TextView) v.findViewById(R.id.tv_zan1);
        holder.tv_time1 = (TextView) v.findViewById(R.id.tv_time1);
        return holder;
    }
    private class ViewHolder {
        CardView card;
        LinearLayout lay;
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_zan;
        TextView tv_time;

        CardView card1;
        LinearLayout lay1;
        ImageView iv_cover1;
        TextView tv_title1;
        TextView tv_zan1;
        TextView tv_time1;
    }
}
