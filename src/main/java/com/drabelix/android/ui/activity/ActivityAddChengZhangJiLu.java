/*
 * A form screen for composing a record with one chosen image, a title, a school, a student, an
 * optional comment and any number of recorded voice clips, then sending it. The form lives in a
 * header view on a ListView, and the list below it shows the saved clips. The screen reacts to its
 * own callbacks: the click handler, the school and student dialog callbacks, the recorder and the
 * player listener all read and write the same fields, chiefly isPause, playerStatus, imagePath,
 * school, student and voiceUrls. Submitting reads the image size on a worker thread and uploads
 * the image, and only the upload's success callback calls submitPro, which sends the form with the
 * uploaded path. A school must be chosen before the student dialog opens, and choosing a new
 * school clears the student.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.drabelix.android.ui.dialog.DialogAddSchool;
import com.drabelix.android.ui.dialog.DialogStudentList;
import com.drabelix.android.message.EventBusRefreshMessage;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.AsyncPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.RecordStateUtil;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.brivezo.media.IOnRecordListener;
import com.brivezo.media.MP3Record;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.luck.picture.lib.config.PictureConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves as click listener, dialog callback target, player listener and recorder
 * listener, so every callback lands here and works on the same fields.
 */
public class ActivityAddChengZhangJiLu extends ActivityBaseCommonTitle implements View.OnClickListener, DialogAddSchool.IOnSchoolItemClick, DialogStudentList.IOnClickStudent, AsyncPlayer.IOnPlayListener, IOnRecordListener {
    private View head;
    private RelativeLayout lay_image;
    private ImageView iv_close, iv_image, iv_upload_image, iv_add_voice;
    private EditText et_title, et_comment;
    private LinearLayout lay_select_school, lay_student, lay_record_title;
    private TextView tv_select_school, tv_student, tv_submit, tv_voice_length;
    private ChooseImageHelper mHelper;
    /**
     * Null until the school dialog reports a pick; the student button refuses to open its dialog
     * while this is null.
     */
    private SchoolBean school = null;
    /**
     * Set by the student dialog callback and read by submitPro for the student id; reset to null
     * whenever the school changes.
     */
    private StudentBean student = null;
    /**
     * Empty until onActivityResult receives a path; submit refuses to start while it is empty.
     */
    private String imagePath = "";
    /**
     * Position of the picked student in the dialog's list, -1 for none; it is handed back to the
     * dialog so it can show the earlier pick.
     */
    private int selectedStudent = -1;
    /**
     * Width divided by height of the chosen image, set on the upload thread before the upload
     * begins; a 1080 by 1920 image gives 0.5625.
     */
    double ratio;
    private ListView lv;
    private AdapterTeacherVoice mAdapter;
    /**
     * One map per saved clip with keys "url" (local file path) and "length" (whole seconds as
     * text), appended on each save and sent with the form.
     */
    private List<HashMap<String, String>> voiceUrls = new ArrayList<>();
    /**
     * Holds -1 when the launching intent has no "teacherId"; submit requires a value above zero.
     */
    private int teacherId;
    /**
     * True when the recorder is not running, so the next tap on the record icon starts it; reset,
     * close, popup dismissal and onDestroy force it back to true.
     */
    private boolean isPause = true;
    private AsyncPlayer asyncPlayer;
    /**
     * True while a preview of the current recording is playing; onCompletion and closing the popup
     * set it back to false.
     */
    private boolean playerStatus = false;
    /**
     * A fresh map is created on every save, so each entry in voiceUrls is a separate object.
     */
    private HashMap<String, String> voiceUrlMap;
    private MP3Record mRecord;
    //语音md按钮
    private View closepop;
    private View popView;
    private PopupWindow window;
    private ImageView iv_close_pop, iv_recording;
    private TextView iv_reset, iv_playing, iv_save_voice,tv_status_text;
    private LinearLayout lay_function;
    /**
     * Sent as the comment when the comment box is left empty; a non-empty box replaces it at
     * submit time.
     */
    private String comment = " ";


    @Override
    protected int initContentView() {
        return R.layout.activity_add_cheng_zhang_ji_lu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teacherId = getIntent().getIntExtra("teacherId", -1);
        // initHeadView must run before initView, which attaches the header to the list;
        // setOnClickListener comes last because it uses views from both.
        initHeadView();
        initView();
        initPopwindow();
        setOnClickListener();
    }

    private void initView() {
        // The base class title bar is hidden, and the header's own close icon ends the screen
        // instead.
        titleView.setVisibility(View.GONE);
        lv = (ListView) findViewById(R.id.lv);
        // The header is added before the adapter is set, the order older ListView versions
        // require.
        lv.addHeaderView(head);
        mAdapter = new AdapterTeacherVoice(this);
        lv.setAdapter(mAdapter);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        mHelper = new ChooseImageHelper(this, 500, 500);
        asyncPlayer = new AsyncPlayer("TAG");
        asyncPlayer.setIOnPlayListener(this);
        // The recorder reports back to this activity, so onRecording drives the time counter in
        // the popup.
        mRecord = RecordManager.initMP3Record(mContext, this);
    }

    private void initHeadView() {
        head = View.inflate(this, R.layout.activity_add_cheng_zhang_ji_lu_head, null);
        lay_image = (RelativeLayout) head.findViewById(R.id.lay_image);
        // The screen width in pixels becomes the image area's height, making it square; on a
        // 1080-pixel-wide screen the area is 1080 pixels tall.
        int w = getWindowManager().getDefaultDisplay().getWidth();
        // 获取当前控件的布局对象
        ViewGroup.LayoutParams params = lay_image.getLayoutParams();
        // 设置高度
        params.height = w;
        // 设置高度生效
        lay_image.setLayoutParams(params);
        iv_close = ((ImageView) head.findViewById(R.id.iv_close));
        iv_image = (ImageView) head.findViewById(R.id.iv_image);
        iv_upload_image = (ImageView) head.findViewById(R.id.iv_upload_image);
        et_title = (EditText) head.findViewById(R.id.et_title);
        lay_select_school = (LinearLayout) head.findViewById(R.id.lay_select_school);
        tv_select_school = (TextView) head.findViewById(R.id.tv_select_school);
        lay_student = (LinearLayout) head.findViewById(R.id.lay_student);
        tv_student = (TextView) head.findViewById(R.id.tv_student);
        lay_record_title = (LinearLayout) head.findViewById(R.id.lay_record_title);
        lay_record_title.setVisibility(View.GONE);
        iv_add_voice = (ImageView) head.findViewById(R.id.iv_add_voice);
        et_comment = (EditText) head.findViewById(R.id.et_comment);
    }

    private void setOnClickListener() {
        lay_image.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_upload_image.setOnClickListener(this);
        lay_select_school.setOnClickListener(this);
        lay_student.setOnClickListener(this);
        iv_add_voice.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar pick (188) of the student dialog's editor lands here: it is handed on to
        // the open student dialog, which passes it to its editor.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The tag matches the one used when the student dialog is shown from the student
            // button.
            getFragmentManager().findFragmentByTag("student").onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Any other activity result, including a cancelled pick, that yields no path shows the
        // empty-path toast. A previously chosen image is kept.
        String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
        if (!TextUtil.isEmpty(path)) {
            // ImageLoader is given a file URI, so the local path gets the file scheme prefix.
            ImageLoader.getInstance().displayImage("file://" + path, iv_image);
            imagePath = path;
        } else {
            toastLong("图片加载路径为空 ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and recording so neither keeps running after the screen is gone.
        asyncPlayer.stop();
        // isPause false means the recorder is still running.
        if (!isPause) {
            mRecord.stop();
            isPause = true;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_submit:
                // The comment field keeps its earlier value when the box is empty.
                if (!TextUtil.isEmpty(et_comment.getText().toString())) {
                    comment = et_comment.getText().toString();
                }
                // Required: a chosen image, a title, non-empty school and student labels and a
                // teacher id above zero; the check reads the labels' text, not the school and
                // student fields.
                if (!TextUtil.isEmpty(imagePath) && !TextUtil.isEmpty(et_title.getText().toString()) && !TextUtil.isEmpty(tv_select_school.getText().toString())
                        && !TextUtil.isEmpty(tv_student.getText().toString()) && teacherId > 0) {
                    Progress.showProgress(mContext, "正在上传，请等待");
                    // The submit listener is removed so a second tap cannot start another upload;
                    // the upload failure, the caught exception and both request outcomes each
                    // re-attach it.
                    tv_submit.setOnClickListener(null);
                    // Reading the image and uploading run off the UI thread, and the callbacks
                    // post their screen updates through runOnUiThread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File imageFile = new File(imagePath);
                            // The result holds width then height; copying them to doubles keeps
                            // the division fractional, so 800 by 600 gives 1.333 instead of 1.
                            int[] imageSize = BitmapUtils.getImageSize(imageFile.getAbsolutePath());
                            double width = imageSize[0];
                            double height = imageSize[1];
                            ratio = width / height;
                            //上传图片
                            UpLoadFileToALi upLoadFileToALi = new UpLoadFileToALi(mContext, 0, imageFile.getPath());
                            upLoadFileToALi.putObjectRequest(new UpLoadFileToALi.UpLoadFileToAliListener() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result, String aliFilePath) {
                                    try {
                                        // The uploaded path, ratio and comment go to the form
                                        // request; any exception thrown while starting it is
                                        // caught and the screen is restored on the UI thread.
                                        submitPro(ratio, aliFilePath, comment);
                                    } catch (Exception e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                toastLong("上传服务器错误");
                                                Progress.dismissProgress();
                                                tv_submit.setOnClickListener(ActivityAddChengZhangJiLu.this);
                                            }
                                        });

                                    }
                                }

                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    toastShort("图片上传异常");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Progress.dismissProgress();
                                            tv_submit.setOnClickListener(ActivityAddChengZhangJiLu.this);
                                        }
                                    });
                                }
                            });
                        }
                    });
                    thread.start();

                } else {
                    toastShort("请将信息填写完整");
                    tv_submit.setOnClickListener(this);
                }

                break;
            case R.id.lay_image:
            case R.id.iv_upload_image:
                // Both the image area and the upload icon open the same chooser, whose result
                // comes back through onActivityResult.
                mHelper.chooseImage();
                break;
            case R.id.lay_select_school:
                DialogAddSchool addSchool = new DialogAddSchool();
                addSchool.setIOnSchoolItemClick(this);
                addSchool.show(getFragmentManager(), "schoolName");
                break;
            case R.id.lay_student:
                if (school != null) {
                    // The dialog gets the chosen school, the earlier pick and the teacher id, and
                    // it reports back through OnClickStudent.
                    DialogStudentList dialogStudentList = new DialogStudentList(school, selectedStudent, teacherId);
                    dialogStudentList.setIOnClickStudent(this);
                    dialogStudentList.show(getFragmentManager(), "student");
                } else {
                    toastShort("请先选择校区");
                }
                break;
            case R.id.iv_add_voice:
                // Without recording permission the popup is not shown and the app details settings
                // are opened.
                if (RecordStateUtil.isHasPermission(getApplicationContext())) {
                    window.showAtLocation((View) findViewById(R.id.iv_add_voice), Gravity.BOTTOM, 0, 0);
                } else {
                    RecordStateUtil.getAppDetailSettingIntent(getApplicationContext());
                }
                break;
            case R.id.iv_reset:
                // Redo drops the recorded file and falls through to record anew.
                mRecord.resetRecordUploadPath();
                isPause = true;
            case R.id.iv_recording:
                // A tap records, the next pauses and shows 试听, 重录 and 保存.
                if (isPause) {
                    mRecord.startRecord();
                    tv_status_text.setText("正在录音，再次点击图标暂停录音。");
                } else {
                    mRecord.stop();
                    tv_status_text.setText("录音已暂停，点击图标继续录音");
                }
                // Icon and visibility follow isPause before the toggle: starting a recording shows
                // the counter and hides the action row, pausing does the reverse.
                iv_recording.setBackground(getResources().getDrawable(isPause ? R.drawable.icon_recoding : R.drawable.icon_recoded));
                lay_function.setVisibility(isPause ? View.GONE : View.VISIBLE);
                tv_voice_length.setVisibility(isPause ? View.VISIBLE : View.GONE);
                isPause = !isPause;
                break;
            case R.id.iv_playing:
                if (!playerStatus) {
                    // Plays the current recording file once, not looping, on the music stream.
                    asyncPlayer.play(mContext, Uri.fromFile(new File(mRecord.getFilePath())), false, AudioManager.STREAM_MUSIC, 0);
                } else {
                    asyncPlayer.stop();
                }
                // The flag flips on every tap; if the clip ends first, onCompletion sets it back
                // and restores the label.
                playerStatus = !playerStatus;
                iv_playing.setText(playerStatus ? "停止" : "试听");
                break;
            case R.id.iv_save_voice:
                // The length is kept in whole seconds, and a clip under one second is refused; the
                // file itself is sent with the record.
                int time = MediaPlayer.create(this, Uri.fromFile(new File(mRecord.getFilePath()))).getDuration() / 1000;
                if (time <= 0) {
                    toastShort("音频录取失败，请重新录制");
                    break;
                }
                voiceUrlMap = new HashMap<>();
                voiceUrlMap.put("url", mRecord.getFilePath());
                voiceUrlMap.put("length", time + "");
                voiceUrls.add(voiceUrlMap);
                // The adapter receives the whole list after each save.
                mAdapter.setupVoice(voiceUrls);
                // Saved: the popup closes as on close.
            case R.id.iv_close_pop:
                // The popup is returned to its starting state before it is dismissed, so onDismiss
                // finds isPause true and skips its own pause handling.
                mRecord.stop();
                mRecord.resetRecordUploadPath();
                asyncPlayer.stop();
                playerStatus = false;
                iv_playing.setText("试听");
                isPause = true;
                tv_status_text.setText("点击图标即可录音");
                iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoded));
                lay_function.setVisibility(View.GONE);
                window.dismiss();
                break;
        }
        // Each click is also passed to the base class handler after the switch, including the ones
        // handled above.
        super.onClick(v);
    }

    private void submitPro(double ratio, String imgPathAli, String comment) {
        // voiceUrls holds the voices saved in the recording popup; their files are sent with it.
        Request.ChengZhangJiLu.submitAddProduction(mContext, String.valueOf(student.getId()), et_title.getText().toString(), teacherId, imgPathAli, ratio, comment, voiceUrls,
                new IRespondListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        toastShort("上传成功");
                        // Other screens listening on EventBus are told to refresh before this one
                        // sets its result and finishes.
                        EventBus.getDefault().post(new EventBusRefreshMessage(1));
                        ActivityAddChengZhangJiLu.this.setResult(40001);
                        finish();
                        Progress.dismissProgress();
                        tv_submit.setOnClickListener(ActivityAddChengZhangJiLu.this);
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg, HttpResult result) {
                        // The form stays filled in, so the user can tap submit again once the
                        // listener is re-attached.
                        toastShort("网络异常");
                        Progress.dismissProgress();
                        tv_submit.setOnClickListener(ActivityAddChengZhangJiLu.this);
                    }
                });
    }

    @Override
    public void IOnSchoolItemCallBack(SchoolBean selectedSchool) {
        // The school field is set right away on the calling thread; only the label updates are
        // posted to the UI thread.
        school = selectedSchool;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_select_school.setText(school.getName());
                // A new school clears the student pick and its list position, because the student
                // dialog is built from the chosen school.
                student = null;
                selectedStudent = -1;
                tv_student.setText("xxx/123455");
            }
        });
    }

    @Override
    public void OnClickStudent(StudentBean stu, int selectedPosition) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field and position are updated even when stu is null, but the label changes
                // only for a real student.
                student = stu;
                selectedStudent = selectedPosition;
                if (student != null) {
                    tv_student.setText("" + student.getName() + "/" + student.getNumber());
                }
            }
        });
    }

    @Override
    public void finishStudent() {
    }

    @SuppressLint("NewApi")
    private void initPopwindow() {
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(LAYOUT_INFLATER_SERVICE);
        //获取PopupWindow实例
        popView = inflater.inflate(R.layout.dialog_recording, null);
        window = new PopupWindow(popView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //宽度填满，高度自适应
        window.setFocusable(true);//设置是否获取焦点，true表示能获取
        window.setOutsideTouchable(false);//设置是否能在外部触摸，true表示能
        ColorDrawable colorDrawable = new ColorDrawable(0xffffff);
        window.setBackgroundDrawable(new BitmapDrawable());//设置背景图，此处为空图
        window.setAnimationStyle(R.style.mypopwindow_anim_style); //设置动画
        //设置popwindow消失时要执行的事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            //消失时执行
            public void onDismiss() {
                System.out.println("popWindow消失");
                // If the popup is dismissed by other means while recording, the recorder is paused
                // and the paused state is shown, so it does not keep recording unseen.
                if (!isPause) {
                    mRecord.stop();
                    tv_status_text.setText("录音已暂停，点击图标继续录音");
                    iv_recording.setBackground(getResources().getDrawable(R.drawable.icon_recoded));
                    lay_function.setVisibility(View.VISIBLE);
                    tv_voice_length.setVisibility(View.GONE);
                    isPause = true;
                }
            }
        });
        initPopViews();
    }

    private void initPopViews() {
        closepop = popView.findViewById(R.id.closepop);
        tv_status_text = (TextView) popView.findViewById(R.id.tv_status_text);
        //录音
        iv_recording = (ImageView) popView.findViewById(R.id.iv_recording);
        iv_recording.setOnClickListener(this);
        //录音功能
        lay_function = (LinearLayout) popView.findViewById(R.id.lay_function);
        // The action row stays hidden until the first pause.
        lay_function.setVisibility(View.GONE);
        iv_playing = (TextView) popView.findViewById(R.id.iv_playing);
        iv_playing.setOnClickListener(this);
        iv_reset = (TextView) popView.findViewById(R.id.iv_reset);
        iv_reset.setOnClickListener(this);
        iv_save_voice = (TextView) popView.findViewById(R.id.iv_save_voice);
        iv_save_voice.setOnClickListener(this);
        //关闭弹出框
        iv_close_pop = (ImageView) popView.findViewById(R.id.iv_close_pop);
        iv_close_pop.setOnClickListener(this);
        tv_voice_length = (TextView) popView.findViewById(R.id.tv_voice_length);
        // The counter is visible from the start so it can show progress as soon as recording
        // begins.
        tv_voice_length.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecording(int voiceLength) {
        // The counter starts at 00:00:00, one second below the reported length.
        tv_voice_length.setText(mediaTime((voiceLength - 1) * 1000));
    }

    @Override
    public void onRecordSuccess(int voiceLength, String filePath) {
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordProgressUpdate(int voiceSeconds) {
    }

    @Override
    public void onRecordError(String error) {
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void OnPrepared() {

    }

    @Override
    public void OnBackMediaPlayer(MediaPlayer mPlayer) {

    }

    @Override
    public void onCompletion() {
        // The flag is cleared on the calling thread; only the label change is posted to the UI
        // thread.
        playerStatus = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_playing.setText("试听");
            }
        });
    }

    /**
     * Turns milliseconds into zero-padded hours, minutes and seconds; 3,725,000 ms gives h1 1, m1
     * 2, s1 5 and so "01:02:05", and hours are not wrapped, so 100 hours prints "100".
     */
    private String mediaTime(long mediaDuration) {
        StringBuffer mediaTime = new StringBuffer();
        long h1 = mediaDuration / 1000 / 60 / 60;
        long m1 = mediaDuration / 1000 / 60 % 60;
        long s1 = mediaDuration / 1000 % 60;
        String hh;
        String mm;
        String s;
        if (h1 < 10) {
            hh = "0" + h1;
        } else {
            hh = h1 + "";
        }
        if (m1 < 10) {
            mm = "0" + m1;
        } else {
            mm = m1 + "";
        }
        if (s1 < 10) {
            s = "0" + s1;
        } else {
            s = s1 + "";
        }
        mediaTime
                .append(hh).append(":")
                .append(mm).append(":")
                .append(s);
        return mediaTime.toString();
    }

}
