package com.sylezo.ljyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.reset();
    }

    @Test
    public void seededAccountLogsInAndSeesHisBankOnTheHomeTab() throws Exception {
        HomeActivity home = HomeActivityTest.login("13300000001");

        assertEquals(0, MainApplication.loginState);
        // the bank (1674) and the usable flow (2360) come in two answers, in either order
        assertTrue(Screens.await(() -> Screens.texts(home).containsAll(java.util.Arrays.asList("1674", "2360"))));
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("首页", "13300000001")));
    }

    private LoginActivity tryLogin(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void wrongPasswordShowsTheFailureAndStays() throws Exception {
        LoginActivity login = tryLogin("13300000001", "abc124");

        assertTrue(Screens.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(3, MainApplication.loginState);
    }

    @Test
    public void unregisteredCustomerIsToldSo() throws Exception {
        LoginActivity login = tryLogin("13300000003", "abc123");

        assertTrue(Screens.await(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
    }
}
