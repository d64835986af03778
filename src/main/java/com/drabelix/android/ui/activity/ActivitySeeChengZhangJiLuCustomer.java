/*
 * Shows ProductionListCustomer growth records in a pager, taken from an Intent list and index or,
 * when "proId" is set, fetched one at a time from the server. Both paths end in initView, which
 * writes the current item's title and binds the adapter. Unlike the Production screen it takes no
 * show-content flag, keeps one neighbouring page in memory, and on a page change updates only its
 * own title. A page change or leaving the screen stops voice playback through the adapter and
 * clears the public static isPlaying flag.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.PagerAdapterSeeCZJLCustomer;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 看成长记录
 *
 * @ClassName: ActivitySeeChengZhangJiLuCustomer.java
 */
@SuppressLint("NewApi")
public class ActivitySeeChengZhangJiLuCustomer extends ActivityBaseCommonTitle
        implements ViewPager.OnPageChangeListener {
    private List<ProductionListCustomer> customerList;// 数据源
    private ImageButton img_btn_back;// 返回
    private ViewPager viewPager;
    public static boolean isPlaying = false;// 录音是否播放中

    private PagerAdapterSeeCZJLCustomer pagerAdapter;// 成长记录适配器
    private int position = 0;// 当前位置
    private TextView tv_title;// 标题

    private int proId = -1;

    @Override
    protected int initContentView() {
        return R.layout.activity_see_cheng_zhang_ji_lu;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        proId = intent.getIntExtra("proId", -1);

        // With the default -1 the Intent must carry a "ProductionList" containing index position,
        // or initView fails on get.
        if (proId == -1) {
            position = intent.getIntExtra("position", 0);
            customerList = (List<ProductionListCustomer>) intent
                    .getSerializableExtra("ProductionList");
            initView();
        } else {
            // The views stay unbound until the response arrives and stay empty if it fails.
            // pagerAdapter is null meanwhile, so the back and destroy handlers check it.
            queryProductionsDetails();
        }

    }

    private void initView() {
        titleView.setVisibility(View.GONE);
        // The title is set without an empty check, so a null title is passed to setText as it is.
        tvTitle.setText(customerList.get(position).title);

        img_btn_back = (ImageButton) findViewById(R.id.img_btn_back);// 返回
        img_btn_back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);// 标题
        tv_title.setText(customerList.get(position).title);

        // viewPager
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new PagerAdapterSeeCZJLCustomer(mContext,
                getFragmentManager());
        // Keeps only one page on each side alive, so pages further away are rebuilt when
        // revisited.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(customerList);
        // Set before the listener is attached, so the start page does not trigger onPageSelected;
        // the title was set above.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pagerAdapter != null) {
            pagerAdapter.stopVoice();
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter.stopVoice();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
            case R.id.img_btn_back:
                // The screen closes only when onClickedBack returns false, after stopping
                // playback.
                if (!onClickedBack()) {
                    pagerAdapter.stopVoice();
                    finish();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only tv_title follows the page; the base title keeps the start item's title.
        tv_title.setText(customerList.get(position).title);
        isPlaying = false;
        pagerAdapter.stopVoice();
    }


    void queryProductionsDetails() {
        Request.ChengZhangJiLu.productionsDetailsCustomer(mContext, proId, 2,
                new IRespondListener<ProductionListCustomer>() {
                    @Override
                    public void onSuccess(ProductionListCustomer data) {
                        position = 0;
                        customerList = new ArrayList<>();
                        // ProductionCommentList must be non-null here. When it has entries it
                        // replaces commentList; when it is empty, commentList keeps whatever the
                        // response carried.
                        if(data.ProductionCommentList.size()>0){
                            data.commentList = data.ProductionCommentList;// ProductionCommentList 非空时用作评论列表
                        }
                        customerList.add(data);
                        initView();

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, HttpResult result) {
                    }
                });
    }

}
