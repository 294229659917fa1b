/*
 * Supplies Observable transformers. One runs subscription work on the io scheduler and delivers on
 * the main thread. Another also ends the stream with the lifecycle of a lifecycle provider.
 * bindToLifecycle(Context) is the strict form, which requires such a provider.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Work on io, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn sets where the source runs, e.g. the network call; observeOn moves every
        // later emission to the main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As applySchedulers(), and ended with the context's lifecycle when the context has one.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers(final Context context) {
        return observable -> {
            Observable<T> scheduled = observable.compose(RxUtils.<T>applySchedulers());
            // A plain context, such as the application, gets scheduling only, so the stream is not
            // tied to any page.
            return context instanceof LifecycleProvider
                    ? scheduled.compose(RxUtils.<T>bindToLifecycle(context)) : scheduled;
        };
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    /**
     * The context must be a page with a lifecycle (an Rx activity).
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Context context) {
        if (context instanceof LifecycleProvider) {
            return ((LifecycleProvider) context).bindToLifecycle();
        }
        // Unlike applySchedulers(Context), a plain context here throws instead of falling back.
        throw new IllegalArgumentException("context is not a LifecycleProvider");
    }
}
