/*
 * Lets the user pick one of their babies, enter a title and a comment, choose a cover image and
 * record any number of voice clips, then submits them together as one record tied to the "video
 * id" intent extra. onCreate builds the list header, the recording popup and the main views, then
 * queries the baby list. If that list is null or empty, the activity opens ActivityAddBabyInfo and
 * closes. Each saved clip is uploaded at once, and its remote path and length go into voiceUrls.
 * On submit the image is uploaded on a worker thread, and its success callback sends the form with
 * voiceUrls; the submit button stays disabled until the request ends or the upload fails.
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
import com.drabelix.android.message.EventBusRefreshMessage;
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

/**
 * 页面功能描述：添加视频评论
 */

public class ActivityAddCommentForVideo extends ActivityBaseCommonTitle implements IOnRecordListener, AsyncPlayer.IOnPlayListener, View.OnClickListener {

    private GridView gv_baby;
    private EditText et_title;
    private ImageView iv_add_voice;
    private EditText et_comment;
    private ImageView iv_close;
    private RelativeLayout lay_image;
    private ImageView iv_image;
    private ImageView iv_upload_image;
    private ListView lv;
    private TextView tv_submit;
    private ChooseImageHelper mHelper;
    private View head;
    private List<BabyInfoList.BabyInfoBean> babyList;
    private AdapterBabyInfo adapterBaby;
    private AdapterTeacherVoice mAdapter;
    /**
     * Saved clips in the order they were saved, each holding the remote "url" and the "length" in
     * seconds; the list is reversed in place just before each submit.
     */
    private List<HashMap<String, String>> voiceUrls = new ArrayList<>();
    private PopupWindow window;
    private View popView;
    private View closepop;
    private TextView tv_status_text;
    private ImageView iv_recording;
    private MP3Record mRecord;
    /**
     * True when no recording is running. onClickInputVoice starts recording when this is true and
     * pauses when it is false, and every stop path sets it back to true.
     */
    private boolean isPause = true;
    private LinearLayout lay_function;
    private TextView iv_playing;
    private ImageView iv_close_pop;
    /**
     * The clip currently being recorded: "url" holds the local file path until a successful upload
     * replaces it with the remote path, and "length" is added on save.
     */
    private HashMap<String, String> voiceUrlMap;
    private TextView tv_voice_length;
    private AsyncPlayer asyncPlayer;
    /**
     * Local path of the chosen image. It stays empty until onActivityResult gets a non-empty path,
     * and submit is refused while it is empty.
     */
    private String imagePath = "";
    private TextView iv_reset;
    private TextView iv_save_voice;
    private int selectedStudent = -1;
    /**
     * True while the preview is playing; the stop paths and onCompletion set it back to false.
     */
    private boolean playerStatus = false;

    /**
     * Position in babyList of the selected baby. It is -1 until the query returns a non-empty
     * list, which sets it to 0, and submit needs it to be 0 or more.
     */
    private int selectBabyIndex = -1;
    private String videoId = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_add_comment_for_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("添加成长记录");
        videoId = getIntent().getStringExtra("video id");
        // The header is built first because initView adds head to the list and wires iv_add_voice,
        // and both are created there.
        initHeadView();
        initPopwindow();
        initView();

        //查询宝贝信息
        queryBabyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        titleView.setVisibility(View.GONE);
        lay_image = (RelativeLayout) findViewById(R.id.lay_image);

        // Waits for the first layout so the width is known, then sets the image area's height to
        // width / 1.5, a 3:2 box; a width of 600 px gives a height of 400 px. The listener removes
        // itself first, so the resize runs once and the layout pass it triggers does not fire it
        // again.
        ViewTreeObserver vto = lay_image.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lay_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams params = lay_image.getLayoutParams();
                params.height = (int) (lay_image.getWidth() / 1.5);
                lay_image.setLayoutParams(params);
            }
        });
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        // Placeholder shown until an image is chosen.
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.background_add_chengzhangjilu_img, iv_image);
        iv_upload_image = (ImageView) findViewById(R.id.iv_upload_image);
        lv = (ListView) findViewById(R.id.lv);
        // The header is added before setAdapter, which older platform versions require.
        lv.addHeaderView(head);
        mAdapter = new AdapterTeacherVoice(this);
        lv.setAdapter(mAdapter);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        mHelper = new ChooseImageHelper(this, 500, 500);
        // This activity is the record listener, so it receives onRecording ticks and
        // onRecordSuccess with the finished file.
        mRecord = RecordManager.initMP3Record(mContext,this);
        asyncPlayer = new AsyncPlayer("TAG");
        // The player reports to this activity, and onCompletion resets the preview label.
        asyncPlayer.setIOnPlayListener(this);

        setOnClickListener();
    }

    private void initHeadView() {
        head = View.inflate(this, R.layout.activity_add_comment_for_video_head, null);
        gv_baby = (GridView) head.findViewById(R.id.gv_baby);
        babyList = new ArrayList<>();
        adapterBaby = new AdapterBabyInfo();
        gv_baby.setAdapter(adapterBaby);
        et_title = (EditText) head.findViewById(R.id.et_title);
        iv_add_voice = (ImageView) head.findViewById(R.id.iv_add_voice);
        et_comment = (EditText) head.findViewById(R.id.et_comment);
    }

    /**
     * Lays the baby grid out as a single row. The total width is (size + 1) * 72 dp and each
     * column is 62 dp, both converted with the screen density. For 3 babies at density 2, that
     * gives 576 px of width and 124 px columns. NO_STRETCH keeps the columns at that width, and
     * setting the column count to size puts every baby in one row.
     */
    public void horizontal_layout(int size) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int allWidth = (int) ((size + 1) * 72 * density);
        int itemWidth =  (int)(62 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gv_baby.setLayoutParams(params);
        gv_baby.setColumnWidth(itemWidth);
        gv_baby.setHorizontalSpacing(SizeUtil.Dp2Px(this, 14));
        gv_baby.setStretchMode(GridView.NO_STRETCH);
        gv_baby.setNumColumns(size);
    }

    /**
     * Only the main screen's controls are wired here; the popup's buttons get this listener in
     * initPopViews.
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
        // When the helper returns a non-empty path, the image is shown and kept for upload;
        // otherwise the previous choice stays.
        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
        if (!TextUtil.isEmpty(path)) {
            ImageLoader.getInstance().displayImage("file://" + path, iv_image);
            imagePath = path;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the player and the recorder so neither keeps running after the screen closes.
        super.onDestroy();
        asyncPlayer.stop();
        mRecord.stop();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // One handler serves both the main screen and the popup, dispatching on the view id.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_submit:
                // Submit needs an image, a title, a selected baby and a video id; the comment and
                // the voice clips are optional.
                if (TextUtil.isEmpty(imagePath)
                        || TextUtil.isEmpty(et_title.getText().toString())
                        || selectBabyIndex <= -1
                        || TextUtil.isEmpty(videoId))
                {
                    toastShort("请将信息添加完整");
                    tv_submit.setOnClickListener(this);
                    break;
                }
                // Removing the listener blocks repeat taps until the image upload fails or the
                // form request returns.
                tv_submit.setOnClickListener(null);
                Progress.showProgress(mContext, "正在上传，请等待");
                //翻转list
                Collections.reverse(voiceUrls);

                // Runs on a worker thread. The ratio is width / height, so a 1200 x 800 image
                // sends 1.5 with the form.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final File imageFile = new File(imagePath);
                        int[] WH = BitmapUtils.getImageSize(imageFile.getAbsolutePath());
                        final double width = (double) WH[0];
                        final double height = (double) WH[1];
                        final double ratio = width / height;//宽/高

                        UpLoadFileToALi upAli = new UpLoadFileToALi(mContext, 0, imageFile.getPath());
                        upAli.putObjectRequest(new UpLoadFileToALi.UpLoadFileToAliListener() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, String aliFilePath) {
                                //提交成长纪录
                                submitPro(ratio, aliFilePath);
                            }

                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // This callback may run off the UI thread, so the progress dialog
                                // and the submit listener are restored on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toastShort("网络异常");
                                        Progress.dismissProgress();
                                        tv_submit.setOnClickListener(ActivityAddCommentForVideo.this);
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
                // Without recording permission the popup is not shown, and
                // RecordStateUtil.getAppDetailSettingIntent is called instead.
                if (RecordStateUtil.isHasPermission(getApplicationContext())) {
                    window.showAtLocation((View) findViewById(R.id.iv_add_voice), Gravity.BOTTOM, 0, 0);
                } else {
                    RecordStateUtil.getAppDetailSettingIntent(getApplicationContext());
                }
                break;
            case R.id.closepop:
            case R.id.iv_close_pop:
                // Closing the popup throws away an unsaved recording. It stops the recorder,
                // resets its upload path, stops the preview and returns the controls to their
                // first state.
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
            case R.id.iv_recording:
                // The map is created before the first recording so onRecordSuccess has somewhere
                // to store the file path.
                if (voiceUrlMap == null) {
                    voiceUrlMap = new HashMap<>();
                }
                onClickInputVoice();
                break;
            case R.id.iv_playing:
                // Starting the preview first pauses any recording, then plays the clip's "url"
                // only if onRecordSuccess has filled the map. The label switches to stop either
                // way, and a second tap stops both the recorder and the player.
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
                // Clears the recorder path and starts a new recording. isPause is forced to true
                // so onClickInputVoice takes its start branch.
                mRecord.resetRecordUploadPath();
                if (voiceUrlMap == null) {
                    voiceUrlMap = new HashMap<>();
                }
                isPause = true;
                onClickInputVoice();
                break;
            case R.id.iv_save_voice:
                Progress.showProgress(this);
                // An empty map means onRecordSuccess has not stored a file yet. A null map means
                // it dropped a clip of 1 second or less.
                if (voiceUrlMap == null || voiceUrlMap.isEmpty()) {
                    toastShort("请停止录音后再点保存");
                    Progress.dismissProgress();
                    break;
                }
                mRecord.stop();
                tv_status_text.setText("点击图标即可录音");
                iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoded));
                isPause = true;
                File file = new File(voiceUrlMap.get("url"));
                // A missing file resets the recorder path and returns early, which also skips
                // super.onClick.
                if (!file.exists()) {
                    Progress.dismissProgress();
                    toastShort("音频录取失败，请重新录制");
                    mRecord.resetRecordUploadPath();
                    return;
                }
                //获取音频长度
                MediaPlayer player = MediaPlayer.create(this, Uri.fromFile(new File(voiceUrlMap.get("url"))));
                // MediaPlayer.create returns null when the file cannot be opened, leaving time at
                // 0. Integer division makes 1999 ms count as 1 s, while 999 ms gives 0 and is
                // refused.
                int time = 0;
                if (player != null) {
                    time = player.getDuration() / 1000;
                    player.release();
                }
                if (time <= 0) {
                    Progress.dismissProgress();
                    toastShort("音频录取失败，请重新录制");
                    mRecord.resetRecordUploadPath();
                    return;
                }
                // The length is stored as a decimal string of whole seconds.
                voiceUrlMap.put("length", time + "");

                UpLoadFileToALi upAli = new UpLoadFileToALi(mContext, 1, voiceUrlMap.get("url"));
                upAli.putObjectRequest(new UpLoadFileToALi.UpLoadFileToAliListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String aliFilePath) {
                        // The map and the list are updated in the callback itself; only the view
                        // changes go through runOnUiThread.
                        voiceUrlMap.put("url", aliFilePath);
                        voiceUrls.add(voiceUrlMap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setupVoice(voiceUrls);
                                mRecord.resetRecordUploadPath();
                                // A fresh map is needed because the saved clip's map now lives in
                                // voiceUrls and must not change with the next recording.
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
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // On failure, voiceUrlMap keeps its local url and its length and the popup
                        // stays open, so save can be tapped again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Progress.dismissProgress();
                                toastShort("网络异常");
                            }
                        });
                    }
                });
                break;
        }
        super.onClick(v);
    }

    /**
     * On success with at least one baby, it selects the first baby and sizes the grid. A null or
     * empty list opens ActivityAddBabyInfo and closes this screen. A failed query leaves the grid
     * empty and selectBabyIndex at -1, so submit stays refused.
     */
    private void queryBabyInfo() {
        Request.BinddingBaby.queryBabyInfo(this, new IRespondListener<BabyInfoList>() {
            @Override
            public void onSuccess(BabyInfoList data) {
                if (data.getBabyList() != null) {
                    if (data.getBabyList().size() > 0) {
                        selectBabyIndex = 0;
                        babyList = data.getBabyList();
                        // The grid is resized before the adapter is notified, so the column count
                        // matches the new list.
                        horizontal_layout(babyList.size());
                        adapterBaby.notifyDataSetChanged();
                    }
                    else {
                        Intent intent = new Intent(ActivityAddCommentForVideo.this, ActivityAddBabyInfo.class);
                        startActivity(intent);
                        finish();
                    }
                }
                else {
                    Intent intent = new Intent(ActivityAddCommentForVideo.this, ActivityAddBabyInfo.class);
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
     * Sends the title, the uploaded image path, the ratio, the comment, voiceUrls, -1, the video
     * id and the selected baby's id as a string. Success posts EventBusRefreshMessage(1), sets
     * result code 4000 and finishes. Either outcome dismisses the progress dialog and re-enables
     * submit.
     */
    private void submitPro(double ratio, String imgPathAli) {
        Request.ChengZhangJiLu.submitAddProductionCustomer(mContext, et_title.getText().toString(), imgPathAli, ratio,
                et_comment.getText().toString(), voiceUrls, -1, videoId, Integer.toString(babyList.get(selectBabyIndex).getId()), new IRespondListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        toastShort("上传成功");
                        EventBus.getDefault().post(new EventBusRefreshMessage(1));
                        setResult(4000);
                        finish();
                        Progress.dismissProgress();
                        tv_submit.setOnClickListener(ActivityAddCommentForVideo.this);
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        toastShort("网络异常");
                        Progress.dismissProgress();
                        tv_submit.setOnClickListener(ActivityAddCommentForVideo.this);
                    }
                });
    }

    /**
     * Builds the recording popup at full width and content height. It is focusable and does not
     * react to touches outside it.
     */
    private void initPopwindow() {
        popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_recording, null);
        window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        // The popup's child views can be looked up only after popView is inflated.
        initPopViews();
    }

    private void initPopViews() {
        closepop = popView.findViewById(R.id.closepop);
        tv_status_text = (TextView) popView.findViewById(R.id.tv_status_text);
        iv_recording = (ImageView) popView.findViewById(R.id.iv_recording);
        iv_recording.setOnClickListener(this);
        lay_function = (LinearLayout) popView.findViewById(R.id.lay_function);
        // The row holding preview, reset and save stays hidden until a recording is paused.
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
        tv_voice_length.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    private void onClickInputVoice() {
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
    public void onCompletion() {
        playerStatus = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_playing.setText("试听");
            }
        });
    }

    @Override
    public void onRecordStart() {

    }

    @SuppressLint("NewApi")
    @Override
    public void onRecordError(final String error) {

    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordProgressUpdate(int voiceSeconds) {

    }

    @Override
    public void onRecordSuccess(int voiceLength, final String filePath) {
        if (voiceLength > 1) {
            voiceUrlMap.put("url", filePath);
        } else {
            voiceUrlMap = null;
        }
    }

    @Override
    public void onRecording(final int voiceLength) {
        final int length = (voiceLength - 1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String time = mediaTime(length * 1000);
                tv_voice_length.setText(time);
            }
        });
    }

    /**
     * Converts milliseconds to hh:mm:ss and pads each part below 10 with a zero. Hours do not
     * wrap, so 3,725,000 ms gives 01:02:05, and more than 99 hours prints more digits.
     */
    private String mediaTime(long mediaDuration) {
        StringBuffer mediaTime = new StringBuffer();
        long h = mediaDuration / (1000 * 60 * 60);
        long m = mediaDuration / (1000 * 60) % 60;
        long s = mediaDuration / 1000 % 60;
        String hh = h < 10 ? "0" + h : "" + h;
        String mm = m < 10 ? "0" + m : "" + m;
        String ss = s < 10 ? "0" + s : "" + s;
        mediaTime.append(hh).append(":").append(mm).append(":").append(ss);
        return mediaTime.toString();
    }

    /**
     * Grid adapter over babyList, which is read at call time, so replacing the field and notifying
     * shows the new list. getView inflates a new cell every time and ignores convertView.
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
            View view = View.inflate(ActivityAddCommentForVideo.this, R.layout.adapter_add_comment_for_video_baby_info, null);
            ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

            BabyInfoList.BabyInfoBean bean = babyList.get(position);

            // A null entry leaves a blank cell with no click handler, so it cannot be selected.
            if (bean != null) {
                if (!TextUtil.isEmpty(bean.getAvatar())) {
                    BitmapUtils.loadAvatar(iv_avatar, bean.getAvatar());
                } else {

                    BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default_noborder);
                }

                if (!TextUtil.isEmpty(bean.getBabyNickname())) {
                    tv_name.setText(bean.getBabyNickname());
                }

                // Only the cell at selectBabyIndex gets the yellow border.
                if (selectBabyIndex == position) {
                    iv_avatar.setBackground(getResources().getDrawable(R.drawable.shape_head_boder_yellow));
                }
                else {
                    iv_avatar.setBackground(null);
                }

                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap records the position and redraws every cell so the border moves to
                        // the chosen baby.
                        selectBabyIndex = position;
                        adapterBaby.notifyDataSetChanged();
                    }
                });
            }

            return view;
        }
    }
}
