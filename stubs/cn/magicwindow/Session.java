/* Stand-in for MagicWindow's Session (app analytics sessions): no analytics service here, so it only notes the application. */
package cn.magicwindow;

import android.app.Application;

public class Session {
    private static Application sApplication;

    public static void setAutoSession(Application application) {
        sApplication = application;
    }
}
