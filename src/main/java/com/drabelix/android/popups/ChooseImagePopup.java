/*
 * Builds a popup from a layout with gallery, camera and cancel buttons, and registers itself as
 * the click listener for all three. The popup fills the screen width and is as tall as its
 * content.
 */
package com.drabelix.android.popups;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.drabelix.android.R;
import com.brivezo.util.ViewUtil;

public class ChooseImagePopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    /***** Views *****/
    private Button btnChooseGallery;
    private Button btnChooseCamera;
    private Button btnCancel;

    public ChooseImagePopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View contentView = ViewUtil.inflate(mContext, R.layout.popup_choose_image);
        initView(contentView);

        setContentView(contentView);

        // On older platform versions a PopupWindow closes on an outside touch or the back key only
        // when it has a background. An empty BitmapDrawable supplies one without drawing anything,
        // and focusable lets the popup receive the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);

        // 定义宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void initView(View contentView) {
        // Each lookup expects the inflated layout to contain the id. If one is missing,
        // findViewById returns null and the following setOnClickListener throws.
        btnChooseGallery = (Button) contentView.findViewById(R.id.btn_choose_gallery);
        btnChooseGallery.setOnClickListener(this);
        btnChooseCamera = (Button) contentView.findViewById(R.id.btn_choose_camera);
        btnChooseCamera.setOnClickListener(this);
        btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
