/*
 * Exercises the habit pages end to end on a fixed-size Robolectric screen with native graphics.
 * Habits are seeded through TargetModel calls answered by a local HabitServer. Pages are opened
 * and driven through Host by id name or visible text. Results are read back from views, from the
 * server's record of received requests, from the calendar content provider and from LitePal
 * tables. setUp starts the server, logs in a user the server creates, registers the calendar
 * provider and builds the model. tearDown finishes every open activity and settles the host before
 * stopping the server, and the tests at the end check the form's input limits and the values it
 * sends.
 */
package cn.garnetro.module.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.module.target.calendar.SystemCalendarController;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetCalendarDb;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;
import cn.garnetro.module.target.model.pojo.TargetXgEntity;
import cn.garnetro.module.target.view.activity.TargetAddSituationActivity;
import cn.garnetro.module.target.view.activity.TargetClassifyActivity;
import cn.garnetro.module.target.view.activity.TargetCreateActivity;
import cn.garnetro.module.target.view.activity.TargetDetailActivity;
import cn.garnetro.module.target.view.activity.TargetMainActivity;
import cn.garnetro.module.target.view.adapter.TargetCreateSituationAdapter;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import host.CalendarProviderStandIn;
import host.Host;
import rx.Subscription;
import server.HabitServer;

/** The habit list, the create/edit page, the habit library and the situations page, run through the app's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestBaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HabitPagesTest {

    private final HabitServer server = new HabitServer();
    private final Host host = new Host();
    /**
     * Used to seed and read habits directly, bypassing the screens.
     */
    private TargetModel model;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        AppConfig.setServerUrl(server.url());
        // Logs in as a user the server creates for this test, so requests made by the pages are
        // accepted.
        TestBaseApplication.login(server.createUser("13800000071"));
        // Registers the calendar provider under the real authority, so both the app's calendar
        // writes and calendarEvents() go to it.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        model = new TargetModel(host.app());
        SpUtils.putString("calendar_need_sync", "1"); // the main screen's calendar offer is TargetPunchJobsTest's
    }

    @After
    public void tearDown() {
        // the pages close (their bus listeners with them) before the next test
        for (Activity page : new ArrayList<>(AppManager.getActivityStack())) {
            page.finish();
        }
        // Lets the finishes run before the server stops.
        host.settle();
        server.stop();
    }

    /**
     * ISO date, offset by days from today; for example, -2 gives the day before yesterday.
     */
    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** A habit as the create page sends it (situation 7, no note). */
    private void seed(String name, int start, Integer end, String type, String value, String remind, String music, String stamps) {
        // A null end is sent as an empty string, meaning no end date. TestBaseApplication.reply
        // yields the call's result, which habit() relies on.
        TestBaseApplication.reply(model.submitClock("addclock", name, "", "7", day(start), end == null ? "" : day(end), type, value,
                remind, music, "", stamps));
    }

    /**
     * Looks the habit up by name among the ongoing habits the server lists. It returns null if the
     * habit is absent, which is how the delete test checks removal.
     */
    private TargetPunchEntity habit(String name) {
        for (TargetPunchEntity habit : ((TargetXgEntity) TestBaseApplication.reply(model.getClockList())).getData_ing()) {
            if (habit.getName().equals(name)) {
                return habit;
            }
        }
        return null;
    }

    private void open(Class<? extends Activity> page) {
        host.startActivity(page.getName(), Collections.emptyList());
    }

    /** The main screen's "习惯" tab. */
    private void openList() {
        open(TargetMainActivity.class);
        host.tap("ll_mine");
    }

    /**
     * host.find throws IllegalArgumentException when nothing matches, and that is turned into
     * false.
     */
    private boolean shown(String target) {
        try {
            host.find(target);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * The newest request of that type the server received; fails with an index error if none came.
     */
    private Map<String, String> last(String type) {
        List<Map<String, String>> requests = server.received(type);
        return requests.get(requests.size() - 1);
    }

    /**
     * Collects the text of every visible TextView under view, depth first in child order.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The texts on the list page of that type ("1" ongoing, "2" ended). */
    private List<String> listPage(String type) {
        // The list fragments are told apart by their type argument.
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && type.equals(fragment.getArguments().getString("type"))) {
                return texts(fragment.getView(), new ArrayList<>());
            }
        }
        throw new AssertionError("no list page " + type);
    }

    /**
     * Walks up the parents to the view with that id; the row's background is read from its ll_data
     * container.
     */
    private View parentWithId(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Counts all rows of the provider's Events table.
     */
    private int calendarEvents() {
        try (Cursor cursor = host.app().getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The wheel of the open picker dialog moved one step on, then 确定. */
    private void pickNext(String current) {
        host.swipe(current, 0, -75, 0);
        host.tap("确定");
    }

    @Test
    public void habitListShowsOngoingAndEndedTabsRefreshesOnPullAndAsksToLogInWhenLoggedOut() {
        // 喝水 starts today with no end, so it is ongoing. 跑步 ran from ten days ago to two days ago,
        // so it has ended.
        seed("喝水", 0, null, "1", "", "", "", "");
        seed("跑步", -10, -2, "1", "", "", "", "");
        openList();
        assertTrue(listPage("1").contains("喝水"));
        assertFalse(listPage("1").contains("跑步"));
        assertTrue(listPage("2").contains("跑步"));
        // Ongoing rows carry a GradientDrawable background; ended rows do not.
        assertTrue(parentWithId(host.find("喝水"), R.id.ll_data).getBackground() instanceof GradientDrawable);
        assertFalse("an ended habit is grey", parentWithId(host.find("跑步"), R.id.ll_data).getBackground() instanceof GradientDrawable);

        // Seeded after the list loaded, so it can appear only through the pull-down swipe.
        seed("读书", 0, 20, "1", "", "", "", "");
        host.swipe("喝水", 0, 200, 0);
        assertTrue(listPage("1").contains("读书"));

        // Logging out makes the ongoing page drop its rows and show the log-in prompt.
        UserInfoStatusConfig.logout(() -> { });
        host.settle();
        assertFalse(listPage("1").contains("喝水"));
        assertTrue(listPage("1").contains("登录后查看你的习惯"));
    }

    @Test
    public void deletingFromTheSwipeMenuRemovesTheHabitItsCalendarEventsAndTellsThePunchPage() {
        // A reminder one hour ahead. The stamp in milliseconds keys the TargetCalendarDb row,
        // while the calendar event takes seconds.
        long stamp = System.currentTimeMillis() + 3600000;
        seed("喝水", 0, null, "1", "", "08:00", "", String.valueOf(stamp));
        // The event and reminder ids are saved with the stamp as the app stores them, so the
        // delete can find both and remove them.
        SystemCalendarController.OnCalendarListener added = SystemCalendarController.addCalendarEvent(host.app(), "喝水", "", stamp / 1000,
                stamp / 1000 + 120, 0, 1, "", null, 0, new ArrayList<>());
        SystemCalendarController.OnCalendarListener.EventIdAndReminderId ids = added.getEventIdAndReminderIds().get(0);
        new TargetCalendarDb(String.valueOf(stamp), ids.getEventId(), ids.getReminderId()).save();
        List<Integer> deleted = new ArrayList<>();
        // The punch page is told through RxBus code 30016; exactly one such event is expected.
        Subscription bus = RxBus.getDefault().toObservable(30016, Integer.class).subscribe(deleted::add);
        openList();

        // A leftward swipe opens the row's menu with its delete and edit buttons.
        host.swipe("喝水", -150, 0, 0);
        host.tap("tv_delete");
        bus.unsubscribe();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(listPage("1").contains("喝水"));
        assertEquals(null, habit("喝水"));
        assertEquals(1, deleted.size());
        assertEquals(0, calendarEvents());
        assertEquals(0, LitePal.findAll(TargetCalendarDb.class).size());
    }

    @Test
    public void editingFromTheRowFillsTheFormAndSavesItWithUpdateclock() {
        // Weekly type 2 on two days, with two reminder times and two timestamps, under situation
        // 2.
        TestBaseApplication.reply(model.submitClock("addclock", "读书", "每晚", "2", day(0), "", "2", "周一,周三", "21:00,22:00", "流行", "",
                System.currentTimeMillis() + "," + (System.currentTimeMillis() + 3600000)));
        String clockid = habit("读书").getClockid();
        // Fetched now for the detail-page path further down.
        TargetDetailEntity detail = ((BaseTargetEntity<TargetDetailEntity>) TestBaseApplication.reply(model.getClockDetail(clockid,
                day(0).substring(0, 7)))).getData();
        openList();
        host.swipe("读书", -150, 0, 0);
        host.tap("tv_edit");
        assertEquals("编辑习惯", text("tv_titlebar_title"));
        assertEquals("读书", text("et_title"));
        assertTrue(shown("不限"));
        assertTrue(shown("21:00"));
        assertTrue(shown("流行"));
        assertTrue(host.find("周一").isSelected() && host.find("周三").isSelected() && !host.find("周二").isSelected());
        host.tap("保存");
        Map<String, String> update = last("updateclock");
        // endtime stays empty because the habit has none.
        assertEquals(Arrays.asList(clockid, "读书", "每晚", "", "2", "周一,周三", "21:00,22:00", "流行"), Arrays.asList(update.get("clockid"),
                update.get("name"), update.get("desc"), update.get("endtime"), update.get("clocktype"), update.get("clocktypevalue"),
                update.get("remindtime"), update.get("music")));

        // the detail page's "编辑" hands the form the habit itself: its situation chip is the one chosen
        RouterManager.getInstance().build("/target/PagerCreateTarget").withString("view.Title", "编辑习惯")
                .withParcelable("TargetDetailEntity", detail).navigation();
        host.settle();
        host.tap("保存");
        // The form opened from the detail entity keeps the habit's situation 2.
        assertEquals("2", last("updateclock").get("situation"));
        // After two saves there are still two events, one per reminder time, so saving again adds
        // no duplicates.
        assertEquals("each reminder keeps its event", 2, calendarEvents());
    }

    @Test
    public void tappingARowOpensTheDetailPageWithThatHabit() {
        seed("喝水", 0, null, "1", "", "", "", "");
        openList();
        host.tap("喝水");
        assertTrue(host.top() instanceof TargetDetailActivity);
        // The page receives the row's entity as the targetEntity parcelable extra.
        TargetPunchEntity passed = host.top().getIntent().getParcelableExtra("targetEntity");
        assertEquals(habit("喝水").getClockid(), passed.getClockid());
        assertEquals("喝水", text("tv_titlebar_title"));
    }

    @Test
    public void creatingAHabitSavesTheFormRefreshesTheListsAndPutsTheReminderInThePhoneCalendar() {
        openList();
        host.tap("iv_add_new");
        // An empty title is refused before anything is sent.
        host.tap("保存");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        host.type("et_title", "晨跑");
        host.type("et_note", "三公里");
        host.tap("ll_repeat");
        // One step on from 每天 selects weekly, on which Monday and Wednesday are then picked, sent
        // as type 2 with value 周一,周三.
        pickNext("每天");
        host.tap("周一");
        host.tap("周三");
        // The 早上 chip is sent as situation 2.
        host.tap("早上");
        host.tap("iv_add");
        host.tap("确定");
        host.tap("ll_music");
        // One step on from 轻音乐 gives 流行.
        pickNext("轻音乐");
        host.tap("保存");

        Map<String, String> add = last("addclock");
        assertEquals(Arrays.asList("晨跑", "三公里", "2", "", "2", "周一,周三", "流行"), Arrays.asList(add.get("name"), add.get("desc"),
                add.get("situation"), add.get("endtime"), add.get("clocktype"), add.get("clocktypevalue"), add.get("music")));
        // The reminder time is whatever the picker held, so only its HH:mm form is checked.
        assertTrue(add.get("remindtime").matches("\\d\\d:\\d\\d") && !add.get("timestamp").isEmpty());
        assertTrue(host.top() instanceof TargetMainActivity);
        assertTrue(listPage("1").contains("晨跑"));
        assertEquals(1, calendarEvents());
        // The calendar row is keyed by the same timestamp that the server received.
        assertEquals(add.get("timestamp"), LitePal.findAll(TargetCalendarDb.class).get(0).getStarttime());
    }

    @Test
    public void aHabitTheServerRefusesGetsNoCalendarReminder() {
        open(TargetCreateActivity.class);
        host.type("et_title", "晨跑");
        host.tap("iv_add");
        host.tap("确定");
        host.tap("早上");
        // Situation 2 is deleted on the server after the form chose it, so the add is refused with
        // a not-found toast and no calendar event may be written.
        TestBaseApplication.reply(model.deleteSituation("2"));
        host.tap("保存");
        assertEquals("情境不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calendarEvents());
    }

    @Test
    public void theLibraryTabsFollowTheListAndAPickFillsTheCreatePage() {
        open(TargetCreateActivity.class);
        host.tap("习惯库");
        Activity library = host.top();
        RecyclerView list = library.findViewById(R.id.recycler_view);
        View tabs = library.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("健康", "运动", "学习", "生活", "心灵"), texts(tabs, new ArrayList<>()));
        host.tap("学习");
        // Tapping the third tab scrolls the list so that position 2 is first visible.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        host.tap("健康");
        // Scrolling by hand must move the tab strip too: its currentTab, read by reflection,
        // follows the first visible position.
        host.swipe("跑步", 0, -200, 0);
        assertEquals((Integer) ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition(),
                ReflectionHelpers.getField(tabs, "currentTab"));

        // Picking an entry closes the library and fills the title and note on the create page;
        // 自定义习惯 returns with an empty title.
        host.tap("阅读");
        assertTrue(library.isFinishing());
        assertEquals("阅读", text("et_title"));
        assertEquals("读书三十分钟", text("et_note"));
        host.tap("习惯库");
        host.tap("自定义习惯");
        assertTrue(host.top() instanceof TargetCreateActivity);
        assertEquals("", text("et_title"));
    }

    @Test
    public void situationsAreAddedDeletedAndReorderedAndTheCreatePageChipsFollow() {
        open(TargetCreateActivity.class);
        // Swipes the situation chips far left to reach iv_add, which opens the situations page.
        host.swipe("起床", -400, 0, 0);
        host.tap("iv_add");
        assertTrue(host.top() instanceof TargetAddSituationActivity);
        host.tap("tv_finish");
        host.type("et_situation", "读书前");
        host.tap("确定");
        assertEquals("读书前", last("addsituation").get("situation"));
        host.swipe("下午", -150, 0, 0);
        // The #5 suffix picks one of several tv_delete views; the request confirms that situation
        // 5 went.
        host.tap("tv_delete#5");
        assertEquals("5", last("delsituation").get("id"));
        assertFalse(shown("下午"));
        // Dragging 起床 downwards reorders the list. The new order reaches the server as updatesort
        // only when the page is left with back.
        host.swipe("起床", 0, 130, 700);
        host.back();

        String sort = last("updatesort").get("sort");
        // 起床, id 1, now follows 2 and 3, id 5 is gone, and the new situation's id comes last.
        assertTrue(sort, sort.matches("2,3,1,4,6,7,\\d+"));
        assertTrue(host.top() instanceof TargetCreateActivity);
        List<String> chips = new ArrayList<>();
        RecyclerView situations = host.top().findViewById(R.id.rv_situation);
        for (TargetSituationEntity chip : ((TargetCreateSituationAdapter) situations.getAdapter()).getData()) {
            chips.add(chip.getName());
        }
        // The create page's chips follow the same order; the adapter's last entry has no name.
        assertEquals(Arrays.asList("早上", "上午", "起床", "中午", "晚上", "随时", "读书前", null), chips);
    }

    // the rules the form rests on

    /** The create page with a title, its repeat picker moved to 每周 (75 dp) or 每月 (140 dp). */
    private void openForm(String title, int repeatSwipe) {
        open(TargetCreateActivity.class);
        host.type("et_title", title);
        host.tap("ll_repeat");
        host.swipe("每天", 0, -repeatSwipe, 0);
        host.tap("确定");
    }

    @Test
    public void titleKeepsSixCharactersWithoutEmoji() {
        open(TargetCreateActivity.class);
        // The surrogate pair is one emoji; it is removed and what remains is cut to six
        // characters.
        host.type("et_title", "晨\uD83D\uDE00跑锻炼身体好吗");
        assertEquals("晨跑锻炼身体", text("et_title"));
    }

    @Test
    public void countIsAboveZeroAndAtMostSevenAWeekOrThirtyOneAMonth() {
        // Weekly fixed count: 8 is refused on entry and cleared, 0 is refused on save, and 7 is
        // sent as type 4 with value 7.
        openForm("俯卧撑", 75);
        host.tap("tv_fixed_times");
        host.type("et_repeat_day", "8");
        assertEquals("最大日期不能超过7", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("et_repeat_day"));
        host.type("et_repeat_day", "0");
        host.tap("保存");
        assertEquals("周定次不能小于等于0天", ShadowToast.getTextOfLatestToast());
        host.type("et_repeat_day", "7");
        host.tap("保存");
        assertEquals(Arrays.asList("4", "7"), Arrays.asList(last("addclock").get("clocktype"), last("addclock").get("clocktypevalue")));

        // Monthly fixed count: 32 is refused but the field keeps the leading 3, unlike the weekly
        // case; 31 is sent as type 5.
        openForm("跳绳", 140);
        host.tap("tv_fixed_times");
        host.type("et_repeat_day", "32");
        assertEquals("最大日期不能超过31", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text("et_repeat_day"));
        host.type("et_repeat_day", "31");
        host.tap("保存");
        assertEquals(Arrays.asList("5", "31"), Arrays.asList(last("addclock").get("clocktype"), last("addclock").get("clocktypevalue")));
    }

    @Test
    public void monthlyDaysAreSentAsACommaListWithoutATrailingComma() {
        openForm("记账", 140);
        // Day cells are found by their text; days 1 and 15 go out as type 3 with value 1,15.
        host.tap("1");
        host.tap("15");
        host.tap("保存");
        assertEquals(Arrays.asList("3", "1,15"), Arrays.asList(last("addclock").get("clocktype"), last("addclock").get("clocktypevalue")));
    }

    @Test
    public void situationNameIsNeededAndKeepsFiveCharactersWithoutEmoji() {
        open(TargetCreateActivity.class);
        host.swipe("起床", -400, 0, 0);
        host.tap("iv_add");
        host.tap("tv_finish");
        // Confirming an empty name shows a toast and leaves the input field open.
        host.tap("确定");
        assertEquals("请输入情境名称", ShadowToast.getTextOfLatestToast());
        assertTrue(shown("et_situation"));
        // The emoji is removed and the rest is cut to five characters.
        host.type("et_situation", "睡前\uD83D\uDE00阅读时间");
        assertEquals("睡前阅读时", text("et_situation"));
        host.tap("确定");
        assertEquals(Collections.singletonList("睡前阅读时"), Collections.singletonList(last("addsituation").get("situation")));
        assertTrue(shown("睡前阅读时"));
    }
}
