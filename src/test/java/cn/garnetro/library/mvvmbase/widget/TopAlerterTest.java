/*
 * Shows a TopAlerter banner with a 4000 ms duration on an activity, then advances the main looper
 * to check its timing. The title view is in the decor view and the show listener has fired once
 * right after show. The banner survives 3999 ms, and exactly one more millisecond removes the view
 * and fires the hide listener once. The events array counts shows at index 0 and hides at index 1.
 */
package cn.garnetro.library.mvvmbase.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.widget.topAlert.OnHideAlertListener;
import cn.garnetro.library.mvvmbase.widget.topAlert.OnShowAlertListener;
import cn.garnetro.library.mvvmbase.widget.topAlert.TopAlerter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopAlerterTest {

    @Test
    public void bannerShowsOnTheActivityAndHidesAfterItsDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        int[] events = new int[2];
        TopAlerter.create(activity).setTitle("新消息").setText("内容").setDuration(4000L)
                .setOnShowListener((OnShowAlertListener) () -> events[0]++)
                .setOnHideListener((OnHideAlertListener) () -> events[1]++)
                .show();

        assertNotNull(decor.findViewById(R.id.base_tv_alert_title));
        assertEquals(1, events[0]);
        // 3999 ms is one short of the duration, so the banner must still be present and no hide
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertNotNull(decor.findViewById(R.id.base_tv_alert_title));
        assertEquals(0, events[1]);

        // At 4000 ms in total the hide runs: the title view is gone from the decor view and one
        // hide event is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(decor.findViewById(R.id.base_tv_alert_title));
        assertEquals(1, events[1]);
    }
}
