/*
 * Drives a Robolectric-run app as a phone and a user would, keeping its own back stack of activity
 * controllers. phone() prepares the calendar provider, the network and the launcher once, and
 * start() builds each activity and pushes it. settle() alternates between running the main looper
 * and follow(). follow() picks up the starts the app recorded, pops finishing activities with
 * their results, resumes the one below, reports badge broadcasts and grants permission requests.
 * Host actions and follow() append lines to events, which takeEvents() drains. find(), roots() and
 * collect() locate views in the windows a finger reaches, and describeScreen() and saveScreen()
 * read the screen back.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;

import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.thirdlib.service.GpushIntentService;
import com.igexin.sdk.GTIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app under Robolectric, as a phone would: it starts the
 * activities the app asks for, finishes and resumes them, answers permission requests with
 * "allow", stands in for the gallery when an image is asked for and for the phone's calendar
 * (CalendarProviderStandIn), and lets the main looper and the
 * app's background threads run until the screen settles. It also reads the screen back: the
 * visible views, dialogs and toasts, and a PNG of it.
 */
public class Host {

    /** An activity on the host's back stack, with the request code it was started for. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        /**
         * The activity that asked for this start, or null for starts made by the host; it receives
         * the result when this one finishes, but only if requestCode is 0 or more.
         */
        final Activity caller;
        final Intent intent;
        /**
         * A value of -1 means that nothing waits for a result.
         */
        final int requestCode;
        /**
         * Starts true because start() calls setup(), which takes a new activity all the way to
         * resumed; it is false while the activity is stopped under another one or in the
         * background.
         */
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Bottom first: the last entry is the top activity.
     */
    private final List<Entry> stack = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * The total toast count at the last describeScreen(), so only toasts shown after it are
     * reported.
     */
    private int toastsSeen;
    /**
     * An index into the application's recorded broadcasts, up to which badge counts have already
     * been reported.
     */
    private int broadcastsSeen;
    /**
     * The last permission request already granted, compared by identity so the same request is not
     * answered on every pass.
     */
    private ShadowActivity.PermissionsRequest answered;
    private boolean background;
    /**
     * Makes phone() do its work once per Host; later calls return at once.
     */
    private boolean phoneReady;

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity of the manifest. */
    public void launch() {
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the app at the activity of that intent (as a notification or a test would). */
    public void launch(Intent intent) {
        // phone() runs first, so the calendar provider, the network and the launcher exist when
        // the first activity is created.
        phone();
        start(intent, null, -1);
        settle();
    }

    /** The phone's parts the app uses: its calendar, Wi-Fi, and a launcher that takes badge counts. */
    public void phone() {
        if (phoneReady) {
            return;
        }
        phoneReady = true;
        // A new process: the view model factory keeps the first Application it is handed, so an
        // earlier run's Application (and its cache folder) must not be handed to this run's pages.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        wifi();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "host.launcher";
        launcher.activityInfo.name = "host.launcher.Badges";
        // Gives the badge action a resolving activity, so a query for handlers of that action
        // finds one.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    /** The phone is on Wi-Fi (Robolectric's default network has no type name). */
    private static void wifi() {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is set by reflection because newInstance takes no type name.
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public boolean inBackground() {
        return background;
    }

    /** Lines that tell what the host did since the last call (started, finished, permissions). */
    public List<String> takeEvents() {
        // The list is copied before clearing, so the list returned is unaffected by later events.
        List<String> copy = new ArrayList<>(events);
        events.clear();
        return copy;
    }

    /** Runs the main looper and lets background work finish until nothing has happened for a while. */
    public void settle() {
        // A cap of 15 s of real time, so an app that keeps posting work cannot hold the host here
        // forever.
        long deadline = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Checked before idling, so work that was already queued counts as activity even if it
            // all runs within the 20 ms.
            boolean busy = !looper.isIdle();
            looper.idleFor(Duration.ofMillis(20));
            // A change of activities or permissions also resets the quiet timer.
            busy |= follow();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 600) {
                return;
            }
            // A real sleep gives the app's background threads time to run and post their results
            // to the main looper.
            sleep(20);
        }
    }

    /** Advances the app's clock by ms, running what falls due, then settles. */
    public void waitFor(long ms) {
        // Steps of 100 ms: for example, ms=250 advances 100, 100 and 50, following activity
        // changes after each step.
        for (long done = 0; done < ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - done)));
            follow();
            sleep(2);
        }
        settle();
    }

    /** The back key: the top dialog gets it first, then the top activity. */
    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** The home key: the app goes to the background. */
    public void home() {
        if (!background && top() != null) {
            // Only the top entry needs pausing and stopping, because start() already stopped the
            // entries below it.
            stack.get(stack.size() - 1).controller.pause().stop();
            stack.get(stack.size() - 1).resumed = false;
            // While this is set, follow() resumes nothing, and roots() offers no activity window.
            background = true;
            events.add("app sent to the background");
        }
        settle();
    }

    /** Back to the app from the launcher or the recent apps. */
    public void open() {
        if (background && top() != null) {
            Entry entry = stack.get(stack.size() - 1);
            // restart() and then resume() run onRestart, onStart and onResume, in the order a
            // return from the launcher does.
            entry.controller.restart().resume();
            entry.resumed = true;
            background = false;
            events.add("app brought to the foreground");
        }
        settle();
    }

    /** The user closes every page of the app and starts it again from the launcher (the process lives on). */
    public void restart() {
        close();
        events.add("app closed, started again from the launcher");
        // The launch intent is started with no caller and no request code; the phone set-up stays
        // as it was.
        start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), null, -1);
        settle();
    }

    /** Every page of the app is closed. */
    public void close() {
        // Top first, so each activity is torn down before the ones under it.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.remove(i);
            // Only the resumed entry is paused and stopped; entries that are already stopped
            // (those under it, or the top one in the background) go straight to destroy.
            if (entry.resumed) {
                entry.controller.pause();
            }
            if (entry.resumed) {
                entry.controller.stop();
            }
            entry.controller.destroy();
        }
        // With the stack empty, nothing is left in the background.
        background = false;
    }

    /** Like "am start": the activity of that class (".x" = app package + ".x") with string extras key=value. */
    public void startActivity(String name, List<String> extras) {
        Intent intent = new Intent().setClassName(app(), name.startsWith(".") ? app().getPackageName() + name : name);
        for (String extra : extras) {
            // Each extra is split at its first '=', so a value may itself contain '='.
            int eq = extra.indexOf('=');
            // "{server}" in a value becomes the configured server URL, so extras can point at
            // whatever server the app uses.
            intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1).replace("{server}", AppConfig.getServerUrl()));
        }
        start(intent, null, -1);
        settle();
    }

    /** The push service (Getui's server in real life) hands this payload to the app's GpushIntentService. */
    public void push(String json) {
        // The payload travels as UTF-8 bytes under the service's payload extra.
        Intent intent = new Intent(app(), GpushIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        // The service runs one whole lifecycle here (create, one start command with flags 0 and
        // start id 1, destroy); what it posts to the main looper runs in the settle() that
        // follows.
        Robolectric.buildService(GpushIntentService.class, intent).create().startCommand(0, 1).destroy();
        events.add("push handed to GpushIntentService");
        settle();
    }

    /** Another phone logs in with this number (the same app's login calls, its SMS code read from the server's log). */
    public void elsewhere(String phone) {
        // A model of its own, apart from the activities on the stack, so this login does not touch
        // the app's screens.
        UserLoginModel model = new UserLoginModel(app());
        // The login is made only once the code request succeeds, reading SmsReader.last at that
        // moment; failures are printed and add no event.
        model.sendVerifyCode(phone).subscribe(sent -> model.loginByCode(phone, SmsReader.last)
                .subscribe(bean -> events.add("another phone logged in as " + phone + ": " + bean.getResult()), Throwable::printStackTrace),
                Throwable::printStackTrace);
        settle();
    }

    /** Reads the server's log as it is printed: its "SMS to <phone>: <code>" lines are the phone's text messages. */
    public static final class SmsReader extends PrintStream {
        /**
         * Shared by every reader and by elsewhere(); it is empty until an SMS line has been seen.
         */
        public static String last = "";

        public SmsReader(PrintStream out) {
            // Autoflush is on, so every line reaches the wrapped stream as soon as it is printed.
            super(out, true);
        }

        @Override
        public void println(String line) {
            // Only println(String) is inspected; other print calls pass through untouched.
            if (line != null && line.contains("] SMS to ")) {
                // The code is the text after the last space, so "[s] SMS to 5550100: 123456" gives
                // "123456".
                last = line.substring(line.lastIndexOf(' ') + 1);
            }
            super.println(line);
        }
    }

    /** Taps the view with that id name (or that text or content description), optionally the n-th of several ("id#2"). */
    public void tap(String target) {
        View view = find(target);
        View clickable = view;
        // Walks up the parents until one has a click listener or is clickable, so tapping a label
        // inside a clickable row clicks the row, as a finger would.
        while (clickable != null && !clickable.hasOnClickListeners() && !clickable.isClickable()) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        (clickable != null ? clickable : view).performClick();
        settle();
    }

    /**
     * A finger put on the middle of the view with that id name (or text), held holdMs (500 or more is
     * a long press), moved by dx, dy (dp) in ten steps, held still and lifted: a swipe, a pull-down or a drag
     * (a picker wheel turns one row for about 75 dp up).
     */
    public void swipe(String target, float dx, float dy, long holdMs) {
        View view = find(target);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates, because the events go to the root view.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // dx and dy are in dp: for example, dy=-75 at density 2 moves the finger 150 px up.
        float density = app().getResources().getDisplayMetrics().density;
        // Every event of the gesture carries this down time, as one gesture's events do.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The hold is at least 20 ms, so the down is handled before the first move, and the frames
        // let long-press timers fall due while the finger is held.
        frames(root, Math.max(holdMs, 20));
        // Ten moves of a tenth each; the tenth reaches the full offset.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * density * i / 10, y + dy * density * i / 10, 0));
            frames(root, 20);
        }
        frames(root, 100);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x + dx * density, y + dy * density, 0));
        // 1.5 s of frames after the lift let scrollers, flings and wheels come to rest before
        // settle().
        frames(root, 1500);
        settle();
    }

    /** Lets ms pass drawing a frame every 16 ms, as a phone does: scrollers and flings move only when drawn. */
    private void frames(View root, long ms) {
        // One scratch bitmap the size of the root, reused for every frame; it is at least 1×1
        // because createBitmap rejects a zero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // For example, ms=20 draws two frames (done = 0 and 16) and advances the clock by 32 ms.
        for (long done = 0; done < ms; done += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** A finger's tap at a point of the view with that id name, given as fractions of its width and height. */
    public void touch(String target, float fx, float fy) {
        View view = find(target);
        long now = SystemClock.uptimeMillis();
        // The coordinates are relative to the view because the events go straight to it, not
        // through the root: fx=0.5 and fy=0.5 on a 200×100 view give 100,50.
        float x = fx * view.getWidth(), y = fy * view.getHeight();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down by event time, short enough to read as a tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // The events are returned to the pool after dispatch.
        down.recycle();
        up.recycle();
        settle();
    }

    /** The phone's location stand-in gets a fix with these nearby places (comma-separated). */
    public void fix(String places) {
        List<Poi> pois = new ArrayList<>();
        for (String name : places.split(",")) {
            // Ids count from "1" and ranks from 0 in the order given: "A, B" gives ("1","A",0) and
            // ("2","B",1).
            pois.add(new Poi(String.valueOf(pois.size() + 1), name.trim(), pois.size()));
        }
        BDLocation location = new BDLocation();
        location.setPoiList(pois);
        LocationClient.setFix(location);
    }

    /** Types text into the EditText with that id name. */
    public void type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(target + " is not a text field");
        }
        // Focus comes first, as a finger on the field would give it, so focus listeners run before
        // the text changes.
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    /**
     * Returns the n-th matching visible view of the first window in roots() order that has any
     * match, counting depth first with parents before children; it throws when there are fewer
     * matches.
     */
    public View find(String target) {
        int index = 0;
        int hash = target.lastIndexOf('#');
        // The check is for a position above 0, so a target that starts with '#' is kept whole;
        // "item#2" looks for "item" and takes index 1.
        if (hash > 0) {
            index = Integer.parseInt(target.substring(hash + 1)) - 1;
            target = target.substring(0, hash);
        }
        List<View> found = new ArrayList<>();
        // getIdentifier reads a number as an id itself: a number is a text to find
        int id = target.matches("\\d+") ? 0 : app().getResources().getIdentifier(target, "id", app().getPackageName());
        for (View root : roots()) {
            collect(root, id, target, found);
            // Stops at the first window with a match, so a dialog's view hides a same-named view
            // in the activity under it.
            if (!found.isEmpty()) {
                break;
            }
        }
        if (found.size() <= index) {
            throw new IllegalArgumentException("no visible view '" + target + "'" + (index > 0 ? " #" + (index + 1) : ""));
        }
        return found.get(index);
    }

    private void collect(View view, int id, String text, List<View> found) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        // With an id, only the id is compared; without one, a TextView's text or any view's
        // content description must equal the target exactly.
        if ((id != 0 && view.getId() == id)
                || (id == 0 && view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())))
                || (id == 0 && text.equals(String.valueOf(view.getContentDescription())))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, text, found);
            }
        }
    }

    /** The windows a finger reaches, top first: shown dialogs down to the first modal one, then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = shownDialogs();
        // Taken from the last shown dialog down, the last counting as topmost.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Window window = dialogs.get(i).getWindow();
            roots.add(window.getDecorView());
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                return roots; // a modal dialog keeps the finger from the windows under it
            }
        }
        // The activity is reached only when no modal dialog ended the walk and the app is in
        // front.
        if (top() != null && !background) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The dialogs showing over the top activity (those of activities under it are hidden with them). */
    public List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Unwraps context wrappers, such as a themed context, until it reaches an Activity or
            // a context that wraps nothing.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Dialogs with no owning activity are kept and those of lower activities are not;
            // duplicates in the shadow's list are dropped.
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == top()) && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = shownDialogs();
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /** Starts, finishes and resumes activities as the app asked; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        // every start asked for (a start may ask for the next) before the finishing pages go
        while (true) {
            // Robolectric records each start twice, with and without its request code: take both.
            ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(
                    Shadow.extract(ShadowInstrumentation.getInstrumentation()), "getNextStartedActivityForResult");
            Intent plain = shadowOf(app()).getNextStartedActivity();
            if (started == null && plain == null) {
                break;
            }
            // The caller is whatever is on top when the start is taken, so a result goes back to
            // the activity that asked while it was in front.
            start(started != null ? started.intent : plain, top(), started != null ? started.requestCode : -1);
            changed = true;
        }
        // Taken after all starts and before removals, so a permission request is read from that
        // activity even if it is finishing.
        Activity top = top();
        // as on a phone: the finishing activity pauses, the one under it comes back, then the
        // finishing one stops (so the app is never without a started activity in between)
        List<Entry> finished = new ArrayList<>();
        // Scans from the top down, so removing by index does not shift entries not yet seen.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing()) {
                stack.remove(i);
                if (entry.resumed) {
                    entry.controller.pause();
                }
                finished.add(entry);
                ShadowActivity shadow = shadowOf(activity);
                // Only starts with a request code pass a result, carrying the code and data that
                // the finishing activity set.
                if (entry.caller != null && entry.requestCode >= 0) {
                    shadowOf(entry.caller).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                changed = true;
            }
        }
        // Nothing is resumed while in the background; open() resumes the top later.
        if (!stack.isEmpty() && !background) {
            Entry last = stack.get(stack.size() - 1);
            if (!last.resumed) {
                last.controller.restart().resume();
                last.resumed = true;
                changed = true;
            }
            // moveTaskToBack counts as the home key: the shadow's finishing mark and moved flag
            // are cleared so the next pass neither pops nor repeats it; home() then settles,
            // running follow() again inside this call.
            if (shadowOf(last.controller.get()).isTaskMovedToBack()) {
                shadowOf(last.controller.get()).resetIsFinishing();
                ReflectionHelpers.setField(shadowOf(last.controller.get()), "isTaskMovedToBack", false);
                home();
                changed = true;
            }
        }
        // Stop and destroy come last, after the page below has resumed.
        for (Entry entry : finished) {
            if (entry.resumed) {
                entry.controller.stop();
            }
            entry.controller.destroy();
            events.add("finished " + entry.controller.get().getClass().getSimpleName());
        }
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // broadcastsSeen keeps its place, so each broadcast is looked at only once, and only those
        // with a badge_count extra are reported.
        for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
            if (broadcasts.get(broadcastsSeen).hasExtra("badge_count")) {
                events.add("launcher badge: " + broadcasts.get(broadcastsSeen).getIntExtra("badge_count", 0));
            }
        }
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            // Zeros mean PERMISSION_GRANTED for every name.
            int[] results = new int[request.requestedPermissions.length];
            // Delivered straight to the activity, as the system does after the user allows.
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            events.add("permissions allowed: " + String.join(", ", request.requestedPermissions));
            changed = true;
        }
        return changed;
    }

    private void start(Intent intent, Activity caller, int requestCode) {
        // Null for any intent that no app activity handles.
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            // Only with a caller, because the result must go back to it.
            if (caller != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                // a fragment's permission request comes as the system's permission screen: allow all
                String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(app()).grantPermissions(names);
                Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, data);
                events.add("permissions allowed: " + String.join(", ", names));
                return;
            }
            events.add("intent for outside the app: " + describe(intent));
            // Other outside intents are only logged; an image pick started for a result gets a new
            // Gallery photo as a file URI.
            if (caller != null && requestCode >= 0 && isImagePick(intent)) {
                Intent data = new Intent().setData(Uri.fromFile(Gallery.samplePhoto(app())));
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, data);
                events.add("gallery stand-in picked " + data.getData());
            }
            return;
        }
        // The page below is paused before the new one is created and stopped after it is set up,
        // the order a phone follows.
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        boolean stopBelow = below != null && below.resumed;
        if (stopBelow) {
            below.controller.pause();
        }
        // Built from a parcelled copy, so the new activity gets its own Intent object and extras
        // arrive in the form the system delivers.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, delivered(intent));
        // Pushed before setup(), so top() already returns the new activity while its
        // create-to-resume calls run.
        stack.add(new Entry(controller, caller, intent, requestCode));
        controller.setup();
        if (stopBelow) {
            below.controller.stop();
            below.resumed = false;
        }
        events.add("started " + type.getSimpleName());
    }

    /** The intent as the system hands it to a new activity: a copy written to a parcel and read back. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds to the start so reading begins at the written data.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static boolean isImagePick(Intent intent) {
        String action = intent.getAction();
        return (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action))
                && (intent.getType() == null || intent.getType().startsWith("image"));
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        String name = null;
        // An explicit component counts only inside the app's package; components in any other
        // package give null.
        if (component != null && component.getPackageName().equals(app().getPackageName())) {
            name = component.getClassName();
        } else if (component == null) {
            // An implicit intent is resolved by the package manager, and only a match inside the
            // app gives a class.
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ActivityInfo activity = info == null ? null : info.activityInfo;
            if (activity != null && app().getPackageName().equals(activity.packageName)) {
                name = activity.name;
            }
        }
        try {
            return name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class name that is not on the classpath is treated like an outside intent.
            return null;
        }
    }

    private static String describe(Intent intent) {
        return (intent.getAction() == null ? "" : intent.getAction() + " ")
                + (intent.getDataString() == null ? "" : intent.getDataString() + " ")
                + (intent.getType() == null ? "" : intent.getType());
    }

    /** What is on screen now: the activity's and the dialogs' visible views, and new toasts. */
    public String describeScreen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        if (background || top == null) {
            out.append("screen: the app is not in front\n");
        } else {
            out.append("activity: ").append(top.getClass().getName()).append('\n');
            dump(top.getWindow().getDecorView(), out, "  ");
        }
        for (Dialog dialog : shownDialogs()) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), out, "  ");
        }
        // The shadow counts all toasts so far, so the difference from toastsSeen is the number of
        // new toasts, of which only the latest text is shown: 5 in all with 3 seen gives "(latest
        // of 2)".
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            out.append("toast: \"").append(ShadowToast.getTextOfLatestToast()).append('"')
                    .append(toasts - toastsSeen > 1 ? " (latest of " + (toasts - toastsSeen) + ")" : "").append('\n');
        }
        toastsSeen = toasts;
        return out.toString();
    }

    private void dump(View view, StringBuilder out, String indent) {
        if (!view.isShown()) {
            return;
        }
        // Platform ids give no name, and non-clickable groups drop their id, so layout containers
        // are left unnamed.
        String id = view.getId() > 0 ? idName(view.getId()) : null;
        if (view instanceof ViewGroup && !view.isClickable()) {
            id = null;
        }
        String text = null;
        // A WebView shows the last URL loaded into it.
        if (view instanceof WebView) {
            text = "page: " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Newlines become spaces, so each view stays on one line.
            text = t == null || t.length() == 0 ? null : t.toString().replace('\n', ' ');
            if (text == null && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "hint: " + ((EditText) view).getHint();
            }
        }
        if (text == null && view instanceof ImageView && view.getContentDescription() != null) {
            text = "desc: " + view.getContentDescription();
        }
        // Views with neither a named id nor text are not printed, but their children still are.
        if (id != null || text != null) {
            out.append(indent).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(" \"").append(text).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [checked]" : " [unchecked]");
            } else if (view.isSelected()) {
                out.append(" [selected]");
            }
            if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
                out.append(" (no image)");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the listing is flat rather than a tree.
                dump(group.getChildAt(i), out, indent);
            }
        }
    }

    private String idName(int id) {
        try {
            if ("android".equals(app().getResources().getResourcePackageName(id))) {
                return null;
            }
            return app().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Draws the top activity and the dialogs over it into a PNG file. */
    public void saveScreen(File file) throws IOException {
        Activity top = top();
        if (top == null || background) {
            return;
        }
        View decor = top.getWindow().getDecorView();
        // Nothing is written before layout, because a bitmap cannot have a zero size.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : shownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            if (window.getWidth() == 0) {
                continue;
            }
            // Dims everything under each dialog, as a dialog's dim layer would.
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            // Robolectric lays windows out at 0,0: place the dialog as its gravity asks.
            int gravity = dialog.getWindow().getAttributes().gravity;
            int x = (decor.getWidth() - window.getWidth()) / 2;
            // With a decor height of 800 and a dialog of 200, BOTTOM gives 600, TOP gives 0 and
            // anything else gives 300.
            int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? decor.getHeight() - window.getHeight()
                    : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (decor.getHeight() - window.getHeight()) / 2;
            // Saves and restores the canvas so the translation applies to this dialog only.
            int save = canvas.save();
            canvas.translate(x, y);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
