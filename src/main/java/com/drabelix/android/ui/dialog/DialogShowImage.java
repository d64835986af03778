/*
 * Shows one image from a URL in a zoomable view on a translucent, title-less dialog, which closes
 * when the image is tapped. The URL comes from the constructor field or, when that is empty, from
 * the "imageUrl" argument read in onCreate. onCreateView later loads it.
 */
package com.drabelix.android.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.drabelix.android.R;

public class DialogShowImage extends DialogFragment {
    private PhotoView photoView;
    private View view;

    /**
     * When null or empty, no load is started and the view stays blank.
     */
    private String imgUrl;

    public DialogShowImage() {
    }

    /**
     * The URL passed here is also kept in the "imageUrl" argument, so a re-created dialog shows the
     * same image.
     */
    public DialogShowImage(String imgUrl) {
        this.imgUrl = imgUrl;
        Bundle args = new Bundle();
        args.putString("imageUrl", imgUrl);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent theme must be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent);

        // The field wins when it is set; otherwise the argument is used, and it is the only source
        // after re-creation through the no-argument constructor.
        if (TextUtils.isEmpty(imgUrl) && getArguments() != null) {
            imgUrl = getArguments().getString("imageUrl");
        }
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//对话框背景透明
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去除Dialog标题
        view = inflater.inflate(R.layout.dialog_show_image, null);
        initView();
        return view;
    }

    private void initView() {
        photoView = view.findViewById(R.id.photoview);
        // enable() turns on the view's zoom gestures.
        photoView.enable();
        photoView.setOnClickListener(click);
        // Glide ties the load to the activity's lifecycle, so the request stops if the activity
        // goes away.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getActivity()).load(imgUrl).into(photoView);
        }
    }
}
