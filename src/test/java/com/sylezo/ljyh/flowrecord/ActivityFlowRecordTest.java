package com.sylezo.ljyh.flowrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylezo.ljyh.FlowTestSupport;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FlowServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityFlowRecordTest {

    static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        FlowTestSupport.pull(list, true);
    }

    @Test
    public void theSentRecordsPageThroughGiftsAndExtractions() throws Exception {
        FlowServer.start().state.reset();
        UserInfo me = FlowTestSupport.login("13300000001", "abc123");
        String pwd = PasswordEncoder.encode("123456");
        for (int i = 0; i < 20; i++) {
            FlowTestSupport.post("flow_give", "contributor_phone", "13300000001", "recipient_phone", "13300000002",
                    "trans_token", pwd, "flow_number", "10240", "flow_type", "gnll", "message", "",
                    "event_session", me.getEvent_session());
        }
        FlowTestSupport.post("flow_extraction", "phone", "13300000001", "balance", "10240", "type", "bdll",
                "trade_pwd", pwd, "event_session", me.getEvent_session());
        FlowTestSupport.login("13300000001", "abc123");

        ActivityFlowRecord records = Robolectric.buildActivity(ActivityFlowRecord.class,
                new Intent().putExtra("banktype", "giving")).setup().get();
        assertTrue(Screens.await(() -> records.sentRecords.size() == 15));
        assertEquals("200MB", ((TextView) records.findViewById(R.id.totalFlowText)).getText().toString());
        assertEquals(4, records.sentRecords.get(0).getPoolResource());

        PullToRefreshListView list = records.findViewById(R.id.listview);
        pullUp(list);
        assertTrue(Screens.await(() -> records.sentRecords.size() == 21 && !list.isRefreshing()));
        pullUp(list);
        assertTrue(Screens.await(() -> "没有更多记录了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(21, records.sentRecords.size());

        ListView rows = list.getRefreshableView();
        rows.performItemClick(null, 2, 0);
        Intent describe = shadowOf(records).getNextStartedActivity();
        assertEquals("1", describe.getStringExtra("type"));
        assertEquals("小红", ((ReceivedTrafficEntity) describe.getSerializableExtra("entity")).getGiverName());
    }
}
