/*
 * Drives the whole app through a Host against a fresh HabitServer for each test. The tests cover
 * start-up routing, the settings page, the web page, update prompts, expired logins, leaving and
 * returning, pushes and the launcher badge. Each check reads one of three things: the top activity
 * or a view text the host finds, the event strings returned by takeEvents, or the request fields
 * the server received. Logins go through UserLoginModel against the server. setUp and tearDown
 * reset static state that would otherwise carry over between tests: the router, the activity
 * stack, AppManager's counters and the RxBus subject.
 */
package com.norlaro.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.module.target.view.activity.TargetGuideActivity;
import cn.garnetro.module.target.view.activity.TargetMainActivity;
import cn.garnetro.module.target.view.activity.TargetSetActivity;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import com.norlaro.habit.view.AppSetupActivity;
import host.Host;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import server.HabitServer;

/** The app shell run by the start command's host (the manifest's AppApplication) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    private static final String PHONE = "13912345678";
    private final HabitServer server = new HabitServer();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        server.start(0);
        // The server is started before its url() is handed to AppConfig, since every request the
        // app makes in a test goes to that address.
        AppConfig.setServerUrl(server.url());
        TestBaseApplication.prepareRouter();
        // The router gets the host's application before any test navigates through
        // RouterManager.getInstance().
        RouterManager.init(host.app());
        // pages that earlier tests left open are no part of this run
        AppManager.getActivityStack().clear();
        // AppManager's private counters are zeroed by reflection along with the stack, so
        // foreground and background tracking starts as in a fresh process. The leave-and-return
        // test counts on that.
        ReflectionHelpers.setField(AppManager.INSTANCE, "startedCount", 0);
        ReflectionHelpers.setField(AppManager.INSTANCE, "inBackground", false);
        host.phone();
    }

    @After
    public void tearDown() {
        host.close();
        // the next test's AppApplication subscribes afresh
        ReflectionHelpers.setField(RxBus.getDefault(), "bus", new SerializedSubject<>(PublishSubject.create()));
        server.stop();
    }

    /** A phone login as the code-login page stores it (SMS code from the server's log). */
    private void login(String phone) {
        UserLoginModel model = new UserLoginModel(host.app());
        TestBaseApplication.reply(model.sendVerifyCode(phone));
        // Saving the returned bean fires the login callback and posts 1 on bus tag 0, as
        // UserInfoStatusConfigTest checks. The settle that follows gives the app's reactions to
        // the login time to run.
        UserInfoStatusConfig.saveLoginInfo((UserLoginEntity.LoginBean) TestBaseApplication.reply(model.loginByCode(phone, server.smsCode(phone))));
        host.settle();
    }

    private void route(String path) {
        // Every route passes view.Title as 设置, and the settings test reads that text back from its
        // title bar.
        RouterManager.getInstance().build(path).withString("view.Title", "设置").navigation();
        host.settle();
    }

    private String text(String view) {
        // Looks a view up by the name given to the host and casts it. A name that finds something
        // other than a TextView fails the test with an exception.
        return ((TextView) host.find(view)).getText().toString();
    }

    private boolean dialogShows(String message) {
        for (Dialog dialog : host.shownDialogs()) {
            // Only dialogs that hold base_tv_ios_message are matched. For any other dialog the
            // lookup gives null and the dialog is skipped.
            TextView view = dialog.findViewById(cn.garnetro.library.mvvmbase.R.id.base_tv_ios_message);
            if (view != null && message.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    // ---- the app's start

    @Test
    public void startLoggedOutAsksForThePermissionsAndOpensTheGuide() {
        host.launch();
        List<String> events = host.takeEvents();
        assertTrue(events.toString(), events.contains("permissions allowed: android.permission.ACCESS_COARSE_LOCATION, "
                + "android.permission.ACCESS_FINE_LOCATION, android.permission.READ_PHONE_STATE, android.permission.WRITE_EXTERNAL_STORAGE"));
        assertEquals(TargetGuideActivity.class, host.top().getClass());
        assertTrue(events.contains("finished AppSplash"));
    }

    @Test
    public void startLoggedInWithoutHabitsIsSentToTheGuideByTheInterceptor() {
        host.launch();
        login(PHONE);
        // The events of the first launch and of the login are taken here, so the checks below see
        // only what the restart produced.
        host.takeEvents();
        host.restart();
        List<String> events = host.takeEvents();
        assertEquals(TargetGuideActivity.class, host.top().getClass());
        assertTrue(events.toString(), events.contains("finished AppSplash"));
        // The guide opening for a user without habits sets this flag to 1. Later tests preset it
        // to keep the guide shut.
        assertEquals("1", SpUtils.getString("target_guide_flag"));
        List<Map<String, String>> counts = server.received("getclockcount");
        // The newest getclockcount request must carry the stored login's token, which shows that
        // the restart asked the server as the logged-in user.
        assertEquals(UserInfoStatusConfig.getToken(), counts.get(counts.size() - 1).get("token"));
    }

    @Test
    public void theStartReportsThePushIdWithTheDeviceFields() {
        host.launch();
        // The first getcidstart request is the one sent at launch. Its userid is empty because
        // nobody has logged in yet.
        Map<String, String> report = server.received("getcidstart").get(0);
        assertEquals("Android", report.get("shebeiType"));
        assertEquals("WIFI", report.get("wangluo"));
        assertEquals(AppConfig.getDeviceToken(), report.get("deviceToken"));
        assertFalse(report.get("shebeiid").isEmpty());
        assertTrue(report.get("xitongbanben").startsWith("android "));
        assertEquals("", report.get("userid"));
    }

    // ---- settings, web page, update prompt, expired login, background, push

    @Test
    public void settingsShowTheUserAndClearSyncRateAndLogOut() throws Exception {
        // Presetting the flag to 1 keeps the guide from opening on login, as it otherwise would
        // for a user without habits (see the guide tests).
        SpUtils.putString("target_guide_flag", "1");
        login(PHONE);
        // A 2048-byte file under the external cache's glide folder makes the cache size read 2048
        // / 1024 = 2.0KB below.
        File cached = new File(host.app().getExternalCacheDir(), "glide/photo.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        route("/main/setup");
        assertEquals("设置", text("tv_titlebar_title"));
        assertEquals("用户5678", text("tv_user_name"));
        assertEquals(PHONE, text("tv_user_account"));
        assertEquals("2.0KB", text("tv_cache_size"));
        host.tap("ll_clear_cache");
        // This 确定 confirms the clear prompt. After it the file must be gone and the size must read
        // 0 KB again.
        host.tap("确定");
        assertFalse(cached.exists());
        assertEquals("0 KB", text("tv_cache_size"));
        host.tap("ll_sync");
        assertEquals(TargetSetActivity.class, host.top().getClass());
        host.back();
        // The events up to here are taken, so the rate tap's outside intent is checked on its own.
        host.takeEvents();
        host.tap("ll_rate");
        assertTrue(host.takeEvents().contains("intent for outside the app: android.intent.action.VIEW market://details?id=com.norlaro.habit "));
        host.tap("tv_login");
        // Confirming logs the user out while the settings page stays open, and the page refreshes
        // its name line.
        host.tap("确定");
        assertFalse(UserInfoStatusConfig.isLogin());
        assertEquals("请登录", text("tv_user_name"));
        host.tap("ll_user");
        host.find("手机号登录");
        // Two backs close the login page and then the settings page.
        host.back();
        host.back();
        assertFalse(host.top() instanceof AppSetupActivity);
    }

    @Test
    public void theWebPageLoadsTheAddressGiven() {
        RouterManager.getInstance().build("/web/webview").withString("gongju.URL", server.url() + "pages/download.html").navigation();
        host.settle();
        // The shadow reports the last URL the WebView loaded, which must be exactly the address
        // passed under gongju.URL.
        assertEquals(server.url() + "pages/download.html", shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
    }

    @Test
    public void aHigherVersionOnTheUpdatePageShowsAPromptThatOnlyConfirmCloses() {
        // The rules test below shows that the app's version compares equal to 1.1. So 2.0 prompts
        // here, and the 1.1 used below does not.
        server.setUpdateVersion("2.0");
        route("/target/main");
        assertTrue(dialogShows("新版本 2.0 已发布，请更新后使用。"));
        // Back must leave the prompt open: the tap on 确定 after it still finds the button and sends
        // the download page out of the app.
        host.back();
        host.takeEvents();
        host.tap("确定");
        assertTrue(host.takeEvents().contains("intent for outside the app: android.intent.action.VIEW " + server.url() + "pages/download.html "));
        // host.close runs before the second route, so a dialog left from the first route cannot
        // count in the empty check.
        host.close();
        server.setUpdateVersion("1.1");
        route("/target/main");
        assertTrue(host.shownDialogs().isEmpty());
    }

    @Test
    public void anExpiredLoginIsToldAndTheLoginPageOpensWithThePhone() {
        SpUtils.putString("target_guide_flag", "1");
        login(PHONE);
        // The same phone logs in again through another model without saving the result. The token
        // the app holds is then no longer the server's latest, and the next request is answered as
        // an expired login.
        loginElsewhere();
        route("/target/PagerCreateTarget");
        assertTrue(dialogShows("登录已失效，请重新登录"));
        host.tap("确定");
        assertFalse(UserInfoStatusConfig.isLogin());
        assertEquals(UserLoginActivity.class, host.top().getClass());
        // The login page opens with the stored phone already filled in, and the page that met the
        // expired login is finished.
        assertEquals(PHONE, text("et_phone"));
        assertTrue(host.takeEvents().contains("finished TargetCreateActivity"));
    }

    private void loginElsewhere() {
        UserLoginModel other = new UserLoginModel(host.app());
        TestBaseApplication.reply(other.sendVerifyCode(PHONE));
        TestBaseApplication.reply(other.loginByCode(PHONE, server.smsCode(PHONE)));
    }

    @Test
    public void leavingTheAppReportsTheExitAndComingBackReportsThePushId() {
        host.launch();
        // Going home sends one exit_log. The getcidstart count is read before returning, so the
        // check below sees exactly one new report.
        host.home();
        assertEquals(1, server.received("exit_log").size());
        int reports = server.received("getcidstart").size();
        host.takeEvents();
        host.open();
        assertEquals(reports + 1, server.received("getcidstart").size());
        assertTrue(host.takeEvents().contains("launcher badge: 0"));
    }

    @Test
    public void aPushIsStoredAlertedAndCountedAndItsTapOpensTheMainScreen() {
        SpUtils.putString("target_guide_flag", "1");
        login(PHONE);
        route("/main/setup");
        // The events of the login and the route are taken, so the badge checks below see only the
        // push and its tap.
        host.takeEvents();
        host.push("{\"pid\":7,\"title\":\"打卡提醒\",\"msg\":\"今天的习惯还没打卡\",\"code\":\"9\"}");
        assertEquals("打卡提醒", text("base_tv_alert_title"));
        assertTrue(host.takeEvents().contains("launcher badge: 1"));
        // Tapping the alert is what marks the push as clicked. The badge drops back from 1 to 0,
        // and the main screen opens over the settings page.
        host.tap("base_tv_alert_title");
        assertTrue(ThirdLibConfig.getUnclickedPayloads().isEmpty());
        assertTrue(host.takeEvents().contains("launcher badge: 0"));
        assertEquals(TargetMainActivity.class, host.top().getClass());
    }

    @Test
    public void aLoginOnAnotherPageOpensTheGuideOnceForAUserWithoutHabits() {
        route("/target/main");
        assertEquals(TargetMainActivity.class, host.top().getClass());
        login(PHONE);
        assertEquals(TargetGuideActivity.class, host.top().getClass());
        assertEquals("1", SpUtils.getString("target_guide_flag"));
        // logout accepts null when no callback is wanted. The flag the guide set survives the
        // logout.
        UserInfoStatusConfig.logout(null);
        host.takeEvents();
        login(PHONE);
        // With target_guide_flag already 1, a second login of the same user starts no guide.
        assertFalse(host.takeEvents().contains("started TargetGuideActivity"));
    }

    // ---- rules

    @Test
    public void onlyAVersionHigherThanTheAppsPromptsAnUpdate() {
        host.launch();
        // The expected answers imply a segment-by-segment numeric comparison against an app
        // version equal to 1.1. 1.10 wins because 10 > 1, 2 wins at the first segment, 1.1.0 ties
        // because a missing segment counts as 0, and 1.0.9 loses at the second segment.
        String[][] cases = {{"1.1.1", "yes"}, {"1.10", "yes"}, {"2", "yes"}, {"1.1", "no"}, {"1.1.0", "no"}, {"1.0.9", "no"}};
        for (String[] c : cases) {
            // The update JSON is posted on bus tag 5 directly, without the server. Its content is
            // v plus the version, so each case's prompt can be found by its message.
            RxBus.getDefault().post(5, "{\"android\":{\"version\":\"" + c[0] + "\",\"title\":\"t\",\"content\":\"v" + c[0] + "\",\"url\":\"u\"}}");
            host.settle();
            // The version is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1].equals("yes"), dialogShows("v" + c[0]));
        }
    }

    @Test
    public void theBadgeCountsTheUsersUnreadPushesAndThoseOfNobody() {
        SpUtils.putString("target_guide_flag", "1");
        login(PHONE);
        // Push 1 arrives while PHONE is logged in and push 2 while nobody is. Another user then
        // gets a badge of 1 (nobody's push only), and PHONE gets 2 (its own push plus nobody's).
        host.push("{\"pid\":1,\"title\":\"a\",\"msg\":\"a\",\"code\":\"9\"}");
        UserInfoStatusConfig.logout(null);
        host.push("{\"pid\":2,\"title\":\"b\",\"msg\":\"b\",\"code\":\"9\"}");
        login("13800000002");
        host.takeEvents();
        ThirdLibConfig.updateBadgeCount(host.app());
        host.settle();
        assertTrue(host.takeEvents().contains("launcher badge: 1"));
        login(PHONE);
        ThirdLibConfig.updateBadgeCount(host.app());
        host.settle();
        assertTrue(host.takeEvents().contains("launcher badge: 2"));
    }

    @Test
    public void anExpiredLoginLeavesTheMainScreenOpenUnderTheLoginPage() {
        SpUtils.putString("target_guide_flag", "1");
        login(PHONE);
        route("/target/main");
        loginElsewhere();
        // The tap on 习惯 runs into the expired login, and the login page opens after the confirm.
        // The main screen stays unfinished under it, unlike the create page in the other
        // expired-login test.
        host.tap("习惯");
        host.tap("确定#1");
        assertEquals(UserLoginActivity.class, host.top().getClass());
        assertFalse(host.takeEvents().contains("finished TargetMainActivity"));
    }
}
