/*
 * Shows a purchased-items screen with up to three tabs over a ViewPager. Page 0 holds
 * FragmentAlbumPurchase, page 1 FragmentLiveMyCourse, and page 2 FragmentLiveMyLive. The third tab
 * starts hidden, and it is added together with its fragment only after getMyLive reports at least
 * one room. Tapping a tab and swiping pages both reset every tab and then highlight one, by
 * coloring its label and showing its underline view. onCreate runs initView before initViewPager,
 * because the pager and tab views must exist before the adapter is attached.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.FragmentAdapter;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.fragment.FragmentAlbumPurchase;
import com.drabelix.android.ui.fragment.FragmentLiveMyCourse;
import com.drabelix.android.ui.fragment.FragmentLiveMyLive;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述:我购买的页面
 *
 */
public class ActivityMyPurchased extends ActivityBaseCommonTitle implements View.OnClickListener {

    private FragmentAlbumPurchase fragmentAlbum;
    private FragmentLiveMyCourse fragmentXiLie;
    private FragmentLiveMyLive fragmentDanCi;

    private ViewPager mPageVp;
    private LinearLayout lay_zhuanji, lay_xilie, lay_danci;
    private TextView tv_zhuanji, tv_xilie, tv_danci;
    private View v_zhuanji, v_xilie, v_danci;
    private ImageView iv_back;

    /**
     * Set to the page index on each page selection.
     */
    private int currentIndex;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Page order follows insertion order: album, course, then the live fragment if requestMyLive
     * adds it.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_live_purchased;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initViewPager();
    }

    private void initView() {

        // The inherited title bar is hidden; this layout has its own back icon, iv_back.
        titleView.setVisibility(View.GONE);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        //专辑
        lay_zhuanji = (LinearLayout) findViewById(R.id.lay_zhuanji);
        tv_zhuanji = (TextView) findViewById(R.id.tv_zhuanji);
        v_zhuanji = findViewById(R.id.v_zhuanji);
        v_zhuanji.setVisibility(View.GONE);
        //系列
        lay_xilie = (LinearLayout) findViewById(R.id.lay_xilie);
        tv_xilie = (TextView) findViewById(R.id.tv_xilie);
        v_xilie = findViewById(R.id.v_xilie);
        v_xilie.setVisibility(View.GONE);
        //单次
        lay_danci = (LinearLayout) findViewById(R.id.lay_danci);
        // The third tab and its label stay hidden until requestMyLive finds rooms.
        lay_danci.setVisibility(View.GONE);
        tv_danci = (TextView) findViewById(R.id.tv_danci);
        tv_danci.setVisibility(View.GONE);
        v_danci = findViewById(R.id.v_danci);
        v_danci.setVisibility(View.GONE);

        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        // Keeps up to three pages on each side of the current one, so all pages stay alive once
        // created.
        mPageVp.setOffscreenPageLimit(3);

        // Page 0 is shown first, so its tab starts highlighted.
        setSelectedStatus(tv_zhuanji, v_zhuanji);
        setOnClick();

    }

    private void setOnClick() {

        lay_zhuanji.setOnClickListener(this);
        lay_xilie.setOnClickListener(this);
        lay_danci.setOnClickListener(this);

    }

    private void initViewPager() {
        // The null checks stop a repeated call from adding the same fragment twice.
        if (fragmentAlbum == null) {
            fragmentAlbum = new FragmentAlbumPurchase();
            mFragmentList.add(fragmentAlbum);
        }
        if (fragmentXiLie == null) {
            fragmentXiLie = new FragmentLiveMyCourse(getFragmentManager());
            mFragmentList.add(fragmentXiLie);
        }

        // The adapter and listener are set up only once; later calls only push the list again.
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
            mPageVp.setAdapter(mFragmentAdapter);
            mPageVp.setOnPageChangeListener(pageChangeListener);
        }

        // The list holds two pages at this point; a third can come only from requestMyLive.
        mFragmentAdapter.setData(mFragmentList);


        requestMyLive();

    }


    // ViewPager改变的监听器
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            resetTab();
            switch (position) {
                case 0:
                    setSelectedStatus(tv_zhuanji, v_zhuanji);
                    break;
                case 1:
                    setSelectedStatus(tv_xilie, v_xilie);
                    break;

                case 2:
                    setSelectedStatus(tv_danci, v_danci);
                    break;
            }

            currentIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }


    };

    /**
     * Holds the marker from the last successful getMyLive response.
     */
    String marker = "";

    private void requestMyLive() {
        Request.Live.getMyLive(this, 1, 10, new IRespondListener<com.drabelix.android.model.Live>() {
            @Override
            public void onSuccess(com.drabelix.android.model.Live data) {
                marker = data.getMarker();

                // An empty room list keeps the screen at two tabs, and the fragmentDanCi check
                // stops a second response from adding another page.
                if (data.getRoom().size() > 0) {
                    if (fragmentDanCi == null) {
                        fragmentDanCi = new FragmentLiveMyLive(getFragmentManager());
                        mFragmentList.add(fragmentDanCi);
                        // Pushes the grown list to the adapter so the pager can reach page 2.
                        mFragmentAdapter.setData(mFragmentList);

                        lay_danci.setVisibility(View.VISIBLE);
                        // v_danci stays hidden here; it becomes visible only once this tab is
                        // selected.
                        tv_danci.setVisibility(View.VISIBLE);
                    }
                }
            }

            // On failure nothing changes, so the third tab stays hidden.
            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    //重置所有TextView的状态
    private void resetTab() {

        // Every label gets the color_b3b3b3 resource and every underline is hidden; callers then
        // highlight exactly one tab.
        tv_zhuanji.setTextColor(getResources().getColor(R.color.color_b3b3b3));
        v_zhuanji.setVisibility(View.GONE);

        tv_xilie.setTextColor(getResources().getColor(R.color.color_b3b3b3));
        v_xilie.setVisibility(View.GONE);

        tv_danci.setTextColor(getResources().getColor(R.color.color_b3b3b3));
        v_danci.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // A tab tap resets, highlights, and then moves the pager; if the page changes,
        // onPageSelected repeats the same highlight.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_zhuanji:
                resetTab();
                setSelectedStatus(tv_zhuanji, v_zhuanji);
                mPageVp.setCurrentItem(0);
                break;
            case R.id.lay_xilie:
                resetTab();
                setSelectedStatus(tv_xilie, v_xilie);
                mPageVp.setCurrentItem(1);
                break;
            case R.id.lay_danci:
                resetTab();
                setSelectedStatus(tv_danci, v_danci);
                mPageVp.setCurrentItem(2);
                break;
        }
    }

    /**
     * Takes plain Views: the highlight color goes on only if the first argument is a TextView, and
     * a null argument is skipped.
     */
    private void setSelectedStatus(View textView, View lieView) {

        if (textView != null & textView instanceof TextView) {
            TextView tv = (TextView) textView;
            tv.setTextColor(getResources().getColor(R.color.color_ffb600));

        }
        if (lieView != null)
            lieView.setVisibility(View.VISIBLE);
    }


}
