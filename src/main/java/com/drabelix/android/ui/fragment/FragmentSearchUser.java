/*
 * Shows paged user search results in a pull-to-refresh, load-more list, driven in the same way as
 * the gallery search. The first load goes through resetData with the initial empty text, so the
 * page counter is rewound before the first query. Each response is handed to
 * ListViewHelper.handleResult with a page size of 10, and a failure passes null. Rows come from
 * the inner AdapterSearch, which shows an avatar and a nickname and opens ActivityUserInfo for the
 * tapped user.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class FragmentSearchUser extends FragmentBase implements IOnRefreshListener {
    private PullRefreshLoadMoreListView lv;
    private View view;
    private AdapterSearch mAdapter;
    private String  searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the first query is sent only on the first call; later calls
        // return the same cached view.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.layout_simple_pull_load_more_list, null);
            initView();
            resetData(searchText);
        }
        return view;
    }

    private void initView() {
        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setClickable(false);
        lv.setIOnRefreshListener(this);
        mAdapter = new AdapterSearch();
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        if(searchText !=null && !TextUtil.isEmpty(searchText)){
            resetData(searchText);
        }
    }

    @Override
    public void loadMore() {
        sendQueryGallery();
    }

    public void resetData(String searchText){
        this.searchText = searchText;
        lv.resetPageNo();
        sendQueryGallery();
    }

    private void sendQueryGallery() {
        // The query reads lv.getPageNo() at call time, so resetData must rewind the page before it
        // calls this method.
        Request.Search.searchUser(mContext, searchText, lv.getPageNo(), 10,new IRespondListener<List<User>>() {
            @Override
            public void onSuccess(List<User> data) {
                ListViewHelper.handleResult(lv, mAdapter, data, 10);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null, 10);
            }
        });

    }



    /**
     * Binds User items to recycled rows, keeping a ViewHolder in each row's tag so that child
     * lookups happen once per inflated row.
     */
    class AdapterSearch extends AdapterBase<User>{
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means there is no row to reuse, so one is inflated and its holder
            // is built; otherwise the holder stored in the tag is reused.
            if(convertView == null){
                convertView = View.inflate(getActivity(), R.layout.adapter_search_user, null);
                holder = initViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            setupData(holder, getItem(position) );
            return convertView;
        }

        private void setupData(ViewHolder holder, final User user) {
            if(!TextUtil.isEmpty(user.getAvatarBig())){
                BitmapUtils.loadAvatar(holder.iv_avatar, user.getAvatarBig());
            }else{
                BitmapUtils.loadAvatar(holder.iv_avatar, "drawable://" + R.drawable.bg_avatar_default_mine);
            }
            if(!TextUtil.isEmpty(user.getNickName())){
                StringBuffer sb = new StringBuffer(user.getNickName());
                // mask the middle digits of phone-number nicknames
                if(Utils.isPhoneNumber(sb.toString())) {
                    // The first three and last four characters are kept. For an 11-character
                    // nickname, replace(3, 7, "****") swaps the four middle characters, and the
                    // length stays 11.
                    sb.replace(3, sb.length()-4, "****");
                }
                holder.tv_name.setText(sb.toString());
            }else{
                // A fallback label is set so that a recycled row does not keep the previous user's
                // name.
                holder.tv_name.setText("名字咧");
            }
            // The listener is replaced on every bind, so a recycled row opens the user it
            // currently shows, captured in the final user parameter.
            holder.lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityUserInfo.class);
                    // ActivityUserInfo receives the tapped user's id under the extra key "userId".
                    intent.putExtra("userId", user.getId());
                    getActivity().startActivity(intent);
                }
            });

        }

        private ViewHolder initViewHolder(View view) {
            ViewHolder holder = new ViewHolder();
            holder.lay = (LinearLayout)view.findViewById(R.id.lay);
            holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            return holder;
        }

        class ViewHolder{
            LinearLayout lay;
            ImageView iv_avatar;
            TextView tv_name;
        }
    }

}
