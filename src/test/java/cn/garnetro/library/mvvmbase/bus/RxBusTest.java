/*
 * Checks that the shared RxBus hands a posted object only to subscribers whose code and payload
 * type both match, and that delivery stops after unsubscribe.
 */
package cn.garnetro.library.mvvmbase.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import rx.Subscription;

public class RxBusTest {

    @Test
    public void deliversByCodeAndByPayloadType() {
        List<Integer> integers = new ArrayList<>();
        List<RxBusBaseMessage> messages = new ArrayList<>();
        Subscription a = RxBus.getDefault().toObservable(0, Integer.class).subscribe(integers::add);
        Subscription b = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).subscribe(messages::add);

        RxBusBaseMessage deleted = new RxBusBaseMessage(3402, 2);
        // Of the five posts, only 1 on code 0 reaches the Integer list and only deleted reaches
        // the message list. Code 5 matches nobody, "text" matches neither type, and 2 arrives
        // after both unsubscribes. The assertions follow directly, so delivery is expected on the
        // posting thread.
        RxBus.getDefault().post(0, 1);
        RxBus.getDefault().post(0, deleted);
        RxBus.getDefault().post(5, 3406);
        RxBus.getDefault().post(0, "text");
        a.unsubscribe();
        b.unsubscribe();
        RxBus.getDefault().post(0, 2);

        assertEquals(1, integers.size());
        assertEquals(Integer.valueOf(1), integers.get(0));
        assertEquals(1, messages.size());
        assertSame(deleted, messages.get(0));
    }
}
