// Stand-in for the JPush push SDK (cn.jpush.android): no push server can be reached, so it keeps
// the alias and tags the app sets and answers the alias/tag calls as the
// SDK does on success (code 0).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags;

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /**
     * Sets the alias and/or the tags; a null argument leaves that part as it is.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        // Nothing is checked or sent: any alias and tags are accepted, where the SDK sends them to
        // its server and can answer a non-zero error code, for example on a timeout.
        if (alias != null) {
            JPushInterface.alias = alias;
        }
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, JPushInterface.alias, JPushInterface.tags);
                }
            });
        }
    }
}
