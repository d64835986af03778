/*
 * Full-screen, title-less complaint sheet with three controls. The complaint button shows a
 * confirmation toast and closes the dialog, while the view with id view and the cancel button only
 * close it. The confirm handler does nothing beyond the toast and the dismiss.
 */
package com.drabelix.android.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabelix.android.R;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class DialogProductionComplaint extends DialogFragment {

    public static DialogProductionComplaint getInstance() {
        return new DialogProductionComplaint();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//对话框背景透明
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去除Dialog标题
        // Inflated with a null parent, so no container layout params are applied to the root view.
        View view = View.inflate(getActivity(), R.layout.dialog_production_complaint, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.tvComplaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("                  举报成功\n我们服务人员会在24小时内处理");
                dismiss();
            }
        });
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
