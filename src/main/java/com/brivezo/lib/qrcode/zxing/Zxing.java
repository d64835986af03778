/*
 * Renders text as a QR code bitmap: ZXing encodes it at the requested size with UTF-8 and a
 * one-module margin, then each matrix cell becomes the given color or white in an ARGB_8888
 * bitmap.
 */
package com.brivezo.lib.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public final class Zxing {

	private Zxing() {
	}

	/**
	 * 生成二维码图片：color为码点颜色，背景为白色；内容为空或生成失败时返回null
	 */
	public static Bitmap CreateQrCode(String text, int color, int width, int height) {
		if (text == null || text.length() == 0) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
			// The layout is row-major to match setPixels with stride width: cell (x, y) goes to
			// index y*width+x, so (3, 2) in a 100-wide image lands at 203.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
				}
			}
			Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bm.setPixels(pixels, 0, width, 0, 0, width, height);
			return bm;
		} catch (WriterException e) {
			return null;
		}
	}
}
