/*
 * Lets the signed-in user edit their nickname, sex, birthday, QQ and WeChat accounts and avatar,
 * starting from the values held by UserManager. The sex and birthday views keep a value for the
 * server in their tag under R.id.first and a readable string in their text. onClickConfirm builds
 * a UserInfo from these views, sends the edit, then fetches the user's details again to refresh
 * the local copy. A new avatar comes back through onActivityResult, is scaled down and written to
 * a temp file, and that file's path goes into the next submit.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.datetimepicker.DatePicker;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ChooseSexDialog;
import com.drabelix.android.dialog.DatePickerDialog;
import com.drabelix.android.model.User;
import com.drabelix.android.model.UserInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.ChooseImageHelper;
import com.brivezo.core.Configurators;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.Utility;
import com.brivezo.widget.CircleImageView;

import java.util.Calendar;

public class EditAccountActivity extends ActivityBase {

    @InjectView(R.id.ibtn_back) @OnClick("onClickBack") private ImageButton ibtnBack;
    @InjectView(R.id.tv_title) private TextView tvTitle;
    @InjectView(R.id.ibtn_confirm) @OnClick("onClickConfirm") private ImageButton ibtnConfirm;

    @InjectView(R.id.lay_avatar) @OnClick("onClickAvatar") private View layAvatar;
    @InjectView(R.id.iv) @OnClick("onClickAvatar") private CircleImageView iv;
    @InjectView(R.id.tv_name) private TextView tvName;
    @InjectView(R.id.tv_sex) @OnClick("onChooseSex") private TextView tvSex;
    @InjectView(R.id.tv_birthday) @OnClick("onChooseBirthday") private TextView tvBirthday;
    @InjectView(R.id.radio_group) private RadioGroup radioGroup;
    @InjectView(R.id.tv_qq_account) private TextView tvQQAccount;
    @InjectView(R.id.tv_wechat_account) private TextView tvWechatAccount;
    @InjectView(R.id.tv_phone) private TextView tvPhone;

    /**
     * Created in onCreate; it launches the image picker in onClickAvatar and turns the returned
     * Intent into a file path in onActivityResult.
     */
    private ChooseImageHelper mHelper;
    /**
     * Stays null until a picked image has been decoded and saved; onClickConfirm sends it as the
     * avatar value either way.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        // Binds the @InjectView fields and @OnClick handlers, so no view field may be used before
        // this call.
        ViewUtils.inject(this);

        mHelper = new ChooseImageHelper(this, 500, 500);

        tvTitle.setText("编辑信息");

        fillUserInfo();
    }

    /** 填充用户基本信息 */
    private void fillUserInfo() {
        tvName.setText(UserManager.getNickName());
        long birthday = UserManager.getBirthday();
        if(birthday > 0) {
            // The tag holds the yyyy-MM-dd form that onClickConfirm submits, while the text shows
            // the Chinese date format.
            tvBirthday.setTag(R.id.first, TimeUtil.formatTime(birthday, "yyyy-MM-dd"));
            tvBirthday.setText(TimeUtil.formatTime(birthday, "yyyy年M月d日"));
        } else {
            // An empty tag rather than no tag means onClickConfirm still sends birthday as an
            // empty string when none is stored.
            tvBirthday.setTag(R.id.first, "");
        }
        // A null Boolean leaves the sex view empty, so onClickConfirm matches neither label and
        // leaves gender unset.
        Boolean isGender = UserManager.isGender();
        if(isGender != null) {
            tvSex.setText(isGender ? "男" : "女");
            tvSex.setTag(R.id.first, isGender ? "1" : "0");
        }

        tvQQAccount.setText(UserManager.getQQAccount());
        tvWechatAccount.setText(UserManager.getWechatAccount());

        ImageLoader.getInstance().displayImage(UserManager.getAvatarSmall(), iv);
    }

    protected void onClickBack() {
        finish();
    };

    protected void onClickConfirm() {
        // 本地缓存昵称（如果未修改就不发送）
        String initName = UserManager.getNickName();
        UserInfo info = new UserInfo();
        // The nickname is sent only when it differs from the stored one, or when none is stored.
        if(initName == null || !tvName.getText().toString().equals(initName)) {
            info.nickName = tvName.getText().toString();
        }
        Object birthdayTag = tvBirthday.getTag(R.id.first);
        if(birthdayTag != null) {
            info.birthday = birthdayTag.toString();
        }

        // Gender is read from the displayed label, not from the tag, and mapped to "1" for 男 and
        // "0" for 女.
        String sex = tvSex.getText().toString();
        if("男".equals(sex)) {
            info.gender = "1";
        } else if("女".equals(sex)) {
            info.gender = "0";
        }

        info.qq = tvQQAccount.getText().toString();
        info.weixin = tvWechatAccount.getText().toString();
        // cityId is always sent as an empty string from this screen.
        info.cityId = "";

        info.avatar = imagePath;


        Progress.showProgress(mContext);
        Request.UserQuery.edit(mContext, info, new IRespondListener<User>() {
            @Override
            public void onSuccess(User data) {
                // 再次查询，并更新用户信息
                Request.UserQuery.detail(mContext, UserManager.getUid(), new SimpleRespondListener<User>() {
                    @Override
                    public void onSuccess(User data) {
                        // The session id is read before updateUser and written back onto sUser
                        // afterwards, so the value in use before the update is kept.
                        String sessionId = UserManager.getSessionId();
                        UserManager.updateUser(data);
                        if(UserManager.sUser != null) {
                            UserManager.sUser.setSessionId(sessionId);
                        }

                        Progress.dismissProgress();
                        toastShort("资料信息已更新");
                        finish();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // The edit itself has already succeeded, so failing to refresh the details
                        // still reports success and closes the screen.
                        Progress.dismissProgress();
                        toastShort("资料信息已更新");
                        finish();
                    }
                });
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // The screen stays open with the server's error text shown, so the user can submit
                // again.
                Progress.dismissProgress();

                toastShort(error);
            }
        });
    }

    protected void onChooseSex() {
        ChooseSexDialog dialog = new ChooseSexDialog(mContext);
        dialog.setIOnClickDialogListener(new ChooseSexDialog.IOnClickDialogListener() {
            @Override
            public void onChooseMale(boolean isMale) {
                tvSex.setTag(R.id.first, isMale ? "1" : "0");
                tvSex.setText(isMale ? "男" : "女");
            }
        });
        dialog.show();
    }

    protected void onClickAvatar() {
        mHelper.chooseImage();
    }

    protected void onChooseBirthday() {
        // The picker always opens at today's date, not at the stored birthday.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int monthOfYear = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, long date) {
                tvBirthday.setTag(R.id.first, TimeUtil.formatTime(date, "yyyy-MM-dd"));
                tvBirthday.setText(TimeUtil.formatTime(date, "yyyy年M月d日"));
            }
        }, year, monthOfYear, dayOfMonth);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);

        // The first decode reads only the image size; the sample size worked out from that size is
        // then used by the second decode to load a smaller bitmap.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, 250 * 1000);
        opts.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path, opts);

        // The preview and imagePath change only when decoding and writing both succeed; otherwise
        // the earlier choice stays.
        if(BitmapUtil.isEnable(bm)) {
            String filePath = getUploadPath();
            boolean result = BitmapUtil.convertBitmap2File(bm, filePath);
            if(result) {
                iv.setImageBitmap(bm);
                imagePath = filePath;
            }
        }
    }

    private String getUploadPath() {
        // The millisecond timestamp gives each picked image its own file name in the app's temp
        // directory.
        return Utility.joinFilePath(Configurators.getAppTempDirectory(), "upload_image_" + System.currentTimeMillis() + ".jpg");
    }

}
