/*
 * Lets the user build a growth record for one baby: pick the baby in a single-row grid, choose a
 * cover image, enter a title and comment, and attach recorded voice clips. Clips are recorded in a
 * bottom popup through MP3Record. onRecordSuccess stores the local file in voiceUrlMap, and the
 * save button uploads that file and appends the map to voiceUrls, which mAdapter lists. Submitting
 * uploads the image on a worker thread, then submitPro posts the record and addIntegral requests
 * points, shows a share dialog and finishes with result 40001. isPause and playerStatus are shared
 * by the click handler, the recording toggle and the playback callbacks to keep the popup's
 * buttons and labels consistent.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterTeacherVoice;
import com.example.mymp3lame.RecordManager;
import com.drabelix.android.dialog.DialogShareAddCZJL;
import com.drabelix.android.message.EventBusRefreshMessage;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.AsyncPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.RecordStateUtil;
import com.drabelix.android.utils.SizeUtil;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.brivezo.media.IOnRecordListener;
import com.brivezo.media.MP3Record;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ActivityAddChengZhangJiLuCustomer extends ActivityBaseCommonTitle implements IOnRecordListener, AsyncPlayer.IOnPlayListener, View.OnClickListener {
    private ChooseImageHelper mHelper;
    private RelativeLayout lay_image;
    private ImageView iv_close;
    private ImageView iv_image;
    private ListView lv;
    private TextView tv_submit;
    /**
     * Saved clips. Each map holds "url", the remote path returned by the upload, and "length", the
     * duration in whole seconds as a string.
     */
    private List<HashMap<String, String>> voiceUrls = new ArrayList<>();
    private ImageView iv_upload_image;
    private AdapterTeacherVoice mAdapter;
    /**
     * Clip currently being recorded. It is created on the first record or reset tap, and its "url"
     * is the local file until the clip is saved. onRecordSuccess sets it to null for clips of one
     * second or less, and a successful save replaces it with a fresh map.
     */
    private HashMap<String, String> voiceUrlMap;
    private MP3Record mRecord;
    private ImageView iv_add_voice;
    /**
     * True means the next tap on the record button starts recording, and false means it pauses.
     */
    private boolean isPause = true;
    private PopupWindow window;
    private String imagePath = "";
    private AsyncPlayer asyncPlayer;
    private TextView tv_status_text;
    private TextView iv_reset;
    private LinearLayout lay_function;
    private ImageView iv_close_pop;
    private TextView tv_voice_length;
    private TextView iv_save_voice;
    private int selectedStudent = -1;
    private TextView iv_playing;
    private ImageView iv_recording;
    /**
     * True after the preview button has started playback. onCompletion and a second tap set it
     * back to false.
     */
    private boolean playerStatus = false;
    private View popView;
    private View closepop;
    private View head;
    private GridView gv_baby;
    private EditText et_title;
    private EditText et_comment;
    private List<BabyInfoList.BabyInfoBean> babyList = new ArrayList<>();
    private AdapterBabyInfo adapterBaby;
    /**
     * Index into babyList of the chosen baby. It stays -1 until a list is present, and submit is
     * refused while it is -1.
     */
    private int selectBabyIndex = -1;
    private String videoId = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_add_cheng_zhang_ji_lu_customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the caller passes a baby, only that baby is offered and it is preselected.
        // Otherwise the list is fetched from the server.
        BabyInfoList.BabyInfoBean babyInfo = (BabyInfoList.BabyInfoBean) getIntent().getSerializableExtra("BabyInfoBean");

        tvTitle.setText("添加成长记录");
        // initHeadView must run before initView, because initView adds head to the list and
        // setOnClickListener uses iv_add_voice from head.
        initHeadView();
        initPopwindow();
        initView();

        if (babyInfo != null) {
            babyList.add(babyInfo);
            selectBabyIndex = 0;
            horizontal_layout(babyList.size());
            adapterBaby.notifyDataSetChanged();
        } else
            queryBabyInfo();
    }

    private void initView() {
        titleView.setVisibility(View.GONE);
        lay_image = (RelativeLayout) findViewById(R.id.lay_image);
        ViewTreeObserver vto = lay_image.getViewTreeObserver();
        // Fixes the image area's height to two thirds of its measured width, for example 900 px
        // wide gives 600 px high. The listener removes itself so it runs only on the first layout
        // pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = lay_image.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams params = lay_image.getLayoutParams();
                params.height = (int) (lay_image.getWidth() / 1.5);
                lay_image.setLayoutParams(params);
            }
        });
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        // Placeholder shown until an image is chosen. imagePath stays empty until then, so submit
        // is refused.
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.background_add_chengzhangjilu_img, iv_image);
        iv_upload_image = (ImageView) findViewById(R.id.iv_upload_image);
        lv = (ListView) findViewById(R.id.lv);
        // The header holds the baby grid, title, comment and add-voice button. It is added before
        // setAdapter, which older ListView versions require.
        lv.addHeaderView(head);
        mAdapter = new AdapterTeacherVoice(this);
        lv.setAdapter(mAdapter);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        // The chosen image's path comes back through onActivityResult.
        mHelper = new ChooseImageHelper(this, 500, 500);

        // Recording events are delivered to this activity's IOnRecordListener methods.
        mRecord = RecordManager.initMP3Record(mContext, this);
        asyncPlayer = new AsyncPlayer("TAG");
        // The end of playback arrives through onCompletion.
        asyncPlayer.setIOnPlayListener(this);

        setOnClickListener();
    }

    private void initHeadView() {
        head = View.inflate(this, R.layout.activity_add_cheng_zhang_ji_lu_head_customer, null);
        gv_baby = (GridView) head.findViewById(R.id.gv_baby);
        adapterBaby = new AdapterBabyInfo();
        gv_baby.setAdapter(adapterBaby);
        et_title = (EditText) head.findViewById(R.id.et_title);
        iv_add_voice = (ImageView) head.findViewById(R.id.iv_add_voice);
        et_comment = (EditText) head.findViewById(R.id.et_comment);
    }

    /**
     * 按宝宝个数设置gv_baby的宽度、列宽和列数
     *
     * @param itemSum gv_baby 的一行的个数
     */
    public void horizontal_layout(int itemSum) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Grid width is (72 + 72 × n) dp, converted to pixels. For example, 2 babies at density 3
        // give (72 + 144) × 3 = 648 px, and each column is 62 × 3 = 186 px.
        int maxI = (int) ((72 + 72 * itemSum) * density);
        int item_wI = (int) (62 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxI, LinearLayout.LayoutParams.MATCH_PARENT);
        gv_baby.setLayoutParams(params);
        gv_baby.setColumnWidth(item_wI);
        gv_baby.setHorizontalSpacing(SizeUtil.Dp2Px(this, 14));
        // NO_STRETCH keeps columns at the fixed width, and numColumns equal to n puts every baby
        // on one row.
        gv_baby.setStretchMode(GridView.NO_STRETCH);
        gv_baby.setNumColumns(itemSum);
    }

    /**
     * Only views in the main layout and the header are registered here. Popup views register in
     * initPopViews, and grid avatars register in the adapter.
     */
    private void setOnClickListener() {
        iv_close.setOnClickListener(this);
        lay_image.setOnClickListener(this);
        iv_upload_image.setOnClickListener(this);
        iv_add_voice.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty path leaves both the displayed image and imagePath unchanged.
        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
        if (!TextUtil.isEmpty(path)) {
            ImageLoader.getInstance().displayImage("file://" + path, iv_image);
            imagePath = path;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any preview playback is paused when the activity leaves the foreground.
        asyncPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the player and the recorder are stopped so neither keeps running after the activity
        // is gone.
        asyncPlayer.stop();
        mRecord.stop();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_submit:
                // A cover image, a non-empty title and a selected baby are required. The comment
                // and voice clips are optional.
                if (TextUtil.isEmpty(imagePath) || TextUtil.isEmpty(et_title.getText().toString()) || selectBabyIndex <= -1) {
                    toastShort("请将信息添加完整");
                    tv_submit.setOnClickListener(this);
                    break;
                }
                Progress.showProgress(mContext, "正在上传，请等待");
                // The submit listener is detached while the upload runs so a second tap cannot
                // start a second upload. It is re-attached in submitPro's onFail and in the image
                // upload's onFailure, which also closes the progress dialog.
                tv_submit.setOnClickListener(null);
                // The list is reversed in place, so clips are sent newest first.
                Collections.reverse(voiceUrls);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This work runs on a new thread: reading the image dimensions, then
                        // starting the upload.
                        File imageFile = new File(imagePath);
                        //获取图片宽高比
                        int[] WH = BitmapUtils.getImageSize(imageFile.getAbsolutePath());
                        double width = WH[0];
                        double height = WH[1];
                        // The aspect ratio is sent with the record, for example 1200 × 800 gives
                        // 1.5. A zero height gives Infinity or NaN instead of throwing, because
                        // the division is on doubles.
                        final double ratio = width / height;

                        // The second argument is 0 for the cover image and 1 for voice clips.
                        UpLoadFileToALi upAli = new UpLoadFileToALi(mContext, 0, imageFile.getPath());
                        upAli.putObjectRequest(new UpLoadFileToALi.UpLoadFileToAliListener() {

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, String aliFilePath) {
                                // The remote path of the uploaded image is passed on to the record
                                // request. The progress dialog stays open.
                                submitPro(ratio, aliFilePath);
                            }

                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                                  ServiceException serviceException) {
                                // UI changes from the failure callback are posted to the main
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toastShort("网络异常");
                                        Progress.dismissProgress();
                                        tv_submit.setOnClickListener(ActivityAddChengZhangJiLuCustomer.this);
                                    }
                                });
                            }
                        });
                    }
                });
                thread.start();
                break;

            case R.id.lay_image:
            case R.id.iv_upload_image:
                mHelper.chooseImage();
                break;

            case R.id.iv_add_voice:
                if (!RecordStateUtil.isHasPermission(getApplicationContext())) {
                    RecordStateUtil.getAppDetailSettingIntent(getApplicationContext());
                } else {
                    // The recording popup opens at the bottom only when record permission is
                    // present. Otherwise RecordStateUtil is called with the application context
                    // instead.
                    window.showAtLocation((View) findViewById(R.id.iv_add_voice), Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.iv_recording:
                // The map is created here so that onRecordSuccess has somewhere to store the file
                // path.
                if (voiceUrlMap == null)
                    voiceUrlMap = new HashMap<>();

                // Each tap switches between recording and paused.
                onClickInputVoice();
                break;

            case R.id.iv_playing:
                // The first tap stops the recorder and plays the local file, if one was stored,
                // with the button labelled "停止". The next tap stops both the recorder and the
                // player and restores the "试听" label.
                if (!playerStatus) {
                    mRecord.stop();
                    tv_status_text.setText("点击按钮可继续录音");
                    iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoded));
                    iv_playing.setText("停止");
                    isPause = true;

                    if (voiceUrlMap != null && !voiceUrlMap.isEmpty()) {
                        Uri uri = Uri.parse(voiceUrlMap.get("url"));
                        asyncPlayer.play(mContext, uri, false, AudioManager.STREAM_MUSIC, 0);
                    }
                    playerStatus = true;
                } else {
                    mRecord.stop();
                    asyncPlayer.stop();
                    iv_playing.setText("试听");
                    playerStatus = false;
                }
                break;

            case R.id.iv_reset:
                // The recorded path is discarded and isPause is forced true, so onClickInputVoice
                // starts a fresh recording straight away.
                mRecord.resetRecordUploadPath();
                if (voiceUrlMap == null)
                    voiceUrlMap = new HashMap<>();

                isPause = true;
                onClickInputVoice();
                break;

            case R.id.iv_save_voice:
                Progress.showProgress(this);
                // The progress dialog is shown before this check, and this early exit
                // dismisses it. voiceUrlMap is only filled by onRecordSuccess, and only for a clip
                // longer than one second.
                if (voiceUrlMap == null || voiceUrlMap.isEmpty()) {
                    Progress.dismissProgress();
                    toastShort("请停止录音后再点保存");
                    break;
                }

                // Recording and playback are stopped before the file is measured.
                mRecord.stop();
                asyncPlayer.stop();
                tv_status_text.setText("点击图标即可录音");
                iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoded));
                isPause = true;

                if (new File(voiceUrlMap.get("url")).exists()) {
                    MediaPlayer player = MediaPlayer.create(this, Uri.fromFile(new File(voiceUrlMap.get("url"))));
                    // The duration is truncated to whole seconds, so 1800 ms gives 1 and 900 ms
                    // gives 0, which is rejected below.
                    int time = player.getDuration() / 1000;
                    if (time <= 0) {
                        Progress.dismissProgress();
                        toastShort("音频录取失败，请重新录制");
                        mRecord.resetRecordUploadPath();
                        return;
                    }
                    // The length is stored before uploading so that it travels with the clip's
                    // entry.
                    voiceUrlMap.put("length", time + "");
                    UpLoadFileToALi upAli = new UpLoadFileToALi(mContext, 1, voiceUrlMap.get("url"));
                    upAli.putObjectRequest(new UpLoadFileToALi.UpLoadFileToAliListener() {

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result, String aliFilePath) {
                            // The local path is replaced by the remote one, and the same map
                            // object goes into voiceUrls.
                            voiceUrlMap.put("url", aliFilePath);
                            voiceUrls.add(voiceUrlMap);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setupVoice(voiceUrls);
                                    mRecord.resetRecordUploadPath();
                                    // A new map is created so that the next recording cannot
                                    // overwrite the entry just saved.
                                    voiceUrlMap = new HashMap<String, String>();
                                    lay_function.setVisibility(View.INVISIBLE);
                                    Progress.dismissProgress();
                                    window.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                              ServiceException serviceException) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the popup stays open. voiceUrlMap keeps the local
                                    // url and length, so saving can be tried again.
                                    Progress.dismissProgress();
                                    toastShort("网络异常");
                                }
                            });
                        }
                    });
                } else {
                    Progress.dismissProgress();
                    toastShort("音频录取失败，请重新录制");
                    mRecord.resetRecordUploadPath();
                    return;
                }
                break;

            case R.id.iv_close_pop:
                // Closing the popup discards the take and restores the recorder, playback button
                // and status text to their starting state.
                mRecord.stop();
                tv_status_text.setText("点击图标即可录音");
                iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoded));
                lay_function.setVisibility(View.INVISIBLE);
                isPause = true;
                mRecord.resetRecordUploadPath();
                iv_playing.setText("试听");
                playerStatus = false;
                asyncPlayer.stop();
                window.dismiss();
                break;

        }
        // super.onClick runs for every click, including those handled by the switch above.
        super.onClick(v);
    }

    /**
     * Posts the record with the title, remote image path, ratio, comment, voice clips and the
     * chosen baby's id as a string. The progress dialog closes only in onFail or later in
     * addIntegral.
     */
    private void submitPro(double ratio, String imgPathAli){
        Request.ChengZhangJiLu.submitAddProductionCustomer(mContext, et_title.getText().toString(), imgPathAli, ratio,
                et_comment.getText().toString(), voiceUrls, -1, "",
                Integer.toString(babyList.get(selectBabyIndex).getId()), new IRespondListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A refresh event carrying 1 is broadcast before the points request. The
                        // response string is then passed on as the record id.
                        EventBus.getDefault().post(new EventBusRefreshMessage(1));
                        addIntegral(data);
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        toastShort("网络异常");
                        Progress.dismissProgress();
                        tv_submit.setOnClickListener(ActivityAddChengZhangJiLuCustomer.this);
                    }
                });
    }

    /**
     * Requests points for the new record. On success the progress dialog closes and a share dialog
     * opens with the awarded points, the local image as a file URI, and the title.
     */
    private void addIntegral(final String czjlId){
        Request.MedalRequest.sendAddIntegral(this, 4, 0, new IRespondListener<AddIntegral>() {
            @Override
            public void onSuccess(AddIntegral data) {
                Progress.dismissProgress();
                final DialogShareAddCZJL dialogShareAddCZJL = new DialogShareAddCZJL(czjlId,
                        data.getAddIntegral(), "file://" + imagePath, et_title.getText().toString());
                dialogShareAddCZJL.setCloseDialogCZJL(new DialogShareAddCZJL.CloseDialogCZJL() {
                    @Override
                    public void dialogCZJLClose() {
                        // This result code tells the caller that a record was added. The activity
                        // closes when the share dialog is closed, not when the request
                        // succeeds.
                        setResult(40001);
                        finish();
                    }
                });
                dialogShareAddCZJL.show(getFragmentManager(), "show DialogShareAddCZJL");
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // The record was already created, so a failed points request still returns 40001
                // and closes the activity.
                Progress.dismissProgress();
                setResult(40001);
                finish();
            }
        });
    }

    /**
     * A non-empty list replaces babyList and preselects the first baby. A null or empty list opens
     * ActivityAddBabyInfo and closes this screen. On failure nothing changes, so selectBabyIndex
     * stays -1 and submit is refused.
     */
    private void queryBabyInfo() {
        Request.BinddingBaby.queryBabyInfo(this, new IRespondListener<BabyInfoList>() {
            @Override
            public void onSuccess(BabyInfoList data) {
                if (data.getBabyList() != null) {
                    if (data.getBabyList().size() > 0) {
                        // babyList is replaced rather than filled, and the adapter reads the field
                        // on every call. notifyDataSetChanged below is therefore needed to show
                        // the new list.
                        babyList = data.getBabyList();
                        selectBabyIndex = 0;
                        horizontal_layout(babyList.size());
                        adapterBaby.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(ActivityAddChengZhangJiLuCustomer.this, ActivityAddBabyInfo.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(ActivityAddChengZhangJiLuCustomer.this, ActivityAddBabyInfo.class);
                    startActivity(intent);
                    finish();
                }

            }
            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }

    /**
     * Builds the recording popup once. It takes focus and ignores touches outside it, so it is
     * closed through its own buttons or by a successful save.
     */
    private void initPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.dialog_recording, null);

        window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow可获取焦点
        window.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(false);
        //设置背景
        ColorDrawable cd = new ColorDrawable(0xffffff);
        // The popup is given a BitmapDrawable as its background, and cd is not applied.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置弹窗关闭的监听器
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        initPopViews();
    }

    private void initPopViews() {
        closepop = popView.findViewById(R.id.closepop);
        // closepop has no case in onClick's switch, so its clicks reach only super.onClick.
        closepop.setOnClickListener(this);

        tv_status_text = (TextView) popView.findViewById(R.id.tv_status_text);

        iv_recording = (ImageView) popView.findViewById(R.id.iv_recording);
        iv_recording.setOnClickListener(this);

        lay_function = (LinearLayout) popView.findViewById(R.id.lay_function);
        // The preview, reset and save controls stay hidden until the first pause shows them.
        lay_function.setVisibility(View.GONE);

        iv_playing = (TextView) popView.findViewById(R.id.iv_playing);
        iv_playing.setOnClickListener(this);

        iv_reset = (TextView) popView.findViewById(R.id.iv_reset);
        iv_reset.setOnClickListener(this);

        iv_save_voice = (TextView) popView.findViewById(R.id.iv_save_voice);
        iv_save_voice.setOnClickListener(this);

        iv_close_pop = (ImageView) popView.findViewById(R.id.iv_close_pop);
        iv_close_pop.setOnClickListener(this);

        tv_voice_length = (TextView) popView.findViewById(R.id.tv_voice_length);
        // The timer starts visible and is hidden whenever recording is paused.
        tv_voice_length.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between recording and paused using isPause. Starting hides the preview and save
     * controls and shows the timer. Pausing stops the recorder, shows those controls and hides the
     * timer.
     */
    @SuppressLint("NewApi")
    private void onClickInputVoice() {
        // 录音
        if (isPause) {
            mRecord.startRecord();
            tv_status_text.setText("正在录音，再次点击图标暂停录音。");
            iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoding));
            lay_function.setVisibility(View.GONE);
            tv_voice_length.setVisibility(View.VISIBLE);
            isPause = false;
        } else {
            mRecord.stop();
            tv_status_text.setText("录音已暂停，点击图标继续录音");
            iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoded));
            lay_function.setVisibility(View.VISIBLE);
            tv_voice_length.setVisibility(View.GONE);
            isPause = true;
        }
    }

    @Override
    public void OnPrepared() {

    }

    @Override
    public void OnBackMediaPlayer(MediaPlayer mPlayer) {

    }

    @Override
    public void onRecordStart() {
    }

    @SuppressLint("NewApi")
    @Override
    public void onRecordError(String error) {
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordProgressUpdate(int voiceSeconds) {
    }

    @Override
    public void onRecordSuccess(int voiceLength, String filePath) {
        // Only clips longer than one second are kept. A shorter clip nulls the map, so a save
        // attempt shows the "stop recording first" message.
        if (voiceLength > 1) {
            voiceUrlMap.put("url", filePath);
        } else {
            voiceUrlMap = null;
        }
    }

    @Override
    public void onRecording(int voiceLength) {
        // The timer shows one second less than the reported length, for example 5 is shown as
        // 00:00:04. The update is posted to the main thread.
        final int length = voiceLength - 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String time_s = mediaTime(length * 1000);
                tv_voice_length.setText(time_s);
            }
        });
    }

    @Override
    public void onCompletion() {
        // Playback has ended, so the preview button returns to "试听" and the next tap plays again.
        playerStatus = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_playing.setText("试听");
            }
        });
    }

    /**
     * Formats milliseconds as zero-padded hh:mm:ss, for example 3725000 ms gives 01:02:05. Minutes
     * and seconds wrap at 60, while hours do not wrap.
     */
    private String mediaTime(long mediaDuration) {
        StringBuffer mediaTime = new StringBuffer();
        long hour = mediaDuration / (60 * 60 * 1000);
        long minute = (mediaDuration / (60 * 1000)) % 60;
        long second = (mediaDuration / 1000) % 60;
        String hh = "";
        String mm = "";
        String ss = "";
        if (hour < 10)
            hh = "0" + hour;
        else
            hh = hour + "";

        if (minute < 10)
            mm = "0" + minute;
        else
            mm = minute + "";

        if (second < 10)
            ss = "0" + second;
        else
            ss = second + "";

        mediaTime.append(hh).append(":").append(mm).append(":");
        mediaTime.append(ss);
        return mediaTime.toString();
    }

    /**
     * Builds one avatar cell per baby. Cells are inflated on every call without reusing
     * convertView, and getItem returns the position rather than the bean.
     */
    class AdapterBabyInfo extends BaseAdapter {

        @Override
        public int getCount() {
            return babyList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = View.inflate(ActivityAddChengZhangJiLuCustomer.this, R.layout.adapter_add_comment_for_video_baby_info, null);
            final ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            BabyInfoList.BabyInfoBean bean = babyList.get(position);
            if (bean != null) {
                if (!TextUtil.isEmpty(bean.getAvatar())) {
                    BitmapUtils.loadAvatar(iv_avatar, bean.getAvatar());
                } else
                    BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default_noborder);
                if (!TextUtil.isEmpty(bean.getBabyNickname()))
                    tv_name.setText(bean.getBabyNickname());

                // Only the cell at selectBabyIndex gets the yellow border, and every other cell
                // has its background cleared.
                if (selectBabyIndex == position)
                    iv_avatar.setBackground(getResources().getDrawable(R.drawable.shape_head_boder_yellow));
                else
                    iv_avatar.setBackground(null);

                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an avatar selects that baby and redraws the grid, so the border
                        // moves to the new choice.
                        selectBabyIndex = position;
                        adapterBaby.notifyDataSetChanged();
                    }
                });
            }

            return view;
        }
    }
}
