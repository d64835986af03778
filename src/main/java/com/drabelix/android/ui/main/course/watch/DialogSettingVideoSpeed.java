/*
 * Shows a bottom-anchored list of playback speeds and reports the one the user taps. The caller
 * passes the speed array and the current speed to the constructor, may register a listener with
 * setOnVideoSpeed, then shows the dialog. onCreate inflates the layout, binds the list through
 * SpeedAdapter and wires the cancel text. SpeedAdapter reads the shared speeds and currentSpeed
 * fields and marks the row equal to currentSpeed. When a row is tapped, it updates currentSpeed,
 * calls the listener if one is set, and dismisses the dialog.
 */
package com.drabelix.android.ui.main.course.watch;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;

public class DialogSettingVideoSpeed extends Dialog {

    private View view;
    private Context mContext;
    private ListView lv;
    private TextView tvCancel;

    /**
     * Shared listener that closes the dialog without reporting any speed; it is attached to the
     * cancel text.
     */
    private View.OnClickListener dismissDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private SetOnVideoSpeedListener videoSpeedListener;
    private double[] speeds;
    /**
     * Rows are matched against this value with exact double equality, so it must equal an array
     * entry exactly (e.g. 1.5 against 1.5) for any row to show the selected radio image.
     */
    private double currentSpeed;

    /**
     * Register this before a row can be tapped to receive the choice; with no listener, a tap only
     * updates currentSpeed and closes the dialog.
     */
    public void setOnVideoSpeed(SetOnVideoSpeedListener videoSpeedListener) {
        this.videoSpeedListener = videoSpeedListener;
    }

    public interface SetOnVideoSpeedListener {
        void setSpeed(double speeds);
    }

    public DialogSettingVideoSpeed(Context context, double[] speeds, double currentSpeed) {
        super(context, R.style.Style_Dialog);
        this.mContext = context;
        this.speeds = speeds;
        this.currentSpeed = currentSpeed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData and initListener, because both use the lv and tvCancel
        // fields it fills from this inflated view.
        view = View.inflate(mContext, R.layout.dialog_setting_video_speed, null);
        initView();
        initData();

        initListener();
        setContentView(view);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        //自动计算dialog高度
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height, bottom gravity and the bottom-enter animation together make
        // the dialog slide up as a sheet sized to its list.
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }

    private void initData() {
        lv.setAdapter(new SpeedAdapter());
    }

    private class SpeedAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return speeds.length;
        }

        @Override
        public Object getItem(int position) {
            return speeds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and each row gets its own click listener that
            // captures its position.
            convertView = View.inflate(mContext, R.layout.lay_setting_video_speed, null);
            LinearLayout laySpeed = convertView.findViewById(R.id.laySpeed);
            ImageView ivStatus = convertView.findViewById(R.id.ivStatus);
            TextView tvSpeed = convertView.findViewById(R.id.tvSpeed);
            if (speeds[position] == currentSpeed) {
                ivStatus.setImageResource(R.drawable.radiobtn_select);
            } else {
                ivStatus.setImageResource(R.drawable.radiobtn_none);
            }

            // A speed of exactly 1.0 gets the normal-speed label; any other value is shown as the
            // number plus the multiplier suffix, e.g. 1.25 becomes "1.25倍".
            if (speeds[position] == 1.0) {
                tvSpeed.setText("正常");
            } else {
                tvSpeed.setText(speeds[position] + "倍");
            }

            laySpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped speed is stored before the redraw so the radio mark moves to this
                    // row, and the listener receives that same value.
                    currentSpeed = speeds[position];
                    SpeedAdapter.this.notifyDataSetChanged();
                    if(videoSpeedListener!=null){
                        videoSpeedListener.setSpeed(currentSpeed);
                    }
                    dismiss();
                }
            });

            return convertView;
        }
    }

    private void initView() {
        lv = view.findViewById(R.id.lv);
        tvCancel = view.findViewById(R.id.tvCancel);
    }

    private void initListener() {
        tvCancel.setOnClickListener(dismissDialog);
    }

}
