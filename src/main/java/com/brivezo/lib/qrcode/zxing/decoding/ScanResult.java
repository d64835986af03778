/*
 * Holds one scan's decoded text and its captured barcode bitmap.
 */
package com.brivezo.lib.qrcode.zxing.decoding;

import android.graphics.Bitmap;

public class ScanResult {
    public String result;
    public Bitmap bm;
}
