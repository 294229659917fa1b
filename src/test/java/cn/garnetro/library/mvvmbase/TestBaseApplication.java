package cn.garnetro.library.mvvmbase;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.garnetro.library.mvvmbase.base.BaseApplication;

/**
 * The host's part for tests of the base library: ARouter runs its work on the calling thread, and
 * its static state from an earlier test's Application is reset before the new one starts.
 */
public class TestBaseApplication extends BaseApplication {

    private static boolean routerStarted;

    @Override
    public void onCreate() {
        if (routerStarted) {
            ARouter.getInstance().destroy();
            LogisticsCenter.suspend();
        }
        ARouter.setExecutor(new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        super.onCreate();
        routerStarted = true;
    }
}
