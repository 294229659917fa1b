/*
 * Wraps the given listener in one that remembers, for each view, the elapsedRealtime of the last
 * click it let through.
 */
package cn.garnetro.library.mvvmbase.utils.rxui;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that take the first tap and drop the taps that follow within a second.
 */
public class RxViewUtils {

    private static final long CLICK_INTERVAL = 1000;

    public static void setClickListener(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starting one interval in the past lets the first tap pass even when elapsedRealtime
            // is still below a second.
            private long last = -CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // With taps at 5000, 5600 and 6000 ms, the first and third fire; a dropped tap
                // does not move the window.
                if (now - last >= CLICK_INTERVAL) {
                    last = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
