package cn.garnetro.library.mvvmbase.component;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.AutowiredService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class RouterManagerTest {

    @Test
    public void routesOnTheClassPathAreFound() {
        // ARouter's own route table, found only through the seeded route cache
        Object service = RouterManager.getInstance().build("/arouter/service/autowired").navigation();

        assertTrue(String.valueOf(service), service instanceof AutowiredService);
    }
}
