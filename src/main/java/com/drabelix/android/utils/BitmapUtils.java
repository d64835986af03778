package com.drabelix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

/**
 * Bitmap helpers of the older screens: avatars, image sizes, rotation and colour filters.
 */
public class BitmapUtils {

    private static final String DRAWABLE_SCHEME = "drawable://";

    /**
     * Shows a round avatar; "drawable://&lt;id&gt;" addresses a drawable of the app.
     */
    public static void loadAvatar(ImageView imageView, String url) {
        Object model = url;
        if (url != null && url.startsWith(DRAWABLE_SCHEME)) {
            model = Integer.valueOf(url.substring(DRAWABLE_SCHEME.length()));
        }
        Glide.with(imageView.getContext()).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The width and height of an image file, read without decoding it.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Decodes a drawable resource at its own size, in RGB_565 to save memory.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * The image turned a quarter clockwise, decoded no larger than needed for the given size.
     */
    public static Bitmap rotate(String path, int reqWidth, int reqHeight) {
        Bitmap source = decodeSampled(path, reqWidth, reqHeight);
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The image with saturation, brightness and contrast applied; each value runs 0-100 and 50
     * leaves the image as it is.
     */
    public static Bitmap changeFilters(String path, int saturation, int brightness, int contrast) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation / 50f);
        float scale = contrast / 50f;
        float offset = (brightness - 50) * 2.55f + 128f * (1 - scale);
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        int[] size = getImageSize(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (size[0] / (sample * 2) >= reqWidth && size[1] / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
