// Stand-in for Getui's PushManager (a push service): initialising and registering the service
// classes are accepted; there is no push connection, so no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing here, unlike Getui, which starts its push service from this call.
     */
    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
