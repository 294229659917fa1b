/*
 * Drives the login screens through Robolectric against a local HabitServer, whose URL is set into
 * AppConfig before each test. Covered are the phone and SMS code login, the third-party login that
 * first needs a supplement page, the privacy dialog, and the input rules for phone numbers and
 * codes. Each test reads the code the server generated and types it into the real views. It then
 * waits for the asynchronous network work with waitFor, which polls while idling the main looper.
 * Login events posted on RxBus code 0 are collected into loginEvents. tearDown unsubscribes,
 * resets the UMShareAPI state and stops the server, so each test starts fresh.
 */
package cn.garnetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.login.view.activity.UserSupplementActivity;
import cn.garnetro.login.view.activity.UserYzmLoginActivity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import rx.Subscription;
import server.HabitServer;

/** The login pages against the server stand-in on loopback: the jobs, then the rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class UserLoginTest {
    /**
     * A valid eleven-digit number starting with 1; the server's SMS codes are looked up by it.
     */
    private static final String PHONE = "13912345678";
    private final HabitServer server = new HabitServer();
    private final List<Integer> loginEvents = new ArrayList<>();
    private Subscription subscription;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; its URL is then handed to AppConfig so the
        // app's requests go to it.
        server.start(0);
        AppConfig.setServerUrl(server.url());
        // Subscribes before any page is built, so no login event posted on code 0 is missed.
        subscription = RxBus.getDefault().toObservable(0, Integer.class).subscribe(loginEvents::add);
    }

    @After
    public void tearDown() {
        // Unsubscribing keeps this test's bus listener from collecting the next test's events.
        subscription.unsubscribe();
        // Installed flags and platform profiles set through UMShareAPI would otherwise carry into
        // later tests.
        UMShareAPI.reset();
        server.stop();
    }

    // ---- jobs

    @Test
    public void phoneLoginWithTheSmsCode() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Ten digits: refused with a toast before any page is started.
        type(login, R.id.et_phone, "1391234567");
        click(login, R.id.tv_send_code);
        assertEquals("请输入正确的手机号.", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_send_code);
        // The code page is started for a result with request code 110; that result is fed back at
        // the end to check that the login page closes.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(110, started.requestCode);
        UserYzmLoginActivity page = codePage(started.intent);
        assertEquals("验证码发送至  " + PHONE, text(page, R.id.tv_send_tip));
        String code = server.smsCode(PHONE);
        // Typing one digit, then three, checks that the code is spread over the four cells of
        // rv_code, one digit per cell, with empty cells after the typed ones.
        type(page, R.id.et_code, code.substring(0, 1));
        assertEquals(Arrays.asList(code.substring(0, 1), "", "", ""), cells(page));
        type(page, R.id.et_code, code.substring(0, 3));
        assertEquals(Arrays.asList(code.substring(0, 1), code.substring(1, 2), code.substring(2, 3), ""), cells(page));
        // The full code sends the login by itself, with no button; the page finishes once the
        // server accepts it.
        type(page, R.id.et_code, code);
        waitFor(page::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, UserInfoStatusConfig.getPhone());
        assertTrue(UserInfoStatusConfig.isLogin());
        // Exactly one event, with value 1, on bus code 0.
        assertEquals(Arrays.asList(1), loginEvents);
        // Robolectric does not deliver activity results on its own, so the code page's result code
        // is passed back by hand.
        shadowOf(login).receiveResult(started.intent, shadowOf(page).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginAsksForThePhoneFirstThenLogsIn() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // With no WeChat app marked installed in UMShareAPI, the click stops at a toast.
        click(login, R.id.iv_login_wechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // The profile set here is what the login flow receives as the third-party user; its fields
        // reappear as sanfang.* extras on the supplement intent.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "wx-1");
        profile.put("name", "小微");
        profile.put("gender", "女");
        profile.put("iconurl", "");
        profile.put("openid", "open-1");
        profile.put("unionid", "union-1");
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, profile);
        click(login, R.id.iv_login_wechat);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The supplement page is started only after an asynchronous server round trip, so the test
        // polls for it. The result is kept in an array because the lambda cannot assign a local.
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        Intent supplement = started[0].intent;
        assertEquals(UserSupplementActivity.class.getName(), supplement.getComponent().getClassName());
        assertEquals("补充信息", supplement.getStringExtra("view.Title"));
        assertEquals("小微", supplement.getStringExtra("sanfang.user_name"));
        assertEquals("女", supplement.getStringExtra("sanfang.gender"));
        assertEquals("wx-1", supplement.getStringExtra("sanfang.uid"));
        assertEquals("open-1", supplement.getStringExtra("sanfang.openid"));
        assertEquals("union-1", supplement.getStringExtra("sanfang.unionid"));
        // A third-party account without a phone is not logged in yet.
        assertFalse(UserInfoStatusConfig.isLogin());

        // the account gets its phone the way the supplement page sends it
        UserLoginModel model = new UserLoginModel(app);
        // The model is called directly, as the supplement page would call it, to give the account
        // a phone. Each step waits on the server's stored code, which appears after sending and is
        // gone once supplement has used it.
        model.sendVerifyCode(PHONE).subscribe();
        waitFor(() -> server.smsCode(PHONE) != null);
        model.supplement(PHONE, server.smsCode(PHONE), "小微", "", "女", "wx-1", "open-1", "union-1").subscribe();
        waitFor(() -> server.smsCode(PHONE) == null);

        // With the phone now linked, the same click logs in and finishes the login page.
        click(login, R.id.iv_login_wechat);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, UserInfoStatusConfig.getPhone());
        // Index 1 is the second thirdlogin request, the one made after supplementing.
        assertEquals("微信", server.received("thirdlogin").get(1).get("loginType"));
    }

    @Test
    public void supplementPageCompletesTheAccountAndLogsIn() {
        // Extras under the keys the login page uses, so the supplement page can be opened on its
        // own.
        Intent intent = new Intent(app, UserSupplementActivity.class).putExtra("view.Title", "补充信息")
                .putExtra("sanfang.user_name", "小微").putExtra("sanfang.icon_url", "http://img/wx-2.png")
                .putExtra("sanfang.gender", "女").putExtra("sanfang.uid", "wx-2").putExtra("sanfang.openid", "open-2").putExtra("sanfang.unionid", "union-2");
        UserSupplementActivity page = Robolectric.buildActivity(UserSupplementActivity.class, intent).setup().get();
        assertEquals("补充信息", text(page, R.id.tv_titlebar_title));
        assertEquals("小微", text(page, R.id.tv_user_name));

        // Send a code, wait until the server holds it, type it, then submit.
        type(page, R.id.et_phone, PHONE);
        click(page, R.id.tv_send_code);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(page, R.id.et_code, server.smsCode(PHONE));
        click(page, R.id.btn_submit);
        waitFor(page::isFinishing);

        // RESULT_OK tells the caller that the account is complete and logged in.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(PHONE, UserInfoStatusConfig.getPhone());
        assertEquals("小微", UserInfoStatusConfig.getDisplayName());
        // The supplement request must carry the third-party fields from the intent extras, the
        // icon URL included.
        assertEquals("union-2", server.received("supplement").get(0).get("unionid"));
        assertEquals("http://img/wx-2.png", server.received("supplement").get(0).get("iconurl"));
        assertEquals("女", server.received("supplement").get(0).get("gender"));
    }

    @Test
    public void privacyDialogShowsTheBundledPageAndOnceOnAFirstVisitOfTheChannel() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Tapping the privacy link shows a dialog whose WebView loads the bundled asset page.
        click(login, R.id.tv_privacy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_privacy.html", shadowOf(web).getLastLoadedUrl());

        // Putting a channel into the app's meta-data makes the next launch show the dialog
        // unasked. ShadowDialog.reset clears the latest dialog, so each launch is judged on its
        // own.
        Bundle channel = new Bundle();
        channel.putString("UMENG_CHANNEL", "Meizu");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = channel;
        ShadowDialog.reset();
        Robolectric.buildActivity(UserLoginActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();
        // A second launch with the same channel shows nothing, because the dialog comes only on
        // the first visit.
        Robolectric.buildActivity(UserLoginActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- rules

    @Test
    public void onlyElevenDigitNumbersStartingWithOneGetACode() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // An empty field is refused in the same way as a malformed number.
        click(login, R.id.tv_send_code);
        assertEquals("请输入正确的手机号.", ShadowToast.getTextOfLatestToast());
        // Wrong first digit, ten digits, and a non-digit. Each number is passed as the assertion
        // message to show which one failed.
        for (String refused : new String[]{"23912345678", "1391234567", "1391234567a"}) {
            // Clearing the toast record makes each refusal show its own toast rather than pass on
            // the previous one.
            ShadowToast.reset();
            type(login, R.id.et_phone, refused);
            click(login, R.id.tv_send_code);
            assertEquals(refused, "请输入正确的手机号.", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused numbers may have started a page.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Twelve digits are cut to the first eleven by the field itself.
        type(login, R.id.et_phone, "139123456789");
        assertEquals(PHONE, text(login, R.id.et_phone));
    }

    @Test
    public void theCodeGoesOutAtItsFourthDigitOnly() {
        // Opening the code page directly with the login_phone extra sends a code; codePage waits
        // until the server has stored it.
        UserYzmLoginActivity page = codePage(new Intent(app, UserYzmLoginActivity.class).putExtra("login_phone", PHONE));
        String code = server.smsCode(PHONE);
        // Three digits must not reach the server's smslogin handler.
        type(page, R.id.et_code, code.substring(0, 3));
        idle();
        assertTrue(server.received("smslogin").isEmpty());
        // A fifth digit is dropped, so the field holds just the code and it is sent once.
        type(page, R.id.et_code, code + "9");
        assertEquals(code, text(page, R.id.et_code));
        waitFor(page::isFinishing);
        assertEquals(code, server.received("smslogin").get(0).get("code"));
    }

    @Test
    public void aWrongCodeIsToldAndClearedAndANewCodeComesAfterTheCountdown() {
        UserYzmLoginActivity page = codePage(new Intent(app, UserYzmLoginActivity.class).putExtra("login_phone", PHONE));
        String code = server.smsCode(PHONE);
        // Builds a code that differs only in its first digit by adding 1 mod 10; for example, 9
        // becomes 0 and 3 becomes 4.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        type(page, R.id.et_code, wrong);
        waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("", "", "", ""), cells(page));
        assertEquals("", text(page, R.id.et_code));
        assertFalse(UserInfoStatusConfig.isLogin());
        assertFalse(page.isFinishing());

        // Right after the page sent its code, the resend button is still counting down, so this
        // click sends nothing and getsms still counts one request.
        click(page, R.id.tv_resend);
        idle();
        assertEquals(1, server.received("getsms").size());
        // 61 seconds on the main looper run out the countdown. After that, a click sends a second
        // code and restarts the 60 second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(page, R.id.tv_resend));
        click(page, R.id.tv_resend);
        waitFor(() -> server.received("getsms").size() == 2);
        assertEquals("60秒后重新发送", text(page, R.id.tv_resend));
    }

    // ---- helpers

    private UserYzmLoginActivity codePage(Intent intent) {
        // Checks that the intent targets the code page, then builds the page and waits until its
        // automatic code request has reached the server.
        assertEquals(UserYzmLoginActivity.class.getName(), intent.getComponent().getClassName());
        UserYzmLoginActivity page = Robolectric.buildActivity(UserYzmLoginActivity.class, intent).setup().get();
        waitFor(() -> server.smsCode(PHONE) != null);
        return page;
    }

    /**
     * Each input helper idles the main looper afterwards, so text watchers, click handlers and
     * posted work take effect before the next assertion.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Idles first so the view reflects posted updates.
     */
    private static String text(Activity activity, int id) {
        idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the digit shown in each child of rv_code, in layout order.
     */
    private static List<String> cells(Activity page) {
        idle();
        RecyclerView cells = page.findViewById(R.id.rv_code);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            texts.add(((TextView) cells.getChildAt(i).findViewById(R.id.tv_number)).getText().toString());
        }
        return texts;
    }

    /** Runs the main thread's due work, frames included (a frame's time, well short of the countdown's second). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls against a ten second wall-clock limit. It idles the main looper between checks and
     * sleeps 10 ms so that work on other threads can progress. A final idle lets the work that
     * made the condition true finish its UI updates.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
