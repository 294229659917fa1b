// Stand-in for Baidu location SDK's LocationClient (a location service): a started client hands its
// listeners the fix set with setFix (by a test's own call or the start command), on the main
// thread, at start and on each requestLocation; with no fix set nothing arrives.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static volatile BDLocation fix;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setFix(BDLocation location) {
        fix = location;
    }

    /**
     * The option is dropped here, while the real client follows its mode and scan span.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    /** 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        deliver();
        return 0;
    }

    private void deliver() {
        BDLocation location = fix;
        if (location == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
        });
    }
}
