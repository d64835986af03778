/*
 * Shows the pictures of one topic, passed in EXTRA_TOPIC, in a pull-to-refresh list that loads ten
 * items per page. Pull-down resets the list's page number and queries again. loadMore queries with
 * whatever page number the list currently holds. Both paths feed ListViewHelper.handleResult with
 * the same page size. The first load happens on resume only while the adapter is empty, and
 * pausing stops the adapter's playback.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPicture;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.Topic;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**
 * 专题图片列表界面
 */
public class TopicGalleryActivity extends ActivityBaseCommonTitle implements
        IOnRefreshListener {

    public static final String EXTRA_TOPIC = "extra_topic";

    @InjectView(R.id.lv)
    private PullRefreshLoadMoreListView lv;

    private AdapterPicture mAdapter;

    private Topic mTopic;

    @Override
    protected int initContentView() {
        return R.layout.layout_simple_pull_load_more_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new AdapterPicture(mContext);

        lv.setAdapter(mAdapter);
        lv.setIOnRefreshListener(this);

        lv.setNoDataTip("目前还没获取到该分类下的数据\n下拉刷新试试吧~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The topic is read on each resume before any query, because both the title and the
        // request use it; the launching intent must carry EXTRA_TOPIC.
        mTopic = ((Topic) getIntent().getSerializableExtra(EXTRA_TOPIC));
        setTitleText(mTopic.getContent());

        if (mAdapter.isEmpty()) {
            lv.showLoadingProgress();
            refreshTopicGallery();
        }

        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Playback in the picture adapter stops whenever the screen leaves the foreground.
        mAdapter.stopPlay();

        JPushInterface.onPause(this);
    }

    private void refreshTopicGallery() {
        lv.resetPageNo();

        sendQueryTopicGallery();
    }

    private void sendQueryTopicGallery() {
        // The page size 10 sent here matches the one given to the helper in both callbacks.
        Request.GalleryQuery.byTopic(mContext, mTopic.getId(), lv.getPageNo(),
                10,
                new SimpleRespondListener<List<Gallery>>() {

                    @Override
                    public void onSuccess(List<Gallery> data) {
                        ListViewHelper.handleResult(lv, mAdapter, data,
                                10);
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // A failure passes null with the same page size, so both outcomes share
                        // one update path.
                        ListViewHelper.handleResult(lv, mAdapter, null,
                                10);
                    }
                });
    }

    @Override
    public void onRefresh() {
        refreshTopicGallery();
    }

    @Override
    public void loadMore() {
        sendQueryTopicGallery();
    }
}
