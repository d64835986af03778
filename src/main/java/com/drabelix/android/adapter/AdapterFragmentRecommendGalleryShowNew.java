/*
 * Builds the five fixed rows of the home recommendation list from one HomeRecommendNew: live
 * rooms, videos, subscription albums, daily audio and daily picture books. getView picks a layout
 * by row type, inflates it once, and caches its views in a holder stored as the view's tag; the
 * setup methods then copy model fields into those views. Each clickable view carries its model,
 * index or id as a tag under R.id.first or R.id.second, and shared click listeners read it back to
 * start an activity. The audio and picture-book "more" links instead go to the host through
 * IOnSelectedPager. setupData must be called with loaded data before the rows show content.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.HomeRecommendNew;
import com.drabelix.android.model.LiverList;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.model.VideoInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.PLVideoTextureActivity;
import com.drabelix.android.ui.PLVideoTextureBackActivity;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.drabelix.android.ui.activity.ActivityLiveBuy;
import com.drabelix.android.ui.activity.ActivityLiveRoompre;
import com.drabelix.android.ui.activity.ActivityLoadFragment;
import com.drabelix.android.ui.activity.ActivityPlayVideo;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 首页推荐
 */
public class AdapterFragmentRecommendGalleryShowNew extends BaseAdapter{
    /**
     * Used for inflating every row, for the ImageLoader-free calls that need a Context, and as the
     * launcher for each activity the click listeners start.
     */
    private Context mContext;
    private ViewGroup.LayoutParams layCoverParams;
    /**
     * Starts as an empty model so getView can call its getters before setupData runs; any section
     * whose list getter returns null is skipped and its row shows only the inflated layout.
     */
    private HomeRecommendNew data = new HomeRecommendNew();
    public AdapterFragmentRecommendGalleryShowNew(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole model and asks the list to rebind every visible row; the new object is
     * kept by reference, so later changes to it show only after another notifyDataSetChanged.
     */
    public void setupData(HomeRecommendNew data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is fixed and does not depend on the data. Positions 0 to 4 always exist,
        // even when a section's list is null.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not a model object; callers that need content
        // must read it through the setup methods' tags.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position 0 to 1 (live), 1 to 2 (video), 2 to 3 (albums), and both 3 and 4 to 4,
        // because the audio and picture-book rows share one layout and holder.
        return position == 0 ? 1 : position == 1 ? 2 : position == 2 ? 3 : 4;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be at least 0 and below this count;
        // the types used are 1 to 4, which stays below 5.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is set; the other three stay null, and each
        // setup call below receives just the one that was filled in.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        ViewHolderAlbum album = null;
        int type = getItemViewType(position);
        // A fresh row inflates the layout for its type, builds the holder, and stores it as the
        // tag so a recycled row can skip the findViewById calls.
        if (convertView == null) {
            switch (type) {
                case 1:
                    convertView = View.inflate(mContext, R.layout.adapter_fragment_recommend_gallery_show1, null);
                    holder1 = initViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case 2:
                    convertView = View.inflate(mContext, R.layout.adapter_fragment_recommend_gallery_show2, null);
                    holder2 = initViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
                case 3:
                    // Type 3 (albums) inflates the show4 layout and type 4 inflates show3; the
                    // numbers in the layout names do not match the type numbers.
                    convertView = View.inflate(mContext, R.layout.adapter_fragment_recommend_gallery_show4, null);
                    album = initViewAlbum(convertView);
                    convertView.setTag(album);
                    break;
                case 4:
                    convertView = View.inflate(mContext, R.layout.adapter_fragment_recommend_gallery_show3, null);
                    // The position passed here is captured by the holder's layout listeners and
                    // decides the cover height. It is read once, when the row is first inflated,
                    // not on each rebind.
                    holder3 = initViewHolder3(convertView, position);
                    convertView.setTag(holder3);
                    break;
            }
        } else {
            // ListView hands back only a convertView that was made for the same view type, so the
            // tag cast for that type matches the holder stored when it was inflated.
            switch (type) {
                case 1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
                case 3:
                    album = (ViewHolderAlbum) convertView.getTag();
                    break;
                case 4:
                    holder3 = (ViewHolder3) convertView.getTag();
                    break;
            }
        }

        // Binding runs on every call, for new and recycled rows alike. Each branch first checks
        // the section's list for null and leaves the row unbound if it is.
        switch (type) {
            case 1:
                if (data.getLiveList() != null) {
                    List<LiverList> roomPreList = data.getLiveList();
                    setupData1(holder1,roomPreList);
                }
                break;
            case 2://使用VideoInfo
                if (data.getVideoList() != null) {
                    List<VideoInfo> VideoList = data.getVideoList();
                    setupData2(holder2,VideoList);
                }
                break;
            case 3:
                if (data.getClazzTypeList() != null) {
                    setupAlbumData(album,data.getClazzTypeList());
                }
                break;
            case 4:
                // Both rows of type 4 need both lists present, even though position 3 reads only
                // the voice list and position 4 reads only the gallery list.
                if (data.getVoiceGalleriesList() != null && data.getGalleryList() != null) {
                    List<Gallery> VoiceGalleriesList = data.getVoiceGalleriesList();
                    List<Gallery> GalleryList = data.getGalleryList();
                    setupData3(holder3,position,VoiceGalleriesList,GalleryList);
                }
                break;
        }
        return convertView;
    }

    /**
     * Shows the first two live rooms. The list must hold at least two entries, or get(1) throws
     * IndexOutOfBoundsException; any entries beyond two are ignored.
     */
    private void setupData1(ViewHolder1 holder, List<LiverList> roomPreList) {
        // Tag 5 becomes the "type" extra that toActivity sends to ActivityLoadFragment for this
        // section's "more" link.
        holder.tv_more.setTag(R.id.first, 5);
        holder.tv_more.setOnClickListener(toActivity);

        if (!TextUtil.isEmpty(roomPreList.get(0).getImageMid())) {
            ImageLoader.getInstance().displayImage(roomPreList.get(0).getImageMid(), holder.iv_cover1);
        }
        // The whole LiverList is tagged so clickLive can read its key, money, type and id without
        // a lookup.
        holder.iv_cover1.setTag(R.id.first, roomPreList.get(0));
        holder.iv_cover1.setOnClickListener(clickLive);
        if (!TextUtil.isEmpty(roomPreList.get(0).getTitle())) {
            holder.tv_title1.setText(roomPreList.get(0).getTitle());
        }
        if (!TextUtil.isEmpty(roomPreList.get(0).getUsername())) {
            holder.tv_name1.setText(roomPreList.get(0).getUsername());
        }
        // Type 1 shows "直播中" (live now) with a watcher count, 2 shows "回放" (replay) with a watcher
        // count, and 3 shows "即将播出" (coming soon) with a sign-up count. Any other type changes
        // neither label.
        int type1 = roomPreList.get(0).getType();
        // When the nownum text is empty, the tag and count are left as they were, so a recycled
        // row keeps the text from its previous binding.
        if (!TextUtil.isEmpty(roomPreList.get(0).getNownum())) {
            if (type1 == 1) {
                holder.tv_tag1.setText("直播中");
                holder.tv_count1.setText(roomPreList.get(0).getNownum() + "人观看");
            }
            if (type1 == 2) {
                holder.tv_tag1.setText("回放");
                holder.tv_count1.setText(roomPreList.get(0).getNownum() + "人观看");
            }
            if (type1 == 3) {
                holder.tv_count1.setText(roomPreList.get(0).getNownum() + "人报名");
                holder.tv_tag1.setText("即将播出");
            }
        }

        // The second card repeats the first card's rules against index 1 and the views ending in
        // 2.
        if (!TextUtil.isEmpty(roomPreList.get(1).getImageMid())) {
            ImageLoader.getInstance().displayImage(roomPreList.get(1).getImageMid(), holder.iv_cover2);
        }
        holder.iv_cover2.setTag(R.id.first, roomPreList.get(1));
        holder.iv_cover2.setOnClickListener(clickLive);
        if (!TextUtil.isEmpty(roomPreList.get(1).getTitle())) {
            holder.tv_title2.setText(roomPreList.get(1).getTitle());
        }
        if (!TextUtil.isEmpty(roomPreList.get(1).getUsername())) {
            holder.tv_name2.setText(roomPreList.get(1).getUsername());
        }
        int type2 = roomPreList.get(1).getType();
        if (!TextUtil.isEmpty(roomPreList.get(1).getNownum())) {
            if (type2 == 1) {
                holder.tv_tag2.setText("直播中");
                holder.tv_count2.setText(roomPreList.get(1).getNownum() + "人观看");
            }
            if (type2 == 2) {
                holder.tv_tag2.setText("回放");
                holder.tv_count2.setText(roomPreList.get(1).getNownum() + "人观看");
            }
            if (type2 == 3) {
                holder.tv_count2.setText(roomPreList.get(1).getNownum() + "人报名");
                holder.tv_tag2.setText("即将播出");
            }
        }
    }

    /**
     * Shows the first two videos. The list needs at least two entries; the cover tag holds the
     * VideoInfo that clickVideo passes to the player.
     */
    private void setupData2(ViewHolder2 holder,List<VideoInfo> VideoList) {
        // Tag 6 is the "type" extra sent to ActivityLoadFragment by the video section's "more"
        // link.
        holder.tv_more.setTag(R.id.first, 6);
        holder.tv_more.setOnClickListener(toActivity);
        if (!TextUtil.isEmpty(VideoList.get(0).getCover())) {
            ImageLoader.getInstance().displayImage(VideoList.get(0).getCover(), holder.iv_cover1);
        }
        holder.iv_cover1.setTag(R.id.first, VideoList.get(0));
        holder.iv_cover1.setOnClickListener(clickVideo);
        if (!TextUtil.isEmpty(VideoList.get(0).getName())) {
            holder.tv_title1.setText(VideoList.get(0).getName());
        }
        // The page view value is turned into text by concatenation before the emptiness check. For
        // example, a count of 42 becomes "42", which is then written to the count view.
        if (!TextUtil.isEmpty("" + VideoList.get(0).getPageViews())) {
            holder.tv_count1.setText("" + VideoList.get(0).getPageViews());
        }
        // Video cards have no live-state label, so the tag view is hidden on every bind.
        holder.tv_tag1.setVisibility(View.GONE);

        if (!TextUtil.isEmpty(VideoList.get(1).getCover())) {
            ImageLoader.getInstance().displayImage(VideoList.get(1).getCover(), holder.iv_cover2);
        }
        holder.iv_cover2.setTag(R.id.first, VideoList.get(1));
        holder.iv_cover2.setOnClickListener(clickVideo);
        if (!TextUtil.isEmpty(VideoList.get(1).getName())) {
            holder.tv_title2.setText(VideoList.get(1).getName());
        }
        if (!TextUtil.isEmpty("" + VideoList.get(1).getPageViews())) {
            holder.tv_count2.setText("" + VideoList.get(1).getPageViews());
        }
        holder.tv_tag2.setVisibility(View.GONE);
    }

    /**
     * Chooses between the two rows that share the type-4 holder. Position 3 gets audio and
     * position 4 gets picture books; no other position reaches this method.
     */
    private void setupData3(ViewHolder3 holder,int position,List<Gallery> VoiceGalleriesList, List<Gallery> GalleryList) {
        if (position == 3) {
            setupVoice(holder, VoiceGalleriesList);
        } else if (position == 4) {
            setupGallery(holder, GalleryList);
        }
    }

    /**
     * Fills three audio cards under the heading "每日听音频" (daily audio). The list needs at least
     * three entries, and only the first three are shown.
     */
    private void setupVoice(ViewHolder3 holder,List<Gallery> VoiceGalleriesList) {
        // Pager index 2 is handed to the host through toFragmentPager, not to an activity.
        holder.tv_more.setTag(R.id.first, 2);
        holder.tv_more.setOnClickListener(toFragmentPager);
        holder.tv_head.setText("每日听音频");
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(0).getCover())) {
            ImageLoader.getInstance().displayImage(VoiceGalleriesList.get(0).getCover(), holder.iv_cover1);
        }
        // Each cover carries the whole list plus its own index (0, 1 or 2 under R.id.second), so
        // the player opens with all three tracks and starts at the one that was tapped.
        holder.iv_cover1.setTag(R.id.first, VoiceGalleriesList);
        holder.iv_cover1.setTag(R.id.second, 0);
        holder.iv_cover1.setOnClickListener(clickVoice);
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(0).getTitle())) {
            holder.tv_title1.setText(VoiceGalleriesList.get(0).getTitle());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(0).getTname())) {
            holder.tv_name1.setText(VoiceGalleriesList.get(0).getTname());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(0).getPageViews())) {
            holder.tv_count1.setText(VoiceGalleriesList.get(0).getPageViews());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(1).getCover())) {
            ImageLoader.getInstance().displayImage(VoiceGalleriesList.get(1).getCover(), holder.iv_cover2);
        }
        holder.iv_cover2.setTag(R.id.first, VoiceGalleriesList);
        holder.iv_cover2.setTag(R.id.second, 1);
        holder.iv_cover2.setOnClickListener(clickVoice);
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(1).getTitle())) {
            holder.tv_title2.setText(VoiceGalleriesList.get(1).getTitle());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(1).getTname())) {
            holder.tv_name2.setText(VoiceGalleriesList.get(1).getTname());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(1).getPageViews())) {
            holder.tv_count2.setText(VoiceGalleriesList.get(1).getPageViews());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(2).getCover())) {
            ImageLoader.getInstance().displayImage(VoiceGalleriesList.get(2).getCover(), holder.iv_cover3);
        }
        holder.iv_cover3.setTag(R.id.first, VoiceGalleriesList);
        holder.iv_cover3.setTag(R.id.second, 2);
        holder.iv_cover3.setOnClickListener(clickVoice);
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(2).getTitle())) {
            holder.tv_title3.setText(VoiceGalleriesList.get(2).getTitle());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(2).getTname())) {
            holder.tv_name3.setText(VoiceGalleriesList.get(2).getTname());
        }
        if (!TextUtil.isEmpty(VoiceGalleriesList.get(2).getPageViews())) {
            holder.tv_count3.setText(VoiceGalleriesList.get(2).getPageViews());
        }
    }

    /**
     * Fills three picture-book cards under "每日看绘本" (daily picture books). The list must hold at
     * least three entries.
     */
    private void setupGallery(ViewHolder3 holder,List<Gallery> GalleryList) {
        // Pager index 1 is passed to the host's IOnSelectedPager when this row's "more" link is
        // tapped.
        holder.tv_more.setTag(R.id.first, 1);
        holder.tv_more.setOnClickListener(toFragmentPager);
        holder.tv_head.setText("每日看绘本");
        if (!TextUtil.isEmpty(GalleryList.get(0).getCover())) {
            ImageLoader.getInstance().displayImage(GalleryList.get(0).getCover(), holder.iv_cover1);
        }
        // Only the gallery id is tagged here, not the object; clickGallery reads it back as a
        // String.
        holder.iv_cover1.setTag(R.id.first, GalleryList.get(0).getId());
        holder.iv_cover1.setOnClickListener(clickGallery);
        if (!TextUtil.isEmpty(GalleryList.get(0).getTitle())) {
            holder.tv_title1.setText(GalleryList.get(0).getTitle());
        }
        if (!TextUtil.isEmpty(GalleryList.get(0).getTname())) {
            holder.tv_name1.setText(GalleryList.get(0).getTname());
        }
        if (!TextUtil.isEmpty(GalleryList.get(0).getPageViews())) {
            holder.tv_count1.setText(GalleryList.get(0).getPageViews());
        }
        if (!TextUtil.isEmpty(GalleryList.get(1).getCover())) {
            ImageLoader.getInstance().displayImage(GalleryList.get(1).getCover(), holder.iv_cover2);
        }
        holder.iv_cover2.setTag(R.id.first, GalleryList.get(1).getId());
        holder.iv_cover2.setOnClickListener(clickGallery);
        if (!TextUtil.isEmpty(GalleryList.get(1).getTitle())) {
            holder.tv_title2.setText(GalleryList.get(1).getTitle());
        }
        if (!TextUtil.isEmpty(GalleryList.get(1).getTname())) {
            holder.tv_name2.setText(GalleryList.get(1).getTname());
        }
        if (!TextUtil.isEmpty(GalleryList.get(1).getPageViews())) {
            holder.tv_count2.setText(GalleryList.get(1).getPageViews());
        }
        if (!TextUtil.isEmpty(GalleryList.get(2).getCover())) {
            ImageLoader.getInstance().displayImage(GalleryList.get(2).getCover(), holder.iv_cover3);
        }
        holder.iv_cover3.setTag(R.id.first, GalleryList.get(2).getId());
        holder.iv_cover3.setOnClickListener(clickGallery);
        if (!TextUtil.isEmpty(GalleryList.get(2).getTitle())) {
            holder.tv_title3.setText(GalleryList.get(2).getTitle());
        }
        if (!TextUtil.isEmpty(GalleryList.get(2).getTname())) {
            holder.tv_name3.setText(GalleryList.get(2).getTname());
        }
        if (!TextUtil.isEmpty(GalleryList.get(2).getPageViews())) {
            holder.tv_count3.setText(GalleryList.get(2).getPageViews());
        }
        // The picture-book row is the last row, so its bottom divider is hidden. The audio row
        // never sets this view's visibility.
        holder.lay_bottom_line.setVisibility(View.GONE);
    }

    //专辑
    private void setupAlbumData(ViewHolderAlbum holder,List<SubscriptionBoutique> list) {
        // Fills three album cards from the first three SubscriptionBoutique entries. Tag 4 is the
        // ActivityLoadFragment "type" sent by this section's "more" link.
        holder.tv_more.setTag(R.id.first, 4);
        holder.tv_more.setOnClickListener(toActivity);
        // The list must hold at least three entries; get(2) below throws when it has fewer.
        SubscriptionBoutique data1 = list.get(0);
        if (!TextUtil.isEmpty(data1.getIpimageBig())) {
            ImageLoader.getInstance().displayImage(data1.getIpimageBig(), holder.iv_cover1);
        }
        holder.lay_item1.setTag(R.id.first, data1);
        holder.lay_item1.setOnClickListener(clickClazz);
        if (!TextUtil.isEmpty(data1.getTitle())) {
            holder.tv_title1.setText(data1.getTitle());
        }
        // The subtitle joins the teacher name and intro with two spaces. For example, name "A" and
        // intro "B" give "A  B"; an intro alone gives "  B", and when both are empty the view is
        // set to "".
        String tName1 ="";
        if (!TextUtil.isEmpty(data1.getTname())) {
            tName1 =data1.getTname();
        }
        if (!TextUtil.isEmpty(data1.getTintro())) {
            tName1 = tName1 +"  "+ data1.getTintro();
        }
        holder.tv_name1.setText(tName1);
        // A price of "0" shows "免费" (free); any other value shows as "￥" + price + "/年" (per
        // year), so "98" becomes "￥98/年". An empty price leaves the previous text in place.
        if (!TextUtil.isEmpty(data1.getPrice())) {
            if (data1.getPrice().equals("0")){
                holder.tv_money1.setText("免费");
            }else {
                holder.tv_money1.setText("￥"+ data1.getPrice()+"/年");
            }
        }
        // The booking count is always written, with "人订阅" (subscribers) appended, whatever its
        // value.
        holder.tv_booking_count1.setText(data1.getBookingCnt()+"人订阅");

        SubscriptionBoutique data2 = list.get(1);
        if (!TextUtil.isEmpty(data2.getIpimageBig())) {
            ImageLoader.getInstance().displayImage(data2.getIpimageBig(), holder.iv_cover2);
        }
        holder.lay_item2.setTag(R.id.first, data2);
        holder.lay_item2.setOnClickListener(clickClazz);
        if (!TextUtil.isEmpty(data2.getTitle())) {
            holder.tv_title2.setText(data2.getTitle());
        }
        String tName2 ="";
        if (!TextUtil.isEmpty(data2.getTname())) {
            tName2 =data2.getTname();
        }
        if (!TextUtil.isEmpty(data2.getTintro())) {
            tName2 = tName2 +"  "+ data2.getTintro();
        }
        holder.tv_name2.setText(tName2);
        if (!TextUtil.isEmpty(data2.getPrice())) {
            if (data2.getPrice().equals("0")){
                holder.tv_money2.setText("免费");
            }else {
                holder.tv_money2.setText("￥"+ data2.getPrice()+"/年");
            }
        }
        holder.tv_booking_count2.setText(data2.getBookingCnt()+"人订阅");

        SubscriptionBoutique data3 = list.get(2);
        if (!TextUtil.isEmpty(data3.getIpimageBig())) {
            ImageLoader.getInstance().displayImage(data3.getIpimageBig(), holder.iv_cover3);
        }
        holder.lay_item3.setTag(R.id.first, data3);
        holder.lay_item3.setOnClickListener(clickClazz);
        if (!TextUtil.isEmpty(data3.getTitle())) {
            holder.tv_title3.setText(data3.getTitle());
        }
        String tName3 ="";
        if (!TextUtil.isEmpty(data3.getTname())) {
            tName3 =data3.getTname();
        }
        if (!TextUtil.isEmpty(data3.getTintro())) {
            tName3 = tName3 +"  "+ data3.getTintro();
        }
        holder.tv_name3.setText(tName3);
        if (!TextUtil.isEmpty(data3.getPrice())) {
            if (data3.getPrice().equals("0")){
                holder.tv_money3.setText("免费");
            }else {
                holder.tv_money3.setText("￥"+ data3.getPrice()+"/年");
            }
        }
        holder.tv_booking_count3.setText(data3.getBookingCnt()+"人订阅");
    }

    /**
     * Opens ActivityLoadFragment with the section code stored under R.id.first as the "type"
     * extra: 5 for live, 6 for video, 4 for albums.
     */
    private View.OnClickListener toActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer; unboxing a missing tag throws a NullPointerException.
            int position = (int) v.getTag(R.id.first);
            Intent intent = new Intent(mContext, ActivityLoadFragment.class);
            intent.putExtra("type", position);
            mContext.startActivity(intent);
        }
    };

    /**
     * Forwards the pager index from the tag (2 for audio, 1 for picture books) to the host. When
     * no listener has been set, the tap does nothing.
     */
    private View.OnClickListener toFragmentPager = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pagerIndex = (int) v.getTag(R.id.first);
            if (listener != null) listener.OnSelectedGallery(pagerIndex);
        }
    };

    /**
     * Set by the host through setIOnSelectedPager; it stays null until then.
     */
    private IOnSelectedPager listener;

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setIOnSelectedPager(IOnSelectedPager listener) {
        if (listener != null) this.listener = listener;
    }

    /**
     * Implemented by the host to switch to the page whose index it receives: 1 from the
     * picture-book row or 2 from the audio row.
     */
    public interface IOnSelectedPager {
        void OnSelectedGallery(int pagerIndex);
    }

    /**
     * Handles taps on a live room cover, choosing between the pre-room screen, the purchase screen
     * and the player based on the room's price, type and the server's purchase status.
     */
    private View.OnClickListener clickLive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final LiverList data = (LiverList) v.getTag(R.id.first);
            // Everything below runs only when UserManager.isLoginToActivity returns false;
            // otherwise the tap has no further effect here.
            if (!UserManager.isLoginToActivity(mContext)) {
                // Stores the room key under "chatUrl" in shared preferences before any branch
                // starts a screen.
                SharedPreferencesUtils.getInstance(mContext).saveData("chatUrl", data.getKey());
                // The progress dialog shown here is dismissed on every path below: before each
                // direct start, in both request callbacks, and on the free path.
                Progress.showProgress(mContext);
                // Rooms with a money value above zero are paid; zero or less goes straight to
                // startWatchLive.
                if (data.getMoney() > 0) {
                    // A paid room of type 3 opens ActivityLiveRoompre with its id, without asking
                    // the server about purchase state.
                    if (data.getType() == 3) {
                        Intent intent = new Intent(mContext, ActivityLiveRoompre.class);
                        intent.putExtra("id", data.getId());
                        Progress.dismissProgress();
                        mContext.startActivity(intent);
                    } else {
                        // For a paid room of type 1 or 2, the server is asked by room key whether
                        // the user has bought it; the answer arrives in the callbacks below.
                        Request.Live.roompreHaving(mContext, data.getKey(), new IRespondListener<Map<String, ?>>() {

                            @Override
                            public void onSuccess(Map<String, ?> mapData) {
                                Progress.dismissProgress();
                                String buy = (String) mapData.get("buy");
                                // A "buy" value of "0" opens ActivityLiveBuy with the room; any
                                // other value starts playback. The map must contain "buy" as a
                                // String, or the cast or equals call throws.
                                if (buy.equals("0")) {
                                    Intent intent = new Intent(mContext, ActivityLiveBuy.class);
                                    intent.putExtra("LiverList", data);
                                    mContext.startActivity(intent);
                                } else {
                                    startWatchLive(data);
                                }
                            }

                            // On failure the dialog is closed and nothing else happens; the user
                            // stays on this list.
                            @Override
                            public void onFail(int id, String data, HttpResult values) {
                                Progress.dismissProgress();
                            }
                        });

                    }
                } else {
                    // A free room skips the purchase check and goes straight to playback, routed
                    // by type.
                    Progress.dismissProgress();
                    startWatchLive(data);
                }
            }
        }
    };

    /**
     * Opens ActivityVideoBoutique for the album tagged on the tapped card's layout, not on its
     * image.
     */
    private View.OnClickListener clickClazz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SubscriptionBoutique data = (SubscriptionBoutique) v.getTag(R.id.first);
            Intent intent = new Intent(mContext,ActivityVideoBoutique.class);
            intent.putExtra("SubscriptionBoutique",data);
            // BoutiqueTo is always true from this list; ActivityVideoBoutique reads it with the
            // album.
            intent.putExtra("BoutiqueTo", true);
            mContext.startActivity(intent);
        }
    };

    /**
     * Opens ActivityPlayVideo for the tagged VideoInfo.
     */
    private View.OnClickListener clickVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resets the shared static videoIndex to 0 before each launch from this list.
            BabyPlanApp.videoIndex = 0;
            final VideoInfo data = (VideoInfo) v.getTag(R.id.first);
            data.getFullPath();
            Intent intent = new Intent(mContext, ActivityPlayVideo.class);
            intent.putExtra("videoInfo", data);
            mContext.startActivity(intent);
        }
    };

    /**
     * Opens the audio player with the whole three-card list and the tapped index.
     */
    private View.OnClickListener clickVoice = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Gallery> gallerys = (List<Gallery>) v.getTag(R.id.first);
            int position = (int) v.getTag(R.id.second);
            Intent intent = new Intent(mContext, ActivityAudioGalleryPlayer.class);
            // The tagged list is cast to Serializable to fit the Intent extra; a List
            // implementation that is not Serializable would throw a ClassCastException here.
            intent.putExtra("audioList", (Serializable) gallerys);
            // isNative is always false from this row.
            intent.putExtra("position", position);
            intent.putExtra("isNative", false);
            mContext.startActivity(intent);
        }
    };

    /**
     * Opens ActivityShowPictureBook with the gallery id that setupGallery tagged on the cover.
     */
    private View.OnClickListener clickGallery = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String galleryId = (String) v.getTag(R.id.first);
            Intent intentShow = new Intent(mContext, ActivityShowPictureBook.class);
            intentShow.putExtra("galleryId", galleryId);
            mContext.startActivity(intentShow);
        }
    };

    /**
     * 方法描述： 开始观看直播
     */
    private void startWatchLive(LiverList data) {
        // Type 1 opens PLVideoTextureActivity with key, title, content, cover and the whole room;
        // type 2 opens PLVideoTextureBackActivity with only key and cover; type 3 opens
        // ActivityLiveRoompre by id. Any other type starts nothing.
        if (data.getType() == 1) {
            Intent intent = new Intent(mContext, PLVideoTextureActivity.class);
            intent.putExtra("key", data.getKey());
            intent.putExtra("title", data.getTitle());
            intent.putExtra("content", data.getContent());
            intent.putExtra("liveCover", data.getImageMid());
            intent.putExtra("liveInfo", data);
            mContext.startActivity(intent);
        } else if (data.getType() == 2) {
            Intent intent = new Intent(mContext, PLVideoTextureBackActivity.class);
            intent.putExtra("key", data.getKey());
            intent.putExtra("liveCover", data.getImageMid());
            mContext.startActivity(intent);
        } else if (data.getType() == 3) {
            Intent intent = new Intent(mContext, ActivityLiveRoompre.class);
            intent.putExtra("id", data.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Holds the views of the live row: two cards with cover, title, state tag, host name and
     * count, plus the "more" link and the two cover containers resized on layout.
     */
    private class ViewHolder1 {
        ImageView iv_cover1;
        TextView tv_title1;
        TextView tv_tag1;
        TextView tv_name1;
        TextView tv_count1;
        ImageView iv_cover2;
        TextView tv_title2;
        TextView tv_tag2;
        TextView tv_name2;
        TextView tv_count2;
        TextView tv_more;
        RelativeLayout lay_cover1;
        RelativeLayout lay_cover2;
    }

    /**
     * Holds the views of the video row; it matches ViewHolder1 but has no name views.
     */
    private class ViewHolder2 {
        ImageView iv_cover1;
        TextView tv_title1;
        TextView tv_tag1;
        TextView tv_count1;
        ImageView iv_cover2;
        TextView tv_title2;
        TextView tv_tag2;
        TextView tv_count2;
        TextView tv_more;
        RelativeLayout lay_cover1;
        RelativeLayout lay_cover2;
    }

    /**
     * Holds the views of the three-card layout shared by the audio row (position 3) and the
     * picture-book row (position 4), including the heading, the "more" link and the bottom
     * divider.
     */
    private class ViewHolder3 {
        TextView tv_more;
        TextView tv_head;
        ImageView iv_cover1;
        TextView tv_title1;
        TextView tv_name1;
        TextView tv_count1;
        ImageView iv_cover2;
        TextView tv_title2;
        TextView tv_name2;
        TextView tv_count2;
        ImageView iv_cover3;
        TextView tv_title3;
        TextView tv_name3;
        TextView tv_count3;
        LinearLayout lay_bottom_line;
        RelativeLayout lay_cover1;
        RelativeLayout lay_cover2;
        RelativeLayout lay_cover3;
    }

    /**
     * Holds the views of the album row. The three lay_item containers take the clicks, and each
     * cover image is resized on layout.
     */
    class ViewHolderAlbum{
        TextView tv_more;
        ImageView iv_cover1;
        TextView tv_title1;
        TextView tv_name1;
        TextView tv_money1;
        TextView tv_booking_count1;
        ImageView iv_cover2;
        TextView tv_title2;
        TextView tv_name2;
        TextView tv_money2;
        TextView tv_booking_count2;
        ImageView iv_cover3;
        TextView tv_title3;
        TextView tv_name3;
        TextView tv_money3;
        TextView tv_booking_count3;
        LinearLayout lay_item1;
        LinearLayout lay_item2;
        LinearLayout lay_item3;
    }

    /**
     * Looks up every view of the live row and registers one-time layout listeners so each cover
     * container gets a 16:10 height once its width is known.
     */
    private ViewHolder1 initViewHolder1(View view) {
        final ViewHolder1 holder = new ViewHolder1();
        holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
        holder.lay_cover1 = (RelativeLayout) view.findViewById(R.id.lay_cover1);
        final ViewTreeObserver vto1 = holder.lay_cover1.getViewTreeObserver();
        // The width is 0 until the first layout pass, so the height is set inside a global layout
        // callback. The callback removes itself first so it runs only once.
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.lay_cover1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.lay_cover1.getLayoutParams();
                int width = holder.lay_cover1.getWidth();
                // Division happens before multiplication in integers. A width of 1080 gives
                // 1080/16 = 67, then 67*10 = 670, not 675.
                params.height = width / 16 * 10;
                holder.lay_cover1.setLayoutParams(params);
            }
        });

        holder.iv_cover1 = (ImageView) view.findViewById(R.id.iv_cover1);
        holder.tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        holder.tv_tag1 = (TextView) view.findViewById(R.id.tv_tag1);
        holder.tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        holder.tv_count1 = (TextView) view.findViewById(R.id.tv_count1);

        holder.lay_cover2 = (RelativeLayout) view.findViewById(R.id.lay_cover2);
        final ViewTreeObserver vto2 = holder.lay_cover2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.lay_cover2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.lay_cover2.getLayoutParams();
                // The second container's height is computed from the first container's width, so
                // both cards get the same height when the two widths match.
                int width = holder.lay_cover1.getWidth();
                params.height = width / 16 * 10;
                holder.lay_cover2.setLayoutParams(params);
            }
        });

        holder.iv_cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
        holder.tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        holder.tv_tag2 = (TextView) view.findViewById(R.id.tv_tag2);
        holder.tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        holder.tv_count2 = (TextView) view.findViewById(R.id.tv_count2);
        return holder;
    }

    /**
     * Looks up every view of the video row and sizes both cover containers to 16:10, using the
     * same one-time layout callbacks as the live row.
     */
    private ViewHolder2 initViewHolder2(View view) {
        final ViewHolder2 holder = new ViewHolder2();
        holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
        holder.lay_cover1 = (RelativeLayout) view.findViewById(R.id.lay_cover1);
        final ViewTreeObserver vto1 = holder.lay_cover1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.lay_cover1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.lay_cover1.getLayoutParams();
                int width = holder.lay_cover1.getWidth();
                params.height = width / 16 * 10;
                holder.lay_cover1.setLayoutParams(params);
            }
        });

        holder.iv_cover1 = (ImageView) view.findViewById(R.id.iv_cover1);
        holder.tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        holder.tv_tag1 = (TextView) view.findViewById(R.id.tv_tag1);
        holder.tv_count1 = (TextView) view.findViewById(R.id.tv_count1);

        holder.lay_cover2 = (RelativeLayout) view.findViewById(R.id.lay_cover2);
        final ViewTreeObserver vto2 = holder.lay_cover2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.lay_cover2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.lay_cover2.getLayoutParams();
                int width = holder.lay_cover1.getWidth();
                params.height = width / 16 * 10;
                holder.lay_cover2.setLayoutParams(params);
            }
        });

        holder.iv_cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
        holder.tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        holder.tv_tag2 = (TextView) view.findViewById(R.id.tv_tag2);
        holder.tv_count2 = (TextView) view.findViewById(R.id.tv_count2);
        return holder;
    }

    /**
     * Looks up every view of the album row and makes each cover image 13 units tall for every 10
     * of width once it has been laid out.
     */
    private ViewHolderAlbum initViewAlbum(View view) {
        final ViewHolderAlbum holder = new ViewHolderAlbum();
        holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
        
        holder.lay_item1 = (LinearLayout) view.findViewById(R.id.lay_item1);
        holder.iv_cover1 = (ImageView) view.findViewById(R.id.iv_cover1);
        final ViewTreeObserver vto = holder.iv_cover1.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.iv_cover1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.iv_cover1.getLayoutParams();
                // Each image uses its own width with integer division first. A width of 300 gives
                // 300/10 = 30, then 30*13 = 390; a width of 305 also gives 390.
                params.height = holder.iv_cover1.getWidth()/10*13;
                holder.iv_cover1.setLayoutParams(params);
            }
        });
        holder.tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        holder.tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        holder.tv_money1 = (TextView) view.findViewById(R.id.tv_money1);
        holder.tv_booking_count1 = (TextView) view.findViewById(R.id.tv_booking_count1);

        holder.lay_item2 = (LinearLayout) view.findViewById(R.id.lay_item2);
        holder.iv_cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
        final ViewTreeObserver vto2 = holder.iv_cover2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.iv_cover2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.iv_cover2.getLayoutParams();
                params.height = holder.iv_cover2.getWidth()/10*13;
                holder.iv_cover2.setLayoutParams(params);
            }
        });

        holder.tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        holder.tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        holder.tv_money2 = (TextView) view.findViewById(R.id.tv_money2);
        holder.tv_booking_count2 = (TextView) view.findViewById(R.id.tv_booking_count2);

        holder.lay_item3 = (LinearLayout) view.findViewById(R.id.lay_item3);
        holder.iv_cover3 = (ImageView) view.findViewById(R.id.iv_cover3);
        final ViewTreeObserver vto3 = holder.iv_cover3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.iv_cover3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.iv_cover3.getLayoutParams();
                params.height = holder.iv_cover3.getWidth()/10*13;
                holder.iv_cover3.setLayoutParams(params);
            }
        });
        holder.tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
        holder.tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        holder.tv_money3 = (TextView) view.findViewById(R.id.tv_money3);
        holder.tv_booking_count3 = (TextView) view.findViewById(R.id.tv_booking_count3);
        return holder;
    }

    /**
     * Looks up the views of the shared three-card layout. The position captured at inflation time
     * decides the cover shape: 3:4 portrait for position 4, square otherwise.
     */
    private ViewHolder3 initViewHolder3(View view, final int position) {
        final ViewHolder3 holder = new ViewHolder3();
        holder.tv_head = (TextView) view.findViewById(R.id.tv_head);
        holder.tv_more = (TextView) view.findViewById(R.id.tv_more);

        holder.lay_cover1 = (RelativeLayout) view.findViewById(R.id.lay_cover1);
        final ViewTreeObserver vto1 = holder.lay_cover1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.lay_cover1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.lay_cover1.getLayoutParams();
                // For position 4, the height is the width / 3 * 4 in integers, so 300 gives 400
                // and 301 also gives 400. Any other position gets a height equal to the width.
                if (position == 4) {
                    params.height = holder.lay_cover1.getWidth()/3*4;
                } else {
                    params.height = holder.lay_cover1.getWidth();
                }
                holder.lay_cover1.setLayoutParams(params);
            }
        });
        holder.iv_cover1 = (ImageView) view.findViewById(R.id.iv_cover1);
        holder.tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        holder.tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        holder.tv_count1 = (TextView) view.findViewById(R.id.tv_count1);

        holder.lay_cover2 = (RelativeLayout) view.findViewById(R.id.lay_cover2);
        final ViewTreeObserver vto2 = holder.lay_cover2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.lay_cover2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.lay_cover2.getLayoutParams();
                if (position == 4) {
                    // Cards two and three take their height from the first container's width, so
                    // all three share one height when the widths match.
                    params.height = holder.lay_cover1.getWidth()/3*4;
                } else {
                    params.height = holder.lay_cover1.getWidth();
                }
                holder.lay_cover2.setLayoutParams(params);
            }
        });
        holder.iv_cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
        holder.tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        holder.tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        holder.tv_count2 = (TextView) view.findViewById(R.id.tv_count2);

        holder.lay_cover3 = (RelativeLayout) view.findViewById(R.id.lay_cover3);
        final ViewTreeObserver vto3 = holder.lay_cover3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.lay_cover3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = holder.lay_cover3.getLayoutParams();
                if (position == 4) {
                    params.height = holder.lay_cover1.getWidth()/3*4;
                } else {
                    params.height = holder.lay_cover1.getWidth();
                }
                holder.lay_cover3.setLayoutParams(params);
            }
        });
        holder.iv_cover3 = (ImageView) view.findViewById(R.id.iv_cover3);
        holder.tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
        holder.tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        holder.tv_count3 = (TextView) view.findViewById(R.id.tv_count3);
        // Only the picture-book row hides this divider, in setupGallery; the audio row leaves it
        // as inflated.
        holder.lay_bottom_line = (LinearLayout) view.findViewById(R.id.lay_bottom_line);
        return holder;
    }
}
