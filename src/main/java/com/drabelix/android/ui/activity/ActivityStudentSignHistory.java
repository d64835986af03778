/*
 * Shows a paged, pull-to-refresh list of sign-in records for the student number passed in the
 * intent, and lets the user confirm records that are still pending. Refresh resets the page number
 * and clears list before fetching, while load-more fetches the next page and appends to it. Each
 * page of 10, or null on failure, is passed with lv and the adapter to
 * ListViewHelper.handleResult. The adapter draws each record and can send a confirm request for a
 * pending one. On success the adapter relabels the button and calls UpdateStatus, so the
 * activity's list also records status 1.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.SignHistoryList;
import com.drabelix.android.model.UserConfirmSign;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityStudentSignHistory extends ActivityBaseCommonTitle implements
        IOnRefreshListener {

    private PullRefreshLoadMoreListView lv;
    private AdapterStudentSignHistory adapter;
    private String number; // 绑定的学员编号
    /**
     * Records from every page loaded since the last reset. UpdateStatus writes confirmed statuses
     * into this list.
     */
    public List<SignHistoryList.SignHistory> list = new ArrayList<>();

    // 更改list数据中的对象状态
    private UpdateStatus listener = new UpdateStatus() {
        @Override
        public void updateStatus(int position, int status) {
            if (position < list.size()) {
                list.get(position).status = status;
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_student_sign_history;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The number may be null if the extra is absent, and it is passed to each history request
        // as it is.
        number = getIntent().getStringExtra("number");

        tvTitle.setText("签到记录");

        lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
        lv.setNoDataTip("目前还没获取到数据");
        lv.setClickable(false);
        lv.setIOnRefreshListener(this);

        // The adapter receives the listener so a row can report a successful confirm back to the
        // activity's list.
        adapter = new AdapterStudentSignHistory(listener);
        lv.setAdapter(adapter);

        resetData();
    }

    @Override
    public void onRefresh() {
        resetData();
    }

    @Override
    public void loadMore() {
        signHistroy();
    }

    /***
     * 重置数据
     */
    private void resetData() {
        // The page number is reset before the list is cleared and the fetch runs, so the request
        // asks for the first page again.
        lv.resetPageNo();
        list.clear();
        signHistroy();
    }

    /**
     * 更改list数据中的对象状态
     */
    private interface UpdateStatus {
        void updateStatus(int position, int status);
    }

    /***
     * 获取历史签到记录
     */
    private void signHistroy() {
        // A page size of 10 is requested, and the same 10 is given to handleResult for each
        // result.
        Request.RequestUserSign.signHistory(ActivityStudentSignHistory.this, number, lv.getPageNo(),
                10, new IRespondListener<SignHistoryList>() {

                    @Override
                    public void onSuccess(SignHistoryList data) {
                        // On a null page, list is not touched; the adapter always gets the result.
                        if (data.signHistory != null) {
                            list.addAll(data.signHistory);
                        }
                        ListViewHelper.handleResult(lv, adapter, data.signHistory, 10);
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        // A failed request is passed to handleResult as a null page, the same as a
                        // response with no records.
                        ListViewHelper.handleResult(lv, adapter, null, 10);
                    }
                });
    }

    /**
     * Rows are recycled through ViewHolder, and each getView call rebinds all six fields. For
     * statuses 0, 1 and 2 the confirm button's click handler is either set or cleared, so a
     * recycled row does not keep the handler of an earlier record.
     */
    class AdapterStudentSignHistory extends AdapterBase<SignHistoryList.SignHistory> {

        UpdateStatus listener;

        public AdapterStudentSignHistory(UpdateStatus listener) {
            super();
            this.listener = listener;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(ActivityStudentSignHistory.this,
                        R.layout.adapter_student_sign_history, null);
                holder = new ViewHolder();

                holder.tv_baby_info = (TextView) convertView.findViewById(R.id.tv_baby_info);
                holder.tv_school = (TextView) convertView.findViewById(R.id.tv_school);
                holder.tv_teacher = (TextView) convertView.findViewById(R.id.tv_teacher);
                holder.tv_class_hour = (TextView) convertView.findViewById(R.id.tv_class_hour);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_confirm = (TextView) convertView.findViewById(R.id.tv_confirm);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final SignHistoryList.SignHistory data = getItem(position);
            // Name and number are both required for the info line. If either is empty, the literal
            // text "null" is shown, as for school and teacher below.
            if (!TextUtil.isEmpty(data.studentName) && !TextUtil.isEmpty(data.studentNumber)) {
                holder.tv_baby_info.setText(data.studentName + "/" + data.studentNumber);
            } else {
                holder.tv_baby_info.setText("null");
            }

            if (!TextUtil.isEmpty(data.schoolName)) {
                holder.tv_school.setText(data.schoolName);
            } else {
                holder.tv_school.setText("null");
            }

            if (!TextUtil.isEmpty(data.teacherName)) {
                holder.tv_teacher.setText(data.teacherName);
            } else {
                holder.tv_teacher.setText("null");
            }
            holder.tv_class_hour.setText(data.classHour + "");


            // createTime is turned into a millisecond value by Long.valueOf and formatted in the
            // device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(Long.valueOf(data.createTime));
            holder.tv_time.setText(date);

            // Judging by the labels, 0 is awaiting confirmation and is the only tappable state, 1
            // is confirmed, and 2 is timed out. Any other value leaves the button as the recycled
            // row had it.
            switch (data.status) {
                case 0:
                    holder.tv_confirm.setText("确认签到");
                    holder.tv_confirm.setBackground(getResources().getDrawable(
                            R.drawable.shape_circle20_solid_yellow));
                    holder.tv_confirm.setTextColor(getResources().getColor(R.color.white));
                    // The record is stored as the button's tag and read back in the click, so the
                    // request uses the id of the record this button currently shows.
                    holder.tv_confirm.setTag(data);
                    holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            SignHistoryList.SignHistory data = (SignHistoryList.SignHistory) v.getTag();
                            Request.RequestUserSign.confirmSign(ActivityStudentSignHistory.this, data.id,
                                    new IRespondListener<UserConfirmSign>() {

                                        @Override
                                        public void onSuccess(UserConfirmSign data) {
                                            // Only a response status of 0 counts as confirmed. The
                                            // button is relabelled directly, and updateStatus sets
                                            // status 1 in the list so later redraws keep the
                                            // confirmed look.
                                            if (data.status == 0) {
                                                if (v instanceof TextView) {
                                                    TextView tv = (TextView) v;
                                                    tv.setText("已确认");
                                                    tv.setBackground(getResources().getDrawable(
                                                            R.drawable.shape_background_white_stroke_r2));
                                                    tv.setTextColor(getResources().getColor(R.color.color_999999));

                                                    if (listener != null) {
                                                        // position is the one captured when this row was
                                                        // bound in getView.
                                                        listener.updateStatus(position, 1);
                                                    }
                                                }
                                            }
                                        }

                                        // A failed confirm changes nothing, so the button stays
                                        // tappable for another try.
                                        @Override
                                        public void onFail(int status, String error, HttpResult result) {

                                        }
                                    });
                        }
                    });
                    break;
                case 1:
                    // The handler is removed so a row recycled from a pending record cannot send a
                    // confirm.
                    holder.tv_confirm.setOnClickListener(null);
                    holder.tv_confirm.setText("已确认");
                    holder.tv_confirm.setBackground(getResources().getDrawable(
                            R.drawable.shape_background_white_stroke_r2));
                    holder.tv_confirm.setTextColor(getResources().getColor(R.color.color_999999));
                    break;
                case 2:
                    holder.tv_confirm.setOnClickListener(null);
                    holder.tv_confirm.setText("超时");
                    holder.tv_confirm.setBackground(getResources().getDrawable(
                            R.drawable.shape_background_white_stroke_r2));
                    holder.tv_confirm.setTextColor(getResources().getColor(R.color.color_999999));
                    break;

                default:
                    break;
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_baby_info;
            TextView tv_school;
            TextView tv_teacher;
            TextView tv_class_hour;
            TextView tv_time;
            TextView tv_confirm;
        }

    }

}
