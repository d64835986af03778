/*
 * Shows the signed-in user's profile, binding state and baby details, and sends each row to the
 * screen that edits it. Every onResume issues three independent requests: full user info (avatar,
 * nickname, introduction, number), the phone-binding flag, and the email plus baby fields. Each
 * response updates only its own rows, so values changed in child screens appear on return. Text
 * rows open ActivityEditUserInfoEditText with an editType code (1 nickname, 2 introduction, 3 baby
 * name, 4 teacher, 5 school, 6 email), but only once the response holding that value has arrived.
 * The birthday is chosen in a date dialog and saved directly. A new avatar goes through the image
 * helper, an edit request and a reload of the cached user.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.User;
import com.drabelix.android.model.UserAllInfo;
import com.drabelix.android.model.UserAndBaby;
import com.drabelix.android.model.UserInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.widget.time_picker_view.TimePickerView;
import com.brivezo.core.Configurators;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ActivityUserInfoEdit extends ActivityBaseCommonTitle implements View.OnClickListener {

    private ImageView iv_avatar;
    private LinearLayout lay_nickname;
    private TextView tv_nickname;
    private LinearLayout lay_introduction;
    private TextView tv_introduction;
    private LinearLayout lay_bind_phone;
    private TextView tv_bind_phone;
    private LinearLayout lay_bind_number;
    private TextView tv_bind_number;
    private LinearLayout lay_bind_email;
    private TextView tv_bind_email;
    private LinearLayout lay_bind_baby_name;
    private TextView tv_bind_baby_name;
    private LinearLayout lay_bind_baby_birthday;
    private TextView tv_bind_baby_birthday;
    private LinearLayout lay_bind_baby_teacher;
    private TextView tv_bind_baby_teacher;
    private LinearLayout lay_bind_baby_school;
    private TextView tv_bind_baby_school;


    /**
     * Null until queryUserInfo succeeds; setupData and the nickname and introduction taps read it.
     */
    private UserAllInfo mUser;

    /**
     * Created in onCreate so it exists before any picker result reaches onActivityResult.
     */
    private ChooseImageHelper mHelper;

    /**
     * Local path of the last picked image; onClickConfirm sends it as the avatar and reloads it
     * after the refresh.
     */
    private String imagePath;

    /**
     * Null until queryUserMeInfo succeeds; taps on the email and baby rows are ignored until then.
     */
    private UserAndBaby userAndBaby;

    private TimePickerView pvTime;

    /**
     * False until userHaving sees flag "1"; passed to ActivityBindingPhone as the "isBindPhone"
     * extra.
     */
    private boolean isBindPhone =false;

    /**
     * Empty when the user has no number; ActivityBindStudentNumber only receives the extra when
     * this is non-empty.
     */
    private String studentNumber="";

    @Override
    protected int initContentView() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         mHelper = new ChooseImageHelper(this, 500, 500);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done here rather than in onCreate so that coming back from any editor reloads the rows.
        // The three replies may arrive in any order.
        sendQueryUserInfo();
        userHaving();
        sendQueryUserMeInfo();
    }



    private void initView() {
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);

        lay_nickname = (LinearLayout) findViewById(R.id.lay_nickname);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);

        lay_introduction = (LinearLayout) findViewById(R.id.lay_introduction);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);

        lay_bind_phone = (LinearLayout) findViewById(R.id.lay_bind_phone);
        tv_bind_phone = (TextView) findViewById(R.id.tv_bind_phone);

        lay_bind_email = (LinearLayout) findViewById(R.id.lay_bind_email);
        tv_bind_email = (TextView) findViewById(R.id.tv_bind_email);

        lay_bind_baby_name = (LinearLayout) findViewById(R.id.lay_bind_baby_name);
        tv_bind_baby_name = (TextView) findViewById(R.id.tv_bind_baby_name);



        lay_bind_baby_birthday = (LinearLayout) findViewById(R.id.lay_bind_baby_birthday);
        tv_bind_baby_birthday = (TextView) findViewById(R.id.tv_bind_baby_birthday);

        lay_bind_baby_teacher = (LinearLayout) findViewById(R.id.lay_bind_baby_teacher);
        tv_bind_baby_teacher = (TextView) findViewById(R.id.tv_bind_baby_teacher);

        lay_bind_baby_school = (LinearLayout) findViewById(R.id.lay_bind_baby_school);
        tv_bind_baby_school = (TextView) findViewById(R.id.tv_bind_baby_school);

        lay_bind_number = (LinearLayout) findViewById(R.id.lay_bind_number);
        tv_bind_number = (TextView) findViewById(R.id.tv_bind_number);




        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The dialog opens on today's date; the chosen day is formatted as zero-padded
        // year-month-day text and saved as baby field type 2.
        pvTime.setTime(new Date());
        //设置是否循环滚动
        pvTime.setCyclic(false);
        //设置是否可以取消
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String strTime = formatter.format(date);
                updateBabyInfo(2,strTime);
            }
        });




        setOnClick();
    }

    private void setOnClick() {

        iv_avatar.setOnClickListener(this);
        lay_nickname.setOnClickListener(this);
        lay_introduction.setOnClickListener(this);
        lay_bind_phone.setOnClickListener(this);
        lay_bind_number.setOnClickListener(this);
        lay_bind_baby_teacher.setOnClickListener(this);
        lay_bind_email.setOnClickListener(this);
        lay_bind_baby_name.setOnClickListener(this);
        lay_bind_baby_birthday.setOnClickListener(this);
        lay_bind_baby_school.setOnClickListener(this);


    }

    private void setupData() {

        BitmapUtils.loadAvatar(iv_avatar,TextUtil.isEmpty(mUser.getUser().getAvatarMid())?"drawable://" + R.drawable.icon_user_photo_default:mUser.getUser().getAvatarMid());

        tv_nickname.setText(TextUtil.isEmpty(mUser.getUser().getNickName())?"唉？昵称咧？":mUser.getUser().getNickName());

        // The text is cleared explicitly so a removed introduction does not keep the value shown
        // on an earlier resume.
        if (!TextUtil.isEmpty(mUser.getUser().getIntroduction())){
            tv_introduction.setText(mUser.getUser().getIntroduction());
        }else {
            tv_introduction.setText("");
        }



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_avatar:
                onClickAvatar();
                break;
            case R.id.lay_nickname:
                // mUser stays null until sendQueryUserInfo succeeds, so tapping nickname or
                // introduction earlier does nothing.
                if (mUser!=null){
                    toEditActivity(1,mUser.getUser().getNickName());
                }
                break;

            case R.id.lay_introduction:
                if (mUser!=null){
                    toEditActivity(2,mUser.getUser().getIntroduction());
                }
                break;

            case R.id.lay_bind_phone:
                // The binding screen opens only when isLoginToActivity returns false. isBindPhone
                // is whatever the last userHaving reply set, so it is still false if that reply
                // has not come yet.
                if (!UserManager.isLoginToActivity(this)){

                    Intent intent = new Intent(mContext, ActivityBindingPhone.class);
                    intent.putExtra("isBindPhone",isBindPhone);
                    startActivity(intent);

                }
                break;

            case R.id.lay_bind_email:
                if (userAndBaby!=null){
                    toEditActivity(6,userAndBaby.getEmail());
                }

                break;

            case R.id.lay_bind_baby_name:
                if (userAndBaby!=null){
                    toEditActivity(3,userAndBaby.getBabyNickName());
                }

                break;

            case R.id.lay_bind_baby_birthday:

                // Needs no loaded data, so it works even before any request returns.
                pvTime.show();
                break;

            case R.id.lay_bind_number:

                if (!UserManager.isLoginToActivity(this)){
                Intent intent = new Intent(this,ActivityBindStudentNumber.class);
                // An empty number adds no extra, letting the next screen tell "no number" apart
                // from an existing one.
                if (!TextUtil.isEmpty(studentNumber)){
                    intent.putExtra("studentNumber",studentNumber);
                }
               startActivity(intent);
                }

                break;
            case R.id.lay_bind_baby_teacher:
                if (userAndBaby!=null){
                    toEditActivity(4,userAndBaby.getBabyTeacherName());
                }

                break;
            case R.id.lay_bind_baby_school:
                if (userAndBaby!=null){
                    toEditActivity(5,userAndBaby.getBabySchoolName());
                }

                break;

        }
        // Every click, including ones handled above, is also passed to the base class after the
        // switch.
        super.onClick(v);
    }

    /**
     * 跳转到编辑页面
     * @param editType  编辑类型
     * @param editContent 编辑内容
     */
    private void toEditActivity(int editType,String editContent){
        // The edit screen receives the type code and the current value under "editType" and
        // "editContent".
        Intent intent = new Intent(this, ActivityEditUserInfoEditText.class);
        intent.putExtra("editType",editType);
        intent.putExtra("editContent",editContent);
        startActivity(intent);
    }



    protected void onClickAvatar() {
        mHelper.chooseImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper turns the picker result into a file path; an empty path (for example a
        // cancelled pick or another request code) does nothing.
        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
        if (!TextUtil.isEmpty(path)) {
            // The local file is shown right away as a preview, and the upload starts at once with
            // no separate confirm step.
            ImageLoader.getInstance().displayImage("file://" + path, iv_avatar);
            imagePath=path;
            onClickConfirm();
        }
    }

    private String getUploadPath() {
        return Utility.joinFilePath(Configurators.getAppTempDirectory(),
                "upload_image_" + System.currentTimeMillis() + ".jpg");
    }

    protected void onClickConfirm() {
        UserManager.getNickName();
        // Only avatar is set on the UserInfo, holding the local file path.
        UserInfo info = new UserInfo();
        info.avatar = imagePath;


        // The progress dialog is dismissed on each of the three outcomes: edit failure, detail
        // failure and detail success.
        Progress.showProgress(mContext);
        Request.UserQuery.edit(mContext, info, new IRespondListener<User>() {
            @Override
            public void onSuccess(User data) {
                // After a successful edit the full user is fetched again by uid so the cached user
                // matches the server.
                Request.UserQuery.detail(mContext, UserManager.getUid(), new SimpleRespondListener<User>() {
                    @Override
                    public void onSuccess(User data) {
                        // The session id is read before updateUser and written back onto
                        // UserManager.sUser afterwards, so the replaced user object keeps it.
                        String sessionId = UserManager.getSessionId();
                        UserManager.updateUser(data);

                        if (UserManager.sUser!=null){
                            UserManager.sUser.setSessionId(sessionId);
                        }

                        BitmapUtils.loadAvatar(iv_avatar,"file://"+imagePath);
                        Progress.dismissProgress();

                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // A failed detail reload only dismisses the dialog; the preview shown
                        // earlier remains.
                        Progress.dismissProgress();
                    }
                });
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                Progress.dismissProgress();
                toastShort(error);
            }
        });
    }

    /***********************************
     * api
     *****************************************************************/
    private void sendQueryUserInfo(){
        Request.UserQuery.queryUserInfo(mContext,UserManager.getUid(),new IRespondListener<UserAllInfo>() {
            @Override
            public void onSuccess(UserAllInfo data) {
                mUser=data;

                // A non-empty number is stored and shown. An empty one only resets studentNumber,
                // leaving the text view as it was.
                if (!TextUtil.isEmpty(mUser.getUser().getNumber())){
                    studentNumber=mUser.getUser().getNumber();
                    tv_bind_number.setText(studentNumber);
                }else {
                    studentNumber="";
                }

                // setupData runs only after mUser is set, since it reads every field through
                // mUser.getUser().
                setupData();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    /**
     * 获取邮箱和小孩信息
     */
    private void sendQueryUserMeInfo() {
        Request.UserQuery.queryUserMeInfo(mContext, new IRespondListener<UserAndBaby>() {

            @Override
            public void onSuccess(UserAndBaby data) {
                userAndBaby = data;

                // Each row is only overwritten when the server value is non-empty; otherwise it
                // keeps its earlier text.
                if (!TextUtil.isEmpty(userAndBaby.getEmail())) {
                    tv_bind_email.setText(userAndBaby.getEmail());
                }

                if (!TextUtil.isEmpty(userAndBaby.getBabyNickName())) {
                    tv_bind_baby_name.setText(userAndBaby.getBabyNickName());
                }


                // Birthday is a millisecond count; only positive values are shown, and
                // SimpleDateFormat.format treats the boxed number as milliseconds since the epoch.
                if (data.getBabyBirthday()>0L&&!TextUtil.isEmpty(userAndBaby.getBabyBirthday() + "")) {
                    SimpleDateFormat    formatter    =   new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = formatter.format(userAndBaby.getBabyBirthday());

                    tv_bind_baby_birthday.setText(dateString);
                }

                if (!TextUtil.isEmpty(userAndBaby.getBabyTeacherName())) {
                    tv_bind_baby_teacher.setText(userAndBaby.getBabyTeacherName());
                }

                if (!TextUtil.isEmpty(userAndBaby.getBabySchoolName())) {
                    tv_bind_baby_school.setText(userAndBaby.getBabySchoolName());
                }

            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });

    }

    /**
     * 判断用户是否已经绑定手机
     */
    private void userHaving(){
        Request.BindPhone.userHaving(mContext,new IRespondListener<Map<String, ?>>() {
            @Override
            public void onSuccess(Map<String, ?> data) {
                // Flag "0" marks the phone as not bound, and "1" as bound; any other value leaves
                // both the label and isBindPhone unchanged.
                if (data.get("flag").equals("0")){
                    isBindPhone =false;
                }else if (data.get("flag").equals("1")){
                    String mobile=(String) data.get("mobile");
                    // Keeps the first three characters and everything from index 7, so
                    // "12345678901" becomes "123****8901".
                    mobile=mobile.substring(0,3)+"****"+mobile.substring(7);
                    tv_bind_phone.setText(mobile);
                    isBindPhone =true;
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    /**
     * 更新宝贝信息
     */
    private void updateBabyInfo(final int type, final String content){
        // On success the row shows exactly the text that was sent; here the only caller passes
        // type 2, the birthday.
        Request.UserQuery.updateUserBaby(this,type,content,new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                tv_bind_baby_birthday.setText(content);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                toastShort("时间设置失败");
            }
        });
    }

}
