package com.sylezo.ljyh.flowredpager;

import static com.sylezo.ljyh.Screens.await;
import static com.sylezo.ljyh.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.getflow.GetAvailableFlowSubmit;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.service.JCService;
import com.sylezo.ljyh.setting.RecordSendFlowActivity;
import com.sylezo.ljyh.setting.SendFlowActivity;
import com.sylezo.ljyh.util.DatabaseHelper;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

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

    @After
    public void logOut() {
        MainApplication.userInfo = null;
        MainApplication.loginState = 3;
        MainApplication.currentBank = new BankEntity();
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
        EditText code = pay.findViewById(R.id.code_edit);
        code.setText("654321");
        pay.findViewById(R.id.verify_button).performClick();
        assertTrue(await(() -> code.getText().length() == 0));
        assertTrue(state.packets.isEmpty());
        code.setText("123456");
        pay.findViewById(R.id.verify_button).performClick();

        StartPulgActivity made = start(StartPulgActivity.class, pay);
        assertTrue(texts(made).toString(), texts(made).contains("30MB成功装入3个红包"));
        State.Packet packet = state.packets.get(0);
        assertEquals("1", packet.luckyType);
        assertEquals(3, packet.number);
        assertEquals(512000 - 30720, state.accounts.get("13300000001").bank.get(0).flow_number);
    }

    @Test
    public void sendToFriendsPickedInTheAddPeopleDialogOrRememberedOrShareTheLink() throws Exception {
        login("13300000001");
        packet("13300000001", "0", 20480, 2);
        Intent plug = new Intent().putExtra("type", "plug").putExtra("luckyserial", "1").putExtra("flows", "2")
                .putExtra("traffic", "20480");
        StartPulgActivity made = Robolectric.buildActivity(StartPulgActivity.class, plug).setup().get();
        made.findViewById(R.id.shareto).performClick();
        assertTrue(OnekeyShare.lastShown.url.endsWith("packetId=1"));
        OnekeyShare.lastShown.callback.onComplete(null, 0, null);
        assertTrue(made.isFinishing());

        made = Robolectric.buildActivity(StartPulgActivity.class, plug).setup().get();
        made.findViewById(R.id.start_plug).performClick();
        SendFlowActivity friends = start(SendFlowActivity.class, made);
        ((EditText) friends.findViewById(R.id.searchboxEt)).setText("13300000002");
        ListView contacts = friends.findViewById(R.id.contactLv);
        contacts.performItemClick(null, 0, 0);
        contacts.performItemClick(null, 0, 0);
        friends.findViewById(R.id.addPeopleBtn).performClick();
        Intent add = shadowOf(friends).peekNextStartedActivityForResult().intent;
        RedPacket_Add_PeopleDialog dialog = start(RedPacket_Add_PeopleDialog.class, friends);
        ((ListView) dialog.findViewById(R.id.contactlist)).performItemClick(null, 0, 0);
        dialog.findViewById(R.id.sendinfo).performClick();
        assertEquals(120, shadowOf(dialog).getResultCode());
        shadowOf(friends).receiveResult(add, 120, parcel(shadowOf(dialog).getResultIntent()));
        friends.findViewById(R.id.confirmBtn).performClick();

        EndPulgActivity sent = start(EndPulgActivity.class, friends);
        assertEquals(Arrays.asList("13300000002"), state.packets.get(0).recipients);

        ContentValues remembered = new ContentValues();
        remembered.put("name", "小红");
        remembered.put("tel", "13300000004");
        remembered.put("isregist", "1");
        new DatabaseHelper(sent).getWritableDatabase().insert("info", null, remembered);
        sent.findViewById(R.id.flowDetail).performClick();
        RecordSendFlowActivity again = start(RecordSendFlowActivity.class, sent);
        ListView rows = again.findViewById(R.id.contactLv);
        assertTrue(await(() -> rows.getChildCount() == 1));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        again.findViewById(R.id.confirmBtn).performClick();
        start(EndPulgActivity.class, again);
        assertEquals(Arrays.asList("13300000002", "13300000004"), state.packets.get(0).recipients);
    }

    @Test
    public void addPeopleDialogReturnsWhatIsSelectedAfterSelectAllOrDeselectAll() throws Exception {
        ArrayList<ContactEntity2> contacts = new ArrayList<ContactEntity2>();
        for (String phone : new String[] {"13300000002", "13300000004"}) {
            ContactEntity2 contact = new ContactEntity2();
            contact.setName(phone);
            contact.setPhonenumber(phone);
            contact.setPic("");
            contacts.add(contact);
        }
        for (int button : new int[] {R.id.selectall, R.id.deselectAll}) {
            RedPacket_Add_PeopleDialog dialog = Robolectric.buildActivity(RedPacket_Add_PeopleDialog.class,
                    parcel(new Intent().putExtra("celist", contacts))).setup().get();
            ((ListView) dialog.findViewById(R.id.contactlist)).performItemClick(null, 0, 0);
            dialog.findViewById(R.id.selectall).performClick();
            dialog.findViewById(button).performClick();
            dialog.findViewById(R.id.sendinfo).performClick();
            assertEquals(button == R.id.selectall ? 2 : 0,
                    ((List<?>) shadowOf(dialog).getResultIntent().getSerializableExtra("list_select")).size());
        }
    }

    @Test
    public void receivedListPagesOnPullUpAndStopsWhenThereIsNoMore() throws Exception {
        for (int i = 0; i < 16; i++) {
            packet("13300000001", "0", 10240, 1, "13300000002");
        }
        login("13300000002");
        RedEnvelopeActivity lists = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("isForRecieveList", "true")).setup().get();
        assertTrue(await(() -> lists.redPaperAdapter != null && lists.redPaperAdapter.getCount() == 15));
        assertTrue(texts(lists).containsAll(Arrays.asList("小明的红包", "此包未抢!")));

        pullUp(lists.recordList);
        assertTrue(await(() -> lists.redPaperAdapter.getCount() == 16));
        pullUp(lists.recordList);
        assertTrue(await(() -> "没有更多记录了".equals(ShadowToast.getTextOfLatestToast())));
        pullUp(lists.recordList);
        assertFalse(lists.recordList.isRefreshing());
    }

    @Test
    public void sentListOpensTheDetailsWhichSendTheRest() throws Exception {
        State.Grab grab = new State.Grab();
        grab.phone = "13300000002";
        grab.flowNum = 10240;
        packet("13300000001", "1", 20480, 2, "13300000002").grabs.add(grab);
        login("13300000001");
        RedEnvelopeActivity lists = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();
        lists.sentTab.performClick();
        assertTrue(await(() -> texts(lists).containsAll(Arrays.asList("小明", "20MB", "1/2个"))));
        ListView list = lists.recordList.getRefreshableView();
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_top).performClick();

        SendRedPaperDetialsActivity details = start(SendRedPaperDetialsActivity.class, lists);
        assertTrue(await(() -> texts(details).contains("已领取1/2个人，共10MB/20MB")));
        details.findViewById(R.id.layout_plug).performClick();
        Intent rest = shadowOf(details).getNextStartedActivity();
        assertEquals(SendFlowActivity.class.getName(), rest.getComponent().getClassName());
        assertEquals("1", rest.getStringExtra("luckyserial"));
    }

    @Test
    public void grabFromTheReceivedListCreditsTheShareAndShowsIt() throws Exception {
        packet("13300000001", "0", 20480, 2, "13300000002");
        login("13300000002");
        RedEnvelopeActivity lists = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("isForRecieveList", "true")).setup().get();
        assertTrue(await(() -> texts(lists).contains("此包未抢!")));
        ListView list = lists.recordList.getRefreshableView();
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_top).performClick();
        Intent grab = shadowOf(lists).peekNextStartedActivityForResult().intent;
        RecieveRedPaperDialog2Activity dialog = start(RecieveRedPaperDialog2Activity.class, lists);
        dialog.findViewById(R.id.pager_duibo_start_txt).performClick();

        RecieveRedPaperDetialsActivity details = start(RecieveRedPaperDetialsActivity.class, dialog);
        assertTrue(await(() -> texts(details).contains("已领取1/2个人，共10MB/20MB")));
        assertTrue(texts(details).containsAll(Arrays.asList("小明的红包", "10", "MB")));
        assertEquals(102400 + 10240, state.accounts.get("13300000002").bank.get(0).flow_number);
        shadowOf(lists).receiveResult(grab, shadowOf(dialog).getResultCode(), parcel(shadowOf(dialog).getResultIntent()));
        assertTrue(await(() -> !texts(lists).contains("此包未抢!")));
    }

    @Test
    public void grabsShareEvenlyOrRandomlyWhatIsLeftOncePerPhoneUntilNoneIsLeft() throws Exception {
        State.Packet even = packet("13300000001", "0", 31744, 3);
        State.Packet random = packet("13300000001", "1", 30720, 3);
        String[] phones = {"13300000002", "13300000004", "13300000005"};
        for (String phone : phones) {
            State.Account account = new State.Account();
            account.phone = phone;
            account.password = PasswordEncoder.encode("abc123");
            state.accounts.putIfAbsent(phone, account);
            assertNull(grab(phone, 1));
            assertNull(grab(phone, 2));
        }
        assertNull(grab("13300000002", 1));
        assertEquals("来晚了，红包已被抢完", grab("13300000001", 1));

        assertEquals(Arrays.asList(10581, 10581, 10582), shares(even));
        List<Integer> shares = shares(random);
        assertTrue(shares.toString(), shares.get(0) <= 30720 - 2 && shares.get(1) <= 30720 - shares.get(0) - 1
                && shares.get(2) > 0 && shares.get(0) + shares.get(1) + shares.get(2) == 30720);
    }

    @Test
    public void thankTheSenderWithAPhraseOnOnesOwnRowOfTheDetails() throws Exception {
        State.Packet packet = packet("13300000001", "0", 20480, 2);
        for (String phone : new String[] {"13300000002", "13300000001"}) {
            State.Grab grab = new State.Grab();
            grab.lucky_serial = 1;
            grab.phone = phone;
            grab.flowNum = packet.grabs.isEmpty() ? 15000 : 5480;
            packet.grabs.add(grab);
        }
        login("13300000002");
        Intent intent = new Intent().putExtra("tag", "0").putExtra("redPaper", new Gson().fromJson(
                "{\"id\":1,\"name\":\"小明\",\"recieveNum\":2,\"totalNum\":2,\"totalFlow\":20480}", RedPaperEntity.class));
        RecieveRedPaperDetialsActivity details = Robolectric.buildActivity(RecieveRedPaperDetialsActivity.class,
                intent).setup().get();
        ListView records = details.findViewById(R.id.redpaper_recieve_record_list);
        assertTrue(await(() -> records.getChildCount() == 2));
        View own = records.getChildAt(0);
        own.findViewById(R.id.text_detail_type).performClick();
        ListView phrases = shadowOf(details.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_list);
        assertTrue(await(() -> phrases.getChildCount() == 4));
        phrases.performItemClick(phrases.getChildAt(2), 2, 2);
        own.findViewById(R.id.text_detail_thanks).performClick();

        assertTrue(await(() -> "感谢成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, own.findViewById(R.id.text_detail_thanks).getVisibility());
        assertEquals("爱你么么哒!", ((TextView) own.findViewById(R.id.text_detail_message)).getText().toString());
        assertEquals(1, packet.grabs.get(0).is_think);
        assertEquals("爱你么么哒!", packet.grabs.get(0).content);
    }

    @Test
    public void packetsAndFlowThatArriveAreBroadcastAndOpenTheirDialogs() throws Exception {
        packet("13300000001", "0", 20480, 2, "13300000002");
        State.Record gift = new State.Record();
        gift.phone = "13300000002";
        gift.isRecieve = true;
        gift.flowNumber = "5120";
        gift.flowType = "gnll";
        gift.giverName = "小明";
        state.records.add(gift);
        login("13300000002");
        // Robolectric plays no media: it is told the flake popup's sound clip is playable
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RedEnvelopeActivity screen = Robolectric.buildActivity(RedEnvelopeActivity.class).setup()
                .windowFocusChanged(true).get();
        Robolectric.buildService(JCService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        RecieveFlowDialogActivity flows = start(RecieveFlowDialogActivity.class, screen);
        RecieveRedPaperDialogActivity packets = start(RecieveRedPaperDialogActivity.class, screen);
        assertTrue(texts(flows).contains("收到土豪的流量"));
        flows.findViewById(R.id.confirm).performClick();
        ReceivedTrafficEntity received = (ReceivedTrafficEntity) shadowOf(flows).getNextStartedActivity()
                .getSerializableExtra("entity");
        assertEquals(Arrays.asList("5120", "gnll", "小明"),
                Arrays.asList(received.getFlowNumber(), received.getFlowType(), received.getGiverName()));

        assertTrue(texts(packets).contains("收到土豪的红包"));
        packets.findViewById(R.id.pager_kaixinquan_open_txt).performClick();
        RecieveRedPaperDialog2Activity grab = start(RecieveRedPaperDialog2Activity.class, packets);
        grab.findViewById(R.id.pager_duibo_start_txt).performClick();
        RecieveRedPaperDetialsActivity details = start(RecieveRedPaperDetialsActivity.class, grab);
        assertTrue(await(() -> texts(details).contains("已领取1/2个人，共10MB/20MB")));
    }

    static List<Integer> shares(State.Packet packet) {
        List<Integer> shares = new ArrayList<Integer>();
        for (State.Grab grab : packet.grabs) {
            shares.add(grab.flowNum);
        }
        return shares;
    }

    /** Grabs a packet as a phone through the grab screen: null when it opens the details, else the toast. */
    static String grab(String phone, int serial) throws Exception {
        login(phone);
        Intent intent = new Intent().putExtra("tag", "0").putExtra("dalogtype", "dalogtype").putExtra("redPaper",
                new Gson().fromJson("{\"id\":" + serial + "}", RedPaperEntity.class));
        RecieveRedPaperDialog2Activity dialog = Robolectric.buildActivity(RecieveRedPaperDialog2Activity.class,
                intent).setup().get();
        ShadowToast.reset();
        dialog.findViewById(R.id.pager_duibo_start_txt).performClick();
        assertTrue(await(dialog::isFinishing));
        return shadowOf(dialog).getNextStartedActivity() != null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Scrolls to the list's end and drags it up past the footer, as a user loads the next page. */
    static void pullUp(PullToRefreshListView view) {
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 280; y >= -100; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    static State.Packet packet(String maker, String type, int total, int number, String... recipients)
            throws Exception {
        State state = FlowServer.start().state;
        State.Packet packet = new State.Packet();
        packet.serial = state.packets.size() + 1;
        packet.maker = maker;
        packet.luckyType = type;
        packet.flowType = "bdll";
        packet.total = total;
        packet.number = number;
        packet.message = "恭喜发财，流量拿来！";
        packet.time = State.now();
        packet.recipients.addAll(Arrays.asList(recipients));
        state.packets.add(packet);
        return packet;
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
        return Robolectric.buildActivity(type, parcel(next)).setup().get();
    }

    /** A copy of the intent as another screen gets it, through a Parcel. */
    static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }
}
