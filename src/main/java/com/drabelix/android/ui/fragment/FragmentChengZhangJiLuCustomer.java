/*
 * Shows a paged, pull-to-refresh grid of customer production entries, with a sort choice (time or
 * hot) and an age filter picked from a drop-down grid of age ranges. The page number, accumulated
 * list, sort order and age id live in fields. Every change of sort or filter goes through
 * resetData. It rewinds to page 1, clears the list, re-enables loading in both directions, fetches
 * the first page and reloads the age ranges. Pulling up fetches the next page with the same
 * parameters, and each fetch asks for 20 entries. A shorter reply turns off pull-up loading until
 * the next reset.
 */
package com.drabelix.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAgeType;
import com.drabelix.android.adapter.AdapterAgeType.OnCheckedAgeIdListener;
import com.drabelix.android.adapter.AdapterChengZhangJiLuCustomer;
import com.drabelix.android.model.Ages;
import com.drabelix.android.model.Ages.Age;
import com.drabelix.android.model.ProductionCustomer;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentChengZhangJiLuCustomer extends FragmentBase implements OnRefreshListener2<GridView>,
        OnClickListener {

    private View view;
    private PullToRefreshGridView gv;
    private AdapterChengZhangJiLuCustomer mAdapter;
    // 年龄段列表
    private List<Age> ages = new ArrayList<Age>();
    private GridView gv_age;
    private AdapterAgeType ageAdapter;
    private TextView tv_time, tv_hot, tv_shaixuan;
    private ImageView iv_hot, iv_time, iv_shaixuan;
    /**
     * Next page to request. It starts at 1 and rises only after a full page of 20 entries arrives.
     */
    private int page = 1;
    /**
     * Entries fetched since the last resetData, in page order.
     */
    private List<ProductionListCustomer> customerList = new ArrayList<ProductionListCustomer>();
    /**
     * Sent with every request and never changed in this class.
     */
    private boolean seeMe = false;
    /**
     * Age-range filter sent with each request. 0 matches the leading entry that requestAgeAll
     * inserts.
     */
    private int ageId = 0;
    /**
     * Sort key sent with each request: 0 after tapping the time label, 1 after tapping the hot
     * label.
     */
    private int order = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_cheng_zhang_ji_lu_customer, null);
            initView();
            // Runs after initView because resetData calls gv.setMode, and the request callbacks
            // use gv and gv_age, which must already be found.
            resetData();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initView() {
        gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);
        gv.setOnRefreshListener(this);
        // Any scroll of the results grid closes the age drop-down; see onScrollListener.
        gv.setOnScrollListener(onScrollListener);
        mAdapter = new AdapterChengZhangJiLuCustomer(getActivity());
        gv.setAdapter(mAdapter);

        tv_time = (TextView) view.findViewById(R.id.tv_time);
        iv_time = (ImageView) view.findViewById(R.id.iv_time);
        tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        iv_hot = (ImageView) view.findViewById(R.id.iv_hot);
        tv_shaixuan = (TextView) view.findViewById(R.id.tv_shaixuan);
        iv_shaixuan = (ImageView) view.findViewById(R.id.iv_shaixuan);
        gv_age = (GridView) view.findViewById(R.id.gv_age);

        // The adapter starts with the empty field list. requestAgeAll later hands it the server's
        // list through setData.
        ageAdapter = new AdapterAgeType(mContext, ages);
        ageAdapter.setOnCheckedIdListener(listenerAge);
        gv_age.setAdapter(ageAdapter);
        // The age drop-down starts closed and is opened by the filter label or its arrow.
        gv_age.setVisibility(View.GONE);
        setOnClickListener();
    }

    private void setOnClickListener() {
        tv_time.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        tv_shaixuan.setOnClickListener(this);
        iv_shaixuan.setOnClickListener(this);
    }

    private void sendQueryNewCustomer() {
        // Every parameter comes straight from the fields, so callers set page, order and ageId
        // before calling. The 20 here is the page size that onSuccess also tests against.
        Request.ChengZhangJiLu.requstProductionListCustomer(mContext, "", page, 20, seeMe, order, ageId,
                new IRespondListener<ProductionCustomer>() {
                    @Override
                    public void onSuccess(ProductionCustomer data) {
                        customerList.addAll(data.getProductionClientList());
                        // Example: a reply of 20 entries on page 1 moves page to 2 for the next
                        // pull-up. A reply of 7 leaves page at 1 and switches to PULL_FROM_START,
                        // so only pull-down, which is a full reset, works until resetData restores
                        // BOTH.
                        if (data.getProductionClientList().size() < 20) {
                            gv.setMode(Mode.PULL_FROM_START);
                        } else {
                            page++;
                        }
                        mAdapter.addData(customerList);
                        // Ends the refresh indicator whether the request came from a pull or from
                        // resetData, and closes the age drop-down.
                        gv.onRefreshComplete();
                        gv_age.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        toastLong("网络异常...");
                        // page is not advanced on failure, so the next pull-up asks for the same
                        // page again.
                        gv.onRefreshComplete();
                        gv_age.setVisibility(View.GONE);
                    }
                });
    }

    private void requestAgeAll() {
        Request.ChengZhangJiLu.requestAgeAll(mContext, new IRespondListener<Ages>() {
            @Override
            public void onSuccess(Ages data) {
                // The field is replaced by the server's list, which is why the adapter must be
                // handed the new list rather than relying on the one given at construction.
                ages = data.getAgeList();
                // 在首位插入“全部”选项，id为0
                Age age = new Ages().new Age();
                age.setAgeDesc("全部");
                age.setId(0);
                // Inserted at index 0, so the first choice is "全部" with id 0, the same value ageId
                // starts at.
                ages.add(0, age);
                ageAdapter.setData(ages);
            }

            // On failure the previous age list stays on screen unchanged.
            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-down always restarts from page 1 instead of prepending newer entries.
        resetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        sendQueryNewCustomer();
    }

    /**
     * Public so that the host fragment can reload this list. gv must already be set, because
     * setMode is called before any request is sent.
     */
    public void resetData() {
        page = 1;
        customerList.clear();
        // BOTH undoes a PULL_FROM_START left by an earlier short page, which re-enables pull-up.
        gv.setMode(Mode.BOTH);
        sendQueryNewCustomer();
        // The age list is fetched again on every reset, including each sort or filter change.
        requestAgeAll();
    }

    /**
     * 选择年龄段时的响应方法
     */
    private OnCheckedAgeIdListener listenerAge = new OnCheckedAgeIdListener() {
        @Override
        public void onCheckAgeId(int id, Object obj) {
            // The adapter must pass an Age as obj; any other type makes this cast throw
            // ClassCastException.
            Age age = (Age) obj;
            ageId = age.getId();
            // An empty description keeps the previous label text, while ageId still changes and
            // the list reloads.
            if (!TextUtil.isEmpty(age.getAgeDesc())) {
                tv_shaixuan.setTextColor(mContext.getResources().getColor(R.color.app_text_color));
                tv_shaixuan.setText(age.getAgeDesc());
            }
            resetData();
        }
    };

    private OnClickListener ageClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ageId = (Integer) v.getTag();
            resetData();
        }
    };

    /**
     * View.setBackground exists only from API 16 onward, which is what the NewApi suppression
     * covers.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // All three labels are greyed first. The sort cases then recolour the tapped label, while
        // toggling the drop-down leaves the filter label grey.
        resetTextColor();
        switch (v.getId()) {
            case R.id.tv_time:
                // Both sort icons reuse the hot selected and unselected drawables; only which of
                // them is selected changes.
                order = 0;
                tv_time.setTextColor(getResources().getColor(R.color.app_text_color));
                iv_time.setBackground(mContext.getResources().getDrawable(R.drawable.icon_hot_selected));
                iv_hot.setBackground(mContext.getResources().getDrawable(R.drawable.icon_hot_unselected));
                resetData();
                break;
            case R.id.tv_hot:
                order = 1;
                iv_time.setBackground(mContext.getResources().getDrawable(R.drawable.icon_hot_unselected));
                tv_hot.setTextColor(getResources().getColor(R.color.app_text_color));
                iv_hot.setBackground(mContext.getResources().getDrawable(R.drawable.icon_hot_selected));
                resetData();
                break;
            case R.id.tv_shaixuan:
            case R.id.iv_shaixuan:
                // Toggles the drop-down and flips the arrow between its down and up drawables. No
                // request is sent until an age is picked.
                if (gv_age.getVisibility() == View.VISIBLE) {
                    gv_age.setVisibility(View.GONE);
                    iv_shaixuan.setBackground(getResources().getDrawable(R.drawable.icon_arrow_screen_down_gary));
                } else {
                    gv_age.setVisibility(View.VISIBLE);
                    iv_shaixuan.setBackground(getResources().getDrawable(R.drawable.icon_arrow_screen_up_yellow));
                }
                break;
            default:
                break;
        }
    }

    private void resetTextColor() {
        tv_hot.setTextColor(getResources().getColor(R.color.color_808080));
        tv_time.setTextColor(getResources().getColor(R.color.color_808080));
        tv_shaixuan.setTextColor(mContext.getResources().getColor(R.color.color_808080));
    }

    private OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @SuppressLint("NewApi")
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Runs on every scroll callback, so any movement of the results grid closes the
            // drop-down and resets its arrow.
            gv_age.setVisibility(View.GONE);
            iv_shaixuan.setBackground(getResources().getDrawable(R.drawable.icon_arrow_screen_down_gary));
        }
    };

}
