/*
 * Drives the habit module's screens end to end under Robolectric. Each test starts a local
 * HabitServer, points AppConfig at it, then routes, taps, types and reads the screen through Host,
 * checking both what is shown and which requests the server received. setUp also registers
 * CalendarProviderStandIn for the calendar authority and collects every Integer posted on RxBus
 * code 0 into bus, so tests can check which events a page sent. The helpers create a logged-in
 * user and habits through TargetModel before any screen opens. tearDown finishes every open
 * activity before stopping the server, so no screen is left for the next test.
 */
package cn.garnetro.module.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetCalendarDb;
import cn.garnetro.module.target.model.dao.TargetGuideDB;
import cn.garnetro.module.target.model.dao.TargetNotShowDialogDB;
import cn.garnetro.module.target.model.pojo.TargetXgEntity;
import cn.garnetro.module.target.view.utils.HighLightUtils;
import host.CalendarProviderStandIn;
import host.Host;
import rx.Subscription;
import server.HabitServer;

/** The guide, the main screen and punching in, run through the app's screens in the host, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestBaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TargetPunchJobsTest {

    /**
     * JUnit builds a new instance for each test, so the users, habits and received requests held
     * here never carry from one test to the next.
     */
    private final HabitServer server = new HabitServer();
    private final Host host = new Host();
    /**
     * Filled in posting order by the RxBus subscription made in setUp; tests only check
     * membership, so repeated codes don't matter.
     */
    private final List<Integer> bus = new ArrayList<>();
    private Subscription subscription;

    @Before
    public void setUp() throws Exception {
        // The server is started before its URL is read and handed to AppConfig, so every request
        // the screens make goes to this server.
        server.start(0);
        AppConfig.setServerUrl(server.url());
        // Registers CalendarProviderStandIn under CalendarContract.AUTHORITY, so calendar inserts
        // and the query in the calendar-offer test go through a provider Robolectric can serve.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        // Subscribes before any screen opens so that no event posted during the test is missed;
        // the handle is kept so tearDown can unsubscribe.
        subscription = RxBus.getDefault().toObservable(0, Integer.class).subscribe(bus::add);
        // All three first-use tips are switched off so they don't cover the views the tests tap;
        // only firstUseTipsShowOnceAndAreRecorded turns them back on.
        HighLightUtils.shouldShowPunchClick = HighLightUtils.shouldShowDialog = HighLightUtils.shouldShowPunchCancel = false;
        SpUtils.putString("calendar_need_sync", "1"); // the calendar offer is asked in its own test
    }

    @After
    public void tearDown() {
        // Finishing and settling repeats until nothing is left, because each finish can bring the
        // activity beneath it to the top.
        while (host.top() != null) {
            host.top().finish();
            host.settle();
        }
        // The bus is the shared default instance, so without this a live observer would keep
        // adding to this test's list.
        subscription.unsubscribe();
        server.stop();
    }

    /** Where the splash sends a user: the guide when logged out, else the main screen (through the guide interceptor). */
    private void open(String route) {
        // Navigation goes through RouterManager and its interceptors; settle lets the resulting
        // activity come up before the caller reads top().
        RouterManager.getInstance().build(route).navigation();
        host.settle();
    }

    private boolean shown(String text) {
        // Host.find reports a missing view by throwing IllegalArgumentException, which is turned
        // into false here so tests can assert absence.
        try {
            host.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private String top() {
        // Null when no activity is open, otherwise a plain class name that assertions can compare
        // directly.
        return host.top() == null ? null : host.top().getClass().getSimpleName();
    }

    /** A logged-in user with these daily habits starting today, each reminded at 08:00. */
    private void user(String... habits) {
        // The habits are submitted after login and before any screen opens, so the main screen
        // finds them on its first load.
        TestBaseApplication.login(server.createUser("13800000011"));
        // Epoch millis of 08:00 today in the default zone, sent as the reminder stamp together
        // with the "08:00" text.
        long eight = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (String name : habits) {
            TestBaseApplication.reply(new TargetModel(host.app()).submitClock("addclock", name, "", "7", LocalDate.now().toString(), "",
                    "1", "", "08:00", "", "", String.valueOf(eight)));
        }
    }

    /** A cell's punch: the cell stays disabled for 2 s after a tap, so the clock moves past that first. */
    private void punch(String habit) {
        // 2100 ms is just past the 2 s lock, so a second punch in the same test is not swallowed.
        host.waitFor(2100);
        host.tap(habit);
    }

    private String lastClockdays() {
        // Reads the count stored on the server rather than the cell's text; with one habit, the
        // first in-progress entry is that habit.
        return ((TargetXgEntity) TestBaseApplication.reply(new TargetModel(host.app()).getClockList())).getData_ing().get(0).getClockdays();
    }

    // ---- jobs

    @Test
    public void guideListsTheStarterHabitsCountsPicksAndAddsThreeThenOpensTheMainScreen() {
        // Calling user() with no names logs in with no habits, which is what sends /target/main to
        // the guide.
        user();
        open("/target/main");
        assertEquals("TargetGuideActivity", top());
        assertTrue(shown("健康") && shown("运动") && shown("学习") && shown("跳过"));
        assertTrue("a logged-in user gets no login dialog", host.shownDialogs().isEmpty());
        host.tap("早起");
        host.tap("跑步");
        // Confirming with only two picks is refused with a toast and the guide stays open; the
        // fourth pick below is refused too, so the label stops at three.
        host.tap("确定(2)");
        assertTrue(host.describeScreen().contains("toast: \"请选择3个习惯\""));
        host.tap("背单词");
        host.tap("跳绳");
        assertTrue(host.describeScreen().contains("toast: \"最多选择三个习惯\""));
        host.tap("确定(3)");
        assertEquals("TargetMainActivity", top());
        // All three picks reach the server in a single addsystemclock3 request.
        assertEquals(1, server.received("addsystemclock3").size());
        assertTrue(shown("早起") && shown("跑步"));
    }

    @Test
    public void guideLoginDialogOffersWechatAndPhoneAndSkipOpensTheMainScreen() {
        // Nobody is logged in here, so the guide opens with its login dialog.
        open("/target/guide");
        assertEquals(1, host.shownDialogs().size());
        host.tap("微信登录");
        // The WeChat button only toasts and leaves the dialog up, so phone login can be tapped
        // next.
        assertTrue(host.describeScreen().contains("toast: \"请先安装微信\""));
        host.tap("手机号登录");
        assertEquals("UserLoginActivity", top());
        host.type("et_phone", "13800000012");
        host.tap("tv_send_code");
        // Typing the code the server issued for this number completes the login and returns to the
        // guide.
        host.type("et_code", server.smsCode("13800000012"));
        assertEquals("TargetGuideActivity", top());
        assertTrue("no habits yet: the dialog closes, the guide stays", host.shownDialogs().isEmpty());
        host.tap("跳过");
        assertEquals("TargetMainActivity", top());
        assertTrue(shown("这一天没有要打卡的习惯"));
    }

    @Test
    public void mainScreenSwitchesTabsOpensTheCreatePageAndGoesToTheBackgroundOnBack() {
        user("喝水");
        open("/target/main");
        // The mine tab shows the counters and hides the date bar; the punch tab does the reverse.
        host.tap("ll_mine");
        assertTrue(shown("进行中") && shown("已打卡(天)") && !shown("tv_date"));
        host.tap("ll_daka");
        assertTrue(shown("tv_date") && !shown("进行中"));
        host.tap("iv_add");
        assertEquals("TargetCreateActivity", top());
        assertTrue(shown("新的习惯"));
        // The first back closes the create page; the second sends the main screen to the
        // background instead of finishing it.
        host.back();
        host.back();
        assertTrue(host.inBackground());
    }

    @Test
    public void punchPageShowsItsNotLoggedInViewItsEmptyViewAndTheHabitsOfThePickedDate() {
        // There is no user() call, so the main screen opens logged out.
        open("/target/main");
        assertTrue(shown("登录后查看你的习惯"));
        host.tap("登录");
        host.type("et_phone", "13800000013");
        host.tap("tv_send_code");
        host.type("et_code", server.smsCode("13800000013"));
        assertEquals("TargetMainActivity", top());
        assertTrue(shown("这一天没有要打卡的习惯"));

        // Added through the model after login, so the screen only learns of it from its next
        // getclocksbydate request.
        TestBaseApplication.reply(new TargetModel(host.app()).submitClock("addclock", "喝水", "", "7", LocalDate.now().toString(), "",
                "1", "", "", "", "", ""));
        // The day is yesterday, or tomorrow when today is the 1st, so the tap always lands in the
        // month already shown.
        LocalDate today = LocalDate.now(), day = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        ViewGroup calendar = (ViewGroup) host.find("calendar");
        // The day's row in a Monday-first grid: day 10 of a month whose 1st is a Wednesday (value
        // 3) gives (10 + 3 - 2) / 7 = 1, the second row.
        int row = (day.getDayOfMonth() + day.withDayOfMonth(1).getDayOfWeek().getValue() - 2) / 7;
        // Both coordinates are fractions of the calendar view: the column centre from the weekday,
        // and the row centre scaled by the first child's height split into six rows, over the
        // calendar's full height.
        host.touch("calendar", (day.getDayOfWeek().getValue() - 0.5f) / 7,
                (row + 0.5f) * calendar.getChildAt(0).getHeight() / 6 / calendar.getHeight());
        List<Map<String, String>> asked = server.received("getclocksbydate");
        // Month and day are sent without leading zeros, so the ninth is 9 and not 09.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), asked.get(asked.size() - 1).get("currentdate"));
        // Before today the habit is not due and must be hidden; tomorrow (only when today is the
        // 1st) it must show.
        assertEquals("a habit starting today is not due the day before", day.isBefore(today), !shown("喝水"));
    }

    @Test
    public void punchAndCancelMoveTheCountersOnTheCellAndTheServerAndTellTheOtherPages() {
        user("喝水");
        open("/target/main");
        // Tapping the cell punches it and opens the punch dialog; iv_cancel closes the dialog so
        // the cell can be read.
        host.tap("喝水");
        host.tap("iv_cancel");
        assertTrue(shown("坚持1天") && host.find("喝水").isSelected());
        assertEquals("1", lastClockdays());
        // Each direction posts its own code: 3406 after the punch and 3407 after the cancel.
        assertTrue(bus.contains(3406));
        // A second tap on a punched cell cancels the punch, which is why punch() first waits out
        // the lock.
        punch("喝水");
        assertTrue(shown("坚持0天") && !host.find("喝水").isSelected());
        assertEquals("0", lastClockdays());
        assertTrue(bus.contains(3407));
        assertTrue(host.describeScreen().contains("toast: \"已取消打卡\""));
    }

    @Test
    public void punchDialogTogglesThePunchSavesAMoodWithAPhotoAndOpensTheMoods() {
        user("喝水");
        open("/target/main");
        host.tap("喝水");
        // The dialog's own toggle takes back the punch that opening it made, sending one
        // cancleclock.
        host.tap("取消打卡");
        assertTrue(shown("未打卡"));
        assertEquals(1, server.received("cancleclock").size());
        host.tap("iv_cancel");
        assertTrue(shown("坚持0天"));
        punch("喝水");
        assertTrue("the dialog shown again tells of the new punch", shown("打卡成功") && shown("取消打卡"));
        host.type("et_content", "早起喝水");
        host.tap("iv_add_image");
        host.tap("tv_save");
        assertTrue(host.describeScreen().contains("toast: \"发布成功\""));
        String urls = server.received("addclockmood").get(0).get("imgurls");
        // The photo is uploaded first, and the mood carries the image URL returned by the loopback
        // server.
        assertTrue(urls, urls.matches("http://127\\.0\\.0\\.1:\\d+/img/\\d+\\.jpg"));
        assertTrue(bus.contains(3401));
        // This tap cancels, then punch() punches again, so the dialog is up again for its mood
        // link.
        host.tap("喝水");
        punch("喝水");
        host.tap("打卡动态");
        assertEquals("MoodListActivity", top());
    }

    @Test
    public void firstUseTipsShowOnceAndAreRecorded() {
        // Overrides setUp so that all three tips are due.
        HighLightUtils.shouldShowPunchClick = HighLightUtils.shouldShowDialog = HighLightUtils.shouldShowPunchCancel = true;
        user("喝水");
        open("/target/main");
        host.tap("点一下习惯，就完成了今天的打卡");
        host.tap("喝水");
        // The waits let each tip appear after its delay before it is tapped away.
        host.waitFor(600);
        host.tap("点击这里可以打卡或取消打卡");
        host.tap("不想再看到这个弹窗？点「不再提示」");
        host.tap("iv_cancel");
        host.waitFor(600);
        host.tap("再点一下，可以取消打卡");
        host.waitFor(300);
        // Dismissing the three tips stores 1 for each in the single TargetGuideDB row.
        TargetGuideDB record = LitePal.findFirst(TargetGuideDB.class);
        assertEquals("1/1/1", record.getPunch_click() + "/" + record.getDialog() + "/" + record.getPunch_cancel());
        // Cancel, then punch again; with the record stored, neither tip comes back.
        punch("喝水");
        punch("喝水");
        host.waitFor(600);
        assertFalse(shown("点击这里可以打卡或取消打卡") || shown("再点一下，可以取消打卡"));
    }

    @Test
    public void calendarOfferCopiesTheRemindersIntoThePhoneCalendarOnce() {
        user("喝水");
        // Clears the flag that setUp set, so the main screen makes the offer.
        SpUtils.putString("calendar_need_sync", "");
        open("/target/main");
        assertTrue(shown("是否把习惯的提醒同步到系统日历？"));
        host.tap("同步");
        host.waitFor(500);
        // One TargetCalendarDb row for the single reminder.
        assertEquals(1, LitePal.findAll(TargetCalendarDb.class).size());
        try (Cursor events = host.app().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, null, null, null)) {
            assertTrue(events.moveToFirst());
            assertEquals("喝水", events.getString(0));
            assertEquals(1, events.getCount());
        }
        // The flag is back at 1 after the sync, which is why reopening shows no dialog.
        assertEquals("1", SpUtils.getString("calendar_need_sync"));
        // Finishing and reopening gives a new main screen that reads the flag again.
        host.top().finish();
        open("/target/main");
        assertTrue(host.shownDialogs().isEmpty());
    }

    @Test
    public void settingsIconOpensTheSettingsPage() {
        user("喝水");
        open("/target/main");
        host.tap("iv_punch_out");
        assertEquals("AppSetupActivity", top());
        assertTrue(shown("设置"));
    }

    // ---- rules

    @Test
    public void dontShowAgainIsKeptPerHabit() {
        // Two habits, so the setting can be shown to stick to just one of them.
        user("喝水", "读书");
        open("/target/main");
        host.tap("喝水");
        host.tap("tv_no_show");
        List<TargetNotShowDialogDB> kept = LitePal.findAll(TargetNotShowDialogDB.class);
        assertEquals(1, kept.size());
        // The kept row uses the clockid from the server's first clock request, which is the punch
        // of this habit.
        assertEquals(server.received("clock").get(0).get("clockid"), kept.get(0).getClockid());
        // Cancel, then punch again; this second punch shows a toast instead of the dialog.
        punch("喝水");
        punch("喝水");
        assertTrue(host.shownDialogs().isEmpty());
        assertTrue(host.describeScreen().contains("toast: \"打卡成功\""));
        host.tap("读书");
        // The other habit still gets a dialog that offers the option.
        assertTrue(shown("不再提示"));
    }
}
