/*
 * Collects a new baby's name, birthday, gender, optional avatar and one of the numbers handed in
 * by the caller, then submits them through Request.BinddingBaby.addBabyInfo. onCreate reads the
 * number list from the intent and, when it is non-empty, preselects the first entry and builds a
 * row of selector/label pairs in lay_numbers. Click handlers update the shared fields (babyGender,
 * baby_birthday, position, babyNumber) and redraw their selectors. Choosing an image downsamples
 * it, writes it to the temp directory and uploads it, and the upload callback stores the remote
 * path in imagePath for the next save. saveBabyInfo checks each field in a fixed order before
 * sending, and a successful add sets a shared-preferences flag and closes the screen.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.drabelix.android.utils.SoftKeyboard;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.drabelix.android.widget.time_picker_view.TimePickerView;
import com.brivezo.core.Configurators;
import com.brivezo.net.HttpResult;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivitySelectBabyInfo extends ActivityBaseCommonTitle implements View.OnClickListener, UpLoadFileToALi.UpLoadFileToAliListener {
    private ImageView iv_close;
    private ImageView iv_avatar;
    private ImageView iv_camera;
    private EditText edt_baby_name;

    private ImageView iv_boy;
    private ImageView iv_girl;
    private TextView tv_save;

    private LinearLayout lay_numbers;

    private ChooseImageHelper mHelper;
    private TextView tv_select_baby_birthday;
    private TimePickerView pvTime;

    /**
     * imagePath stays empty until an upload succeeds, so a save without an avatar sends an empty
     * string; baby_birthday is empty until a time is picked, which blocks saving.
     */
    private String imagePath = "", baby_birthday = "";
    private int babyGender = 0;//宝宝性别  0无选中状态，1表示男，2表示女,
    /**
     * Not changed anywhere in this class, so every request sends 1.
     */
    private int offLine = 1;//默认添加宝贝在线
    private String babyNumber = "";//宝贝编号

    /**
     * Index into list of the chosen number; -1 means none, which saveBabyInfo rejects.
     */
    private int position = -1;
    List<BabyInfoList.BabyInfoBean> list = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_select_baby_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new ChooseImageHelper(this, 500, 500);
        // Unchecked cast of the caller's extra; the list must be present because size() is read
        // right after initView.
        list = (List<BabyInfoList.BabyInfoBean>) getIntent().getSerializableExtra("babyNumbers");
        initView();

        // With at least one number, index 0 is chosen up front, so saving passes the number check
        // without a tap, though all selectors are still drawn unselected until one is tapped.
        if(list.size()>0){
            position = 0;
            babyNumber = list.get(0).getNumber();
            creatNumberView();
        }
    }

    private void initView() {
        // The common title bar is hidden; iv_close is this screen's way out.
        titleView.setVisibility(View.GONE);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        edt_baby_name = (EditText) findViewById(R.id.edt_baby_name);
        tv_select_baby_birthday = (TextView) findViewById(R.id.tv_select_baby_birthday);
        iv_boy = (ImageView) findViewById(R.id.iv_boy);
        iv_girl = (ImageView) findViewById(R.id.iv_girl);

        lay_numbers = (LinearLayout) findViewById(R.id.lay_numbers);

        tv_save = (TextView) findViewById(R.id.tv_save);

        // babyGender is still 0 here, so both gender selectors start unselected.
        initBabyGender();
        setOnClick();
    }

    /**
     * For each number, appends a selector ImageView and then a label TextView, so child 2*i is the
     * selector for list index i and child 2*i+1 its label; the clear and select methods rely on
     * this order. With 3 numbers there are 6 children, and index 2's selector is child 4.
     */
    private void creatNumberView() {
        int nLength = list.size();
        for (int i = 0; i < nLength; i++) {
            //编号对应的图片，第一个布局
            ImageView lView = new ImageView(this);//宝贝编号对应的imageview

            // LinearLayout.LayoutParams takes pixels, so the selector is 65x65 px regardless of
            // screen density.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(65, 65);//宝贝编号对应的imageview的布局属性

            // Only pairs after the first get a left gap, so the row starts flush.
            if (i > 0) {
                lParams.leftMargin = 60;
            }
            lParams.rightMargin = 20;
            lView.setLayoutParams(lParams);
            lView.setBackground(getResources().getDrawable(R.drawable.checkbox_none));
            // The list index is stored in the tag so the shared selectNumber listener can find
            // which entry was tapped.
            lView.setTag(R.id.first, i);
            lView.setOnClickListener(selectNumber);
            lay_numbers.addView(lView);

            //编号显示，第二个布局
            TextView tView = new TextView(this);
            tView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tView.setText(list.get(i).getNumber());
            tView.setTextColor(getResources().getColor(R.color.color_333333));
            tView.setTextSize(12);
            lay_numbers.addView(tView);
        }
    }

    private void clearSelectImageView() {
        // Each number contributes two children, so halving the count gives the number of
        // selectors, found at even child indices.
        int viewCount = lay_numbers.getChildCount() / 2;
        for (int i = 0; i < viewCount; i++) {
            View v = lay_numbers.getChildAt(i * 2);
            if (v instanceof ImageView) {
                ImageView iv = (ImageView) v;
                iv.setBackground(getResources().getDrawable(R.drawable.checkbox_none));
            }
        }
    }

    /**
     * Highlights the selector for list index selectIndex, found at child selectIndex*2 (index 1
     * gives child 2).
     */
    private void selectImageView(int selectIndex) {
        int viewCount = lay_numbers.getChildCount() / 2;
        for (int i = 0; i < viewCount; i++) {
            View v = lay_numbers.getChildAt(selectIndex * 2);
            if (v instanceof ImageView) {
                ImageView iv = (ImageView) v;
                iv.setBackground(getResources().getDrawable(R.drawable.checkbox_select));
            }
        }
    }

    private void setOnClick() {
        iv_close.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        tv_select_baby_birthday.setOnClickListener(this);
        iv_boy.setOnClickListener(this);
        iv_girl.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_avatar:
            case R.id.iv_camera:
                mHelper.chooseImage();
                break;
            case R.id.tv_select_baby_birthday:
                // Closes the keyboard left open by the name field before the picker shows.
                SoftKeyboard.hideKeyboard(BabyPlanApp.getContext(), tv_select_baby_birthday);
                showTimePicker();
                break;
            case R.id.iv_boy:
                babyGender = 1;
                // initBabyGender redraws both selectors so only the chosen gender appears
                // selected.
                initBabyGender();
                break;
            case R.id.iv_girl:
                babyGender = 2;
                initBabyGender();
                break;
            case R.id.tv_save:
                saveBabyInfo();
                break;
        }
    }

    /**
     * Checks name, birthday, gender and number in that order; the first missing one shows its
     * toast and stops, and the request is sent only when all four pass.
     */
    private void saveBabyInfo() {
        if (TextUtil.isEmpty(edt_baby_name.getText().toString())) {
            toastShort("请输入宝宝姓名");
        } else if (TextUtil.isEmpty(baby_birthday)) {
            toastShort("请选择宝宝生日");
        } else if (babyGender == 0) {
            toastShort("请选择宝宝性别");
        }else if (position<0){
            toastShort("请选择宝宝编号");
        } else {
            addBabyInfo();
        }
    }

    /**
     * Sends every collected field; success sets the preference flag and closes the screen, while
     * failure shows one generic toast and keeps the screen open with its input intact.
     */
    private void addBabyInfo() {
        Request.BinddingBaby.addBabyInfo(this, edt_baby_name.getText().toString(),
                baby_birthday, babyGender, imagePath, offLine, babyNumber, new IRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        toastShort("添加宝贝成功");
                        SharedPreferencesUtils.getInstance(ActivitySelectBabyInfo.this).savebooleanData("is show dialog add baby info", true);
                        finish();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        toastShort("网络异常");
                    }
                });
    }
    /**
     * Same fields as addBabyInfo plus the id of the selected entry and a constant 1;
     * list.get(position) needs position to be a valid index.
     */
    private void updataBabyInfo() {
        Request.BinddingBaby.updataBabyInfo(this, edt_baby_name.getText().toString(),
                baby_birthday, babyGender, imagePath, offLine, babyNumber,list.get(position).getId(),1, new IRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        toastShort("修改宝贝成功");
                        SharedPreferencesUtils.getInstance(ActivitySelectBabyInfo.this).savebooleanData("is show dialog add baby info", true);
                        finish();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        toastShort("网络异常");
                    }
                });
    }

    /**
     * 选择宝贝编号
     */
    private View.OnClickListener selectNumber = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is an Integer, turned into a string and parsed back into the list index.
            position = Integer.parseInt(v.getTag(R.id.first) + "");
            babyNumber = list.get(position).getNumber();
            // Clearing every selector first keeps exactly one number highlighted.
            clearSelectImageView();
            selectImageView(position);
        }
    };


    private void initBabyGender() {
        // Both are reset first, so a value other than 1 or 2 leaves neither selected.
        iv_boy.setBackground(getResources().getDrawable(R.drawable.checkbox_none));
        iv_girl.setBackground(getResources().getDrawable(R.drawable.checkbox_none));
        if (babyGender == 1) {
            iv_boy.setBackground(getResources().getDrawable(R.drawable.checkbox_select));
        }
        if (babyGender == 2) {
            iv_girl.setBackground(getResources().getDrawable(R.drawable.checkbox_select));
        }
    }

    private void showTimePicker() {
        // A new picker is built on each tap, starting at the current time.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());//自定义当前时间
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Kept to minute precision; the same string is shown in the label and sent to the
                // server.
                baby_birthday = (new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                tv_select_baby_birthday.setText(baby_birthday);
                pvTime.dismiss();
                // Released after dismissal, since the next tap creates a fresh picker.
                pvTime = null;
            }
        });
        pvTime.show();
    }

    private String getUploadPath() {
        // The millisecond timestamp gives each upload its own file in the app's temp directory.
        return Utility.joinFilePath(Configurators.getAppTempDirectory(), "upload_image_" + System.currentTimeMillis() + ".jpg");
    }


    /**
     * Decodes in two passes: the first reads only the image size, computeSampleSize then picks an
     * inSampleSize for a budget of 500*500 = 250000 pixels, and the second pass decodes the
     * reduced bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);

        // 压缩图片
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, 500 * 500);
        opts.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path, opts);

        // Only a usable bitmap is written, and the upload starts only if the write succeeded;
        // passing this as listener routes the result to onSuccess and onFailure below.
        if (BitmapUtil.isEnable(bm)) {
            final String filePath = getUploadPath();
            boolean result = BitmapUtil.convertBitmap2File(bm, filePath);
            if (result) {
                UpLoadFileToALi uA = new UpLoadFileToALi(this, 0, filePath);
                uA.putObjectRequest(this);
            }
        }

    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result, String aliFilePath) {
        // Set at once so a later save sends the remote path; the avatar view is updated through
        // runOnUiThread because views may only be touched on the main thread.
        imagePath = aliFilePath;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.loadAvatar(iv_avatar, imagePath);
            }
        });
    }

    /**
     * Failures are ignored, so imagePath keeps its earlier value and the avatar is unchanged.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
    }
}
