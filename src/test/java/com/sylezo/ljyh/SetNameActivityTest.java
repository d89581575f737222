/*
 * Changes the nickname from the person tab and checks it three ways: the result SetNameActivity
 * hands back, the person tab's nickname text after home resumes, and the nickname after a new
 * login in a simulated new process.
 */
package com.sylezo.ljyh;

import static com.sylezo.ljyh.Screens.click;
import static com.sylezo.ljyh.Screens.login;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.personTab;
import static com.sylezo.ljyh.Screens.startWithoutSim;
import static com.sylezo.ljyh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetNameActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void nicknameSetFromPersonTabShowsThereAndAfterANewLogin() throws Exception {
        // Keeps the controller so home can be paused and resumed once the name screen has closed.
        ActivityController<HomeActivity> controller = login(startWithoutSim(), "13300000001");
        HomeActivity home = controller.get();
        personTab(home);
        click(home, R.id.nickname_item);
        SetNameActivity setName = next(home, SetNameActivity.class);
        // The seeded account's nickname is expected to be prefilled.
        assertEquals("小明", Screens.text(setName, R.id.name_input));
        type(setName, R.id.name_input, "阿明");
        click(setName, R.id.save_button);

        assertTrue(Screens.await(setName::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(setName).getResultCode());
        assertEquals("阿明", shadowOf(setName).getResultIntent().getStringExtra("name"));
        // Resuming home is the point where the tab is expected to show the new name; it may arrive
        // after a server answer, hence the wait below.
        controller.pause().resume(); // back on the person tab
        assertTrue(Screens.await(() -> "阿明".equals(Screens.text(home, R.id.nickname_text))));

        // Clears MainApplication's cached user info, so the name shown after this login cannot
        // come from what the first login cached.
        Screens.newProcess();
        HomeActivity again = login("13300000001");
        personTab(again);
        assertEquals("阿明", Screens.text(again, R.id.nickname_text));
    }
}
