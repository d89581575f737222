package com.sylezo.ljyh.flowredpager;

import static com.sylezo.ljyh.Screens.await;
import static com.sylezo.ljyh.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.getflow.GetAvailableFlowSubmit;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.FlowServer;
import server.State;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    private State state;

    @Before
    public void setUp() throws Exception {
        state = FlowServer.start().state;
        state.reset();
    }

    @Test
    public void makeFromTheFormPaysWithTheTradePasswordAndShowsThePacket() throws Exception {
        login("13300000001");
        RedEnvelopeActivity form = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("type", "redpaper")).setup().get();
        form.findViewById(R.id.split_random).performClick();
        ((EditText) form.findViewById(R.id.count_input)).setText("3");
        ((EditText) form.findViewById(R.id.amount_input)).setText("30");
        form.findViewById(R.id.allocate_button).performClick();

        GetAvailableFlowSubmit pay = start(GetAvailableFlowSubmit.class, form);
        ((EditText) pay.findViewById(R.id.code_edit)).setText("123456");
        pay.findViewById(R.id.verify_button).performClick();

        StartPulgActivity made = start(StartPulgActivity.class, pay);
        assertTrue(texts(made).toString(), texts(made).contains("30MB成功装入3个红包"));
        State.Packet packet = state.packets.get(0);
        assertEquals("1", packet.luckyType);
        assertEquals(3, packet.number);
        assertEquals(512000 - 30720, state.accounts.get("13300000001").bank.get(0).flow_number);
    }

    /** Logs in through the server's login as LoginActivity does, and keeps what it keeps. */
    static void login(String phone) throws Exception {
        JsonResults<UserInfo> login = JsonTools.convertFromJson(post("login", "phone", phone,
                "loginpassword", PasswordEncoder.encode("abc123"), "login_type", "0"),
                new TypeToken<JsonResults<UserInfo>>() {});
        MainApplication.userInfo = login.getResult();
        MainApplication.loginState = 0;
        JsonResults<BankEntity> bank = JsonTools.convertFromJson(post("get_flowbank", "phone", phone,
                "event_session", login.getResult().getEvent_session()), new TypeToken<JsonResults<BankEntity>>() {});
        MainApplication.currentBank = bank.getResult();
    }

    static String post(String endpoint, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:9090/" + endpoint + "/")
                .openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits for the screen to start another and builds it. */
    static <T extends Activity> T start(Class<T> type, Activity from) throws Exception {
        assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
