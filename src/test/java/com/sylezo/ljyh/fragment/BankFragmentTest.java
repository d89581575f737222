package com.sylezo.ljyh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sylezo.ljyh.BankExitActivity;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.HomeActivityTest;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.flowrecord.ActivityFlowRecord;
import com.sylezo.ljyh.getflow.GetAvailableFlow;
import com.sylezo.ljyh.setting.SendFlowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class BankFragmentTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        State state = HomeActivityTest.reset();
        state.records.add(record(5, true, "10240"));
        state.records.add(record(10, false, "20480"));
        home = HomeActivityTest.login("13300000001");
        assertTrue(Screens.await(() -> !MainApplication.currentBank.getList().isEmpty()));
        home.findViewById(R.id.banktab).performClick();
        assertTrue(Screens.await(() -> home.findViewById(R.id.bd_total) != null));
    }

    private static State.Record record(int poolResource, boolean received, String kb) {
        State.Record record = new State.Record();
        record.phone = "13300000001";
        record.poolResource = poolResource;
        record.isRecieve = received;
        record.flowNumber = kb;
        return record;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void bankTabShowsTotalsGiftableGivenGivingAndExpiry() throws Exception {
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("银行", "550", "1.09", "GB",
                "可用于赠送500MB", "可用于赠送1GB", "到期时间:2027-12-31")));
        assertEquals("10MB", text(R.id.tv_given_bank_able_numbers) + text(R.id.tv_given_bank_able_unit));
        assertEquals("20MB", text(R.id.tv_giving_bank_able_numbers) + text(R.id.tv_giving_bank_able_unit));
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void bankButtonsOpenTheirScreens() throws Exception {
        assertEquals(GetAvailableFlow.class.getName(), click(R.id.bank_btn_getflow).getComponent().getClassName());
        assertEquals(SendFlowActivity.class.getName(), click(R.id.bank_btn_sendflow).getComponent().getClassName());
        Intent given = click(R.id.givenvalue_textView1);
        assertEquals(ActivityFlowRecord.class.getName(), given.getComponent().getClassName());
        assertEquals("given", given.getStringExtra("banktype"));
        assertEquals("giving", click(R.id.givingvalue_textView1).getStringExtra("banktype"));
        Intent local = click(R.id.bd_ExitImage);
        assertEquals(BankExitActivity.class.getName(), local.getComponent().getClassName());
        assertEquals("bdll", local.getStringExtra("type"));
        assertEquals("gnll", click(R.id.gn_ExitImage).getStringExtra("type"));
    }
}
