// Stand-in for Getui's GTIntentService (a push service's receiver): a payload arrives only when a
// test starts the service with one in the EXTRA_PAYLOAD byte-array extra.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_PAYLOAD = "payload";

    /**
     * Only this callback is declared here, while Getui's class also declares others, such as
     * onReceiveClientId.
     */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) onReceiveMessageData(this, new GTTransmitMessage(payload));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
