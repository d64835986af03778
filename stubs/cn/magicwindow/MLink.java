/* Stand-in for MagicWindow's MLink (deferred deep links): there is no link service here, so no deferred link
   ever waits and deferredRouter() opens nothing. */
package cn.magicwindow;

import android.content.Context;

public class MLink {
    private static MLink sInstance;

    public static synchronized MLink getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLink();
        }
        return sInstance;
    }

    public void deferredRouter() {
    }
}
