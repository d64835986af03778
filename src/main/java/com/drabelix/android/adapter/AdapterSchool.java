/*
 * Lists School items, one row per school, showing the cover image, title and address. getView
 * inflates a row, or reuses one the list hands back, then takes the school at that position from
 * the base adapter and writes it into the cached ViewHolder views. Views are injected by
 * annotation once per row and kept as a row tag.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.School;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterSchool extends AdapterBase<School> {
    
    public AdapterSchool(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = ViewUtil.inflate(mContext, R.layout.adapter_school);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(R.id.adapter_view_holder, holder);
        }else {
            holder = (ViewHolder) convertView.getTag(R.id.adapter_view_holder);
        }
        // setupData reads fields from this result at once, so every position the list asks for
        // must map to a non-null School.
        final School school = getItem(position);
        setupData(holder, school);
        
        return convertView;
    }
    
    private void setupData(ViewHolder holder,final School school){
        // loadImage is a base-adapter helper that takes the target view and the cover value as
        // given.
        loadImage(holder.iv, school.getCover());
        holder.tvName.setText(school.getTitle());
        holder.tvInfo.setText(school.getAddress());
    }
    
    private static class ViewHolder {
        private @InjectView(R.id.iv)
        ImageView iv;
        private @InjectView(R.id.tv_name)
        TextView tvName;
        private @InjectView(R.id.tv_info)
        TextView tvInfo;
        private @InjectView(R.id.tv_distance)
        TextView tvDistance;
    }
}
