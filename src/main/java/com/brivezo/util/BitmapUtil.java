/*
 * Bitmap helpers: a null-or-recycled check that guards the other methods, circular cropping,
 * decode sample-size calculation and JPEG export. Methods that make a new bitmap never recycle
 * their input, so the caller owns and must recycle both.
 */
package com.brivezo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 */
public final class BitmapUtil {

	private BitmapUtil() {
	}

	/** 非空且未回收 */
	public static boolean isEnable(Bitmap bm) {
		return bm != null && !bm.isRecycled();
	}

	public static void recycleBitmap(Bitmap bm) {
		if (isEnable(bm)) {
			bm.recycle();
		}
	}

	/** 裁成以短边为直径的圆形图片 */
	public static Bitmap convertRoundedBitmap(Bitmap bm) {
		// A null or recycled bitmap is returned as it is rather than drawn, so callers can get
		// null back.
		if (!isEnable(bm)) {
			return bm;
		}
		int size = Math.min(bm.getWidth(), bm.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix m = new android.graphics.Matrix();
		// Moves the centered square of the source to the output origin: for 300x200, size is 200
		// and the shift is (-50, 0), which trims 50 pixels from each side.
		m.setTranslate(-(bm.getWidth() - size) / 2f, -(bm.getHeight() - size) / 2f);
		shader.setLocalMatrix(m);
		paint.setShader(shader);
		// Only the circle is painted, so the corners of the ARGB_8888 output stay transparent.
		new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return out;
	}

	/**
	 * 计算解码采样率：满足短边不小于minSideLength（-1不限）且像素数不超过maxNumOfPixels（-1不限）的最大采样，
	 * 8以内取2的幂，8以上取8的倍数。
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth, h = options.outHeight;
		// Example: a 4000x3000 image with maxNumOfPixels 1000000 and minSideLength -1 gives lower
		// = ceil(sqrt(12)) = 4, upper = 128 and initial = 4, and the loop returns 4.
		int lower = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upper = minSideLength == -1 ? 128
				: (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		int initial;
		// When the pixel limit needs more shrinking than the side limit allows, the pixel limit
		// wins.
		if (upper < lower) {
			initial = lower;
		} else if (maxNumOfPixels == -1 && minSideLength == -1) {
			initial = 1;
		} else {
			// With both limits set, the side bound is used: 4000x3000 with minSideLength 500 gives
			// upper = min(8, 6) = 6, which is rounded up below to 8.
			initial = minSideLength == -1 ? lower : upper;
		}
		// Values up to 8 round up to a power of two (3 becomes 4, 6 becomes 8); larger values
		// round up to a multiple of 8, so 11 becomes 16.
		if (initial <= 8) {
			int size = 1;
			while (size < initial) {
				size <<= 1;
			}
			return size;
		}
		return (initial + 7) / 8 * 8;
	}

	/** 以JPEG保存到文件，成功返回true */
	public static boolean convertBitmap2File(Bitmap bm, String path) {
		if (!isEnable(bm) || TextUtil.isEmpty(path)) {
			return false;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			// Quality 100 is the highest JPEG setting. compress reports failure as false, and a
			// path that can't be opened throws FileNotFoundException, which is caught as an
			// IOException.
			return bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (IOException e) {
			return false;
		} finally {
			Utility.close(fos);
		}
	}
}
