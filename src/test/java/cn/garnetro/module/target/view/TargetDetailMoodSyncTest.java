/*
 * Exercises the habit detail page, the mood list, editor, place picker and photo viewer, and the
 * calendar sync page, each launched directly by an Intent with extras. setUp logs in a new server
 * user, and each test builds its habits and moods through TargetModel before opening a page and
 * driving it with Host. Checks combine the requests the server received, on-screen text, toasts,
 * rows in the calendar provider, and pixels read back from the drawn month. tapDay and mark share
 * firstCell to map a day onto its cell in a six-row, Monday-first grid. tearDown finishes every
 * open page before stopping the server.
 */
package cn.garnetro.module.target.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.necer.calendar.Miui10Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.calendar.CalendarTools;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetXgEntity;
import cn.garnetro.module.target.view.activity.MoodDetailActivity;
import cn.garnetro.module.target.view.activity.TargetDetailActivity;
import cn.garnetro.module.target.view.activity.TargetSetActivity;
import host.Gallery;
import host.Host;
import server.HabitServer;

/** The habit detail, its moods (list, editor, place, photo viewer) and the calendar sync, run through their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestBaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TargetDetailMoodSyncTest {

    private final HabitServer server = new HabitServer();
    /**
     * Read once per instance, so all day arithmetic within one test agrees even across midnight.
     */
    private final LocalDate today = LocalDate.now();
    private final Host host = new Host();
    /**
     * Built on the application rather than on a page, so tests can talk to the server without any
     * screen open.
     */
    private TargetModel model;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        AppConfig.setServerUrl(server.url());
        TestBaseApplication.login(server.createUser("13800000088"));
        model = new TargetModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        while (host.top() != null) {
            host.top().finish();
            host.settle();
        }
        server.stop();
    }

    /** A habit made on the server as the create page saves it; reminders at 08:00 (and 21:00 with two) of its start day. */
    private TargetPunchEntity addHabit(String name, LocalDate start, String type, String value, int reminders) {
        // Builds a comma-joined list of stamps. The post-decrement tests the count before lowering
        // it, so the 08:00 stamp needs reminders ≥ 1 and the 21:00 stamp needs ≥ 2: reminders = 2
        // gives "t8,t21" and 0 gives "".
        String stamps = "";
        for (int h : new int[]{8, 21}) {
            stamps += reminders-- > 0 ? (stamps.isEmpty() ? "" : ",") + Timestamp.valueOf(start.atTime(h, 0)).getTime() : "";
        }
        // With no stamps the time text is empty too; otherwise "08:00" is sent even when a 21:00
        // stamp follows.
        TestBaseApplication.reply(model.submitClock("addclock", name, "", "7", start.toString(), "", type, value,
                stamps.isEmpty() ? "" : "08:00", "", "", stamps));
        // The entity is read back from the in-progress list so that it carries the server's
        // clockid; matching is by name, so names must differ within one test.
        for (TargetPunchEntity habit : ((TargetXgEntity) TestBaseApplication.reply(model.getClockList())).getData_ing()) {
            if (habit.getName().equals(name)) {
                return habit;
            }
        }
        // A habit missing from that list fails the test immediately.
        throw new AssertionError(name);
    }

    private void open(Class<? extends Activity> page, String key, android.os.Parcelable value) {
        // The value must be Parcelable because it travels as an Intent extra.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), page).putExtra(key, value));
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * The screen y of the view found by that text, used to compare vertical order.
     */
    private int top(String text) {
        int[] at = new int[2];
        host.find(text).getLocationOnScreen(at);
        return at[1];
    }

    private List<Map<String, String>> sent(String type) {
        return server.received(type);
    }

    /** A finger on that day of the month shown (six Monday-first rows). */
    private void tapDay(LocalDate day) {
        // Index from the grid's first cell: ten days later is index 10, which is column 3 and row
        // 1.
        int cell = (int) ChronoUnit.DAYS.between(firstCell(day), day);
        // Touch point as fractions of the calendar view: the column centre over 7 and the row
        // centre over 6.
        host.touch("calendar", (cell % 7 + 0.5f) / 7, (cell / 7 + 0.5f) / 6);
    }

    private static LocalDate firstCell(LocalDate day) {
        // Steps back to the Monday on or before the 1st: a month starting on a Thursday (value 4)
        // goes back 3 days, and one starting on a Monday stays put.
        return day.withDayOfMonth(1).minusDays(day.withDayOfMonth(1).getDayOfWeek().getValue() - 1);
    }

    /** The mark painted on that day: "clocked", "missed", "open" or "none", read from the drawn month. */
    private String mark(LocalDate day) {
        // Only the current month view is drawn, so the day asked about must be in the month on
        // screen.
        View month = ((Miui10Calendar) host.find("calendar")).getCurrentMonthView();
        Bitmap bitmap = Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(bitmap));
        int cell = (int) ChronoUnit.DAYS.between(firstCell(day), day);
        float w = month.getWidth() / 7f, h = month.getHeight() / 6f, density = month.getResources().getDisplayMetrics().density;
        // r is 40% of the smaller cell side minus 3dp. For example, 100×80 cells at density 2 give
        // 32 - 6 = 26.
        float r = Math.min(w, h) * 0.4f - 3 * density;
        // Sampled in the cell's centre column, r - 1 pixels above its centre; with r = 26 that is
        // 25 pixels up.
        int pixel = bitmap.getPixel((int) (w * (cell % 7 + 0.5f)), (int) (h * (cell / 7 + 0.5f) - r + 1));
        String[] names = {"clocked", "missed", "open", "none"};
        int[] colours = {0xFF3DBE7A, 0xFFE0524F, 0xFFF5A623, Color.WHITE};
        // Nearest of the four colours by summed RGB differences; only a strictly smaller distance
        // replaces best, so a tie keeps the earlier entry.
        int best = 0;
        for (int i = 1; i < colours.length; i++) {
            best = distance(pixel, colours[i]) < distance(pixel, colours[best]) ? i : best;
        }
        return names[best];
    }

    private static int distance(int a, int b) {
        // Alpha is ignored.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private Cursor events() {
        // Sorted by _id so rows come back in insert order, which the sync test's list comparison
        // depends on.
        return RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title", "rrule"}, null, null, "_id");
    }

    // The month loads with getclockdetail; a day tap punches (dialog unless switched off), a punched day cancels; arrows change month.
    @Test
    public void detailPunchesAndCancelsDaysAndChangesMonth() {
        // One 08:00 reminder, starting today.
        open(TargetDetailActivity.class, "targetEntity", addHabit("读书", today, "1", "", 1));
        // The month is the year-month prefix of the ISO date.
        assertEquals(today.toString().substring(0, 7), sent("getclockdetail").get(0).get("month"));
        // Opening the page must not punch anything.
        assertTrue(sent("clock").isEmpty());

        // A tap on an unpunched day sends clock with that date and opens the punch dialog.
        tapDay(today);
        assertEquals(today.toString(), sent("clock").get(0).get("date"));
        assertEquals("打卡成功", ((TextView) host.find("tv_title")).getText().toString());
        host.tap("tv_all_mood");
        assertEquals("MoodListActivity", host.top().getClass().getSimpleName());
        host.back();
        // tv_no_show switches the dialog off for this habit, so later punches only toast.
        host.tap("tv_no_show");
        assertEquals("1天", text("tv_already_days"));
        // Tapping the punched day cancels its punch.
        tapDay(today);
        assertEquals(today.toString(), sent("cancleclock").get(0).get("date"));
        // A third tap punches again; with the dialog switched off, only the toast reports it.
        tapDay(today);
        assertEquals(2, sent("clock").size());
        assertTrue(host.shownDialogs().isEmpty());
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // The left arrow moves back one month: the title names that month and a new getclockdetail
        // asks for it.
        host.tap("tv_action_left");
        LocalDate last = today.minusMonths(1);
        assertEquals(last.getYear() + "年" + last.getMonthValue() + "月", text("tv_target_name"));
        assertEquals(last.toString().substring(0, 7), sent("getclockdetail").get(sent("getclockdetail").size() - 1).get("month"));
    }

    // A count habit's figures; the mood records row opens its mood list; the edit link opens the create page filled.
    @Test
    public void detailOpensMoodRecordsAndTheEditPage() {
        TargetPunchEntity habit = addHabit("跑步", today, "4", "3", 0);
        open(TargetDetailActivity.class, "targetEntity", habit);
        // The detail shows the habit's value "3" in tv_week, with a suffix.
        assertEquals("3次", text("tv_week"));
        host.tap("ll_mood");
        assertEquals("MoodListActivity", host.top().getClass().getSimpleName());
        // The mood list requests this habit's moods by its clockid.
        assertEquals(habit.getClockid(), sent("getmoodlist").get(0).get("clockid"));
        host.back();
        host.tap("linear_add");
        assertEquals("TargetCreateActivity", host.top().getClass().getSimpleName());
        assertEquals("跑步", text("et_title"));
    }

    // The timeline, a photo opens the viewer read-only, the header button opens the editor, edit mode deletes all.
    @Test
    public void moodListShowsPhotosOpensTheEditorAndDeletesAll() {
        TargetPunchEntity habit = addHabit("喝水", today, "1", "", 0);
        // A sample photo is encoded with FileUtils and uploaded through the model, and the URL it
        // returns is attached to the first mood.
        String url = ((BaseTargetEntity) TestBaseApplication.reply(model.uploadImage(FileUtils.encodeToString(
                FileUtils.readFile(Gallery.samplePhoto(RuntimeEnvironment.getApplication()).getPath()))))).getUrl();
        TestBaseApplication.reply(model.addClockMood(habit.getClockid(), "八杯水", "公司", url));
        TestBaseApplication.reply(model.addClockMood(habit.getClockid(), "渴", "", ""));
        open(TargetDetailActivity.class, "targetEntity", habit);
        host.tap("ll_mood");
        // The mood added later sits higher in the list.
        assertTrue(top("渴") < top("八杯水"));
        assertEquals("公司", text("tv_city#2"));

        host.tap("ll_photo");
        assertEquals("ShowMaterialActivity", host.top().getClass().getSimpleName());
        // Opened from the list, the viewer hides its delete button.
        assertFalse(host.top().findViewById(R.id.tv_delete).isShown());
        host.back();
        host.tap("btn_add_mood");
        // The editor receives the habit's clockid as an extra.
        assertEquals(habit.getClockid(), host.top().getIntent().getStringExtra("clockid"));
        host.back();

        // Edit mode, select all and delete together send both mood ids in one comma-joined
        // request.
        host.tap("tv_edit");
        host.tap("tv_select_all");
        host.tap("tv_delete");
        assertEquals(2, sent("deleteclockmood").get(0).get("moodid").split(",").length);
        // The server holds no moods for the habit any more, and the header leaves edit mode.
        assertTrue(((List<?>) TestBaseApplication.reply(model.getMoodList(habit.getClockid()))).isEmpty());
        assertEquals("编辑", text("tv_edit"));
    }

    private void openEditor(TargetPunchEntity habit) {
        host.launch(new Intent(RuntimeEnvironment.getApplication(), MoodDetailActivity.class).putExtra("clockid", habit.getClockid()));
    }

    // Nothing is not published; text and a photo (picked, compressed, uploaded) are.
    @Test
    public void moodEditorRefusesNothingAndPublishesTextAndPhoto() {
        TargetPunchEntity habit = addHabit("早睡", today, "1", "", 0);
        openEditor(habit);
        // Publishing with no text and no photo only toasts and sends nothing.
        host.tap("tv_add_more");
        assertEquals("打卡心情不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("addclockmood").isEmpty());

        // ll_add picks a gallery photo; publishing uploads it first, and addclockmood then carries
        // its URL.
        host.tap("ll_add");
        host.type("et_mood", "十点睡");
        host.tap("tv_add_more");
        assertEquals(1, sent("uploadimgtoserver").size());
        Map<String, String> mood = sent("addclockmood").get(0);
        assertEquals("十点睡", mood.get("mood"));
        assertTrue(mood.get("imgurls"), mood.get("imgurls").matches(".*img/\\d+\\.jpg"));
        // The editor closes after publishing, and since it was launched alone, no page remains.
        assertTrue(host.top() == null);
    }

    // The place page lists the fix's nearby places and the choice comes back to the editor.
    @Test
    public void placePageListsNearbyPlacesAndReturnsTheChoice() {
        openEditor(addHabit("散步", today, "1", "", 0));
        // A fix whose place list is null is handed to LocationClient before the place button is
        // tapped.
        BDLocation bare = new BDLocation();
        bare.setPoiList(null);
        LocationClient.setFix(bare);
        host.tap("ll_location");
        assertTrue("a fix without places ends the loading", host.shownDialogs().isEmpty());
        host.tap("取消");
        // A second fix carries two named places, which the place page then lists.
        host.fix("滨江公园,市图书馆");
        host.tap("ll_location");
        assertEquals("SelectLocationActivity", host.top().getClass().getSimpleName());
        host.tap("市图书馆");
        // On the place page, tv_add_more confirms the choice and returns to the editor, where the
        // same id then publishes.
        host.tap("tv_add_more");
        assertEquals("市图书馆", text("tv_location"));
        host.type("et_mood", "走了五公里");
        host.tap("tv_add_more");
        assertEquals("市图书馆", sent("addclockmood").get(0).get("address"));
    }

    // Deleting a photo in the viewer drops that photo from the editor: only the kept one is uploaded.
    @Test
    public void photoDeletedInTheViewerIsNotUploaded() {
        openEditor(addHabit("拍照", today, "1", "", 0));
        host.tap("ll_add");
        // Each pick is read back from Host's events so that its centre pixel can later tell which
        // photo was uploaded.
        int kept = centre(BitmapFactory.decodeFile(picked()));
        host.tap("ll_add");
        int dropped = centre(BitmapFactory.decodeFile(picked()));
        // Opens the viewer on the second photo, whose deletion is then confirmed.
        host.tap("ll_photo#2");
        host.tap("tv_delete");
        host.tap("确认");
        host.type("et_mood", "一张");
        host.tap("tv_add_more");
        assertEquals(1, sent("uploadimgtoserver").size());
        // The uploaded img field is Base64-encoded JPEG. Its centre pixel need only be nearer the
        // kept photo's than the dropped one's, which leaves room for compression.
        byte[] jpeg = android.util.Base64.decode(sent("uploadimgtoserver").get(0).get("img"), android.util.Base64.DEFAULT);
        int uploaded = centre(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        assertTrue(distance(uploaded, kept) < distance(uploaded, dropped));
    }

    /** The file the gallery stand-in handed over last. */
    private String picked() {
        String path = null;
        // Keeps the path from the last matching event, or null when none match; the 24 characters
        // skipped are the prefix matched here.
        for (String event : host.takeEvents()) {
            path = event.startsWith("gallery stand-in picked ") ? Uri.parse(event.substring(24)).getPath() : path;
        }
        return path;
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // With permission the reminders of every habit become events; back asks while a sync runs.
    @Test
    public void syncWritesEveryHabitsRemindersAndBackAsksWhileSyncing() {
        // Types 1, 2 (with two weekdays) and 4, each with one reminder, plus one habit with none.
        addHabit("读书", today, "1", "", 1);
        addHabit("跑步", today, "2", "周一,周三", 1);
        addHabit("喝水", today, "4", "3", 1);
        addHabit("冥想", today, "1", "", 0);
        host.launch(new Intent(RuntimeEnvironment.getApplication(), TargetSetActivity.class));
        host.tap("btn_sync");
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        List<String> written = new ArrayList<>();
        try (Cursor cursor = events()) {
            while (cursor.moveToNext()) {
                written.add(cursor.getString(0) + " " + cursor.getString(1));
            }
        }
        // Rows are in _id order; the habit without a reminder writes no event, and these rules
        // carry no UNTIL.
        assertEquals("[读书 FREQ=DAILY;, 跑步 FREQ=WEEKLY;BYDAY=MO,WE;, 喝水 FREQ=DAILY;]", written.toString());

        // A second sync is started with a direct click and back is pressed while it runs, which
        // asks for confirmation instead of leaving.
        host.top().findViewById(R.id.btn_sync).performClick();
        host.top().onBackPressed();
        Dialog ask = host.shownDialogs().get(host.shownDialogs().size() - 1);
        assertEquals("正在同步，确定要退出吗?", ((TextView) ask.findViewById(cn.garnetro.library.mvvmbase.R.id.base_tv_ios_message)).getText().toString());
    }

    // Rules the jobs rest on.

    // A repeat rule lists its days once, then ends on the start of the until day, written in UTC.
    @Test
    public void repeatRuleListsItsDaysOnceAndEndsAtTheUntilDayInUtc() {
        TimeZone zone = TimeZone.getDefault();
        // UNTIL depends on the default zone, so the zone is pinned here and restored in finally so
        // that later tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            long until = 1767222000L; // 2026-01-01 07:00 at GMT+8
            // Type 7 maps zero-based weekday indices 0 and 2 to MO,WE. UNTIL is the start of the
            // until day in local time written in UTC, which at GMT+8 is 16:00 on the previous day.
            assertEquals("FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=20251231T160000Z;", CalendarTools.buildRRule(7, until, Arrays.asList(0, 2)));
            // Type 8 takes zero-based month days: 0 and 14 become days 1 and 15.
            assertEquals("FREQ=MONTHLY;BYMONTHDAY=1,15;UNTIL=20251231T160000Z;", CalendarTools.buildRRule(8, until, Arrays.asList(0, 14)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // The month's marks: punched days a disc, missed rule days and today's open day rings.
    @Test
    public void monthMarksPunchedMissedAndOpenDays() {
        LocalDate lastMonth = today.minusMonths(1).withDayOfMonth(1);
        // The habit starts before last month, so every day of that month comes after its start;
        // one punch lands on that month's 3rd.
        TargetPunchEntity habit = addHabit("背单词", lastMonth.minusDays(3), "1", "", 0);
        TestBaseApplication.reply(model.punchClock(habit.getClockid(), lastMonth.plusDays(2).toString()));
        open(TargetDetailActivity.class, "targetEntity", habit);
        // Today has no punch yet and reads as open.
        assertEquals("open", mark(today));
        host.tap("tv_action_left");
        assertEquals("clocked", mark(lastMonth.plusDays(2)));
        assertEquals("missed", mark(lastMonth.plusDays(3)));

        // Tapping the missed day punches it, and its mark becomes clocked.
        tapDay(lastMonth.plusDays(3));
        host.tap("iv_cancel"); // the punch dialog
        assertEquals("clocked", mark(lastMonth.plusDays(3)));
        // The next day is punched by this tap, and the dialog's head toggle then takes that punch
        // back, sending cancleclock for the day.
        tapDay(lastMonth.plusDays(4));
        host.tap("ll_head"); // the punch dialog's toggle takes back that day's punch
        assertEquals(lastMonth.plusDays(4).toString(), sent("cancleclock").get(0).get("date"));
    }

    // Deleting n selected moods removes exactly those and the detail's count drops by n.
    @Test
    public void deletingSelectedMoodsLowersTheDetailCountByTheirNumber() {
        TargetPunchEntity habit = addHabit("练字", today, "1", "", 0);
        for (String text : new String[]{"一", "二", "三"}) {
            TestBaseApplication.reply(model.addClockMood(habit.getClockid(), text, "", ""));
        }
        open(TargetDetailActivity.class, "targetEntity", habit);
        // tv_remind_mode shows the number of moods.
        assertEquals("3", text("tv_remind_mode"));
        host.tap("ll_mood");
        host.tap("tv_edit");
        // The first and third rows are selected, which leaves only the middle mood.
        host.tap("ll_root#1");
        host.tap("ll_root#3");
        host.tap("tv_delete");
        assertEquals(2, sent("deleteclockmood").get(0).get("moodid").split(",").length);
        host.back();
        // Back on the detail, the count is 3 - 2 = 1.
        assertEquals("1", text("tv_remind_mode"));
        assertEquals("二", ((cn.garnetro.module.target.model.pojo.MoodEntity)
                ((List<?>) TestBaseApplication.reply(model.getMoodList(habit.getClockid()))).get(0)).getName());
    }

    // A sync writes each reminder once: a second sync finds them all (a year-old habit's too) and writes nothing.
    @Test
    public void syncWritesEachReminderOnce() {
        // One reminder for a year-old habit and two for a new one, so three events are expected in
        // all.
        addHabit("早起", today.minusYears(1), "1", "", 1);
        addHabit("吃药", today, "1", "", 2);
        host.launch(new Intent(RuntimeEnvironment.getApplication(), TargetSetActivity.class));
        host.tap("btn_sync");
        // The wait lets the first sync finish, so the second is a separate run that finds
        // everything already written.
        host.waitFor(1000);
        host.tap("btn_sync");
        assertEquals("暂无同步数据", ShadowToast.getTextOfLatestToast());
        try (Cursor cursor = events()) {
            assertEquals(3, cursor.getCount());
        }
    }
}
