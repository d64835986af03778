/*
 * Runs a screen for adding a baby profile or editing an existing one, collecting name, birthday,
 * gender, an offline-student flag with its number, and an avatar. When started with a
 * "BabyInfoBean" extra, it fills the views from that bean and saving calls the update request;
 * otherwise saving calls the add request. An avatar picked through ChooseImageHelper is
 * downsampled, written to a temp file and uploaded with UpLoadFileToALi. The remote path from the
 * upload callback is stored in imagePath and sent with the next save. A successful save stores a
 * preference flag and finishes the screen, and the update path also returns the edited bean to the
 * caller.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityAddBabyInfo extends ActivityBaseCommonTitle
        implements View.OnClickListener ,UpLoadFileToALi.UpLoadFileToAliListener{
    private ImageView iv_close , iv_boy , iv_girl, iv_camera;
    private ImageView iv_avatar;
    private LinearLayout lay_edit_baby_number , lay_skip;
    private TextView tv_select_baby_birthday , tv_save;
    private EditText edt_baby_name, edit_baby_number;
    private ImageView iv_is_student;
    private ChooseImageHelper mHelper;
    /**
     * baby_birthday is both the shown text and the sent value; imagePath stays null until an
     * upload succeeds; babyNumber is assigned only after the number passes the pattern check in
     * saveBabyInfo.
     */
    private String baby_birthday ,imagePath , babyNumber;
    /**
     * 0 means no gender chosen, which saveBabyInfo rejects; clicks set 1 for boy and 2 for girl,
     * and initBabyGender draws whichever is set.
     */
    private int babyGender = 0;
    /** 默认不是线下 为2 是线下为1 */
    private int offLine = 2;
    private TimePickerView pvTime;
    /**
     * A non-null bean puts the screen in edit mode: it drives setupData on create and picks
     * updataBabyInfo over sendBabyInfo on save.
     */
    BabyInfoList.BabyInfoBean bean =null;
    /**
     * Read from the "isShowClose" extra; it only chooses whether the close icon or the skip row is
     * shown, since both finish the activity.
     */
    private boolean isClose  = false;



    @Override
    protected int initContentView() {
        return R.layout.activity_add_baby_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before any click can reach chooseImage, and onActivityResult
        // relies on it to turn the picker result into a file path.
        mHelper = new ChooseImageHelper(this,500,500);
        Intent intent =getIntent();
        bean = (BabyInfoList.BabyInfoBean) intent.getSerializableExtra("BabyInfoBean");
        isClose = intent.getBooleanExtra("isShowClose", false);
        initView();
        // setupData writes into views that initView looks up, so it must run after it.
        if(bean!=null) setupData();
    }

    private void initView(){
        titleView.setVisibility(View.GONE);

        iv_close = (ImageView)findViewById(R.id.iv_close);
        lay_skip = (LinearLayout)findViewById(R.id.lay_skip);
        if(isClose) {
            iv_close.setVisibility(View.VISIBLE);
            lay_skip.setVisibility(View.GONE);
        } else {
            iv_close.setVisibility(View.GONE);
            lay_skip.setVisibility(View.VISIBLE);
        }
        iv_avatar = (ImageView)findViewById(R.id.iv_avatar);
        iv_camera = (ImageView)findViewById(R.id.iv_camera);
        edt_baby_name = (EditText)findViewById(R.id.edt_baby_name);
        tv_select_baby_birthday = (TextView)findViewById(R.id.tv_select_baby_birthday);
        iv_boy = (ImageView)findViewById(R.id.iv_boy);
        iv_girl = (ImageView)findViewById(R.id.iv_girl);
        iv_is_student = (ImageView)findViewById(R.id.iv_is_student);
        lay_edit_baby_number = (LinearLayout)findViewById(R.id.lay_edit_baby_number);
        // Kept hidden until offLine becomes 1 through initIsStudent.
        lay_edit_baby_number.setVisibility(View.GONE);
        edit_baby_number =  (EditText)findViewById(R.id.edit_baby_number);
        tv_save = (TextView)findViewById(R.id.tv_save);

        // With babyGender still 0 this draws both gender boxes unchecked.
        initBabyGender();
        setOnClick();
    }

    private void setOnClick(){
        iv_close.setOnClickListener(this);
        lay_skip.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        tv_select_baby_birthday.setOnClickListener(this);
        iv_boy.setOnClickListener(this);
        iv_girl.setOnClickListener(this);
        iv_is_student.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    /** 对数据进行填充 */
    private void setupData(){
        if (!TextUtil.isEmpty(
                bean.getAvatar())){
            BitmapUtils.loadAvatar(iv_avatar, bean.getAvatar());
        }
        if (!TextUtil.isEmpty(bean.getBabyNickname())){
            edt_baby_name.setText(bean.getBabyNickname());
        }
        // A birthday of 0 or less is skipped, leaving baby_birthday null so saving asks for a
        // birthday; format(Object) accepts the long as epoch milliseconds and keeps only the date
        // part.
        if (bean.getBirthday() > 0){
            String birthday = new SimpleDateFormat("yyyy-MM-dd")
                    .format(bean.getBirthday());
            baby_birthday = birthday;
            tv_select_baby_birthday.setText(birthday);
        }
        babyGender = bean.getSex();
        initBabyGender();
        // Taking offLine from the bean makes initIsStudent show or hide the number row to match.
        offLine = bean.getOffline();
        initIsStudent();
        if (!TextUtil.isEmpty(bean.getNumber())){
            edit_baby_number.setText(bean.getNumber());
        }



    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Skip and close fall through to the same finish, and neither sets a result.
            case R.id.lay_skip: // 跳过
            case R.id.iv_close: // 关闭 返回
                finish();
                break;
            case R.id.iv_avatar:   // 选择头像
            case R.id.iv_camera:
                mHelper.chooseImage();
                break;
            case R.id.tv_select_baby_birthday: // 生日
                // Closes the soft keyboard before the date picker is shown.
                SoftKeyboard.hideKeyboard(BabyPlanApp.getContext(), tv_select_baby_birthday);
                showTimePicker();
                break;
            case R.id.iv_boy: // 男宝宝
                babyGender = 1;
                initBabyGender();
                break;
            case R.id.iv_girl: // 女宝宝
                babyGender = 2;
                initBabyGender();
                break;
            case R.id.iv_is_student: // 是否学生
                // Toggles between 2 and 1; any other value, such as one loaded from the bean,
                // becomes 1 on the first click.
                if (offLine == 2){
                    offLine = 1;
                }else {
                    offLine = 2;
                }
                initIsStudent();
                break;
            case R.id.tv_save: // 保存
                saveBabyInfo();
                break;
        }
    }

    /** 保存宝宝信息 */
    private void saveBabyInfo(){
        // The checks run in order and only the first failure is toasted, so nothing is sent until
        // name, birthday and gender are all present.
        if (TextUtil.isEmpty(edt_baby_name.getText().toString())){
            toastShort("请输入宝宝姓名");
        }else if (TextUtil.isEmpty(baby_birthday)){
            toastShort("请选择宝宝生日");
        }else if(babyGender == 0){
            toastShort("请选择宝宝性别");
        }else {
            // The baby number is required and checked only when the offline flag is 1.
            if (offLine == 1){
                if (TextUtil.isEmpty
                        (edit_baby_number.getText().toString())){
                    toastShort("请输入宝宝的编号");
                    return;
                }
                // Two to seven letters, a hyphen, then four to six digits: "AB-1234" passes, while
                // "A-1234" (one letter) and "ABC-123" (three digits) are rejected.
                Pattern p = Pattern.compile("^[a-zA-Z]{2,7}-\\d{4,6}$");
                Matcher m = p.matcher(edit_baby_number.getText().toString());
                if(!m.matches()){
                    toastShort("宝宝编号不规范");
                    return;
                }else {
                    babyNumber = edit_baby_number.getText().toString();
                }
            }
            // The presence of the loaded bean decides between an update and a new baby.
            if (bean!=null){
                updataBabyInfo();
            } else {
                sendBabyInfo();
            }

    }

    }

    /** 添加宝宝 */
    private void sendBabyInfo(){
        // Removing the save listener stops repeated taps from sending duplicate requests while one
        // is pending; onFail restores it, and onSuccess finishes the screen instead.
        tv_save.setOnClickListener(null);
        Request.BinddingBaby.addBabyInfo(this , edt_baby_name.getText().toString(),
                baby_birthday,babyGender,imagePath,offLine,babyNumber,new IRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        toastShort("添加宝宝成功");
                        // The add and update paths both set this same flag key on success.
                        SharedPreferencesUtils.getInstance(ActivityAddBabyInfo.this).
                                savebooleanData("is show dialog add baby info" ,true);
                        finish();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        toastShort("网络异常");
                        tv_save.setOnClickListener(ActivityAddBabyInfo.this);
                    }
                });
    }

    /** 通过 babyID 更新宝宝信息 */
    private void updataBabyInfo(){
        // Same guard as in sendBabyInfo: the save button is disabled until the request fails.
        tv_save.setOnClickListener(null);
        Request.BinddingBaby.updataBabyInfo(this, edt_baby_name.getText().toString(),
                baby_birthday, babyGender, imagePath, offLine, babyNumber, bean.getId(), bean.getCurrent(), new IRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        toastShort("保存成功");
                        SharedPreferencesUtils.getInstance(ActivityAddBabyInfo.this).
                                savebooleanData("is show dialog add baby info" ,true);
                        // The bean is updated locally with the submitted values so the caller
                        // receives them; if parsing fails, no result is set but the screen still
                        // finishes.
                        try {
                            Intent intent = new Intent();
                            bean.setBabyNickname(edt_baby_name.getText().toString());
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            // SimpleDateFormat.parse reads a leading date and ignores trailing
                            // text, so a picker value such as "2021-03-04 09:15" yields midnight
                            // of that day.
                            Date date = format.parse(baby_birthday);
                            long iTime = date.getTime();
                            bean.setBirthday(iTime);
                            bean.setNumber(babyNumber);
                            // imagePath is only set by a finished upload, so the bean keeps its
                            // avatar unless a new one was uploaded here.
                            if (!TextUtil.isEmpty(imagePath)) bean.setAvatar(imagePath);
                            intent.putExtra("returnBabyInfo",bean);
                            // The caller receives result code 4000 with the edited bean under
                            // "returnBabyInfo".
                            setResult(4000,intent);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        toastShort("网络异常");
                        tv_save.setOnClickListener(ActivityAddBabyInfo.this);
                    }
                });
    }

    /** 是否是线下学生 */
    private void initIsStudent(){
        // Only values 2 and 1 change the view; any other offLine value leaves the checkbox and
        // number row as they were.
        if (offLine == 2){
            iv_is_student.setBackground( getResources().
                    getDrawable(R.drawable.checkbox_none));
            lay_edit_baby_number.setVisibility(View.GONE);
        }
        if (offLine == 1){
            iv_is_student.setBackground(getResources().
                    getDrawable(R.drawable.checkbox_select));
            lay_edit_baby_number.setVisibility(View.VISIBLE);
        }
    }

    /** 初始化宝宝性别显示状态 */
    private void initBabyGender(){
        // Both boxes are reset first, so at most one is shown selected, and gender 0 leaves both
        // unchecked.
        iv_boy.setBackground( getResources().
                getDrawable(R.drawable.checkbox_none));
        iv_girl.setBackground(getResources().
                getDrawable(R.drawable.checkbox_none));
        if (babyGender == 1){
            iv_boy.setBackground(getResources().
                    getDrawable(R.drawable.checkbox_select));
        }
        if (babyGender == 2){
            iv_girl.setBackground(getResources().
                    getDrawable(R.drawable.checkbox_select));
        }
    }

    /** show 时间 */
    private void showTimePicker(){
        // A new picker is built on each tap; it starts at the current time and can be dismissed
        // without choosing a date.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // This format includes hour and minute, e.g. "2021-03-04 09:15", unlike the
                // date-only text setupData writes.
                baby_birthday  = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                tv_select_baby_birthday.setText(baby_birthday);
                pvTime.dismiss();
                pvTime = null;
            }

        });
        pvTime.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper turns the picker result into a local file path, which both decodes below
        // read.
        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills the image bounds in opts without allocating pixels, so the
        // sample size can be chosen from them.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,opts);
        // The sample size comes from those bounds and the 250000 argument, and the second, real
        // decode uses it to load a reduced bitmap.
        opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, 250000);
        opts.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path,opts);
        // Only a bitmap that BitmapUtil accepts is written out, and the upload starts only if the
        // file write succeeded.
        if(BitmapUtil.isEnable(bm)){
            String filePath = getUploadPath();
            boolean result = BitmapUtil.convertBitmap2File(bm, filePath);
            if(result){
                // This activity is passed as the listener, so the upload result arrives in the
                // onSuccess and onFailure methods below.
                UpLoadFileToALi uA = new UpLoadFileToALi(this, 0, filePath);
                uA.putObjectRequest(this);
            }
        }
    }
    /**
     * 上传图片的路径拼接
     */
    private String getUploadPath(){
        // The timestamp in the name gives each upload its own temp file.
        return Utility.joinFilePath(Configurators.getAppTempDirectory(),
                "upload_image_" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String aliFilePath) {
        // imagePath is set before the UI post, so a save made before the avatar redraws still
        // sends the new path.
        imagePath = aliFilePath;
        // runOnUiThread runs the avatar load on the main thread, directly if already there, since
        // views must be changed on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.loadAvatar(iv_avatar, imagePath);
            }
        });
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {

    }
}
