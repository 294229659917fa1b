package cn.garnetro.module.target;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.TargetModelTest;
import server.HabitServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class TargetGuideInterceptorTest {

    private final HabitServer server = new HabitServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen the app's route to /target/main ends on. */
    private static String routeToMain() {
        RouterManager.getInstance().build("/target/main").navigation();
        Intent started = null;
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void loggedInUserWithoutHabitsGetsTheGuideAndWithHabitsTheMainScreen() throws Exception {
        server.start(0);
        AppConfig.setServerUrl(server.url());
        TargetModelTest.login(server.createUser("13800000009"));

        assertEquals("cn.garnetro.module.target.view.activity.TargetGuideActivity", routeToMain());
        assertEquals("1", SpUtils.getString("target_guide_flag"));

        SpUtils.putString("target_guide_flag", "");
        TargetModelTest.reply(new TargetModel(RuntimeEnvironment.getApplication()).submitClock("addclock", "喝水", "", "7",
                LocalDate.now().toString(), "", "1", "", "", "", "", ""));
        assertEquals("cn.garnetro.module.target.view.activity.TargetMainActivity", routeToMain());
        assertEquals("1", SpUtils.getString("target_guide_flag"));
        assertEquals(2, server.received("getclockcount").size());
    }
}
