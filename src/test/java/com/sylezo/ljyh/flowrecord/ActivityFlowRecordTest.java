/*
 * Drives the flow-record screen against the in-process test server through the Screens helpers.
 * Each test resets the server state, logs a phone in, builds ActivityFlowRecord with Robolectric
 * and polls the screen's public fields (sentRecords, pageNumber) with Screens.await, because
 * answers arrive off the main thread. The first test seeds records through real requests and
 * checks paging and the detail intent. The second seeds State.Record objects directly and holds
 * the shared State's lock while the screen starts.
 */
package com.sylezo.ljyh.flowrecord;

import static com.sylezo.ljyh.Screens.latestToastIs;
import static com.sylezo.ljyh.Screens.loginByRequest;
import static com.sylezo.ljyh.Screens.post;
import static com.sylezo.ljyh.Screens.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class ActivityFlowRecordTest {

    @Test
    public void theSentRecordsPageThroughGiftsAndExtractions() throws Exception {
        // The reset empties the server's records, so every count asserted below comes only from
        // the requests this test makes.
        Screens.reset();
        UserInfo me = loginByRequest("13300000001");
        String pwd = PasswordEncoder.encode("123456");
        // Twenty gifts of 10240 each plus one extraction make 21 sent records. The asserted total
        // of 200MB matches the gifts alone: 20 × 10240 = 204800, and 204800 / 1024 = 200.
        for (int i = 0; i < 20; i++) {
            post("flow_give", "contributor_phone", "13300000001", "recipient_phone", "13300000002",
                    "trans_token", pwd, "flow_number", "10240", "flow_type", "gnll", "message", "",
                    "event_session", me.getEvent_session());
        }
        post("flow_extraction", "phone", "13300000001", "balance", "10240", "type", "bdll",
                "trade_pwd", pwd, "event_session", me.getEvent_session());
        loginByRequest("13300000001");

        // The banktype extra "giving" is the one the bank tab's giving link sends, which opens the
        // sent side.
        ActivityFlowRecord records = Robolectric.buildActivity(ActivityFlowRecord.class,
                new Intent().putExtra("banktype", "giving")).setup().get();
        // The first page holds 15 of the 21 records, and one pull-up loads the remaining 6 (15 + 6
        // = 21).
        assertTrue(Screens.await(() -> records.sentRecords.size() == 15));
        assertEquals("200MB", Screens.text(records, R.id.totalFlowText));
        assertEquals(4, records.sentRecords.get(0).getPoolResource());

        PullToRefreshListView list = records.findViewById(R.id.listview);
        pullUp(list);
        // The wait also covers the refresh ending, so the next pull-up starts a fresh load rather
        // than landing while this one is still running.
        assertTrue(Screens.await(() -> records.sentRecords.size() == 21 && !list.isRefreshing()));
        pullUp(list);
        // With all 21 loaded, another pull-up only toasts that there are no more records, and the
        // list size stays the same.
        assertTrue(latestToastIs("没有更多记录了"));
        assertEquals(21, records.sentRecords.size());

        ListView rows = list.getRefreshableView();
        // The clicked row's intent carries type "1" and the record as a ReceivedTrafficEntity,
        // whose giver name comes from the server's account data.
        rows.performItemClick(null, 2, 0);
        Intent describe = shadowOf(records).getNextStartedActivity();
        assertEquals("1", describe.getStringExtra("type"));
        assertEquals("小红", ((ReceivedTrafficEntity) describe.getSerializableExtra("entity")).getGiverName());
    }

    @Test
    public void theSentTabShowsOnlySentRecordsWhenTheReceivedTabsAnswerComesAfterTheSwitch() throws Exception {
        // The reset returns the shared State, so records can be added to it directly instead of
        // through requests.
        State state = Screens.reset();
        // One received record of 10240 and one sent record of 20480 for the same phone, so the
        // sent tab must show only the 20480 one.
        for (boolean received : new boolean[] { true, false }) {
            State.Record record = new State.Record();
            record.phone = "13300000001";
            record.isRecieve = received;
            record.flowNumber = record.restFlowNum = received ? "10240" : "20480";
            state.records.add(record);
        }
        loginByRequest("13300000001");
        ActivityFlowRecord records;
        // Both tab requests are in flight when the lock is released, so the received tab's answer
        // can arrive after the user is already on the sent tab.
        synchronized (state) {
            // the server answers neither tab until the user has switched to the sent records
            records = Robolectric.buildActivity(ActivityFlowRecord.class).setup().get();
            Screens.click(records, R.id.given_tab);
        }
        // Waits until no thread named HttpHandler is alive, meaning every request has been
        // answered. The main looper is then run so that their results reach the screen.
        assertTrue(Screens.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> "HttpHandler".equals(thread.getName()))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, records.sentRecords.size());
        assertEquals("20480", records.sentRecords.get(0).getFlowNumber());
        // The late received answer must neither add its record nor move the page counter, which
        // stands at 2 after the one sent page.
        assertEquals(2, records.pageNumber);
    }
}
