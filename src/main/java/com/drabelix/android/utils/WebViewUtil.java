/*
 * Opens a URL with an ACTION_VIEW intent, wrapped in a chooser titled `title` when one is given; a
 * null activity or an empty url does nothing.
 */
package com.drabelix.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Opens a web page in the phone's browser.
 */
public class WebViewUtil {

    public static void webView(Activity activity, String url, String title) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // With a title the user picks an app every time; without one the default handler opens
            // the URL directly.
            activity.startActivity(TextUtils.isEmpty(title) ? intent : Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            // When no installed app can open the URL, a toast is shown instead of the exception
            // escaping.
            Toast.makeText(activity, "没有可以打开网页的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
