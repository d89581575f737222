/*
 * Robolectric tests for moving flow from the bank into a usable account. GetAvailableFlow takes an
 * amount in megabytes, and GetAvailableFlowSubmit asks for the trade password. Each test logs in
 * by request and builds the extract screen. Effects are then checked in the server State, where
 * amounts are in KB, so 100MB is 102400. The submit and verify helpers cover those two steps.
 */
package com.sylezo.ljyh.getflow;

import static com.sylezo.ljyh.Screens.bank;
import static com.sylezo.ljyh.Screens.click;
import static com.sylezo.ljyh.Screens.code;
import static com.sylezo.ljyh.Screens.loginByRequest;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.tap;
import static com.sylezo.ljyh.Screens.text;
import static com.sylezo.ljyh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylezo.ljyh.ChangePwdActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class GetAvailableFlowTest {
    State state;
    /**
     * Rebuilt by tests that change the account and log in again, so the screen reads the new
     * balances.
     */
    GetAvailableFlow extract;

    @Before
    public void setUp() throws Exception {
        state = Screens.reset();
        loginByRequest("13300000001");
        extract = Robolectric.buildActivity(GetAvailableFlow.class).setup().get();
    }

    /**
     * Types the amount, presses confirm and returns the submit screen started next.
     */
    GetAvailableFlowSubmit submit(String megabytes) throws InterruptedException {
        type(extract, R.id.edittext11, megabytes);
        click(extract, R.id.button99);
        return next(extract, GetAvailableFlowSubmit.class);
    }

    /**
     * Types a trade password and presses verify. The outcome comes back asynchronously, so callers
     * await it.
     */
    static void verify(GetAvailableFlowSubmit submit, String code) {
        type(submit, R.id.code_edit, code);
        click(submit, R.id.verify_button);
    }

    @Test
    public void moving100MbFromTheBankToTheUsableFlow() throws Exception {
        click(extract, R.id.button66);
        // The bank type list sits in popupWindow6. Position 1 shows 1GB, which the balance check
        // below confirms is gnll.
        ListView types = extract.popupWindow6.getContentView().findViewById(R.id.listview7);
        tap(types, 1);
        assertEquals("1GB", text(extract, R.id.textview66));
        GetAvailableFlowSubmit submit = submit("100");
        verify(submit, "123456");
        assertTrue(Screens.await(() -> submit.findViewById(R.id.flowbg).isShown()));

        // 1048576 - 102400: the 1GB gnll balance less 100MB, in KB. The amount lands as a third
        // usable entry.
        assertEquals(1048576 - 102400, bank(state, "13300000001", "gnll"));
        State.Usable taken = state.accounts.get("13300000001").usable.get(2);
        assertEquals("gnll", taken.type);
        assertEquals(102400, taken.available);
        // Going back hands the submit result to the extract screen, which then shows 1024 - 100 =
        // 924MB left.
        click(submit, R.id.backbtn);
        shadowOf(extract).receiveResult(shadowOf(extract).getNextStartedActivityForResult().intent,
                shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        assertEquals("924MB", text(extract, R.id.textview66));
    }

    @Test
    public void allOfADecimalBalanceFillsItsWholeMegabytesAndConfirmMovesItAll() throws Exception {
        // 512512 KB is 500.5MB. The fill-all button puts only the whole 500 in the field, yet
        // confirming still leaves bdll at 0.
        state.accounts.get("13300000001").bank.get(0).flow_number = 512512;
        loginByRequest("13300000001");
        extract = Robolectric.buildActivity(GetAvailableFlow.class).setup().get();
        assertEquals("500.5MB", text(extract, R.id.textview66));
        click(extract, R.id.button88);
        assertEquals("500", text(extract, R.id.edittext11));
        click(extract, R.id.button99);
        verify(next(extract, GetAvailableFlowSubmit.class), "123456");

        assertTrue(Screens.await(() -> bank(state, "13300000001", "bdll") == 0));
    }

    @Test
    public void wrongTradePasswordsMoveNothingAndTheThirdLocksTheFlow() throws Exception {
        GetAvailableFlowSubmit submit = submit("100");
        // Each wrong code counts down the tries left, 2 then 1. The third locks, after which even
        // the correct 123456 is just cleared from the field.
        verify(submit, "111111");
        TextView lock = submit.findViewById(R.id.lock_textview);
        assertTrue(Screens.await(() -> "交易密码错误，还可以输入2次".equals(lock.getText().toString())));
        verify(submit, "222222");
        assertTrue(Screens.await(() -> "交易密码错误，还可以输入1次".equals(lock.getText().toString())));
        verify(submit, "333333");
        assertTrue(Screens.await(() -> lock.getText().toString().startsWith("交易密码错误次数过多")));
        verify(submit, "123456");
        assertTrue(Screens.await(() -> text(submit, R.id.code_edit).isEmpty()));

        // Nothing moved: bdll keeps its 512000 KB, 500MB, and usable still has its two entries.
        assertEquals(View.GONE, submit.findViewById(R.id.flowbg).getVisibility());
        assertEquals(512000, bank(state, "13300000001", "bdll"));
        assertEquals(2, state.accounts.get("13300000001").usable.size());
        // Forgot password opens ChangePwdActivity with tag 2, and going back cancels the submit
        // screen.
        click(submit, R.id.forget_pwd);
        Intent forgot = shadowOf(submit).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("2", forgot.getStringExtra("tag"));
        click(submit, R.id.backbtn);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(submit).getResultCode());
    }

    @Test
    public void anAccountWithoutTradePasswordSetsOneWithATextMessageCodeFirst() throws Exception {
        // With no trade password, the submit screen first asks for a new one, confirmed by the
        // text message code that Screens.code reads for the phone.
        state.accounts.get("13300000001").payPassword = null;
        loginByRequest("13300000001");
        GetAvailableFlowSubmit submit = submit("100");
        assertTrue(submit.findViewById(R.id.pwd_layout).isShown());
        type(submit, R.id.pwd_edit, "135790");
        click(submit, R.id.send_verify_button);
        type(submit, R.id.verify_edit, code("13300000001"));
        click(submit, R.id.confirm_button);
        assertTrue(Screens.await(() -> submit.findViewById(R.id.result_layout).isShown()));

        click(submit, R.id.switch_contact);
        verify(submit, "135790");
        assertTrue(Screens.await(() -> submit.findViewById(R.id.flowbg).isShown()));
        // 512000 - 102400 = 409600: the 100MB came out of bdll.
        assertEquals(409600, bank(state, "13300000001", "bdll"));
    }

    @Test
    public void theTraceCodeScreenSetsTheTradePasswordWithATextMessageCode() throws Exception {
        state.accounts.get("13300000001").payPassword = null;
        // The same setup done from SetUpTraceCodeActivity; the server stores the password as
        // PasswordEncoder encodes it.
        SetUpTraceCodeActivity setUp = Robolectric.buildActivity(SetUpTraceCodeActivity.class).setup().get();
        type(setUp, R.id.trace_code_input, "135790");
        click(setUp, R.id.send_verification_code_button);
        type(setUp, R.id.verification_code_input, code("13300000001"));
        click(setUp, R.id.submit_button);
        assertTrue(Screens.await(() -> setUp.findViewById(R.id.password_layout).isShown()));
        assertEquals(PasswordEncoder.encode("135790"), state.accounts.get("13300000001").payPassword);
    }
}
