/*
 * The base subscriber for request observables. onNext hands every item to onSuccess, which
 * subclasses override. onError logs the failure, then shows a toast chosen by whether the device
 * currently has a network.
 */
package cn.garnetro.library.mvvmbase.net;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.config.Constants;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.system.NetWorkStateUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import rx.Subscriber;

/**
 * A request's subscriber: each result reaches onSuccess; a failure is logged and told to the
 * user (no network, or an unstable one). An expired login is told by the 911 dialog instead.
 */
public class NetWorkSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * Empty by default, and onCompleted is empty too, so nothing runs after the last item unless a
     * subclass adds it.
     */
    public void onSuccess(T t) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("request failed: " + e);
        // For a 911 reply RetrofitClient has already posted a bus message, so no toast is added.
        if (e instanceof RetrofitClient.LoginExpiredException) {
            return;
        }
        // Type "NONE" means no connection; any other type counts as connected, and the failure is
        // then reported as an unstable network.
        boolean connected = !"NONE".equals(NetWorkStateUtils.getNetworkType(BaseApplication.getInstance()));
        ToastUtils.show(connected ? Constants.networkUnstable : Constants.networkNotConnected);
    }
}
