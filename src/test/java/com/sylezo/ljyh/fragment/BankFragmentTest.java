/*
 * Checks the bank tab of the home screen. setUp resets the server and seeds, for 13300000001, one
 * received record (pool resource 5, 10240) and one sent record (pool resource 10, 20480). It then
 * logs in, waits for the app's bank list, switches to the bank tab and waits for its views. The
 * tests read the shown totals, and the intents each bank control starts through
 * Screens.clickToStart.
 */
package com.sylezo.ljyh.fragment;

import static com.sylezo.ljyh.Screens.clickToStart;
import static com.sylezo.ljyh.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylezo.ljyh.BankExitActivity;
import com.sylezo.ljyh.HomeActivity;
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
        State state = Screens.reset();
        state.records.add(record(5, true, "10240"));
        state.records.add(record(10, false, "20480"));
        home = Screens.login("13300000001");
        // The tab is clicked only once MainApplication.currentBank has loaded, since the test
        // waits for that list before showing the bank.
        assertTrue(Screens.await(() -> !MainApplication.currentBank.getList().isEmpty()));
        Screens.click(home, R.id.banktab);
        // bd_total exists only after the bank fragment's views are inflated, so the tests wait for
        // it.
        assertTrue(Screens.await(() -> home.findViewById(R.id.bd_total) != null));
    }

    /**
     * Builds a record for 13300000001, with kb stored as its flow number.
     */
    private static State.Record record(int poolResource, boolean received, String kb) {
        State.Record record = new State.Record();
        record.phone = "13300000001";
        record.poolResource = poolResource;
        record.isRecieve = received;
        record.flowNumber = kb;
        return record;
    }

    @Test
    public void bankTabShowsTotalsGiftableGivenGivingAndExpiry() throws Exception {
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("银行", "550", "1.09", "GB",
                "可用于赠送500MB", "可用于赠送1GB", "到期时间:2027-12-31")));
        // The received 10240 shows as given 10MB and the sent 20480 as giving 20MB, with number
        // and unit in separate views.
        assertEquals("10MB", text(home, R.id.tv_given_bank_able_numbers) + text(home, R.id.tv_given_bank_able_unit));
        assertEquals("20MB", text(home, R.id.tv_giving_bank_able_numbers) + text(home, R.id.tv_giving_bank_able_unit));
    }

    @Test
    public void bankButtonsOpenTheirScreens() throws Exception {
        assertEquals(GetAvailableFlow.class.getName(),
                clickToStart(home, R.id.bank_btn_getflow).getComponent().getClassName());
        assertEquals(SendFlowActivity.class.getName(),
                clickToStart(home, R.id.bank_btn_sendflow).getComponent().getClassName());
        // The given and giving links both open ActivityFlowRecord and are told apart only by
        // banktype. The two exit images both open BankExitActivity, with type bdll or gnll.
        Intent given = clickToStart(home, R.id.givenvalue_textView1);
        assertEquals(ActivityFlowRecord.class.getName(), given.getComponent().getClassName());
        assertEquals("given", given.getStringExtra("banktype"));
        assertEquals("giving", clickToStart(home, R.id.givingvalue_textView1).getStringExtra("banktype"));
        Intent local = clickToStart(home, R.id.bd_ExitImage);
        assertEquals(BankExitActivity.class.getName(), local.getComponent().getClassName());
        assertEquals("bdll", local.getStringExtra("type"));
        assertEquals("gnll", clickToStart(home, R.id.gn_ExitImage).getStringExtra("type"));
    }
}
