/*
 * Starts the FlowServer monitor receiver and clears what it has collected. setUp reports a
 * connected Wi-Fi network through the shadowed ConnectivityManager and points MonitorUtil at the
 * host in the monitor.host property and the monitor port. Each test records events through
 * MonitorUtil and runs MonitorLogUploadService once per upload. It then reads the "logs" array of
 * the newest message the receiver got.
 */
package com.torlaren.app.monitor.monitorlibrary.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.FlowServer;
import server.MonitorLogReceiver;

@RunWith(RobolectricTestRunner.class)
public class MonitorLogUploadTest {
    private MonitorLogReceiver receiver;

    @Before
    public void setUp() throws Exception {
        receiver = FlowServer.start().monitor;
        // Clearing makes the message counts in upload start at zero for this test.
        receiver.messages.clear();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The upload service runs while a connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MonitorUtil.init(context, System.getProperty("monitor.host"), FlowServer.MONITOR_PORT, true);
    }

    private JSONArray upload(int expectedMessages) throws Exception {
        // Messages arrive on another thread. The loop polls every 50 ms, for at most 100 rounds or
        // about 5 s of real time, and stops as soon as the count is reached. expectedMessages must
        // be at least 1, or get(-1) throws.
        Robolectric.buildService(MonitorLogUploadService.class).create().startCommand(0, 1);
        for (int i = 0; i < 100 && receiver.messages.size() < expectedMessages; i++) {
            Thread.sleep(50);
        }
        assertEquals(expectedMessages, receiver.messages.size());
        return new JSONObject(receiver.messages.get(expectedMessages - 1)).getJSONArray("logs");
    }

    private static JSONObject find(JSONArray logs, int type, String name) throws Exception {
        for (int i = 0; i < logs.length(); i++) {
            JSONObject log = logs.getJSONObject(i);
            // optString gives "" for a log without a name, so such entries never match and never
            // throw. The method returns null when nothing matches.
            if (log.getInt("type") == type && name.equals(log.optString("name"))) {
                return log;
            }
        }
        return null;
    }

    @Test
    public void moduleBeginAndEndReachTheReceiver() throws Exception {
        int begin = MonitorUtil.onModuleBegin("银行");
        MonitorUtil.onModuleEnd("银行", begin);

        JSONArray logs = upload(1);
        // onModuleBegin returns the row id, and the end row points back to it through previousId.
        assertEquals(begin, find(logs, MonitorLogUploadUtil.UPLOAD_TYPE_MODULE_BEGIN, "银行").getInt("id"));
        assertEquals(begin, find(logs, MonitorLogUploadUtil.UPLOAD_TYPE_MODULE_END, "银行").getInt("previousId"));
    }

    @Test
    public void secondUploadSendsOnlyNewRows() throws Exception {
        MonitorUtil.onAPIFunctionCalled("首页");
        upload(1);
        MonitorUtil.onExceptionCaught("HttpException", "timeout");

        JSONArray logs = upload(2);
        // The second message carries only the exception row, so rows already uploaded are not sent
        // again.
        assertEquals(1, logs.length());
        assertTrue(find(logs, MonitorLogUploadUtil.UPLOAD_TYPE_EXCEPTION_CAUGHT, "HttpException") != null);
    }
}
