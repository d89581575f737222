/*
 * Saves a four-cell pattern through LockPatternUtils, which sets LockPatternState.patternExists.
 * The test then deletes LockPatternState.patternFile directly, outside the utility, and waits for
 * the flag to drop. This shows that the flag follows the file on disk, not only calls to
 * saveLockPattern.
 */
package com.sylezo.ljyh.util;

import static org.junit.Assert.assertTrue;

import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.widget.LockPatternView.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LockFileObserverTest {

    @Test
    public void patternStateFollowsTheKeyFileRemovedOutsideTheApp() throws Exception {
        LockPatternUtils utils = new LockPatternUtils(RuntimeEnvironment.getApplication());
        utils.saveLockPattern(Arrays.asList(Cell.of(0, 0), Cell.of(1, 1), Cell.of(2, 2), Cell.of(2, 1)));
        assertTrue(LockPatternState.patternExists.get());

        assertTrue(LockPatternState.patternFile.delete());
        // The flag changes after the deletion rather than at once, so the test waits for it.
        assertTrue(Screens.await(() -> !LockPatternState.patternExists.get()));
    }
}
