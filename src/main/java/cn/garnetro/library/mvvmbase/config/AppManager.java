/*
 * Tracks activities as lifecycle callbacks arrive. Created activities are pushed onto a static
 * stack and destroyed ones are removed, so the stack holds live activities in creation order. A
 * started count rises on each start and falls on each stop. When it reaches zero the app is marked
 * as in the background and 1001002 is posted; the next start clears the mark and posts 1001003.
 * getActivityStack returns the shared stack itself.
 */
package cn.garnetro.library.mvvmbase.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;

/**
 * The live activities, oldest first (index 0 is the bottom of the stack), fed by the activity
 * lifecycle callbacks BaseApplication registers. When the last started activity stops, the app
 * has gone to the background: bus code 1001002 carries that activity; when an activity starts
 * again after that, 1001003 carries it.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    public static final AppManager INSTANCE = new AppManager();

    /**
     * Static, while the counters below belong to the instance; INSTANCE is the only instance
     * because the constructor is private.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    /**
     * Counts activities between onStart and onStop. E.g. A starts (1), B starts (2), A stops (1):
     * the app stays in the foreground because B started before A stopped.
     */
    private int startedCount;
    private boolean inBackground;

    private AppManager() {
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * The newest live activity, or null when there is none.
     */
    public static Activity currentActivity() {
        // lastElement is the most recently created activity still alive, which is not necessarily
        // the one on screen.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The newest live activity of that class, or null.
     */
    public Activity getActivity(Class<?> cls) {
        // Scans from newest to oldest so the latest instance wins; the class must match exactly,
        // so subclasses do not count.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            // finish only asks the activity to close; it leaves the stack later, in
            // onActivityDestroyed.
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // inBackground starts false, so the first start of the app posts nothing; only a start
        // after a stop to zero does.
        if (inBackground) {
            inBackground = false;
            // The flag is cleared before posting, so a subscriber that calls isInBackground sees
            // false.
            RxBus.getDefault().post(1001003, activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Posts on the stop that brings the count to zero. A configuration change that stops the
        // only activity before its replacement starts also produces a background post followed by
        // a foreground post.
        if (startedCount == 0) {
            inBackground = true;
            RxBus.getDefault().post(1001002, activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Stack.remove removes the first entry equal to the activity and keeps the others in
        // order.
        activityStack.remove(activity);
    }
}
