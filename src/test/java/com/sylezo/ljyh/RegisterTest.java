/*
 * Tests registration against the seeded server in three ways: through the login screen's enroll
 * button, by the field checks of a directly built enroll screen, and through the bind-login
 * screen, which registers with a trade password. The phone 13300000003 is not in the seed, as the
 * login test's unregistered toast shows, so each successful registration here creates it. The test
 * then reads the stored, encoded password back from State.
 */
package com.sylezo.ljyh;

import static com.sylezo.ljyh.Screens.click;
import static com.sylezo.ljyh.Screens.code;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.started;
import static com.sylezo.ljyh.Screens.startWithoutSim;
import static com.sylezo.ljyh.Screens.toastShows;
import static com.sylezo.ljyh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    State state;

    @Before
    public void setUp() throws Exception {
        state = Screens.reset();
    }

    @Test
    public void registerFromLoginThenHomeOpensGestureCreation() throws Exception {
        LoginActivity login = startWithoutSim();
        // startWithoutSim goes through the launcher, so the enroll screen opens from a real login
        // screen with its intent passed through a Parcel.
        click(login, R.id.login_enroll);
        EnrollActivity enroll = next(login, EnrollActivity.class);
        type(enroll, R.id.phone_input, "13300000003");
        click(enroll, R.id.get_code_button);
        type(enroll, R.id.code_input, code("13300000003"));
        type(enroll, R.id.password_input, "abc246");
        type(enroll, R.id.confirm_password_input, "abc246");
        click(enroll, R.id.regist_button);

        // Registration leads straight to home with type "enroll" in its intent, and home then
        // starts gesture creation with the new phone number.
        HomeActivity home = next(enroll, HomeActivity.class);
        assertEquals("enroll", home.getIntent().getStringExtra("type"));
        assertEquals(PasswordEncoder.encode("abc246"), state.accounts.get("13300000003").password);
        assertEquals("13300000003", next(home, CreateGesturePasswordActivity.class).getIntent()
                .getStringExtra("enroll_phone_number"));
    }

    @Test
    public void registerChecksItsFieldsInOrder() throws Exception {
        // No code is requested on this screen, so 1234 is only a code of the right length; the
        // code floor here is 4, unlike the trade password form's 6.
        EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class).setup().get();
        String[][] steps = {
                // phone, code, password, confirm, toast
                { "13300000003", "", "abc246", "abc246", "请将注册信息填写完整" },
                { "1330000000", "1234", "abc246", "abc246", "请输入正确的手机号码" },
                { "13300000003", "123", "abc246", "abc246", "验证码不能少于4位" },
                { "13300000003", "1234", "abc24", "abc24", "密码不能少于6位" },
                { "13300000003", "1234", "abc246", "abc247", "两次输入的密码不一致" },
                { "13300000003", "1234", "abc246", "abc246", "正在注册，请稍候…" },
        };
        for (String[] step : steps) {
            type(enroll, R.id.phone_input, step[0]);
            type(enroll, R.id.code_input, step[1]);
            type(enroll, R.id.password_input, step[2]);
            type(enroll, R.id.confirm_password_input, step[3]);
            click(enroll, R.id.regist_button);
            assertTrue(step[4], toastShows(step[4]));
            // A mismatched confirmation is expected to be cleared from its field.
            if (!step[2].equals(step[3])) {
                assertEquals("", Screens.text(enroll, R.id.confirm_password_input));
            }
        }
        // The last row passed every local check and was submitted; the answer it gets must show as
        // this failure toast.
        assertTrue(toastShows("注册失败，请稍后重试"));
    }

    @Test
    public void bindLoginRegistersWithTradePasswordAndOpensHome() throws Exception {
        // The "name" extra is the only data the intent carries, and the screen is expected to show
        // it.
        BindLoginActivity bind = Robolectric.buildActivity(BindLoginActivity.class,
                new Intent().putExtra("name", "小王")).setup().get();
        assertTrue(Screens.texts(bind).contains("小王"));
        type(bind, R.id.phone_input, "13300000003");
        click(bind, R.id.get_code_button);
        type(bind, R.id.code_input, code("13300000003"));
        // Here the password fields take a digits-only trade password, which the server keeps as
        // payPassword.
        type(bind, R.id.password_input, "135790");
        type(bind, R.id.confirm_password_input, "135790");
        click(bind, R.id.regist_button);

        assertTrue(toastShows("注册成功"));
        started(bind, HomeActivity.class);
        assertEquals(PasswordEncoder.encode("135790"), state.accounts.get("13300000003").payPassword);
        // Registering through this screen also logs the user in locally, filling
        // MainApplication.userInfo with the phone.
        assertEquals("13300000003", MainApplication.userInfo.getPhone());
    }
}
