/*
 * Follows two activities through their lifecycles. It checks both the activity stack that
 * AppManager keeps and the bus messages posted when the app as a whole goes to the background or
 * returns to the foreground.
 */
package cn.garnetro.library.mvvmbase.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class AppManagerTest {

    @Test
    public void tracksActivitiesAndPostsBackgroundAndForeground() {
        List<String> events = new ArrayList<>();
        // The test treats 1001002 as the background code and 1001003 as the foreground code.
        Subscription background = RxBus.getDefault().toObservable(1001002, Activity.class).subscribe(a -> events.add("background"));
        Subscription foreground = RxBus.getDefault().toObservable(1001003, Activity.class).subscribe(a -> events.add("foreground"));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the first activity posts nothing, because the second is still started.
        first.pause().stop();
        assertSame(second.get(), AppManager.currentActivity());
        assertSame(first.get(), AppManager.getActivityStack().get(0));
        // Stopping the last started activity posts background, restarting it posts foreground, and
        // stopping it again posts the second background.
        second.pause().stop();
        second.restart().resume();
        second.pause().stop().destroy();
        // With the second activity destroyed, the first is current again, so this call finishes
        // the first; it stays on the stack because it is not yet destroyed.
        AppManager.INSTANCE.finishCurrentActivity();
        background.unsubscribe();
        foreground.unsubscribe();

        assertEquals(List.of("background", "foreground", "background"), events);
        assertSame(first.get(), AppManager.currentActivity());
        assertEquals(true, first.get().isFinishing());
    }
}
