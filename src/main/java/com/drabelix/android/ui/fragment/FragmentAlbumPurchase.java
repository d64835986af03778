/*
 * Lists the user's purchased courses in a pull-to-refresh list, 10 per page, using the drawing
 * adapter for its rows. The root view is inflated once, and the first page is requested right
 * after the views are set up. A refresh resets the list's page before requesting again. Load-more
 * requests whatever page the list holds. Both success and failure go through
 * ListViewHelper.handleResult with the same page size; on failure it gets null data.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAStudyImage;
import com.drabelix.android.model.Leardraw;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**
 * Describe: 专辑课程
 */
public class FragmentAlbumPurchase extends FragmentBase implements IOnRefreshListener {

    private AdapterAStudyImage mAdapter;

    private View view;
    private PullRefreshLoadMoreListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the first request happen only for the first view. Later calls return the
        // cached view unchanged.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.activity_purchase, null);
            initView();
            resetData();
        }
        // The view is detached from an earlier container, because Android cannot add a view that
        // already has a parent.
        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) {
            group.removeView(view);
        }
        return view;
    }

    private void initView() {
        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);

        mAdapter = new AdapterAStudyImage(getActivity());
        lv.setAdapter(mAdapter);

    }

    @Override
    public void onRefresh() {
        resetData();

    }

    @Override
    public void loadMore() {
        myPurchase();
    }

    private void resetData() {
        // The page is reset before myPurchase, so a refresh asks for the first page again.
        lv.resetPageNo();
        myPurchase();
    }

    private void myPurchase() {
        Request.UserQuery.queryMyPurchaseCourse(getActivity(), lv.getPageNo(), 10, new IRespondListener<List<Leardraw>>() {
            @Override
            public void onSuccess(List<Leardraw> data) {
                ListViewHelper.handleResult(lv, mAdapter, data, 10);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null, 10);
            }
        });
    }


}
