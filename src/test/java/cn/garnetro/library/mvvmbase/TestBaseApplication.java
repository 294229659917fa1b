/*
 * Resets and prepares ARouter before the base application's onCreate runs. It also offers static
 * helpers for tests: login stores a login record as though parsed from a server reply, and reply
 * turns an asynchronous Observable into a value the test can assert on.
 */
package cn.garnetro.library.mvvmbase;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import rx.Observable;

/**
 * The host's part for tests of the base library: ARouter runs its work on the calling thread, and
 * its static state from an earlier test's Application is reset before the new one starts. Tests
 * against the server stand-in log in and wait for replies through the helpers below.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs before super.onCreate so that the router is reset and has its executor before the
        // base application's startup.
        prepareRouter();
        super.onCreate();
    }

    /** Resets a started ARouter and gives it the calling thread; RouterManager.init starts it again. */
    public static void prepareRouter() {
        // hasInit is a private static field read by reflection; it is false until an earlier
        // Application has started the router in this process.
        if (ReflectionHelpers.<Boolean>getStaticField(ARouter.class, "hasInit")) {
            ARouter.getInstance().destroy();
            LogisticsCenter.suspend();
        }
        // execute runs each task inline, so the pool sizes and queue are never used and router
        // work finishes before the call returns.
        ARouter.setExecutor(new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /** Stores a login with this token, as the login pages store the server's reply. */
    public static void login(String token) {
        // Parses the JSON text into the bean, as a server reply would be parsed, then hands it to
        // the store.
        UserInfoStatusConfig.saveLoginInfo(new Gson().fromJson("{\"result\":\"suc\",\"token\":\"" + token + "\"}",
                UserLoginEntity.LoginBean.class));
    }

    /** The first value or the error the observable delivers, running the main looper meanwhile. */
    public static Object reply(Observable<?> observable) {
        List<Object> box = new ArrayList<>();
        // Values and errors go into the same list, so the caller gets the Throwable back when the
        // observable fails.
        observable.subscribe(box::add, box::add);
        // Waits at most 10000 ms. Each round drains the main looper so that work posted there can
        // run, and yields so that background threads can advance.
        for (long end = System.currentTimeMillis() + 10000; box.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // A timeout fails the test with "no reply" instead of returning nothing.
        assertFalse("no reply", box.isEmpty());
        return box.get(0);
    }
}
