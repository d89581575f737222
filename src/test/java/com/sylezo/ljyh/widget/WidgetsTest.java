/*
 * Drives the custom views by idling Robolectric's main looper for virtual time and then reads
 * their internal fields. The wave views are checked after measuring, and WaveHandler is stepped by
 * hand. FlakeView creates its flakes once it is laid out. MyLoadingDialog must finish both on its
 * broadcast and on cancelProgressDialog.
 */
package com.sylezo.ljyh.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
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
        // The flux is given before the view has a size. It must be kept and applied after the
        // measure that follows.
        view.updateFlux(0.5f, 2048);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int size = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
        view.measure(size, size);
        // Ten virtual seconds lets the rise finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // drawn on 400 of 500 px: half full is 200 px from the top
        assertEquals(200f, view.waveY, 0.01f);
    }

    @Test
    public void aLowerFlowLowersTheWave() {
        AvailableFluxView view = new AvailableFluxView(RuntimeEnvironment.getApplication());
        int size = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.updateFlux(0.5f, 2048);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        view.updateFlux(0.25f, 1024);
        // Only one second passes here, so the drop to a quarter must take effect within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a quarter full is 300 px from the top of 400
        assertEquals(300f, view.points.get(2).getY(), 0.01f);
    }

    @Test
    public void theLoadingWavesTroughSwingsOncePerBandAsTheWaterRises() {
        LoadingDialogView view = new LoadingDialogView(RuntimeEnvironment.getApplication());
        int size = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
        view.measure(size, size);
        WaveHandler wave = new WaveHandler(view);
        // handleMessage is called directly, one step per call. waterLevel drops as the water
        // rises, so the loop stops once the level is 15 or less.
        while (view.waterLevel > 15) {
            wave.handleMessage(Message.obtain());
        }
        // from 125: -100, +111, -100, +111, -100, +111, -100 at 10, 20, 30, 40, 50, 70, 75 and 90 % filled
        assertEquals(58f, view.wavePoints.get(2).getX(), 0.01f);
    }

    @Test
    public void aFlakeViewFromALayoutMakesItsFlakesWhenSized() {
        FlakeView view = new FlakeView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.setNumFlakes(3);
        // Laying out at 300×300 gives the view its size, which is when the number set beforehand
        // becomes that many flakes.
        view.layout(0, 0, 300, 300);
        assertEquals(3, view.flakes.size());
    }

    @Test
    public void theLoadingDialogClosesOnItsBroadcast() {
        MyLoadingDialog loading = Robolectric.buildActivity(MyLoadingDialog.class).setup().get();
        AppUtils.sendLoadingDialogBroadcast(loading);
        // Idling runs the queued broadcast delivery, which is what finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void cancelProgressDialogClosesTheLoadingDialog() {
        MyLoadingDialog loading = Robolectric.buildActivity(MyLoadingDialog.class).setup().get();
        // Finishing is posted here too, so the looper must idle before the check.
        loading.cancelProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
    }
}
