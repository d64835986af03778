/*
 * Shows the school list in a pull-to-refresh list and works in one of two modes chosen by
 * EXTRA_FOR_RESULT. The list is fetched when the adapter is empty on resume and again on each
 * pull-down. There is no paging, so loadMore does nothing. Tapping a row either returns the school
 * to the caller with result code 1000 or opens SchoolDetailActivity. Leaving by the title back
 * button or the back key sets result code 1002 first.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterSchool;
import com.drabelix.android.model.School;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class SchoolListActivity extends ActivityBaseCommonTitle implements
        IOnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * 是否需要使用结果返回（从其他界面启动）
     */
    public static final String EXTRA_FOR_RESULT = "extra_for_result";

    /**
     * 选定的学校
     */
    public static final String EXTRA_RESULT_SCHOOL = "extra_result_school";

    @InjectView(R.id.lv)
    private PullRefreshLoadMoreListView lv;

    private AdapterSchool mAdapter;
    /**
     * 是否是选择学校关联
     */
    private boolean isForResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new AdapterSchool(mContext);
        initView();

    }

    private void initView() {
        lv.setAdapter(mAdapter);
        lv.setIOnRefreshListener(this);
        lv.setOnItemClickListener(this);
        lv.setNoDataTip("目前还未获取到数据\n下拉刷新试试吧~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is reread on every resume, so the mode always follows the launching intent, and it
        // defaults to detail mode.
        isForResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);

        // Only an empty adapter triggers a load, so returning from the detail screen keeps the
        // fetched list instead of querying again.
        if (mAdapter.isEmpty()) {
            lv.showLoadingProgress();
            sendQuerySchools();
        }

        JPushInterface.onResume(this);
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        // Row positions count header views, so the header count is subtracted; with one header,
        // position 3 maps to adapter item 2.
        School school = mAdapter.getItem(position - lv.getHeaderViewsCount());

        if (isForResult) {
            // The launching intent is reused to carry the result, so the caller gets back its own
            // extras plus the chosen school.
            Intent intent = getIntent();
            intent.putExtra(EXTRA_RESULT_SCHOOL, school);
            setResult(1000, intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, SchoolDetailActivity.class);
            intent.putExtra("extra_school", school);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        sendQuerySchools();
    }

    @Override
    public void loadMore() {
        // do nothing
    }

    @Override
    protected int initContentView() {
        return R.layout.layout_simple_pull_load_more_list;
    }

    /**
     * Fetches the whole school list. Both outcomes go through ListViewHelper.handleResult, with
     * null standing in for a failed request.
     */
    private void sendQuerySchools() {
        Request.SchoolQuery.list(mContext, new SimpleRespondListener<List<School>>() {

            @Override
            public void onSuccess(List<School> data) {
                ListViewHelper.handleResult(lv, mAdapter, data);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null);
            }
        });
    }

    @Override
    protected boolean onClickedBack() {
        // Both exits report 1002, which differs from the 1000 sent when a school is picked.
        setResult(1002);
        finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it takes the same path as the title back button; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1002);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
