/*
 * One shared instance from getDefault, backed by a serialized PublishSubject, so posts from
 * several threads reach subscribers one at a time. post wraps the code and payload in a private
 * Event, and toObservable filters by code and payload type, then casts.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus. An event is a code plus a payload; a subscriber gets the events of its code
 * whose payload is an instance of its class, on the posting thread. Nothing is replayed.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private static final class Event {
        final int code;
        final Object payload;

        Event(int code, Object payload) {
            this.code = code;
            this.payload = payload;
        }
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(int code, Object event) {
        bus.onNext(new Event(code, event));
    }

    /**
     * post(3, "x") reaches toObservable(3, String.class) and toObservable(3, Object.class), but
     * not toObservable(3, Integer.class) or code 4; a null payload fails isInstance and reaches no
     * subscriber.
     */
    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        return bus.ofType(Event.class)
                .filter(e -> e.code == code && eventType.isInstance(e.payload))
                .map(e -> eventType.cast(e.payload));
    }
}
