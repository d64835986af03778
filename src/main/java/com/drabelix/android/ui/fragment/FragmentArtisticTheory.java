/*
 * Shows a paged, pull-to-refresh list of art-theory articles, 10 per page. Each row has a cover, a
 * title and a publish time, and tapping the card opens a web screen with that article attached.
 * The root view is inflated once, and the first page is requested right after the views are set
 * up. A refresh resets the list's page before requesting, while load-more requests the page the
 * list is on. The private adapter builds the rows from items it gets through AdapterBase.getItem.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.ArtisticTheoryList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityArtisticTheoryWeb;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

public class FragmentArtisticTheory extends FragmentBase implements IOnRefreshListener {

    private View view;
    private PullRefreshLoadMoreListView lv;
    private AdapterArtisticTheory mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.activity_artistic_theory, null);
            iniView();
            // This runs only when the view is first created. Later onCreateView calls reuse the
            // loaded rows.
            resetData();
        }
        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) {
            // The view is removed from its previous parent before it is returned, because Android
            // rejects adding a view that already has one.
            group.removeView(view);
        }
        return view;
    }

    private void iniView() {
        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);

        mAdapter = new AdapterArtisticTheory();
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        resetData();
    }

    @Override
    public void loadMore() {
        requestData();
    }

    private void resetData() {
        // The page is reset first, so a refresh asks for the first page again.
        lv.resetPageNo();
        requestData();
    }

    private void requestData() {
        // The list's current page number is sent, and 10 is used both as the request size and as
        // the size given to handleResult.
        Request.RequestArtisticTheory.artisticTheory(mContext, lv.getPageNo(), 10, new IRespondListener<ArtisticTheoryList>() {
            @Override
            public void onSuccess(ArtisticTheoryList data) {
                // Only the article list inside the reply is passed on. A failure passes null to
                // the same helper, so the list's loading state is ended either way.
                ListViewHelper.handleResult(lv, mAdapter, data.getInformationlist(), 10);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null, 10);
            }
        });
    }

    private class AdapterArtisticTheory extends AdapterBase<ArtisticTheoryList.ArtisticTheory> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are always inflated anew instead of reusing convertView
            if (true) {
                convertView = View.inflate(getActivity(), R.layout.adapter_artistic_theory, null);
                holder = initViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ArtisticTheoryList.ArtisticTheory data = getItem(position);
            setupData(holder, data);
            return convertView;
        }

        private void setupData(ViewHolder holder, final ArtisticTheoryList.ArtisticTheory data) {
            // Every row is freshly inflated, so when the URL or title is empty the layout's
            // default image or text stays in place.
            if (!TextUtil.isEmpty(data.getImageBig())) {
                ImageLoader.getInstance().displayImage(data.getImageBig(), holder.iv_cover);
            }
            if (!TextUtil.isEmpty(data.getTitle())) {
                holder.tv_title_artistic.setText(data.getTitle());
            }
            // The creation time is formatted as "yy-MM-dd HH:mm" and the publish suffix is
            // appended.
            holder.tv_update_time.setText(TimeUtil.formatTime(data.getCreateTime(), "yy-MM-dd HH:mm")+" 发布");

            // A listener is set on each bind and captures this row's item, which is why the data
            // parameter is final.
            holder.cardview.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityArtisticTheoryWeb.class);
                    // The article travels under the key "RequestArtisticTheory". The receiving
                    // activity must read that same key.
                    intent.putExtra("RequestArtisticTheory",data);
                    getActivity().startActivity(intent);
                }
            });

        }

        /**
         * Looks up the four row views once per inflated row and keeps them in the holder.
         */
        private ViewHolder initViewHolder(View view) {
            ViewHolder holder = new ViewHolder();
            holder.cardview = (CardView) view.findViewById(R.id.cardview);
            holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            holder.tv_title_artistic = (TextView) view.findViewById(R.id.tv_title_artistic);
            holder.tv_update_time = (TextView) view.findViewById(R.id.tv_update_time);
            return holder;
        }

        class ViewHolder {
            CardView cardview;
            ImageView iv_cover;
            TextView tv_title_artistic;
            TextView tv_update_time;
        }
    }
}
