/*
 * Keeps bus subscriptions in one process-wide CompositeSubscription that every caller shares; add
 * registers a subscription and remove takes it out again.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the bus subscriptions of pages and view models; remove ends one. Null is ignored.
 */
public class RxSubscriptions {

    private static final CompositeSubscription SUBSCRIPTIONS = new CompositeSubscription();

    public static void add(Subscription s) {
        if (s != null) {
            SUBSCRIPTIONS.add(s);
        }
    }

    public static void remove(Subscription s) {
        if (s != null) {
            // CompositeSubscription.remove also unsubscribes what it removes, so this call both
            // forgets the subscription and ends it.
            SUBSCRIPTIONS.remove(s);
        }
    }
}
