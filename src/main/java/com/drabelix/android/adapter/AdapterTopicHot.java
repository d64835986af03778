/*
 * Shows topics two per row. getCount halves the item count, rounding up, and getView puts items 2p
 * and 2p+1 into the left and right halves of row p. Each half stores its Topic as its view tag,
 * and onClick reads that tag back to open TopicGalleryActivity with the topic under "extra_topic".
 * The child views are looked up on every getView call rather than cached.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Topic;
import com.drabelix.android.ui.activity.TopicGalleryActivity;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterTopicHot extends AdapterBase<Topic> implements View.OnClickListener{

    /**
     * This is 50dp converted to pixels once per adapter, and it is passed as both the width and
     * the height for each icon load.
     */
    private final int iconSize  = dp2px(50);

    public AdapterTopicHot(Context context) {
        super(context);
    }

    // Two topics are shown per row.
    public int getCount() {
        // For example, 5 topics give (5+1)/2 = 3 rows, and the last row has only a left item.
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
        // On the last row of an odd count this index is past the end, and the null check below
        // handles getItem returning null for it.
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
            // INVISIBLE rather than GONE keeps the half's space in the layout. Clearing the
            // listener stops a recycled row's old tag from opening the topic it showed before.
            lay1.setVisibility(View.INVISIBLE);
            lay1.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Topic set in getView for whichever half was clicked.
        Topic topic = (Topic) view.getTag();
        Intent intent = new Intent(mContext, TopicGalleryActivity.class);
        intent.putExtra("extra_topic", topic);
        mContext.startActivity(intent);
    }
}
