/*
 * Robolectric tests for the friend list built from the phone's contacts. Screens.contacts fills
 * the contacts provider, rows are read back through the list adapter, and clicks lead on to the
 * invite and send-flow screens. The second test registers a provider that refuses every query, to
 * reach the permission alert.
 */
package com.sylezo.ljyh.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.sylezo.ljyh.AlertActivity;
import com.sylezo.ljyh.ExitActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.setting.SureToSendFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactListViewMainActivityTest {

    @Test
    public void friendsFromTheContactsAreSortedByPinyinFilteredAndInvited() {
        // Name and number pairs; sorted by pinyin, Amy, 小红 (xiao) and 张三 (zhang) come out in that
        // order.
        Screens.contacts("张三", "13912345678", "小红", "13300000002", "Amy", "13811112222");
        ContactListViewMainActivity friends = Robolectric.buildActivity(ContactListViewMainActivity.class).setup().get();
        ListView list = friends.findViewById(R.id.contactLv);
        ListAdapter rows = list.getAdapter();
        assertEquals("Amy", ((ContactEntity2) rows.getItem(0)).getName());
        assertEquals("小红", ((ContactEntity2) rows.getItem(1)).getName());
        assertEquals("张三", ((ContactEntity2) rows.getItem(2)).getName());
        // The first row also carries the contacts section title.
        assertEquals("通讯录好友", ((TextView) rows.getView(0, null, list).findViewById(R.id.catalog)).getText().toString());

        // Typing zh keeps only 张三, whose pinyin starts with zh.
        Screens.type(friends, R.id.searchboxEt, "zh");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        ((TextView) row.findViewById(R.id.action_label)).performClick();
        // The action label starts ExitActivity with type contact. Its give-flow button then opens
        // SureToSendFlowActivity with the chosen contact, number included, as ce2.
        Intent invite = shadowOf(friends).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("contact", invite.getStringExtra("type"));

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, invite).setup().get();
        Screens.click(exit, R.id.btn_give_flow);
        Intent give = shadowOf(exit).getNextStartedActivity();
        assertEquals(SureToSendFlowActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("13912345678", ((ContactEntity2) give.getSerializableExtra("ce2")).getPhonenumber());
    }

    @Test
    public void contactsWithoutPermissionOpenTheAlertThatLeadsToTheAppSettings() {
        // Registers DeniedContacts under the contacts authority, so the list screen's query fails
        // at start and it opens AlertActivity instead.
        Robolectric.buildContentProvider(DeniedContacts.class).create("com.android.contacts");
        ContactListViewMainActivity friends = Robolectric.buildActivity(ContactListViewMainActivity.class).setup().get();
        Intent alert = shadowOf(friends).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());

        AlertActivity settings = Robolectric.buildActivity(AlertActivity.class, alert).setup().get();
        // Confirming the alert opens the app details page in the system settings.
        Screens.click(settings, R.id.alert_confirm);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    /**
     * A Screens.Contacts whose query always throws SecurityException, as Android does when the
     * contacts permission is missing.
     */
    public static class DeniedContacts extends Screens.Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            throw new SecurityException("Permission Denial: reading contacts");
        }
    }
}
