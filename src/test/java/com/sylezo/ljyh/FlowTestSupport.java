package com.sylezo.ljyh;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import server.State;

/** Test helper for the flow screens: a real login, requests to the server, the phone's contacts, a pull gesture. */
public class FlowTestSupport {

    /** Posts a form to an endpoint of the server and gives its JSON answer. */
    public static String post(String endpoint, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:9090/LLWYServer/" + endpoint + "/")
                .openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        return answer.toString("UTF-8");
    }

    /** Logs in with a real login request and sets what LoginActivity and the bank tab set from the answers. */
    public static UserInfo login(String phone, String password) throws Exception {
        UserInfo user = JsonTools.convertFromJson(post("login", "phone", phone, "loginpassword",
                PasswordEncoder.encode(password), "login_type", "0"), new TypeToken<JsonResults<UserInfo>>() {
                }).getResult();
        user.setPhone(phone);
        MainApplication.userInfo = user;
        MainApplication.loginState = 0;
        MainApplication.currentBank = JsonTools.convertFromJson(post("get_flowbank", "phone", phone, "event_session",
                user.getEvent_session()), new TypeToken<JsonResults<BankEntity>>() {
                }).getResult();
        return user;
    }

    /** The server's bank flow (KB) of a type for a phone. */
    public static int bank(State state, String phone, String type) {
        int total = 0;
        for (State.Flow flow : state.accounts.get(phone).bank) {
            total += type.equals(flow.type) ? flow.flow_number : 0;
        }
        return total;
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

    /** A finger drags the view up (from its bottom) or down (from its top) by most of its height and lets go. */
    public static void pull(View view, boolean up) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = up ? view.getHeight() - 10 : 10;
        float step = (up ? -1 : 1) * view.getHeight() / 10f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, from + 8 * step, 0));
    }
}
