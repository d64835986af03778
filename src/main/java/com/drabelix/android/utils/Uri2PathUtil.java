/*
 * Maps a Uri to a filesystem path. A Uri with no scheme or the file scheme gives its path part
 * directly, and a content Uri asks its provider for the MediaStore DATA column of the first row.
 */
package com.drabelix.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picture's Uri.
 */
public class Uri2PathUtil {

    /**
     * The path of a file:// Uri, the data column of a content:// one, the Uri's path for a plain
     * path, or null when it can't be found.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme, such as a bare "/sdcard/a.jpg" parsed with Uri.parse, has its
        // path returned unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // try-with-resources closes the cursor on every path out. A provider without that
            // column, or one that refuses access, throws a runtime exception, which gives null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        // Other schemes, such as http, and an empty query result all end here.
        return null;
    }
}
