/*
 * Tests how the home screen starts and ends. The cases are no SIM, an unknown SIM, a customer's
 * SIM or line number, a saved auto-login, a double back press, an activity result and a
 * carried-over month notice. Each test starts from a reset server State and checks both the
 * screens and MainApplication's login fields.
 */
package com.sylezo.ljyh;

import static com.sylezo.ljyh.Screens.login;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.started;
import static com.sylezo.ljyh.Screens.telephony;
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
import android.view.KeyEvent;

import com.sylezo.ljyh.util.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private State state;

    @Before
    public void setUp() throws Exception {
        state = Screens.reset();
    }

    @Test
    public void launcherWithoutSimStartsThroughMainApplicationAndOpensLogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Passes only when the app runs with MainApplication as its application class.
        assertTrue(home.getApplication() instanceof MainApplication);

        assertTrue(Screens.texts(next(home, LoginActivity.class)).contains("登录"));
    }

    @Test
    public void simOfACustomerShowsHisFlowByPhoneAloneAndTheGuide() throws Exception {
        // An empty rookie preference makes this start open the guide screen checked at the end.
        SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("rookie", "");
        telephony().setSubscriberId("460030000000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // the usable flow (2360) and the bank (1674) come in two answers, in either order
        assertTrue(Screens.await(() -> Screens.texts(home).containsAll(java.util.Arrays.asList("2360", "1674"))));
        // State 2 is what a start by phone number alone leaves, without a password login.
        assertEquals(2, MainApplication.loginState);
        assertTrue(Screens.texts(home).contains("13300000001"));
        started(home, BkRookieActivity.class);
    }

    @Test
    public void unknownSimOpensLogin() throws Exception {
        telephony().setSubscriberId("460039999999999");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        started(home, LoginActivity.class);
        // The home screen finishes itself after handing over to login.
        assertTrue(home.isFinishing());
    }

    @Test
    public void lineNumberOfACustomerShowsHisFlowWithoutTheSimLookup() throws Exception {
        // Only the line number is set, with no subscriber ID, so the phone number comes straight
        // from it.
        telephony().setLine1Number("13300000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(Screens.await(() -> Screens.texts(home).contains("300")));
        assertEquals(2, MainApplication.loginState);
        assertTrue(Screens.texts(home).contains("13300000002"));
    }

    @Test
    public void savedLoginLogsInAndTheReopenedHomeKeepsServiceAndMonitor() throws Exception {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("phone", "13300000001");
        prefs.putString("password", "abc123");
        // Phone, password and the zidongdenglu flag set to 1 make the start log in by itself.
        prefs.putString("zidongdenglu", "1");
        telephony().setSubscriberId("460030000000001");
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();

        Intent reopen = started(first.get(), HomeActivity.class);
        assertEquals(0, MainApplication.loginState);
        assertNotNull(state.accounts.get("13300000001").session);
        // The second home is built from the intent the first one started, and then the first is
        // destroyed. No stopped service and a scheduled alarm show that destroying the old home
        // left both running.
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
        // The first back press leaves the user logged in; only the second one exits.
        assertEquals(0, MainApplication.loginState);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(3, MainApplication.loginState);
        assertNull(MainApplication.userInfo);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The server session ends asynchronously, so the test waits for it.
        assertTrue(Screens.await(() -> state.accounts.get("13300000001").session == null));
    }

    @Test
    public void autoTransResultToAHomeWithoutTheMineTabDoesNotCrash() throws Exception {
        HomeActivity home = login("13300000001");

        // Delivers this result to a home whose mine tab was never opened; the home must stay
        // alive.
        home.onActivityResult(10001, 10002, new Intent());
        assertFalse(home.isFinishing());
    }

    @Test
    public void loginWithACarriedOverMonthShowsTheNotice() throws Exception {
        HomeActivity home = login("13300000002");

        // Logging in as the second account opens ExitActivity with the notice of 50MB carried over
        // to the bank.
        assertTrue(Screens.texts(next(home, ExitActivity.class)).contains("上月剩余50MB流量已结转到银行"));
    }
}
