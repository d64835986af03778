/*
 * Shows a full-width popup with three seek bars for saturation, brightness and contrast. While a
 * bar moves, onProgressChanged caches its progress in a field, and the getters read those cached
 * values back. The registered listener is told a value only when a drag ends, in
 * onStopTrackingTouch, and is skipped while it is null. The popup height is fixed at construction:
 * zero or negative requests become wrap content, and explicit heights are raised to a 120dp
 * minimum.
 */
package com.drabelix.android.popups;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.drabelix.android.R;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.ViewUtil;

/**
 * 图片滤镜设置
 */
public class ImageFilterPopup extends PopupWindow implements SeekBar.OnSeekBarChangeListener {

    private Context mContext;
    private int mHeight;
    /***** Views *****/
    private SeekBar seekSaturation;
    /**
     * The 50 defaults are replaced in initView by whatever progress the layout gives each bar.
     */
    private int saturationProgress = 50;
    private SeekBar seekBrightness;
    private int brightnessProgress = 50;
    private SeekBar seekContrast;
    private int contrastProgress = 50;

    private IOnChangeImageFilterListener mFilterListener;

    public ImageFilterPopup(Context context, int height) {
        super(context);
        mContext = context;
        // Any height of zero or less, including MATCH_PARENT (-1), falls back to WRAP_CONTENT.
        mHeight = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;

        int minHeight = ResourceUtil.dp2px(context, 120f);
        // WRAP_CONTENT is negative, so it has to be excluded here or it would always count as
        // below the minimum. For example, where 120dp is 360px, a request of 200 becomes 360, 500
        // stays 500, and WRAP_CONTENT stays as it is.
        if (mHeight < minHeight && mHeight != WindowManager.LayoutParams.WRAP_CONTENT) {
            mHeight = minHeight;
        }

        init();
    }

    private void init() {
        View contentView = ViewUtil.inflate(mContext, R.layout.popup_image_filter);
        initView(contentView);

        setContentView(contentView);

        // An empty background together with focusable lets the popup close on an outside touch or
        // the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);

        // 定义宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(mHeight);

    }

    private void initView(View view) {
        seekSaturation = (SeekBar) view.findViewById(R.id.seek_saturation);
        seekSaturation.setOnSeekBarChangeListener(this);
        // Reading the progress right after each lookup makes the getters match the layout's
        // starting values before any drag happens.
        saturationProgress = seekSaturation.getProgress();
        seekBrightness = (SeekBar) view.findViewById(R.id.seek_brightness);
        seekBrightness.setOnSeekBarChangeListener(this);
        brightnessProgress = seekBrightness.getProgress();
        seekContrast = (SeekBar) view.findViewById(R.id.seek_contrast);
        seekContrast.setOnSeekBarChangeListener(this);
        contrastProgress = seekContrast.getProgress();
    }

    public int getSaturation() {
        return saturationProgress;
    }

    public int getBrightness() {
        return brightnessProgress;
    }

    public int getContrast() {
        return contrastProgress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_saturation:
                saturationProgress = seekBar.getProgress();
                break;
            case R.id.seek_brightness:
                brightnessProgress = seekBar.getProgress();
                break;
            case R.id.seek_contrast:
                contrastProgress = seekBar.getProgress();
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_saturation:
                if (mFilterListener != null) {
                    mFilterListener.onChangeSaturation(seekBar.getProgress());
                }
                break;
            case R.id.seek_brightness:
                if (mFilterListener != null) {
                    mFilterListener.onChangeBrightness(seekBar.getProgress());
                }
                break;
            case R.id.seek_contrast:
                if (mFilterListener != null) {
                    mFilterListener.onChangeContrast(seekBar.getProgress());
                }
                break;
        }
    }

    public void setIOnChangeImageFilterListener(IOnChangeImageFilterListener listener) {
        mFilterListener = listener;
    }

    /**
     * Each callback receives the raw progress of its bar, in whatever range the layout gives that
     * bar.
     */
    public interface IOnChangeImageFilterListener {
        void onChangeSaturation(int saturationProgress);

        void onChangeBrightness(int brightnessProgress);

        void onChangeContrast(int contrastProgress);
    }
}
