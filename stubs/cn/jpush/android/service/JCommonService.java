// Stand-in for the JPush push SDK (cn.jpush.android): the SDK's own service, which an app subclasses
// and declares in its manifest. Without a push server there is nothing for it to receive.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
