/*
 * Loads contacts from the local SQLite "info" table into a list with one entry per phone number,
 * shows them in a searchable list, and lets the user pick who to send data to. onCreate fills
 * contacts and allContacts (at first the same list object), wires the views and listeners, and
 * only then reads the "type" and "luckyserial" extras. In the default mode a tap selects one
 * contact, the handler shows a counted confirm button, and confirming opens
 * SureToSendFlowActivity. In "plug" mode each tap toggles a contact in checkedImgs, displayedImgs
 * and phoneList, and the confirm button posts phoneList through sendRedPaper.
 */
package com.sylezo.ljyh.setting;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.checklistdemo.CheckedImg;
import com.example.checklistdemo.CheckedImgAdapter;
import com.example.checklistdemo.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.ContactListAdapter;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.flowredpager.EndPulgActivity;
import com.sylezo.ljyh.friend.CharacterParser;
import com.sylezo.ljyh.friend.ClearEditText;
import com.sylezo.ljyh.friend.PinyinComparator;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.DatabaseHelper;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记得送流量界面
 * 
 */
public class RecordSendFlowActivity extends BaseActivity implements
		OnClickListener {
	private ListView contactListView;
	// 返回
	private ImageView backButton;
	ClearEditText searchEdit;
	private TextView titleView,  subtitleView;
	TextView confirmView,moreHint;
	/** 中间的给谁送按钮 */
	private TextView sendButton;
	TextView  expandButton;
	RelativeLayout searchLayout;
	/** 清除按钮 */
	private ImageView clearIcon;
	/** 汉字转拼音 */
	private CharacterParser characterParser;
	/** 根据拼音返回的字母，进行排序 */
	private PinyinComparator pinyinComparator;
	/**
	 * The list the adapter currently shows; filterContacts replaces it with a filtered list, so
	 * item-click positions index into this list, not into allContacts.
	 */
	List<ContactEntity2> contacts;
	// 未过滤的联系人列表
	private List<ContactEntity2> allContacts;
	ContactListAdapter contactAdapter;
	// 数据库
	private DatabaseHelper dbHelper;
	// 判断是否有重复号码
	private boolean duplicateFound = false;
	// 判断当前点击是否被选中
	boolean selected;
	private HorizontalListView imgListView;
	CheckedImgAdapter imgAdapter;
	// 已曾选中的联系人信息列表
	ArrayList<CheckedImg> checkedImgs;
	// 横向列表显示的头像，最多5个
	private ArrayList<CheckedImg> displayedImgs;
	TextView confirmButton;
	/**
	 * Index into allContacts of the contact chosen in default mode, or -1 when none is chosen;
	 * confirmView's click does nothing while it is -1.
	 */
	int selectedPosition=-1;
	/**
	 * Overwritten in onCreate from the "type" extra, which may be null; every check uses
	 * "plug".equals(sendType), so null falls into the default mode.
	 */
	String sendType = "";
	String  luckySerial = "";
	/**
	 * Each entry is a phone number joined by "&" to a flag that is "1" when the contact's isregist
	 * value is "0" and "0" otherwise, e.g. "123&1"; this list is what sendRedPaper posts.
	 */
	ArrayList<String> phoneList = new ArrayList<String>();
	/**
	 * 检查某个被选中的图片是否已经在已选中列表中
	 * 
	 * @param id
	 *            用该图片对应联系人的号码作为id
	 * @return 如果返回 -1，说明不在已选中列表中， 否则返回对应item在已选中列表中的位置
	 */
	final int indexInChecked(String id) {
		// i is incremented before the comparison, so on a match it holds the current element's
		// index; matching uses CheckedImg.name, which addChecked sets to the phone number.
		int i = -1;
		for (CheckedImg checkedImg : checkedImgs) {
			i++;
			if (id.equals(checkedImg.name))
				return i;
		}
		return -1;
	}
	
	
	/**
	 * updateItemState posts a message with what 17 here, so the confirm label changes after the
	 * click handler has returned.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 判断是否有复选框的选中
			case 17:
				// arg1 is 1 after a select and 0 after a deselect, so the label reads at most
				// "确认(1)"; arg2 is the index into allContacts, which stays valid when the filter
				// changes.
				if (msg.arg1 > 0) {
					confirmView.setVisibility(View.VISIBLE);
					confirmView.setText("确认"+"("+ msg.arg1 + ")");
					selectedPosition = msg.arg2;
				} else {
					confirmView.setVisibility(View.INVISIBLE);
					confirmView.setText("确认");
				}
				
				break;
			}
		};
	};
	
	ImageView itemCheckIcon,itemPicView;
	TextView itemNameView;
	/**
	 * Flips the clicked row from its previous state: a selected row becomes unchecked and
	 * selectedPosition resets to -1, otherwise it becomes checked. Outside "plug" mode every other
	 * row in contacts is cleared, giving single selection; in "plug" mode the other rows keep
	 * their state. The adapter is notified at the end so cleared rows redraw.
	 */
	private void updateItemState(int position,ImageView itemCheckIcon,boolean selected){
		
		for (int i = 0; i <contacts.size(); i++) {
			if (i == position) {
				Message mes = handler.obtainMessage();
				mes.what = 17;
				// indexOf maps the position in the possibly filtered list to the full list, so the
				// contact can still be looked up after the filter text changes.
				mes.arg2 = allContacts.indexOf(contacts.get(i));
				if (selected) {
					itemCheckIcon.setImageResource(R.drawable.btn_checkbox_normal);
					contacts.get(i).setSelected(false);
					mes.arg1 = 0;
					selectedPosition = -1;
					
				} else {
					itemCheckIcon.setImageResource(R.drawable.btn_checked);
					contacts.get(i).setSelected(true);
					mes.arg1 = 1;
				}
				handler.sendMessage(mes);

			}else{
				//全部取消选中
				if(!"plug".equals(sendType))
					contacts.get(i).setSelected(false);
			}
		}
		contactAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 从已选中列表中除移某个图片
	 * 
	 * @param id
	 * @param phone
	 */
	final void removeChecked(String id,String phone) {
		// phoneList entries are matched on the whole "number&flag" string, while checkedImgs and
		// displayedImgs are matched by id, the bare number.
		for (int i = 0; i < phoneList.size(); i++) {
			if (phone.equals(phoneList.get(i))) {
				phoneList.remove(i);
			}
		}
		// indexInChecked is called twice, but the list does not change between the calls, so both
		// calls return the same index.
		if (indexInChecked(id) >= 0)
			checkedImgs.remove(indexInChecked(id));
		if (indexInDisplayed(id) >= 0)
			displayedImgs.remove(indexInDisplayed(id));
	}
	
	/**
	 * 添加某个图片到已选中列表中
	 * 
	 * @param id
	 * @param phone
	 */
	private void addChecked(String id,String phone,Bitmap bitmap) {
		// Every pick goes into checkedImgs and phoneList, but displayedImgs, which backs the
		// horizontal strip, stops growing at five entries; removing an entry does not move a
		// hidden entry into the strip.
		CheckedImg cImg = new CheckedImg();
		cImg.id = "default";
		cImg.name = id;
		cImg.touxiang = bitmap;
		checkedImgs.add(cImg);
		if (displayedImgs.size() < 5)
			displayedImgs.add(cImg);
		phoneList.add(phone);
	}
	
	/**
	*红包赠送记得流量
	*/
	final void sendRedPaper(String phone,String eventSession,String objectid,String lucky,List<String> list){
		// Posts phone, session, object id, lucky serial, list encoded as a JSON array by Gson, and
		// a timestamp; the token is built from phone, eventSession, objectid, lucky and time
		// joined in that order, and list is not part of it.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		RequestParams params=new RequestParams();
		final String url = "https://api.example:9090/FlowServer/send_redpaper/";
		Gson gson = new Gson();
		params.addBodyParameter("phone",phone);
		params.addBodyParameter("event_session",eventSession);
		params.addBodyParameter("object_id",objectid);
		params.addBodyParameter("lucky_serial",lucky);
		params.addBodyParameter("list", gson.toJson(list));
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		String token = MiscUtils.makeToken(phone+eventSession+objectid+lucky+time);
		params.addBodyParameter("token",token);
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
					
				// Status "200" opens EndPulgActivity and closes this screen; "206" opens
				// LoginActivity with a toast and finishes; any other status only shows a
				// send-error toast.
				JsonResults results = JsonTools.convertFromJson(responseInfo.result,new TypeToken<JsonResults<String>>() {});
					if("200".equals(results.getStatus())){
							Intent intent = new Intent(RecordSendFlowActivity.this,EndPulgActivity.class);
							// Passes the luckySerial field rather than the lucky argument; the
							// only call site passes that same field, so the two hold the same
							// value.
							intent.putExtra("luckyserial", luckySerial);
							startActivity(intent);
							finish();
					}else if("206".equals(results.getStatus())){
						Intent intent = new Intent(RecordSendFlowActivity.this,LoginActivity.class);
						startActivity(intent);
						AppUtils.showToast(getResources().getString(R.string.toast_user_isvalid));
						finish();
					}else{
						Toast.makeText(RecordSendFlowActivity.this, getResources().getString(R.string.sendflow_error), Toast.LENGTH_SHORT).show();
					}
			}
			@Override
			public void onStart() {
				
			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});
		
	}
	
	/**
	 * 检查某个被选中的图片是否已经在横向可显示列表中
	 * 
	 * @param id
	 *            用该图片对应联系人的号码作为id
	 * @return 如果返回 -1，说明不在横向可显示列表中， 否则返回对应item在横向可显示列表中的位置
	 */
	private int indexInDisplayed(String id) {
		// Same scheme as indexInChecked, applied to the strip's list.
		int i = -1;
		for (CheckedImg checkedImg : displayedImgs) {
			i++;
			if (id.equals(checkedImg.name))
				return i;
		}
		return -1;
	}
	
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		moreHint = (TextView) findViewById(R.id.sendMoreHint);
		expandButton = (TextView) findViewById(R.id.sendExpandBtn);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		backButton = (ImageView) findViewById(R.id.back);
		clearIcon = (ImageView) findViewById(R.id.del);
		confirmView = (TextView) findViewById(R.id.subConfirmBtn);
		titleView = (TextView) findViewById(R.id.title);
		clearIcon.setVisibility(View.GONE);
		confirmView.setTextSize(15);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		searchEdit = (ClearEditText) findViewById(R.id.searchboxEt);
		titleView.setText("送流量");
		sendButton = (TextView) findViewById(R.id.sendOtherBtn);

		contactListView = (ListView) findViewById(R.id.contactLv);

		// The adapter starts on contacts, which at this point is the same object as allContacts;
		// filterContacts later gives it another list through setContacts.
		contactAdapter = new ContactListAdapter(contacts, this);
		contactListView.setAdapter(contactAdapter);
		contactListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, final View itemView,
					final int position, long arg3) {
				itemNameView = (TextView) itemView.findViewById(R.id.list_contact_name);
				itemPicView = (ImageView) itemView.findViewById(R.id.list_avatar);
				//复选框
				itemCheckIcon = (ImageView) itemView.findViewById(R.id.selected_icon);
				// The row's state before this click; updateItemState flips it.
				selected = contacts.get(position).isSelected();
				
				updateItemState(position,itemCheckIcon,selected);
				//记得赠送流量
				if("plug".equals(sendType)){
					// In plug mode picks are keyed by phone number, so tapping a picked contact
					// removes it and tapping a new one adds it.
					if(indexInChecked(contacts.get(position).getPhonenumber())==-1){
						itemPicView.setDrawingCacheEnabled(true);
						// Copies the avatar's drawing cache into a new Bitmap, so the copy stays
						// usable after the cache is turned off on the next line.
						Bitmap bmp = Bitmap.createBitmap(itemPicView.getDrawingCache());
						itemPicView.setDrawingCacheEnabled(false);
						//把名字和注册标志用&连接后一起传进去
						String is4g = contacts.get(position).getIsRegist().equals("0")?"1":"0";
						
						addChecked(contacts.get(position).getPhonenumber(),contacts.get(position).getPhonenumber()+"&"+is4g , bmp);
						imgAdapter.notifyDataSetChanged();
						// Once any contact is picked, the search box is hidden and cleared;
						// clearing it fires onTextChanged with an empty string, which brings back
						// the full list.
						if (checkedImgs.size() > 0) {
							//已经选中就隐藏查找控件
							searchEdit.setVisibility(View.GONE);
							searchEdit.setText("");
						}
						// With more than five picks some are missing from the strip, so the expand
						// control and hint appear; after a removal leaves fewer than six they are
						// hidden again.
						if(checkedImgs.size()>5){
							expandButton.setVisibility(View.VISIBLE);
							moreHint.setVisibility(View.VISIBLE);
						}
					}else{
						removeChecked(contacts.get(position).getPhonenumber(),contacts.get(position).getPhonenumber()+"&"+(contacts.get(position).getIsRegist().equals("0")?"1":"0"));
						imgAdapter.notifyDataSetChanged();
						if (checkedImgs.size() == 0) {
							searchEdit.setVisibility(View.VISIBLE);
						}
						if(checkedImgs.size()<6){
							expandButton.setVisibility(View.INVISIBLE);
							moreHint.setVisibility(View.GONE);
						}
					}
					
					// On each tap the button's listener is replaced: with a send action when at
					// least one contact is picked, and with a no-op otherwise.
					confirmButton = (TextView) findViewById(R.id.confirmBtn);
					
					//更新确认赠送按钮
					if(checkedImgs.size()>0){
						confirmButton.setBackgroundResource(R.drawable.btn_sure_to_send_normal);
						confirmButton.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								//先判断下赠送的手机号是不是自己的
								boolean isAccept = true;
								// If any entry's number part (before "&") equals the user's own
								// phone, the whole send is blocked and an error toast is shown.
								for (String item : phoneList) {
									if(item.split("&")[0].equals(MainApplication.userInfo.getPhone()))
										isAccept = false;
								}
								if(isAccept){
									sendRedPaper(MainApplication.userInfo.getPhone(), 
												MainApplication.userInfo.getEvent_session(), 
												MainApplication.userInfo.getPrd_inst_id(), 
												luckySerial, 
												phoneList);
								}else{
									AppUtils.showToast(getResources().getString(R.string.toast_send_error));
								}
							}
						});
					}else{
						confirmButton.setBackgroundResource(R.drawable.btn_sure_to_send_disabled);
						confirmButton.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
							}
						});
					}
				}
			}
		});

		expandButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle data = new Bundle();
				data.putSerializable("checkedList", checkedImgs);
				data.putSerializable("phoneList", phoneList);
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				//有输入的时候就隐藏横向列表，否则显示
				if("plug".equals(sendType)){
					if(s.toString().length()>0){
							searchLayout.setVisibility(View.GONE);
						}else{
							searchLayout.setVisibility(View.VISIBLE);
						}
				}
				
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterContacts(s.toString());
			}
		});

	}
	
	/**
	 * 判断 s1 是否以 s2 开头， s2 通常为搜索用的关键字
	 * 
	 * @param s1
	 * @param s2
	 * @return
	 */
	private boolean matchesPrefix(String s1, String s2) {
		// Returns false before substring is reached when the keyword is longer than s1; e.g. s1
		// "13812" and s2 "138" gives true, and s2 "138120" gives false.
		if (s2.length() > s1.length())
			return false;
		return s1.substring(0, s2.length()).equals(s2);
	}

	/**
	 * 为控件绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// Acts only after the handler has set selectedPosition, and refuses to open the send
		// screen for the user's own number.
		confirmView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectedPosition!=-1){
					ContactEntity2 ce2 = allContacts.get(selectedPosition);
					if(!ce2.getPhonenumber().equals(MainApplication.userInfo.getPhone())){
						Intent intent = new Intent(RecordSendFlowActivity.this,SureToSendFlowActivity.class);
						Bundle data = new Bundle();
						data.putSerializable("ce2", ce2);
						intent.putExtras(data);
						startActivity(intent);
					}else{
						AppUtils.showToast(getResources().getString(R.string.toast_send_error));
					}
				}
			}
		});
	}
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	final void filterContacts(String filterStr) {
		// An empty keyword restores allContacts itself. Otherwise a contact is kept if its name
		// contains the keyword, the string characterParser.getSelling makes from the name starts
		// with it, or its phone number starts with it.
		List<ContactEntity2> filterDateList = new ArrayList<ContactEntity2>();
		filterDateList.clear();
		if (StringUtils.isEmpty(filterStr)) {
			filterDateList = allContacts;
		} else {
			for (ContactEntity2 contact : allContacts) {
				String name = contact.getName();
				String tel = contact.getPhonenumber();
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr)
						|| matchesPrefix(tel, filterStr))
					filterDateList.add(contact);
			}
		}
		// Reassigning contacts matters because updateItemState and the item-click listener index
		// into this list by position.
		contacts = filterDateList;
		contactAdapter.setContacts(contacts);
	}
	
	
	/**
	 * 设置“已选中的联系人”UI布局
	 */
	public void initCheckedView() {
		// Called only in plug mode; it creates checkedImgs and displayedImgs, which the plug-mode
		// click path and indexInChecked need. The strip adapter holds displayedImgs, so
		// notifyDataSetChanged after an add or remove redraws the strip.
		expandButton.setVisibility(View.INVISIBLE);
		searchLayout = (RelativeLayout) findViewById(R.id.contactsearchrel);
		searchEdit = (ClearEditText) findViewById(R.id.searchboxEt);
		searchLayout.setVisibility(View.VISIBLE);
		moreHint.setVisibility(View.GONE);
		imgListView = (HorizontalListView) findViewById(R.id.checkedContactIcons);
		checkedImgs = new ArrayList<CheckedImg>();
		displayedImgs = new ArrayList<CheckedImg>();
		imgAdapter = new CheckedImgAdapter(RecordSendFlowActivity.this,
				displayedImgs);
		imgListView.setAdapter(imgAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back: {
			// Starts HomeActivity without finishing this activity.
			startActivity(new Intent(this, HomeActivity.class));
			break;
		}
		case R.id.sendOtherBtn: {
			// In plug mode the type and lucky serial are passed on and this screen is finished;
			// otherwise SendFlowActivity is started and this screen stays open.
			if("plug".equals(sendType)){
				Intent intent = new Intent(this,SendFlowActivity.class);
				intent.putExtra("type", "plug");
				intent.putExtra("luckyserial", luckySerial);
				startActivity(intent);
				finish();
			}else
				startActivity(new Intent(this,SendFlowActivity.class));
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_send);
		// Created before the query so the duplicate check below can scan the contacts kept so far.
		contacts = new ArrayList<ContactEntity2>();

		AppUtils.addActivity(this);
		dbHelper = new DatabaseHelper(this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 查询所有信息
		Cursor cursor = db.rawQuery("select * from info", null);
		while (cursor.moveToNext()) {
			cursor.getInt(cursor.getColumnIndex("_id"));
			ContactEntity2 ce2 = new ContactEntity2();
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String phone = cursor.getString(cursor.getColumnIndex("tel"));
			// A null or empty headpic is stored as "".
			String pic = TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("headpic")))?"":cursor.getString(cursor.getColumnIndex("headpic"));
			
			//名字和号码都是空的，则不保存
			if(StringUtils.isEmpty(name)&&StringUtils.isEmpty(phone))
				continue;
			ce2.setName(name);
			ce2.setPic(pic);
			ce2.setPhonenumber(phone);
			ce2.setIsRegist(cursor.getString(cursor.getColumnIndex("isregist")));
			// Scans the kept contacts by phone number: on a match the flag is set and the loop
			// breaks, otherwise it ends false after the last comparison, so only the first row
			// with a given number is kept.
			if (contacts.size() > 0) {
				for (ContactEntity2 contact : contacts) {
					if (contact.getPhonenumber().equals(ce2.getPhonenumber())) {
						duplicateFound = true;
						break;
					} else {
						duplicateFound = false;
					}
				}
				if (!duplicateFound) {
					contacts.add(ce2);
				}
			} else {
				contacts.add(ce2);
			}
		}
		cursor.close();
		// Both fields now point to one list until filterContacts assigns a new list to contacts.
		allContacts = contacts;

		initViews();
		bindListeners();
		//获取intent数据
		sendType = getIntent().getStringExtra("type");
		luckySerial = getIntent().getStringExtra("luckyserial");
		if("plug".equals(sendType)){
			// Plug mode hides the counted confirm button, changes the title and sets up the strip
			// of picked contacts.
			confirmView.setVisibility(View.INVISIBLE);
			titleView.setText("流量红包");
			titleView.setVisibility(View.VISIBLE);
			subtitleView.setVisibility(View.GONE);
			initCheckedView();
		}
	}
	
}
