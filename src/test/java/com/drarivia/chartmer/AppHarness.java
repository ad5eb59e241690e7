package com.drarivia.chartmer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in server, waiting for the app's network work, a logged-in merchant, reading and tapping views. */
public final class AppHarness {

    /**
     * Created lazily by server() and shared by every test in the run.
     */
    private static StubServer server;
    /** Rx actions scheduled and not yet finished, with the time they were scheduled. */
    private static final Map<Action0, Long> PENDING = new ConcurrentHashMap<>();

    private AppHarness() {
    }

    /** The stand-in server, started once for the test run. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(90);
                // The hook is installed once, together with the server. Every Rx action scheduled
                // afterwards is wrapped, so settle() can see work that has not finished.
                RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
                    @Override
                    public Action0 call(final Action0 action) {
                        final Action0 counted = new Action0() {
                            @Override
                            public void call() {
                                try {
                                    action.call();
                                } finally {
                                    // In here, this is the wrapper stored in PENDING, not the
                                    // original action. Removal happens even when the action
                                    // throws, so a failed request never keeps settle() waiting.
                                    PENDING.remove(this);
                                }
                            }
                        };
                        // The scheduling time is recorded so ioBusy can ignore entries older than
                        // 3 seconds.
                        PENDING.put(counted, System.currentTimeMillis());
                        return counted;
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until no request of the app is on its way and nothing is queued. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // Stops after three quiet rounds in a row, or after 500 rounds (about 7.5 seconds of
        // sleep). Reaching the limit does not fail the test.
        for (int i = 0; i < 500 && quiet < 3; i++) {
            looper.idle();
            boolean busy = !looper.isIdle() || ioBusy();
            quiet = busy ? 0 : quiet + 1;
            try {
                // The pause gives background threads time to post their results to the main
                // looper.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs anything posted during the last sleep.
        looper.idle();
    }

    private static boolean ioBusy() {
        // Example: an action scheduled 4 seconds ago and still pending no longer counts as busy.
        long recent = System.currentTimeMillis() - 3000;
        for (Long scheduled : PENDING.values()) {
            if (scheduled > recent) {
                return true; // scheduled and not run yet: a timer or interval counts only while it is new
            }
        }
        // Threads are matched by name prefix; only a RUNNABLE Rx IO or OkHttp thread counts as a
        // request in flight.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ((t.getName().startsWith("RxIoScheduler") || t.getName().startsWith("OkHttp"))
                    && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** A new merchant registered on the server and saved as logged in, as a finished login does. */
    public static Accounts.Staff login(String phone) {
        Accounts accounts = server().accounts;
        Accounts.Merchant m = new Accounts.Merchant();
        m.id = accounts.nextId();
        // The name takes the last four digits, so phone needs at least four characters.
        m.name = "测试商户" + phone.substring(phone.length() - 4);
        m.city = "上海市";
        m.groupId = 1;
        m.companyId = 1;
        accounts.merchants.put(m.id, m);
        Accounts.Staff s = new Accounts.Staff();
        s.id = accounts.nextId();
        s.name = m.name;
        s.account = phone;
        s.password = "e14fcd72fc01736928c70c08a0328de5";
        s.merchant = m;
        accounts.staff.put(s.id, s);
        Gson gson = new Gson();
        // The JSON round trip converts the server's user record into the app's UserInfo type.
        LoginUtil.saveUserInfo(gson.fromJson(gson.toJson(accounts.userInfo(s)), UserInfo.class));
        return s;
    }

    /** Starts an activity as the app would, then lets its first requests finish. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        server();
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        // setup() drives the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** The next activity the app started (or null), as an Intent. */
    public static Intent nextStarted() {
        // Each call consumes one started intent; the next call returns the following one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on the activity's screen. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The first view under v showing the text, or null. */
    public static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // This is a depth-first, pre-order search, so the first match in layout order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks v or, when it has no listener, its nearest parent that has one, then settles. */
    public static void tap(View v) {
        // There is no stop at the root, so a clickable view or ancestor must exist.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** A finger down and up at (x, y) of the activity's window, sent to the screen as the system does. */
    public static void fingerTap(Activity a, float x, float y, long time) {
        View screen = a.getWindow().getDecorView();
        // Both events share the down time, as one gesture requires. The up comes 50 ms later and
        // reads as a tap, not a long press.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Unlike tap(), this only idles the looper and does not wait for network work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap at the centre of target. */
    public static void fingerTap(View target, long time) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The view's context must be the Activity itself. Example: a view at (100, 200) sized
        // 80×40 is tapped at (140, 220).
        fingerTap((Activity) target.getContext(), at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, time);
    }
}
