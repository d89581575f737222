/*
 * Lets the user pick phone contacts to send flow to. onCreate reads the address book into
 * allContacts and then calls initViews. The "type" extra chooses the mode: without "plug", tapping
 * a contact opens SureToSendFlowActivity; with "plug", taps toggle a selection and the confirm
 * button sends the red packet named by "luckyserial" to everyone selected. Searching rebuilds the
 * displayed list contacts, while selection lives on the shared ContactEntity2 objects in
 * allContacts, so choices survive filtering. readContacts and matches are static and are also used
 * by ContactListViewMainActivity.
 */
package com.sylezo.ljyh.setting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylezo.ljyh.AlertActivity;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.ContactListAdapter;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.flowredpager.EndPulgActivity;
import com.sylezo.ljyh.flowredpager.RedPacket_Add_PeopleDialog;
import com.sylezo.ljyh.friend.CharacterParser;
import com.sylezo.ljyh.friend.ClearEditText;
import com.sylezo.ljyh.friend.PinyinComparator;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 送流量界面：从手机通讯录选好友
 * 普通模式点一个好友进入确认赠送界面；红包模式（type=plug）选多个好友，把红包 luckyserial 发给他们
 */
public class SendFlowActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private ClearEditText searchEdit;
	private ListView contactListView;
	/** 红包模式：添加好友、确认发送 */
	private TextView addPeopleButton;
	private TextView confirmButton;
	private ContactListAdapter contactAdapter;
	private CharacterParser characterParser;
	// 通讯录里的全部联系人
	private ArrayList<ContactEntity2> allContacts;
	// 过滤后显示的联系人
	private List<ContactEntity2> contacts;
	// 输入的通讯录里没有的号码
	private ContactEntity2 undefinedContact;
	/**
	 * Both are replaced in onCreate by the intent extras, which are null when absent. The mode
	 * checks use "plug".equals(sendType), so a missing type means single-pick mode.
	 */
	String sendType = "";
	String luckySerial = "";

	/**
	 * 读取手机通讯录，按拼音首字母排序
	 */
	public static ArrayList<ContactEntity2> readContacts(Context context) {
		// Returns an empty list rather than null on every early exit, so callers can use the
		// result directly.
		ArrayList<ContactEntity2> list = new ArrayList<ContactEntity2>();
		// Numbers are deduplicated after normalisation, so the first row read wins when the same
		// number appears twice.
		Set<String> phones = new HashSet<String>();
		CharacterParser parser = CharacterParser.getInstance();
		Cursor cursor;
		try {
			// Column 0 is the display name and column 1 is the number, matching the getString
			// indexes below.
			cursor = context.getContentResolver().query(Phone.CONTENT_URI,
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		} catch (SecurityException e) {
			// 没有读取通讯录的权限：提示去设置里开启
			context.startActivity(new Intent(context, AlertActivity.class));
			// A missing permission opens AlertActivity and yields an empty list instead of
			// throwing.
			return list;
		}
		if (cursor == null)
			return list;
		while (cursor.moveToNext()) {
			// 号码只留数字，去掉 86 国家码
			String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9]", "");
			// Example: "+86 131-0000-0000" becomes "8613100000000" (13 digits starting with 86),
			// and then "13100000000".
			if (phone.length() == 13 && phone.startsWith("86"))
				phone = phone.substring(2);
			// Set.add returns false for a number already seen, which skips the duplicate.
			if (phone.length() == 0 || !phones.add(phone))
				continue;
			// An empty name falls back to the number, so the pinyin step below always has text.
			String name = TextUtils.isEmpty(cursor.getString(0)) ? phone : cursor.getString(0);
			ContactEntity2 ce2 = new ContactEntity2();
			ce2.setName(name);
			ce2.setPhonenumber(phone);
			ce2.setPic("");
			ce2.setIsRegist("0");
			// Example: "王五" → "wangwu" → "W"; a name starting with "8" gives "8", which fails
			// [A-Z] and becomes "#".
			String letter = parser.getSelling(name).substring(0, 1).toUpperCase();
			ce2.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
			list.add(ce2);
		}
		cursor.close();
		Collections.sort(list, new PinyinComparator());
		return list;
	}

	/**
	 * 名字包含、拼音或号码以输入开头的联系人
	 */
	public static boolean matches(ContactEntity2 contact, String filterStr) {
		// Name containment is a substring test, while pinyin and number are prefix tests. "zh"
		// matches "张三" through "zhangsan", and "131" matches numbers starting 131. The pinyin is
		// lowercase, so an uppercase query matches only by name or number.
		return contact.getName().indexOf(filterStr) != -1
				|| CharacterParser.getInstance().getSelling(contact.getName()).startsWith(filterStr)
				|| contact.getPhonenumber().startsWith(filterStr);
	}

	/**
	 * 根据输入框中的值来过滤联系人；输入的是通讯录里没有的手机号时，把这个号码作为一个联系人显示
	 */
	final void filterContacts(String filterStr) {
		// A new list is built each time and handed to the adapter below. onItemClick indexes this
		// field, so it must stay the same list the adapter shows.
		contacts = new ArrayList<ContactEntity2>();
		boolean known = false;
		for (ContactEntity2 contact : allContacts) {
			if (matches(contact, filterStr))
				contacts.add(contact);
			// Checked against every contact, not only matching ones; any exact number match
			// suppresses the extra row.
			if (contact.getPhonenumber().equals(filterStr))
				known = true;
		}
		// Eleven digits starting with 1. For example, "13100000000" with no such contact is
		// appended as the last row. A new object is made on each call, so the field always points
		// at the latest one.
		if (!known && filterStr.matches("1\\d{10}")) {
			undefinedContact = new ContactEntity2();
			undefinedContact.setName(filterStr);
			undefinedContact.setPhonenumber(filterStr);
			undefinedContact.setPic("");
			undefinedContact.setIsRegist("0");
			contacts.add(undefinedContact);
		}
		contactAdapter.setContacts(contacts);
	}

	/**
	 * 更新红包模式的确认按钮
	 */
	private void updateConfirm() {
		// Counting over allContacts means selections hidden by the current filter still count,
		// giving labels like "确认(3)".
		int count = 0;
		for (ContactEntity2 contact : allContacts) {
			if (contact.isSelected())
				count++;
		}
		confirmButton.setText("确认(" + count + ")");
	}

	/**
	 * 把红包发给选中的好友
	 */
	final void sendRedPaper(String phone, String eventSession, String objectid, String lucky, List<String> list) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		RequestParams params = new RequestParams();
		final String url = "https://api.example:9090/FlowServer/send_redpaper/";
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("event_session", eventSession);
		params.addBodyParameter("object_id", objectid);
		params.addBodyParameter("lucky_serial", lucky);
		// Sent as a JSON array of "number&flag" strings, e.g. ["13100000000&1"].
		params.addBodyParameter("list", new Gson().toJson(list));
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The signed string covers phone, session, object id, serial and time, but not the
		// recipient list.
		params.addBodyParameter("token", MiscUtils.makeToken(phone + eventSession + objectid + lucky + time));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<String> results = JsonTools.convertFromJson(responseInfo.result, new TypeToken<JsonResults<String>>() {});
				// Only status "200" counts as success. The next screen gets the luckySerial field
				// rather than the lucky argument; onClick passes that same field, so they match.
				if (results != null && "200".equals(results.getStatus())) {
					Intent intent = new Intent(SendFlowActivity.this, EndPulgActivity.class);
					intent.putExtra("luckyserial", luckySerial);
					startActivity(intent);
					finish();
				} else if (results != null && "206".equals(results.getStatus())) {
					// Status "206" sends the user to the login screen with a notice and closes
					// this one.
					startActivity(new Intent(SendFlowActivity.this, LoginActivity.class));
					AppUtils.showToast(getResources().getString(R.string.toast_user_isvalid));
					finish();
				} else {
					// Any other status or an unparsable body shows the send error. The selections
					// are kept, so confirming again retries.
					Toast.makeText(SendFlowActivity.this, getResources().getString(R.string.sendflow_error), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure shows the same error and leaves the state unchanged.
				Toast.makeText(SendFlowActivity.this, getResources().getString(R.string.sendflow_error), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		searchEdit = (ClearEditText) findViewById(R.id.searchboxEt);
		contactListView = (ListView) findViewById(R.id.contactLv);
		addPeopleButton = (TextView) findViewById(R.id.addPeopleBtn);
		confirmButton = (TextView) findViewById(R.id.confirmBtn);
		characterParser = CharacterParser.getInstance();

		// Until the first search, contacts is the same list object as allContacts, so row
		// positions index allContacts directly.
		contacts = allContacts;
		contactAdapter = new ContactListAdapter(contacts, this);
		contactListView.setAdapter(contactAdapter);
		contactListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is valid because filterContacts replaces contacts and the adapter
				// data together.
				ContactEntity2 ce2 = contacts.get(position);
				if ("plug".equals(sendType)) {
					// A typed number joins allContacts on its first tap, so updateConfirm and the
					// confirm step see it. After that, filterContacts finds it as a known number
					// and no longer makes a duplicate row; the contains check keeps repeated taps
					// from adding it twice.
					if (ce2 == undefinedContact && !allContacts.contains(ce2))
						allContacts.add(ce2);
					ce2.setSelected(!ce2.isSelected());
					contactAdapter.notifyDataSetChanged();
					updateConfirm();
				} else if (ce2.getPhonenumber().equals(MainApplication.userInfo.getPhone())) {
					// In single-pick mode the user's own number is refused here; in red-packet
					// mode it is refused at confirm.
					AppUtils.showToast(getResources().getString(R.string.toast_send_error));
				} else {
					Intent intent = new Intent(SendFlowActivity.this, SureToSendFlowActivity.class);
					Bundle data = new Bundle();
					// An extra "add_undefined_phone" is added only for a typed number that is not
					// in the address book.
					data.putSerializable("ce2", ce2);
					if (ce2 == undefinedContact)
						data.putString("add_undefined_phone", ce2.getPhonenumber());
					intent.putExtras(data);
					startActivity(intent);
				}
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This also runs when ClearEditText's icon empties the box, which restores the
				// full list.
				filterContacts(s.toString());
			}
		});
		backButton.setOnClickListener(this);
		addPeopleButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.addPeopleBtn: {
			// The dialog receives every contact. Its answer is recognised by resultCode 120 in
			// onActivityResult, not by the request code.
			Intent intent = new Intent(this, RedPacket_Add_PeopleDialog.class);
			intent.putExtra("celist", allContacts);
			startActivityForResult(intent, 120);
			break;
		}
		case R.id.confirmBtn: {
			// 每个好友为 "号码&标志"，未注册的标志为 1
			ArrayList<String> phoneList = new ArrayList<String>();
			// The loop walks allContacts, so contacts selected but hidden by the filter are still
			// sent.
			for (ContactEntity2 contact : allContacts) {
				if (!contact.isSelected())
					continue;
				// A selected own number stops the whole send with a notice, and nothing is sent.
				if (contact.getPhonenumber().equals(MainApplication.userInfo.getPhone())) {
					AppUtils.showToast(getResources().getString(R.string.toast_send_error));
					return;
				}
				// Example: an unregistered contact (isRegist "0") gives "13100000000&1", and a
				// registered one gives "…&0".
				phoneList.add(contact.getPhonenumber() + "&" + ("0".equals(contact.getIsRegist()) ? "1" : "0"));
			}
			// With nothing selected, the tap does nothing.
			if (phoneList.size() > 0) {
				sendRedPaper(MainApplication.userInfo.getPhone(), MainApplication.userInfo.getEvent_session(),
						MainApplication.userInfo.getPrd_inst_id(), luckySerial, phoneList);
			}
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 添加好友界面返回 120，list_select 为选中的好友
		if (resultCode == 120 && data != null) {
			// Returned contacts are matched by phone number, not by object identity. This only
			// sets selected to true; earlier picks are never cleared.
			ArrayList<ContactEntity2> selected = (ArrayList<ContactEntity2>) data.getSerializableExtra("list_select");
			Set<String> phones = new HashSet<String>();
			for (ContactEntity2 contact : selected) {
				phones.add(contact.getPhonenumber());
			}
			for (ContactEntity2 contact : allContacts) {
				if (phones.contains(contact.getPhonenumber()))
					contact.setSelected(true);
			}
			contactAdapter.notifyDataSetChanged();
			updateConfirm();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: allContacts must be read before initViews, which wraps it in the
		// adapter. The extras are read afterwards, which works because the click handlers check
		// sendType only when they run. In red-packet mode updateConfirm first shows "确认(0)".
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_flow);
		AppUtils.addActivity(this);
		allContacts = readContacts(this);
		initViews();
		sendType = getIntent().getStringExtra("type");
		luckySerial = getIntent().getStringExtra("luckyserial");
		if ("plug".equals(sendType)) {
			titleView.setText("流量红包");
			addPeopleButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			updateConfirm();
		}
	}
}
