/*
 * Robolectric tests drive the home screen after a login: the seven-entry menu gallery, the daily
 * and usable flow figures, the gold coin view and the switches between tabs. Each test starts from
 * the server-side State that Screens.reset returns. Tests read that State to check effects, and
 * one test locks it to hold answers back. Figures loaded in the background are checked through
 * Screens.await, which takes a condition and returns whether it held.
 */
package com.sylezo.ljyh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;

import com.sylezo.ljyh.AdvertisingActivity;
import com.sylezo.ljyh.ChangePwdActivity;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.flowrecord.ActivityFlowRecord;
import com.sylezo.ljyh.flowredpager.RedEnvelopeActivity;
import com.sylezo.ljyh.friend.ContactListViewMainActivity;
import com.sylezo.ljyh.getflow.GetAvailableFlow;
import com.sylezo.ljyh.setting.SendFlowActivity;
import com.sylezo.ljyh.setting.coin.MyGoldCoinView;
import com.sylezo.ljyh.util.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Server-side state from Screens.reset; the last test holds its monitor to delay the server's
     * answers.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        state = Screens.reset();
    }

    /**
     * Clicks gallery positions 0 to 6 in turn and records the class each click started.
     * getNextStartedActivity hands out started intents in order and removes them, so each entry
     * reads only its own click. A click that starts nothing returns null there and fails with an
     * exception.
     */
    private static List<String> openEachMenuEntry(HomeActivity home) {
        Gallery menu = (Gallery) home.findViewById(R.id.mGallery);
        String[] opened = new String[7];
        for (int i = 0; i < opened.length; i++) {
            menu.performItemClick(null, i, i);
            opened[i] = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
        }
        return Arrays.asList(opened);
    }

    @Test
    public void menuOpensEachFeatureScreen() throws Exception {
        // The expected list follows gallery order: get flow, send flow, red envelope, contacts,
        // flow record, advertising, change password.
        HomeActivity home = Screens.login("13300000001");

        assertEquals(Arrays.asList(GetAvailableFlow.class.getName(), SendFlowActivity.class.getName(),
                RedEnvelopeActivity.class.getName(), ContactListViewMainActivity.class.getName(),
                ActivityFlowRecord.class.getName(), AdvertisingActivity.class.getName(),
                ChangePwdActivity.class.getName()), openEachMenuEntry(home));
    }

    @Test
    public void phoneOnlyUserIsSentToLoginForAccountFeatures() throws Exception {
        // A subscriber id is set and HomeActivity is built without a login. The test waits for
        // loginState 2 and for the gallery before clicking.
        Screens.telephony().setSubscriberId("460030000000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Screens.await(() -> MainApplication.loginState == 2 && home.findViewById(R.id.mGallery) != null));

        List<String> opened = openEachMenuEntry(home);
        String login = LoginActivity.class.getName();
        // For this user only the contacts and flow record entries open their own screens; the
        // other five entries all go to LoginActivity.
        assertEquals(Arrays.asList(login, login, login, ContactListViewMainActivity.class.getName(),
                ActivityFlowRecord.class.getName(), login, login), opened);
    }

    @Test
    public void dailyFlowSharesTheUsableFlowOverTheDaysLeftInTheMonthFromToday() throws Exception {
        HomeActivity home = Screens.login("13300000001");
        Calendar today = Calendar.getInstance();
        // Days from today to month end, counting today: on the 20th of a 31-day month, 31 - 20 + 1
        // = 12.
        int daysLeft = today.getActualMaximum(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH) + 1;
        // usable: 1GB - 200MB local and 2GB - 512MB national, in MB
        String daily = String.valueOf((824 + 1536) / daysLeft);
        // The expected figure is also the assertion message, so a failure shows what was awaited.
        assertTrue(daily, Screens.await(() -> daily.equals(Screens.text(home, R.id.dailyFlow))));
    }

    @Test
    public void theBanksGoldCoinIsDrawnAgainOnceItsViewIsReattached() throws Exception {
        HomeActivity home = Screens.login("13300000001");
        // Removing and re-adding the coin view runs its detach and attach steps. The test has no
        // assertion and passes when showAmount and a draw onto a 100 by 100 bitmap throw nothing.
        MyGoldCoinView coin = home.findViewById(R.id.moneyview);
        ViewGroup parent = (ViewGroup) coin.getParent();
        parent.removeView(coin);
        parent.addView(coin);
        coin.showAmount(1, 2, 1);
        coin.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void bankAndFlowCirclesOpenTheirTabsWithTheirTitles() throws Exception {
        HomeActivity home = Screens.login("13300000001");

        // The bank circle opens the tab that holds bd_total, whose texts include the bank title.
        // The test then returns to the home tab before trying the flow circle.
        Screens.click(home, R.id.moneyLinearLayout);
        assertTrue(Screens.await(() -> home.findViewById(R.id.bd_total) != null));
        assertTrue(Screens.texts(home).contains("银行"));

        Screens.click(home, R.id.hometab);
        assertTrue(Screens.await(() -> home.findViewById(R.id.usedFlowLinearLayout) != null));
        Screens.click(home, R.id.usedFlowLinearLayout);
        assertTrue(Screens.await(() -> home.findViewById(R.id.section_container) != null));
        assertTrue(Screens.texts(home).contains("可用流量"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void theUsableFlowCircleFillsWhereDecimalsTakeAComma() throws Exception {
        // Runs under de-rDE, where decimals are written with a comma. 2360MB of 3072MB is about
        // 0.768, and the exact float comparison needs the rate held as 0.77.
        HomeActivity home = Screens.login("13300000001");
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_fl);
        // (824MB + 1.5GB) of 3GB
        assertTrue(Screens.await(() -> tab.fluxRate == 0.77f));
    }

    @Test
    public void figuresArrivingAfterTheUserLeftTheHomeTabAreKept() throws Exception {
        SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("rookie", "");
        LoginActivity login = Screens.startWithoutSim();
        Screens.type(login, R.id.login_phone, "13300000001");
        Screens.type(login, R.id.login_password, "abc123");
        Screens.click(login, R.id.login_button);
        // The intent the login screen started is parcelled and used to build the home screen
        // inside the lock.
        Intent intent = Screens.started(login, HomeActivity.class);
        // While this thread holds the State monitor, home is built, switched to the flow tab and
        // its main looper idled, so that work runs before any answer arrives.
        synchronized (state) {
            // the server answers nothing until the user is on the flow tab
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.parcel(intent)).setup().get();
            Screens.click(home, R.id.flowtab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Answers that arrive after the user moved to the flow tab must still fill
        // MainApplication's bank list and account list.
        assertTrue(Screens.await(() -> MainApplication.currentBank.getList() != null
                && !MainApplication.accountList.isEmpty()));
    }
}
