/*
 * A searchable list of the phone's contacts. onCreate reads contacts through
 * SendFlowActivity.readContacts into allContacts and shows them with a ContactAdapter. Every
 * change in the search box rebuilds a filtered list using SendFlowActivity.matches and hands it to
 * the adapter, while allContacts stays unchanged. Unlike SendFlowActivity, a typed number that is
 * not in the address book gets no extra row here.
 */
package com.sylezo.ljyh.friend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.ContactAdapter;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.setting.SendFlowActivity;
import com.sylezo.ljyh.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表：手机通讯录里的好友，可搜索，可邀请或送流量
 */
public class ContactListViewMainActivity extends BaseActivity {
	private ImageView backButton;
	private ClearEditText searchEdit;
	private ListView contactListView;
	private ContactAdapter contactAdapter;
	private List<ContactEntity2> allContacts;

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	final void filterContacts(String filterStr) {
		// A new list is built on every keystroke. An empty filter matches everyone, because
		// indexOf("") is 0, so clearing the box restores the full list.
		List<ContactEntity2> filterDateList = new ArrayList<ContactEntity2>();
		for (ContactEntity2 contact : allContacts) {
			if (SendFlowActivity.matches(contact, filterStr))
				filterDateList.add(contact);
		}
		contactAdapter.setContacts(filterDateList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_listview);
		AppUtils.addActivity(this);
		backButton = (ImageView) findViewById(R.id.back);
		searchEdit = (ClearEditText) findViewById(R.id.searchboxEt);
		contactListView = (ListView) findViewById(R.id.contactLv);

		// allContacts and the adapter are set before the TextWatcher is added, because
		// filterContacts uses both.
		allContacts = SendFlowActivity.readContacts(this);
		contactAdapter = new ContactAdapter(this, allContacts);
		contactListView.setAdapter(contactAdapter);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This listener is added alongside ClearEditText's own listener, so tapping the clear icon
		// also refilters the list.
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterContacts(s.toString());
			}
		});
	}
}
