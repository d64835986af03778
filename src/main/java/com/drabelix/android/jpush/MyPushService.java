/*
 * Extends the JPush SDK's JCommonService unchanged, adding no members of its own.
 */
package com.drabelix.android.jpush;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
}
