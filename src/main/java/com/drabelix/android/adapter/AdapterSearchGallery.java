/*
 * Binds search-result galleries into rows that show a cover, a title, the owner's nickname (masked
 * when it looks like a phone number) and a view count. getView recycles rows through a ViewHolder
 * stored in the view tag, and setupData rewrites every text view on each bind. A row click opens
 * the picture-book screen directly for that gallery.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.drabelix.android.utils.Utils;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterSearchGallery extends AdapterBase<Gallery> {

    private Context mContext;

    public AdapterSearchGallery(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_search_gallery, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Gallery data = getItem(position);
        setupData(holder, data);

        return convertView;
    }

    private void setupData(ViewHolder holder, final Gallery gallery) {
        // Without a cover, any pending load into this ImageView is cancelled and the drawable
        // cleared, so an image requested for an earlier item cannot land on the reused row.
        if (!TextUtil.isEmpty(gallery.getCover())) {
            ImageLoader.getInstance().displayImage(gallery.getCover(), holder.iv_cover);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.iv_cover);
            holder.iv_cover.setImageDrawable(null);
        }
        if (!TextUtil.isEmpty(gallery.getTitle())) {
            holder.tv_title.setText(gallery.getTitle());
        } else {
            // Missing titles and names are written as empty strings so a recycled row never keeps
            // text from its earlier item.
            holder.tv_title.setText("");
        }

        if (!TextUtil.isEmpty(gallery.getUser().getNickName())) {
            // The nickname comes from the gallery's user. When Utils.isPhoneNumber accepts it,
            // characters from index 3 up to the last four are replaced by four asterisks, so
            // 12345678901 becomes 123****8901.
            StringBuffer sb = new StringBuffer(gallery.getUser().getNickName());
            if (Utils.isPhoneNumber(sb.toString())) {
                sb.replace(3, sb.length() - 4, "****");
            }
            holder.tv_name.setText(sb.toString());
        } else {
            holder.tv_name.setText("");
        }
        // The view count is followed by the suffix 人浏览 (people viewed), so 40 shows as 40人浏览.
        holder.tv_view_count.setText(gallery.getPageViews() + "人浏览");
        // The listener captures this row's gallery and passes its id under the extra key
        // galleryId.
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentShow = new Intent(mContext, ActivityShowPictureBook.class);
                intentShow.putExtra("galleryId", gallery.getId());
                mContext.startActivity(intentShow);
            }
        });
    }

    private ViewHolder initViewHolder(View view) {
        final ViewHolder holder = new ViewHolder();
        holder.lay = (LinearLayout) view.findViewById(R.id.lay);

        holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        ViewTreeObserver vto = holder.iv_cover.getViewTreeObserver();

        // After the first layout, the cover height becomes its width divided by 10, then times 13.
        // A width of 300 gives 390, and 305 also gives 390 because the remainder is dropped. The
        // listener removes itself so this runs only once per inflated row.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.iv_cover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams lp = holder.iv_cover.getLayoutParams();

                lp.height = holder.iv_cover.getWidth() / 10 * 13;
                holder.iv_cover.setLayoutParams(lp);
            }
        });
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_view_count = (TextView) view.findViewById(R.id.tv_view_count);

        return holder;
    }

    class ViewHolder {
        LinearLayout lay;
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_name;
        TextView tv_view_count;
    }
}
