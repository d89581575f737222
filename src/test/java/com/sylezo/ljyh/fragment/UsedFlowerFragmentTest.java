package com.sylezo.ljyh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class UsedFlowerFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void flowTabShowsARowPerAccountByTypeAndCollapsesThem() throws Exception {
        HomeActivity home = Screens.login("13300000001");
        assertTrue(Screens.await(() -> !MainApplication.accountList.isEmpty()));
        Screens.click(home, R.id.flowtab);
        assertTrue(Screens.await(() -> home.findViewById(R.id.section_container) != null));

        assertTrue(Screens.texts(home).containsAll(Arrays.asList("可用流量", "2.3", "GB", "本地流量（已用流量",
                "200MB/824MB", "国内流量（已用流量", "512MB/1.5GB", "本地流量(已用流量", "国内流量(已用流量")));
        View local = ((ViewGroup) home.findViewById(R.id.section_container)).getChildAt(0);
        local.performClick();
        assertEquals("查看详情", ((TextView) local.findViewById(R.id.toggle)).getText().toString());
        assertEquals(View.GONE, local.findViewById(R.id.detail_container).getVisibility());
    }
}
