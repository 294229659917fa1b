/*
 * Asks for runtime permissions through RxPermissions, attached to the newest live activity that
 * AppManager holds.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import cn.garnetro.library.mvvmbase.config.AppManager;
import rx.Observable;

public class RxPermissionUtils {

    /**
     * Asks for the permissions over the current activity; emits whether all are granted, or an
     * error when no activity is live.
     */
    public static Observable<Boolean> request(String... permissions) {
        Activity activity = AppManager.currentActivity();
        // With no activity at all, e.g. before the first one is created, the caller gets an error
        // observable instead of a null dereference.
        if (activity == null) {
            return Observable.error(new IllegalStateException("no activity to ask for permissions"));
        }
        return new RxPermissions(activity).request(permissions);
    }
}
