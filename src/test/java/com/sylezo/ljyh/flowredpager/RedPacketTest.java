/*
 * Exercises the red-packet flow against the in-process server. It covers making a packet through
 * the form and the trade-password screen, sending it to picked or remembered friends, grabbing
 * shares, paging the received and sent lists, thanking the sender, and the service that opens
 * arrival dialogs. setUp resets the State before each test. The packet helper then appends packets
 * with serial equal to the list size plus one, so the first seeded packet has serial 1 and the
 * intents use luckyserial "1". Tests follow screen to screen with Screens.next, and await polls
 * while requests run off the main thread.
 */
package com.sylezo.ljyh.flowredpager;

import static com.sylezo.ljyh.Screens.await;
import static com.sylezo.ljyh.Screens.click;
import static com.sylezo.ljyh.Screens.latestToastIs;
import static com.sylezo.ljyh.Screens.loginByRequest;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.parcel;
import static com.sylezo.ljyh.Screens.pullUp;
import static com.sylezo.ljyh.Screens.texts;
import static com.sylezo.ljyh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.getflow.GetAvailableFlowSubmit;
import com.sylezo.ljyh.service.JCService;
import com.sylezo.ljyh.setting.RecordSendFlowActivity;
import com.sylezo.ljyh.setting.SendFlowActivity;
import com.sylezo.ljyh.setting.coin.MySendRedPacketView;
import com.sylezo.ljyh.util.DatabaseHelper;
import com.sylezo.ljyh.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import server.FlowServer;
import server.State;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Server state from Screens.reset. Tests read accounts, packets, grabs and recipients from it
     * to check what the requests changed.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so packet serials restart at 1 and balances are at their seeded
        // values. The assertions below show 512000 for 13300000001 and 102400 for 13300000002.
        state = Screens.reset();
    }

    @Test
    public void makeFromTheFormPaysWithTheTradePasswordAndShowsThePacket() throws Exception {
        loginByRequest("13300000001");
        RedEnvelopeActivity form = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("type", "redpaper")).setup().get();
        // split_random with count 3 and amount 30 makes a random packet of 30 MB in three shares,
        // which the server stores with luckyType "1".
        click(form, R.id.split_random);
        type(form, R.id.count_input, "3");
        type(form, R.id.amount_input, "30");
        click(form, R.id.allocate_button);

        GetAvailableFlowSubmit pay = next(form, GetAvailableFlowSubmit.class);
        EditText code = pay.findViewById(R.id.code_edit);
        // A wrong code comes first. The screen clears the field on failure and no packet is
        // stored, so payment happens only after a correct code.
        code.setText("654321");
        click(pay, R.id.verify_button);
        assertTrue(await(() -> code.getText().length() == 0));
        assertTrue(state.packets.isEmpty());
        code.setText("123456");
        click(pay, R.id.verify_button);

        StartPulgActivity made = next(pay, StartPulgActivity.class);
        assertTrue(texts(made).toString(), texts(made).contains("30MB成功装入3个红包"));
        State.Packet packet = state.packets.get(0);
        assertEquals("1", packet.luckyType);
        assertEquals(3, packet.number);
        // 30 MB is 30 × 1024 = 30720, taken from the first bank entry's 512000.
        assertEquals(512000 - 30720, state.accounts.get("13300000001").bank.get(0).flow_number);
    }

    @Test
    public void wrongTradePasswordsForAPacketCountAndTheThirdLocksForTheServersHours() throws Exception {
        loginByRequest("13300000001");
        RedEnvelopeActivity form = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("type", "redpaper")).setup().get();
        // Submits with the form's default values, since only the password outcome matters here.
        click(form, R.id.allocate_button);
        GetAvailableFlowSubmit pay = next(form, GetAvailableFlowSubmit.class);
        TextView lock = pay.findViewById(R.id.lock_textview);
        // Each pair is a code and the lock text expected after it: two countdown messages, then
        // the 24-hour lock. After the lock, even the correct 123456 shows the lock text again.
        String[][] tries = { { "111111", "交易密码错误，还可以输入2次" }, { "222222", "交易密码错误，还可以输入1次" },
                { "333333", "交易密码错误次数过多，流量已锁定，可再次验证的时间：24小时" },
                { "123456", "交易密码错误次数过多，流量已锁定，可再次验证的时间：24小时" } };
        for (String[] attempt : tries) {
            // Clearing the label first lets the await notice the new text. Without it, the last
            // attempt would pass on the text left by the third attempt, because both expected
            // texts are equal.
            lock.setText("");
            type(pay, R.id.code_edit, attempt[0]);
            click(pay, R.id.verify_button);
            assertTrue(attempt[0], await(() -> attempt[1].equals(lock.getText().toString())));
        }
        // Nothing was paid: there is no packet and the balance is still 512000.
        assertTrue(state.packets.isEmpty());
        assertEquals(512000, state.accounts.get("13300000001").bank.get(0).flow_number);
    }

    @Test
    public void payingForAPacketAfterTheSessionEndedLeadsToLogin() throws Exception {
        loginByRequest("13300000001");
        RedEnvelopeActivity form = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("type", "redpaper")).setup().get();
        click(form, R.id.allocate_button);
        GetAvailableFlowSubmit pay = next(form, GetAvailableFlowSubmit.class);
        // Clearing the server-side session makes the pay request fail for the session, and the
        // screen must then start LoginActivity.
        state.accounts.get("13300000001").session = null;
        type(pay, R.id.code_edit, "123456");
        click(pay, R.id.verify_button);

        next(pay, com.sylezo.ljyh.LoginActivity.class);
    }

    @Test
    public void theFormRefusesMoreThanIsLeftAfterAPacket() throws Exception {
        loginByRequest("13300000001");
        ActivityController<RedEnvelopeActivity> controller = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("type", "redpaper")).setup();
        RedEnvelopeActivity form = controller.get();
        // A 480 MB packet leaves 500 − 480 = 20 MB giftable, which the form shows after pause and
        // resume. A second packet of 30 MB exceeds that, so it is refused with a toast and nothing
        // is started.
        type(form, R.id.amount_input, "480");
        click(form, R.id.allocate_button);
        GetAvailableFlowSubmit pay = next(form, GetAvailableFlowSubmit.class);
        type(pay, R.id.code_edit, "123456");
        click(pay, R.id.verify_button);
        next(pay, StartPulgActivity.class);

        controller.pause().resume();
        assertEquals("共计可赠送流量20MB", Screens.text(form, R.id.total_text));
        type(form, R.id.amount_input, "30");
        click(form, R.id.allocate_button);
        assertEquals("红包流量不能超过可赠送流量", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theFormRefusesARandomCountOfZeros() throws Exception {
        // No login is done, because this check runs in the form itself. "00" counts as zero, so a
        // count of zeros is refused like an empty one.
        RedEnvelopeActivity form = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("type", "redpaper")).setup().get();
        click(form, R.id.split_random);
        type(form, R.id.count_input, "00");
        click(form, R.id.allocate_button);
        assertEquals("红包个数和流量不能为空或0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void sendToFriendsPickedInTheAddPeopleDialogOrRememberedOrShareTheLink() throws Exception {
        loginByRequest("13300000001");
        // An even packet (type "0") of 20480, or 20 MB, in two shares with no recipients yet. Its
        // serial is 1, matching the luckyserial extra.
        packet("13300000001", "0", 20480, 2);
        Intent plug = new Intent().putExtra("type", "plug").putExtra("luckyserial", "1").putExtra("flows", "2")
                .putExtra("traffic", "20480");
        StartPulgActivity made = Robolectric.buildActivity(StartPulgActivity.class, plug).setup().get();
        // The share path: the shared link ends with the packet id, and the share callback's
        // onComplete finishes the screen.
        click(made, R.id.shareto);
        assertTrue(OnekeyShare.lastShown.url.endsWith("packetId=1"));
        OnekeyShare.lastShown.callback.onComplete(null, 0, null);
        assertTrue(made.isFinishing());

        // A fresh screen is built for the friend path, because the share path finished the first
        // one.
        made = Robolectric.buildActivity(StartPulgActivity.class, plug).setup().get();
        click(made, R.id.start_plug);
        SendFlowActivity friends = next(made, SendFlowActivity.class);
        type(friends, R.id.searchboxEt, "13300000002");
        ListView contacts = friends.findViewById(R.id.contactLv);
        contacts.performItemClick(null, 0, 0);
        contacts.performItemClick(null, 0, 0);
        click(friends, R.id.addPeopleBtn);
        // Peeking keeps the request intent, so the dialog's result can be fed back below while
        // next still opens the dialog.
        Intent add = shadowOf(friends).peekNextStartedActivityForResult().intent;
        RedPacket_Add_PeopleDialog dialog = next(friends, RedPacket_Add_PeopleDialog.class);
        ((ListView) dialog.findViewById(R.id.contactlist)).performItemClick(null, 0, 0);
        click(dialog, R.id.sendinfo);
        // Result code 120 carries the dialog's selection. Robolectric does not deliver results
        // between activities, so the test passes it to receiveResult itself, going through
        // Screens.parcel first.
        assertEquals(120, shadowOf(dialog).getResultCode());
        shadowOf(friends).receiveResult(add, 120, parcel(shadowOf(dialog).getResultIntent()));
        click(friends, R.id.confirmBtn);

        EndPulgActivity sent = next(friends, EndPulgActivity.class);
        // Only the dialog's pick, 13300000002, became a recipient of the packet.
        assertEquals(Arrays.asList("13300000002"), state.packets.get(0).recipients);

        // A friend remembered in the local info table shows up on the recent-friends screen
        // reached from flowDetail. Picking that friend adds a second recipient to the same packet,
        // after the first.
        ContentValues remembered = new ContentValues();
        remembered.put("name", "小红");
        remembered.put("tel", "13300000004");
        remembered.put("isregist", "1");
        new DatabaseHelper(sent).getWritableDatabase().insert("info", null, remembered);
        click(sent, R.id.flowDetail);
        RecordSendFlowActivity again = next(sent, RecordSendFlowActivity.class);
        ListView rows = again.findViewById(R.id.contactLv);
        assertTrue(await(() -> rows.getChildCount() == 1));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(again, R.id.confirmBtn);
        next(again, EndPulgActivity.class);
        assertEquals(Arrays.asList("13300000002", "13300000004"), state.packets.get(0).recipients);
    }

    @Test
    public void theSentAnimationShowsTheClosedPacketInTheMiddleInItsStep() throws Exception {
        // Collects the destination rect of each draw of the cached "closePacket" bitmap.
        List<RectF> closed = new ArrayList<RectF>();
        // The canvas sits over a 1080×1920 bitmap, and its drawBitmap override only records rects,
        // so nothing is painted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                if (bitmap == MainApplication.bitmapCache.get("closePacket")) {
                    closed.add(new RectF(dst));
                }
            }
        };
        // each frame the animation asks for is drawn at once
        MySendRedPacketView view = new MySendRedPacketView(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                draw(canvas);
            }
        };
        // Laying the view out at the canvas size and giving it window focus starts the animation.
        // Taking focus away afterwards stops it once the closed packet has been drawn.
        view.layout(0, 0, 1080, 1920);
        view.onWindowFocusChanged(true);
        assertTrue(await(() -> !closed.isEmpty()));
        view.onWindowFocusChanged(false);
        // The closed packet is centred: 1080 / 2 = 540 and 1920 / 2 = 960, within 1 px.
        assertEquals(540f, closed.get(0).centerX(), 1f);
        assertEquals(960f, closed.get(0).centerY(), 1f);
    }

    @Test
    public void aRecentFriendPickedAfterASearchShowsTheConfirmBarThatSendsThePacketWithTheNextPick() throws Exception {
        // Two remembered friends, listed as two rows, with the search narrowing them to one row.
        RecordSendFlowActivity recent = recentFriends("王五", "13300000004", "小红", "13300000002");
        ListView rows = recent.findViewById(R.id.contactLv);
        assertTrue(await(() -> rows.getChildCount() == 2));
        type(recent, R.id.searchboxEt, "xiao");
        assertTrue(await(() -> rows.getChildCount() == 1));
        // Picking the single search result, 13300000002, makes it the first recipient.
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        // Picking a row shows the confirm bar and clears the search text, which brings back both
        // rows.
        assertTrue(recent.findViewById(R.id.confirmBtn).isShown());
        // the search is cleared: 王五 is the first row again
        assertTrue(await(() -> rows.getChildCount() == 2));
        // The second pick, 王五 at row 0, is sent together with the first when confirm is clicked,
        // giving the recipient order asserted below.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(recent, R.id.confirmBtn);
        next(recent, EndPulgActivity.class);
        assertEquals(Arrays.asList("13300000002", "13300000004"), state.packets.get(0).recipients);
    }

    @Test
    public void aPacketIsNotSentToOnesOwnNumber() throws Exception {
        // The logged-in phone's own number is remembered as a friend. Confirming it must toast and
        // start nothing.
        RecordSendFlowActivity recent = recentFriends("我", "13300000001");
        ListView rows = recent.findViewById(R.id.contactLv);
        assertTrue(await(() -> rows.getChildCount() == 1));
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        click(recent, R.id.confirmBtn);
        assertTrue(latestToastIs("不能给自己赠送"));
        assertNull(shadowOf(recent).getNextStartedActivity());
    }

    /** 13300000001's packet of two and the red-packet mode of the recent friends, remembered as named. */
    private RecordSendFlowActivity recentFriends(String... namesAndNumbers) throws Exception {
        loginByRequest("13300000001");
        packet("13300000001", "0", 20480, 2);
        // Arguments are read in name/number pairs. An odd count makes namesAndNumbers[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            ContentValues remembered = new ContentValues();
            remembered.put("name", namesAndNumbers[i]);
            remembered.put("tel", namesAndNumbers[i + 1]);
            remembered.put("isregist", "1");
            new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("info", null,
                    remembered);
        }
        // Opens in plug mode for serial 1, the packet seeded just above.
        return Robolectric.buildActivity(RecordSendFlowActivity.class,
                new Intent().putExtra("type", "plug").putExtra("luckyserial", "1")).setup().get();
    }

    @Test
    public void aRowOfTheAddPeopleDialogReusedForAFriendWithoutAPictureDropsTheLastOne() throws Exception {
        // A 4×4 PNG is served by the server as the first contact's picture, and the second contact
        // has an empty picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        state.files.put("head/13300000002.png", png.toByteArray());
        ArrayList<ContactEntity2> contacts = new ArrayList<ContactEntity2>();
        for (String pic : new String[] {"head/13300000002.png", ""}) {
            ContactEntity2 contact = new ContactEntity2();
            contact.setPic(pic);
            contacts.add(contact);
        }
        RedPacket_Add_PeopleDialog dialog = Robolectric.buildActivity(RedPacket_Add_PeopleDialog.class,
                parcel(new Intent().putExtra("celist", contacts))).setup().get();
        ListView list = dialog.findViewById(R.id.contactlist);
        // getView with a null convertView builds row 0 and starts its picture load, and await
        // waits for the drawable to be set.
        View row = list.getAdapter().getView(0, null, list);
        ImageView avatar = row.findViewById(R.id.avatar_image);
        assertTrue(await(() -> avatar.getDrawable() != null));
        // Reusing that row for contact 1, which has no picture, must leave the image empty rather
        // than keep contact 0's.
        list.getAdapter().getView(1, row, list);
        assertNull(avatar.getDrawable());
    }

    @Test
    public void addPeopleDialogReturnsWhatIsSelectedAfterSelectAllOrDeselectAll() throws Exception {
        // Two contacts with empty pictures, so the dialog starts no image loads.
        ArrayList<ContactEntity2> contacts = new ArrayList<ContactEntity2>();
        for (String phone : new String[] {"13300000002", "13300000004"}) {
            ContactEntity2 contact = new ContactEntity2();
            contact.setName(phone);
            contact.setPhonenumber(phone);
            contact.setPic("");
            contacts.add(contact);
        }
        // Each pass picks row 0, presses selectall, then the button under test. selectall returns
        // both contacts (2) and deselectAll returns none (0).
        for (int button : new int[] {R.id.selectall, R.id.deselectAll}) {
            RedPacket_Add_PeopleDialog dialog = Robolectric.buildActivity(RedPacket_Add_PeopleDialog.class,
                    parcel(new Intent().putExtra("celist", contacts))).setup().get();
            ((ListView) dialog.findViewById(R.id.contactlist)).performItemClick(null, 0, 0);
            click(dialog, R.id.selectall);
            click(dialog, button);
            click(dialog, R.id.sendinfo);
            assertEquals(button == R.id.selectall ? 2 : 0,
                    ((List<?>) shadowOf(dialog).getResultIntent().getSerializableExtra("list_select")).size());
        }
        // Finally, picking both rows one by one and then pressing deselectAll also returns an
        // empty list.
        RedPacket_Add_PeopleDialog dialog = Robolectric.buildActivity(RedPacket_Add_PeopleDialog.class,
                parcel(new Intent().putExtra("celist", contacts))).setup().get();
        ListView rows = dialog.findViewById(R.id.contactlist);
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 1, 1);
        click(dialog, R.id.deselectAll);
        click(dialog, R.id.sendinfo);
        assertEquals(0, ((List<?>) shadowOf(dialog).getResultIntent().getSerializableExtra("list_select")).size());
    }

    @Test
    public void receivedListPagesOnPullUpAndStopsWhenThereIsNoMore() throws Exception {
        // Sixteen packets for 13300000002, so a first page of 15 leaves exactly one for the
        // pull-up.
        for (int i = 0; i < 16; i++) {
            packet("13300000001", "0", 10240, 1, "13300000002");
        }
        loginByRequest("13300000002");
        RedEnvelopeActivity lists = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("isForRecieveList", "true")).setup().get();
        assertTrue(await(() -> lists.redPaperAdapter != null && lists.redPaperAdapter.getCount() == 15));
        // The maker's name and the not-yet-grabbed label appear on each row.
        assertTrue(texts(lists).containsAll(Arrays.asList("小明的红包", "此包未抢!")));

        pullUp(lists.recordList);
        assertTrue(await(() -> lists.redPaperAdapter.getCount() == 16));
        // After the second page arrives, the list is scrolled past its top.
        assertTrue(lists.recordList.getRefreshableView().getFirstVisiblePosition() > 0);
        pullUp(lists.recordList);
        assertTrue(latestToastIs("没有更多记录了"));
        // A pull-up after the no-more toast must not leave the list stuck refreshing.
        pullUp(lists.recordList);
        assertFalse(lists.recordList.isRefreshing());
    }

    @Test
    public void sentListOpensTheDetailsWhichSendTheRest() throws Exception {
        // One seeded grab of 10240 on a random packet of 20480 in two gives "1/2个" and 10MB/20MB.
        State.Grab grab = new State.Grab();
        grab.phone = "13300000002";
        grab.flowNum = 10240;
        packet("13300000001", "1", 20480, 2, "13300000002").grabs.add(grab);
        loginByRequest("13300000001");
        RedEnvelopeActivity lists = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();
        // sentTab switches the list from received packets to the logged-in phone's sent ones.
        lists.sentTab.performClick();
        assertTrue(await(() -> texts(lists).containsAll(Arrays.asList("小明", "20MB", "1/2个"))));
        ListView list = lists.recordList.getRefreshableView();
        // The child right after the header views is the first data row, and its item_top opens the
        // details screen.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_top).performClick();

        SendRedPaperDetialsActivity details = next(lists, SendRedPaperDetialsActivity.class);
        assertTrue(await(() -> texts(details).contains("已领取1/2个人，共10MB/20MB")));
        // layout_plug starts SendFlowActivity for the same packet (luckyserial "1") to hand out
        // the shares that are left.
        click(details, R.id.layout_plug);
        Intent rest = Screens.started(details, SendFlowActivity.class);
        assertEquals("1", rest.getStringExtra("luckyserial"));
    }

    @Test
    public void grabFromTheReceivedListCreditsTheShareAndShowsIt() throws Exception {
        // An even packet of 20480 in two, so 13300000002's grab is 10240.
        packet("13300000001", "0", 20480, 2, "13300000002");
        loginByRequest("13300000002");
        RedEnvelopeActivity lists = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent().putExtra("isForRecieveList", "true")).setup().get();
        assertTrue(await(() -> texts(lists).contains("此包未抢!")));
        ListView list = lists.recordList.getRefreshableView();
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_top).performClick();
        // Peeking keeps the request intent, so the dialog's result can be delivered back to the
        // list below.
        Intent grab = shadowOf(lists).peekNextStartedActivityForResult().intent;
        RecieveRedPaperDialog2Activity dialog = next(lists, RecieveRedPaperDialog2Activity.class);
        click(dialog, R.id.pager_duibo_start_txt);

        RecieveRedPaperDetialsActivity details = next(dialog, RecieveRedPaperDetialsActivity.class);
        assertTrue(await(() -> texts(details).contains("已领取1/2个人，共10MB/20MB")));
        assertTrue(texts(details).containsAll(Arrays.asList("小明的红包", "10", "MB")));
        // The grabbed share is credited to the bank: 102400 + 10240.
        assertEquals(102400 + 10240, state.accounts.get("13300000002").bank.get(0).flow_number);
        // Delivering the dialog's result lets the list refresh, so the row's not-grabbed label
        // goes away.
        shadowOf(lists).receiveResult(grab, shadowOf(dialog).getResultCode(), parcel(shadowOf(dialog).getResultIntent()));
        assertTrue(await(() -> !texts(lists).contains("此包未抢!")));
    }

    @Test
    public void grabsShareEvenlyOrRandomlyWhatIsLeftOncePerPhoneUntilNoneIsLeft() throws Exception {
        // The even packet splits 31744 three ways: 31744 / 3 = 10581 remainder 1, and the extra 1
        // goes to the last share (10581, 10581, 10582). The random packet splits 30720.
        State.Packet even = packet("13300000001", "0", 31744, 3);
        State.Packet random = packet("13300000001", "1", 30720, 3);
        String[] phones = {"13300000002", "13300000004", "13300000005"};
        // Each phone gets an account (putIfAbsent keeps any seeded one) and grabs both packets
        // once. A null result means the details screen opened.
        for (String phone : phones) {
            State.Account account = new State.Account();
            account.phone = phone;
            account.password = PasswordEncoder.encode("abc123");
            state.accounts.putIfAbsent(phone, account);
            assertNull(grab(phone, 1));
            assertNull(grab(phone, 2));
        }
        // A repeat grab by the same phone still reaches the details, but the maker, as a fourth
        // phone, gets the all-gone toast. The three shares below show that the repeat added
        // nothing.
        assertNull(grab("13300000002", 1));
        assertEquals("来晚了，红包已被抢完", grab("13300000001", 1));

        assertEquals(Arrays.asList(10581, 10581, 10582), shares(even));
        List<Integer> shares = shares(random);
        // Random shares leave at least 1 for each later grab and sum to the total. The first is at
        // most 30718, the second at most what is left minus 1, and the third is positive.
        assertTrue(shares.toString(), shares.get(0) <= 30720 - 2 && shares.get(1) <= 30720 - shares.get(0) - 1
                && shares.get(2) > 0 && shares.get(0) + shares.get(1) + shares.get(2) == 30720);
    }

    @Test
    public void thankTheSenderWithAPhraseOnOnesOwnRowOfTheDetails() throws Exception {
        // Two grabs on serial 1: 15000 for 13300000002, then 5480 for the maker, together 20480.
        State.Packet packet = packet("13300000001", "0", 20480, 2);
        for (String phone : new String[] {"13300000002", "13300000001"}) {
            State.Grab grab = new State.Grab();
            grab.lucky_serial = 1;
            grab.phone = phone;
            grab.flowNum = packet.grabs.isEmpty() ? 15000 : 5480;
            packet.grabs.add(grab);
        }
        loginByRequest("13300000002");
        // The entity is built from JSON with the fields the details screen reads: id, maker name,
        // counts and total.
        Intent intent = new Intent().putExtra("tag", "0").putExtra("redPaper", new Gson().fromJson(
                "{\"id\":1,\"name\":\"小明\",\"recieveNum\":2,\"totalNum\":2,\"totalFlow\":20480}", RedPaperEntity.class));
        RecieveRedPaperDetialsActivity details = Robolectric.buildActivity(RecieveRedPaperDetialsActivity.class,
                intent).setup().get();
        ListView records = details.findViewById(R.id.redpaper_recieve_record_list);
        assertTrue(await(() -> records.getChildCount() == 2));
        // Row 0 is the logged-in phone's own grab, the only row expected to offer thanks.
        View own = records.getChildAt(0);
        // text_detail_type opens a popup of four phrases, and the third one is picked.
        own.findViewById(R.id.text_detail_type).performClick();
        ListView phrases = shadowOf(details.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_list);
        assertTrue(await(() -> phrases.getChildCount() == 4));
        phrases.performItemClick(phrases.getChildAt(2), 2, 2);
        // The thanks request marks the grab thanked (is_think 1) and stores the phrase, and the
        // row then hides its thanks button.
        own.findViewById(R.id.text_detail_thanks).performClick();

        assertTrue(latestToastIs("感谢成功！"));
        assertEquals(View.GONE, own.findViewById(R.id.text_detail_thanks).getVisibility());
        assertEquals("爱你么么哒!", ((TextView) own.findViewById(R.id.text_detail_message)).getText().toString());
        assertEquals(1, packet.grabs.get(0).is_think);
        assertEquals("爱你么么哒!", packet.grabs.get(0).content);
    }

    @Test
    public void packetsAndFlowThatArriveAreBroadcastAndOpenTheirDialogs() throws Exception {
        // A packet for 13300000002 and a received gift record of 5120 gnll from 小明, both waiting
        // to be noticed.
        packet("13300000001", "0", 20480, 2, "13300000002");
        State.Record gift = new State.Record();
        gift.phone = "13300000002";
        gift.isRecieve = true;
        gift.flowNumber = "5120";
        gift.flowType = "gnll";
        gift.giverName = "小明";
        state.records.add(gift);
        loginByRequest("13300000002");
        // Robolectric plays no media: it is told the flake popup's sound clip is playable
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RedEnvelopeActivity screen = Robolectric.buildActivity(RedEnvelopeActivity.class).setup()
                .windowFocusChanged(true).get();
        // Starting JCService and running the main looper for a minute lets its timed work run and
        // report both arrivals. The screen opens the flow dialog and then the packet dialog, in
        // the order next takes them.
        Robolectric.buildService(JCService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        RecieveFlowDialogActivity flows = next(screen, RecieveFlowDialogActivity.class);
        RecieveRedPaperDialogActivity packets = next(screen, RecieveRedPaperDialogActivity.class);
        assertTrue(texts(flows).contains("收到土豪的流量"));
        click(flows, R.id.confirm);
        // Confirming starts a screen carrying the gift's number, type and giver as a
        // ReceivedTrafficEntity.
        ReceivedTrafficEntity received = (ReceivedTrafficEntity) shadowOf(flows).getNextStartedActivity()
                .getSerializableExtra("entity");
        assertEquals(Arrays.asList("5120", "gnll", "小明"),
                Arrays.asList(received.getFlowNumber(), received.getFlowType(), received.getGiverName()));

        assertTrue(texts(packets).contains("收到土豪的红包"));
        click(packets, R.id.pager_kaixinquan_open_txt);
        RecieveRedPaperDialog2Activity grab = next(packets, RecieveRedPaperDialog2Activity.class);
        click(grab, R.id.pager_duibo_start_txt);
        RecieveRedPaperDetialsActivity details = next(grab, RecieveRedPaperDetialsActivity.class);
        assertTrue(await(() -> texts(details).contains("已领取1/2个人，共10MB/20MB")));
    }

    @Test
    public void thePacketDialogWithoutPacketsShowsTheLoadFailureAndCloses() throws Exception {
        // Covers both a missing "list" extra and an empty list. Both must toast the load failure
        // and finish.
        for (Intent intent : new Intent[] { new Intent(), new Intent().putExtra("list", new ArrayList<String>()) }) {
            // Resetting the toasts makes each pass check only its own toast.
            ShadowToast.reset();
            RecieveRedPaperDialogActivity dialog = Robolectric.buildActivity(RecieveRedPaperDialogActivity.class,
                    intent).setup().get();
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isFinishing());
        }
    }

    /**
     * Returns the packet's grab amounts in grab order.
     */
    static List<Integer> shares(State.Packet packet) {
        List<Integer> shares = new ArrayList<Integer>();
        for (State.Grab grab : packet.grabs) {
            shares.add(grab.flowNum);
        }
        return shares;
    }

    /** Grabs a packet as a phone through the grab screen: null when it opens the details, else the toast. */
    static String grab(String phone, int serial) throws Exception {
        // Logs in as the phone so that the grab is made for it.
        loginByRequest(phone);
        // Only the packet id is set on the entity, and that is all the grab uses here.
        Intent intent = new Intent().putExtra("tag", "0").putExtra("dalogtype", "dalogtype").putExtra("redPaper",
                new Gson().fromJson("{\"id\":" + serial + "}", RedPaperEntity.class));
        RecieveRedPaperDialog2Activity dialog = Robolectric.buildActivity(RecieveRedPaperDialog2Activity.class,
                intent).setup().get();
        // Resetting the toasts first keeps a toast from an earlier grab from being returned.
        ShadowToast.reset();
        click(dialog, R.id.pager_duibo_start_txt);
        // The dialog finishes on success or failure alike, so the result is decided by whether it
        // started the details screen.
        assertTrue(await(dialog::isFinishing));
        return shadowOf(dialog).getNextStartedActivity() != null ? null : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Appends a packet to the running server's state with serial = current count + 1, so serials
     * follow insertion order from 1 after a reset. Recipients are the phones it has already been
     * sent to, and time is State.now().
     */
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
}
