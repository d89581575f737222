package com.sylezo.ljyh.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylezo.ljyh.FlowTestSupport;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.FlowServer;

@RunWith(RobolectricTestRunner.class)
public class ReceivedTrafficActivityTest {

    @Test
    public void aReceivedGiftIsListedAndDescribedAndTheListEndsWithoutSpinning() throws Exception {
        FlowServer.start().state.reset();
        UserInfo giver = FlowTestSupport.login("13300000001", "abc123");
        FlowTestSupport.post("flow_give", "contributor_phone", "13300000001", "recipient_phone", "13300000002",
                "trans_token", PasswordEncoder.encode("123456"), "flow_number", "30720", "flow_type", "gnll",
                "message", "新年快乐", "event_session", giver.getEvent_session());
        FlowTestSupport.login("13300000002", "abc123");

        ReceivedTrafficActivity received = Robolectric.buildActivity(ReceivedTrafficActivity.class).setup().get();
        PullToRefreshListView list = received.findViewById(R.id.received_traffic_list);
        assertTrue(Screens.await(() -> Screens.texts(received).contains("来自小明")));
        assertTrue(Screens.texts(received).contains("累计收到30MB流量，本月已赠送0KB"));

        ListView rows = list.getRefreshableView();
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 0);
        Intent describe = shadowOf(received).getNextStartedActivity();
        ReceiverTrafficDescriptionActivity gift = Robolectric.buildActivity(ReceiverTrafficDescriptionActivity.class,
                describe).setup().get();
        assertTrue(Screens.texts(gift).containsAll(Arrays.asList("小明", "30", "国内流量", "新年快乐")));

        FlowTestSupport.pull(list, true);
        assertTrue(Screens.await(() -> "没有更多记录了".equals(ShadowToast.getTextOfLatestToast())));
        Screens.await(() -> !list.isRefreshing());
        FlowTestSupport.pull(list, true);
        assertTrue(Screens.await(() -> !list.isRefreshing()));
        assertEquals(1, received.entities.size());
    }
}
