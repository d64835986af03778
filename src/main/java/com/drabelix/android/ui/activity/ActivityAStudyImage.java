/*
 * Shows a paged list of drawings under a header card with the first bound baby's profile and study
 * statistics, and reloads all of it from the server. onCreate builds the header before the list,
 * because the list takes the header as its first row. reRequest runs on every onResume,
 * pull-to-refresh, finished login and returned activity result. It resets paging, clears the
 * adapter and fires three independent requests. Their callbacks fill the adapter, the statistics
 * fields and the shared babyList, which the avatar and drawing-count click handler then reads to
 * pick a screen.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.MyCalendar;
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
 * 达人画
 */

public class ActivityAStudyImage extends ActivityBaseCommonTitle implements
        IOnRefreshListener {


    private TextView tv_login;
    private LinearLayout lay_login;
    private PullRefreshLoadMoreListView lv;
    private AdapterAStudyImage mAdapter;
    private View topView;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_house;
    private TextView tv_drawing_count;
    private LinearLayout lay_drawing_count;
    /**
     * Starts empty rather than null, so a tap before queryBaby succeeds opens the add-baby screen.
     * queryBaby may later set it to whatever list the server returns, including null.
     */
    private List<BabyInfoList.BabyInfoBean> babyList = new ArrayList<>();
    private TextView tv_course_complete;
    private TextView tv_minute;
    private TextView tv_house_text;
    private ImageView iv_null_data;


    @Override
    protected int initContentView() {
        return R.layout.fragment_a_study_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTopView must run first: initView adds topView as a list header, and
        // setOnClickListener needs views from both.
        initTopView();
        initView();
        setOnClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, so lv and mAdapter already exist when the first load
        // starts here.
        reRequest();//重新请求数据

        // When logged out, the login bar shows and the header is reset to placeholder name,
        // birthday and default avatar.
        if (UserManager.isLogin()){
            lay_login.setVisibility(View.GONE);
        }else {
            lay_login.setVisibility(View.VISIBLE);
            tv_name.setText("孩子昵称");
            tv_age.setText("孩子生日");
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_user_photo_default_noborder
                    ,iv_avatar);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The screen hides its inherited title bar and relies on its own layout.
        titleView.setVisibility(View.GONE);

        lay_login = (LinearLayout) findViewById(R.id.lay_login);
        tv_login = (TextView) findViewById(R.id.tv_login);


        lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);
        // The header is added before setAdapter, so it appears above the drawing rows.
        lv.addHeaderView(topView);
        mAdapter = new AdapterAStudyImage(this,false);
        lv.setAdapter(mAdapter);
    }

    /**
     * 初始化顶部view
     */
    private void initTopView() {
        topView = View.inflate(this, R.layout.lay_user_info_livecourse_top,null);
        iv_avatar = (ImageView) topView.findViewById(R.id.iv_avatar);
        tv_name = (TextView) topView.findViewById(R.id.tv_name);
        tv_age = (TextView) topView.findViewById(R.id.tv_age);
        tv_house = (TextView) topView.findViewById(R.id.tv_house);
        tv_house_text = (TextView) topView.findViewById(R.id.tv_house_text);
        tv_minute = (TextView) topView.findViewById(R.id.tv_minute);
        tv_course_complete = (TextView) topView.findViewById(R.id.tv_course_complete);
        tv_drawing_count = (TextView) topView.findViewById(R.id.tv_drawing_count);
        lay_drawing_count = (LinearLayout) topView.findViewById(R.id.lay_drawing_count);

        // This empty-data image sits inside the header, so it stays visible above an empty list.
        iv_null_data = (ImageView) topView.findViewById(R.id.iv_null_data);
    }

    /**
     * 设置点击事件
     */
    private void setOnClickListener() {
        tv_login.setOnClickListener(loginClick);
        iv_avatar.setOnClickListener(babyClick);
        lay_drawing_count.setOnClickListener(babyClick);
    }
    private View.OnClickListener babyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routing: if the first baby has no nickname, the selection screen gets the whole
            // list. Otherwise the growth-record screen gets the first baby. An empty list opens
            // the add-baby screen. A null list does nothing.
            if (babyList != null){
                if (!babyList.isEmpty()){
                    if (TextUtil.isEmpty(babyList.get(0).getBabyNickname())){
                        Intent intent = new Intent(ActivityAStudyImage.this,ActivitySelectBabyInfo.class);
                        intent.putExtra("babyNumbers",(Serializable) babyList);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(ActivityAStudyImage.this,ActivityShowChengZhangJiLuForBaby.class);
                        intent.putExtra("BabyInfoBean",(Serializable) babyList.get(0));
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(ActivityAStudyImage.this,ActivityAddBabyInfo.class);
                    if (!babyList.isEmpty()){
                        intent.putExtra("BabyInfoBean",(Serializable) babyList.get(0));
                    }
                    startActivity(intent);
                }
            }
        }
    };
    private View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After a successful login, the callback reloads every section and hides the login
            // bar.
            UserManager.isLoginDialog(ActivityAStudyImage.this,getFragmentManager()
                    ,new DialogLogin.IOnLoginCompleteListener() {
                        @Override
                        public void onLoginCompleteListener() {
                            reRequest();
                            lay_login.setVisibility(View.GONE);
                        }
                    });
        }
    };

    /**
     * 请求达人画作list
     */
    private void requestLearndraw() {
        // Requests the page number the list currently tracks, 20 items per page. reRequest resets
        // that number before calling, so the first page is fetched.
        Request.AStudyImageRequest.queryLearndrawn(this
        ,lv.getPageNo()
        , 20, new IRespondListener<List<Leardraw>>() {
            @Override
            public void onSuccess(List<Leardraw> data) {
                // The same page size of 20 goes to handleResult so it can judge whether more pages
                // may follow. A failure passes null data through the same path.
                ListViewHelper.handleResult(lv,mAdapter,data,20);
                // The empty image depends on the adapter's total count, not on this page. A failed
                // load-more therefore keeps it hidden while earlier rows remain.
                if (mAdapter.getCount() > 0){
                    iv_null_data.setVisibility(View.GONE);
                }else
                    iv_null_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ListViewHelper.handleResult(lv,mAdapter,null,20);
                if (mAdapter.getCount() > 0){
                    iv_null_data.setVisibility(View.GONE);
                }else
                    iv_null_data.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 查询学习记录统计
     */
    private void queryStatistical() {
        Request.AStudyImageRequest.queryStatistical(this,
                new IRespondListener<Statistical>() {
            @Override
            public void onSuccess(Statistical data) {
                setupStatistical(data);
            }

            // A failed statistics request leaves the previous values on screen.
            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }
    /**
     * 设置学习时长和已学课程
     * @param data
     */
    private void setupStatistical( final Statistical data) {
        // Posting to the UI thread lets the views be updated whichever thread the callback arrives
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int[] time = formatTime(data.getSeconds());
                // The hours label and its unit text are hidden when there is less than one full
                // hour. Minutes are always shown.
                if (time[1] > 0){
                    tv_house.setVisibility(View.VISIBLE);
                    tv_house_text.setVisibility(View.VISIBLE);
                    tv_house.setText(""+time[1]);
                }else {
                    tv_house.setVisibility(View.GONE);
                    tv_house_text.setVisibility(View.GONE);
                }
                tv_minute.setText(""+time[2]);
                tv_course_complete.setText(""+data.getTotal());
                tv_drawing_count.setText(""+data.getNumber());
            }
        });
    }

    /**
     * @param time   时长（毫秒）
     * @return {天, 小时, 分钟, 秒}
     */
    private int[] formatTime(int time) {
        // Hours are total hours, not reduced modulo 24, so the day field is reported separately.
        // For example, 5,430,000 gives 5430 seconds, which makes 30 seconds, 90 % 60 = 30 minutes,
        // 1 hour and 0 days.
        int[] times = new int[4];
        int seconds = time / 1000;
        int second = seconds % 60;
        int minute = seconds / 60 % 60;
        int hour = seconds / 3600;
        int day = hour / 24;
        times[0] = day;
        times[1] = hour;
        times[2] = minute;
        times[3] = second;
        return times;
    }

    /**
     * 查询用户和绑定的宝宝
     */
    private void queryBaby() {
        Request.BinddingBaby.queryBabyInfo(this,
                new IRespondListener<BabyInfoList>() {
                    @Override
                    public void onSuccess(BabyInfoList data) {
                        // A null body keeps the old babyList and the old header text.
                        if (data == null) {
                            return;
                        }
                        // The list is stored even when it is empty or null, which changes what
                        // babyClick does. Only a non-empty list updates the header.
                        babyList = data.getBabyList();
                        if (data.getBabyList() != null && data.getBabyList().size() > 0){
                            setBabyData(data.getBabyList().get(0));
                        }
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {

                    }
                });
    }

    /**
     * 设置宝宝数据
     * @param baby
     */
    private void setBabyData(BabyInfoList.BabyInfoBean baby) {
        if (baby != null){
            if (!TextUtil.isEmpty(baby.getBabyNickname())){
                tv_name.setText(baby.getBabyNickname());
            }
            if (!TextUtil.isEmpty(baby.getAvatar())){
                BitmapUtils.loadAvatar(iv_avatar,baby.getAvatar());
            }else {
                BitmapUtils.loadAvatar(iv_avatar,"drawable://" + R.drawable.icon_user_photo_default_noborder);
            }
            // Birthday and today are both formatted as year/month/day strings, and MyCalendar
            // builds the age text from them. A ParseException is only printed, and the previous
            // age text stays.
            SimpleDateFormat sm = new SimpleDateFormat("yyyy/MM/dd");
            String star = sm.format(baby.getBirthday());
            String end = sm.format(System.currentTimeMillis());
            try {
                MyCalendar myCalendar = new MyCalendar(star,end);
                tv_age.setText(myCalendar.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新请求数据
     */
    private void reRequest() {
        // Paging is reset and the adapter cleared before the drawing request, so the reply
        // replaces the rows instead of appending to them.
        lv.resetPageNo();
        mAdapter.clearData();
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
        // Loading more does not clear the adapter or touch the header. It only fetches the list's
        // current page.
        requestLearndraw();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity triggers a full reload, whatever the request or result code, so
        // edits to baby info appear immediately.
        reRequest();
    }
}
