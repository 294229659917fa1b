/*
 * onCreate publishes the application as the static instance, registers AppManager.INSTANCE for
 * activity lifecycle callbacks, then initializes LitePal and RouterManager; getInstance returns
 * null until onCreate has run.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Application;

import org.litepal.LitePal;

import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppManager;

/**
 * The application the base library stands on: it is the context of the context-free helpers,
 * feeds AppManager from the activity lifecycle, and starts LitePal and the router.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the initializers called below can already reach getInstance.
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.INSTANCE);
        LitePal.initialize(this);
        RouterManager.init(this);
    }
}
