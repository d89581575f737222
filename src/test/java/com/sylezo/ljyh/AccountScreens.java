package com.sylezo.ljyh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.widget.LockPatternView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.FlowServer;

/** Test base for the account screens: a fresh server state and login state, and the moves of a user. */
abstract class AccountScreens {
    FlowServer server;

    @Before
    public void resetState() throws Exception {
        server = FlowServer.start();
        server.state.reset();
        newInstall();
    }

    /** Leaves no login behind for other tests in this JVM. */
    @After
    public void newInstall() {
        // the app keeps one SharedPreferences object for good, so it outlives the test's application
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        for (String key : new String[] { "phone", "password", "zidongdenglu", "HandPasswordFlag" }) {
            prefs.putString(key, "");
        }
        newProcess();
    }

    /** The login state a new process of the app starts with. */
    static void newProcess() {
        MainApplication.userInfo = null;
        MainApplication.cachedUserInfo = null;
        MainApplication.loginState = 3;
        MainApplication.phone = "";
        MainApplication.userType = null;
        MainApplication.extraText = null;
        MainApplication.counterX = 0;
        MainApplication.typeIndex = 0;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits until the activity has started a screen of the given class (skipping others) and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return open(from, type).get();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /** Waits until the activity has started a screen of the given class (skipping others): its intent. */
    static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName(), Screens.await(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    static boolean toastShows(String text) throws InterruptedException {
        return Screens.await(() -> ShadowToast.showedToast(text));
    }

    /** The text-message code the server "sent" to the phone. */
    String code(String phone) throws InterruptedException {
        assertTrue(Screens.await(() -> {
            synchronized (server.state) {
                return server.state.codes.containsKey(phone);
            }
        }));
        synchronized (server.state) {
            return server.state.codes.get(phone);
        }
    }

    /** Starts the app on a phone without SIM card: the launcher opens LoginActivity. */
    static LoginActivity start() throws InterruptedException {
        return next(Robolectric.buildActivity(HomeActivity.class).setup().get(), LoginActivity.class);
    }

    /** Logs in through LoginActivity with the seed's login password and opens the home screen it starts. */
    static HomeActivity login(String phone) throws InterruptedException {
        return login(start(), phone).get();
    }

    static ActivityController<HomeActivity> login(LoginActivity login, String phone) throws InterruptedException {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_button);
        return open(login, HomeActivity.class);
    }

    /** Opens the person tab of the home screen. */
    static void personTab(HomeActivity home) throws InterruptedException {
        click(home, R.id.minetab);
        assertTrue(Screens.await(() -> home.findViewById(R.id.password_layout) != null));
    }

    /** Draws a pattern through the cells numbered 0-8 row by row, as a finger does. */
    static void draw(LockPatternView view, int... cells) {
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - 3 * size) / 2, top = (view.getHeight() - 3 * size) / 2, x = 0, y = 0;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            x = left + (cells[i] % 3 + 0.5f) * size;
            y = top + (cells[i] / 3 + 0.5f) * size;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }
}
