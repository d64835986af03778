/*
 * Shows two fragment pages in a ViewPager, with two tab labels above them and an image line under
 * the selected tab. A FragmentMyLiveYuGao page sits at index 0 and a FragmentMyLiveHuiFang page at
 * index 1. Tapping a label and swiping pages end in the same state: the chosen label is orange,
 * the other has the default color, and the pager shows the matching page. onCreate must run
 * initView before initTabLineWidth, because the latter reads the layout params of the line view
 * found in initView. It also sets the half-screen width that the scroll listener's margin math
 * depends on.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.FragmentAdapter;
import com.drabelix.android.ui.fragment.FragmentMyLiveHuiFang;
import com.drabelix.android.ui.fragment.FragmentMyLiveYuGao;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyLive extends ActivityBaseCommonTitle {


    private FragmentMyLiveYuGao myLiveYuGao;
    private FragmentMyLiveHuiFang myLiveHuiFang;

    /**
     * Window width in pixels, filled in by initTabLineWidth; each tab and the indicator line take
     * half of it.
     */
    private int screenWidth;


    /**
     * Insertion order fixes the page index: the fragment added first is page 0, tied to tvChat,
     * and the second is page 1, tied to tvJianJie.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private TextView tvChat;
    private ImageView mTabLineIv;        // 游标动画的
    private ViewPager mPageVp;
    private TextView tvJianJie;
    private FragmentAdapter mFragmentAdapter;
    //当前所选中的页卡
    private int currentIndex = 0;

    private View.OnClickListener tvChatClick = new
            View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先把字体都恢复默认颜色
                    resetTextView();
                    // 然后再将选中字体设为橘色
                    tvChat.setTextColor(getResources().getColor(R.color.orangetext));
                    tvJianJie.setTextColor(getResources().getColor(R.color.defaulttext));

                    // When the page actually changes, onPageSelected also runs, setting the same
                    // colors again and updating currentIndex.
                    mPageVp.setCurrentItem(0);

                }
            };

    private View.OnClickListener tvJianJieClick = new
            View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先把字体都恢复默认颜色
                    resetTextView();
                    // 然后再将选中字体设为橘色
                    tvChat.setTextColor(getResources().getColor(R.color.defaulttext));
                    tvJianJie.setTextColor(getResources().getColor(R.color.orangetext));

                    mPageVp.setCurrentItem(1);
                }
            };


    // ViewPager改变的监听器
    private ViewPager.OnPageChangeListener pageChange = new ViewPager
            .OnPageChangeListener() {

        /** position 为当前选中的页面位置*/
        @Override
        public void onPageSelected(int position) {
            // 先将字体什么的回到初始状态
            // 文字变色
            resetTextView();
            // 滑到哪个页面，将对应的TextView设为橘色
            switch (position) {
                case 0:
                    tvChat.setTextColor(getResources().getColor(R.color
                            .orangetext));
                    tvJianJie.setTextColor(getResources().getColor(R.color
                            .defaulttext));
                    currentIndex = 0;
                    break;
                case 1:
                    tvChat.setTextColor(getResources().getColor(R.color.defaulttext));
                    tvJianJie.setTextColor(getResources().getColor(R.color
                            .orangetext));
                    currentIndex = 1;
                    break;

            }
        }


        /**
         * 根据滚动偏移移动游标
         *
         * @param position     当前页面
         * @param offset       当前页面偏移的百分比(0~1)
         * @param offsetPixels 当前页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int position, float offset, int
                offsetPixels) {
            // The cast requires the line view's parent to be a LinearLayout; any other parent type
            // makes it throw ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                    mTabLineIv.getLayoutParams();

            // From page 0 to 1, position stays 0 while offset grows from 0 to 1, so the margin
            // slides from 0 to half the width; with a 1080 px screen and offset 0.5 the margin is
            // 0.5 * 540 + 0 = 270.
            if (currentIndex == 0 && position == 0) {// 0 -> 1
                lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 2.0)
                        + currentIndex * (screenWidth / 2));
            } else if (currentIndex == 1 && position == 0) { // 1 -> 0
                // Back from page 1, position is 0 and offset falls from 1 to 0; with 1080 px and
                // offset 0.25 the margin is -(0.75) * 540 + 1 * 540 = 135, reaching 0 when offset
                // hits 0. Other combinations leave the margin as it was.
                lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 /
                        2) + currentIndex * (screenWidth / 2));
            }
            // Setting the params again makes the view lay out with the new margin.
            mTabLineIv.setLayoutParams(lp);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };


    @Override
    protected int initContentView() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initTabLineWidth();
    }



    private void initView() {
        tvChat = (TextView) findViewById(R.id.tv_chat_tv);
        tvChat.setOnClickListener(this.tvChatClick);
        tvJianJie = (TextView) findViewById(R.id.tv_jianjie);
        tvJianJie.setOnClickListener(this.tvJianJieClick);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        myLiveYuGao = new FragmentMyLiveYuGao();
        myLiveHuiFang = new FragmentMyLiveHuiFang();
        fragmentList.add(myLiveYuGao);
        fragmentList.add(myLiveHuiFang);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mFragmentAdapter.setData(fragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the label colors stay as the layout
        // sets them until the first tap or page change.
        mPageVp.setOnPageChangeListener(this.pageChange);
    }

    //init indicator
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics
                (dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                mTabLineIv.getLayoutParams();
        // Half the screen width, matching one of the two tabs; a 1080 px screen gives a 540 px
        // line.
        lp.width = screenWidth / 2;
        mTabLineIv.setLayoutParams(lp);
    }

    // 将全部textView还原成默认的颜色
    private void resetTextView() {
        // Runs before each selection so that only the chosen label ends up orange.
        tvChat.setTextColor(getResources().getColor(R.color.defaulttext));
        tvJianJie.setTextColor(getResources().getColor(R.color.defaulttext));
    }



}
