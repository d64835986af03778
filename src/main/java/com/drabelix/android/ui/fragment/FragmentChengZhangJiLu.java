/*
 * Hosts a three-page ViewPager holding the customer, teacher and original-picture-book list
 * fragments under a row of three tabs, and keeps the tab highlight and the page in step both ways:
 * tapping a tab moves the pager, and swiping the pager highlights the tab. Each time the fragment
 * resumes, it hides the add button and asks the server for the current user's teacher flag and id.
 * It shows the button again only when that request succeeds. The add button then opens a teacher
 * or a customer entry screen based on that flag, and onRefresh uses the same flag to pick which
 * child list to reload.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.FragmentAdapter;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.ProductionList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityAddChengZhangJiLu;
import com.drabelix.android.ui.activity.ActivityAddChengZhangJiLuCustomer;
import com.drabelix.android.ui.activity.ActivitySearch;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.util.ArrayList;
import java.util.List;

public class FragmentChengZhangJiLu extends FragmentBase implements OnClickListener, OnPageChangeListener {

    private View view;
    private ImageView iv_search, iv_add, iv_screen;
    private TextView tv_newest, tv_single, tv_original;
    private View line_newest, line_single, line_original;
    private LinearLayout lay_newest, lay_single, lay_original;
    private ViewPager viewPager;
    /**
     * Teacher id from the last successful sendQueryNew response, passed to the teacher entry
     * screen as the "teacherId" extra.
     */
    private int teacher_id;
    // 1 表示教师
    private int isTeacher;
    private FragmentAdapter mFragmentAdapter;

    /** 存放Fragment */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentChengZhangJiLuTeacher fragmentTeacher;
    private FragmentChengZhangJiLuCustomer fragmentCustomer;
    private FragmentOriginalPictureBook fragmentOriginal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached in the field, so initView and the child fragments are built
        // only once per fragment instance, and later calls reuse the same tree.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_chengzhangjilu_new, null);
            initView();
        }
        // A View can have only one parent, so the cached tree is detached from its previous
        // container before being returned. Adding it while its parent is still set would throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept GONE until sendQueryNew succeeds, so the button cannot be tapped before the teacher
        // flag has been refreshed for this resume.
        iv_add.setVisibility(View.GONE);
        sendQueryNew();
    }

    private void initView() {
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        tv_original = (TextView) view.findViewById(R.id.tv_original);
        lay_newest = (LinearLayout) view.findViewById(R.id.lay_newest);
        lay_single = (LinearLayout) view.findViewById(R.id.lay_single);
        lay_original = (LinearLayout) view.findViewById(R.id.lay_original);

        tv_newest = (TextView) view.findViewById(R.id.tv_newest);
        tv_single = (TextView) view.findViewById(R.id.tv_single);
        tv_original = (TextView) view.findViewById(R.id.tv_original);
        line_newest = view.findViewById(R.id.line_newest);
        line_single = view.findViewById(R.id.line_single);
        line_original = view.findViewById(R.id.line_original);
        // Only an initial highlight: the setCurrentItem call at the end of initView moves it to
        // the single tab through onPageSelected.
        selectedTab(lay_newest);

        viewPager = (ViewPager) view.findViewById(R.id.id_page_vp);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        fragmentTeacher = new FragmentChengZhangJiLuTeacher();
        fragmentCustomer = new FragmentChengZhangJiLuCustomer();
        fragmentOriginal = new FragmentOriginalPictureBook();

        // The order of adding fixes the page indices: 0 is customer (lay_newest tab), 1 is teacher
        // (lay_single tab) and 2 is original (lay_original tab). onClick and onPageSelected
        // hard-code the same mapping, so reordering the list means changing both.
        mFragmentList.add(fragmentCustomer);
        mFragmentList.add(fragmentTeacher);
        mFragmentList.add(fragmentOriginal);
        mFragmentAdapter.setData(mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        // Registered before the setCurrentItem call below, so the initial page switch also updates
        // the tab highlight.
        viewPager.setOnPageChangeListener(this);

        iv_add = (ImageView) view.findViewById(R.id.iv_add);
        // An alpha of 230 out of 255 leaves the button background slightly translucent.
        iv_add.getBackground().setAlpha(230);
        // Hidden here. onResume then sets it GONE, and only a successful query makes it visible.
        iv_add.setVisibility(View.INVISIBLE);

        iv_screen = (ImageView) view.findViewById(R.id.iv_screen);
        iv_screen.setVisibility(View.INVISIBLE);

        setOnClickListener();

        // 默认切换到单图
        viewPager.setCurrentItem(1);
    }

    private void setOnClickListener() {
        iv_search.setOnClickListener(this);
        lay_newest.setOnClickListener(this);
        lay_single.setOnClickListener(this);
        lay_original.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_screen.setOnClickListener(this);
    }

    /**
     * Greys every tab label and hides every underline, so that selectedTab can then mark exactly
     * one tab.
     */
    private void resetTab() {
        tv_newest.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
        tv_single.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
		tv_original.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
        line_newest.setVisibility(View.INVISIBLE);
        line_single.setVisibility(View.INVISIBLE);
		line_original.setVisibility(View.INVISIBLE);
    }

    private void selectedTab(LinearLayout tab) {
        resetTab();
        // Expects each tab layout to hold its label at child 0 and its underline at child 1. A
        // layout with fewer children stays unhighlighted after resetTab.
        if (tab != null && tab.getChildCount() >= 2) {
            if (tab.getChildAt(0) instanceof TextView) {
                TextView tv = (TextView) tab.getChildAt(0);
                tv.setTextColor(getActivity().getResources().getColor(R.color.color_ffb600));
            }
            View line = tab.getChildAt(1);
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_screen:
                // The filter action is forwarded to the teacher list only, whatever page is
                // currently showing.
                if (fragmentTeacher != null)
                    fragmentTeacher.onTeacherScreen();
                break;
            case R.id.iv_search:
                Intent searchIntent = new Intent(getActivity(), ActivitySearch.class);
                getActivity().startActivity(searchIntent);
                break;
            case R.id.iv_add:
                // The entry screens open only when UserManager.isLoginToActivity returns false.
                // Otherwise this click does nothing further here.
                if (!UserManager.isLoginToActivity(getActivity())) {
                    // An isTeacher of 1 opens the teacher entry screen with teacher_id. Any other
                    // value opens the customer entry screen with no extras.
                    if (isTeacher == 1) {
                        Intent intent = new Intent(mContext, ActivityAddChengZhangJiLu.class);
                        intent.putExtra("teacherId", teacher_id);
                        mContext.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(mContext, ActivityAddChengZhangJiLuCustomer.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.lay_newest:
                selectedTab(lay_newest);
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_single:
                selectedTab(lay_single);
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_original:
                selectedTab(lay_original);
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the tab-to-page mapping in onClick so that swiping keeps the highlight in step.
        // Positions outside 0 to 2 are ignored.
        switch (position) {
            case 0:
                selectedTab(lay_newest);
                break;
            case 1:
                selectedTab(lay_single);
                break;
            case 2:
                selectedTab(lay_original);
                break;
            default:
                break;
        }
    }

    /**
     * 查询当前用户是否为老师及老师id
     */
    private void sendQueryNew() {
        // Only the teacher id and teacher flag are read from the response; the returned list
        // itself is not used here.
        Request.ChengZhangJiLu.requstProductionList(mContext, null, -1, 1, 1, false,
                new IRespondListener<ProductionList>() {
                    @Override
                    public void onSuccess(ProductionList data) {
                        teacher_id = data.getTeacherId();
                        isTeacher = data.getIsTeacher();
                        // The button is shown only after both fields are stored, so a tap always
                        // sees the flag from this response.
                        iv_add.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // On failure both fields keep their previous values and the add button
                        // stays GONE.
                        toastLong("网络异常...");
                        Progress.dismissProgress();
                    }
                });
    }

    /**
     * Reloads whichever child list matches the last known role. While isTeacher is still 0, this
     * reloads the customer list.
     */
    public void onRefresh() {
        if (isTeacher == 1) {
            if (null != fragmentTeacher) {
                fragmentTeacher.restData();
            }
        } else {
            if (null != fragmentCustomer) {
                fragmentCustomer.resetData();
            }
        }
    }

}
