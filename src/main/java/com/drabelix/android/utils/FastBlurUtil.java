/*
 * Downloads an image, shrinks it by an integer ratio and blurs it with a two-pass box blur of
 * fixed radius. GetUrlBitmap does the fetch and the scaling, and returns null on any failure. blur
 * copies the pixels into an array and runs boxPass along the rows into a second array, then along
 * the columns back into the first, which is then written into the bitmap.
 */
package com.drabelix.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A blurred, shrunk copy of a web image, used as a backdrop. Loads from the network: call it off
 * the main thread.
 */
public class FastBlurUtil {

    private static final int RADIUS = 8;

    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap source;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                source = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        // Ratios below 1 are treated as 1, and each side is kept at least 1 pixel. For example, an
        // 800×600 image at ratio 4 becomes 200×150.
        int ratio = Math.max(1, scaleRatio);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / ratio),
                Math.max(1, source.getHeight() / ratio), false);
        // The copy is a mutable ARGB_8888 bitmap because blur writes the pixels back and unpacks
        // them as 8-bit ARGB.
        return blur(small.copy(Bitmap.Config.ARGB_8888, true), RADIUS);
    }

    /**
     * A box blur run across the rows and then the columns.
     */
    private static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        boxPass(pixels, out, w, h, radius, 1, w);
        // The second pass swaps the roles: it blurs lines of h pixels spaced w apart, one line per
        // column, reading the row-blurred pixels.
        boxPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours along one direction: {@code len} pixels per line
     * {@code step} apart, {@code lines} lines {@code lineStep} apart.
     */
    private static void boxPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts the pixels actually summed;
                // with radius 8, an edge pixel averages 9 pixels and an inner one averages 17.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is averaged separately and truncated; alpha is read with an
                // unsigned shift so it doesn't turn negative.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
