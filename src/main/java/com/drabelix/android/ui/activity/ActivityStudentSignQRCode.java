/*
 * Displays a QR code for the student number and polls the server every five seconds for sign-ins
 * awaiting confirmation. Polling is started in onResume and stopped in onPause and onDestroy. A
 * poll that reports a non-zero count also stops polling, shows the count and opens
 * DialogStudentSignInfo with the returned list. The bind screen is opened for a result that may
 * replace the number and redraw the QR code. The record button opens ActivityStudentSignHistory
 * with the current number.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dialog.DialogStudentSignInfo;
import com.drabelix.android.model.UserConfirmSign;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.widget.ZXing.CreateQRImageTest;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityStudentSignQRCode extends ActivityBaseCommonTitle implements View.OnClickListener {


    private TextView tv_baby_number;
    private TextView tv_null_data;
    private ImageView iv_qr_code;
    private TextView tv_binding; // 绑定/解绑
    private ImageView iv_back;
    private TextView tv_sign_record; // 签到记录
    private TextView tv_sign_message_count; // 消息通知
    private String studentNumber; // 学生编号
    private Timer timer;
    private TimerTask task;

    private List<UserConfirmSign.ConfirmSignInfo> signList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_student_sign_qr_code;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        studentNumber = getIntent().getStringExtra("studentNumber");

        initView();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();

        // A timer is created only when none exists. onPause, and a poll that finds a count, both
        // set the fields to null, so the next onResume starts polling again.
        if (timer == null || task == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    requestGetconfirmSign();
                }
            };

            // A delay of 0 sends the first poll at once, then one every 5 * 1000 = 5000 ms. The
            // task runs on the Timer's thread, so requestGetconfirmSign is called from there.
            timer.schedule(task, 0, 5 * 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Polling stops while the screen is hidden; onResume starts it again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null || task != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }

    /**
     * 初始化选项
     */
    private void initView() {
        titleView.setVisibility(View.GONE);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_binding = (TextView) findViewById(R.id.tv_binding);
        tv_binding.setOnClickListener(this);

        tv_null_data = (TextView) findViewById(R.id.tv_null_data);
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        tv_baby_number = (TextView) findViewById(R.id.tv_baby_number);

        // The label shows the number in upper case, while the QR code encodes it as given. With no
        // number, only the empty-data tip is shown and no QR image is drawn.
        if(!TextUtil.isEmpty(studentNumber)) {
            tv_baby_number.setText("学员编号：" + studentNumber.toUpperCase());
            tv_null_data.setVisibility(View.GONE);
            iv_qr_code.setImageBitmap(CreateQRImageTest.createQRImage(studentNumber));
        }else{
            tv_null_data.setVisibility(View.VISIBLE);
        }

        tv_sign_record = (TextView) findViewById(R.id.tv_sign_record);
        tv_sign_record.setOnClickListener(this);

        tv_sign_message_count = (TextView) findViewById(R.id.tv_sign_message_count);
        tv_sign_message_count.setVisibility(View.GONE);
        tv_sign_message_count.setOnClickListener(this);
    }

    /***
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_binding:
                Intent intent = new Intent(this, ActivityBindStudentNumber.class);
                // The current number is passed only when present. The bind screen's answer comes
                // back in onActivityResult.
                if (!TextUtil.isEmpty(studentNumber)) {
                    intent.putExtra("studentNumber", studentNumber);
                }

                startActivityForResult(intent, 4000);
                break;
            case R.id.tv_sign_record:
                Intent intentHistory = new Intent(mContext, ActivityStudentSignHistory.class);
                // studentNumber may be null here, and the history screen receives it as it is.
                intentHistory.putExtra("number", studentNumber);
                startActivity(intentHistory);
                break;
            case R.id.tv_sign_message_count:
                // A tap on the notice line runs one poll at once behind a progress indicator,
                // which both callbacks dismiss.
                Progress.showProgress(mContext);
                requestGetconfirmSign();
                break;

            default:
                break;
        }

    }

    /***
     * 在这里处理接收返回的学员编号
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code, not the request code, is compared with 4000. The new number is read
        // from the extra named "StudentNumber".
        if (resultCode == 4000) {
            studentNumber = data.getStringExtra("StudentNumber");
            if (!TextUtil.isEmpty(studentNumber)) {
                tv_baby_number.setText("学员编号：" + studentNumber.toUpperCase());
                tv_null_data.setVisibility(View.GONE);
                iv_qr_code.setImageBitmap(CreateQRImageTest.createQRImage(studentNumber));
            } else {
                tv_null_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /***
     * 确认签到信息
     */
    private void requestGetconfirmSign() {
        Request.RequestUserSign.getConfirmSign(mContext, studentNumber,
                new IRespondListener<UserConfirmSign>() {

                    @Override
                    public void onSuccess(UserConfirmSign data) {
                        // A non-zero signCnt cancels polling before the dialog is shown, so later
                        // ticks do not open more dialogs. A count of 0 hides the notice line.
                        if (data.signCnt != 0) {
                            tv_sign_message_count.setVisibility(View.VISIBLE);
                            if(timer != null || task != null){
                                timer.cancel();
                                task.cancel();
                                timer = null;
                                task = null;
                            }

                            tv_sign_message_count.setText("您有" + data.signCnt + "条未确认签到信息");

                            // The server's list replaces signList and is handed to the dialog
                            // together with the dismiss listener.
                            signList = data.sign;
                            DialogStudentSignInfo dialog = new DialogStudentSignInfo(signList, dialogListener);
                            dialog.show(getFragmentManager(), "DialogStudentSignInfo");
                        } else {
                            tv_sign_message_count.setVisibility(View.GONE);
                        }
                        Progress.dismissProgress();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        Progress.dismissProgress();
                    }
                });
    }

    /**
     * On dismiss, only the notice line is hidden. Polling resumes only through the next onResume.
     */
    private DialogStudentSignInfo.IOnDialogStudentSignInfoDismiss dialogListener = new DialogStudentSignInfo.IOnDialogStudentSignInfoDismiss() {
        @Override
        public void dialogStudentSignInfoDismiss() {
            tv_sign_message_count.setVisibility(View.GONE);
        }
    };

}
