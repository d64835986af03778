/*
 * Subclass that only passes its constructor arguments on to ALiUploadFileUtil and adds nothing
 * else, so all of its behaviour comes from the parent.
 */
package com.drabelix.android.utils;

import android.content.Context;

/**
 * The older screens' name for {@link ALiUploadFileUtil}: the same upload, the same listener
 * ({@code UpLoadFileToALi.UpLoadFileToAliListener}) and style suffixes.
 */
public class UpLoadFileToALi extends ALiUploadFileUtil {

    public UpLoadFileToALi(Context context, int type, String path) {
        super(context, type, path);
    }
}
