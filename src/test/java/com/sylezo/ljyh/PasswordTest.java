/*
 * Covers three password flows against the seeded test server: resetting a forgotten login password
 * from the login screen, changing the login password from the person tab, and setting a trade
 * password there. Each test asks for a text-message code, takes the one the server stored through
 * Screens.code, fills the fields and confirms. It then reads the server's State to check that the
 * stored password equals PasswordEncoder.encode of the new one. Screens.reset both reseeds the
 * server and returns that State, which the tests keep in a field.
 */
package com.sylezo.ljyh;

import static com.sylezo.ljyh.Screens.click;
import static com.sylezo.ljyh.Screens.code;
import static com.sylezo.ljyh.Screens.login;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.open;
import static com.sylezo.ljyh.Screens.personTab;
import static com.sylezo.ljyh.Screens.started;
import static com.sylezo.ljyh.Screens.startWithoutSim;
import static com.sylezo.ljyh.Screens.toastShows;
import static com.sylezo.ljyh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * The running server's state, looked up by phone to read the encoded login and pay passwords
     * it stored.
     */
    State state;

    @Before
    public void setUp() throws Exception {
        state = Screens.reset();
    }

    @Test
    public void forgottenPasswordIsResetFromLoginWithTextMessageCode() throws Exception {
        LoginActivity login = startWithoutSim();
        click(login, R.id.login_forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.et_forget_phonenumber, "13300000001");
        // Asking for a code makes the server store one for the phone; Screens.code waits until it
        // is there, so this click must come before the code is read.
        click(forget, R.id.bt_forget_verifycode);
        type(forget, R.id.et_forget_verifycode, code("13300000001"));
        type(forget, R.id.et_forget_newpassword, "xyz789");
        type(forget, R.id.et_forget_confirmpassword, "xyz789");
        click(forget, R.id.bt_forget_confirm);

        // A successful reset sends the user back to the login screen rather than on to home.
        started(forget, LoginActivity.class);
        assertTrue(toastShows("密码重置成功，请重新登录"));
        assertEquals(PasswordEncoder.encode("xyz789"), state.accounts.get("13300000001").password);
    }

    @Test
    public void loginPasswordIsChangedFromPersonTabAndCodeSurvivesLeavingTheScreen() throws Exception {
        HomeActivity home = login("13300000001");
        personTab(home);
        click(home, R.id.password_layout);
        // Opened through its controller rather than next, so the test can drive the screen's
        // lifecycle below.
        ActivityController<ChangePwdActivity> controller = open(home, ChangePwdActivity.class);
        ChangePwdActivity change = controller.get();
        click(change, R.id.modify_phone_verifocation);
        type(change, R.id.modify_phone_car, code("13300000001"));
        // the user reads the text message in another app and comes back
        controller.pause().stop().restart().start().resume();
        type(change, R.id.modify_phone_new_loginpwd, "xyz789");
        type(change, R.id.modify_phone_confirm_pwd, "xyz789");
        click(change, R.id.modify_phone_button);

        // The change goes to the server, so the screen finishes only once the answer is handled on
        // the main looper that await idles.
        assertTrue(Screens.await(change::isFinishing));
        assertTrue(toastShows("密码修改成功"));
        assertEquals(PasswordEncoder.encode("xyz789"), state.accounts.get("13300000001").password);

        // Robolectric does not deliver the result by itself; handing home the code and intent the
        // change screen set runs its result handling, which after a login password change is
        // expected to finish home and start LoginActivity.
        shadowOf(home).receiveResult(change.getIntent(), shadowOf((Activity) change).getResultCode(),
                shadowOf((Activity) change).getResultIntent());
        assertTrue(home.isFinishing());
        // Logging in with the new password shows the server accepts it.
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.login_phone, "13300000001");
        type(login, R.id.login_password, "xyz789");
        click(login, R.id.login_button);
        started(login, HomeActivity.class);
    }

    @Test
    public void tradePasswordChecksItsFieldsInOrderThenKeepsHomeLoggedIn() throws Exception {
        HomeActivity home = login("13300000001");
        personTab(home);
        click(home, R.id.password_layout);
        ChangePwdActivity change = next(home, ChangePwdActivity.class);
        // Switches to the trade password form, whose fields use their own ids; the code is asked
        // for once and reused in every step.
        click(change, R.id.setting_tmenu_1);
        click(change, R.id.modify_phone_verifocation1);
        String code = code("13300000001");
        // Each row has one fault and expects the toast for it: the 10-digit phone fails the
        // 11-digit check, 1234 is below the 6-character code floor, 123456 passes length and match
        // but is refused as too simple, the 7th row uses a valid but different phone, and a13579
        // fails the digits-only rule. The last row has no fault and starts the submission.
        String[][] steps = {
                // phone, code, password, confirm, toast
                { "13300000001", code, "", "", "请将信息填写完整" },
                { "1330000000", code, "135790", "135790", "请输入11位手机号码" },
                { "13300000001", "1234", "135790", "135790", "验证码不能少于6位" },
                { "13300000001", code, "13579", "13579", "密码不能少于6位" },
                { "13300000001", code, "135790", "135791", "两次输入的密码不一致" },
                { "13300000001", code, "123456", "123456", "密码过于简单，请重新设置" },
                { "13300000002", code, "135790", "135790", "手机号与当前登录的号码不一致" },
                { "13300000001", code, "a13579", "a13579", "交易密码只能为数字" },
                { "13300000001", code, "135790", "135790", "正在提交，请稍候…" },
        };
        for (String[] step : steps) {
            type(change, R.id.modify_phone_mobile, step[0]);
            type(change, R.id.modify_phone_car, step[1]);
            type(change, R.id.modify_phone_new_transpwd, step[2]);
            type(change, R.id.modify_phone_confirm_pwd1, step[3]);
            click(change, R.id.modify_phone_button);
            // The expected text doubles as the assertion message, so a failure names its step.
            assertTrue(step[4], toastShows(step[4]));
        }
        assertTrue(Screens.await(change::isFinishing));
        // 1 is the result code this screen sets after a trade password is saved; fed to home
        // below, it must leave the user logged in, unlike a login password change.
        assertEquals(1, shadowOf((Activity) change).getResultCode());
        // The local user info marks the trade password as set, while the server keeps it as
        // payPassword, apart from the login password.
        assertEquals("1", MainApplication.userInfo.getIs_transpwd());
        assertEquals(PasswordEncoder.encode("135790"), state.accounts.get("13300000001").payPassword);
        shadowOf(home).receiveResult(change.getIntent(), 1, shadowOf((Activity) change).getResultIntent());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
