/*
 * Checks that storing a login fires the registered login callback once, that logout runs the
 * callback passed to it, and that the two steps post 1 and then 2 on RxBus tag 0. tearDown
 * unsubscribes and clears the static login callback, so no later test sees this one's listeners.
 */
package cn.garnetro.userinfo;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class UserInfoStatusConfigTest {

    private final List<Integer> events = new ArrayList<>();
    /**
     * The subscription is made in the field initializer, so it collects only posts made after this
     * test object is created.
     */
    private final Subscription subscription = RxBus.getDefault().toObservable(0, Integer.class).subscribe(events::add);

    @After
    public void tearDown() {
        subscription.unsubscribe();
        UserInfoStatusConfig.setLoginStatusCallBack(null);
    }

    @Test
    public void loginAndLogoutCallTheirCallbacksAndPostOnTheBus() {
        UserLoginEntity entity = new Gson().fromJson("{\"rows\":[{\"result\":\"suc\",\"msg\":\"ok\",\"token\":\"t-1\","
                + "\"userid\":\"42\",\"phone\":\"13800000000\",\"username\":\"\",\"nickname\":\"小明\",\"account\":\"13800000000\"}]}",
                UserLoginEntity.class);
        // The counts sit in an array because the lambdas can only capture effectively final
        // locals. Slot 0 counts logins and slot 1 counts logouts.
        int[] callbacks = new int[2];
        UserInfoStatusConfig.setLoginStatusCallBack(() -> callbacks[0]++);

        UserInfoStatusConfig.saveLoginInfo(entity.getRows().get(0));

        assertEquals(1, callbacks[0]);

        UserInfoStatusConfig.logout(() -> callbacks[1]++);

        assertEquals(1, callbacks[1]);
        assertEquals(2, events.size());
        assertEquals(Integer.valueOf(1), events.get(0));
        assertEquals(Integer.valueOf(2), events.get(1));
    }
}
