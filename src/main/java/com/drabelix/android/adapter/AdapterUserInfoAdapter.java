/*
 * Renders a user's profile as a list of either one row or seven, all built from one UserAllInfo
 * snapshot passed in through setupData. For each position, getView inflates a new layout, builds
 * the holder for that section and calls the matching setup method. When that section's list is
 * null or empty, it swaps in a zero-count placeholder instead. The setup methods read at most the
 * first one to three list elements, tag the covers with data or indexes, and wire click listeners
 * that start activities with extras. Every listener reads userData and mContext when tapped, not
 * when bound, and some setup methods write the profile's user id into list elements before those
 * lists are passed on.
 */
package com.drabelix.android.adapter;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.LiverList;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.model.User;
import com.drabelix.android.model.UserAllInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.PLVideoTextureBackActivity;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.drabelix.android.ui.activity.ActivityLiveBuy;
import com.drabelix.android.ui.activity.ActivityLiveCourseDetail;
import com.drabelix.android.ui.activity.ActivityLiveRoompre;
import com.drabelix.android.ui.activity.ActivityMyChengZhangJiLu;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLu;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLuCustomer;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.drabelix.android.ui.activity.ActivityUserInfoClassRoom;
import com.drabelix.android.ui.activity.ActivityUserInfoListClazzOrLive;
import com.drabelix.android.ui.activity.ActivityUserInfoListGalleryOrVoice;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * List adapter for a user's profile page. Each row is one section, fixed by position: 0 live
 * classroom, 1 albums, 2 lives, 3 picture books, 4 audio, 5 and 6 growth records.
 */
public class AdapterUserInfoAdapter extends BaseAdapter {

    /**
     * Used to inflate every row, resolve drawables and colors, and start every activity. No intent
     * here adds FLAG_ACTIVITY_NEW_TASK, so this context needs to be one that can start activities
     * directly, such as an Activity.
     */
    private Context mContext;
    /**
     * Null until setupData runs. While it is null, getCount returns 1 and getView shows the
     * all-empty layout. Listeners read this field at tap time, so a later setupData call changes
     * what an already bound row sends.
     */
    private UserAllInfo userData;
    /**
     * Only passed on to UserManager.isLoginDialog when a paid classroom card is tapped.
     */
    private FragmentManager manager;

    /**
     * No data is set here, so until setupData is called the list shows a single all-empty row.
     */
    public AdapterUserInfoAdapter(Context context,FragmentManager manager) {
        mContext = context;
        this.manager = manager;
    }

    /**
     * Replaces the whole snapshot. notifyDataSetChanged makes the list call getCount and getView
     * again, which is how rows pick up the new data. Passing null returns the list to its single
     * empty row.
     */
    public void setupData(UserAllInfo data) {
        this.userData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Starts at 1 so that with no data the list still has the one row in which getView shows
        // the all-empty layout.
        int count = 1;
        if (userData != null) {
            // The running count is not used as a row count. It only records whether any of these
            // six lists is non-null, and the branch below turns that into the fixed row total.
            if (userData.getVoiceList() != null) {
                count++;
            }
            if (userData.getClazzList() != null) {
                count++;
            }
            if (userData.getGalleryList() != null) {
                count++;
            }
            if (userData.getProductionClientList() != null) {
                count++;
            }
            if (userData.getProductionList() != null) {
                count++;
            }
            // 直播课堂
            if (userData.getClassRoomList() != null) {
                count++;
            }
            // Rows are fixed by position, so any list present means all seven rows are shown.
            if (count > 1 || userData.getLiveList() != null) {
                // Worked cases: only the gallery list non-null gives count 2, then 7; all six null
                // but the live list present gives 1, then 7; userData with all seven lists null
                // stays 1.
                count = 7;
            }
        }
        // Always 1 or 7. The condition in getView tests the same seven lists, so the two methods
        // agree on which case applies.
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no backing object, so the position serves as both the item and the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // False exactly when getCount returned 1, so in that case only position 0 reaches the else
        // branch and gets the all-empty layout.
        if(userData != null && (userData.getVoiceList() != null ||
                userData.getClazzList() != null ||
                userData.getGalleryList() != null ||
                userData.getLiveList() != null ||
                userData.getProductionClientList() != null ||
                userData.getProductionList() != null ||
                userData.getClassRoomList() != null)){
            // Only the holder that matches this position is created; the rest stay null. The
            // second switch keys on the same position, so a section is only ever bound through the
            // holder built for it.
            ViewHolderAlbum holderAlbum = null;
            ViewHolderClassRoom holderClass = null;
            ViewHolderLive holderLive = null;
            ViewHolderGallery holderGallery = null;
            ViewHolderChengZhangJiLU holderProduction = null;
            int listType = position;
            // Every call inflates a new layout and does not reuse the recycled convertView, so no
            // row carries content over from another section. Positions 3 and 4 share one layout,
            // as do positions 5 and 6.
            switch (listType) {
                // 课程
                case 0:
                    convertView = View.inflate(mContext, R.layout.lay_user_info_livecourse, null);
                    holderClass = initViewHolderClassRoom(convertView);
                    convertView.setTag(holderClass);
                    break;
                case 1:
                    convertView = View.inflate(mContext, R.layout.lay_user_info_album, null);
                    holderAlbum = initViewAlbum(convertView);
                    convertView.setTag(holderAlbum);
                    break;
                case 2:
                    convertView = View.inflate(mContext, R.layout.lay_user_info_live, null);
                    holderLive = initViewHolderLive(convertView);
                    break;
                case 3:
                case 4:
                    convertView = View.inflate(mContext, R.layout.lay_user_info_gallery, null);
                    // The position is passed to the holder because it sets the cover shape: square
                    // for audio at 4, taller for picture books at 3.
                    holderGallery = initViewHolderGallery(convertView, position);
                    break;
                case 5:
                case 6:
                    convertView = View.inflate(mContext, R.layout.lay_user_info_production_client, null);
                    holderProduction = initViewHolderChengZhangJiLU(convertView);
                    break;
                default:
                    break;
            }

            if (userData != null) {
                // When a section's list is null or empty, the layout inflated above is discarded
                // and replaced by the placeholder layout. The holder already built for it is then
                // left unused.
                switch (listType) {
                    case 0:
                        if (userData.getClassRoomList() != null && !userData.getClassRoomList().isEmpty()) {
                            setupClassRoomData(holderClass, userData.getClassRoomList());
                        } else {
                            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata, null);
                            setupNullData(convertView, listType);
                        }
                        break;
                    case 1:
                        if (userData.getClazzList() != null && !userData.getClazzList().isEmpty()) {
                            setupAlbumData(holderAlbum, userData.getClazzList());
                        } else {
                            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata, null);
                            setupNullData(convertView, listType);
                        }
                        break;
                    case 2:
                        if (userData.getLiveList() != null && !userData.getLiveList().isEmpty()) {
                            setupLiveData(holderLive, userData.getLiveList());
                        } else {
                            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata, null);
                            setupNullData(convertView, listType);
                        }
                        break;
                    case 3:
                        if (userData.getGalleryList() != null && !userData.getGalleryList().isEmpty()) {
                            setupGalleryData(holderGallery, userData.getGalleryList());
                        } else {
                            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata, null);
                            setupNullData(convertView, listType);
                        }
                        break;
                    case 4:
                        if (userData.getVoiceList() != null && !userData.getVoiceList().isEmpty()) {
                            // The audio row reuses the gallery holder. Its setup tags the covers
                            // with list indexes instead of ids.
                            setupVoiceData(holderGallery, userData.getVoiceList(), position);
                        } else {
                            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata, null);
                            setupNullData(convertView, listType);
                        }
                        break;
                    case 5:
                        if (userData.getProductionClientList() != null && !userData.getProductionClientList().isEmpty()) {
                            // The header total comes from getCountProductionClient, so it can
                            // exceed the three records at most that the row shows.
                            setupChengZhangJiLuData(holderProduction, userData.getProductionClientList(), userData.getCountProductionClient());
                        } else {
                            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata, null);
                            setupNullData(convertView, listType);
                        }
                        break;
                    case 6:
                        if (userData.getProductionList() != null && !userData.getProductionList().isEmpty()) {
                            setupChengZhangJiLuDataT(holderProduction, userData.getProductionList(), userData.getCountProductionList());
                        } else {
                            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata, null);
                            setupNullData(convertView, listType);
                        }
                        break;
                    default:
                        break;
                }
            }
        }else{
            // Reached only when userData is null or all seven lists are null, which is exactly
            // when getCount returned 1.
            convertView = View.inflate(mContext, R.layout.lay_user_info_nulldata_all, null);
        }
        return convertView;
    }

    /**
     * Builds a throwaway holder just to reach tv_type. Position 0 has no case, so the classroom
     * placeholder keeps whatever label text its layout defines. Positions 5 and 6 set the same
     * label.
     */
    private void setupNullData(View view, int listType) {
        ViewHolderNullData holderNullData = new ViewHolderNullData();
        holderNullData.tv_type = (TextView)view.findViewById(R.id.tv_type);
        switch (listType) {
            case 1:
                holderNullData.tv_type.setText("专辑 (0)");
                break;
            case 2:
                holderNullData.tv_type.setText("直播/回放 (0)");
                break;
            case 3:
                holderNullData.tv_type.setText("绘本 (0)");
                break;
            case 4:
                holderNullData.tv_type.setText("音频 (0)");
                break;
            case 5:
                holderNullData.tv_type.setText("成长记录 (0)");
                break;
            case 6:
                holderNullData.tv_type.setText("成长记录 (0)");
                break;
            default:
                break;
        }
    }

    /**
     * Holds the single label of a placeholder row. It is never stored as a view tag.
     */
    class ViewHolderNullData {
        TextView tv_type; // 类型
    }

    /**
     * Precondition: clazzList is non-empty, since item 0 is read unconditionally. The second card
     * is filled only when size() is at least 2. Otherwise it is hidden but keeps its space.
     */
    private void setupAlbumData(final ViewHolderAlbum holder, List<SubscriptionBoutique> clazzList) {
        // The header uses getClazzCount, the total, not clazzList.size(). For example, with five
        // albums in total and two returned, the header shows 5, both cards show, and view more is
        // visible.
        holder.tv_album_count.setText("专 辑 (" + userData.getClazzCount() + ")");
        SubscriptionBoutique data_1 = clazzList.get(0);
        if (!TextUtil.isEmpty(data_1.getIpimageBig())) {
            ImageLoader.getInstance().displayImage(data_1.getIpimageBig(), holder.iv_cover1);
        }
        // The whole SubscriptionBoutique goes into the tag under R.id.first. clickClazz reads it
        // back from the same view, so the tag and the listener must stay on the same view.
        holder.iv_cover1.setTag(R.id.first, data_1);
        holder.iv_cover1.setOnClickListener(clickClazz);
        // Title and price are written only when non-empty. The row is freshly inflated, so an
        // empty value leaves the layout's own text.
        if (!TextUtil.isEmpty(data_1.getTitle())) {
            holder.tv_title1.setText(data_1.getTitle());
        }
        if (!TextUtil.isEmpty(data_1.getPrice())) {
            holder.tv_money1.setText("￥" + data_1.getPrice() + "/年");
        }
        // The booking count is written unconditionally, even when it is zero.
        holder.tv_booking_count1.setText(data_1.getBookingCnt() + "人订阅");
        if( clazzList.size() >= 2 ){
            holder.lay_item2.setVisibility(View.VISIBLE);
            SubscriptionBoutique data_2 = clazzList.get(1);
            if(!TextUtil.isEmpty(data_2.getIpimageBig())){
                ImageLoader.getInstance().displayImage(data_2.getIpimageBig(), holder.iv_cover2);
            }
            holder.iv_cover2.setTag(R.id.first, data_2);
            holder.iv_cover2.setOnClickListener(clickClazz);
            if( !TextUtil.isEmpty(data_2.getTitle()))
                holder.tv_title2.setText(data_2.getTitle());
            if( !TextUtil.isEmpty(data_2.getPrice()))
                holder.tv_money2.setText("￥" + data_2.getPrice() + "/年");
            holder.tv_booking_count2.setText(data_2.getBookingCnt() + "人观看");
        }else{
            holder.lay_item2.setVisibility(View.INVISIBLE);
        }
        // Two cards fit in this row, so view more appears only above two: a count of 2 hides it
        // and a count of 3 shows it.
        if( userData.getClazzCount() > 2){
            holder.tv_view_more.setVisibility(View.VISIBLE);
        }else{
            holder.tv_view_more.setVisibility(View.GONE);
        }
        // The listener reads userData.getUser() at tap time, so getUser must be non-null by then.
        // This adapter sends listType 1 for the album section, while the live section sends 2 to
        // the same screen.
        holder.tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityUserInfoListClazzOrLive.class);
                intent.putExtra("listType", 1);
                intent.putExtra("userId", userData.getUser().getId());
                mContext.startActivity(intent);
            }
        });
    }

    private void setupLiveData(final ViewHolderLive holder, List<LiverList> liveList) {
        holder.tv_live_count.setText("直播/回放 (" + userData.getLiveCount() + ")");

        // Only the first live is shown, so the caller's non-empty check is a precondition: get(0)
        // on an empty list throws.
        final LiverList data = liveList.get(0);
        if (!TextUtil.isEmpty(data.getImageBig()))
            ImageLoader.getInstance().displayImage(data.getImageBig(), holder.iv_cover);
        // clickLive reads this tagged LiverList to choose between the pre-room, purchase and
        // player screens.
        holder.iv_cover.setTag(R.id.first, liveList.get(0));
        holder.iv_cover.setOnClickListener(clickLive);
        // A money value of exactly 0 gets the free badge. Every other value, including a negative
        // one, gets the charge badge.
        if( data.getMoney() == 0){
            holder.iv_money_type.setBackground(mContext.getResources().getDrawable(R.drawable.live_status_free));
        }else{
            holder.iv_money_type.setBackground(mContext.getResources().getDrawable(R.drawable.live_status_charge));
        }
        // Status 0 shows the replay label and status 1 shows the live label, each with its own
        // background. Any other status keeps the label and background from the layout.
        if( data.getStatus() == 0){
            holder.tv_live_statu.setText("回放");
            holder.tv_live_statu.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_solid_appyellow));
        }else
        if( data.getStatus() == 1){
            holder.tv_live_statu.setText("直播中");
            holder.tv_live_statu.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_solid_green));

        }
        if( !TextUtil.isEmpty(data.getTitle()))
            holder.tv_title.setText(data.getTitle());
        if( !TextUtil.isEmpty(data.getContent()))
            holder.tv_introduce.setText(data.getContent());
        // Page views is a string here and is appended as is, before the viewer suffix. An empty
        // value leaves the layout text.
        if( !TextUtil.isEmpty(data.getPageViews()))
            holder.tv_view_count.setText(data.getPageViews() + "人观看");
        // This row shows one live, so view more appears as soon as the total passes one.
        if( userData.getLiveCount() > 1){
            holder.tv_view_more.setVisibility(View.VISIBLE);
        }else{
            holder.tv_view_more.setVisibility(View.GONE);
        }
        holder.tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityUserInfoListClazzOrLive.class);
                intent.putExtra("listType", 2);
                intent.putExtra("userId", userData.getUser().getId());
                mContext.startActivity(intent);
            }
        });
    }

    // 直播课堂
    private void setupClassRoomData(final ViewHolderClassRoom holder, List<UserAllInfo.ClassRoomList> liveList) {
        // 课程
        holder.tv_course_count.setText("直播课堂(" + userData.getClassRoomCount() + ")");

        // common view top
        if (userData.getClassRoomCount() > 2) {
            // Two cards fit in this row, so a total above two shows both the text and the arrow
            // icon, wired to the shared clickLiveCourse. Otherwise both are GONE, and since the
            // view is new they have no listener.
            holder.tv_view_more.setVisibility(View.VISIBLE);
            holder.iv_view_more.setVisibility(View.VISIBLE);

            holder.tv_view_more.setOnClickListener(clickLiveCourse);
            holder.iv_view_more.setOnClickListener(clickLiveCourse);
        } else {
            holder.tv_view_more.setVisibility(View.GONE);
            holder.iv_view_more.setVisibility(View.GONE);
        }

        // 1
        if (liveList.size() < 1) {
            // GONE, unlike the INVISIBLE cards in the album and gallery rows, so the missing
            // card's space collapses.
            holder.lay1.setVisibility(View.GONE);
        } else {
            final UserAllInfo.ClassRoomList data1 = liveList.get(0);
            // A null element also hides its card. For example, a list of a null followed by a
            // course shows only the second card.
            if (data1 == null) {
                holder.lay1.setVisibility(View.GONE);
            } else {
                if (!TextUtil.isEmpty(data1.getImage())) {
                    ImageLoader.getInstance().displayImage(data1.getImage(), holder.iv_cover1);
                }

                // Status 1 shows the live flag and status 0 hides it. Other values keep the
                // visibility set in the layout.
                if (1 == data1.getStatus()) {
                    holder.tv_live_flag1.setVisibility(View.VISIBLE);
                } else if (data1.getStatus() == 0) {
                    holder.tv_live_flag1.setVisibility(View.GONE);
                }
                // A missing title shows a fixed fallback text. A missing age range shows a single
                // space instead of the layout's text.
                if (!TextUtil.isEmpty(data1.getTitle())) {
                    holder.tv_title1.setText(data1.getTitle());
                } else {
                    holder.tv_title1.setText("标题走丢了~");
                }
                if (!TextUtil.isEmpty(data1.getFit())) {
                    holder.tv_age1.setText("适合年龄" + data1.getFit() + "岁");
                } else {
                    holder.tv_age1.setText(" ");
                }
                // A number of zero or below shows the unlimited-size label. Otherwise the number
                // goes into the small-class label, so 6 gives "6人小班课".
                if( data1.getNumber() <= 0){
                    holder.tv_course_people_num1.setText("不限人数");
                }else{
                    holder.tv_course_people_num1.setText(data1.getNumber() + "人小班课");
                }
                // A full value of 0 marks the course open and 1 marks it full, each with its own
                // color resource. Any other value keeps the layout's text and color.
                if( data1.getFull() == 0){
                    holder.tv_course_apply1.setText("可报名");
                    holder.tv_course_apply1.setTextColor(mContext.getResources().getColor(R.color.color_56d877));
                }else if( 1 == data1.getFull()){
                    holder.tv_course_apply1.setText("已满");
                    holder.tv_course_apply1.setTextColor(mContext.getResources().getColor(R.color.color_f75649));
                }

                // Positive money shows a yearly price and zero shows the free label. A negative
                // value leaves the layout's price text.
                if( 0 < data1.getMoney()){
                    holder.tv_price1.setText("￥" + data1.getMoney() + "/年");
                }else if( 0 == data1.getMoney() ){
                    holder.tv_price1.setText("免费");
                }
                // data1 is final and captured, so the tap always opens the course bound in this
                // call.
                holder.lay1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paid courses go through UserManager.isLoginDialog. When it returns true
                        // the detail opens at once, and the callback handed to it also opens the
                        // detail when login completes. Free courses open directly with no login
                        // check.
                        if(data1.getMoney() > 0){
                            if( UserManager.isLoginDialog(mContext, manager,new DialogLogin.IOnLoginCompleteListener() {
                                @Override
                                public void onLoginCompleteListener() {
                                    toLiveCourseDetail(data1.getId());
                                }
                            })){
                                toLiveCourseDetail(data1.getId());
                            }
                        }else{
                            toLiveCourseDetail(data1.getId());
                        }
                    }
                });
            }
        }


        // 2
        if (liveList.size() < 2) {
            holder.lay2.setVisibility(View.GONE);
        } else {
            // The second card applies the first card's rules to list index 1. When changing either
            // block, change both the same way.
            final UserAllInfo.ClassRoomList data2 = liveList.get(1);
            if (data2 == null) {
                holder.lay2.setVisibility(View.GONE);
            } else {
                if (!TextUtil.isEmpty(data2.getImage())) {
                    ImageLoader.getInstance().displayImage(data2.getImage(), holder.iv_cover2);
                }
                if (1 == data2.getStatus()) {
                    holder.tv_live_flag2.setVisibility(View.VISIBLE);
                } else if (data2.getStatus() == 0) {
                    holder.tv_live_flag2.setVisibility(View.GONE);
                }
                if (!TextUtil.isEmpty(data2.getTitle())) {
                    holder.tv_title2.setText(data2.getTitle());
                } else {
                    holder.tv_title2.setText("标题走丢了~");
                }
                if (!TextUtil.isEmpty(data2.getFit())) {
                    holder.tv_age2.setText("适合年龄" + data2.getFit() + "岁");
                } else {
                    holder.tv_age2.setText(" ");
                }
                if( data2.getNumber() <= 0){
                    holder.tv_course_people_num2.setText("不限人数");
                }else{
                    holder.tv_course_people_num2.setText(data2.getNumber() + "人小班课");
                }
                if( data2.getFull() == 0){
                    holder.tv_course_apply2.setText("可报名");
                    holder.tv_course_apply2.setTextColor(mContext.getResources().getColor(R.color.color_56d877));
                }else if( 1 == data2.getFull()){
                    holder.tv_course_apply2.setText("已满");
                    holder.tv_course_apply2.setTextColor(mContext.getResources().getColor(R.color.color_f75649));
                }

                if( 0 < data2.getMoney()){
                    holder.tv_price2.setText("￥" + data2.getMoney() + "/年");
                }else if( 0 == data2.getMoney() ){
                    holder.tv_price2.setText("免费");
                }
                holder.lay2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data2.getMoney() > 0){
                            if( UserManager.isLoginDialog(mContext, manager,new DialogLogin.IOnLoginCompleteListener() {
                                @Override
                                public void onLoginCompleteListener() {
                                    toLiveCourseDetail(data2.getId());
                                }
                            })){
                                toLiveCourseDetail(data2.getId());
                            }
                        }else{
                            toLiveCourseDetail(data2.getId());
                        }
                    }
                });
            }
        }
    }

    /**
     * One shared instance serves both view-more controls of the classroom row. It needs no tag,
     * because the target screen only gets the profile's user id.
     */
    private View.OnClickListener clickLiveCourse = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toLiveCourse();
        }
    };

    /**
     * Reads userData at call time, so the user id sent is the one from the snapshot current when
     * the tap happens.
     */
    private void toLiveCourse() {
        Intent intent = new Intent(mContext, ActivityUserInfoClassRoom.class);
        intent.putExtra("userId", userData.getUser().getId());
        mContext.startActivity(intent);
    }

    /**
     * Called by both classroom cards, either directly or from the login-complete callback. Only
     * the course id travels in the intent.
     */
    private void toLiveCourseDetail(int id) {
        Intent intent = new Intent(mContext, ActivityLiveCourseDetail.class);
        intent.putExtra("courseId", id);
        mContext.startActivity(intent);
    }

    /**
     * Shows up to three picture books. get(0) is unconditional, so the caller must pass a
     * non-empty list.
     */
    private void setupGalleryData(final ViewHolderGallery holder, List<Gallery> galleryList) {
        holder.tv_gallery_count.setText("绘本 (" + userData.getGalleryCount() + ")");
        Gallery data1 = galleryList.get(0);
        if (!TextUtil.isEmpty(data1.getCover()))
            ImageLoader.getInstance().displayImage(data1.getCover(), holder.iv_cover1);
        // Only the gallery id goes into the tag, not the object. clickGallery casts it back to
        // String.
        holder.iv_cover1.setTag(R.id.first, data1.getId());
        holder.iv_cover1.setOnClickListener(clickGallery);
        if( !TextUtil.isEmpty(data1.getPageViews()))
            holder.tv_view_count1.setText(data1.getPageViews());
        if( !TextUtil.isEmpty(data1.getTitle()))
            holder.tv_title1.setText(data1.getTitle());
        // Each extra card is first set INVISIBLE and made visible only if its element exists.
        // INVISIBLE keeps the card's space, so with two items the third slot stays blank and the
        // other cards stay where the layout puts them.
        holder.lay2.setVisibility(View.INVISIBLE);
        if( galleryList.size() > 1 ){
            holder.lay2.setVisibility(View.VISIBLE);
            Gallery data2 = galleryList.get(1);
            if (!TextUtil.isEmpty(data2.getCover()))
                ImageLoader.getInstance().displayImage(data2.getCover(), holder.iv_cover2);
            holder.iv_cover2.setTag(R.id.first, data2.getId());
            holder.iv_cover2.setOnClickListener(clickGallery);
            if( !TextUtil.isEmpty(data2.getPageViews()))
                holder.tv_view_count2.setText(data2.getPageViews());
            if( !TextUtil.isEmpty(data2.getTitle()))
                holder.tv_title2.setText(data2.getTitle());
        }else{
            holder.lay2.setVisibility(View.INVISIBLE);
        }
        holder.lay3.setVisibility(View.INVISIBLE);
        if( galleryList.size() > 2 ){
            holder.lay3.setVisibility(View.VISIBLE);
            Gallery data3 = galleryList.get(2);
            if (!TextUtil.isEmpty(data3.getCover()))
                ImageLoader.getInstance().displayImage(data3.getCover(), holder.iv_cover3);
            holder.iv_cover3.setTag(R.id.first, data3.getId());
            holder.iv_cover3.setOnClickListener(clickGallery);
            if( !TextUtil.isEmpty(data3.getPageViews()))
                holder.tv_view_count3.setText(data3.getPageViews());
            if( !TextUtil.isEmpty(data3.getTitle()))
                holder.tv_title3.setText(data3.getTitle());
        }else{
            holder.lay3.setVisibility(View.INVISIBLE);
        }

        // With three cards per row, view more appears only when the total passes three.
        if( userData.getGalleryCount() > 3){
            holder.tv_view_more.setVisibility(View.VISIBLE);
        }else{
            holder.tv_view_more.setVisibility(View.GONE);
        }
        holder.tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityUserInfoListGalleryOrVoice.class);
                // This adapter sends listType 3 for picture books. The audio section sends 10 to
                // the same screen.
                intent.putExtra("listType", 3);
                intent.putExtra("userId", userData.getUser().getId());
                mContext.startActivity(intent);
            }
        });
    }

    // 点击直播列表
    private View.OnClickListener clickLive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the LiverList object set by setupLiveData on the cover.
            final LiverList data = (LiverList) v.getTag(R.id.first);
            // The rest runs only when UserManager.isLoginToActivity returns false. When it returns
            // true, the tap does nothing more here.
            if (!UserManager.isLoginToActivity(mContext)) {
                // The live's key is saved under "chatUrl" before any branching. It is stored even
                // when the user ends up on the purchase screen or the request fails.
                SharedPreferencesUtils.getInstance(mContext).saveData("chatUrl", data.getKey());
                // Every branch below dismisses this indicator: directly for type 3 and for free
                // lives, and in both onSuccess and onFail of the request.
                Progress.showProgress(mContext);
                if (data.getMoney() > 0) {
                    // A paid live of type 3 skips the purchase check and opens ActivityLiveRoompre
                    // with the live's id.
                    if( data.getType() == 3){
                        Intent intent = new Intent(mContext, ActivityLiveRoompre.class);
                        intent.putExtra("id",data.getId());
                        Progress.dismissProgress();
                        mContext.startActivity(intent);
                    }else {
                        // For other paid types, the server is asked by the live's key whether it
                        // is already bought. The answer arrives later in one of the two callbacks,
                        // which read the captured data.
                        Request.Live.roompreHaving(mContext, data.getKey(), new IRespondListener<Map<String, ?>>() {
                            @Override
                            public void onSuccess(Map<String, ?> data2) {
                                Progress.dismissProgress();
                                // The response is expected to hold a String under "buy". A value
                                // of "0" opens ActivityLiveBuy with the whole LiverList; any other
                                // value starts the player.
                                if (((String) data2.get("buy")).equals("0")) {
                                    Intent intent = new Intent(mContext, ActivityLiveBuy.class);
                                    intent.putExtra("LiverList", data);
                                    mContext.startActivity(intent);
                                } else {
                                    startWatchLive(data);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, HttpResult rsp) {
                                // On failure only the progress indicator is dismissed, and the
                                // user stays on the profile.
                                Progress.dismissProgress();
                            }
                        });
                    }
                } else {
                    // Free lives start playback straight away with no purchase check.
                    Progress.dismissProgress();
                    startWatchLive(data);
                }
            }
        }
    };

    private View.OnClickListener clickGallery = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the gallery id that setupGalleryData stored under R.id.first and sends it as
            // "galleryId".
            String galleryId = (String) v.getTag(R.id.first);
            final Intent intentShow = new Intent(mContext, ActivityShowPictureBook.class);
            intentShow.putExtra("galleryId", galleryId);
            mContext.startActivity(intentShow);
        }
    };

    private View.OnClickListener clickClassRoom = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the course detail only when isLoginToActivity returns false and the view
            // carries a ClassRoomList under R.id.first. A null tag does nothing.
            if (!UserManager.isLoginToActivity(mContext)) {
                UserAllInfo.ClassRoomList bean = (UserAllInfo.ClassRoomList) v.getTag(R.id.first);
                if (bean != null) {
                    Intent intent = new Intent(mContext, ActivityLiveCourseDetail.class);
                    intent.putExtra("courseId", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        }
    };

    /**
     * Fills the shared gallery layout with up to three audio items, and the header uses
     * getVoiceCount. As with picture books, the list must be non-empty.
     */
    private void setupVoiceData(final ViewHolderGallery holder, List<Gallery> voiceList, int position) {
        holder.tv_gallery_count.setText("音 频 (" + userData.getVoiceCount() + ")");
        Gallery data1 = voiceList.get(0);
        if (!TextUtil.isEmpty(data1.getCover()))
            ImageLoader.getInstance().displayImage(data1.getCover(), holder.iv_cover1);
        // The covers carry list indexes 0, 1 and 2 instead of ids, because clickVoice sends the
        // whole voice list plus a start position.
        holder.iv_cover1.setTag(R.id.first,0);
        holder.iv_cover1.setOnClickListener(clickVoice);
        if( !TextUtil.isEmpty(data1.getPageViews()))
            holder.tv_view_count1.setText(data1.getPageViews());
        if( !TextUtil.isEmpty(data1.getTitle()))
            holder.tv_title1.setText(data1.getTitle());
        holder.lay2.setVisibility(View.INVISIBLE);
        if( voiceList.size() > 1 ){
            holder.lay2.setVisibility(View.VISIBLE);
            Gallery data2 = voiceList.get(1);
            if (!TextUtil.isEmpty(data2.getCover()))
                ImageLoader.getInstance().displayImage(data2.getCover(), holder.iv_cover2);
            holder.iv_cover2.setTag(R.id.first,1);
            holder.iv_cover2.setOnClickListener(clickVoice);
            if( !TextUtil.isEmpty(data2.getPageViews()))
                holder.tv_view_count2.setText(data2.getPageViews());
            if( !TextUtil.isEmpty(data2.getTitle()))
                holder.tv_title2.setText(data2.getTitle());
        }else{
            holder.lay2.setVisibility(View.INVISIBLE);
        }
        holder.lay3.setVisibility(View.INVISIBLE);
        if( voiceList.size() > 2 ){
            holder.lay3.setVisibility(View.VISIBLE);
            Gallery data3 = voiceList.get(2);
            if (!TextUtil.isEmpty(data3.getCover()))
                ImageLoader.getInstance().displayImage(data3.getCover(), holder.iv_cover3);
            holder.iv_cover3.setTag(R.id.first,2);
            holder.iv_cover3.setOnClickListener(clickVoice);
            if( !TextUtil.isEmpty(data3.getPageViews()))
                holder.tv_view_count3.setText(data3.getPageViews());
            if( !TextUtil.isEmpty(data3.getTitle()))
                holder.tv_title3.setText(data3.getTitle());
        }else{
            holder.lay3.setVisibility(View.INVISIBLE);
        }

        // The threshold here is two while up to three cards can show, so a total of 3 shows all
        // three cards and view more.
        if( userData.getVoiceCount() > 2){
            holder.tv_view_more.setVisibility(View.VISIBLE);
        }else{
            holder.tv_view_more.setVisibility(View.GONE);
        }
        holder.tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityUserInfoListGalleryOrVoice.class);
                // This adapter sends listType 10 for audio to the same screen that picture books
                // use.
                intent.putExtra("listType", 10);
                intent.putExtra("userId", userData.getUser().getId());
                mContext.startActivity(intent);
            }
        });
    }

    private View.OnClickListener clickVoice = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer index set by setupVoiceData, unboxed to int.
            int position = (int)v.getTag(R.id.first);
            final Intent intent = new Intent(mContext, ActivityAudioGalleryPlayer.class);
            // The list is read from userData at tap time, and the cast needs the runtime list to
            // be Serializable. The list and the index together tell the player which item to start
            // from.
            intent.putExtra("audioList", (Serializable) userData.getVoiceList());
            intent.putExtra("position", position);
            // Every audio tap from this adapter sends isNative as false.
            intent.putExtra("isNative", false);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener clickClazz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the object tag set by setupAlbumData and passes it whole as
            // "SubscriptionBoutique", with BoutiqueTo set to true.
            SubscriptionBoutique clazz = (SubscriptionBoutique) v.getTag(R.id.first);
            Intent intentDetail = new Intent(mContext, ActivityVideoBoutique.class);
            intentDetail.putExtra("SubscriptionBoutique", clazz);
            intentDetail.putExtra("BoutiqueTo", true);
            mContext.startActivity(intentDetail);
        }
    };

    private View.OnClickListener clickChengZhangJiLu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the tag stored without a key. The records setup stores 0, 1 or 2 there, and
            // only on covers whose record has a non-empty image.
            int position = (int)v.getTag();
            final Intent intent = new Intent(mContext, ActivitySeeChengZhangJiLuCustomer.class);
            intent.putExtra("position", position);
            // This is the list whose first three entries setupChengZhangJiLuData stamped with the
            // profile's user id and avatar, so those fields reach the viewer together with the
            // position.
            intent.putExtra("ProductionList", (Serializable) userData.getProductionClientList());
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener clickChengZhangJiLuT = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same pattern for the production list. Its first three entries carry the user id
            // written by setupChengZhangJiLuDataT.
            int position = (int)v.getTag();
            final Intent intent = new Intent(mContext, ActivitySeeChengZhangJiLu.class);
            intent.putExtra("position", position);
            // The list is read at tap time and cast to Serializable, so its runtime type must
            // support that for the extra to be added.
            intent.putExtra("ProductionList", (Serializable) userData.getProductionList());
            mContext.startActivity(intent);
        }
    };

    /**
     * One holder serves both the picture book and audio rows: three cards, each with a cover
     * container whose height is set after the first layout.
     */
    class ViewHolderGallery {
        CardView lay1;
        CardView lay2;
        CardView lay3;
        RelativeLayout lay_cover1;
        ImageView iv_cover1;
        TextView tv_view_count1;
        TextView tv_title1;
        RelativeLayout lay_cover2;
        ImageView iv_cover2;
        TextView tv_view_count2;
        TextView tv_title2;
        RelativeLayout lay_cover3;
        ImageView iv_cover3;
        TextView tv_view_count3;
        TextView tv_title3;
        TextView tv_view_more;
        TextView tv_gallery_count;
    }

    /**
     * Holds two album cards with their cover, title, price and booking views, plus the header
     * count and view-more link.
     */
    class ViewHolderAlbum {
        LinearLayout lay_item1;
        ImageView iv_cover1;
        TextView tv_title1;
        TextView tv_money1;
        TextView tv_booking_count1;
        LinearLayout lay_item2;
        ImageView iv_cover2;
        TextView tv_title2;
        TextView tv_money2;
        TextView tv_booking_count2;
        TextView tv_view_more;
        TextView tv_album_count;
    }

    /**
     * Looks up the album views and registers one-shot layout listeners that fix each cover's
     * height from its measured width.
     */
    private ViewHolderAlbum initViewAlbum(View convertView) {
        final ViewHolderAlbum holder = new ViewHolderAlbum();
        holder.tv_album_count = (TextView)convertView.findViewById(R.id.tv_album_count);
        holder.lay_item1 = (LinearLayout)convertView.findViewById(R.id.lay_item1);
        holder.iv_cover1 = (ImageView)convertView.findViewById(R.id.iv_cover1);
        ViewTreeObserver vto = holder.iv_cover1.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before resizing, so it runs once even though
                // setLayoutParams triggers another layout pass.
                holder.iv_cover1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.iv_cover1.getLayoutParams();
                // Integer math divides before multiplying: a width of 315 gives 31 × 13 = 403
                // rather than 409.5, so heights move in steps of 13 pixels.
                params.height = holder.iv_cover1.getWidth()/10*13;
                holder.iv_cover1.setLayoutParams(params);
            }
        });
        holder.tv_title1 = (TextView)convertView.findViewById(R.id.tv_title1);
        holder.tv_money1 = (TextView)convertView.findViewById(R.id.tv_money1);
        holder.tv_booking_count1 = (TextView)convertView.findViewById(R.id.tv_booking_count1);
        holder.lay_item2 = (LinearLayout)convertView.findViewById(R.id.lay_item2);
        holder.iv_cover2 = (ImageView)convertView.findViewById(R.id.iv_cover2);
        ViewTreeObserver vto2 = holder.iv_cover2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                holder.iv_cover2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.iv_cover2.getLayoutParams();
                params.height = holder.iv_cover2.getWidth()/10*13;
                holder.iv_cover2.setLayoutParams(params);
            }
        });
        holder.tv_title2 = (TextView)convertView.findViewById(R.id.tv_title2);
        holder.tv_money2 = (TextView)convertView.findViewById(R.id.tv_money2);
        holder.tv_booking_count2 = (TextView)convertView.findViewById(R.id.tv_booking_count2);
        holder.tv_view_more = (TextView)convertView.findViewById(R.id.tv_view_more);
        return holder;
    }

    /**
     * Holds the single live card and its header and view-more views.
     */
    class ViewHolderLive {
        TextView tv_live_count;
        RelativeLayout lay_cover;
        ImageView iv_cover;
        TextView tv_live_statu;
        ImageView iv_money_type;
        TextView tv_title;
        TextView tv_introduce;
        TextView tv_view_count;
        TextView tv_view_more;
    }

    private ViewHolderLive initViewHolderLive(View convertView) {
        final ViewHolderLive holder = new ViewHolderLive();
        holder.tv_live_count = (TextView)convertView.findViewById(R.id.tv_live_count);
        holder.lay_cover = (RelativeLayout)convertView.findViewById(R.id.lay_cover);
        // After the first layout pass, the cover container is resized once to half its measured
        // width. For example, 720 pixels wide gives 360 high.
        ViewTreeObserver vto = holder.lay_cover.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                holder.lay_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int finalHeight = holder.lay_cover.getHeight();
                int finalWidth = holder.lay_cover.getWidth();
                ViewGroup.LayoutParams params = holder.lay_cover.getLayoutParams();
                params.width = finalWidth;
                params.height = finalWidth/2;
                holder.lay_cover.setLayoutParams(params);
            }
        });
        holder.iv_cover = (ImageView)convertView.findViewById(R.id.iv_cover);
        holder.tv_live_statu = (TextView)convertView.findViewById(R.id.tv_live_statu);
        holder.iv_money_type = (ImageView)convertView.findViewById(R.id.iv_money_type);
        holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
        holder.tv_introduce = (TextView)convertView.findViewById(R.id.tv_introduce);
        holder.tv_view_count = (TextView)convertView.findViewById(R.id.tv_view_count);
        holder.tv_view_more = (TextView)convertView.findViewById(R.id.tv_view_more);
        return holder;
    }

    /**
     * Holds two classroom cards with their cover, live flag, title, age, class size, availability
     * and price views, plus the header and both view-more controls.
     */
    class ViewHolderClassRoom {
        TextView tv_course_count;
        TextView tv_view_more;
        ImageView iv_view_more;
        RelativeLayout lay1;
        ImageView iv_cover1;
        TextView tv_live_flag1;
        TextView tv_title1;
        TextView tv_age1;
        TextView tv_course_people_num1;
        TextView tv_course_apply1;
        TextView tv_price1;
        RelativeLayout lay2;
        ImageView iv_cover2;
        TextView tv_live_flag2;
        TextView tv_title2;
        TextView tv_age2;
        TextView tv_course_people_num2;
        TextView tv_course_apply2;
        TextView tv_price2;
    }

    /**
     * Plain view lookups with no layout listeners, so the classroom covers keep the sizes their
     * layout defines.
     */
    private ViewHolderClassRoom initViewHolderClassRoom(View convertView) {
        final ViewHolderClassRoom holder = new ViewHolderClassRoom();
        holder.tv_course_count = (TextView)convertView.findViewById(R.id.tv_course_count);
        holder.tv_view_more = (TextView)convertView.findViewById(R.id.tv_view_more);
        holder.iv_view_more = (ImageView)convertView.findViewById(R.id.iv_view_more);

        holder.lay1 = (RelativeLayout)convertView.findViewById(R.id.lay1);
        holder.iv_cover1 = (ImageView)convertView.findViewById(R.id.iv_cover1);
        holder.tv_live_flag1 = (TextView)convertView.findViewById(R.id.tv_live_flag1);
        holder.tv_title1 = (TextView)convertView.findViewById(R.id.tv_title1);
        holder.tv_age1 = (TextView)convertView.findViewById(R.id.tv_age1);
        holder.tv_course_people_num1 = (TextView)convertView.findViewById(R.id.tv_course_people_num1);
        holder.tv_course_apply1 = (TextView)convertView.findViewById(R.id.tv_course_apply1);
        holder.tv_price1 = (TextView)convertView.findViewById(R.id.tv_price1);

        holder.lay2 = (RelativeLayout)convertView.findViewById(R.id.lay2);
        holder.iv_cover2 = (ImageView)convertView.findViewById(R.id.iv_cover2);
        holder.tv_live_flag2 = (TextView)convertView.findViewById(R.id.tv_live_flag2);
        holder.tv_title2 = (TextView)convertView.findViewById(R.id.tv_title2);
        holder.tv_age2 = (TextView)convertView.findViewById(R.id.tv_age2);
        holder.tv_course_people_num2 = (TextView)convertView.findViewById(R.id.tv_course_people_num2);
        holder.tv_course_apply2 = (TextView)convertView.findViewById(R.id.tv_course_apply2);
        holder.tv_price2 = (TextView)convertView.findViewById(R.id.tv_price2);
        return holder;
    }

    /**
     * The position is captured as final so each layout listener below can choose the cover shape
     * when it fires.
     */
    private ViewHolderGallery initViewHolderGallery(View convertView, final int position) {
        final ViewHolderGallery holder = new ViewHolderGallery();
        holder.tv_gallery_count = (TextView)convertView.findViewById(R.id.tv_gallery_count);
        holder.lay1 = (CardView)convertView.findViewById(R.id.lay1);
        holder.lay_cover1 = (RelativeLayout)convertView.findViewById(R.id.lay_cover1);
        ViewTreeObserver vto = holder.lay_cover1.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                holder.lay_cover1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // For position 4 the height equals the width. Otherwise the height is the width
                // divided by 0.7, truncated to int: 280 gives 400, and 300 gives 428.
                int finalWidth = holder.lay_cover1.getWidth();
                ViewGroup.LayoutParams params = holder.lay_cover1.getLayoutParams();
                params.width = finalWidth;
                // 音频正方形封面图
                if(position == 4)
                    params.height = finalWidth;
                else
                    params.height = (int)(finalWidth/0.7);
                holder.lay_cover1.setLayoutParams(params);
            }
        });
        holder.iv_cover1 = (ImageView)convertView.findViewById(R.id.iv_cover1);
        holder.tv_view_count1 = (TextView)convertView.findViewById(R.id.tv_view_count1);
        holder.tv_title1 = (TextView)convertView.findViewById(R.id.tv_title1);
        holder.lay2 = (CardView)convertView.findViewById(R.id.lay2);
        holder.lay_cover2 = (RelativeLayout)convertView.findViewById(R.id.lay_cover2);
        ViewTreeObserver vto2 = holder.lay_cover2.getViewTreeObserver();
        // The second and third covers repeat the first cover's sizing rule. Keep all three
        // listeners in step when changing it.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                holder.lay_cover2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int finalWidth = holder.lay_cover2.getWidth();
                ViewGroup.LayoutParams params = holder.lay_cover2.getLayoutParams();
                params.width = finalWidth;
                // 音频正方形封面图
                if(position == 4)
                    params.height = finalWidth;
                else
                    params.height = (int)(finalWidth/0.7);
                holder.lay_cover2.setLayoutParams(params);
            }
        });
        holder.iv_cover2 = (ImageView)convertView.findViewById(R.id.iv_cover2);
        holder.tv_view_count2 = (TextView)convertView.findViewById(R.id.tv_view_count2);
        holder.tv_title2 = (TextView)convertView.findViewById(R.id.tv_title2);
        holder.lay3 = (CardView)convertView.findViewById(R.id.lay3);
        holder.lay_cover3 = (RelativeLayout)convertView.findViewById(R.id.lay_cover3);
        ViewTreeObserver vto3 = holder.lay_cover3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                holder.lay_cover3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int finalWidth = holder.lay_cover3.getWidth();
                ViewGroup.LayoutParams params = holder.lay_cover3.getLayoutParams();
                params.width = finalWidth;
                // 音频正方形封面图
                if(position == 4)
                    params.height = finalWidth;
                else
                    params.height = (int)(finalWidth/0.7);
                holder.lay_cover3.setLayoutParams(params);
            }
        });
        holder.iv_cover3 = (ImageView)convertView.findViewById(R.id.iv_cover3);
        holder.tv_view_count3 = (TextView)convertView.findViewById(R.id.tv_view_count3);
        holder.tv_title3 = (TextView)convertView.findViewById(R.id.tv_title3);
        holder.tv_view_more = (TextView)convertView.findViewById(R.id.tv_view_more);
        return holder;
    }

    /**
     * Holds three record cards, each with an image, like count, title and date, plus the header
     * count and view-more link.
     */
    class ViewHolderChengZhangJiLU {
        TextView tv_chengzhanjilu_count;
        CardView lay1;
        ImageView iv1;
        TextView tv_count1;
        TextView tv_title1;
        TextView tv_time1;
        CardView lay2;
        ImageView iv2;
        TextView tv_count2;
        TextView tv_title2;
        TextView tv_time2;
        CardView lay3;
        ImageView iv3;
        TextView tv_count3;
        TextView tv_title3;
        TextView tv_time3;
        TextView tv_view_more;
    }

    /**
     * Plain view lookups with no sizing listeners.
     */
    private ViewHolderChengZhangJiLU initViewHolderChengZhangJiLU(View convertView) {
        final ViewHolderChengZhangJiLU holder = new ViewHolderChengZhangJiLU();
        holder.tv_chengzhanjilu_count = (TextView)convertView.findViewById(R.id.tv_chengzhanjilu_count);
        holder.lay1 = (CardView)convertView.findViewById(R.id.lay1);
        holder.iv1 = (ImageView)convertView.findViewById(R.id.iv1);
        holder.tv_count1 = (TextView)convertView.findViewById(R.id.tv_count1);
        holder.tv_title1 = (TextView)convertView.findViewById(R.id.tv_title1);
        holder.tv_time1 = (TextView)convertView.findViewById(R.id.tv_time1);
        holder.lay2 = (CardView)convertView.findViewById(R.id.lay2);
        holder.iv2 = (ImageView)convertView.findViewById(R.id.iv2);
        holder.tv_count2 = (TextView)convertView.findViewById(R.id.tv_count2);
        holder.tv_title2 = (TextView)convertView.findViewById(R.id.tv_title2);
        holder.tv_time2 = (TextView)convertView.findViewById(R.id.tv_time2);
        holder.lay3 = (CardView)convertView.findViewById(R.id.lay3);
        holder.iv3 = (ImageView)convertView.findViewById(R.id.iv3);
        holder.tv_count3 = (TextView)convertView.findViewById(R.id.tv_count3);
        holder.tv_title3 = (TextView)convertView.findViewById(R.id.tv_title3);
        holder.tv_time3 = (TextView)convertView.findViewById(R.id.tv_time3);
        holder.tv_view_more = (TextView)convertView.findViewById(R.id.tv_view_more);
        return holder;
    }

    /**
     * Fills up to three customer records. get(0) is unconditional, so the list must be non-empty.
     * The header shows the total passed in as count.
     */
    private void setupChengZhangJiLuData(final ViewHolderChengZhangJiLU holder, List<ProductionListCustomer> productionListCustomers, int count) {
        holder.tv_chengzhanjilu_count.setText("成长记录(" + count + ")");

        ProductionListCustomer data1 = productionListCustomers.get(0);
        // A null first element leaves card one as inflated, but cards two and three are still
        // filled.
        if( data1 != null ){
            if (!TextUtil.isEmpty(data1.image)) {
                ImageLoader.getInstance().displayImage(data1.image, holder.iv1);
                // The index tag and the click listener are set only when the record has an image,
                // so a record without one still shows but ignores taps.
                holder.iv1.setTag(0);
                holder.iv1.setOnClickListener(clickChengZhangJiLu);
            }
            // The like count is turned into a string by concatenation, so it is written even when
            // zero.
            holder.tv_count1.setText(data1.likeNum + "");
            if (!TextUtil.isEmpty(data1.title)) {
                holder.tv_title1.setText(data1.title);
            }
            // A createTime of zero or below leaves the date text from the layout.
            if (data1.createTime > 0) {
                holder.tv_time1.setText(TimeUtil.formatTime(data1.createTime, "yyyy-MM-dd"));
            }
            // Writes to the shared model: the caller passed this same list, so each shown record
            // gets the profile's user id and mid-size avatar, and clickChengZhangJiLu later sends
            // them along. Rebinding writes the same values again.
            userData.getProductionClientList().get(0).userId = userData.getUser().getId();
            userData.getProductionClientList().get(0).avatar = userData.getUser().getAvatarMid();
        }
        // Extra cards use GONE, so missing records collapse their space, unlike the INVISIBLE
        // cards of the gallery row.
        holder.lay2.setVisibility(View.GONE);
        if( productionListCustomers.size() > 1){
            ProductionListCustomer data2 = productionListCustomers.get(1);
            holder.lay2.setVisibility(View.VISIBLE);
            if (!TextUtil.isEmpty(data2.image)) {
                ImageLoader.getInstance().displayImage(data2.image, holder.iv2);
                holder.iv2.setTag(1);
                holder.iv2.setOnClickListener(clickChengZhangJiLu);
            }
            holder.tv_count2.setText(data2.likeNum + "");
            if (!TextUtil.isEmpty(data2.title)) {
                holder.tv_title2.setText(data2.title);
            }
            if (data2.createTime > 0) {
                holder.tv_time2.setText(TimeUtil.formatTime(data2.createTime, "yyyy-MM-dd"));
            }
            userData.getProductionClientList().get(1).userId = userData.getUser().getId();
            userData.getProductionClientList().get(1).avatar = userData.getUser().getAvatarMid();
        }else{
            holder.lay2.setVisibility(View.GONE);
        }
        holder.lay3.setVisibility(View.GONE);
        // For example, a two-element list leaves card three GONE, and view more depends only on
        // the total count, not on the list size.
        if( productionListCustomers.size() > 2){
            holder.lay3.setVisibility(View.VISIBLE);
            ProductionListCustomer data3 = productionListCustomers.get(2);
            holder.lay3.setVisibility(View.VISIBLE);
            if (!TextUtil.isEmpty(data3.image)) {
                ImageLoader.getInstance().displayImage(data3.image, holder.iv3);
                holder.iv3.setTag(2);
                holder.iv3.setOnClickListener(clickChengZhangJiLu);
            }
            holder.tv_count3.setText(data3.likeNum + "");
            if (!TextUtil.isEmpty(data3.title)) {
                holder.tv_title3.setText(data3.title);
            }
            if (data3.createTime > 0) {
                holder.tv_time3.setText(TimeUtil.formatTime(data3.createTime, "yyyy-MM-dd"));
            }
            userData.getProductionClientList().get(2).userId = userData.getUser().getId();
            userData.getProductionClientList().get(2).avatar = userData.getUser().getAvatarMid();
        }else{
            holder.lay3.setVisibility(View.GONE);
        }

        // View more appears when the total passes three, and it opens the records screen with the
        // profile's user id.
        if( count > 3){
            holder.tv_view_more.setVisibility(View.VISIBLE);
        }else{
            holder.tv_view_more.setVisibility(View.GONE);
        }
        holder.tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityMyChengZhangJiLu.class);
                intent.putExtra("userId", userData.getUser().getId()); // 发送userId 过去
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Mirrors the customer records setup for Production items, using the good count and name.
     * data1 is final because the view-more listener reads its comment list.
     */
    private void setupChengZhangJiLuDataT(final ViewHolderChengZhangJiLU holder, final List<Production> productionLists, int count) {
        holder.tv_chengzhanjilu_count.setText("成长记录(" + count + ")");

        final Production data1 = productionLists.get(0);
        if( data1 != null ){
            if (!TextUtil.isEmpty(data1.getImageBig())) {
                ImageLoader.getInstance().displayImage(data1.getImageBig(), holder.iv1);
                holder.iv1.setTag(0);
                holder.iv1.setOnClickListener(clickChengZhangJiLuT);
            }
            holder.tv_count1.setText(data1.getGoodCnt() + "");
            if (!TextUtil.isEmpty(data1.getName())) {
                holder.tv_title1.setText(data1.getName());
            }
            if (data1.getCreateTime() > 0) {
                holder.tv_time1.setText(TimeUtil.formatTime(data1.getCreateTime(), "yyyy-MM-dd"));
            }
            // Only a shown, non-null first production gets the user id. The same write happens for
            // the second and third entries when they exist.
            userData.getProductionList().get(0).setUser_id(userData.getUser().getId());
        }
        holder.lay2.setVisibility(View.GONE);
        if( productionLists.size() > 1){
            Production data2 = productionLists.get(1);
            holder.lay2.setVisibility(View.VISIBLE);
            if (!TextUtil.isEmpty(data2.getImageBig())) {
                ImageLoader.getInstance().displayImage(data2.getImageBig(), holder.iv2);
                holder.iv2.setTag(1);
                holder.iv2.setOnClickListener(clickChengZhangJiLuT);
            }
            holder.tv_count2.setText(data2.getGoodCnt() + "");
            if (!TextUtil.isEmpty(data2.getName())) {
                holder.tv_title2.setText(data2.getName());
            }
            if (data2.getCreateTime() > 0) {
                holder.tv_time2.setText(TimeUtil.formatTime(data2.getCreateTime(), "yyyy-MM-dd"));
            }
            userData.getProductionList().get(1).setUser_id(userData.getUser().getId());
        }else{
            holder.lay2.setVisibility(View.GONE);
        }
        holder.lay3.setVisibility(View.GONE);
        if( productionLists.size() > 2){
            holder.lay3.setVisibility(View.VISIBLE);
            Production data3 = productionLists.get(2);
            holder.lay3.setVisibility(View.VISIBLE);
            if (!TextUtil.isEmpty(data3.getImageBig())) {
                ImageLoader.getInstance().displayImage(data3.getImageBig(), holder.iv3);
                holder.iv3.setTag(2);
                holder.iv3.setOnClickListener(clickChengZhangJiLuT);
            }
            holder.tv_count3.setText(data3.getGoodCnt() + "");
            if (!TextUtil.isEmpty(data3.getName())) {
                holder.tv_title3.setText(data3.getName());
            }
            if (data3.getCreateTime() > 0) {
                holder.tv_time3.setText(TimeUtil.formatTime(data3.getCreateTime(), "yyyy-MM-dd"));
            }
            userData.getProductionList().get(2).setUser_id(userData.getUser().getId());
        }else{
            holder.lay3.setVisibility(View.GONE);
        }

        // Same rule as the customer records row: view more appears only for totals above three.
        if( count > 3){
            holder.tv_view_more.setVisibility(View.VISIBLE);
        }else{
            holder.tv_view_more.setVisibility(View.GONE);
        }
        holder.tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chengZhangJiLuIntent = new Intent(mContext, ActivityMyChengZhangJiLu.class);
                // A teacher object is sent only when the profile has teacher data. Its user id
                // comes from the first comment of the first production, when one exists.
                UserAllInfo.Teachers teacher = userData.getTeachers();
                if (teacher != null) {
                    // Teacher is an inner class of User, so an outer User instance is created just
                    // to build it.
                    User.Teacher t = new User().new Teacher();
                    t.setId(teacher.getId());
                    t.setStatus(teacher.getStatus());
                    if (data1.getProductionCommentList() != null && !data1.getProductionCommentList().isEmpty()) {
                        t.setUserId(data1.getProductionCommentList().get(0).getTeacherId());
                    }
                    chengZhangJiLuIntent.putExtra("teacher", t);
                }
                mContext.startActivity(chengZhangJiLuIntent);
            }
        });
    }

    // 进入直播间
    private void startWatchLive(LiverList data) {
        // The player gets the live's getUniqueId as "key" and its mid-size image as "liveCover".
        // This differs from clickLive, which stores getKey under "chatUrl".
        Intent intent = new Intent(mContext, PLVideoTextureBackActivity.class);
        intent.putExtra("key", data.getUniqueId());
        intent.putExtra("liveCover", data.getImageMid());
        mContext.startActivity(intent);
    }
}
