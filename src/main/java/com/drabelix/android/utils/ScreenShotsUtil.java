/*
 * Draws a laid-out view into an ARGB bitmap, writes it as a PNG into the app's Pictures folder and
 * returns the absolute path. The one-argument overload names the file after the current
 * millisecond time, so captures overwrite each other only if they happen in the same millisecond.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves what a view shows (a poster, a medal card) as a PNG picture.
 */
public class ScreenShotsUtil {

    public static String screenshots(View view) {
        return screenshots(view, "screenshot_" + System.currentTimeMillis());
    }

    /**
     * @return the path of the saved picture, or null when the view has no size yet or the file
     * can't be written
     */
    public static String screenshots(View view, String name) {
        // Before layout the width and height are 0, and createBitmap would throw, so null is
        // returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Context context = view.getContext();
        // The app's own external Pictures folder is null when external storage is unavailable, and
        // a Pictures subfolder of internal storage is used then.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The result of mkdirs is ignored; if the folder can't be made, FileOutputStream throws an
        // IOException and the method returns null.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect, and a file with the same name
            // is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("ScreenShotsUtil", "can't save " + file, e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
