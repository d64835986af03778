/*
 * Gathers the pictures for one gallery entry, each already uploaded by UploadActivity, together
 * with a title and a description. It can keep them as a draft in the "gallerys" preference, which
 * holds a JSON list of drafts, or submit the whole set to the server. Pictures arrive from the
 * launching intent on the first resume, from a draft when the static isCaoGao flag is set, or
 * through a pick, then UploadActivity (request 103), then result 1000. Adapter callbacks drive
 * replacing and deleting pictures. caogaoPosition links this screen to its entry in the draft
 * list, so a save updates that entry and a successful upload removes it.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPictureGridView;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryUpload;
import com.drabelix.android.model.SaveGallerys;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.drabelix.android.widget.MyGridView;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.Player;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadImageActivity extends ActivityBase implements IOnPlayListener, View.OnClickListener {

    public static final String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_UPLOAD_PICTURE = "extra_upload_picture";
    /**
     * Shared static flag read on every resume. Replacing, deleting or uploading clears it, so
     * later resumes keep the edited list instead of reloading the draft from the intent.
     */
    public static boolean isCaoGao = false;// 是否是草稿

    /**
     * While isCaoGao is true this is replaced by the draft's own list on every resume.
     */
    private List<GalleryUpload> pictures = new ArrayList<GalleryUpload>();

    private MyGridView gvPictureList;
    private ImageButton ibtnBack;
    private TextView tvSave;
    private EditText etName;
    private EditText etDescribe;
    private Button btnUpload;
    private AdapterPictureGridView gvAdapter;
    private ChooseImageHelper mHelper;
    private Player mPlayer;
    private List<SaveGallerys> saveList;

    /**
     * 要替换的图片位置
     */
    private int picturePosition = -1;
    /**
     * 保存之前的图片List大小
     */
    private int lastListSize = -1;
    /**
     * 是否替换图片
     */
    private boolean isReplacePicture;
    /**
     * 已经发送的图片数量
     */
    private int sendPictureCount;
    /**
     * 是否是第一次点击添加图片
     */
    private boolean isFirstAddPicture = true;
    /**
     * 是否第一次保存
     */
    private boolean isFirstSave = true;
    /**
     * 草稿中的位置
     */
    private int caogaoPosition = -1;
    /**
     * 上次保存时的内容
     */
    private String lastSaveState;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        initView();
        mPlayer = new Player(mContext);
        mPlayer.setIOnPlayListener(this);

        // The other screen is shown first; onResume then finishes this activity while the flag is
        // still false.
        if(!BabyPlanApp.banQuan){
            Intent intent = new Intent(mContext, ActivityBanQuan.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!BabyPlanApp.banQuan){
            finish();
        }
        Intent intent = getIntent();
        GalleryUpload picture = (GalleryUpload) intent.getSerializableExtra(EXTRA_UPLOAD_PICTURE);



        // The picture from the intent is added only on the first resume. Later resumes, for
        // example after returning from the picker, do not add it again.
        if (isFirstAddPicture) {
            addPicture(picture);
            isFirstAddPicture = false;
        }


        //如果从草稿箱点入
        if (isCaoGao) {
            SaveGallerys caogao = (SaveGallerys) intent.getSerializableExtra("caogao");
            // Read only once: a save moves the draft to the front and sets caogaoPosition to 0,
            // which a later resume must not turn back into the draft's old index.
            if (caogaoPosition < 0) {
                caogaoPosition = intent.getIntExtra("caogaoPosition", -1);
            }

            List<GalleryUpload> oldPicture = caogao.getPictures();
            // A fresh adapter is built over the current list on every resume.
            pictures = oldPicture;
            gvAdapter = new AdapterPictureGridView(mContext, pictures, true);
        } else {
            gvAdapter = new AdapterPictureGridView(mContext, pictures);
        }


        gvAdapter.setOnPictureGridViewActionListener(onAdapterListener);


        //设置适配器
        gvPictureList.setAdapter(gvAdapter);
        /**
         * 极光统计分析
         */
        JPushInterface.onResume(this);
    }


    private void initView() {
        gvPictureList = (MyGridView) findViewById(R.id.gv_picture_list);

        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnBack.setOnClickListener(this);

        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);

        etName = (EditText) findViewById(R.id.et_name);

        etDescribe = (EditText) findViewById(R.id.et_describe);

        btnUpload = (Button) findViewById(R.id.btn_upload);
        btnUpload.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                onClickSave();
                break;
            case R.id.ibtn_back:
                onClickBack();
                break;
            case R.id.btn_upload:
                onClickUpload();
                break;
        }
    }



    /**
     * 删除图片
     */
    public void deletePicture(int position) {
        // Removing by index shifts every later picture down one place.
        pictures.remove(position);
        gvAdapter.notifyDataSetChanged();
    }


    /**
     * 添加图片；替换模式下替换指定位置的图片
     *
     * @param picture
     */
    private void addPicture(GalleryUpload picture) {
        // Null input and any picture already in the list (by its equals) are ignored. In replace
        // mode, removing and inserting at the same index keeps the order, and picturePosition must
        // be a valid index.
        if (picture != null && !pictures.contains(picture)) {
            if (isReplacePicture) {
                pictures.remove(picturePosition);
                pictures.add(picturePosition, picture);
            } else {
                pictures.add(picture);
            }
        }

    }

    /**
     * The helper is created on first use. The picked image comes back through onActivityResult.
     */
    public void performUploadImage() {
        if (mHelper == null) {
            mHelper = new ChooseImageHelper(this, 640, 640);
        }
        mHelper.chooseImage();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //成功上传了图片
        if (requestCode == 103 && resultCode == 1000) {
            GalleryUpload picture = (GalleryUpload) data.getSerializableExtra(EXTRA_UPLOAD_PICTURE);
            addPicture(picture);
        } else {
            if (mHelper == null) {
                return;
            }
            // A null path is ignored and an empty one is reported as unusable. Any other path is
            // opened in UploadActivity for editing, and its result comes back under code 103.
            String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
            if (path != null) {
                if ("".equals(path)) {
                    toastShort("图片不可用");
                } else {
                    Intent intent = new Intent(mContext, UploadActivity.class);
                    intent.putExtra(UploadActivity.EXTRA_IMAGE_PATH, path);
                    intent.putExtra(UploadActivity.EXTRA_FOR_RESULT, true);
                    startActivityForResult(intent, 103);
                }
            }
        }
    }

    protected void onClickBack() {

        finish();
    }

    private void onClickSave() {

        //如果面板里的图片数量发生变化
        if (lastListSize != pictures.size() || !saveState().equals(lastSaveState)) {
            if (pictures != null && pictures.size() > 0) {
                //将草稿箱中所有的草稿取出（已经封装成实体类）
                List<SaveGallerys> oldList = JSON.parseArray(SharedPreferencesUtils.getInstance(mContext).getData("gallerys"), SaveGallerys.class);
                //如果没有数据，创建一个新的，并传入数据
                if (oldList == null || oldList.size() == 0) {
                    saveList = new ArrayList<SaveGallerys>();
                    saveGalleryData(saveList);
                } else {//已经保存过了，那么取出之前的列表
                    saveGalleryData(oldList);
                }
                toastShort("保存成功");
                lastListSize = pictures.size();
                lastSaveState = saveState();
                isFirstSave = false;



            } else {
                toastLong("图片不能为空");
            }
        } else {
            toastShort("已经保存过了");
        }
    }

    /**
     * Serializes pictures, name and description together, so a change to any of them counts as
     * unsaved.
     */
    private String saveState() {
        return JSON.toJSONString(new Object[]{pictures, etName.getText().toString(),
                etDescribe.getText().toString()});
    }

    /**
     * 保存草稿箱数据
     *
     * @param list
     */
    @SuppressLint("SimpleDateFormat")
    private void saveGalleryData(List<SaveGallerys> list) {

        // Builds a new draft from the current screen. An empty title or description is left unset
        // rather than stored as empty text.
        SaveGallerys gallery = new SaveGallerys();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy年MM月dd日    HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String strDate = formatter.format(curDate);
        gallery.setType(BabyPlanApp.type);
        gallery.setDate(strDate);

        if (!TextUtil.isEmpty(etName.getText().toString())) {
            gallery.setTitle(etName.getText().toString());
        }

        if (!TextUtil.isEmpty(etDescribe.getText().toString())) {
            gallery.setContent(etDescribe.getText().toString());
        }

        if (!pictures.isEmpty()) {
            gallery.setPictures(pictures);
        }

        // 来自草稿箱，直接更新
        if (caogaoPosition > -1 ) {
            // The old entry is removed and the new one inserted at the front. For example, a draft
            // at index 3 of 5 moves to index 0 and the list stays at 5.
            list.remove(caogaoPosition);
            list.add(0, gallery);
        } else {// 来自上传照片界面，直接添加
            list.add(0, gallery);
        }
        // Because this screen's draft now sits at index 0, the next save replaces the same entry
        // instead of adding another.
        caogaoPosition = 0;


        // The whole list is written back as one JSON string under the same key.
        String strSave = JSON.toJSONString(list);
        SharedPreferencesUtils.
                getInstance(mContext).
                saveData("gallerys", strSave);

    }


    protected void onClickUpload() {

        // Both name and description are required before anything is sent.
        if (TextUtil.isEmpty(etName.getText().toString())
                || TextUtil.isEmpty(etDescribe.getText().toString())) {
            toastLong("请将信息填写完整");
            return;
        }
        Progress.showProgress(mContext);
        sendAddGallery();//向服务器提交数据

    }

    @Override
    public void onStartPlay(MediaPlayer mp) {
    }

    @Override
    public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
    }

    private void stopPlay() {
        mPlayer.stopPlay();
    }


    /**
     * Bridges the grid to this activity. Any replace or delete also clears isCaoGao so the change
     * survives the next resume.
     */
    AdapterPictureGridView.OnPictureGridViewActionListener onAdapterListener =
            new AdapterPictureGridView.OnPictureGridViewActionListener() {

                @Override
                public void onReplacePicture(int position, boolean isReplace) {
                    // The position and mode are stored before the picker opens, because addPicture
                    // reads them only once the picture comes back.
                    picturePosition = position;
                    isReplacePicture = isReplace;
                    isCaoGao = false;
                    performUploadImage();

                }

                @Override
                public void onDelete(int position) {
                    // Positions at or past the end of the list are ignored.
                    if (pictures.size() > position) {

                        isCaoGao = false;

                        deletePicture(position);
                    }

                }
            };

    private void toHome() {
        Intent in = new Intent(this, HomeActivity.class);
        startActivity(in);
        finish();
    }
    private void sendAddGallery() {
        // Sends every picture in the list with the description, name and current type in one
        // request.
        Request.GalleryQuery.add(mContext, pictures, etDescribe.getText()
                        .toString(), etName.getText().toString(), BabyPlanApp.type,
                new IRespondListener<Gallery>() {
                    @Override
                    public void onSuccess(Gallery data) {
                        toastLong("您的作品已上传，请等待审核!\n可到 我的-通知-系统通知里查看");
                        isCaoGao = false;
                        /**
                         * 如果是草稿发送过来的，直接删除之
                         */
                        if (caogaoPosition > -1) {
                            // After a save the draft sits at caogaoPosition, so this removes the
                            // stored entry for this screen before the list is written back.
                            List<SaveGallerys> oldList =
                                    JSON.parseArray(SharedPreferencesUtils.
                                            getInstance(mContext).getData("gallerys"), SaveGallerys.class);

                            oldList.remove(caogaoPosition);
                            String strSave = JSON.toJSONString(oldList);

                            SharedPreferencesUtils.
                                    getInstance(mContext).
                                    saveData("gallerys", strSave);
                        }

                        // The screen goes home and then closes the progress dialog.
                        toHome();
                        Progress.dismissProgress();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        Progress.dismissProgress();
                        toastShort(error);
                    }
                }
        );
    }
}
