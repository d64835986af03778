/*
 * Lets the user pick a cover image and passes its file path on to ActivityStoryVoice. Tapping the
 * picture launches ChooseImageHelper, and onActivityResult stores and previews the path it
 * returns. The save button refuses to continue until a path exists. It then opens the next screen
 * and closes this one.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.ui.ChooseImageHelper;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

public class ActivityInputStoryCover extends ActivityBaseCommonTitle implements View.OnClickListener {

    private ImageView ivAddPicture;
    private ImageView ivBack;
    private TextView tvSave;
    /**
     * Stays empty until a pick returns a path. Save checks it to decide whether to proceed.
     */
    private String path = "";
    private ChooseImageHelper mHelper;

    @Override
    protected int initContentView() {
        return R.layout.activity_input_story_cover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivAddPicture = (ImageView) findViewById(R.id.iv_add_picture);
        ivAddPicture.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        mHelper = new ChooseImageHelper(ActivityInputStoryCover.this, 640, 640);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before this switch handles the three local views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_save:
                if (TextUtil.isEmpty(path)){
                    toastShort("请选择图片");
                    break;
                }
                Intent intent = new Intent(this, ActivityStoryVoice.class);
                intent.putExtra("imagePath", path);
                startActivity(intent);
                // This screen finishes after launching the next one, so pressing back from
                // ActivityStoryVoice does not return here.
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_picture:
                mHelper.chooseImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHelper != null) {
            // Every activity result goes to the helper, and its answer overwrites path. An empty
            // answer clears any earlier choice, shows the failure toast, and blocks save.
            path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
            if (TextUtil.isEmpty(path)) {
                toastShort("图片获取失败");
            } else {
                // The prefix turns the plain file path into a file URI for the image loader.
                ImageLoader.getInstance().displayImage("file:///" + path, ivAddPicture);
            }
        }
    }
}
