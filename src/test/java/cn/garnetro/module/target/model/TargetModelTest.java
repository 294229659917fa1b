package cn.garnetro.module.target.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.module.target.model.pojo.MoodEntity;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import rx.Observable;
import rx.Subscription;
import server.HabitServer;

/** The server actions of the target module, sent through TargetModel as the pages send them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class TargetModelTest {

    private final HabitServer server = new HabitServer();
    private final String today = LocalDate.now().toString();
    private TargetModel model;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        AppConfig.setServerUrl(server.url());
        model = new TargetModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void login(String token) {
        UserInfoStatusConfig.saveLoginInfo(new Gson().fromJson("{\"result\":\"suc\",\"token\":\"" + token + "\"}",
                UserLoginEntity.LoginBean.class));
    }

    /** The first value or the error the observable delivers, running the main looper meanwhile. */
    public static Object reply(Observable<?> observable) {
        List<Object> box = new ArrayList<>();
        observable.subscribe(box::add, box::add);
        for (long end = System.currentTimeMillis() + 10000; box.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertFalse("no reply", box.isEmpty());
        return box.get(0);
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Observable<T> observable) {
        Object reply = reply(observable);
        if (reply instanceof Throwable) {
            throw new AssertionError(reply);
        }
        return (T) reply;
    }

    private String addHabit(String name) {
        assertEquals("suc", await(model.submitClock("addclock", name, "每天一次", "7", today, "", "1", "", "08:00", "", "",
                "1700000000000")).getResult());
        for (TargetPunchEntity habit : await(model.getClockList()).getData_ing()) {
            if (habit.getName().equals(name)) {
                return habit.getClockid();
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private String punchState() {
        return await(model.getClocksByDate(today)).getData().get(0).getList().get(0).getColckcurrentdate();
    }

    @Test
    public void starterHabitsAreAddedBeforeLoginAndCounted() {
        List<TargetPunchListEntity<TargetClassifyEntity>> groups = await(model.getSystemClocks("shouye"));
        StringBuilder picks = new StringBuilder();
        for (TargetClassifyEntity item : groups.get(0).getList().subList(0, 3)) {
            picks.append(picks.length() == 0 ? "" : ",").append(groups.get(0).getId()).append('|').append(item.getId());
        }

        assertEquals("suc", await(model.addSystemClock(picks.toString())).getResult());
        assertEquals("3", await(model.getClockCount()).getCount());
    }

    @Test
    public void habitAddedIsListedPunchedCancelledAndDeleted() {
        login(server.createUser("13800000001"));
        String id = addHabit("读书");
        assertEquals("0", punchState());

        assertEquals("suc", await(model.getClock(id, today)).getRuselt());
        assertEquals("1", punchState());
        assertEquals("suc", await(model.cancelClock(id, today)).getResult());
        assertEquals("0", punchState());

        assertEquals("读书", await(model.getClockDetail(id, today.substring(0, 7))).getData().getContent());
        assertEquals("suc", await(model.deleteClock(id)).getResult());
        assertTrue(await(model.getClockList()).getData_ing().isEmpty());
    }

    @Test
    public void situationAddedSortedAndDeleted() {
        login(server.createUser("13800000002"));
        TargetSituationEntity added = await(model.addSituation("阅读"));
        assertEquals("suc", added.getResult());

        assertEquals("suc", await(model.updateSort(added.getId() + ",7")).getResult());
        List<TargetSituationEntity> sorted = await(model.getSituations()).getData();
        assertEquals("阅读", sorted.get(0).getName());
        assertEquals("7", sorted.get(1).getId());

        assertEquals("suc", await(model.deleteSituation(added.getId())).getResult());
        assertEquals(7, await(model.getSituations()).getData().size());
    }

    @Test
    public void moodAddedWithPhotoListedAndDeleted() {
        login(server.createUser("13800000003"));
        String id = addHabit("跑步");
        String url = await(model.uploadImage(Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2}))).getUrl();
        assertTrue(url, url.startsWith(server.url() + "img/"));

        assertEquals("suc", await(model.addClockMood(id, "开心", "公园", url)).getResult());
        List<MoodEntity> moods = await(model.getMoodList(id));
        assertEquals("开心", moods.get(0).getName());
        assertEquals("公园", moods.get(0).getCity());
        assertEquals(url, moods.get(0).getImages().get(0));

        assertEquals("suc", await(model.deleteClockMood(moods.get(0).getId())).getResult());
        assertTrue(await(model.getMoodList(id)).isEmpty());
    }

    @Test
    public void unknownTokenTakesThe911Path() {
        login("no-such-token");
        List<RxBusBaseMessage> expired = new ArrayList<>();
        Subscription bus = RxBus.getDefault().toObservable(911, RxBusBaseMessage.class).subscribe(expired::add);

        Object reply = reply(model.getClockCount());
        shadowOf(Looper.getMainLooper()).idle();
        bus.unsubscribe();

        assertTrue(String.valueOf(reply), reply instanceof Throwable);
        assertEquals("登录已失效，请重新登录", expired.get(0).getObject());
    }

    @Test
    public void thirdPartyUserWithoutPhoneIsAskedToReplenish() {
        UserLoginEntity.LoginBean bean = await(model.verifyThirdPartyUser("usid-1", "微信用户", "", "1", "wx", "uid-1", "openid-1", "union-1"));

        assertEquals("replenish", bean.getResult());
        assertEquals("union-1", server.received("VerifyThirdPartyUsers_NoMobie").get(0).get("unionid"));
    }
}
