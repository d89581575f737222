package com.sylezo.ljyh.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View.MeasureSpec;

import com.sylezo.ljyh.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void flowGivenBeforeTheFirstMeasureRisesOnceTheViewIsMeasured() {
        AvailableFluxView view = new AvailableFluxView(RuntimeEnvironment.getApplication());
        view.updateFlux(0.5f, 2048);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int size = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
        view.measure(size, size);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // drawn on 400 of 500 px: half full is 200 px from the top
        assertEquals(200f, view.waveY, 0.01f);
    }

    @Test
    public void theLoadingDialogClosesOnItsBroadcast() {
        MyLoadingDialog loading = Robolectric.buildActivity(MyLoadingDialog.class).setup().get();
        AppUtils.sendLoadingDialogBroadcast(loading);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void cancelProgressDialogClosesTheLoadingDialog() {
        MyLoadingDialog loading = Robolectric.buildActivity(MyLoadingDialog.class).setup().get();
        loading.cancelProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
    }
}
