/*
 * Shows topics two per row for choosing a topic, and opens HomeActivity with the chosen one.
 * getCount halves the item count, rounding up, and getView fills the left half of row p with item
 * 2p and the right half with item 2p+1. Each half keeps its Topic as a view tag for onClick, which
 * puts that topic into the intent under "extra_topic". Child views are looked up by id on every
 * getView call.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Topic;
import com.drabelix.android.ui.activity.HomeActivity;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterTopicHotSelect extends AdapterBase<Topic> implements View.OnClickListener{

    /**
     * Converted from dp to pixels once per adapter and used as the requested width and height of
     * each icon.
     */
    private final int iconSize  = dp2px(50);
    public static final String EXTRA_SINGLE_PICTURE = "extra_single_picture";
    public static final String EXTRA_UPLOAD_PICTURE = "extra_upload_picture";

    public AdapterTopicHotSelect(Context context) {
        super(context);
    }

    // Two topics are shown per row.
    public int getCount() {
        // Rounds up so that an odd last topic still gets a row: 3 topics give 2 rows.
        return (super.getCount() + 1) / 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ViewUtil.inflate(mContext, R.layout.adapter_topic_hot);
        }

        LinearLayout lay0 = (LinearLayout) convertView.findViewById(R.id.lay0);
        LinearLayout lay1 = (LinearLayout) convertView.findViewById(R.id.lay1);
        ImageView iv0 = (ImageView) convertView.findViewById(R.id.iv0);
        ImageView iv1 = (ImageView) convertView.findViewById(R.id.iv1);
        TextView tv0 = (TextView) convertView.findViewById(R.id.tv0);
        TextView tv1 = (TextView) convertView.findViewById(R.id.tv1);

        Topic topic0 = getItem(position * 2);
        // For the final row of an odd count this index goes one past the end, and a null topic1 is
        // handled below.
        Topic topic1 = getItem(position * 2 + 1);

        loadImage(iv0, topic0.getIcon(), iconSize, iconSize);
        tv0.setText(topic0.getContent());
        lay0.setTag(topic0);
        lay0.setOnClickListener(this);

        if (topic1 != null) {
            lay1.setVisibility(View.VISIBLE);
            loadImage(iv1, topic1.getIcon(), iconSize, iconSize);
            tv1.setText(topic1.getContent());
            lay1.setTag(topic1);
            lay1.setOnClickListener(this);
        } else {
            // The empty right half keeps its layout space but shows nothing. Its listener is
            // removed so a recycled row cannot send the topic it showed before.
            lay1.setVisibility(View.INVISIBLE);
            lay1.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag holds whichever Topic getView bound to the clicked half.
        Topic topic = (Topic) view.getTag();
        Intent intent = new Intent(mContext, HomeActivity.class);
        Bundle bundle = intent.getExtras();
        Integer uploadPicture = bundle != null ? (Integer) bundle.get(EXTRA_UPLOAD_PICTURE) : null;
        intent.putExtra("extra_topic", topic);
        mContext.startActivity(intent);
    }
}
