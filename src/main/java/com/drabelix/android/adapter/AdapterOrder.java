/*
 * Builds list rows for the Order items held by the base adapter. Each row's status text, image and
 * info views are injected into a ViewHolder, which is stored as a tag on the row so a recycled row
 * reuses it. getView returns the inflated or recycled row with its holder attached.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Order;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterOrder extends AdapterBase<Order>{
    
    public AdapterOrder(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no row to recycle, so the layout is inflated and
        // its views are injected into a new holder only this once.
        if(convertView == null){
            convertView = ViewUtil.inflate(mContext, R.layout.adapter_order);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(R.id.adapter_view_holder, holder);
        }else {
            // A recycled row still carries the holder it was given, under this key, when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag(R.id.adapter_view_holder);
        }
        return convertView;
    }
    
    private static class ViewHolder {
        private @InjectView(R.id.tv_status)
        TextView tvStatus;
        private @InjectView(R.id.iv)
        ImageView iv;
        private @InjectView(R.id.tv_info)
        TextView tvInfo;
    }
    
}
