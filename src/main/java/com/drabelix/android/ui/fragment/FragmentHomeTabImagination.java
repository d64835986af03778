/*
 * Hosts five child fragments in a ViewPager under a row of text tabs built at runtime, plus a
 * search button that opens ActivitySearch. Tab taps and page swipes both go through selectedTab,
 * which moves the pager, restyles the tabs, and pauses the video fragment whenever a tab other
 * than the first is chosen. Labels in TAB_INDICATOR and fragments in mFragmentList share one
 * order, so index i names both.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.FragmentAdapter;
import com.drabelix.android.ui.activity.ActivitySearch;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeTabImagination extends FragmentBase implements  ViewPager.OnPageChangeListener{

    private FragmentArtisticTheory fragmentArtisticTheory;//艺术说
    private FragmentDrawingAchievement fragmentDrawingAchievement;//绘画成果
    private FragmentImagination fragmentImagination; //视频
    private FragmentShowGalleryList fragmentPictrues;//看绘本
    private FragmentShowVoiceList fragmentListen;//听故事
    private FragmentAdapter mFragmentAdapter;
    /**
     * Order fixes the page indices: 0 video, 1 drawing results, 2 picture books, 3 stories, 4 art
     * talk, matching TAB_INDICATOR.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private ViewPager id_page_vp;
    private View view;
    private LinearLayout lay_tab;
    private ImageView iv_search;

    private final String[] TAB_INDICATOR = {"视频", "绘画成果", "看绘本", "听故事", "艺术说"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, tabs and five child fragments are created only on the first call; the children
        // are managed by getChildFragmentManager.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_home_tab_imagination, null);
            initView();
        }
        // 缓存的viewView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    private void initView() {
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(searchClick);

        lay_tab = (LinearLayout) view.findViewById(R.id.lay_tab);
        creatTabIndicator();

        id_page_vp = (ViewPager) view.findViewById(R.id.id_page_vp);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());

        fragmentDrawingAchievement = new FragmentDrawingAchievement();
        fragmentImagination = new FragmentImagination();
        fragmentPictrues = new FragmentShowGalleryList();
        fragmentListen = new FragmentShowVoiceList();
        fragmentArtisticTheory = new FragmentArtisticTheory();

        mFragmentList.add(fragmentImagination);
        mFragmentList.add(fragmentDrawingAchievement);
        mFragmentList.add(fragmentPictrues);
        mFragmentList.add(fragmentListen);
        mFragmentList.add(fragmentArtisticTheory);

        mFragmentAdapter.setData(mFragmentList);
        id_page_vp.setAdapter(mFragmentAdapter);
        id_page_vp.setOnPageChangeListener(this);

        // Starting on tab 0 skips the pause call, since index 0 is the video page itself.
        selectedTab(0);
    }

    /**
     * Calls pausePlay on fragmentImagination for any index but 0, then moves the pager and
     * restyles the tabs; index must lie in 0 to 4.
     */
    private void selectedTab(int index) {
        if(index != 0) {
            if(null != fragmentImagination) {
                fragmentImagination.pausePlay();
            }
        }
        id_page_vp.setCurrentItem(index);
        selectedTabIndicator(index);
    }

    View.OnClickListener searchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent searchIntent = new Intent(getActivity(),ActivitySearch.class);
            getActivity().startActivity(searchIntent);
        }
    };

    /**
     * Builds one bold grey 14sp TextView per label, with a 66 px (22 * 3) right margin on every
     * tab but the last, and stores its index under the R.id.first tag for tabClick.
     */
    private void creatTabIndicator() {
        int count = TAB_INDICATOR.length;
        for (int i = 0; i < count; i++) {
            final TextView tv = new TextView(getActivity());
            tv.getPaint().setFakeBoldText(true);

            tv.setText(TAB_INDICATOR[i]);
            tv.setTextColor(getActivity().getResources().getColor(R.color.color_808080));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < count - 1) {
                layoutParams.setMargins(0, 0, 22 * 3, 0);
            }
            tv.setLayoutParams(layoutParams);

            tv.setTag(R.id.first, i);
            tv.setOnClickListener(tabClick);

            lay_tab.addView(tv);
        }
    }

    View.OnClickListener tabClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads back the index stored by creatTabIndicator.
            int index = (Integer) view.getTag(R.id.first);
            selectedTab(index);

        }
    };

    /**
     * Sets every tab back to grey at 14sp; the instanceof check skips any child that is not a
     * TextView.
     */
    private void resetTabIndicator() {
        int count = TAB_INDICATOR.length;
        for (int i = 0; i < count; i++) {
            if (lay_tab.getChildAt(i) instanceof TextView) {
                TextView tv = (TextView) lay_tab.getChildAt(i);
                tv.setTextColor(getActivity().getResources().getColor(R.color.color_808080));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
    }
    /**
     * Resets all tabs first, then shows the chosen one in color_ffb600 at 18sp.
     */
    private void selectedTabIndicator(int index) {
        resetTabIndicator();
        if (lay_tab.getChildAt(index) instanceof TextView) {
            TextView tv = (TextView) lay_tab.getChildAt(index);
            tv.setTextColor(getActivity().getResources().getColor(R.color.color_ffb600));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }
    /** 以下是ViewPager的事件 */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        selectedTab(index);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
