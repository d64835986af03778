/*
 * A search screen with a text box, a four-page ViewPager of result fragments and a search history
 * list kept as JSON in shared preferences under "Search History". Typing switches the button label
 * between "搜索" and "取消", and onClick reads that label to choose between searching and closing.
 * Enter or the button calls searchData, which passes the keyword to all four fragments and hides
 * the history panel, while addListData records it. The history list is shared by the watcher, key
 * listener, click handler and delete path, and is saved after each change and again in onDestroy.
 * The tab labels and an underline image follow the pager: the line is a quarter of the screen
 * wide, moves in onPageScrolled, and onPageSelected highlights the label and updates currentIndex.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterSearchHistory;
import com.drabelix.android.adapter.FragmentAdapter;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.ui.fragment.FragmentSearchAudio;
import com.drabelix.android.ui.fragment.FragmentSearchCZJL;
import com.drabelix.android.ui.fragment.FragmentSearchGallery;
import com.drabelix.android.ui.fragment.FragmentSearchUser;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.drabelix.android.utils.SoftKeyboard;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: ActivitySearch.java
 * @Package com.drabelix.android.ui.activity
 * @Description: 搜索
 */
public class ActivitySearch extends ActivityBaseCommonTitle implements
        View.OnClickListener {
    private Button btn_search;
    private EditText edit_search_content;
    private ImageView iv_search, mTabLineIv;
    private TextView tv1, tv2, tv3, tv4;
    private ViewPager mPageVp;
    /**
     * currentIndex is the last page reported by onPageSelected; onPageScrolled compares it with
     * the scroll position to tell the swipe direction. screenWidth is the display width in pixels,
     * read in initTabLineWidth.
     */
    private int currentIndex, screenWidth, tabLineWidth;
    private FragmentAdapter mFragmentAdapter;

    private FragmentSearchGallery searchGallery;
    private FragmentSearchAudio searchAudio;
    private FragmentSearchUser searchUser;
    private FragmentSearchCZJL searchCZJL;

    /**
     * The order of adds in initView sets the page indices: 0 gallery, 1 audio, 2 CZJL, 3 user,
     * matching tv1 to tv4.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private LinearLayout lay_search_history;
    private ListView lv_history;
    private TextView tv_null_history;
    private AdapterSearchHistory historyAdpater;
    /**
     * History keywords, newest first and capped at 10 by addListData; getHistoryTextList replaces
     * this list with the parsed one.
     */
    private List<String> list = new ArrayList<String>();

    private LinearLayout.LayoutParams lp;

    @Override
    protected int initContentView() {
        return R.layout.activity_search;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because it needs mTabLineIv to have been found.
        initTabLineWidth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the history one more time when the screen closes, even if no entry changed.
        saveSerachText();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleView.setVisibility(View.GONE);
        edit_search_content = (EditText) findViewById(R.id.edit_search_content);
        edit_search_content.addTextChangedListener(watcher);
        edit_search_content.setOnKeyListener(keyListener);
        SoftKeyboard.hideKeyboard(mContext, edit_search_content);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);

        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        // A limit of 4 covers every other page from any position, so none of the four fragments is
        // torn down while swiping.
        mPageVp.setOffscreenPageLimit(4);
        searchGallery = new FragmentSearchGallery();
        mFragmentList.add(searchGallery);
        searchAudio = new FragmentSearchAudio();
        mFragmentList.add(searchAudio);
        searchCZJL = new FragmentSearchCZJL();
        mFragmentList.add(searchCZJL);
        searchUser = new FragmentSearchUser();
        mFragmentList.add(searchUser);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mFragmentAdapter.setData(mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setOnPageChangeListener(pagerChange);
        mPageVp.setCurrentItem(0);

        lay_search_history = (LinearLayout) findViewById(R.id.lay_search_history);
        lv_history = (ListView) findViewById(R.id.lv_history);
        lv_history.setBackground(mContext.getResources().getDrawable(
                R.color.white));
        historyAdpater = new AdapterSearchHistory(mContext);
        lv_history.setAdapter(historyAdpater);
        tv_null_history = (TextView) findViewById(R.id.tv_null_history);

        // Must run after historyAdpater and tv_null_history are assigned, since it uses both.
        getHistoryTextList();// 获取历史记录
    }

    /**
     * 更新fragment数据
     *
     * @param keyWords
     */
    public void searchData(String keyWords) {
        // The same keyword goes to all four fragments, so each tab shows results for it without a
        // separate search.
        searchGallery.resetData(keyWords);
        searchAudio.resetData(keyWords);
        searchCZJL.resetData(keyWords);
        searchUser.resetData(keyWords);
        //将输入法收起并将历史记录隐藏
        lay_search_history.setVisibility(View.GONE);
        lv_history.setVisibility(View.GONE);
        tv_null_history.setVisibility(View.GONE);
        // setText triggers the watcher after the panel is hidden. With a non-empty keyword the
        // label becomes "搜索" and the panel stays hidden; with "" the watcher shows the history
        // panel again and sets "取消". The cursor is then placed at the end of the text.
        edit_search_content.setText(keyWords);
        edit_search_content.setSelection(keyWords.length());
        SoftKeyboard.hideKeyboard(mContext, edit_search_content);
    }

    /**
     * 删除历史记录
     *
     * @param poistion
     */
    public void deleteSearchText(int poistion) {
        // poistion must be a valid index in list. When the last entry is removed, the
        // empty-history hint is shown and the keyboard hidden.
        if (!list.isEmpty()) {
            list.remove(poistion);
            historyAdpater.setupData(list);
        }
        if (list.isEmpty()) {
            tv_null_history.setVisibility(View.VISIBLE);
            SoftKeyboard.hideKeyboard(mContext, edit_search_content);
        }
        saveSerachText();

    }

    /**
     * 缓存搜索列表
     */
    private void saveSerachText() {
        // The whole list is written as a JSON array, so two entries give ["a","b"] and an empty
        // list gives "[]".
        String strList = JSON.toJSONString(list);
        SharedPreferencesUtils.getInstance(mContext).saveData("Search History",
                strList);
    }

    /**
     * 获取历史记录
     */
    private void getHistoryTextList() {
        String historyJson = SharedPreferencesUtils.getInstance(mContext)
                .getData("Search History");

        // A stored "[]" is a saved empty list, so the hint is shown but the list is still parsed.
        // With nothing stored, list keeps its initial empty ArrayList and only the hint is shown.
        if (!TextUtil.isEmpty(historyJson)) {
            if ("[]".equals(historyJson)) {
                tv_null_history.setVisibility(View.VISIBLE);
            } else {
                tv_null_history.setVisibility(View.GONE);
            }
            list = JSON.parseArray(historyJson, String.class);
            historyAdpater.setupData(list);

        } else {
            tv_null_history.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化底部滑动条
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        // For a 1080 px wide screen the line is 270 px, one tab wide.
        tabLineWidth = screenWidth / 4;
        lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        lp.width = screenWidth / 4;
        mTabLineIv.setLayoutParams(lp);
    }

    /**
     * 重置颜色
     */
    private void resetTextView() {
        tv1.setTextColor(getResources().getColor(R.color.color_666666));
        tv2.setTextColor(getResources().getColor(R.color.color_666666));
        tv3.setTextColor(getResources().getColor(R.color.color_666666));
        tv4.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * 页面切换监听
     */
    ViewPager.OnPageChangeListener pagerChange = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float offset,
                                   int offsetPixels) {
            // position is the left page of the pair on screen and offset runs from 0 to 1 toward
            // the right page. Each branch sets the margin to currentIndex tabs plus or minus the
            // scrolled fraction. For example, with width 1080, currentIndex 1 and a swipe toward
            // page 2 at offset 0.5, the margin is 0.5*270 + 270 = 405. Swiping back toward page 0
            // at offset 0.75 gives -(0.25)*270 + 270 = 202.5, cast to 202. Pairs not listed, such
            // as a jump across two pages, leave the margin unchanged.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                    .getLayoutParams();
            Log.e("offset:", offset + "");
            /**
             * 利用currentIndex(当前所在页面)和position以及offset来
             * 设置mTabLineIv的左边距
             */

            if (currentIndex == 0 && position == 0)// 0->1
            {
                lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 4) + currentIndex
                        * (screenWidth / 4));

            } else if (currentIndex == 1 && position == 0) // 1->0
            {
                lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 4) + currentIndex
                        * (screenWidth / 4));

            } else if (currentIndex == 1 && position == 1) // 1->2
            {
                lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 4) + currentIndex
                        * (screenWidth / 4));
            } else if (currentIndex == 2 && position == 1) // 2->1
            {
                lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 4) + currentIndex
                        * (screenWidth / 4));
            } else if (currentIndex == 2 && position == 2) // 2->3
            {
                lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 4) + currentIndex
                        * (screenWidth / 4));
            } else if (currentIndex == 3 && position == 2) // 3->2
            {
                lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 4) + currentIndex
                        * (screenWidth / 4));
            }
            mTabLineIv.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // Every label is first reset to gray, then only the selected one is set to yellow.
            resetTextView();
            switch (position) {
                case 0:
                    tv1.setTextColor(BabyPlanApp.getContext().getResources()
                            .getColor(R.color.app_yellow));
                    break;
                case 1:
                    tv2.setTextColor(BabyPlanApp.getContext().getResources()
                            .getColor(R.color.app_yellow));
                    break;
                case 2:
                    tv3.setTextColor(BabyPlanApp.getContext().getResources()
                            .getColor(R.color.app_yellow));
                    break;
                case 3:
                    tv4.setTextColor(BabyPlanApp.getContext().getResources()
                            .getColor(R.color.app_yellow));
                    break;
            }
            // Updated last so later onPageScrolled calls measure from the newly selected page.
            currentIndex = position;
        }
    };

    /**
     * 输入框长度监听，设置搜索按钮状态
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The label text is the state onClick tests, so these strings must match the
            // comparison there exactly.
            if (!TextUtil.isEmpty(s.toString())) {
                btn_search.setText("搜索");
            } else {
                // Clearing the box brings the history back, with the empty hint shown only when
                // list has no entries.
                btn_search.setText("取消");
                if (list.isEmpty()) {
                    tv_null_history.setVisibility(View.VISIBLE);
                } else {
                    tv_null_history.setVisibility(View.GONE);
                }
                lay_search_history.setVisibility(View.VISIBLE);
                lv_history.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * 软键盘回车监听，触发搜索
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {

                // A non-empty query is searched and recorded. An empty one still calls
                // searchData(""), which clears the fragments' keyword and, through the watcher,
                // shows the history again without adding an entry.
                if (!TextUtil.isEmpty(edit_search_content.getText().toString())) {
                    SoftKeyboard.hideKeyboard(mContext,
                            edit_search_content);
                    searchData(edit_search_content.getText().toString());
                    addListData(edit_search_content.getText().toString());
                } else {
                    searchData(edit_search_content.getText().toString());
                }

            }
            // Returning false lets the key event continue to the default handling.
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.btn_search:
                // "搜索" means the box has text: record, search and hide the keyboard. Otherwise the
                // label is "取消" and the screen closes.
                if (btn_search.getText().toString().equals("搜索")) {// 搜索
                    String saveStr = edit_search_content.getText().toString();
                    addListData(saveStr);
                    searchData(saveStr);
                    SoftKeyboard.hideKeyboard(mContext,
                            edit_search_content);
                } else {
                    finish();
                }
                break;
            case R.id.tv1:
                // Only the labels are grayed here; the yellow highlight comes from onPageSelected
                // when the pager reports the new page.
                resetTextView();
                mPageVp.setCurrentItem(0);
                break;
            case R.id.tv2:
                resetTextView();
                mPageVp.setCurrentItem(1);
                break;
            case R.id.tv3:
                resetTextView();
                mPageVp.setCurrentItem(2);
                break;
            case R.id.tv4:
                resetTextView();
                mPageVp.setCurrentItem(3);
                break;
        }

    }

    /**
     * Removes any entry equal to saveStr and puts it at the front, so a repeated search moves to
     * the top instead of appearing twice. For example, [b, a, c] plus "a" gives [a, b, c]. If an
     * 11th entry is added, the oldest one at the end is dropped.
     */
    private void addListData(String saveStr) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(saveStr)) {
                list.remove(i);
            }
        }
        list.add(0, saveStr);
        if (list.size() > 10) {
            list.remove(list.size() - 1);
        }
        historyAdpater.setupData(list);
        saveSerachText();
    }

}
