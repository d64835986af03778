/*
 * Binds ranking rows for a list in one of two modes, chosen by an int. User rows show an avatar, a
 * fan count and a follow toggle, and gallery rows show a cover and a page-view count. getView
 * recycles row views through a ViewHolder kept in the view tag and hands each item to setUpData,
 * which fills the views, picks a medal or a number for the rank and wires the click listeners.
 * Images go through loaderImage, which tags ivHead with the requested url so that results arriving
 * late for a recycled row are dropped. A follow click calls performAttentionPicture, which on
 * success edits the item in place and calls notifyDataSetChanged to redraw.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.GalleryRank;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.NumberUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterRanding extends AdapterBase<GalleryRank> {
    /**
     * Mode switch: 0 selects the user layout (avatar, fan count, follow toggle) and any other
     * value selects the gallery layout (cover, page views). It is read both when a row is bound
     * and when the toggle is clicked, so a later setType also changes what an already bound toggle
     * does.
     */
    private int type = 0;
    private Context mContext;

    public AdapterRanding(Context context, int type) {
        super(context);
        this.type = type;
        this.mContext = context;
    }

    /**
     * Stores the new mode and calls notifyDataSetChanged so the visible rows are bound again under
     * the matching branch of setUpData.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its ViewHolder stored as the tag only when convertView is
        // null. Otherwise the holder is reused, which is why setUpData must reset whatever an
        // earlier item set on these views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_randing, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GalleryRank data = getItem(position);
        setUpData(holder, data, position);
        return convertView;
    }

    private void setUpData(final ViewHolder holder, final GalleryRank data, int position) {
        // In user mode the follow icon is first reset to the unfollowed image, so an empty or
        // unknown attention value shows as unfollowed and only "1" shows as followed.
        if (type == 0) {
            holder.ivShowIcon.setVisibility(View.VISIBLE);
            holder.ivNumIcon.setImageResource(R.drawable.orginal_unlike);
            if (!TextUtil.isEmpty(data.getAttention())) {
                if ("1".equals(data.getAttention())) {
                    holder.ivNumIcon.setImageResource(R.drawable.orginal_like);
                } else {
                    holder.ivNumIcon.setImageResource(R.drawable.orginal_unlike);
                }
            }
            // An empty fan count leaves the recycled row's previous text in place; an empty image
            // URL clears the avatar.
            if (!TextUtil.isEmpty(data.getRuserFanCnt())) {
                holder.tvNum.setText(data.getRuserFanCnt());
            }
            if (!TextUtil.isEmpty(data.getRuserAvatarSmall())) {
                loaderImage(holder, data.getRuserAvatarSmall());
            } else {
                holder.ivHead.setTag(null);
                holder.ivHead.setImageBitmap(null);
            }
        } else {
            // In gallery mode the extra icon is removed from layout and the count icon shows the
            // page-view image; the attention and fan-count fields are not read.
            holder.ivShowIcon.setVisibility(View.GONE);
            holder.ivNumIcon.setImageResource(R.drawable.orginal_see);
            if (!TextUtil.isEmpty(data.getRgalleryPageViews())) {
                holder.tvNum.setText(data.getRgalleryPageViews());
            }
            if (!TextUtil.isEmpty(data.getRgalleryCover())) {
                loaderImage(holder, data.getRgalleryCover());
            } else {
                holder.ivHead.setTag(null);
                holder.ivHead.setImageBitmap(null);
            }
        }
        // A fresh listener is set on every bind so it captures this row's item. In gallery mode a
        // click does nothing, because the type check runs at click time, not at bind time.
        holder.ivNumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    performAttentionPicture(data);
                }
            }
        });
        // Ranks "1", "2" and "3" hide the number and show a medal drawable. Any other non-empty
        // rank is shown as text, so "4" shows 4. An empty rank leaves both views as the recycled
        // row had them.
        if (!TextUtil.isEmpty(data.getRank())) {
            if ("1".equals(data.getRank())) {
                holder.tvRankNum.setVisibility(View.INVISIBLE);
                holder.ivMedal.setVisibility(View.VISIBLE);
                holder.ivMedal.setBackgroundResource(R.drawable.orginal_list1);
            } else if ("2".equals(data.getRank())) {
                holder.tvRankNum.setVisibility(View.INVISIBLE);
                holder.ivMedal.setVisibility(View.VISIBLE);
                holder.ivMedal.setBackgroundResource(R.drawable.orginal_list2);
            } else if ("3".equals(data.getRank())) {
                holder.tvRankNum.setVisibility(View.INVISIBLE);
                holder.ivMedal.setVisibility(View.VISIBLE);
                holder.ivMedal.setBackgroundResource(R.drawable.orginal_list3);
            } else {
                holder.ivMedal.setVisibility(View.INVISIBLE);
                holder.tvRankNum.setVisibility(View.VISIBLE);
                holder.tvRankNum.setText(data.getRank());
            }
        }
        // Name and title are written only when non-empty, so an empty value keeps the text of
        // whichever item this view showed before.
        if (!TextUtil.isEmpty(data.getRuserNickName())) {
            holder.tvName.setText(data.getRuserNickName());
        }
        if (!TextUtil.isEmpty(data.getRgalleryTitle())) {
            holder.tvTitle.setText(data.getRgalleryTitle());
        }

        // Both modes open the picture-book screen, passing the item's gallery id under the extra
        // key galleryId.
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentShow = new Intent(mContext, ActivityShowPictureBook.class);
                intentShow.putExtra("galleryId", data.getRgalleryId());
                mContext.startActivity(intentShow);
            }
        });
    }

    /**
     * Loads a 60 by 60 dp target and draws a rounded copy into ivHead. The callback paints only
     * while the row still shows the same url, since a recycled row may have moved on to another
     * item before loading ends.
     */
    private void loaderImage(final ViewHolder holder, final String imageUrl) {
        // The bitmap is cleared only when the url changes. Re-binding the same url, as happens
        // after notifyDataSetChanged from a follow toggle, keeps the current picture instead of
        // blanking it until the load completes.
        if (!imageUrl.equals(holder.ivHead.getTag())) {
            holder.ivHead.setTag(imageUrl);
            holder.ivHead.setImageBitmap(null);
        }
        ImageLoader.getInstance().loadImage(imageUrl, new ImageSize(dp2px(60), dp2px(60)),
                null, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (!imageUrl.equals(holder.ivHead.getTag())) {
                            return;
                        }
                        // A null bitmap clears the avatar instead of leaving an earlier picture in
                        // place.
                        if (loadedImage != null) {
                            //处理成圆形
                            Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
                            holder.ivHead.setImageBitmap(bm);
                        } else {
                            holder.ivHead.setImageBitmap(null);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if (!imageUrl.equals(holder.ivHead.getTag())) {
                            return;
                        }
                        holder.ivHead.setImageBitmap(null);
                    }
                });
    }

    /**
     * Shows the progress indicator, then requests the opposite relation for the ranked user: 0
     * when attention is "1", and 1 otherwise. The indicator is dismissed in both callbacks, but
     * the item is changed only on success.
     */
    private void performAttentionPicture(final GalleryRank gallery) {
        Progress.showProgress(mContext);
        Request.UserQuery.userRelation(mContext, gallery.getRuserId(),
                "1".equals(gallery.getAttention()) ? 0 : 1, new IRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The fan count is adjusted locally rather than reloaded: "12" becomes
                        // "11" on unfollow and "13" on follow. A count that is empty or not a plain
                        // integer is taken as 0.
                        if ("1".equals(gallery.getAttention())) {
                            gallery.setAttention("0");
                            gallery.setRuserFanCnt("" + (NumberUtil.parseLong(gallery.getRuserFanCnt()) - 1));
                            notifyDataSetChanged();
                        } else {
                            gallery.setAttention("1");
                            gallery.setRuserFanCnt("" + (NumberUtil.parseLong(gallery.getRuserFanCnt()) + 1));
                            notifyDataSetChanged();
                        }
                        Progress.dismissProgress();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // On failure the item keeps its attention value and fan count, and a short
                        // toast reports that following failed.
                        toastShort("关注失败");
                        Progress.dismissProgress();
                    }
                });
    }

    /**
     * Looks up each child view once per inflated layout, so the recycled path in getView needs no
     * further findViewById calls.
     */
    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.lay = (RelativeLayout) view.findViewById(R.id.lay);
        holder.ivMedal = (ImageView) view.findViewById(R.id.iv_medal);
        holder.ivHead = (ImageView) view.findViewById(R.id.iv_head);
        holder.ivShowIcon = (ImageView) view.findViewById(R.id.iv_show_icon);
        holder.ivNumIcon = (ImageView) view.findViewById(R.id.iv_num_icon);
        holder.tvRankNum = (TextView) view.findViewById(R.id.tv_rank_num);
        holder.tvName = (TextView) view.findViewById(R.id.tv_name);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
        return holder;
    }

    class ViewHolder {
        RelativeLayout lay;
        ImageView ivMedal;
        ImageView ivHead;
        ImageView ivShowIcon;
        ImageView ivNumIcon;
        TextView tvRankNum;
        TextView tvName;
        TextView tvTitle;
        TextView tvNum;
    }
}
