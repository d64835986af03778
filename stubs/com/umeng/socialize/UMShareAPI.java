// Stand-in for the Umeng share SDK (com.umeng.socialize): social sign-in with WeChat, QQ or Weibo. No
// platform app can be reached, so getPlatformInfo answers as the SDK does once the user has
// allowed the sign-in, with a fixed identity per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action code the SDK reports for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * This never opens a platform app and never calls onError or onCancel, and a null listener
     * makes it do nothing.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = new HashMap<>();
        String id = "stand-in-" + platform.name().toLowerCase();
        data.put("uid", id + "-uid");
        data.put("openid", id + "-openid");
        data.put("unionid", id + "-unionid");
        data.put("name", platform == SHARE_MEDIA.SINA ? "微博用户" : platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
        data.put("gender", "男");
        data.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }
}
