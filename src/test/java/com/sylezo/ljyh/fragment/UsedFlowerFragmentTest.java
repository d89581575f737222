/*
 * Robolectric tests for the flow tab, reached by logging in, waiting for the account list and
 * clicking the flow tab. The expected figures follow from the two usable accounts in the server
 * State. They have 824MB and 1.5GB (1536MB) left, 2360MB in all, which 2360 / 1024 = 2.30 shows as
 * 2.3 GB.
 */
package com.sylezo.ljyh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class UsedFlowerFragmentTest {

    private State state;

    @Before
    public void setUp() throws Exception {
        state = Screens.reset();
    }

    /**
     * Waiting for a non-empty account list first means the tab builds its rows from loaded data.
     * section_container marks that the tab is shown.
     */
    private static HomeActivity flowTab() throws Exception {
        HomeActivity home = Screens.login("13300000001");
        assertTrue(Screens.await(() -> !MainApplication.accountList.isEmpty()));
        Screens.click(home, R.id.flowtab);
        assertTrue(Screens.await(() -> home.findViewById(R.id.section_container) != null));
        return home;
    }

    @Test
    public void flowTabShowsARowPerAccountByTypeAndCollapsesThem() throws Exception {
        HomeActivity home = flowTab();

        assertTrue(Screens.texts(home).containsAll(Arrays.asList("可用流量", "2.3", "GB", "本地流量（已用流量",
                "200MB/824MB", "国内流量（已用流量", "512MB/1.5GB", "本地流量(已用流量", "国内流量(已用流量")));
        // Clicking the first section collapses it: its toggle turns to the view-details label and
        // its details are hidden.
        View local = ((ViewGroup) home.findViewById(R.id.section_container)).getChildAt(0);
        local.performClick();
        assertEquals("查看详情", ((TextView) local.findViewById(R.id.toggle)).getText().toString());
        assertEquals(View.GONE, local.findViewById(R.id.detail_container).getVisibility());
    }

    @Test
    public void theFlowTabShowsItsFiguresOnceWhenItsViewIsRebuilt() throws Exception {
        HomeActivity home = flowTab();
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment flow = fragments.findFragmentById(R.id.content_fl);
        // Detaching and re-attaching the fragment rebuilds its view from the data it already
        // holds.
        fragments.beginTransaction().detach(flow).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().attach(flow).commit();
        fragments.executePendingTransactions();

        assertTrue(Screens.texts(home).containsAll(Arrays.asList("2.3", "200MB/824MB", "512MB/1.5GB")));
        ViewGroup local = (ViewGroup) ((ViewGroup) home.findViewById(R.id.section_container)).getChildAt(0);
        // Two sections, and one detail row in the local one, show the figures were added once and
        // not again on top of the first build.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.section_container)).getChildCount());
        assertEquals(1, ((ViewGroup) local.findViewById(R.id.detail_container)).getChildCount());
    }

    @Test
    public void theBarsOfAnAccountUsedBeyondItsFlowStopFull() throws Exception {
        // Amounts are in KB, so 2 * 1048576 is 2GB used, more than the local account's 1GB.
        state.accounts.get("13300000001").usable.get(0).useable = 2 * 1048576;
        flowTab();
        // Passes once no thread runs code of a nested class of UsedFlowerFragment. Fragment code
        // that kept running on an overfull bar would make the await fail.
        assertTrue(Screens.await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(UsedFlowerFragment.class.getName() + "$"))));
    }
}
