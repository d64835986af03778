/*
 * Shows and edits the signed-in user's profile and linked child details on one screen. Each resume
 * fires three independent requests: the full user record, the phone-binding status and the
 * user-plus-child record. Each success callback fills its own text rows and caches its result in a
 * field that later click handling reads. Text fields are edited by launching
 * ActivityEditUserInfoEditText with a numeric type code, and that screen saves the change itself;
 * returning here triggers onResume, so the requests run again and show the new values. The
 * birthday is picked in a date picker and saved directly. A new avatar is chosen through
 * ChooseImageHelper, downsampled, written to a temp file and uploaded, after which the user record
 * is fetched again.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 编辑用户基本信息
 */
public class ActivityEditUserInfo extends ActivityBaseCommonTitle implements View.OnClickListener {

    private ImageView iv_avatar;
    private LinearLayout lay_nickname, lay_introduction, lay_bind_phone, lay_bind_email,
            lay_bind_baby_name, lay_bind_baby_birthday, lay_bind_baby_teacher,
            lay_bind_baby_school, lay_bind_number;
    private TextView tv_nickname, tv_introduction, tv_bind_phone, tv_bind_email,
            tv_bind_baby_name, tv_bind_baby_birthday, tv_bind_baby_teacher,
            tv_bind_baby_school, tv_bind_number;

    /**
     * Set from the phone-binding query and forwarded unchanged as the isBindPhone extra when the
     * phone row opens ActivityBindingPhone.
     */
    private boolean isBindPhone = false;
    /**
     * Kept empty unless the user query returns a number; only a non-empty value is passed as the
     * studentNumber extra.
     */
    private String studentNumber="";
    private ChooseImageHelper mHelper;
    /**
     * Null until the first queryUserInfo success; the nickname and introduction rows ignore clicks
     * while it is null.
     */
    private UserAllInfo mUser;
    /**
     * Temp file of the last avatar bitmap written by onActivityResult; it is set before
     * onClickConfirm runs, which uploads it and later reloads the view from it.
     */
    private String imagePath;

    private TimePickerView pvTime;
    /**
     * Null until queryUserMeInfo succeeds; the email and child text rows ignore clicks until then,
     * but the birthday picker does not depend on it.
     */
    private UserAndBaby userAndBaby;

    @Override
    protected int initContentView() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before any avatar click or onActivityResult call, so it is built
        // before initView wires the listeners.
        mHelper = new ChooseImageHelper(this, 500, 500);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on every resume, not only on create, so values saved by the edit or binding
        // screens appear when the user comes back. Callbacks may arrive in any order; each one
        // touches only its own fields and views.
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

        lay_bind_baby_birthday =
                (LinearLayout) findViewById(R.id.lay_bind_baby_birthday);
        tv_bind_baby_birthday = (TextView) findViewById(R.id.tv_bind_baby_birthday);

        lay_bind_baby_teacher = (LinearLayout) findViewById(R.id.lay_bind_baby_teacher);
        tv_bind_baby_teacher = (TextView) findViewById(R.id.tv_bind_baby_teacher);

        lay_bind_baby_school = (LinearLayout) findViewById(R.id.lay_bind_baby_school);
        tv_bind_baby_school = (TextView) findViewById(R.id.tv_bind_baby_school);

        lay_bind_number = (LinearLayout) findViewById(R.id.lay_bind_number);
        tv_bind_number = (TextView) findViewById(R.id.tv_bind_number);

        // Year-month-day picker that does not wrap and starts on today's date. A pick is formatted
        // as yyyy-MM-dd (for example 2020-03-05) and sent as type 2 straight from here, not
        // through the edit screen.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String strTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // 2: 宝宝生日
                updateBabyInfo(2, strTime);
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

        BitmapUtils.loadAvatar(iv_avatar,
                TextUtil.isEmpty(mUser.getUser().getAvatarMid()) ? "drawable://" + R.drawable.icon_user_photo_default
                        : mUser.getUser().getAvatarMid());

        // An empty nickname shows a fixed escaped string instead.
        tv_nickname.setText(TextUtil.isEmpty(mUser.getUser().getNickName()) ? "\u5509\uff1f\u6635\u79f0\u54a7\uff1f" : mUser.getUser().getNickName());

        if (!TextUtil.isEmpty(mUser.getUser().getIntroduction())) {
            tv_introduction.setText(mUser.getUser().getIntroduction());
        }else {
            // Cleared explicitly so that an introduction removed on the server does not keep
            // showing its old text across resumes.
            tv_introduction.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Text rows open the edit screen with a type code and the current value to prefill: 1
        // nickname, 2 introduction, 3 child name, 4 teacher, 5 school, 6 email.
        switch (v.getId()) {
            case R.id.iv_avatar:
                onClickAvatar();
                break;
            case R.id.lay_nickname:
                if (mUser != null) {
                    toEditActivity(1, mUser.getUser().getNickName());
                }
                break;
            case R.id.lay_introduction:
                if (mUser != null) {
                    toEditActivity(2, mUser.getUser().getIntroduction());
                }
                break;
            case R.id.lay_bind_phone:
                // The binding screen opens only when UserManager.isLoginToActivity returns false;
                // the student number row uses the same gate.
                if (!UserManager.isLoginToActivity(this)) {
                    Intent intent = new Intent(mContext, ActivityBindingPhone.class);
                    intent.putExtra("isBindPhone", isBindPhone);
                    startActivity(intent);
                }
                break;
            case R.id.lay_bind_email: {
                if (userAndBaby != null) {
                    toEditActivity(6, userAndBaby.getEmail());
                }
            }
            break;
            case R.id.lay_bind_baby_name: {
                if (userAndBaby != null) {
                    toEditActivity(3, userAndBaby.getBabyNickName());
                }
            }
            break;
            case R.id.lay_bind_baby_birthday: {
                pvTime.show();
            }
            break;
            case R.id.lay_bind_number: {
                if (!UserManager.isLoginToActivity(this)) {
                    Intent intent = new Intent(this, ActivityBindStudentNumber.class);
                    if (!TextUtil.isEmpty(studentNumber))
                        intent.putExtra("studentNumber", studentNumber);
                    startActivity(intent);
                }
            }
            break;
            case R.id.lay_bind_baby_teacher: {
                if (userAndBaby != null) {
                    toEditActivity(4, userAndBaby.getBabyTeacherName());
                }
            }
            break;
            case R.id.lay_bind_baby_school: {
                if (userAndBaby != null) {
                    toEditActivity(5, userAndBaby.getBabySchoolName());
                }
            }
            break;
        }
        // The base class also receives every click, after the local handling has run.
        super.onClick(v);
    }

    /**
     * @param editType    编辑的类型
     * @param editContent 编辑的内容
     */
    private void toEditActivity(final int editType, final String editContent) {
        // No result is awaited; the edit screen saves on its own, and this screen picks up the
        // change in onResume.
        Intent intent = new Intent(this, ActivityEditUserInfoEditText.class);
        intent.putExtra("editType", editType);
        intent.putExtra("editContent", editContent);
        startActivity(intent);
    }

    protected void onClickAvatar() {
        mHelper.chooseImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a file path is taken from the helper, and the file is then decoded twice.
        final String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode fills only the width and height in opts without
        // allocating pixels, and computeSampleSize reads those.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, 250000);
        opts.inJustDecodeBounds = false;

        // The second decode applies the computed inSampleSize, so a large photo loads at reduced
        // resolution.
        Bitmap bm = BitmapFactory.decodeFile(path, opts);

        // Nothing changes unless the bitmap passes isEnable and is written to the temp file; only
        // then are the preview, imagePath and the upload done, in that order.
        if (BitmapUtil.isEnable(bm)) {
            String filePath = getUploadPath();
            boolean result = BitmapUtil.convertBitmap2File(bm, filePath);
            if (result) {
                iv_avatar.setImageBitmap(bm);
                imagePath = filePath;

                onClickConfirm();
            }
        }

    }

    private String getUploadPath() {
        // The millisecond timestamp gives each pick its own file name in the app temp directory.
        return Utility.joinFilePath(Configurators.getAppTempDirectory(), "upload_image_" +
                System.currentTimeMillis() + ".jpg");
    }

    protected void onClickConfirm() {
        UserManager.getNickName();

        // Only avatar is filled in, so this edit request carries just the new image path.
        UserInfo info = new UserInfo();
        info.avatar = imagePath;

        // Each way out of the two nested requests dismisses this dialog; only an edit failure also
        // shows the server's error text.
        Progress.showProgress(mContext);

        Request.UserQuery.edit(mContext, info, new IRespondListener<User>() {

            @Override
            public void onSuccess(User data) {
                // After a successful edit, the user detail is fetched again so the cached user in
                // UserManager is replaced with the server's copy.
                Request.UserQuery.detail(mContext, UserManager.getUid(), new SimpleRespondListener<User>() {

                    @Override
                    public void onSuccess(User data) {
                        // The session id is read before updateUser replaces the cached user, then
                        // set back on sUser, so the stored session carries over to the new object.
                        String sessionId = UserManager.getSessionId();

                        UserManager.updateUser(data);

                        if (UserManager.sUser != null) {
                            UserManager.sUser.setSessionId(sessionId);
                        }

                        // Reloads the avatar from the local temp file rather than a server URL.
                        BitmapUtils.loadAvatar(iv_avatar, "file://" + imagePath);
                        Progress.dismissProgress();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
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

    /** 获取个人信息 **/
    private void sendQueryUserInfo() {
        Request.UserQuery.queryUserInfo(mContext, UserManager.getUid(), new IRespondListener<UserAllInfo>() {

            @Override
            public void onSuccess(UserAllInfo data) {
                mUser = data;
                // A blank number leaves the row's current text but resets studentNumber, so the
                // bind screen then opens with no prefill.
                if (!TextUtil.isEmpty(mUser.getUser().getNumber())) {
                    studentNumber = mUser.getUser().getNumber();
                    tv_bind_number.setText(studentNumber);
                } else {
                    studentNumber = "";
                }
                setupData();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }

    private void sendQueryUserMeInfo() {
        Request.UserQuery.queryUserMeInfo(mContext, new IRespondListener<UserAndBaby>() {

            @Override
            public void onSuccess(UserAndBaby data) {
                userAndBaby = data;
                // Each row is overwritten only when its value is non-empty, so empty values leave
                // whatever text the row already shows.
                if (!TextUtil.isEmpty(userAndBaby.getEmail())) {
                    tv_bind_email.setText(userAndBaby.getEmail());
                }
                if (!TextUtil.isEmpty(userAndBaby.getBabyNickName())) {
                    tv_bind_baby_name.setText(userAndBaby.getBabyNickName());
                }
                // A birthday of 0 or less counts as unset. Otherwise the number goes to
                // SimpleDateFormat.format as epoch milliseconds and is shown as yyyy-MM-dd.
                if (data.getBabyBirthday() > 0) {
                    if (!TextUtil.isEmpty(userAndBaby.getBabyBirthday() + "")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String date = sdf.format(userAndBaby.getBabyBirthday());
                        tv_bind_baby_birthday.setText(date);
                    }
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

    private void userHaving() {
        Request.BindPhone.userHaving(mContext, new IRespondListener<Map<String, ?>>() {

            @Override
            public void onSuccess(Map<String, ?> data) {
                // flag is compared against the strings "0" and "1"; any other value leaves
                // isBindPhone and the phone row unchanged.
                if (data.get("flag").equals("0")) {
                    isBindPhone = false;
                } else if (data.get("flag").equals("1")) {
                    String mobile = (String) data.get("mobile");
                    // Masks the middle digits: 12345678901 becomes 123****8901, keeping the first
                    // three characters and everything from index 7 on.
                    mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
                    tv_bind_phone.setText(mobile);
                    isBindPhone = true;
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }
    /** 更新宝宝信息 **/
    private void updateBabyInfo(int type, final String content) {
        // Only the date picker calls this, with type 2. On success, the birthday row shows the
        // same yyyy-MM-dd string that was sent; on failure, a short fixed toast appears and the
        // row keeps its old text.
        Request.UserQuery.updateUserBaby(this, type, content, new IRespondListener<Void>() {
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
