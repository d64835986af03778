/*
 * Lets the user edit one picture file in place by rotating, cropping and filtering it, record a
 * voice clip by holding a button, and then upload both. Each edit writes its result back over
 * imagePath, so the file on disk holds the latest edit. onResume reads that path from the
 * launching intent and shows the file. Recording and playback report back through the listener
 * methods implemented here, which set or clear recordVoice; submit checks only recordVoice before
 * it rewrites the image and uploads. A successful upload either opens UploadImageActivity or
 * returns result 1000 to the caller, depending on the FIRST_START extra.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.example.mymp3lame.RecordManager;
import com.drabelix.android.model.GalleryUpload;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.popups.ImageFilterPopup;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.widget.RecordingAnimDialog;
import com.brivezo.widget.RotateImageView;
import com.brivezo.core.Configurators;
import com.brivezo.media.IOnPlayListener;
import com.brivezo.media.IOnRecordListener;
import com.brivezo.media.MP3Record;
import com.brivezo.media.Player;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.DisplayImageOptions;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.util.Utility;

import java.io.File;

public class UploadActivity extends ActivityBase implements
        View.OnClickListener, ImageFilterPopup.IOnChangeImageFilterListener, IOnRecordListener,
        IOnPlayListener {

    public static final String EXTRA_FOR_RESULT = "extra_for_result";
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    public static final String EXTRA_SINGLE_PICTURE = "extra_single_picture";
    public static final String EXTRA_TOPIC = "extra_topic";


    private LinearLayout layRoot;

    private RotateImageView ivUpload;

    private ImageButton ibtnClose;

    private Button btn_submit;

    private LinearLayout layProcessImage;

    private ImageButton ibtnImageRotate;

    private ImageButton ibtnImageCrop;

    private ImageButton ibtnImageFilter;

    private RelativeLayout layVoiceRecord;

    private Button btnPlayback;

    private ImageButton ibtnRecord;

    private ImageFilterPopup filterPopup;

    /**
     * resetViewBeforeLoading clears ivUpload before each load, so a failed reload never leaves an
     * older bitmap showing.
     */
    private DisplayImageOptions mOptions;
    private ChooseImageHelper mHelper;
    private MP3Record mRecord;
    private RecordingAnimDialog mRecordingAnimDialog;
    private Player mPlayer;

    /**
     * Path of the one file every edit overwrites. onResume sets it again from the intent each
     * time, and that is the same path the edits write to.
     */
    private String imagePath;
    /**
     * A copy of the picture from before the first filter, which every slider change filters
     * afresh; null until a filter is applied, and again after a rotate or crop.
     */
    private String filterSource;
    /**
     * 1:第一次启动
     */
    private int firstStart = -1;

    /**
     * Stays null until a recording longer than one second succeeds, and is cleared on cancel or
     * error. A take that is too short leaves any earlier clip in place.
     */
    private Voice recordVoice;
    private String ageId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        initView();

        mOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading().build();

        mHelper = new ChooseImageHelper(this, 640, 640);

        // This activity is passed as the record listener, so the results of mRecord arrive in the
        // onRecord methods below.
        mRecord = RecordManager.initMP3Record(mContext, true, this);
        mPlayer = new Player(mContext);
        mPlayer.setIOnPlayListener(this);

    }

    private void initView() {
        layRoot = (LinearLayout) findViewById(R.id.lay_root);
        ivUpload = (RotateImageView) findViewById(R.id.iv_upload);

        ibtnClose = (ImageButton) findViewById(R.id.ibtn_close);
        ibtnClose.setOnClickListener(this);

        layProcessImage = (LinearLayout) findViewById(R.id.lay_process_image);
        ibtnImageRotate = (ImageButton) findViewById(R.id.ibtn_image_rotate);
        ibtnImageRotate.setOnClickListener(this);
        ibtnImageCrop = (ImageButton) findViewById(R.id.ibtn_image_crop);
        ibtnImageCrop.setOnClickListener(this);
        ibtnImageFilter = (ImageButton) findViewById(R.id.ibtn_image_filter);
        ibtnImageFilter.setOnClickListener(this);

        layVoiceRecord = (RelativeLayout) findViewById(R.id.lay_voice_record);
        btnPlayback = (Button) findViewById(R.id.btn_playback);
        btnPlayback.setOnClickListener(this);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        ibtnRecord = (ImageButton) findViewById(R.id.ibtn_record);
        // Pressing starts a recording and releasing (or a cancelled gesture) stops it. Returning
        // true consumes ACTION_DOWN, which Android requires before it will deliver the later UP or
        // CANCEL to this listener.
        ibtnRecord.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mRecord.resetRecordUploadPath();
                        mRecord.startRecord();
                        showRecordingDialog();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // The recording dialog is not closed here; onRecordSuccess, onRecordCancel
                        // and onRecordError each dismiss it.
                        mRecord.stop();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
                onClickClose();
                break;
            case R.id.ibtn_image_rotate:
                onClickRotate();
                break;
            case R.id.ibtn_image_crop:
                onClickCrop();
                break;
            case R.id.ibtn_image_filter:
                onClickFilter();
                break;
            case R.id.btn_submit:
                onClickSubmit();
                break;
            case R.id.btn_playback:
                onClickPlayback();
                break;
        }
    }

    /**
     * Creates the dialog once and reuses it for every later press.
     */
    private void showRecordingDialog() {
        if (mRecordingAnimDialog == null) {
            mRecordingAnimDialog = new RecordingAnimDialog(mContext);
        }
        mRecordingAnimDialog.show();
    }

    private void dismissRecordingDialog() {
        if (mRecordingAnimDialog != null && mRecordingAnimDialog.isShowing()) {
            mRecordingAnimDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取传递过来的图片路径
        Intent intent = getIntent();
        // Rereading the extra on every resume keeps imagePath on the file that rotate, crop and
        // filter overwrite, so loadImage shows their latest result.
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        firstStart = intent.getIntExtra("FIRST_START", -1);
        // 显示图片
        loadImage();
        /**
         * 极光统计功能
         */
        JPushInterface.onResume(this);
    }


    protected void onClickClose() {
        finish();
    }

    /**
     * 上传图片
     *
     * @param picture
     */
    private void uploadPicture(final GalleryUpload picture) {
        // On success, the server's picture id and mid-size image address are copied into the same
        // object that was sent. The object then goes on with the voice and local path it already
        // carries.
        Request.PictureQuery.add(mContext, picture,
                new IRespondListener<GalleryUpload>() {

                    @Override
                    public void onSuccess(GalleryUpload gallery) {
                        picture.setId(gallery.getPictureId());// 图片ID
                        picture.setImageMid(gallery.getImageMid());// 服务器上图片的地址
                        picture.setType(BabyPlanApp.type);

                        Intent intent = new Intent(mContext, UploadImageActivity.class);
                        intent.putExtra(UploadImageActivity.EXTRA_UPLOAD_PICTURE,
                                picture);
                        intent.putExtra("ageId", ageId);

                        // A FIRST_START extra of 1 opens UploadImageActivity directly. Any other
                        // value returns result 1000 to the caller, which UploadImageActivity
                        // matches with request code 103.
                        if (1 == firstStart) {
                            startActivity(intent);
                        } else {
                            setResult(1000, intent);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // 提示错误
                        Progress.dismissProgress();
                        toastShort("上传失败-" + error);
                    }
                });
    }

    protected void onClickRotate() {

        // Decodes the file within 550x550 and returns it rotated. On success the bitmap is shown
        // and saved over imagePath, so the next rotate starts from this one.
        Bitmap bm = BitmapUtils.rotate(imagePath, 550, 550);
        if (BitmapUtil.isEnable(bm)) {
            ivUpload.setImageBitmap(bm);

            if (bm != null) {
                BitmapUtil.convertBitmap2File(bm, imagePath);
                // The filter stays in the picture; later ones start from it, on new sliders.
                filterSource = null;
                filterPopup = null;
            }
        } else {
            // On failure the file on disk is unchanged, so it is simply displayed again.
            toastShort("图片旋转失败，请您稍后重试");
            ImageLoader.getInstance().displayImage(
                    Uri.fromFile(new File(imagePath)).toString(), ivUpload, mOptions);
        }

    }

    protected void onClickPlayback() {
        // The button toggles: while audio plays it stops it, otherwise it plays the current
        // recording. With no recording it does nothing.
        if (mPlayer.isPlaying()) {
            mPlayer.stopPlay();
            btnPlayback.setText("回放");
        } else {
            if (recordVoice == null || mPlayer.isPlaying()) {
                return;
            }
            mPlayer.startPlay(recordVoice.path);
            btnPlayback.setText("停止");
        }
    }

    @Override
    public void onStartPlay(MediaPlayer mp) {

    }

    @Override
    public void onCompletePlay(MediaPlayer mp, boolean isSuccess) {
        // Playback finishing on its own also resets the label, so the button offers playback
        // again.
        btnPlayback.setText("回放");
    }

    protected void onClickSubmit() {
        if (recordVoice == null) {
            toastShort("请输入语音");
            return;
        }
        Progress.showProgress(mContext);

        // Playback is stopped before the upload starts, so a clip that is playing does not keep
        // running behind the progress dialog.
        if (mPlayer.isPlaying()) {
            mPlayer.stopPlay();
        }

        // The image is decoded as shown (rotation only comes from the rotate button), within
        // 550x550, and written back to imagePath, so the file sent is the one the user saw.
        Bitmap bm = BitmapUtils.decodeSampled(imagePath, 550, 550);
        if (BitmapUtil.isEnable(bm)) {
            BitmapUtil.convertBitmap2File(bm, imagePath);
            GalleryUpload picture = new GalleryUpload();
            picture.setVoice(recordVoice);

            picture.setImagePath(imagePath);
            uploadPicture(picture);
        } else {
            // Nothing was sent, so no upload callback will close the progress dialog opened above.
            Progress.dismissProgress();
            toastShort("图片不可用");
        }
    }

    protected void onClickCrop() {
        // 7.0起不能把file://交给裁剪应用，经FileProvider给出content://（cropImage授予读取权限）
        mHelper.cropImage(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop app writes a file of its own; it is written over imagePath like the other
        // edits, and onResume then shows it.
        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
        if (!TextUtil.isEmpty(path)) {
            Utility.copyFile(path, imagePath);
            // The filter stays in the picture; later ones start from it, on new sliders.
            filterSource = null;
            filterPopup = null;
        }
    }

    protected void onClickFilter() {
        if (filterPopup == null) {
            // The popup fills the space left below the square picture area. For example, a screen
            // 1920 px high and 1080 px wide with a 60 px status bar and 70 dp = 210 px gives 1920
            // - 60 - 210 - 1080 = 570 px.
            int height = getScreenHeight() - Configurators.getStatusBarHeight(mContext) - dp2px(70)
                    - getScreenWidth();
            // The popup is built once and reused, so its slider positions persist between openings
            // until a rotate or crop sets it back to null.
            filterPopup = new ImageFilterPopup(mContext, height);
            filterPopup.setIOnChangeImageFilterListener(this);
        }
        filterPopup.showAtLocation(layRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 加载图片
     */
    private void loadImage() {


        ImageLoader.getInstance().displayImage("file://" + imagePath,
                ivUpload, mOptions);
    }

    /**
     * 加载过滤后的图片
     */
    private void loadFilterImage() {
        // Every slider change filters the copy kept from before the first filter and saves the
        // result to imagePath, so moving a slider back to the middle gives the picture back.
        if (filterSource == null) {
            // The copy goes to the cache directory once per filter session. While filterSource is
            // set, the filtered output saved to imagePath never becomes the input for the next
            // filter pass.
            filterSource = Utility.copyFile2CacheDir(mContext, imagePath, "filter_source.jpg");
        }
        // All three slider values are read from the popup together, so each change is applied on
        // top of the other two current settings.
        Bitmap bitmap = BitmapUtils.changeFilters(filterSource,
                filterPopup.getSaturation(), filterPopup.getBrightness(),
                filterPopup.getContrast());
        ivUpload.setImageBitmap(bitmap);

        BitmapUtil.convertBitmap2File(bitmap, imagePath);
    }



    private String getUploadPath() {
        int index = imagePath.lastIndexOf(".");
        return imagePath.substring(0, index) + "_upload.jpg";
    }

    @Override
    public void onChangeSaturation(int progress) {
        // The progress argument is ignored; loadFilterImage reads all three values itself. The
        // null check keeps a slider from filtering before onResume has set a path.
        if (imagePath != null) {
            loadFilterImage();
        }
    }

    @Override
    public void onChangeBrightness(int progress) {
        if (imagePath != null) {
            loadFilterImage();
        }
    }

    @Override
    public void onChangeContrast(int progress) {
        if (imagePath != null) {
            loadFilterImage();
        }
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecording(int voiceSeconds) {

    }

    @Override
    public void onRecordCancel() {
        dismissRecordingDialog();
        recordVoice = null;
    }

    @Override
    public void onRecordProgressUpdate(int voiceSeconds) {

    }

    @Override
    public void onRecordError(String errorMsg) {
        ToastUtil.showShort(mContext, "录音初始化失败");
        dismissRecordingDialog();
        recordVoice = null;
    }

    @Override
    public void onRecordSuccess(int voiceSeconds, String voiceUrl) {
        dismissRecordingDialog();
        // Only takes longer than one second are accepted, so a 1-second take gets the "too short"
        // toast.
        if (voiceSeconds > 1) {
            recordVoice = new Voice();
            recordVoice.path = voiceUrl;
            // The length is stored as text, for example "5" for five seconds.
            recordVoice.length = voiceSeconds + "";
        } else {
            ToastUtil.showShort(mContext, "时间太短");
        }
    }


}
