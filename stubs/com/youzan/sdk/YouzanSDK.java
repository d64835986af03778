/* Stand-in for the Youzan shop SDK's YouzanSDK: there is no shop service here, so registering a user keeps it
   as the shop's current user and answers at once; logout forgets it. */
package com.youzan.sdk;

import android.content.Context;

import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;

public class YouzanSDK {
    private static YouzanUser sUser;

    public static void asyncRegisterUser(YouzanUser user, OnRegister callback) {
        if (user == null || user.getUserId() == null || user.getUserId().isEmpty()) {
            callback.onFailed(new QueryError("no user"));
            return;
        }
        sUser = user;
        callback.onSuccess();
    }

    public static void userLogout(Context context) {
        sUser = null;
    }
}
