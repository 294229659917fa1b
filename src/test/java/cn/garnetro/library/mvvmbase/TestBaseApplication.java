package cn.garnetro.library.mvvmbase;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.garnetro.library.mvvmbase.base.BaseApplication;

/**
 * The host's part for tests of the base library: ARouter runs its work on the calling thread, and
 * its static state from an earlier test's Application is reset before the new one starts.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        prepareRouter();
        super.onCreate();
    }

    /** Resets a started ARouter and gives it the calling thread; RouterManager.init starts it again. */
    public static void prepareRouter() {
        if (ReflectionHelpers.<Boolean>getStaticField(ARouter.class, "hasInit")) {
            ARouter.getInstance().destroy();
            LogisticsCenter.suspend();
        }
        ARouter.setExecutor(new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }
}
