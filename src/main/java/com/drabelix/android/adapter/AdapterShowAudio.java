/*
 * Shows gallery items as tiles with a square cover, a title, a play count and a name. The adapter
 * holds a list that creatData replaces, addData extends and clearData empties, and each of these
 * calls notifyDataSetChanged. getView recycles tiles through a ViewHolder stored in the view tag.
 * A cover tap is forwarded, as a position, to the IOnItemClick set through setIOnItemClick.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterShowAudio extends BaseAdapter {

    private Context mContext;
    private List<Gallery> list = new ArrayList<>();

    /**
     * Keeps the passed list itself, not a copy, so later creatData, addData and clearData calls
     * change the caller's list too.
     */
    public AdapterShowAudio(Context mContext, List<Gallery> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Empties the held list, then copies in every element of the argument, keeping the same list
     * object.
     */
    public void creatData(List<Gallery> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, so new positions follow the existing ones.
     */
    public void addData(List<Gallery> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adaper_home_recommend_audio, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items are read straight from the held list; getItem only echoes the position back.
        final Gallery data = list.get(position);
        setUpData(data, holder, position);
        return convertView;
    }

    private void setUpData(Gallery data, ViewHolder holder, final int position) {
        // The cover click is only attached when a cover URL exists; a recycled row without a cover
        // has any previous listener cleared.
        if (!TextUtil.isEmpty(data.getCover())) {
            ImageLoader.getInstance().displayImage(data.getCover(), holder.iv);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.IOnItemClick(position);
                    }
                }
            });
        } else {
            holder.iv.setOnClickListener(null);
        }

        // Title, count and name are written only when their values are non-empty, so a missing
        // value keeps the text of the item this row showed earlier.
        holder.tvTitle.setVisibility(View.GONE);
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tvTitle.setText(data.getTitle());
        }
        if (!TextUtil.isEmpty(data.getPageViews())) {
            holder.tvNum.setText(data.getPageViews());
        }
        holder.tvName.setVisibility(View.GONE);
        // tname takes precedence, and name is used only when tname is empty.
        if (!TextUtil.isEmpty(data.getTname())) {
            holder.tvName.setText(data.getTname());
        } else if (!TextUtil.isEmpty(data.getName())) {
            holder.tvName.setText(data.getName());
        }
    }

    private ViewHolder initViewHolder(View view) {
        final ViewHolder holder = new ViewHolder();
        holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
        ViewTreeObserver vto = holder.lay_cover.getViewTreeObserver();
        // After the first layout, the cover container's height is set to its measured width,
        // making it square; 320 wide becomes 320 by 320. The listener removes itself so this
        // happens once per inflated tile.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                holder.lay_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int height_cover = holder.lay_cover.getHeight();
                int width_cover = holder.lay_cover.getWidth();

                ViewGroup.LayoutParams params = holder.lay_cover.getLayoutParams();
                params.width = width_cover;// 设置当前控件布局的宽度
                params.height = width_cover;// 设置当前控件布局的高度
                holder.lay_cover.setLayoutParams(params);// 将设置好的布局参数应用到控件中

            }
        });
        holder.iv = (ImageView) view.findViewById(R.id.iv);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
        holder.tvName = (TextView) view.findViewById(R.id.tv_name);
        return holder;
    }

    class ViewHolder {
        RelativeLayout lay_cover;
        ImageView iv;
        TextView tvTitle;
        TextView tvName;
        TextView tvNum;
    }

    /**
     * Receives the tapped position and stays null until setIOnItemClick is called.
     */
    private IOnItemClick listener;

    public void setIOnItemClick(IOnItemClick listener) {
        this.listener = listener;
    }

    public interface IOnItemClick {
        void IOnItemClick(int position);
    }

}
