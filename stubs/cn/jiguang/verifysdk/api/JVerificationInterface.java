// Stand-in for JVerification (cn.jiguang.verifysdk), the carrier one-tap sign-in. No carrier can be
// reached, so once initialised it answers as the SDK does when the user confirms the sign-in on
// its authorisation page: pre-login succeeds (7000) and loginAuth hands back a login token (6000)
// for this phone's fixed number, which the app's own server call then exchanges for the number.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    /** The number the stand-in's SIM card has. */
    public static final String PHONE_NUMBER = "13800138000";
    /** A login token names the number it was issued for after this prefix. */
    public static final String TOKEN_PREFIX = "stand-in-login-token:";

    private static final int CODE_PRELOGIN_OK = 7000;
    private static final int CODE_LOGIN_OK = 6000;
    private static final int CODE_NOT_INIT = 2016;

    private static boolean initSuccess;

    public static void init(Context context) {
        // Marks initialisation done at once, where the SDK initialises in the background, so
        // isInitSuccess can stay false for a while.
        initSuccess = true;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        // Only the init flag counts here; the SDK also checks the network and the SIM card before
        // answering true.
        return initSuccess;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        final boolean ok = initSuccess;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(ok ? CODE_PRELOGIN_OK : CODE_NOT_INIT, ok ? "prelogin success" : "not init");
            }
        });
    }

    /**
     * autoFinish and eventListener are not used, since no authorisation page opens.
     */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener, AuthPageEventListener eventListener) {
        final boolean ok = initSuccess;
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onResult(CODE_LOGIN_OK, TOKEN_PREFIX + PHONE_NUMBER, "CM");
                } else {
                    listener.onResult(CODE_NOT_INIT, "not init", null);
                }
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
