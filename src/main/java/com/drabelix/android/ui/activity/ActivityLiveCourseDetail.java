/*
 * Shows a live course's detail page: a header with cover, title, teacher and progress above a
 * pull-to-refresh list of lessons, plus an action button whose label and behaviour depend on
 * price, seat limit and purchase state. Each resume or pull-down refresh fetches the classroom
 * info and the consultation QR code. The classroom response fills the shared fields classRoom,
 * user and notBroadcast, which setupData, the lesson click handler and the action button all read
 * afterwards. A lesson click stores the chosen lesson in classData and then routes by lesson
 * status to the learning screen, the video player or the upcoming-class screen. Paying goes
 * through a purchase dialog whose result, from its listener or from an event bus message, triggers
 * a refresh.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.fastjson.JSONObject;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterLiveCourseDetail;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogBuyCourse;
import com.drabelix.android.dialog.DialogCanGoOn;
import com.drabelix.android.dialog.DialogConsultCourse;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.message.EventBusPayStatusMessage;
import com.drabelix.android.model.ConsultCourse;
import com.drabelix.android.bean.LiveClassRoom;
import com.drabelix.android.model.LiveClassRoomInfo;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.PLVideoTextureActivity;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

@MLinkRouter(keys = "live_liveClass")
public class ActivityLiveCourseDetail extends ActivityBaseCommonTitle implements
        IOnRefreshListener, View.OnClickListener {
    /**
     * Course id used by every request here and by the intent to the learning screen; it stays 0
     * when the launching intent carries neither extra.
     */
    private int courseId;

    private PullRefreshListView lv;
    private ImageView iv_consult;
    private ImageView iv_share;
    private TextView tv_introduce;
    private TextView tv_live_status;
    private AdapterLiveCourseDetail mAdapter;
    /**
     * Classroom summary from the latest successful info response; it is null until that response
     * arrives and is read by the button, lesson click, share and introduction handlers.
     */
    private LiveClassRoom classRoom;
    private View headView;
    private ImageView iv_cover;
    private ImageView iv_back;
    private TextView tv_title_course;
    private TextView tv_course_intro;
    private RelativeLayout lay_teacher;
    private ImageView iv_avatar;
    private TextView tv_name_teacher;
    private TextView tv_intro_teacher;
    private TextView tv_end_course_num;
    /**
     * Teacher of the course; comparing its id to the signed-in user's id decides whether the
     * action button starts a broadcast instead of study.
     */
    private User user;
    private int notBroadcast;//是否可以播课
    /**
     * Last reply of the continue-watching query; on failure it is replaced by an object whose flag
     * is "0", the value that shows no dialog.
     */
    private PiLiLive cangoon;
    /**
     * Consultation QR image address, set only when the server returns a non-empty one; the consult
     * icon opens it in a dialog.
     */
    private String qrCodeUrl;
    /**
     * Lesson picked in the list; it is set on each item click and cleared when the learning screen
     * is launched.
     */
    private LiveClassRoomInfo.ClassRoomAllBean classData;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so payment status messages arrive for the
        // whole life of the activity, including while it is paused.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A non-empty string extra wins over the int extra and must hold a decimal integer, since
        // it goes through parseInt; otherwise courseId falls back to the int extra, default 0.
        if(  !TextUtil.isEmpty(intent.getStringExtra("liveClassID"))) {
            courseId = Integer.parseInt(intent.getStringExtra("liveClassID"));
        }else {
            courseId = getIntent().getIntExtra("courseId", 0);
        }
        // Order matters: initTopView inflates the header that initView attaches to the list, and
        // setOnClickListener needs views created by both.
        initTopView();
        initView();
        setOnClickListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after create, so coming back from the payment, study or
        // introduction screens shows fresh purchase and progress state.
        queryLiveCourseInfo();
        queryQRCodeImg();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // The base class's common title bar is hidden; the header inflated in initTopView carries
        // its own back and share buttons.
        titleView.setVisibility(View.GONE);
        lv = (PullRefreshListView) findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setIOnRefreshListener(this);
        // The header is added before setAdapter, which older Android list views require for header
        // views.
        lv.addHeaderView(headView);
        mAdapter = new AdapterLiveCourseDetail(this);
        mAdapter.setIOnItemClickLisetner(iOnItemClickLisetner);
        lv.setAdapter(mAdapter);

        iv_consult = (ImageView) findViewById(R.id.iv_consult);
        // Stays hidden until queryQRCodeImg receives a non-empty QR code.
        iv_consult.setVisibility(View.GONE);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_live_status = (TextView) findViewById(R.id.tv_live_status);
    }

    private void initTopView() {
        headView = View.inflate(this, R.layout.lay_live_course_detail_head, null);
        iv_cover = (ImageView) headView.findViewById(R.id.iv_cover);
        iv_back = (ImageView) headView.findViewById(R.id.iv_back);
        iv_share = (ImageView) headView.findViewById(R.id.iv_share);
        tv_title_course = (TextView) headView.findViewById(R.id.tv_title_course);
        tv_course_intro = (TextView) headView.findViewById(R.id.tv_course_intro);

        lay_teacher = (RelativeLayout) headView.findViewById(R.id.lay_teacher);
        iv_avatar = (ImageView) headView.findViewById(R.id.iv_avatar);
        tv_name_teacher = (TextView) headView.findViewById(R.id.tv_name_teacher);
        tv_intro_teacher = (TextView) headView.findViewById(R.id.tv_intro_teacher);
        tv_end_course_num = (TextView) headView.findViewById(R.id.tv_end_course_num);
    }

    private void setOnClickListener() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        lay_teacher.setOnClickListener(this);
        iv_consult.setOnClickListener(this);
        tv_introduce.setOnClickListener(this);
        tv_live_status.setOnClickListener(this);
    }

    private void setupData() {

        if (classRoom != null) {
            if (!TextUtil.isEmpty(classRoom.getImage())) {
                ImageLoader.getInstance().displayImage(classRoom.getImage(), iv_cover);
            }
            if (!TextUtil.isEmpty(classRoom.getTitle())) {
                tv_title_course.setText(classRoom.getTitle());
            }

            // Builds the one-line summary; for example fit "3-6", seat count 0 and 12 class hours
            // give the age part, then the unlimited-seats part, then the 12-hours part, joined by
            // spaced bars.
            StringBuffer sb = new StringBuffer();
            if (!TextUtil.isEmpty(classRoom.getFit())) {
                sb.append("适合年龄");
                sb.append(classRoom.getFit());
                sb.append("岁");
            }
            // A seat count of zero or below is shown as unlimited; any positive count is shown as
            // a small class of that size.
            if (classRoom.getNumber() <= 0) {
                sb.append("  |  不限制人数");
            } else if (classRoom.getNumber() > 0) {
                sb.append("  |  ");
                sb.append(classRoom.getNumber());
                sb.append("人小班课");
            }
            sb.append("  |  共");
            sb.append(classRoom.getClassWhens());
            sb.append("课时");
            tv_course_intro.setText(sb.toString());
        }
        // Button rules: free courses (money 0 or below) open study; a full course opens study only
        // for buyers and otherwise shows the sold-out text on a lighter colour; an open course
        // shows the yearly price to non-buyers, study to buyers, and hides the button for any
        // other buy value. For example money 199, full 0 and buy 0 give the price label with 199.
        if (classRoom.getMoney() <= 0) {
            tv_live_status.setText("进入学习");
            tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ff9c00));
        } else if (1 == classRoom.getFull()) {
            if (1 == classRoom.getBuy()) {
                tv_live_status.setText("进入学习");
                tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ff9c00));
            }else {
                tv_live_status.setText("名额已满,请关注其它课程");
                tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ffce80));
            }
        } else {
            if (classRoom.getBuy() == 0) {
                tv_live_status.setText("购买：￥" + classRoom.getMoney() + "/年");
                tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ff9c00));
            } else if (1 == classRoom.getBuy()) {
                tv_live_status.setText("进入学习");
                tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ff9c00));
            } else {
                tv_live_status.setVisibility(View.GONE);
            }
        }

        // Missing avatar, name or introduction fall back to a default drawable or placeholder
        // text.
        if (user != null) {
            if (!TextUtil.isEmpty(user.getAvatarSmall())) {
                BitmapUtils.loadAvatar(iv_avatar, user.getAvatarSmall());
            } else {
                BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default_noborder);
            }
            if (!TextUtil.isEmpty(user.getName())) {
                tv_name_teacher.setText(user.getName());
            } else {
                tv_name_teacher.setText("糟糕，老师的名字呢？");
            }
            if (!TextUtil.isEmpty(user.getIntroduction())) {
                tv_intro_teacher.setText(user.getIntroduction());
            } else {
                tv_intro_teacher.setText("糟糕，老师的介绍呢？");
            }
            // When the signed-in user is the teacher, the start-broadcast label replaces whatever
            // the price rules chose, matching the teacher branch of clickLiveStatus.
            if (user.getId() == UserManager.getUser().getId()) {
                tv_live_status.setText("开启直播");
                tv_live_status.setBackgroundDrawable(getResources().getDrawable(R.color.color_ff9c00));
            }
        }

        // Progress reads broadcast lessons over total lessons; 3 broadcast of 12 gives "3/12".
        tv_end_course_num.setText("(已直播到" + classRoom.getSowingNumber() + "/" + classRoom.getClassWhens()+"节）");
    }


    @Override
    public void onRefresh() {
        // Pull-down refresh and a successful payment both rerun the same two queries as onResume.
        queryLiveCourseInfo();
        queryQRCodeImg();
    }

    @Override
    public void loadMore() {

    }

    /** 直播课程详情 */
    private void queryLiveCourseInfo() {
        Request.LiveCourseRequest.queryLiveClassRoomInfo(this, courseId, 1, 100, 0,
                new IRespondListener<LiveClassRoomInfo>() {

                    @Override
                    public void onSuccess(LiveClassRoomInfo data) {
                        // Fields are assigned before setupData, which reads classRoom and user
                        // directly.
                        notBroadcast = data.getNotbroadcast();
                        classRoom = data.getClassRoom();
                        user = data.getUser();
                        setupData();//加载数据
                        // Lessons are reordered so the one currently live comes first before the
                        // list helper hands them to the adapter.
                        ListViewHelper.handleResult(lv, mAdapter, classRoomReShort(data.getClassRoomAll()));

                        mAdapter.setBuy(classRoom.getBuy());
                        // Must come after classRoom is assigned, because the query uses its id.
                        queryCanGoon();

                        // Only free courses ask whether the user already joined; the answer
                        // becomes the yes/no tag that toLvieCourseWatch checks.
                        if(classRoom.getMoney() == 0){
                            queryAlreadyLearn();
                        }
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // On failure the list helper receives null instead of rows; the header
                        // keeps whatever an earlier response set.
                        ListViewHelper.handleResult(lv, mAdapter, null);
                    }
                });
    }

    /**
     * 将正在直播的课时排在第一个位置
     */
    private List<LiveClassRoomInfo.ClassRoomAllBean> classRoomReShort(List<LiveClassRoomInfo.ClassRoomAllBean> data) {

        // Moves only the first lesson with status 1 to the front, changing the given list in
        // place: [A, B(live), C] becomes [B, A, B, C] after the add, then [B, A, C] after removing
        // index i + 1, where the old copy has shifted. If the live lesson is already first, the
        // add and remove cancel out; an empty list comes back unchanged.
        int count = data.size();
        for (int i = 0; i < count; i++) {
            if (data.get(i).getStatus() == 1) {
                data.add(0, data.get(i));
                data.remove(i + 1);
                break;
            }
        }

        return data;
    }

    /** 获取直播状态 */
    private void queryCanGoon() {
        Request.LiveCourseRequest.queryCanGoOn(this, classRoom.getId(), new IRespondListener<PiLiLive>() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(PiLiLive data) {
                cangoon = data;
                //0 不弹窗，1 弹窗
                if (cangoon.getCangoon().equals("1")) {
                    DialogCanGoOn dialog = new DialogCanGoOn(ActivityLiveCourseDetail.this, cangoon);
                    dialog.show(getFragmentManager(), "liveCanGoOn");
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                cangoon = new PiLiLive();
                cangoon.setCangoon("0");
            }
        });
    }

    private void queryQRCodeImg() {
        Request.LiveCourseRequest.queryConsultQRCode(this, courseId, new IRespondListener<ConsultCourse>() {
            @Override
            public void onSuccess(ConsultCourse data) {

                // An empty QR code leaves the icon's visibility and qrCodeUrl as they were.
                if (!TextUtil.isEmpty(data.getQrcode())) {
                    iv_consult.setVisibility(View.VISIBLE);
                    qrCodeUrl = data.getQrcode();
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                iv_consult.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加入学习课程
     */
    private void addLearn() {
        // Passes the same 3 as queryAlreadyLearn, so joining and the joined check refer to the
        // same kind of entry for this course.
        Request.AddLearn.addLearn(this, courseId, 3, new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                toastShort("加入成功");
                tv_live_status.setText("进入学习");
                // The "yes" tag makes the next status-0 lesson or button press go straight to the
                // learning screen instead of joining again.
                tv_live_status.setTag(R.id.first,"yes");
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }



    private void queryAlreadyLearn() {
        Request.AddLearn.queryAlreadyAddedLearn(this, courseId, 3, new IRespondListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jObject) {
                // Reads the Join field; only "yes" and "no" change the label, but any non-empty
                // value is stored as the tag.
                String status = jObject.getString("Join");
                if(!TextUtil.isEmpty(status)){
                    if("yes".equals(status)){
                        tv_live_status.setText("进入学习");
                    }
                    if("no".equals(status)){
                        tv_live_status.setText("加入学习");
                    }
                    tv_live_status.setTag(R.id.first,status);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }

    private void startActivitys(){

        // Needs a lesson from an item click, so nothing happens while classData is null. Status 0
        // goes through the join check, 1 opens the video player with the lesson key, 2 opens the
        // upcoming-class screen, and any other status does nothing.
        if(classData != null){
            //状态判断  1正播放  2即将上课
            if(classData.getStatus() == 0){
                toLvieCourseWatch();
            } else if(classData.getStatus() ==  1){//可以播放
                Intent intent = new Intent(this, PLVideoTextureActivity.class);
                intent.putExtra("key",classData.getKey());
                intent.putExtra("title",classRoom.getTitle());
                intent.putExtra("content",classData.getContent());
                intent.putExtra("liveCover",classRoom.getImage());
                intent.putExtra("classRoomId",classRoom.getId());
                startActivity(intent);
            } else if(classData.getStatus() == 2){
                toLiveCourseClassUpcoming(classData);// 即将上课
            }
        }
    }

    /** 跳转课程学习界面 */
    private void toLvieCourseWatch() {
        // The tag stays null until queryAlreadyLearn or addLearn sets it, as for paid courses, and
        // a null or empty tag is treated like "yes".
        String status  = (String) tv_live_status.getTag(R.id.first);
        if(TextUtil.isEmpty(status)){
            toActivityLiveCourseWatch();
        }else {
            if("yes".equals(status)){
                toActivityLiveCourseWatch();
            }
            if("no".equals(status)){
                // A "no" tag joins the course instead of opening it; the user must press again
                // after the join succeeds.
                addLearn();
            }
        }
    }

    private void toActivityLiveCourseWatch(){
        Intent intent = new Intent(mContext, ActivityLiveCourseWatch.class);
        intent.putExtra("courseId", courseId);
        if (classData != null) {
            // The chosen lesson is passed only when one was clicked; the action button path can
            // arrive here with classData null.
            intent.putExtra("ClassRoomAllBean", classData);
        }
        // Cleared so a later action button press does not carry a lesson picked earlier.
        classData = null;
        mContext.startActivity(intent);
    }

    private void toLiveCourseClassUpcoming(LiveClassRoomInfo.ClassRoomAllBean data) {
        Intent intent = new Intent(this, ActivityLiveCourseClassUpcoming.class);
        intent.putExtra("LiveClassRoom", classRoom);
        intent.putExtra("classId", data.getId());
        intent.putExtra("userInfo", user);
        startActivity(intent);
    }

    private AdapterLiveCourseDetail.IOnItemClickLisetner iOnItemClickLisetner = new AdapterLiveCourseDetail.IOnItemClickLisetner() {
        @Override
        public void iOnItemClick(LiveClassRoomInfo.ClassRoomAllBean data) {
            //记录点选的课时，用于ActivityLiveCourseWatch及播放时的KEY
            classData = data;
            // Mirrors the button rules: lessons of a course with money exactly 0 always open; a
            // full course opens only for buyers; an open course opens for buyers or, for
            // non-buyers, only lessons whose limitFree is 1. A paid course with a full value other
            // than 0 or 1, or an open course with a buy value other than 0 or 1, ignores the
            // click.
            if(classRoom.getMoney() == 0){
                startActivitys();
            }else if(1 == classRoom.getFull()){
                if(classRoom.getBuy() == 0){
                    toastShort("该课程名额已满");
                }else if(1 == classRoom.getBuy()){
                    startActivitys();
                }else {
                    toastShort("该课程名额已满");
                }
            }else if(classRoom.getFull() == 0){
                if(classRoom.getBuy() == 0){
                    if(data.getLimitFree() == 1){
                        startActivitys();
                    }else {
                        toastShort("您还未购买该课程");
                    }
                }else if(classRoom.getBuy() == 1){
                    startActivitys();
                }
            }
        }
    };
    /**
     * Kept in a field so onMainEventBus can close the dialog that started the payment; null until
     * the first purchase dialog opens.
     */
    DialogBuyCourse dialogPay = null;
    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing proceeds only when isLoginToActivity returns false; the share uses the
                // classroom id, image, title and teacher name.
                if (!UserManager.isLoginToActivity(this)) {
                    ShareDialogUtil
                            .createShareLiveCourse(this, classRoom.getId(), classRoom.getImage(),
                                    classRoom.getTitle(), user.getName()).share("");
                }
                break;
            case R.id.iv_consult:
                if (!TextUtil.isEmpty(qrCodeUrl)) {
                    DialogConsultCourse dialogConsultCourse;
                    dialogConsultCourse = new DialogConsultCourse(qrCodeUrl);
                    dialogConsultCourse.show(getFragmentManager(), " AcitivtyLiveCourseDetail show DialogConsultCourse");
                }
                break;
            case R.id.tv_introduce:
                Intent intent = new Intent(mContext, ActivityLiveCourseIntroduce.class);
                intent.putExtra("LiveClassRoom", classRoom);
                // The introduction page address is built from the classroom id.
                intent.putExtra("webUrl","http://www.picturebook.example/newbb/record/classroom_content.jsp?id=" + classRoom.getId());
                startActivity(intent);
                break;
            case R.id.tv_live_status:

                clickLiveStatus();

                break;

            case R.id.lay_teacher:
                Intent userInfoIntent = new Intent(this, ActivityUserInfo.class);
                userInfoIntent.putExtra("userId", user.getId());
                startActivity(userInfoIntent);
                break;
            default:
                break;
        }
    }

    /** 点击获取直播状态 */
    private void clickLiveStatus() {
        // A teacher viewing their own course goes to the broadcast setup screen with the classroom
        // id, skipping all price rules.
        if (user.getId() == UserManager.getUser().getId()) {// 老师直接开启直播间
            Intent intent = new Intent(this, ActivityZhiBoTitle.class);
            intent.putExtra("classRoomId",classRoom.getId());
            startActivity(intent);
        } else {

            if ( classRoom.getMoney() <= 0) {// 免费
                toLvieCourseWatch();
            }else if (1 == classRoom.getFull()) {
                if(1 == classRoom.getBuy()){
                    // A notBroadcast of 0 blocks buyers with a not-yet-started notice; any other
                    // value lets them into the learning screen.
                    if (notBroadcast == 0) {
                        toastShort("该课程还未开课");
                    } else {
                        toLvieCourseWatch();
                    }
                }else {
                    toastShort("该课程名额已满");
                }
            }else if (classRoom.getFull() == 0) {
                if (classRoom.getBuy() == 0) {// 购买直播课程
                    // Non-buyers of an open course get the purchase dialog with title, price and
                    // the classroom id as a string; its result returns through payResultListner or
                    // an event bus message.
                    dialogPay = new DialogBuyCourse("购买直播系列课程", "购买的课程名：" + classRoom.getTitle(),
                            classRoom.getMoney(), classRoom.getId() + "", 7);
                    dialogPay.setIOnPayResultListener(payResultListner);
                    dialogPay.show(getFragmentManager(), "ActivityLiveCourseDetail Pay ");
                } else if (1 == classRoom.getBuy()) {
                    if (notBroadcast == 0) {
                        toastShort("该课程还未开课");
                    } else {
                        toLvieCourseWatch();
                    }
                }
            }
        }
    }

    private DialogBuyCourse.PayResultListner payResultListner = new DialogBuyCourse.PayResultListner() {

        @Override
        public void payResultData(int payStatus) {
            // Only code 1 reloads the page so purchase state and the button update; 2, 3 and 4
            // just show a toast, and other codes are ignored.
            switch (payStatus) {
                case 1://支付成功
                    onRefresh();

                    break;
                case 2:
                    toastShort("支付结果确认中");
                    break;
                case 3:// 支付取消
                    toastShort("支付取消");
                    break;
                case 4://支付失败
                    toastShort("支付失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread, so views and the dialog can be touched directly. Status 0
     * closes the purchase dialog, through destroyCoupon when it holds coupons, then reloads;
     * dismissAllowingStateLoss lets the dialog close even after the activity's state has been
     * saved.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainEventBus(EventBusPayStatusMessage msg) {
        switch (msg.getStatus()) {
            // 支付成功
            case 0:
                if (dialogPay != null) {
                    if (dialogPay.isHasCoupons()) {
                        dialogPay.destroyCoupon();
                    } else {
                        dialogPay.dismissAllowingStateLoss();
                    }
                }
                //更新可观看课程列表
                onRefresh();
                break;
            // 支付失败
            case -1:
                toastShort("支付失败");
                break;
            // 支付取消
            case -2:
                toastShort("支付取消");
                break;
            default:
                break;
        }
    }

}
