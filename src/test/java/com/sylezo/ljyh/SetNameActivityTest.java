package com.sylezo.ljyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetNameActivityTest extends AccountScreens {

    @Test
    public void nicknameSetFromPersonTabShowsThere() throws Exception {
        ActivityController<HomeActivity> controller = login(start(), "13300000001");
        HomeActivity home = controller.get();
        personTab(home);
        click(home, R.id.nickname_item);
        SetNameActivity setName = next(home, SetNameActivity.class);
        assertEquals("小明", ((TextView) setName.findViewById(R.id.name_input)).getText().toString());
        type(setName, R.id.name_input, "阿明");
        click(setName, R.id.save_button);

        assertTrue(setName.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setName).getResultCode());
        assertEquals("阿明", shadowOf(setName).getResultIntent().getStringExtra("name"));
        controller.pause().resume(); // back on the person tab
        assertTrue(Screens.await(() -> "阿明".equals(((TextView) home.findViewById(R.id.nickname_text)).getText()
                .toString())));
    }
}
