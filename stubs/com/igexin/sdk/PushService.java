// Stand-in for the Getui push SDK's PushService (com.igexin.sdk), which no registry serves: the core push service, idle here.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's own push core service extends this and is passed to PushManager.initialize. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
