/*
 * Runs the flow-gift screens under Robolectric against a server State that is reset before each
 * test, with 13300000001 signed in. A gift goes from SendFlowActivity or the recent list in
 * RecordSendFlowActivity to SureToSendFlowActivity, then GetAvailableFlowSubmit, then
 * ShowFlowActivity. The tests then read the KB balances and the gift record from the shared state,
 * and they check the intents that were started. The recent list is fed by the "info" table, either
 * through a real gift or directly through remember. The last test calls SureToSendFlowActivity
 * with a ready-made friend so that only its amount checks run.
 */
package com.sylezo.ljyh.setting;

import static com.sylezo.ljyh.Screens.bank;
import static com.sylezo.ljyh.Screens.click;
import static com.sylezo.ljyh.Screens.contacts;
import static com.sylezo.ljyh.Screens.loginByRequest;
import static com.sylezo.ljyh.Screens.next;
import static com.sylezo.ljyh.Screens.tap;
import static com.sylezo.ljyh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.getflow.GetAvailableFlowSubmit;
import com.sylezo.ljyh.setting.facesetting.FacePageFactory;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class GiveFlowTest {
    /**
     * Server-side state from Screens.reset; the tests read balances in KB, gift records and served
     * files from it.
     */
    State state;

    @Before
    public void setUp() throws Exception {
        // A fresh state with the giver signed in gives each test the same starting balances.
        state = Screens.reset();
        loginByRequest("13300000001");
    }

    @Test
    public void givingTenMbToAContactMovesItFromTheGiversBankToTheFriendsAndRemembersTheFriend() throws Exception {
        // Device contacts given as name/number pairs. The second number has a +86 prefix and
        // spaces, yet it shows up on the next screen as 13300000002. The search "xiao" matches
        // only 小红.
        contacts("张三", "13912345678", "小红", "+86 133 0000 0002");
        SendFlowActivity send = Robolectric.buildActivity(SendFlowActivity.class).setup().get();
        type(send, R.id.searchboxEt, "xiao");
        ListView contacts = send.findViewById(R.id.contactLv);
        assertEquals(1, contacts.getAdapter().getCount());
        tap(contacts, 0);

        SureToSendFlowActivity sure = next(send, SureToSendFlowActivity.class);
        assertTrue(Screens.texts(sure).contains("13300000002"));
        // Amounts are typed in MB; these 10 MB reach the banks as 10240 KB.
        type(sure, R.id.sure_to_sf_flow_count_et, "10");
        click(sure, R.id.sure_to_sf_face_btn);
        // The face button opens MainApplication.popupWindow, which holds the message field and its
        // own send button.
        View faces = MainApplication.popupWindow.getContentView();
        ((EditText) faces.findViewById(R.id.inputField)).append("生日快乐");
        GridView page = (GridView) FacePageFactory.getInstance().getPageView(sure, 0);
        // Clicking the first face on page 0 appends its code, so the stored message ends in
        // [zem1], as checked below.
        page.getAdapter().getView(0, null, page).findViewById(R.id.llMain_FacePage).performClick();
        faces.findViewById(R.id.sendBtn).performClick();
        click(sure, R.id.sure_to_sf_submit_btn);

        GetAvailableFlowSubmit submit = next(sure, GetAvailableFlowSubmit.class);
        type(submit, R.id.code_edit, "123456");
        click(submit, R.id.verify_button);
        ShowFlowActivity shown = next(submit, ShowFlowActivity.class);
        assertTrue(Screens.texts(shown).contains("10MB"));
        assertEquals("生日快乐[zem1]", state.records.get(1).content);

        // Balances are in KB. The giver has 512000 − 10240 = 501760 and the friend 102400 + 10240
        // = 112640. The app's cached currentBank must show the giver's new figure too.
        assertEquals(512000 - 10240, bank(state, "13300000001", "bdll"));
        assertEquals(102400 + 10240, bank(state, "13300000002", "bdll"));
        assertEquals(512000 - 10240, AppUtils.getBdllFlow(MainApplication.currentBank));

        // After the gift the friend heads the recent list, and confirming passes that entity on as
        // the "ce2" extra.
        RecordSendFlowActivity recent = Robolectric.buildActivity(RecordSendFlowActivity.class).setup().get();
        tap(recent.findViewById(R.id.contactLv), 0);
        Screens.await(() -> true);
        click(recent, R.id.subConfirmBtn);
        assertEquals("13300000002", ((ContactEntity2) shadowOf(recent).getNextStartedActivity()
                .getSerializableExtra("ce2")).getPhonenumber());
    }

    @Test
    public void theRecentFriendPickedBeforeASearchIsTheOneConfirmed() throws Exception {
        // Row 0 is 王五, the first friend remembered. The search then narrows the list to 小红, yet
        // the confirmed friend is still the one tapped. So the choice is kept as an entity, not as
        // a list position.
        remember("王五", "13300000004", "", "小红", "13300000002", "");
        RecordSendFlowActivity recent = Robolectric.buildActivity(RecordSendFlowActivity.class).setup().get();
        tap(recent.findViewById(R.id.contactLv), 0);
        type(recent, R.id.searchboxEt, "xiao");
        Screens.await(() -> true);
        click(recent, R.id.subConfirmBtn);
        assertEquals("13300000004", ((ContactEntity2) shadowOf(recent).getNextStartedActivity()
                .getSerializableExtra("ce2")).getPhonenumber());
    }

    @Test
    public void aRecentFriendsRowReusedForOneWithoutAPictureDropsTheLastOne() throws Exception {
        // A 4×4 PNG served as 小红's picture; 王五's empty headpic means he has none.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        state.files.put("head/13300000002.png", png.toByteArray());
        remember("小红", "13300000002", "head/13300000002.png", "王五", "13300000004", "");
        RecordSendFlowActivity recent = Robolectric.buildActivity(RecordSendFlowActivity.class).setup().get();
        ListView list = recent.findViewById(R.id.contactLv);
        View row = list.getAdapter().getView(0, null, list);
        ImageView avatar = row.findViewById(R.id.list_avatar);
        assertTrue(Screens.await(() -> avatar.getDrawable() != null));
        // Row 0's view, with 小红's picture loaded, is passed back as convertView for row 1. The
        // image must be cleared there, or 王五 would show 小红's picture.
        list.getAdapter().getView(1, row, list);
        assertNull(avatar.getDrawable());
    }

    /** Puts recent friends (name, number, picture, ...) where a gift leaves them. */
    private static void remember(String... friends) {
        // Arguments come in triples of name, tel and headpic. A count that is not a multiple of
        // three throws ArrayIndexOutOfBoundsException. Each triple becomes one row of the "info"
        // table, written through a new DatabaseHelper.
        for (int i = 0; i < friends.length; i += 3) {
            ContentValues remembered = new ContentValues();
            remembered.put("name", friends[i]);
            remembered.put("tel", friends[i + 1]);
            remembered.put("headpic", friends[i + 2]);
            new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("info", null,
                    remembered);
        }
    }

    @Test
    public void aNumberNotInTheContactsIsOfferedAndAddedToThemAfterTheGift() throws Exception {
        // With no contacts at all, the typed number is the only entry offered, at row 0.
        contacts();
        SendFlowActivity send = Robolectric.buildActivity(SendFlowActivity.class).setup().get();
        type(send, R.id.searchboxEt, "13300000003");
        tap(send.findViewById(R.id.contactLv), 0);
        SureToSendFlowActivity sure = next(send, SureToSendFlowActivity.class);
        type(sure, R.id.sure_to_sf_flow_count_et, "20");
        click(sure, R.id.sure_to_sf_submit_btn);
        GetAvailableFlowSubmit submit = next(sure, GetAvailableFlowSubmit.class);
        type(submit, R.id.code_edit, "123456");
        click(submit, R.id.verify_button);

        ShowFlowActivity shown = next(submit, ShowFlowActivity.class);
        // After the gift, ShowFlowActivity starts an ACTION_INSERT intent that carries the new
        // number as secondary_phone.
        Intent insert = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("13300000003", insert.getStringExtra("secondary_phone"));
        // 20 MB is 20480 KB, which is the whole bdll balance of 13300000003 afterwards.
        assertEquals(20480, bank(state, "13300000003", "bdll"));
    }

    @Test
    public void theGiftMustBeAtLeastTenMbAndWithinTheGiftableFlowOfItsType() throws Exception {
        // The friend is built by hand and passed in as "ce2", which skips the contact screens.
        ContactEntity2 friend = new ContactEntity2();
        friend.setName("小红");
        friend.setPhonenumber("13300000002");
        friend.setIsRegist("0");
        SureToSendFlowActivity sure = Robolectric.buildActivity(SureToSendFlowActivity.class,
                new Intent().putExtra("ce2", friend)).setup().get();
        EditText amount = sure.findViewById(R.id.sure_to_sf_flow_count_et);

        // 5 MB is below the 10 MB minimum. 501 MB is over the 500 MB that stay giftable while
        // nothing has been sent yet.
        amount.setText("5");
        click(sure, R.id.sure_to_sf_submit_btn);
        assertEquals("最少赠送10MB", ShadowToast.getTextOfLatestToast());
        amount.setText("501");
        click(sure, R.id.sure_to_sf_submit_btn);
        assertEquals("可赠送的流量不足", ShadowToast.getTextOfLatestToast());

        // 国内(含黑莓) holds 100 MB that may not be given
        click(sure, R.id.sure_to_sf_type_layout);
        ListView types = sure.flowTypePopup.getContentView().findViewById(R.id.popup_window_list);
        // Row 3 of the type popup is 国内(含黑莓).
        tap(types, 3);
        assertEquals("国内(含黑莓)", Screens.text(sure, R.id.sure_to_sf_type_tv));
        amount.setText("10");
        // The same text was shown just before, so resetting first makes sure the toast checked
        // here comes from this click.
        ShadowToast.reset();
        click(sure, R.id.sure_to_sf_submit_btn);
        assertEquals("可赠送的流量不足", ShadowToast.getTextOfLatestToast());
        // A failed amount check starts no activity.
        assertNull(shadowOf(sure).getNextStartedActivity());

        // 495 MB of local flow already sent leaves 5 MB
        sure = Robolectric.buildActivity(SureToSendFlowActivity.class, new Intent().putExtra("ce2", friend)
                .putExtra("lx", "bdll").putExtra("number", "495")).setup().get();
        // The "lx" and "number" extras carry the flow type and the MB already sent, so the 10 MB
        // asked for fails against the 5 left.
        type(sure, R.id.sure_to_sf_flow_count_et, "10");
        ShadowToast.reset();
        click(sure, R.id.sure_to_sf_submit_btn);
        assertEquals("可赠送的流量不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sure).getNextStartedActivity());
    }
}
