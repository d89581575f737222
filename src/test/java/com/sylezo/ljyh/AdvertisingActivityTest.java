/*
 * Checks that the advertising screen loads, into its WebView, a page whose text names the traffic
 * activity.
 */
package com.sylezo.ljyh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void showsTheServersActivityPage() throws Exception {
        AdvertisingActivity page = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();

        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // Fetches the recorded URL for real, because Robolectric's WebView only records the
        // address without loading it. The address must therefore answer from the test JVM.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("流量活动"));
        }
    }
}
