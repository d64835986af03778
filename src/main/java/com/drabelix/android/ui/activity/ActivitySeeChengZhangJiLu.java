/*
 * Shows Production growth records in a pager. The records come either from a list and start index
 * passed in the Intent, or, when "proId" is set, from a single record fetched from the server.
 * Both paths end in initView, which sets the titles from the current item and binds the pager
 * adapter. A page change updates both titles, clears the public static isPlaying flag and stops
 * the adapter's voice playback; leaving the screen stops it too.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.PagerAdapterSeeCZJL;
import com.drabelix.android.model.Production;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 看成长记录
 *
 * @ClassName: ActivitySeeChengZhangJiLu.java
 */
public class ActivitySeeChengZhangJiLu extends ActivityBaseCommonTitle implements
        ViewPager.OnPageChangeListener {
    private List<Production> ProductionList;// 数据源
    private ImageButton img_btn_back;
    private ViewPager viewPager;
    public static boolean isPlaying = false;// 录音是否播放中

    private PagerAdapterSeeCZJL pagerAdapter;// 成长记录适配器
    private int position = 0;
    private TextView tv_title;
    /**
     * Read from the Intent and given to the adapter constructor; it is not changed afterwards.
     */
    private boolean isShowContent = false;// 是否显示内容，传给适配器

    // 作品id，为-1时使用Intent传入的列表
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
        isShowContent = intent.getBooleanExtra("isShowContent", false);

        proId = intent.getIntExtra("proId", -1);
        // With the default -1 the Intent must carry a non-null "ProductionList" that contains
        // index position, or initView fails on get.
        if (proId == -1) {
            position = intent.getIntExtra("position", 0);
            ProductionList = (List<Production>) intent
                    .getSerializableExtra("ProductionList");
            initView();
        } else {

            // The views stay unbound until the response arrives, and nothing is shown if it fails.
            // pagerAdapter stays null until then, which is why onBackPressed and onDestroy check
            // for null.
            queryProductionsDetails();
        }

    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleView.setVisibility(View.GONE);
        // Both the base title and this screen's own title are set, and only when the current item
        // has a name.
        if (!TextUtil.isEmpty(ProductionList.get(position).getName())) {
            tvTitle.setText(ProductionList.get(position).getName());
            tv_title.setText(ProductionList.get(position).getName());
        }

        img_btn_back = (ImageButton) findViewById(R.id.img_btn_back);
        img_btn_back.setOnClickListener(this);

        // viewPager
        pagerAdapter = new PagerAdapterSeeCZJL(mContext, getFragmentManager(),
                isShowContent);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(ProductionList);
        // The start page is selected before the listener is attached, so onPageSelected does not
        // fire for it; the titles are set above instead.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        toastShort("onActivityResult");
        // The adapter is told to refresh with status 1 after any returning activity, whatever the
        // request or result codes.
        pagerAdapter.setRefreshStatus(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
            case R.id.img_btn_back:
                // The screen closes only when onClickedBack returns false, and playback is stopped
                // first.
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
        tvTitle.setText(ProductionList.get(position).getName());
        tv_title.setText(ProductionList.get(position).getName());
        isPlaying = false;
        pagerAdapter.stopVoice();
    }

    void queryProductionsDetails() {
        Request.ChengZhangJiLu.productionsDetails(mContext, proId, 1, new IRespondListener<Production>() {
            @Override
            public void onSuccess(Production data) {
                // The fetched record becomes a one-item list shown from index 0.
                position = 0;
                ProductionList = new ArrayList<Production>();
                ProductionList.add(data);
                initView();

            }

            @Override
            public void onFail(int errorCode, String errorMsg, HttpResult result) {
            }
        });
    }


}
