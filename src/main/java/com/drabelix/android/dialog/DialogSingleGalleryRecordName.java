/*
 * Asks for the name under which a single recorded picture book is saved, and offers to keep
 * recording or to finish. Both buttons report through the IOnDialogClickListener set with
 * setIOnDialogClickListener; with no listener set, taps do nothing. Finishing needs a non-empty
 * name and passes it to the listener after the dialog is dismissed.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

/**
 * 单本录制绘本的保存的名称接口
 * 
 */
@SuppressLint("NewApi")
public class DialogSingleGalleryRecordName extends DialogFragment implements View.OnClickListener {

    private TextView tvContinue;
    private TextView tvComplete;
    private EditText etInputName;
    
    private String inputName;
    
    /**
     * Stays null until a non-null listener is set, and while it is null both buttons do nothing.
     */
    private IOnDialogClickListener listener;
    
    private Context mContext;

    /**
     * Used by the system to re-create the dialog. The context and the listener cannot be kept, so
     * a re-created dialog's buttons do nothing until a listener is set again.
     */
    public DialogSingleGalleryRecordName() {
    }

    public DialogSingleGalleryRecordName(Context context) {
        // The context is used only to show the toast for a missing name.
        this.mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_single_gallery_record_name, null);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        etInputName = (EditText) view.findViewById(R.id.et_input_name);
        
        tvContinue = (TextView) view.findViewById(R.id.tv_continue);
        tvContinue.setOnClickListener(this);
        
        tvComplete = (TextView) view.findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(this);
    }


    @Override
    @SuppressLint("NewApi") 
    public void onClick(View view) {
        // Continue calls the listener before dismissing, while complete dismisses first and then
        // passes on the typed text.
        if (listener != null) {
            switch (view.getId()) {
            case R.id.tv_continue: // 继续拍摄
                listener.onClickContinue();
                dismiss();
                break;
            case R.id.tv_complete: // 完成勾选
                // Empty input keeps the dialog open and shows a toast; any other text is passed on
                // exactly as typed, with no trimming.
                if (!TextUtil.isEmpty(etInputName.getText().toString())) {
                    dismiss();
                    listener.onClickComplete(etInputName.getText().toString());
                } else {
                    ToastUtil.showShort(mContext, "请输入名称");
                }
                break;
            default:
                break;
            }
        }
    }
    
    public void setIOnDialogClickListener(IOnDialogClickListener listener) {
        // A null argument is ignored, so a listener that has been set cannot be cleared through
        // this method.
        if (listener != null) {
            this.listener = listener;
        }
    }
    
    /**
     * onClickContinue serves the continue button and onClickComplete receives the entered name
     * from the finish button.
     */
    public interface IOnDialogClickListener {
        
        public void onClickContinue();
        
        public void onClickComplete(String name);
    }

}
