package com.sylezo.ljyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.SharedPrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.FlowServer;
import server.State;

/**
 * Test helper: a fresh start, logging in, the moves of a user, waiting for answers on the main looper, reading and
 * drawing what a screen shows, requests to the server, the phone's contacts.
 */
public class Screens {

    /**
     * Server back to its seed, MainApplication's statics as a new process has them, the app's prefs as on a fresh
     * install whose rookie guide has been seen.
     */
    public static State reset() throws Exception {
        State state = FlowServer.start().state;
        state.reset();
        // the app keeps one SharedPreferences object for good, so it outlives the test's application
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        for (String key : new String[] { "phone", "password", "zidongdenglu", "HandPasswordFlag", "lock_number" }) {
            prefs.putString(key, "");
        }
        prefs.putString("rookie", "1");
        newProcess();
        return state;
    }

    /** The login state a new process of the app starts with. */
    public static void newProcess() {
        MainApplication.userInfo = null;
        MainApplication.cachedUserInfo = null;
        MainApplication.loginState = 3;
        MainApplication.simPhone = null;
        MainApplication.phone = "";
        MainApplication.loginPassword = "";
        MainApplication.loginModeName = null;
        MainApplication.userType = null;
        MainApplication.imsi = null;
        MainApplication.currentBank = new BankEntity();
        MainApplication.accountList = new ArrayList<>();
        MainApplication.typeIndex = 0;
        MainApplication.gestureEnrollStarted = 0;
        MainApplication.ruleGiftPending = 0;
        MainApplication.updateAvailable = false;
    }

    /** The phone's telephony, whose SIM card and line number a test sets. */
    public static ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** Starts the app on a phone without SIM card: the launcher opens LoginActivity. */
    public static LoginActivity startWithoutSim() throws InterruptedException {
        return next(Robolectric.buildActivity(HomeActivity.class).setup().get(), LoginActivity.class);
    }

    /** Logs in through LoginActivity with the seed's login password and opens the home screen it starts. */
    public static HomeActivity login(String phone) throws InterruptedException {
        return login(startWithoutSim(), phone).get();
    }

    public static ActivityController<HomeActivity> login(LoginActivity login, String phone)
            throws InterruptedException {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_button);
        return open(login, HomeActivity.class);
    }

    /** Opens the person tab of the home screen. */
    public static void personTab(HomeActivity home) throws InterruptedException {
        click(home, R.id.minetab);
        assertTrue(await(() -> home.findViewById(R.id.password_layout) != null));
    }

    /** Logs in with a real login request, no screen; sets what LoginActivity and the bank tab set from the answers. */
    public static UserInfo loginByRequest(String phone) throws Exception {
        String password = PasswordEncoder.encode("abc123"), time = MiscUtils.getTimestamp();
        UserInfo user = JsonTools.convertFromJson(post("login", "phone", phone, "loginpassword", password, "status", "0",
                "login_type", "0", "session_id", "LLWY", "time", time, "token",
                MiscUtils.makeToken(phone + password + "0" + "0" + "LLWY" + time)),
                new TypeToken<JsonResults<UserInfo>>() {
                }).getResult();
        user.setPhone(phone);
        MainApplication.userInfo = user;
        MainApplication.loginState = 0;
        MainApplication.currentBank = JsonTools.convertFromJson(post("get_flowbank", "phone", phone, "event_session",
                user.getEvent_session()), new TypeToken<JsonResults<BankEntity>>() {
                }).getResult();
        return user;
    }

    /** Posts a form to an endpoint of the server and gives its JSON answer. */
    public static String post(String endpoint, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("https://127.0.0.1:9090/LLWYServer/" + endpoint + "/")
                .openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The text-message code the server "sent" to the phone. */
    public static String code(String phone) throws Exception {
        State state = FlowServer.start().state;
        assertTrue(await(() -> {
            synchronized (state) {
                return state.codes.containsKey(phone);
            }
        }));
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    /** The server's bank flow (KB) of a type for a phone. */
    public static int bank(State state, String phone, String type) {
        int total = 0;
        for (State.Flow flow : state.accounts.get(phone).bank) {
            total += type.equals(flow.type) ? flow.flow_number : 0;
        }
        return total;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The text the view with this id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the list's row at the position, the row view made by its adapter. */
    public static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Clicks the view and gives the intent of the activity the click started at once, or null. */
    public static Intent clickToStart(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next activity started (the app's, from whichever screen) and checks its class: its intent. */
    public static Intent started(Activity from, Class<?> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next activity started, checks its class and opens it with its intent as it arrives. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return open(from, type).get();
    }

    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type)
            throws InterruptedException {
        return Robolectric.buildActivity(type, parcel(started(from, type))).setup();
    }

    /** A copy of the intent as another screen gets it, through a Parcel. */
    public static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Whether a toast with the text shows (waits for it). */
    public static boolean toastShows(String text) throws InterruptedException {
        return await(() -> ShadowToast.showedToast(text));
    }

    /** Whether the latest toast comes to be the text (waits for it). */
    public static boolean latestToastIs(String text) throws InterruptedException {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles the main looper until the condition holds (server answers arrive there), for at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen's texts and writes target/screens/<Activity>.png. */
    public static void show(Activity activity) throws Exception {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Scrolls to the list's end and drags it up by most of its height, as a user loads the next page. */
    public static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float from = list.getHeight() - 10;
        float step = -list.getHeight() / 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x,
                    from + i * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, from + 8 * step, 0));
    }

    /** Puts the given contacts (name, number, name, number, ...) in the phone's contacts. */
    public static void contacts(String... namesAndNumbers) {
        Contacts.rows = namesAndNumbers;
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
    }

    public static class Contacts extends ContentProvider {
        static String[] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "display_name", "data1" });
            for (int i = 0; i < rows.length; i += 2) {
                cursor.addRow(new Object[] { rows[i], rows[i + 1] });
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
