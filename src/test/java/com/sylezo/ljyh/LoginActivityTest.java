/*
 * Drives LoginActivity under Robolectric against the local test server, which Screens.reset puts
 * back to its seed before each test along with MainApplication's login statics. One test logs a
 * seeded account in through the launcher path and reads the home screen's texts. The others type a
 * phone and password into a freshly built login screen, click the button and check the toast, that
 * the screen stays and the login state.
 */
package com.sylezo.ljyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so a password or login state left by an earlier test cannot
        // change the outcome here.
        Screens.reset();
    }

    @Test
    public void seededAccountLogsInAndSeesHisBankOnTheHomeTab() throws Exception {
        HomeActivity home = Screens.login("13300000001");

        // 0 is the value Screens.loginByRequest also sets after a successful login; the failure
        // test below expects 3, the value a new process starts with.
        assertEquals(0, MainApplication.loginState);
        // the bank (1674) and the usable flow (2360) come in two answers, in either order
        assertTrue(Screens.await(() -> Screens.texts(home).containsAll(java.util.Arrays.asList("1674", "2360"))));
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("首页", "13300000001")));
    }

    /**
     * Built directly, skipping the launcher, so nothing was started before the click and
     * getNextStartedActivity sees only what the login itself started.
     */
    private LoginActivity tryLogin(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.login_phone, phone);
        Screens.type(login, R.id.login_password, password);
        Screens.click(login, R.id.login_button);
        return login;
    }

    @Test
    public void wrongPasswordShowsTheFailureAndStays() throws Exception {
        LoginActivity login = tryLogin("13300000001", "abc124");

        // latestToastIs keeps idling the main looper, where the server's answer is handled, until
        // the newest toast has this text.
        assertTrue(Screens.latestToastIs("手机号或密码错误"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A rejected login leaves the state at the value newProcess set during reset.
        assertEquals(3, MainApplication.loginState);
    }

    @Test
    public void unregisteredCustomerIsToldSo() throws Exception {
        LoginActivity login = tryLogin("13300000003", "abc123");

        assertTrue(Screens.latestToastIs("该手机号尚未注册"));
        assertFalse(login.isFinishing());
    }
}
