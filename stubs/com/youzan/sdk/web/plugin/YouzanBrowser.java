/* Stand-in for the Youzan shop SDK's YouzanBrowser: a plain WebView with the shop's callbacks (share, choose file);
   without a shop service no page raises a share event. */
package com.youzan.sdk.web.plugin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.web.event.ShareDataEvent;

public class YouzanBrowser extends WebView {
    private static final int REQUEST_CHOOSE_FILE = 0x5A;

    public interface OnChooseFile {
        void onWebViewChooseFile(Intent intent, int requestCode) throws ActivityNotFoundException;
    }

    private ShareDataEvent mShareEvent;
    private OnChooseFile mChooseFile;
    private ValueCallback<Uri[]> mFileCallback;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (mChooseFile == null) {
                    return false;
                }
                mFileCallback = callback;
                mChooseFile.onWebViewChooseFile(params.createIntent(), REQUEST_CHOOSE_FILE);
                return true;
            }
        });
    }

    public void subscribe(ShareDataEvent event) {
        mShareEvent = event;
    }

    public void setOnChooseFileCallback(OnChooseFile callback) {
        mChooseFile = callback;
    }

    /** Hands a chosen file back to the page; true when the result was for this browser. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE_FILE || mFileCallback == null) {
            return false;
        }
        mFileCallback.onReceiveValue(data == null || data.getData() == null ? null : new Uri[]{data.getData()});
        mFileCallback = null;
        return true;
    }

    /** Goes back one page; false when there is none. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
