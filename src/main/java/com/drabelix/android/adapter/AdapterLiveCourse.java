/*
 * Lists live classes with a cover, live badge, title, age range, class size, enrolment state and
 * price, and opens the class detail screen on tap. Rows are recycled through a ViewHolder tag and
 * filled from the AdapterBase item at each position. Before the detail opens, paid classes go
 * through UserManager.isLoginDialog with the FragmentManager from the constructor, while free
 * classes open it straight away. toLiveCourseDetail is the only place that builds the detail
 * intent.
 */
package com.drabelix.android.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.bean.LiveClassRoom;
import com.drabelix.android.ui.activity.ActivityLiveCourseDetail;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 直播适配
 */

public class AdapterLiveCourse extends AdapterBase<LiveClassRoom> {

    private Context mContext;
    /**
     * Passed to UserManager.isLoginDialog for paid classes.
     */
    private FragmentManager manager;

    public AdapterLiveCourse(Context context,FragmentManager manager) {
        this.mContext = context;
        this.manager=manager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_live_course, null);
            holder = initHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveClassRoom data = getItem(position);
        setupData(holder, data);
        return convertView;
    }

    /**
     * The main image is preferred, and the mid-size image is used only when the main one is empty.
     */
    private void setupData(ViewHolder holder, final LiveClassRoom data) {
        if (!TextUtil.isEmpty(data.getImage())) {
            ImageLoader.getInstance().displayImage(data.getImage(), holder.iv_cover);
        } else if (!TextUtil.isEmpty(data.getImageMid())) {
            ImageLoader.getInstance().displayImage(data.getImageMid(), holder.iv_cover);
        }
        // Status 1 shows the live badge and status 0 hides it.
        if (1 == data.getStatus()) {
            //正在直播
            holder.tv_live_flag.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 0) {
            holder.tv_live_flag.setVisibility(View.GONE);
        }
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        } else {
            holder.tv_title.setText("标题走丢了~");
        }
        if (!TextUtil.isEmpty(data.getFit())) {
            // The fit value is placed between the age prefix and suffix, so "3-6" gives
            // "适合年龄3-6岁"; an empty fit writes a single space.
            holder.tv_age.setText("适合年龄" + data.getFit() + "岁");
        } else {
            holder.tv_age.setText(" ");
        }
        // A zero or negative number means the class size has no limit; a value of 8 reads "8人小班课".
        if (data.getNumber() <= 0) {
            holder.tv_course_people_num.setText("不限人数");
        } else {
            holder.tv_course_people_num.setText(data.getNumber() + "人小班课");
        }
        // A full value of 0 shows the class as open, in color_56d877; a value of 1 shows it as
        // full, in color_f75649.
        if (data.getFull() == 0) {
            holder.tv_course_apply.setText("可报名");
            holder.tv_course_apply.setTextColor(mContext.getResources().getColor(R.color.color_56d877));
        } else if (1 == data.getFull()) {
            holder.tv_course_apply.setText("已满");
            holder.tv_course_apply.setTextColor(mContext.getResources().getColor(R.color.color_f75649));
        }
        // Money above 0 shows a yearly price built from the double, so 99.0 gives "￥99.0/年";
        // exactly 0 shows free.
        if (0.00 < data.getMoney()) {
            holder.tv_price.setText("￥" + data.getMoney() + "/年");
        } else if (0.00 == data.getMoney()) {
            holder.tv_price.setText("免费");
        }

        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only paid classes need a login: if isLoginDialog returns true the detail opens
                // at once, and the listener passed to it also opens the detail from its completion
                // callback.
                if (data.getMoney() > 0) {
                    /**判断收费 是否登录*/
                    if (UserManager.isLoginDialog(mContext, manager, new DialogLogin.IOnLoginCompleteListener() {
                        @Override
                        public void onLoginCompleteListener() {
                            toLiveCourseDetail(data.getId());
                        }
                    })) {
                        toLiveCourseDetail(data.getId());
                    }
                }else{
                    toLiveCourseDetail(data.getId());
                }

            }
        });
    }

    /**
     * Sends the class id as an int extra under courseId.
     */
    private void toLiveCourseDetail(int id) {
        Intent intent = new Intent(mContext, ActivityLiveCourseDetail.class);
        intent.putExtra("courseId", id);
        mContext.startActivity(intent);
    }

    private ViewHolder initHolderView(View view) {
        ViewHolder holder = new ViewHolder();
        holder.lay = (RelativeLayout) view.findViewById(R.id.lay);
        holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        holder.tv_live_flag = (TextView) view.findViewById(R.id.tv_live_flag);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_age = (TextView) view.findViewById(R.id.tv_age);
        holder.tv_course_people_num = (TextView) view.findViewById(R.id.tv_course_people_num);
        holder.tv_course_apply = (TextView) view.findViewById(R.id.tv_course_apply);
        holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        return holder;
    }


    private class ViewHolder {
        RelativeLayout lay;
        ImageView iv_cover;
        TextView tv_live_flag;
        TextView tv_title;
        TextView tv_age;
        TextView tv_course_people_num;
        TextView tv_course_apply;
        TextView tv_price;
    }
}
