// Stand-in for Getui's PushService (the push connection's service, which an app's own push service
// extends): there is no push connection, so it runs and binds to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
