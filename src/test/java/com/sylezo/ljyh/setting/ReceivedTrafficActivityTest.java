/*
 * Checks the list of received gifts and its summary line. setUp resets the server, signs in the
 * giver and posts one flow_give request straight to the server. That request sends 30720 KB of
 * gnll flow with the transaction password encoded by PasswordEncoder and the giver's
 * event_session. Each test then signs in as the recipient or as the giver and reads the texts of
 * ReceivedTrafficActivity.
 */
package com.sylezo.ljyh.setting;

import static com.sylezo.ljyh.Screens.latestToastIs;
import static com.sylezo.ljyh.Screens.loginByRequest;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.post;
import static com.sylezo.ljyh.Screens.pullUp;
import static com.sylezo.ljyh.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReceivedTrafficActivityTest {

    /** 13300000001 gives 30 MB of national flow to 13300000002. */
    @Before
    public void setUp() throws Exception {
        Screens.reset();
        UserInfo giver = loginByRequest("13300000001");
        // 30720 KB is 30 MB; the gnll type is shown as 国内流量 on the description screen.
        post("flow_give", "contributor_phone", "13300000001", "recipient_phone", "13300000002",
                "trans_token", PasswordEncoder.encode("123456"), "flow_number", "30720", "flow_type", "gnll",
                "message", "新年快乐", "event_session", giver.getEvent_session());
    }

    @Test
    public void aReceivedGiftIsListedAndDescribedAndTheListEndsWithoutSpinning() throws Exception {
        loginByRequest("13300000002");

        ReceivedTrafficActivity received = Robolectric.buildActivity(ReceivedTrafficActivity.class).setup().get();
        PullToRefreshListView list = received.findViewById(R.id.received_traffic_list);
        // The list fills asynchronously, so the test waits for the giver's name before reading the
        // summary.
        assertTrue(Screens.await(() -> Screens.texts(received).contains("来自小明")));
        assertTrue(Screens.texts(received).contains("累计收到30MB流量，本月已赠送0KB"));

        // Position 2 opens the one gift the list holds, as the final size check confirms.
        tap(list.getRefreshableView(), 2);
        ReceiverTrafficDescriptionActivity gift = next(received, ReceiverTrafficDescriptionActivity.class);
        assertTrue(Screens.texts(gift).containsAll(Arrays.asList("小明", "30", "国内流量", "新年快乐")));

        // The first pull-up finds nothing more and toasts. The second pull starts only after the
        // spinner stops, and it must also stop spinning without adding a row.
        pullUp(list);
        assertTrue(latestToastIs("没有更多记录了"));
        Screens.await(() -> !list.isRefreshing());
        pullUp(list);
        assertTrue(Screens.await(() -> !list.isRefreshing()));
        assertEquals(1, received.entities.size());
    }

    @Test
    public void theSummaryCountsWhatTheUserGaveThisMonth() throws Exception {
        // The giver's own summary shows nothing received and the 30 MB given this month.
        loginByRequest("13300000001");

        ReceivedTrafficActivity received = Robolectric.buildActivity(ReceivedTrafficActivity.class).setup().get();
        assertTrue(Screens.texts(received).contains("累计收到0KB流量，本月已赠送30MB"));
    }
}
