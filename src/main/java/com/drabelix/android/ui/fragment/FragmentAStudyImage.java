/*
 * Shows a child's drawing-course page: a header with the first baby's avatar, nickname, age and
 * learning statistics, above a pull-to-refresh list of drawings loaded 20 per page. onResume,
 * login completion, pull refresh and any activity result all call reRequest, which resets paging,
 * clears the adapter and sends three separate requests for drawings, statistics and baby info.
 * Load-more asks only for the drawing page the list is on. The baby records from the last reply
 * decide which screen the avatar and drawing-count clicks open. The root view is inflated once and
 * cached, and it is detached from any old parent before it is returned.
 */
package com.drabelix.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAStudyImage;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.model.Leardraw;
import com.drabelix.android.model.Statistical;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityAddBabyInfo;
import com.drabelix.android.ui.activity.ActivitySelectBabyInfo;
import com.drabelix.android.ui.activity.ActivityShowChengZhangJiLuForBaby;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.MyCalendar;
import com.brivezo.log.Log;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的课程（图画）
 */
public class FragmentAStudyImage extends FragmentBase implements IOnRefreshListener {

    /**
     * Shared by the first page and later load-more pages. reRequest clears it before refetching,
     * so a reload does not stack onto rows from earlier loads.
     */
    private AdapterAStudyImage mAdapter;

    /**
     * Cached across onCreateView calls, so inflation, view lookup and listener setup happen once
     * per fragment instance.
     */
    private View view;
    /**
     * Inflated on its own and added as the list header, so the avatar and statistics scroll with
     * the drawing rows.
     */
    private View topView;
    private LinearLayout lay_login, lay_drawing_count;
    private TextView tv_login;


    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_house;
    private TextView tv_house_text;
    private TextView tv_minute;
    private TextView tv_course_complete;

    private TextView tv_drawing_count;

    private PullRefreshLoadMoreListView lv;
    private ImageView iv_null_data;


    /**
     * Holds the records from the last successful queryBaby. It starts empty, so a click before any
     * reply opens the add-baby screen. Each reply replaces it rather than merging, and only
     * element 0 is shown in the header.
     */
    private List<BabyInfoList.BabyInfoBean> babyList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // The requests are sent whether or not the user is logged in. Only the login prompt and
        // the placeholder header depend on the login state.
        reRequest();
        if (UserManager.isLogin()) {
            lay_login.setVisibility(View.GONE);
        } else {
            lay_login.setVisibility(View.VISIBLE);

            // The logged-out placeholders overwrite whatever a previous baby record put in the
            // header.
            tv_name.setText("孩子昵称");
            tv_age.setText("孩子生日");

            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_user_photo_default_noborder, iv_avatar);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_a_study_image, null);
            // initTopView must run before initView, because initView hands topView to the list as
            // its header. setOnClickListener needs views from both methods.
            initTopView();
            initView();
            setOnClickListener();
        }
        // The cached view may still be attached to the container from an earlier onCreateView.
        // Android rejects adding a view that already has a parent, so it is removed first.
        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) {
            group.removeView(view);
        }
        return view;
    }

    private void initView() {

        lay_login = (LinearLayout) view.findViewById(R.id.lay_login);

        tv_login = (TextView) view.findViewById(R.id.tv_login);

        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);
        lv.addHeaderView(topView);

        mAdapter = new AdapterAStudyImage(getActivity());
        lv.setAdapter(mAdapter);
    }

    private void initTopView() {
        topView = View.inflate(getActivity(), R.layout.lay_user_info_livecourse_top, null);

        iv_avatar = (ImageView) topView.findViewById(R.id.iv_avatar);
        tv_name = (TextView) topView.findViewById(R.id.tv_name);
        tv_age = (TextView) topView.findViewById(R.id.tv_age);
        tv_house = (TextView) topView.findViewById(R.id.tv_house);
        tv_house_text = (TextView) topView.findViewById(R.id.tv_house_text);
        tv_minute = (TextView) topView.findViewById(R.id.tv_minute);
        tv_course_complete = (TextView) topView.findViewById(R.id.tv_course_complete);

        tv_drawing_count = (TextView) topView.findViewById(R.id.tv_drawing_count);

        lay_drawing_count = (LinearLayout) topView.findViewById(R.id.lay_drawing_count);

        iv_null_data = (ImageView) topView.findViewById(R.id.iv_null_data);

    }

    /**
     * The login text opens the login flow. The avatar and the drawing-count row share one
     * navigation handler.
     */
    private void setOnClickListener() {
        tv_login.setOnClickListener(loginClick);
        iv_avatar.setOnClickListener(babyClick);
        lay_drawing_count.setOnClickListener(babyClick);
    }

    /**
     * With no baby records it opens the add-baby screen. If the first record has an empty
     * nickname, the whole list goes to the select screen. Otherwise the first record goes to the
     * growth-record screen. For example, one record with nickname "A" opens the growth-record
     * screen carrying that record.
     */
    private View.OnClickListener babyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (babyList != null) {
                if (babyList.isEmpty()){
                    Intent intent = new Intent(getActivity(), ActivityAddBabyInfo.class);
                    if (!babyList.isEmpty()){
                        intent.putExtra("BabyInfoBean",(Serializable) babyList.get(0));
                    }
                    startActivity(intent);
                }else {
                    if (TextUtil.isEmpty(babyList.get(0).getBabyNickname())){
                        Intent intent = new Intent(getActivity(), ActivitySelectBabyInfo.class);
                        intent.putExtra("babyNumbers", (Serializable) babyList);
                        getActivity().startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), ActivityShowChengZhangJiLuForBaby.class);
                        intent.putExtra("BabyInfoBean", (Serializable) babyList.get(0));
                        getActivity().startActivity(intent);
                    }
                }
            }
        }
    };

    private View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            login();
        }
    };

    /**
     * The completion listener runs reRequest and hides the prompt, so the header and the list
     * reload after a login.
     */
    private void login() {
        UserManager.isLoginDialog(getActivity(), getActivity().getFragmentManager(), iOnLoginCompleteListener);
    }

    private DialogLogin.IOnLoginCompleteListener iOnLoginCompleteListener = new DialogLogin.IOnLoginCompleteListener() {
        @Override
        public void onLoginCompleteListener() {
            reRequest();

            // The prompt is hidden directly here, because a login dialog does not have to trigger
            // another onResume.
            lay_login.setVisibility(View.GONE);
        }
    };

    /**
     * 请求学习图画
     */
    private void requestLearndraw() {
        // The page number comes from the list's own paging state. The same size, 20, is passed to
        // handleResult with the returned data.
        Request.AStudyImageRequest.queryLearndrawn(getActivity(), lv.getPageNo(), 20, new IRespondListener<List<Leardraw>>() {
            @Override
            public void onSuccess(List<Leardraw> data) {
                ListViewHelper.handleResult(lv, mAdapter, data, 20);

                // The empty-state image is in the header. It is toggled on the adapter count after
                // merging, so it reflects every page loaded so far, not only this reply.
                if (mAdapter.getCount() > 0) {
                    iv_null_data.setVisibility(View.GONE);
                } else {
                    iv_null_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // A failure goes through the same helper with null data, so the list's refresh or
                // load-more state is finished the same way as on success.
                ListViewHelper.handleResult(lv, mAdapter, null, 20);

                if (mAdapter.getCount() > 0) {
                    iv_null_data.setVisibility(View.GONE);
                } else {
                    iv_null_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 查询统计
     */
    private void queryStatistical() {
        // On failure nothing changes, so the previous statistics stay on screen.
        Request.AStudyImageRequest.queryStatistical(getActivity(), new IRespondListener<Statistical>() {
            @Override
            public void onSuccess(Statistical date) {
                setupStatistical(date);
            }

            @Override
            public void onFail(int status, String problem, HttpResult result) {
            }
        });
    }

    /**
     * 设置统计
     */
    private void setupStatistical(final Statistical data) {

        // The reply can arrive after the fragment has left its activity. getActivity then returns
        // null and the update is dropped.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The views are updated through runOnUiThread, because Android views may only be changed
        // on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // formatTime divides by 1000, so getSeconds is treated as milliseconds here. For
                // example, 5,400,000 becomes hour 1 and minute 30, which shows "1" hour and "30"
                // minutes.
                int[] times = formatTime(data.getSeconds());

                // The hour value and its label are hidden under one hour. The minute value is
                // always shown.
                if (times[1] > 0) {
                    tv_house.setVisibility(View.VISIBLE);
                    tv_house_text.setVisibility(View.VISIBLE);
                    // The int is concatenated into a String, because TextView.setText(int) would
                    // treat the number as a resource id.
                    tv_house.setText("" + times[1]);
                } else {
                    tv_house.setVisibility(View.GONE);
                    tv_house_text.setVisibility(View.GONE);
                }

                tv_minute.setText("" + times[2]);
                tv_course_complete.setText("" + data.getTotal());

                tv_drawing_count.setText("" + data.getNumber());
            }
        });
    }

    // Hours are total hours, not reduced by the day count
    private int[] formatTime(int ms) {
        // The slots are ordered day, hour, minute, second. setupStatistical reads only slots 1 and
        // 2.
        int[] times = new int[4];

        // Every division truncates. For example, 3,725,999 gives totalSeconds 3725, which is
        // second 5, minute 2 and hour 1.
        int totalSeconds = ms / 1000;
        int second = totalSeconds % 60;
        int minute = totalSeconds / 60 % 60;
        int hour = totalSeconds / 3600;
        int day = hour / 24;

        times[0] = day;
        times[1] = hour;
        times[2] = minute;
        times[3] = second;

        return times;
    }

    /**
     * 查询宝宝信息
     */
    private void queryBaby() {
        Request.BinddingBaby.queryBabyInfo(getActivity(), new IRespondListener<BabyInfoList>() {
            @Override
            public void onSuccess(BabyInfoList data) {
                if (data != null) {
                    // The stored list is replaced even when the reply holds no records. The header
                    // is only updated when a first record exists, so with none it keeps its
                    // earlier text.
                    babyList = data.getBabyList();
                }

                if (data != null && data.getBabyList().size() > 0) {
                    BabyInfoList.BabyInfoBean baby = data.getBabyList().get(0);
                    setBabyData(baby);
                }
            }

            @Override
            public void onFail(int status, String problem, HttpResult result) {
            }
        });
    }

    /**
     * The nickname is only overwritten when it is non-empty. The avatar falls back to the bundled
     * default when the URL is empty.
     */
    private void setBabyData(BabyInfoList.BabyInfoBean baby) {
        if (baby != null) {
            if (!TextUtil.isEmpty(baby.getBabyNickname())) {
                tv_name.setText(baby.getBabyNickname());
            }

            if (!TextUtil.isEmpty(baby.getAvatar())) {
                BitmapUtils.loadAvatar(iv_avatar, baby.getAvatar());
            } else {
                BitmapUtils.loadAvatar(iv_avatar,"drawable://" + R.drawable.icon_user_photo_default_noborder);
            }

            // The birthday and today are both formatted as yyyy/MM/dd strings, and MyCalendar
            // turns the pair into the age text. If parsing fails, the age keeps its previous text.
            SimpleDateFormat sm = new SimpleDateFormat("yyyy/MM/dd");
            String star = sm.format(baby.getBirthday());
            String end = sm.format(System.currentTimeMillis());
            try {
                MyCalendar myCalendar = new MyCalendar(star, end);
                tv_age.setText(myCalendar.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void reRequest() {
        // The page is reset before requestLearndraw, so it asks for the first page again.
        lv.resetPageNo();
        mAdapter.clearData();
        // The three requests are independent, and their replies can arrive in any order.
        requestLearndraw();
        queryStatistical();
        queryBaby();

    }

    @Override
    public void onRefresh() {
        reRequest();
    }

    @Override
    public void loadMore() {
        // Unlike reRequest, nothing is reset here, so the request uses the page the list has moved
        // to.
        requestLearndraw();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("aaaaaa", "--------------------------->  go go go");
        // Every returning activity reloads everything, whatever the request or result code.
        reRequest();

    }
}
