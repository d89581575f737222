package com.sylezo.ljyh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FlowServer;

/**
 * The start: runs the replacement server, launches the launcher on a phone whose SIM belongs to a seeded customer,
 * follows it to the screen it settles on, prints each screen's visible texts and writes target/screens/<Activity>.png.
 * {@code mvn -q test -Dtest=StartApp}
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FlowServer.start();
        Screens.telephony().setSubscriberId("460030000000001");
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.await(() -> !Screens.texts(activity).contains("0.00"));
        Screens.show(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Screens.show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        }
    }
}
