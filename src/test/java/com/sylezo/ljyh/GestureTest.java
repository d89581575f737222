/*
 * Drives the gesture-password screens end to end against the test server's State: creating,
 * unlocking with, switching off, clearing and resetting the gesture. Patterns are drawn by
 * dispatching touch events to LockPatternView, and the saved pattern is read back through the
 * application's LockPatternUtils. Tests that need a started phone use startOnSim, which sets the
 * server's gesture flag before launch.
 */
package com.sylezo.ljyh;

import static com.sylezo.ljyh.Screens.click;
import static com.sylezo.ljyh.Screens.code;
import static com.sylezo.ljyh.Screens.login;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.personTab;
import static com.sylezo.ljyh.Screens.started;
import static com.sylezo.ljyh.Screens.telephony;
import static com.sylezo.ljyh.Screens.toastShows;
import static com.sylezo.ljyh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sylezo.ljyh.getflow.GetAvailableFlow;
import com.sylezo.ljyh.getflow.GetAvailableFlowSubmit;
import com.sylezo.ljyh.util.LockPatternUtils;
import com.sylezo.ljyh.widget.LockPatternView;
import com.sylezo.ljyh.widget.LockPatternView.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    /** the top row and the right middle point */
    static final List<Cell> PATTERN = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2));
    /**
     * Server state from Screens.reset, read and changed by the tests to set up and check each
     * account.
     */
    State state;

    @Before
    public void setUp() throws Exception {
        state = Screens.reset();
    }

    static LockPatternUtils lock() {
        return MainApplication.getInstance().getLockPatternUtils();
    }

    /** Draws a pattern through the cells numbered 0-8 row by row, as a finger does. */
    static void draw(LockPatternView view, int... cells) {
        // Repeats LockPatternView's grid geometry without padding, so each event lands on a cell
        // centre. Cell n is row n/3, column n%3, so 5 is row 1, column 2.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - 3 * size) / 2, top = (view.getHeight() - 3 * size) / 2, x = 0, y = 0;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            x = left + (cells[i] % 3 + 0.5f) * size;
            y = top + (cells[i] / 3 + 0.5f) * size;
            // The first point is a down event and the rest are moves, all with the same time. An
            // up event at the last point follows, which makes the view report the pattern.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void drawPattern(UnlockGesturePasswordActivity unlock, int... cells) {
        draw((LockPatternView) unlock.findViewById(R.id.gesturepwd_unlock_lockview), cells);
    }

    /** Starts the app on a phone whose SIM card belongs to 13300000001, whose gesture flag the server holds. */
    HomeActivity startOnSim(String isGesture) throws InterruptedException {
        // The flag is set on the server before the home screen starts, so the start-up already
        // sees it.
        state.accounts.get("13300000001").is_gesture = isGesture;
        telephony().setSubscriberId("460030000000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the account's info to arrive before the test goes on.
        assertTrue(Screens.await(() -> MainApplication.cachedUserInfo != null));
        return home;
    }

    @Test
    public void createdGestureIsKeptOnPhoneAndFlaggedOnServer() throws Exception {
        login("13300000001");
        CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class,
                new Intent().putExtra("type", "enroll").putExtra("enroll_phone_number", "13300000001")).setup().get();
        LockPatternView view = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
        // Drawn once to enter and once to confirm, each followed by the right button; 0, 1, 2, 5
        // is the same path as PATTERN.
        draw(view, 0, 1, 2, 5);
        click(create, R.id.right_btn);
        draw(view, 0, 1, 2, 5);
        click(create, R.id.right_btn);

        assertTrue(Screens.await(create::isFinishing));
        assertEquals("1", state.accounts.get("13300000001").is_gesture);
        assertEquals("1", MainApplication.userType);
        assertTrue(lock().checkPattern(PATTERN));
    }

    @Test
    public void startAsksForTheGestureAndLogsInWhenItMatches() throws Exception {
        lock().saveLockPattern(PATTERN);
        UnlockGesturePasswordActivity unlock = next(startOnSim("1"), UnlockGesturePasswordActivity.class);
        // 0, 3, 6, 7 is the left column and the bottom middle cell, which differs from the saved
        // pattern.
        drawPattern(unlock, 0, 3, 6, 7);
        assertTrue(Screens.texts(unlock).contains("图案错误，请重新绘制"));
        drawPattern(unlock, 0, 1, 2, 5);

        started(unlock, HomeActivity.class);
        // A loginState of 0 is what a full login leaves in these tests.
        assertEquals(0, MainApplication.loginState);
        assertEquals("13300000001", MainApplication.phone);
    }

    @Test
    public void flowMovedAfterTheUnlockLeavesTheServersBank() throws Exception {
        lock().saveLockPattern(PATTERN);
        UnlockGesturePasswordActivity unlock = next(startOnSim("1"), UnlockGesturePasswordActivity.class);
        drawPattern(unlock, 0, 1, 2, 5);
        HomeActivity home = next(unlock, HomeActivity.class);
        assertTrue(Screens.await(() -> !MainApplication.currentBank.getList().isEmpty()));
        click(home, R.id.banktab);
        assertTrue(Screens.await(() -> home.findViewById(R.id.bank_btn_getflow) != null));
        click(home, R.id.bank_btn_getflow);
        GetAvailableFlow extract = next(home, GetAvailableFlow.class);
        type(extract, R.id.edittext11, "100");
        click(extract, R.id.button99);
        GetAvailableFlowSubmit submit = next(extract, GetAvailableFlowSubmit.class);
        type(submit, R.id.code_edit, "123456");
        click(submit, R.id.verify_button);

        assertTrue(Screens.await(() -> submit.findViewById(R.id.flowbg).isShown()));
        // The 100 typed becomes 100*1024 = 102400 taken from the server bank's 512000.
        assertEquals(512000 - 102400, Screens.bank(state, "13300000001", "bdll"));
    }

    @Test
    public void gestureSwitchOffMakesTheNextStartSkipTheGesture() throws Exception {
        HomeActivity home = login("13300000001");
        personTab(home);
        click(home, R.id.hand_password_toggle);
        assertTrue(toastShows("下次登录时将使用用户密码"));

        // A new process is simulated while the server flag stays 1, so only the switch turned off
        // above can keep the unlock screen away.
        Screens.newProcess();
        home = startOnSim("1");
        assertTrue(Screens.await(() -> MainApplication.loginState == 2));
        // Drains every activity started from home and checks that none of them is the unlock
        // screen.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(UnlockGesturePasswordActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void guideClearsTheOldGestureAndOpensCreationWithHelp() throws Exception {
        lock().saveLockPattern(PATTERN);
        GuideGesturePasswordActivity guide = Robolectric.buildActivity(GuideGesturePasswordActivity.class).setup()
                .get();
        click(guide, R.id.btn_guide_gesturepwd_go);

        // The go button clears the saved gesture, so the old pattern no longer matches.
        assertFalse(lock().checkPattern(PATTERN));
        assertTrue(Screens.texts(next(guide, HelpCreateGesturePasswordActivity.class))
                .contains("依次连接至少4个点，绘制您的手势密码"));
    }

    @Test
    public void myDeviceOpensHandPasswordWhoseRowsUnlockGuideAndReset() throws Exception {
        // With the server flag 0 the start reaches the state 2 these tests see after a phone-only
        // start, and the mine tab then asks for a full login.
        HomeActivity home = startOnSim("0");
        assertTrue(Screens.await(() -> MainApplication.loginState == 2));
        click(home, R.id.minetab);
        home = login(next(home, LoginActivity.class), "13300000001").get();
        personTab(home);
        assertTrue(home.findViewById(R.id.my_device).isShown());
        click(home, R.id.my_device);
        HandPasswordActivity hand = next(home, HandPasswordActivity.class);
        // Each row of the hand-password screen opens its own activity: unlock, guide and reset by
        // text message.
        click(hand, R.id.rl_unlock);
        started(hand, UnlockGesturePasswordActivity.class);
        click(hand, R.id.rl_second);
        started(hand, GuideGesturePasswordActivity.class);
        click(hand, R.id.rl_third);
        started(hand, DeleteValidationActivity.class);
    }

    @Test
    public void gestureItemChangesTheGestureAfterUnlockOrOpensValidation() throws Exception {
        lock().saveLockPattern(PATTERN);
        HandPDItemActivity item = Robolectric.buildActivity(HandPDItemActivity.class).setup().get();
        click(item, R.id.rl_gesture_password);
        UnlockGesturePasswordActivity unlock = next(item, UnlockGesturePasswordActivity.class);
        // Unlocking from the gesture item continues to the creation screen instead of home.
        drawPattern(unlock, 0, 1, 2, 5);
        started(unlock, CreateGesturePasswordActivity.class);

        click(item, R.id.rl_validation);
        started(item, SetValidationActivity.class);
    }

    @Test
    public void gestureIsResetWithTextMessageCode() throws Exception {
        startOnSim("1");
        DeleteValidationActivity delete = Robolectric.buildActivity(DeleteValidationActivity.class).setup().get();
        type(delete, R.id.delete_account_input, "13300000001");
        click(delete, R.id.btn_get_code);
        // The code comes from Screens.code for the same number the get-code button asked about.
        type(delete, R.id.delete_code_input, code("13300000001"));
        click(delete, R.id.delete_code_btn);

        assertTrue(Screens.await(delete::isFinishing));
        assertTrue(toastShows("手势密码重置成功"));
        // A reset clears the gesture flag both on the server and in MainApplication.userType.
        assertEquals("0", state.accounts.get("13300000001").is_gesture);
        assertEquals("0", MainApplication.userType);
    }

    @Test
    public void setValidationChecksTextMessageCodeThenOpensCreation() throws Exception {
        // The start with flag 1 must reach the unlock screen before the validation screen is
        // opened directly.
        started(startOnSim("1"), UnlockGesturePasswordActivity.class);
        SetValidationActivity validation = Robolectric.buildActivity(SetValidationActivity.class).setup().get();
        type(validation, R.id.set_hand_phone, "13300000001");
        click(validation, R.id.set_hand_get_code);
        type(validation, R.id.set_hand_code, code("13300000001"));
        click(validation, R.id.set_hand_submit);

        started(validation, CreateGesturePasswordActivity.class);
    }
}
