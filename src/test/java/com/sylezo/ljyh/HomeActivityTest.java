package com.sylezo.ljyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.util.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;

import server.FlowServer;
import server.State;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Server back to its seed; MainApplication's statics and the app's prefs as on a fresh install (guide seen). */
    public static State reset() throws Exception {
        State state = FlowServer.start().state;
        state.reset();
        MainApplication.userInfo = null;
        MainApplication.cachedUserInfo = null;
        MainApplication.loginState = 3;
        MainApplication.typeIndex = 0;
        MainApplication.userType = null;
        MainApplication.updateAvailable = false;
        MainApplication.currentBank = new BankEntity();
        MainApplication.accountList = new ArrayList<>();
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        for (String key : new String[] { "phone", "password", "zidongdenglu", "HandPasswordFlag" }) {
            prefs.putString(key, "");
        }
        prefs.putString("rookie", "1");
        return state;
    }

    /** Starts the app on a phone without SIM, logs in on the LoginActivity it opens, opens the HomeActivity that starts. */
    public static HomeActivity login(String phone) throws Exception {
        HomeActivity start = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Screens.await(() -> shadowOf(start).peekNextStartedActivity() != null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(start).getNextStartedActivity())
                .setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(Screens.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private State state;

    @Before
    public void setUp() throws Exception {
        state = reset();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String next(android.app.Activity activity) throws Exception {
        assertTrue(Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherWithoutSimStartsThroughMainApplicationAndOpensLogin() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.getApplication() instanceof MainApplication);

        assertTrue(Screens.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(Screens.texts(login).contains("登录"));
    }

    @Test
    public void simOfACustomerShowsHisFlowByPhoneAloneAndTheGuide() throws Exception {
        SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("rookie", "");
        shadowOf(telephony()).setSubscriberId("460030000000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // the usable flow (2360) and the bank (1674) come in two answers, in either order
        assertTrue(Screens.await(() -> Screens.texts(home).containsAll(java.util.Arrays.asList("2360", "1674"))));
        assertEquals(2, MainApplication.loginState);
        assertTrue(Screens.texts(home).contains("13300000001"));
        assertEquals(BkRookieActivity.class.getName(), next(home));
    }

    @Test
    public void unknownSimOpensLogin() throws Exception {
        shadowOf(telephony()).setSubscriberId("460039999999999");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void lineNumberOfACustomerShowsHisFlowWithoutTheSimLookup() throws Exception {
        shadowOf(telephony()).setLine1Number("13300000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(Screens.await(() -> Screens.texts(home).contains("300")));
        assertEquals(2, MainApplication.loginState);
        assertTrue(Screens.texts(home).contains("13300000002"));
    }

    @Test
    public void gestureUserUnlocksFirst() throws Exception {
        state.accounts.get("13300000001").is_gesture = "1";
        shadowOf(telephony()).setSubscriberId("460030000000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(UnlockGesturePasswordActivity.class.getName(), next(home));
    }

    @Test
    public void savedLoginLogsInAndTheReopenedHomeKeepsServiceAndMonitor() throws Exception {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("phone", "13300000001");
        prefs.putString("password", "abc123");
        prefs.putString("zidongdenglu", "1");
        shadowOf(telephony()).setSubscriberId("460030000000001");
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();

        assertTrue(Screens.await(() -> shadowOf(first.get()).peekNextStartedActivity() != null));
        Intent reopen = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(0, MainApplication.loginState);
        assertNotNull(state.accounts.get("13300000001").session);
        Robolectric.buildActivity(HomeActivity.class, reopen).setup();
        first.destroy();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void backTwiceLogsOutOnTheServerAndExits() throws Exception {
        HomeActivity home = login("13300000001");
        assertNotNull(state.accounts.get("13300000001").session);

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, MainApplication.loginState);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(3, MainApplication.loginState);
        assertNull(MainApplication.userInfo);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(Screens.await(() -> state.accounts.get("13300000001").session == null));
    }

    @Test
    public void loginWithACarriedOverMonthShowsTheNotice() throws Exception {
        HomeActivity home = login("13300000002");

        Intent notice = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), notice.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, notice).setup().get();
        assertTrue(Screens.texts(exit).contains("上月剩余50MB流量已结转到银行"));
    }
}
