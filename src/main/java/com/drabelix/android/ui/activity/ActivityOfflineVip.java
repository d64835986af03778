/*
 * Shows a member entry screen with three tiles. The schedule and attendance tiles open a web page
 * keyed by the student numbers gathered for the signed-in user, and the booking tile opens a fixed
 * form page. On create, queryBaby fetches the user's babies and joins their non-empty numbers into
 * babyNumbers; only on success does it chain to queryBabyNumber, which appends the user's own
 * number. If queryBaby fails, the chain stops and babyNumbers keeps its current value. toWeb only
 * reads babyNumbers, so a tap that comes before both responses sees whatever has been joined so
 * far.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.model.User;
import com.drabelix.android.model.UserAllInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfflineVip extends ActivityBaseCommonTitle implements View.OnClickListener {

    private LinearLayout lay_kechengbiao;
    private LinearLayout lay_kaoqin;
    private LinearLayout lay_yueke;
    /**
     * Comma-joined student numbers built up by the two queries; the empty string means none are
     * known yet.
     */
    private String babyNumbers = "";
    /**
     * Replaced by the list from the baby query response.
     */
    List<BabyInfoList.BabyInfoBean> babyList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_offline_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        queryBaby();
    }

    private void initView() {
        lay_kechengbiao = (LinearLayout) findViewById(R.id.lay_kechengbiao);
        lay_kaoqin = (LinearLayout) findViewById(R.id.lay_kaoqin);
        lay_yueke = (LinearLayout) findViewById(R.id.lay_yueke);
        setOnclick();
    }

    private void setOnclick() {
        lay_kechengbiao.setOnClickListener(this);
        lay_kaoqin.setOnClickListener(this);
        lay_yueke.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the tile-specific branch runs.
        super.onClick(v);
        Intent webYueKeIntent;
        switch (v.getId()) {
            case R.id.lay_kechengbiao:
                // Schedule and attendance open only when UserManager.isLoginToActivity returns
                // false; otherwise nothing more happens here.
                if (!UserManager.isLoginToActivity(this)) {
                    toWeb(1);
                }
                break;
            case R.id.lay_kaoqin:
                if (!UserManager.isLoginToActivity(this)) {
                    toWeb(2);
                }
                break;
            case R.id.lay_yueke:
                // Booking skips both the login check and the student-number check.
                webYueKeIntent = new Intent(mContext,ActivityShowWeb.class);
                webYueKeIntent.putExtra("webUrl","http://cn.mikecrm.com/IsGmNYE");
                webYueKeIntent.putExtra("title","约课");
                startActivity(webYueKeIntent);
                break;
        }
    }

    /**
     * 跳转到 课程表 考勤，有孩子的时候跳转，没有就提示添加孩子
     *
     * @param type 1 课程表，2 考勤
     */
    private void toWeb(int type) {
        // babyNumbers is filled asynchronously by queryBaby and queryBabyNumber. A tap that
        // arrives before the response, or when no number exists, shows the "add a baby number"
        // prompt.
        if (TextUtil.isEmpty(babyNumbers)) {
            toastShort("请在我的页面添加宝宝编号");
        } else {
            Intent webKeChengBiaoIntent;
            Intent webKaoQinIntent;
            // Type 1 picks the schedule page and type 2 the attendance page. The whole babyNumbers
            // string becomes the studentno query value, so several numbers are sent as one
            // comma-separated value. Any other type opens nothing.
            if (type == 1) {
                webKeChengBiaoIntent = new Intent(mContext, ActivityShowWeb.class);
                webKeChengBiaoIntent.putExtra("webUrl", "https://cn826" +
                        ".800app.com/uploadfile/staticresource/257718/269009/courseinfo" +
                        ".aspx?studentno=" + babyNumbers);
                webKeChengBiaoIntent.putExtra("title", "课程表");
                startActivity(webKeChengBiaoIntent);
            }
            if (type == 2) {
                webKaoQinIntent = new Intent(mContext, ActivityShowWeb.class);
                webKaoQinIntent.putExtra("webUrl", "https://cn826" +
                        ".800app.com/uploadfile/staticresource/257718/269009/mynews.aspx?studentno=" +
                        babyNumbers);
                webKaoQinIntent.putExtra("title", "考勤通知");
                startActivity(webKaoQinIntent);
            }
        }
    }

    /**
     * 发送网络请求-获取用户信息
     */
    private void sendQueryUserInfo(final int type) {
        // On success, if the user's own number is empty and isLoginToActivity returns false, the
        // bind screen opens for a result under request code 40000; the type argument is not read
        // and failures are ignored.
        Request.UserQuery.queryUserInfo(mContext, UserManager.getUid(), new IRespondListener<UserAllInfo>() {
            @Override
            public void onSuccess(UserAllInfo data) {
                String studentNumber = data.getUser().getNumber();
                if (TextUtil.isEmpty(studentNumber) && !UserManager.isLoginToActivity(ActivityOfflineVip.this)) {
                    Intent intent = new Intent(ActivityOfflineVip.this, ActivityBindStudentNumber.class);
                    startActivityForResult(intent, 40000);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    /**
     * 查询宝贝数据
     */
    private void queryBaby() {
        Request.BinddingBaby.queryBabyInfo(this, new IRespondListener<BabyInfoList>() {
            @Override
            public void onSuccess(BabyInfoList data) {
                babyList = data.getBabyList();
                // An empty list skips the joining but still reaches queryBabyNumber below.
                if (babyList.size() > 0) {
                    // Starts from the current babyNumbers so earlier content is kept; babies with
                    // an empty number are skipped, so they add no stray comma.
                    StringBuffer sb = new StringBuffer(babyNumbers);
                    for (BabyInfoList.BabyInfoBean bean : babyList) {
                        if (!TextUtil.isEmpty(bean.getNumber())) {
                            // A comma goes between numbers, e.g. "A1,B2".
                            if (sb.length() == 0) {
                                sb.append(bean.getNumber());
                            } else {
                                sb.append(",");
                                sb.append(bean.getNumber());
                            }
                        }
                    }
                    // babyNumbers is only overwritten when something was joined.
                    if (sb.length() > 0) {
                        babyNumbers = sb.toString();
                    }

                }
                // The user-detail lookup runs only after the baby list has succeeded, so the
                // user's own number is added after the baby numbers; for example, babies A1 and B2
                // plus user number C3 give A1,B2,C3.
                queryBabyNumber();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    /**
     * 网络请求查询个人信息,如果有学号就拿到学号
     */
    private void queryBabyNumber() {
        Request.UserQuery.detail(this, UserManager.getUid(), new IRespondListener<User>() {
            @Override
            public void onSuccess(User data) {
                if (!TextUtil.isEmpty(data.getNumber())) {
                    StringBuffer sb = new StringBuffer(babyNumbers);
                    // With no baby numbers yet, the user's number stands alone without a leading
                    // comma.
                    if (TextUtil.isEmpty(babyNumbers)) {
                        sb.append(data.getNumber());
                    } else {
                        sb.append(",");
                        sb.append(data.getNumber());
                    }
                    babyNumbers = sb.toString();
                }

            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }
}
