package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drabelix.android.R;

/**
 * Keeps the start time also in the arguments, so a dialog the framework re-creates shows the same
 * time; the context and the listener are not restored.
 */
public class DialogYuYueTime extends DialogFragment implements View.OnClickListener {

    private View view;
    private Context mContext;
    private TextView tv_yes, tv_content;
    private String startTime = "";
    private IOnDialogClickListener listener;

    /** Used by the system to re-create the dialog; onCreateView reads the start time back from the arguments. */
    public DialogYuYueTime() {
    }

    public DialogYuYueTime(Context mContext, String startTime) {
        this.mContext = mContext;
        this.startTime = startTime;
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            startTime = getArguments().getString("startTime");
        }
        // A transparent window background lets the inflated layout supply its own shape. The title
        // feature is requested before any content view exists.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back press or an outside touch, so the yes button is
        // the only way forward.
        setCancelable(false);
        view = inflater.inflate(R.layout.dialog_yuyue_time, null);
        initView();
        return view;
    }

    private void initView() {
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(this);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        // A null startTime prints as the text "null" inside the sentence.
        tv_content.setText("请" + startTime + "准时开播哦");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:
                // The dialog does not dismiss itself; the listener must close it. A re-created
                // dialog has no listener, so it only closes.
                if (listener != null) {
                    listener.onClickYes();
                } else {
                    dismiss();
                }
                break;
        }
    }


    public interface IOnDialogClickListener {
        public void onClickYes();
    }

    /**
     * Call this before the dialog is shown.
     */
    public void setIOnDialogClickListener(IOnDialogClickListener listener) {
        this.listener = listener;
    }

}
