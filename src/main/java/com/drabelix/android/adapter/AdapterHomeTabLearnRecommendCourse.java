/*
 * Shows recommended course videos with a cover, a title and the title of the course they belong
 * to. Tapping the cover or the learn button opens a screen chosen by the item's purchase and trial
 * flags. Items come from the AdapterBase list through getItem, and getView recycles rows through a
 * ViewHolder tag. One shared listener serves all rows and reads the tapped item from the
 * R.id.first tag that setupData sets on every bind.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabelix.android.R;
import com.drabelix.android.model.HomePageMode;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.ui.activity.ActivityVideoBoutiqueBooking;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 首页 ---》推荐视频
 */
public class AdapterHomeTabLearnRecommendCourse extends AdapterBase<HomePageMode.FreeClazzBean> {
    public AdapterHomeTabLearnRecommendCourse(Context context) {
        this.mContext = context;
    }


    /**
     * Bought items (isbuy 1) and unbought items whose course type has cantry 1 both open the
     * booking screen with the type id as subscripID; any other unbought item opens the boutique
     * screen with the same type id under videoId.
     */
    private View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomePageMode.FreeClazzBean data= (HomePageMode.FreeClazzBean) v.getTag(R.id.first);
            if(data.getIsbuy()==1){
                //已购买
                Intent intent=new Intent(mContext,ActivityVideoBoutiqueBooking.class);
                // The int type id is boxed and turned into a String, so this extra is a String.
                intent.putExtra("subscripID",new Integer(data.getTypeId()).toString());
                mContext.startActivity(intent);
            }else{
                if(data.getClazzType().getCantry()==1){
                    //尚未购买
                    Intent intent=new Intent(mContext,ActivityVideoBoutiqueBooking.class);
                    intent.putExtra("subscripID",new Integer(data.getTypeId()).toString());
                    mContext.startActivity(intent);
                }else{
                    Intent intent=new Intent(mContext, ActivityVideoBoutique.class);
                    intent.putExtra("videoId",new Integer(data.getTypeId()).toString());
                    mContext.startActivity(intent);
                }
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_home_tab_learn_recommend_course, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        HomePageMode.FreeClazzBean data=getItem(position);
        setupData(holder,data);
        return convertView;
    }

    private void setupData(final ViewHolder holder, HomePageMode.FreeClazzBean data) {
        if (!TextUtil.isEmpty(data.getImageBig())) {
            // Glide loads the cover and keeps the original fetched data in its disk cache
            // (DiskCacheStrategy.DATA), not the resized results.
            Glide.with(mContext).
                    load(data.getImageBig())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.iv_cover);
        }
        // getClazzType() is dereferenced here and again in the click handler, so every item must
        // carry a course type.
        if (!TextUtil.isEmpty(data.getClazzType().getTitle())) {
            holder.tv_belong.setText("所属课程："+data.getClazzType().getTitle());
        }
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        }
        // Both tappable views carry the current item under R.id.first and the tag is overwritten
        // on every bind, so a recycled row reports the item it now shows.
        holder.iv_cover.setTag(R.id.first,data);
        holder.iv_cover.setOnClickListener(click);

        holder.tv_learn.setTag(R.id.first,data);
        holder.tv_learn.setOnClickListener(click);
    }

    /**
     * Looks up the four child views once for each inflated row.
     */
    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        holder.tv_belong = (TextView) view.findViewById(R.id.tv_belong);
        holder.tv_learn = (TextView) view.findViewById(R.id.tv_learn);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        return holder;
    }

    private class ViewHolder {
        private ImageView iv_cover;
        private TextView tv_belong;
        private TextView tv_title;
        private TextView tv_learn;
    }
}
