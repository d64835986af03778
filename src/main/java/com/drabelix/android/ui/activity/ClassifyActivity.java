/*
 * Shows topic categories in two places. Topics with an icon fill a pull-to-refresh list, sorted by
 * hot value. Topics without an icon become tappable "#name#" labels, three per row, in a footer
 * below the list. onCreate adds the footer and registers pull-to-refresh; onResume queries hot
 * topics only while the adapter is empty, and each refresh queries again. The footer's title and
 * row container are kept as fields so each response can rebuild or hide them, and tapping a footer
 * label opens TopicGalleryActivity with that topic.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterTopicHot;
import com.drabelix.android.model.Topic;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 绘本分类
 */
public class ClassifyActivity extends ActivityBaseCommonTitle implements IOnRefreshListener {
	@InjectView(R.id.lv)
	private PullRefreshListView lv;

	private AdapterTopicHot mAdapter;
	
	/**
	 * Footer title, shown only when the response contains topics without an icon.
	 */
	private TextView tv;
	
	/**
	 * Footer container that holds one inflated row for every three icon-less topics; it is rebuilt
	 * on each successful response.
	 */
	private LinearLayout lay;

	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new AdapterTopicHot(mContext);
		// The footer is inflated and added here, so tv and lay are set before any query response,
		// which only starts in onResume, can use them.
		lv.addFooterView(initFooterView());
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到分类的数据\n下拉刷新试试吧~");
		lv.setIOnRefreshListener(this);
	}
	
	private View initFooterView(){
	    View v = ViewUtil.inflate(mContext, R.layout.footer_classify);
        tv = (TextView) v.findViewById(R.id.tv);
        lay = (LinearLayout) v.findViewById(R.id.lay);
        // Drops any children the layout came with; rows are added only once data arrives.
        lay.removeAllViews();
	    return v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			sendQueryTopics();
		}
		
        JPushInterface.onResume(this);
	}

	/** 发送话题查询 */
	private void sendQueryTopics() {
	    Request.TopicQuery.hot(mContext, new SimpleRespondListener<List<Topic>>() {

            @Override
            public void onSuccess(List<Topic> data) {
                List<Topic> adapterData = new ArrayList<Topic>();
                List<Topic> footerData = new ArrayList<Topic>();
                // Each topic goes to exactly one side: a non-empty icon puts it in the list, and
                // an empty or null icon puts it in the footer.
                for (Topic t : data) {
                    if (!TextUtils.isEmpty(t.getIcon())) {
                        adapterData.add(t);
                    } else {
                        footerData.add(t);
                    }
                }
                
                CollectionUtil.sort(adapterData, new Comparator<Topic>() {

                    @Override
                    public int compare(Topic lhs, Topic rhs) {
                        // Sorts in descending order of hot value: a topic with hot 50 comes before
                        // one with hot 20, and equal values compare as 0.
                        return lhs.getHot() > rhs.getHot() ? -1 : lhs.getHot() < rhs.getHot() ? 1 : 0;
                    }
                });
                
                ListViewHelper.handleResult(lv, mAdapter, adapterData);
                
                if (!CollectionUtil.isEmpty(footerData)) {
                    tv.setVisibility(View.VISIBLE);
                    lay.setVisibility(View.VISIBLE);
                    // Rows from the previous response are removed first, so a refresh does not
                    // append duplicates.
                    lay.removeAllViews();
                    int size = CollectionUtil.size(footerData);
                    // Rounds size / 3 up using integer arithmetic: 7 topics give (7 + 2) / 3 = 3
                    // rows, holding 3, 3 and 1 labels.
                    int row = (size + 2)/ 3;
                    for (int i = 0; i < row; ++i) {
                        View v = ViewUtil.inflate(mContext, R.layout.list_item_topic);
                        TextView tv1 = (TextView) v.findViewById(R.id.tv1);
                        TextView tv2 = (TextView) v.findViewById(R.id.tv2);
                        TextView tv3 = (TextView) v.findViewById(R.id.tv3);
                        
                        // Row i covers footer indices i*3 to i*3+2. The first index is always in
                        // range, because i is below the row count, which means i*3 < size.
                        int currentIndex = i*3;
                        {
                            Topic t = footerData.get(currentIndex);
                            tv1.setText("#" + t.getContent() + "#");
                            tv1.setTag(t);
                            tv1.setOnClickListener(mClickTag);
                        }
                        
                        // Missing slots in the last row are set to INVISIBLE rather than GONE, so
                        // they still take up their space in the row. Rows are freshly inflated,
                        // and the visible case is set explicitly as well.
                        if (currentIndex + 1 < size) {
                            tv2.setVisibility(View.VISIBLE);
                            Topic t = footerData.get(currentIndex + 1);
                            tv2.setText("#" + t.getContent() + "#");
                            tv2.setTag(t);
                            tv2.setOnClickListener(mClickTag);
                        }else{
                            tv2.setVisibility(View.INVISIBLE);
                        }
                        
                        if (currentIndex + 2 < size) {
                            tv3.setVisibility(View.VISIBLE);
                            Topic t = footerData.get(currentIndex + 2);
                            tv3.setText("#" + t.getContent() + "#");
                            tv3.setTag(t);
                            tv3.setOnClickListener(mClickTag);
                        }else{
                            tv3.setVisibility(View.INVISIBLE);
                        }
                        lay.addView(v);
                    }
                } else {
                    // With no icon-less topics, the footer title and rows are hidden entirely.
                    tv.setVisibility(View.GONE);
                    lay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv, mAdapter, null);
                // On failure the footer is hidden, and rows from an earlier success stay in lay
                // but cannot be seen.
                tv.setVisibility(View.GONE);
                lay.setVisibility(View.GONE);
            }
        });
	}

	/**
	 * One listener serves every footer label; it reads the topic back from the tag set when the
	 * row was built.
	 */
	private View.OnClickListener mClickTag = new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
	        Topic t = (Topic) v.getTag();
	        Intent intent = new Intent(mContext, TopicGalleryActivity.class);
	        intent.putExtra("extra_topic", t);
	        mContext.startActivity(intent);
	    }
	};
	
	@Override
	public void onRefresh() {
		sendQueryTopics();
	}

	/**
	 * Left empty: no further pages are loaded.
	 */
	@Override
	public void loadMore() {

	}

}
