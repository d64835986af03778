/*
 * Binds search-result galleries into rows that show a cover, a title, a name masked when it looks
 * like a phone number, and a play count. getView recycles rows through a ViewHolder stored in the
 * view tag. setupData writes every text view on each bind, using empty strings for missing values,
 * so no text from a recycled row remains. Row clicks are not handled here; the row's position is
 * passed to the IOnItemClick set through setIOnItemClick.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.utils.Utils;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterSearchAudio extends AdapterBase<Gallery> {
    private Context mContext;

    public AdapterSearchAudio(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_search_gallery, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Gallery data = getItem(position);
        setupData(holder, data, position);

        return convertView;
    }

    private void setupData(ViewHolder holder, Gallery data, final int position) {
        // With no cover, the pending image load for this ImageView is cancelled and its drawable
        // cleared, so a slow load started for the previous item cannot fill the recycled row.
        if (!TextUtil.isEmpty(data.getCover())) {
            ImageLoader.getInstance().displayImage(data.getCover(), holder.iv_cover);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.iv_cover);
            holder.iv_cover.setImageDrawable(null);
        }
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        } else {
            holder.tv_title.setText("");
        }

        if (!TextUtil.isEmpty(data.getName())) {
            // When Utils.isPhoneNumber accepts the name, everything between the first three and
            // the last four characters becomes four asterisks. For the 11-character text
            // 12345678901 that gives 123****8901.
            StringBuffer sb = new StringBuffer(data.getName());
            if (Utils.isPhoneNumber(sb.toString())) {
                sb.replace(3, sb.length() - 4, "****");
            }
            holder.tv_name.setText(sb.toString());
        } else {
            holder.tv_name.setText("");
        }
        // The page-view value is concatenated with the suffix 播放 (plays), so 25 shows as 25播放.
        holder.tv_view_count.setText(data.getPageViews() + "播放");
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; with none set, the click is ignored.
                if (listener != null) {
                    listener.IOnItemClick(position);
                }
            }
        });
    }

    private ViewHolder initViewHolder(View view) {
        final ViewHolder holder = new ViewHolder();
        holder.lay = (LinearLayout) view.findViewById(R.id.lay);

        holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        ViewTreeObserver vto = holder.iv_cover.getViewTreeObserver();

        // The cover height is set once, after the first layout has given the view a width, to
        // 13/10 of that width. Integer division drops the remainder first, so widths 300 and 305
        // both give a height of 390. The listener removes itself so the resize does not repeat on
        // later layout passes.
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

    /**
     * Receives the clicked row's position; it stays null until setIOnItemClick is called.
     */
    private IOnItemClick listener;

    public void setIOnItemClick(IOnItemClick listener) {
        this.listener = listener;
    }

    public interface IOnItemClick {
        void IOnItemClick(int position);
    }
}
