/*
 * Shows the detail page of a paid course bundle and drives its buy, watch, try, subscribe and
 * share actions. The course arrives either serialized in the launching intent or, when absent, is
 * fetched by id; each resume while logged in re-queries buy, booking and join-learning state and
 * re-renders. setupData picks which of the watch row or the buy/try bar is visible from isbuy,
 * price and cantry, and setupBookingData styles the subscribe button from isbooking. Payment
 * results arrive either through the dialog listener or as an EventBus message, and both mark the
 * course booked and bought and then check phone binding.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.fastjson.JSONObject;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogBindingPhoneNum;
import com.drabelix.android.dialog.DialogBuyCourse;
import com.drabelix.android.dialog.DialogMedalHighlight;
import com.drabelix.android.dialog.DialogVideoShareGuide;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.message.EventBusPayStatusMessage;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 精品课程 详情页
 */
@MLinkRouter(keys = {"subscrip_detailPage"})
public class ActivityVideoBoutique extends ActivityBaseCommonTitle implements View.OnClickListener {
    // 返回小图标
    private ImageView iv_back;
    // 分享小图标
    private ImageView iv_share;
    // 正方形封面的封面
    private ImageView iv_cover;
    // 显示我的封面的Lay,用来适配和背景
    private RelativeLayout lay_cover;
    // 出席的人数
    private TextView tv_booking_num;
    // 标题
    private TextView tv_title;
    // 订阅
    private TextView tv_subscription;
    // 全部介绍
    private TextView tv_introduction_all;
    // 老师信息
    private LinearLayout lay_teacher_info;
    // 老师头像
    private ImageView iv_t_avatar;
    // 老师名
    private TextView tv_t_name;
    // 老师介绍
    private TextView tv_t_introduction;
    // 适合人群标题
    private TextView tv_fit_flag;
    //适合人群
    private TextView tv_fit;
    // 须知标题
    private TextView tv_needKnow_flag;
    // 须知内容
    private TextView tv_needKnow;
    // Watch的Lay
    private LinearLayout lay_watch;
    // Watch
    private TextView tv_watch;
    //底部的Lay
    private LinearLayout lay_bottom;
    // 试看
    private TextView tv_try_look;
    // 购买
    private TextView tv_buy;
    // 免费课程时直接跳转到观看页面
    private boolean BoutiqueTo = false;
    // 课程ID
    private String videoId = "";
    // Read once in initView and used only to size the cover container.
    private int screenWidth;
    //数据封装
    private SubscriptionBoutique data;

    // Kept as a field so the EventBus payment message can close the same dialog that the buy
    // button opened.
    DialogBuyCourse payDialog = null;
    // Maps the dialog's status codes: 1 marks the course booked and bought, re-renders and checks
    // phone binding; 2, 3 and 4 only show a toast; other codes are ignored.
    private DialogBuyCourse.PayResultListner payResultListner = new DialogBuyCourse.PayResultListner() {
        @Override
        public void payResultData(int payStatus) {
            switch (payStatus) {
                case 1: // 支付成功
                    // Both flags are set before setupData, because setupData reads isbuy to swap
                    // the buy bar for the watch row.
                    data.setIsbooking("1");
                    data.setIsbuy(1);
                    setupData();
                    bindingForPhoneNumber();
                    break;
                case 2://确认中....
                    toastShort("支付结果确认中");
                    break;
                case 3://付款取消
                    toastShort("支付取消");
                    break;
                case 4://付款失败
                    toastShort("支付失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int initContentView() {
        // The layout must contain every view id that initView looks up.
        return R.layout.activity_video_subscription_boutique;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMainEventBus receives payment
        // messages only while this page exists.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // Null when the intent carries no serialized course, in which case the page loads the
        // course by id instead.
        data = (SubscriptionBoutique) intent.getSerializableExtra("SubscriptionBoutique");
        BoutiqueTo = intent.getBooleanExtra("BoutiqueTo", false);
        videoId = intent.getStringExtra("videoId");

        // Must run before setupData, which writes into the views found here.
        initView();

        // A non-empty subscripID replaces the videoId extra, so queryDetail and queryData use it.
        if (!TextUtil.isEmpty(intent.getStringExtra("subscripID")))
            videoId = intent.getStringExtra("subscripID");

        // With a passed-in course the page renders at once; otherwise it fetches by id; with
        // neither, the watch row and bottom bar stay hidden.
        if (data != null) {
            setupData();
            creatShowShareGuide();
        } else if (!TextUtil.isEmpty(videoId)) {
            queryDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 如果登录过，那么需要加载用户购买是否过 以及是否预约过的数据了
        if (UserManager.isLogin()) {
            // Runs on every resume, so coming back from login or payment refreshes the buy and
            // booking state.
            queryData();
            if (data != null) {
                // When data is still null, queryDetail's success callback makes this call instead.
                queryAlreadyLearn(data.getId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // The common title is hidden because the layout has its own back and share icons.
        titleView.setVisibility(View.GONE);
        lay_cover = (RelativeLayout) findViewById(R.id.lay_cover);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layParams = lay_cover.getLayoutParams();
        layParams.width = screenWidth;
        // Height is 80% of width with the division done first, e.g. width 1080 gives 108 * 8 =
        // 864, and width 1085 also gives 864 since the remainder is dropped.
        layParams.height = ((layParams.width / 10) * 8);
        lay_cover.setLayoutParams(layParams);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_booking_num = (TextView) findViewById(R.id.tv_booking_num);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_introduction_all = (TextView) findViewById(R.id.tv_introduction_all);
        tv_subscription = (TextView) findViewById(R.id.tv_subscription);

        lay_teacher_info = (LinearLayout) findViewById(R.id.lay_teacher_info);
        iv_t_avatar = (ImageView) findViewById(R.id.iv_t_avatar);
        tv_t_name = (TextView) findViewById(R.id.tv_t_name);
        tv_t_introduction = (TextView) findViewById(R.id.tv_t_introduction);
        tv_fit_flag = (TextView) findViewById(R.id.tv_fit_flag);
        tv_fit = (TextView) findViewById(R.id.tv_fit);
        tv_needKnow_flag = (TextView) findViewById(R.id.tv_needKnow_flag);
        tv_needKnow = (TextView) findViewById(R.id.tv_needKnow);

        lay_watch = (LinearLayout) findViewById(R.id.lay_watch);
        // Both action areas start hidden until setupData decides which one applies.
        lay_watch.setVisibility(View.GONE);
        tv_watch = (TextView) findViewById(R.id.tv_watch);

        lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
        tv_try_look = (TextView) findViewById(R.id.tv_try_look);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        lay_bottom.setVisibility(View.GONE);
        setOnClick();
    }

    private void setOnClick() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_watch.setOnClickListener(this);
        tv_try_look.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_subscription.setOnClickListener(this);
        lay_teacher_info.setOnClickListener(this);
    }

    // 加载基础课程数据
    private void queryDetail() {
        // On success the fetched course becomes data, then the share guide, rendering and
        // join-learning query run in that order; failure is silent.
        Request.QueryCourse.subscriptionBoutiqueDetail(mContext, videoId, new IRespondListener<SubscriptionBoutique>() {

            @Override
            public void onSuccess(SubscriptionBoutique subData) {
                data = subData;
                //显示引导分享dialog
                creatShowShareGuide();
                setupData();
                queryAlreadyLearn(data.getId());
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }

    // 加载用户是否预约过、是否购买过的状态
    private void queryData() {
        // Falls back to videoId when the course is not loaded yet, but the callback then returns
        // without using the result.
        Request.QueryCourse.subscriptionBoutiqueDetailStatus(this, data == null ? videoId : data.getId(), new IRespondListener<Map<String, ?>>() {
            @Override
            public void onSuccess(Map<String, ?> map) {
                // 基础课程数据尚未加载完成
                if (data == null) {
                    return;
                }
                data.setIsbooking((String) map.get("isbooking"));
                // Both values are cast to String; isbuy must be a numeric string for parseInt.
                data.setIsbuy(Integer.parseInt((String) map.get("isbuy")));
                setupData();
                // Only this method and booking restyle the subscribe button, so it keeps its
                // layout look until a status arrives.
                setupBookingData();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }

    // 预约
    private void booking(int booking) {
        // The booking argument comes from onClick: 0 when not yet subscribed, 1 when already
        // subscribed.
        Request.QueryCourse.subscriptionBoutiqueDetailBooking(this, data == null ? videoId : data.getId(), booking, new IRespondListener<Integer>() {
            @Override
            public void onSuccess(Integer v) {
                String isBooking;
                // The local flag is flipped rather than re-queried: "0" becomes "1", and any other
                // value becomes "0".
                if (data.getIsbooking().equals("0")) {
                    isBooking = "1";
                } else {
                    isBooking = "0";
                }
                data.setIsbooking(isBooking);
                setupBookingData();
                //预约后增加积分
                if (v == 0) {
                    addIntegral(2);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                toastShort("error");
            }
        });
    }

    //增加积分,如果勋章满足条件弹出勋章框
    private void addIntegral(int type) {
        // Called with type 2 after booking and type 7 after a share without free unlock.
        Request.MedalRequest.sendAddIntegral(mContext, type, 1, new IRespondListener<AddIntegral>() {
            @Override
            public void onSuccess(AddIntegral data) {
                toastShort("分享成功，获得" + data.getAddIntegral() + "积分");
                // A medal dialog appears only when the returned exchange history has an id above
                // 0.
                if (data.getMedalExchangeHistory().getId() > 0) {
                    //封装勋章数据
                    MedalList.MedalListBean bean = new MedalList.MedalListBean();
                    bean.setName(data.getMedalExchangeHistory().getName());
                    bean.setImage(data.getMedalExchangeHistory().getImage());
                    // The bean takes the medal id, not the exchange history id.
                    bean.setId(data.getMedalExchangeHistory().getMedalId());

                    DialogMedalHighlight dialog = new DialogMedalHighlight(bean, getFragmentManager());
                    dialog.show(getFragmentManager(), "show DialogMedalHighlight");
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });

    }

    //渲染数据
    private void setupData() {
        // An isbuy of 0 means not bought; any other value shows the watch row.
        if (data.getIsbuy() == 0) { //未购买
            lay_watch.setVisibility(View.GONE);
            lay_bottom.setVisibility(View.VISIBLE);
            // A cantry of 0 hides the try button; any other value shows it.
            if (data.getCantry() == 0) {
                tv_try_look.setVisibility(View.GONE);
            } else {
                tv_try_look.setVisibility(View.VISIBLE);
            }

            // The price string drives both the free check and the buy label, e.g. "99" gives the
            // text 购买：￥99/年.
            String price = data.getPrice();
            // Only the exact string "0" counts as free; a value such as "0.0" takes the paid
            // branch and shows a price.
            if (price.equals("0")) {//免费
                //显示看直播按钮
                lay_bottom.setVisibility(View.GONE);
                lay_watch.setVisibility(View.VISIBLE);
                //满足条件，跳转到直播页面
                if (BoutiqueTo) {
                    Intent intentBooking = new Intent(this, ActivityVideoBoutiqueBooking.class);
                    intentBooking.putExtra("SubscriptionBoutique", data);
                    startActivity(intentBooking);
                    finish();
                }
            } else {
                //显示购买按钮
                tv_buy.setText("购买：￥" + price + "/年");
                // The bottom bar is shown again here for paid courses, after the free branch may
                // have hidden it.
                lay_bottom.setVisibility(View.VISIBLE);
                lay_watch.setVisibility(View.GONE);
            }

        } else {//已购买
            // A bought course shows only the watch row, whatever its price.
            lay_bottom.setVisibility(View.GONE);
            lay_watch.setVisibility(View.VISIBLE);
        }
        // The remaining fields are filled in every buy state; an empty value leaves that view's
        // current content.
        if (!TextUtil.isEmpty(data.getImageBig())) {
            ImageLoader.getInstance().displayImage(data.getImageBig(), iv_cover);
        }
        // The count is shown as is, e.g. 120 gives "120人学习".
        tv_booking_num.setText(data.getBookingCnt() + "人学习");
        if (!TextUtil.isEmpty(data.getTitle())) {
            tv_title.setText(data.getTitle());
        }
        if (!TextUtil.isEmpty(data.getIntroduction())) {
            tv_introduction_all.setText(data.getIntroduction());
        }
        if (!TextUtil.isEmpty(data.getTavatar())) {
            BitmapUtils.loadAvatar(iv_t_avatar, data.getTavatar());
        } else {
            BitmapUtils.loadAvatar(iv_t_avatar, "drawable://" + R.drawable.icon_user_photo_default);
        }
        if (!TextUtil.isEmpty(data.getTname())) {
            tv_t_name.setText(data.getTname());
        }
        if (!TextUtil.isEmpty(data.getTintro())) {
            tv_t_introduction.setText(data.getTintro());
        }
        // An empty fit value hides both the heading and the text.
        if (!TextUtil.isEmpty(data.getFit())) {
            tv_fit.setText(data.getFit());
        } else {
            tv_fit.setVisibility(View.GONE);
            tv_fit_flag.setVisibility(View.GONE);
        }
        // Same rule as fit: an empty notice hides both its heading and its content.
        if (!TextUtil.isEmpty(data.getNeedKnow())) {
            tv_needKnow.setText(data.getNeedKnow());
        } else {
            tv_needKnow.setVisibility(View.GONE);
            tv_needKnow_flag.setVisibility(View.GONE);
        }
    }

    // The guide appears only when the price is non-empty, parses above 0 and shareFree is 1, and
    // the course id is not already in the JSON list stored under share_guide_id.
    private void creatShowShareGuide() {
        if (!TextUtil.isEmpty(data.getPrice())) {
            if (Float.parseFloat(data.getPrice()) > 0 && data.getShareFree() == 1) {
                boolean showDialog = true;
                new ArrayList<>();
                String shareIdJson = SharedPreferencesUtils.getInstance(this).getData("share_guide_id");
                // A null result, meaning nothing was stored, leads to the else branch, which shows
                // the dialog.
                List<String> shareIdList = JSONObject.parseArray(shareIdJson, String.class);
                if (shareIdList != null) {
                    String shareId = data.getId();
                    // Any matching id in the list suppresses the dialog; the loop keeps scanning
                    // after a match.
                    for (int i = 0; i < shareIdList.size(); i++) {
                        if (shareId.equals(shareIdList.get(i))) {
                            showDialog = false;
                        }
                    }
                    if (showDialog) {
                        DialogVideoShareGuide dialogVideoShareGuide = new DialogVideoShareGuide(data.getId());
                        dialogVideoShareGuide.show(getFragmentManager(), "DialogVideoShareGuide");
                    }
                } else {
                    DialogVideoShareGuide dialogVideoShareGuide = new DialogVideoShareGuide(data.getId());
                    dialogVideoShareGuide.show(getFragmentManager(), "DialogVideoShareGuide");
                }
            }
        }
    }

    // 设置预约 UI
    @SuppressLint("NewApi")
    private void setupBookingData() {
        // "0" gives the yellow 订阅 style; any other value gives the grey 已订阅 style.
        if (data.getIsbooking().equals("0")) {
            tv_subscription.setText("订阅");
            tv_subscription.setTextColor(getResources().getColor(R.color.color_ffb600));
            tv_subscription.setBackground(getResources().getDrawable(R.drawable.shape_circle20_stroke_appyellow));
        } else {
            tv_subscription.setText("已订阅");
            tv_subscription.setTextColor(getResources().getColor(R.color.color_b3b3b3));
            tv_subscription.setBackground(getResources().getDrawable(R.drawable.shape_circle20_stroke_gary));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs both a login that passes this check and a loaded course.
                if (UserManager.isLoginFinishLoginActivity(this) && data != null) {
                    ShareDialog<String> dialog = ShareDialogUtil.shareVideoBoutique(ActivityVideoBoutique.this, data.getId(), data.getTitle(), data.getImageBig());
                    // When a share completes, shareFree 1 unlocks free viewing through
                    // sendShareFree; any other value earns integral type 7.
                    dialog.setIOnShareListener(new ShareDialog.IOnShareListener() {
                        @Override
                        public void onShareComplete() {
                            //分享完成后解锁免费观看或增加积分
                            if (data.getShareFree() == 1) {
                                sendShareFree();
                            } else {
                                addIntegral(7);
                            }
                        }

                        @Override
                        public void onShareError() {

                        }

                        @Override
                        public void onShareCancel() {

                        }
                    });
                    dialog.share("课程专辑");
                }

                break;
            case R.id.tv_buy:
                if (UserManager.isLogin()) {//登录
                    // The price is parsed as a double for the dialog, and its result comes back
                    // through payResultListner or the EventBus message.
                    payDialog = new DialogBuyCourse("购买专辑课程", "购买专辑 " + data.getTitle() + "课程。", Double.parseDouble(data.getPrice()), data.getId(), 6);
                    payDialog.setIOnPayResultListener(payResultListner);
                    payDialog.show(getFragmentManager(), "ActivityVideoBOutique Pay");
                } else {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    // Login opens without returning to home, and onResume reloads the state once
                    // it finishes.
                    intentLogin.putExtra("extra_nav_to_home", false);
                    startActivity(intentLogin);
                }
                break;
            case R.id.lay_teacher_info:
                Intent intentDetail = new Intent(mContext, ActivityUserInfo.class);
                if (data != null)
                    intentDetail.putExtra("userId", data.getUserId());
                startActivity(intentDetail);
                break;
            case R.id.tv_watch://加入学习
                // The tag is set by queryAlreadyLearn or addLearn; while it is still empty the tap
                // does nothing.
                String isAddLearn = (String) tv_watch.getTag(R.id.first);
                if (!TextUtil.isEmpty(isAddLearn)) {
                    if ("yes".equals(isAddLearn)) {//进入直播课堂
                        Intent intentBooking = new Intent(this, ActivityVideoBoutiqueBooking.class);
                        intentBooking.putExtra("SubscriptionBoutique", data);
                        startActivity(intentBooking);
                        finish();
                    }
                    if ("no".equals(isAddLearn)) {//加入学习
                        addLearn();
                    }
                } else {
                    // This early return also skips the super.onClick call at the end.
                    return;
                }
                break;
            case R.id.tv_subscription://订阅 or 取消订阅
                if (UserManager.isLogin()) {//登录
                    // Sends 0 to subscribe when isbooking is "0", and 1 to cancel otherwise.
                    if (data != null)
                        booking(data.getIsbooking().equals("0") ? 0 : 1);
                } else {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    intentLogin.putExtra("extra_nav_to_home", false);
                    startActivity(intentLogin);
                }
                break;
            case R.id.tv_try_look://试看
                // The try-look page opens on top, and this activity is not finished.
                Intent intent = new Intent(this, ActivityVideoBoutiqueBooking.class);
                intent.putExtra("SubscriptionBoutique", data);
                startActivity(intent);
                break;
        }
        // Runs after every handled case except the early return in the watch case.
        super.onClick(v);
    }

    // 分享后免费观看精品课程
    private void sendShareFree() {
        // Success only shows a toast; the local course data is not changed.
        Request.QueryCourse.clazzShareFree(this, data.getId(), new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                toastShort("恭喜您可以免费观看该视频了");
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    // Delivered on the main thread. Status 0 closes the pay dialog, using destroyCoupon when it
    // has coupons, then marks the course bought; -1 and -2 only show a toast.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainEventBus(EventBusPayStatusMessage msg) {
        switch (msg.getStatus()) {
            case 0:
                if (payDialog != null) {
                    if (payDialog.isHasCoupons())
                        payDialog.destroyCoupon();
                    else
                        payDialog.dismissAllowingStateLoss();
                }
                //支付完成
                data.setIsbooking("1");
                data.setIsbuy(1);
                setupData();
                bindingForPhoneNumber();
                break;
            case -1:
                toastShort("支付失败");
                break;
            case -2:
                toastShort("支付取消");
                break;
        }
    }

    //判断是否绑定手机号
    private void bindingForPhoneNumber() {
        Request.BindPhone.userHaving(ActivityVideoBoutique.this, new IRespondListener<Map<String, ?>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Map<String, ?> data) {//0 未绑定
                // The flag value is compared with equals, so a missing flag key would throw here;
                // "0" opens the binding dialog.
                if (data.get("flag").equals("0")) {
                    DialogBindingPhoneNum dialog = new DialogBindingPhoneNum();
                    dialog.show(getFragmentManager(), "clazz binding phone number");
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    /*在线直播 预约视频数据 加入个人学习
     */
    private void addLearn() {
        // The course id must be a numeric string for parseInt.
        Request.AddLearn.addLearn(ActivityVideoBoutique.this, Integer.parseInt(data.getId()), 1, new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                toastShort("加入成功");
                tv_watch.setText("进入学习");
                // The tag is switched to yes, so the next tap on tv_watch opens the booking page.
                tv_watch.setTag(R.id.first, "yes");
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    // 查询用户是否加入过个人的学习列表
    private void queryAlreadyLearn(String id) {
        // Reads the Join key: yes and no set the matching label, and an empty value leaves the
        // label and tag unchanged.
        Request.AddLearn.queryAlreadyAddedLearn(ActivityVideoBoutique.this, Integer.parseInt(id), 1, new IRespondListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jObject) {
                String status = jObject.getString("Join");
                if (TextUtil.isEmpty(status)) {
                    return;
                } else {
                    if ("yes".equals(status)) {
                        tv_watch.setText("进入学习");
                    }
                    if ("no".equals(status)) {
                        tv_watch.setText("加入学习");
                    }
                    // Any non-empty status is stored as the tag; values other than yes or no make
                    // a tap on tv_watch do nothing.
                    tv_watch.setTag(R.id.first, status);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }
}
