/*
 * show works from any thread. Off the main thread it posts itself to MAIN, a main-looper handler,
 * which runs it again on the main thread, where the first branch shows the toast.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.garnetro.library.mvvmbase.base.BaseApplication;

/**
 * Short toasts from any thread, on the application context.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> show(msg));
        }
    }
}
