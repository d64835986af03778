/*
 * A ViewPager adapter that builds one page per ProductionListCustomer entry. Each page is a
 * ListView: its header shows the cover, nickname, date and avatar, and its rows are the entry's
 * voice comments, handed to an AdapterTeacherVoice. The like button sends a request through
 * idGood; on success it flips the entry's isLike/likeNum locally and redraws. The share button
 * opens a share dialog. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * (from setData or a like) makes the ViewPager rebuild its live pages from the list. All pages
 * share one AsyncPlayer, which stopVoice stops.
 */
package com.drabelix.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.model.ProductionListCustomerComment;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLuCustomer;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.ui.activity.LoginActivity;
import com.drabelix.android.utils.AsyncPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerAdapterSeeChengZhangJiLuCustomer extends PagerAdapter {
    private Context mContext;

    /**
     * Starts as an empty list, so getCount is 0 before setData. setData stores the caller's list
     * reference itself and must not pass null, since getCount calls size() on it.
     */
    private List<ProductionListCustomer> ProductionList = new ArrayList<ProductionListCustomer>();

    private IOnClickZan zanListener;

    /**
     * A single player passed to every page's AdapterTeacherVoice, so stopVoice acts on the player
     * that all pages use.
     */
    private AsyncPlayer asyncPlayer = new AsyncPlayer("TAG");

    private MediaPlayer mediaPlayer;

    private View.OnClickListener avatarClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Integer userId set in initHeadView, converted back to a string for
            // the "userId" extra.
            String userId = String.valueOf(v.getTag());
            Intent intentDetail = new Intent(mContext, ActivityUserInfo.class);
            intentDetail.putExtra("userId", userId);
            mContext.startActivity(intentDetail);
        }
    };

    public PagerAdapterSeeChengZhangJiLuCustomer(Context context) {
        this.mContext = context;
    }

    public void setData(List<ProductionListCustomer> ProductionList) {
        this.ProductionList = ProductionList;
        notifyDataSetChanged();
    }

    public void stopVoice() {
        asyncPlayer.stop();
    }

    @Override
    public int getCount() {
        return ProductionList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the ViewPager to destroy and re-instantiate pages on
        // each notifyDataSetChanged, which is how a like's new icon and count reach the screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final View container, final int position) {

        // Inflated without a parent and added to the container by hand, because the container owns
        // page views here.
        View view = View.inflate(mContext, R.layout.adpter_pager_see_cheng_zhang_ji_lu, null);
        initView(view, position);
        ((ViewPager) container).addView(view);
        return view;
    }

    @SuppressLint("NewApi")
    private void initView(View view, final int position) {

        ListView lv = (ListView) view.findViewById(R.id.lv);
        final View head = initHeadView(position);
        // The header is added before setAdapter, which older ListView versions require.
        lv.addHeaderView(head);
        AdapterTeacherVoice mAdapter = new AdapterTeacherVoice(mContext, asyncPlayer, mediaPlayer);
        mAdapter.stopAsyncPlayer();
        lv.setAdapter(mAdapter);
        // Each comment becomes a map with keys "url" and "length". setupVoice runs only when there
        // is at least one comment, so a null or empty list leaves the adapter without voice data.
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        List<ProductionListCustomerComment> ProductionCommentList = ProductionList.get(position).commentList;
        if (ProductionCommentList != null && ProductionCommentList.size() > 0) {
            int length = ProductionCommentList.size();
            for (int i = 0; i < length; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("url", ProductionCommentList.get(i).getCommentVoice());
                map.put("length", ProductionCommentList.get(i).getCommentVoiceLength());
                list.add(map);
            }
            mAdapter.setupVoice(list);
        }

        ImageView iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
        final TextView tv_zan = (TextView) view.findViewById(R.id.tv_zan);
        ImageView iv_share = (ImageView) view.findViewById(R.id.iv_share);
        // An isLike of 0 means not liked; any other value shows the liked drawable.
        if (ProductionList.get(position).isLike == 0) {
            iv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_chick_like));
        } else {
            iv_zan.setBackground(mContext.getResources().getDrawable(
                    R.drawable.icon_click_zan_new_o));
        }
        // Concatenating with "" passes a String; an int would be taken by setText as a resource
        // id.
        tv_zan.setText(ProductionList.get(position).likeNum + "");
        iv_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen with extra_nav_to_home false
                // instead of toggling the like.
                if (!UserManager.isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("extra_nav_to_home", false);
                    mContext.startActivity(intent);
                } else {
                    idGood(position);
                }

            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UserManager.isLoginToActivity(mContext)) {
                    StringBuffer sb = new StringBuffer(
                            ProductionList.get(position).nickName);
                    // The share content comes from the entry's id, image, title and nickname,
                    // under the "chengZhangJiLu" key.
                    ShareDialogUtil.shareChengZhangJiLuCustomer(mContext, ProductionList.get(position).id, ProductionList.get(position).image,
                            ProductionList.get(position).title, sb.toString()).share("chengZhangJiLu");

                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private View initHeadView(final int position) {
        View headView = View.inflate(mContext,
                R.layout.adapter_see_cheng_zhang_ji_lu_head_customer, null);
        ImageView iv_cover = (ImageView) headView.findViewById(R.id.iv_cover);
        TextView tv_sname = (TextView) headView.findViewById(R.id.tv_sname);
        TextView tv_creat_time = (TextView) headView.findViewById(R.id.tv_creat_time);
        ImageView iv_tavatar = (ImageView) headView.findViewById(R.id.iv_tavatar);
        TextView tv_ta = (TextView) headView.findViewById(R.id.tv_ta);
        // The tv_ta label is shown only when the entry has at least one comment.
        if (ProductionList.get(position).commentList == null || ProductionList.get(position).commentList.isEmpty()) {
            tv_ta.setVisibility(View.GONE);
        } else {
            tv_ta.setVisibility(View.VISIBLE);
        }
        ProductionListCustomer itemData = ProductionList.get(position);
        // The cover height follows width / ratio: a 1080-pixel screen and a ratio of 1.5 give 1080
        // / 1.5 = 720. A ratio of 0 keeps the layout's own size. The context must be an
        // ActivitySeeChengZhangJiLuCustomer, or the cast throws.
        if (itemData.ratio != 0) {
            int screenWidth = ((ActivitySeeChengZhangJiLuCustomer) mContext).getWindowManager()
                    .getDefaultDisplay()
                    .getWidth();
            ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
            params.width = screenWidth;
            double ratio = itemData.ratio;
            @SuppressWarnings("unused")
            int coverHeight = (int) (screenWidth / itemData.ratio);
            params.height = (int) (screenWidth / itemData.ratio);

            iv_cover.setLayoutParams(params);
        }

        if (!TextUtil.isEmpty(itemData.image)) {
			// A fixed resize query is appended to the image URL before loading.
			String ali = "?x-oss-process=image/resize,w_1080";
            ImageLoader.getInstance().displayImage(itemData.image + ali,iv_cover);
        }
        if (!TextUtil.isEmpty(itemData.nickName)) {
            StringBuffer sb = new StringBuffer(itemData.nickName);
            // A nickname that is a phone number keeps its first 3 and last 4 characters. With 11
            // characters, replace(3, 7, "****") swaps characters 3 to 6.
            if (Utils.isPhoneNumber(sb.toString())) {
                sb.replace(3, sb.length() - 4, "****");
            }
            tv_sname.setText(sb.toString());
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // createTime is read as epoch milliseconds and formatted as a date in the device time
        // zone. A non-numeric value makes Long.valueOf throw.
        String creatTime = formatter.format(Long.valueOf(itemData.createTime));
        tv_creat_time.setText(creatTime);

        if (!TextUtil.isEmpty(itemData.avatar)) {
            BitmapUtils.loadAvatar(iv_tavatar, itemData.avatar);
        } else {
            BitmapUtils.loadAvatar(iv_tavatar, "drawable://" + R.drawable.icon_user_photo_default);
        }
        // Stored as an Integer tag for avatarClick to read back.
        iv_tavatar.setTag(Integer.valueOf(itemData.userId));
        iv_tavatar.setOnClickListener(avatarClick);
        return headView;
    }

    private void idGood(final int position) {
        // The toggle ignores the returned Integer and flips local state. For example, isLike 0
        // with likeNum 5 becomes isLike 1 with likeNum 6, and the reverse subtracts one. A failure
        // changes nothing, so the icon keeps its old state.
        Request.ChengZhangJiLu.isGoodCustomer(mContext, ProductionList.get(position).id,
                new IRespondListener<Integer>() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(Integer data) {
                        ProductionListCustomer pro = ProductionList.get(position);
                        if (pro.isLike == 0) {
                            pro.isLike = 1;
                            pro.likeNum = pro.likeNum + 1;
                            notifyDataSetChanged();
                        } else {
                            pro.isLike = 0;
                            pro.likeNum = pro.likeNum - 1;
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                    }
                });
    }

    public void setIOnClickZan(IOnClickZan zanListener) {
        this.zanListener = zanListener;
    }

    private interface IOnClickZan {
        public void IOnClickZanSuccess();

        public void IOnClickZanError();
    }
}
