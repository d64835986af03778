/*
 * Launches a single-image picker with a square crop step, then reads the resulting file path out
 * of the returned Intent. openGallery starts the picker for a result with request code 188. The
 * caller's onActivityResult should check that code before passing its Intent to getCroppedPath.
 * The class holds no state.
 */
package com.drabelix.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drabelix.android.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * AvatarCropUtil —— 头像选取与裁剪。
 *
 * <p>封装 PictureSelector 裁剪配置：1:1 比例、800×800 输出、85% 压缩质量。</p>
 */
public final class AvatarCropUtil {

    private AvatarCropUtil() {}

    /** 打开头像选取与裁剪 */
    public static void openGallery(Activity activity) {
        // A null activity launches nothing and fails silently.
        if (activity == null) return;
        // Both select limits are 1 in SINGLE mode, so at most one image comes back. Cropping
        // targets a 1:1 ratio and an 800×800 output.
        PictureSelector.create(activity)
                .openGallery(1)                                  // PictureMimeType.ofImage()
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(false)
                .glideOverride(180, 180)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .cropWH(800, 800)
                .cropCompressQuality(85)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .isDragFrame(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(null)
                .forResult(188);
    }

    /**
     * 从 PictureSelector 回调 Intent 中提取裁剪后图片路径。
     *
     * @param intent Activity.onActivityResult 回传的 Intent
     * @return 裁剪后图片路径（未裁剪时为原图路径），获取失败返回 null
     */
    public static String getCroppedPath(Intent intent) {
        List<LocalMedia> medias =
                PictureSelector.obtainMultipleResult(intent);
        // A null list, an empty list or a null first item all yield null, so later lines can read
        // media safely.
        if (medias == null || medias.isEmpty() || medias.get(0) == null) return null;
        LocalMedia media = medias.get(0);
        // The crop path is preferred only when the item is marked cut and that path is non-empty.
        // Otherwise the original path is used.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getPath())) {
            return media.getPath();
        }
        // With neither path available, the caller receives null.
        return null;
    }
}
