package com.sylezo.ljyh.getflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylezo.ljyh.ChangePwdActivity;
import com.sylezo.ljyh.FlowTestSupport;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FlowServer;
import server.State;

@RunWith(RobolectricTestRunner.class)
public class GetAvailableFlowTest {
    State state;
    GetAvailableFlow extract;

    @Before
    public void setUp() throws Exception {
        state = FlowServer.start().state;
        state.reset();
        FlowTestSupport.login("13300000001", "abc123");
        extract = Robolectric.buildActivity(GetAvailableFlow.class).setup().get();
    }

    GetAvailableFlowSubmit submit(String megabytes) {
        ((EditText) extract.findViewById(R.id.edittext11)).setText(megabytes);
        extract.findViewById(R.id.button99).performClick();
        Intent intent = shadowOf(extract).getNextStartedActivity();
        return Robolectric.buildActivity(GetAvailableFlowSubmit.class, intent).setup().get();
    }

    static void verify(GetAvailableFlowSubmit submit, String code) {
        ((EditText) submit.findViewById(R.id.code_edit)).setText(code);
        submit.findViewById(R.id.verify_button).performClick();
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void moving100MbFromTheBankToTheUsableFlow() throws Exception {
        extract.findViewById(R.id.button66).performClick();
        ListView types = extract.popupWindow6.getContentView().findViewById(R.id.listview7);
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 0);
        assertEquals("1GB", shown(extract, R.id.textview66));
        GetAvailableFlowSubmit submit = submit("100");
        verify(submit, "123456");
        assertTrue(Screens.await(() -> submit.findViewById(R.id.flowbg).isShown()));

        assertEquals(1048576 - 102400, FlowTestSupport.bank(state, "13300000001", "gnll"));
        State.Usable taken = state.accounts.get("13300000001").usable.get(2);
        assertEquals("gnll", taken.type);
        assertEquals(102400, taken.available);
        submit.findViewById(R.id.backbtn).performClick();
        shadowOf(extract).receiveResult(shadowOf(extract).getNextStartedActivityForResult().intent,
                shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        assertEquals("924MB", shown(extract, R.id.textview66));
    }

    @Test
    public void wrongTradePasswordsMoveNothingAndTheThirdLocksTheFlow() throws Exception {
        GetAvailableFlowSubmit submit = submit("100");
        verify(submit, "111111");
        TextView lock = submit.findViewById(R.id.lock_textview);
        assertTrue(Screens.await(() -> "交易密码错误，还可以输入2次".equals(lock.getText().toString())));
        verify(submit, "222222");
        assertTrue(Screens.await(() -> "交易密码错误，还可以输入1次".equals(lock.getText().toString())));
        verify(submit, "333333");
        assertTrue(Screens.await(() -> lock.getText().toString().startsWith("交易密码错误次数过多")));
        verify(submit, "123456");
        assertTrue(Screens.await(() -> shown(submit, R.id.code_edit).isEmpty()));

        assertEquals(View.GONE, submit.findViewById(R.id.flowbg).getVisibility());
        assertEquals(512000, FlowTestSupport.bank(state, "13300000001", "bdll"));
        assertEquals(2, state.accounts.get("13300000001").usable.size());
        submit.findViewById(R.id.forget_pwd).performClick();
        Intent forgot = shadowOf(submit).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("2", forgot.getStringExtra("tag"));
        submit.findViewById(R.id.backbtn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(submit).getResultCode());
    }

    @Test
    public void anAccountWithoutTradePasswordSetsOneWithATextMessageCodeFirst() throws Exception {
        state.accounts.get("13300000001").payPassword = null;
        FlowTestSupport.login("13300000001", "abc123");
        GetAvailableFlowSubmit submit = submit("100");
        assertTrue(submit.findViewById(R.id.pwd_layout).isShown());
        ((EditText) submit.findViewById(R.id.pwd_edit)).setText("135790");
        submit.findViewById(R.id.send_verify_button).performClick();
        assertTrue(Screens.await(() -> state.codes.containsKey("13300000001")));
        ((EditText) submit.findViewById(R.id.verify_edit)).setText(state.codes.get("13300000001"));
        submit.findViewById(R.id.confirm_button).performClick();
        assertTrue(Screens.await(() -> submit.findViewById(R.id.result_layout).isShown()));

        submit.findViewById(R.id.switch_contact).performClick();
        verify(submit, "135790");
        assertTrue(Screens.await(() -> submit.findViewById(R.id.flowbg).isShown()));
        assertEquals(409600, FlowTestSupport.bank(state, "13300000001", "bdll"));
    }

    @Test
    public void theTraceCodeScreenSetsTheTradePasswordWithATextMessageCode() throws Exception {
        state.accounts.get("13300000001").payPassword = null;
        SetUpTraceCodeActivity setUp = Robolectric.buildActivity(SetUpTraceCodeActivity.class).setup().get();
        ((EditText) setUp.findViewById(R.id.trace_code_input)).setText("135790");
        setUp.findViewById(R.id.send_verification_code_button).performClick();
        assertTrue(Screens.await(() -> state.codes.containsKey("13300000001")));
        ((EditText) setUp.findViewById(R.id.verification_code_input)).setText(state.codes.get("13300000001"));
        setUp.findViewById(R.id.submit_button).performClick();
        assertTrue(Screens.await(() -> setUp.findViewById(R.id.password_layout).isShown()));
        assertEquals(PasswordEncoder.encode("135790"), state.accounts.get("13300000001").payPassword);
    }
}
