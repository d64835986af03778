/*
 * Builds list rows for string items held by the base adapter. Each row's name, image and time
 * views are injected once into a ViewHolder, which is kept as a tag on the row so a recycled row
 * reuses it without a new lookup. getView returns the new or recycled row with its holder
 * attached.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterOrderDetail extends AdapterBase<String>{
    
    public AdapterOrderDetail(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and injected; the list supplies earlier rows as convertView
        // for reuse.
        if(convertView == null){
            convertView = ViewUtil.inflate(mContext, R.layout.adapter_order_detail);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(R.id.adapter_view_holder, holder);
        }else {
            // This is the holder stored under the same key when the row was first created.
            holder = (ViewHolder) convertView.getTag(R.id.adapter_view_holder);
        }
        return convertView;
    }
    
    private static class ViewHolder {
        private @InjectView(R.id.tv_name)
        TextView tvName;
        private @InjectView(R.id.iv)
        ImageView iv;
        private @InjectView(R.id.tv_time)
        TextView tvTime;
    }
    
}
