/*
 * Lists search-history strings, each row offering a tap that runs the search again and a delete
 * icon. Both actions cast the Context to ActivitySearch and call back into it, so the adapter
 * works only when created with that activity. setupData keeps a reference to the caller's list,
 * not a copy, and refreshes the view.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.ui.activity.ActivitySearch;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchHistory extends BaseAdapter {
    private Context mContext;
    private List<String> list = new ArrayList<>();

    public AdapterSearchHistory(Context context) {
        this.mContext = context;
    }

    public void setupData(List<String> data) {
        list = data;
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
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // between rows.
        View view = View.inflate(mContext, R.layout.adapter_search_history, null);

        LinearLayout lay = (LinearLayout) view.findViewById(R.id.lay);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The query text is read from the list at click time, so the search uses the
                // list's contents at that moment, not at bind time.
                ActivitySearch activity = (ActivitySearch) mContext;
                activity.searchData(list.get(position));
            }
        });

        TextView tv = (TextView) view.findViewById(R.id.tv);
        if (!TextUtil.isEmpty(list.get(position))) {
            tv.setText(list.get(position));
        }
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        if (!list.isEmpty()) {
            if (!TextUtil.isEmpty(list.get(position))) {
                tv.setText(list.get(position));
            }
        }

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySearch activity = (ActivitySearch) mContext;
                // Passes the row position, not its text, to deleteSearchText; how the list changes
                // afterwards is up to the activity.
                activity.deleteSearchText(position);
            }
        });
        return view;
    }
}
