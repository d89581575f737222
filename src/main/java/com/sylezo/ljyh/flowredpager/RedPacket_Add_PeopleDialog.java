/*
 * Lets the user pick recipients from a contact list passed in by the caller, and hands the choice
 * back as the activity result. onCreate sets the layout and context, then initViews, bindListeners
 * and initData run as one chain that finds the views, attaches listeners and loads the contacts
 * into the adapter. Each contact's own selected flag is the state that every handler reads. An
 * item click flips one flag and rebuilds the selected and unselected contact lists and their index
 * lists from the flags. The send and confirm buttons put some of these lists into a bundle, set
 * result code 120 and finish.
 */
package com.sylezo.ljyh.flowredpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.checklistdemo.CheckedImg;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.adapter.AddPeopleContactAdapter;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.setting.SendFlowActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class RedPacket_Add_PeopleDialog extends BaseActivity implements OnClickListener, OnItemClickListener {
	/**
	 * Each entry's selected flag holds the selection state; the handlers change it and then call
	 * notifyDataSetChanged on the adapter built from this list.
	 */
	private ArrayList<ContactEntity2> contacts;
	private ListView contactList;
	private AddPeopleContactAdapter contactAdapter;
	private Context context;
	private ImageView selectAllView;
	private ArrayList<ContactEntity2> selectedContacts;
	private Button sendButton;
	/**
	 * Set once from contacts.size() in initData; the select-all, deselect-all and item-click loops
	 * are bounded by it, so the list must not change size while the screen is open.
	 */
	private int contactCount;
	private ImageView confirmView;
	private boolean checked;
	private ImageView checkView;
	private ImageView deselectAllView;
	private ArrayList<CheckedImg> checkedImages;
	private ArrayList<CheckedImg> checkImageList;
	private ArrayList<ContactEntity2> unselectedContacts;
	private ArrayList<Boolean> selectedFlags;
	private ArrayList<Boolean> unselectedFlags;
	/**
	 * Positions of selected contacts as decimal strings, e.g. contacts 0 and 2 selected gives
	 * ["0", "2"]; unselectedIndexes holds the remaining positions the same way.
	 */
	private ArrayList<String> selectedIndexes;
	private String phoneNumber;
	private ArrayList<String> unselectedIndexes;
	private ArrayList<String> listBuffer = new ArrayList<String>();
	
	/**
	 * Removes repeated entries in place by passing them through a LinkedHashSet, which keeps the
	 * first occurrence of each, in original order, under ContactEntity2's equals and hashCode;
	 * e.g. [A, B, A] becomes [A, B]. Returns the same list it was given.
	 */
	private ArrayList<ContactEntity2> removeDuplicates(ArrayList<ContactEntity2> list) {
		Set<ContactEntity2> set = new LinkedHashSet<ContactEntity2>();
		set.addAll(list);
		list.clear();
		list.addAll(set);
		return list;
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Selection messages are posted here but none is acted upon
			switch (msg.what) {
			default:
				return;
			}
		}
	};
	
	private void initViews() {
		this.contactList = ((ListView) findViewById(R.id.contactlist));
		this.selectAllView = ((ImageView) findViewById(R.id.selectall));
		this.deselectAllView = ((ImageView) findViewById(R.id.deselectAll));
		this.sendButton = ((Button) findViewById(R.id.sendinfo));
		this.confirmView = ((ImageView) findViewById(R.id.contact_confirm));
		bindListeners();
	}
	
	/**
	 * Inverts the flag of the entry at position: selected is its state before the click, so true
	 * becomes false and false becomes true. It also posts a message whose arg1 is the new state (1
	 * selected, 0 not) and whose arg2 is the position, then refreshes the adapter.
	 */
	private void setItemSelected(int position, ImageView imageView, boolean selected) {
		for (int i = 0; i < this.contacts.size(); i++) {
			if (i == position) {
				Message msg = this.handler.obtainMessage();
				msg.what = 17;
				msg.arg2 = position;
				if (selected) {
					this.contacts.get(i).setSelected(false);
					msg.arg1 = 0;
				} else {
					this.contacts.get(i).setSelected(true);
					msg.arg1 = 1;
				}
				this.handler.sendMessage(msg);
			}
		}
		this.contactAdapter.notifyDataSetChanged();
	}
	
	private void bindListeners() {
		this.contactList.setOnItemClickListener(this);
		this.selectAllView.setOnClickListener(this);
		this.deselectAllView.setOnClickListener(this);
		this.sendButton.setOnClickListener(this);
		this.confirmView.setOnClickListener(this);
		initData();
	}
	
	private void initData() {
		// The caller must supply the contact list as serializable extra celist; contacts.size()
		// below throws if it is absent.
		this.contacts = (ArrayList<ContactEntity2>) getIntent().getSerializableExtra("celist");
		this.checkedImages = new ArrayList<CheckedImg>();
		this.checkImageList = new ArrayList<CheckedImg>();
		this.unselectedContacts = new ArrayList<ContactEntity2>();
		this.unselectedIndexes = new ArrayList<String>();
		this.selectedIndexes = new ArrayList<String>();
		this.contactAdapter = new AddPeopleContactAdapter(this.contacts, this.context);
		this.contactList.setAdapter(this.contactAdapter);
		this.contactCount = this.contacts.size();
		this.selectedContacts = new ArrayList<ContactEntity2>();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		// Select all marks every contact and fills selectedIndexes with "0" to "n-1" but leaves
		// selectedContacts empty; the send case recognises this state by the deselect-all icon
		// being visible.
		case R.id.selectall:
			this.selectAllView.setVisibility(View.GONE);
			this.deselectAllView.setVisibility(View.VISIBLE);
			this.selectedContacts.clear();
			this.selectedIndexes.clear();
			this.unselectedIndexes.clear();
			for (int i = 0; i < this.contactCount; i++) {
				this.contacts.get(i).setSelected(true);
				this.contactAdapter.notifyDataSetChanged();
			}
			
			for (int j = 0; j < this.contacts.size(); j++) {
				String index = String.valueOf(j);
				selectedIndexes.add(index);
			}
			
			break;
		case R.id.deselectAll:
			this.selectAllView.setVisibility(View.VISIBLE);
			this.deselectAllView.setVisibility(View.GONE);
			this.selectedContacts.clear();
			for (int i = 0; i < this.contactCount; i++) {
				this.contacts.get(i).setSelected(false);
				this.contactAdapter.notifyDataSetChanged();
			}
			break;
		// Three outcomes. With nothing collected and deselect-all visible, the whole contact list
		// is sent. With nothing collected otherwise, the empty selection is sent. Otherwise all
		// four lists built by the last item click are returned. With three contacts and only the
		// middle one clicked, list_select is [c1], list_no_select [c0, c2], numselect ["1"] and
		// num_no_select ["0", "2"].
		case R.id.sendinfo:
			if (this.selectedContacts.size() == 0) {
				if (this.deselectAllView.getVisibility() == View.VISIBLE) {
					Intent intent = new Intent(this.context, SendFlowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list_select", this.contacts);
					intent.putExtras(bundle);
					setResult(120, intent);
					finish();
				} else {
					Intent intent = new Intent(this.context, SendFlowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list_select", this.selectedContacts);
					intent.putExtras(bundle);
					setResult(120, intent);
					finish();
				}
			} else {
				this.contactAdapter.setPendingContacts(selectedContacts);
				Intent intent = new Intent(this.context, SendFlowActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("list_select", this.selectedContacts);
				bundle.putSerializable("list_no_select", this.unselectedContacts);
				bundle.putSerializable("numselect", this.selectedIndexes);
				bundle.putSerializable("num_no_select", this.unselectedIndexes);
				intent.putExtras(bundle);
				setResult(120, intent);
				this.contacts.clear();
				finish();
			}
			
			break;
		// Confirm returns the full contact list, each entry still carrying its selected flag,
		// whatever the tracked lists hold.
		case R.id.contact_confirm:
			Intent intent = new Intent(this.context, SendFlowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("list_select", this.contacts);
			intent.putExtras(bundle);
			setResult(120, intent);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_people_dialog);
		AppUtils.addActivity(this);
		// Must be set before initViews, since initData hands it to the adapter and the button
		// handlers build their intents with it.
		this.context = this;
		initViews();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read before the toggle, because setItemSelected flips the flag using this earlier value.
		boolean selected = this.contacts.get(position).isSelected();
		this.checkView = (ImageView) findViewById(R.id.checkimg);
		this.selectAllView.setDrawingCacheEnabled(true);
		setItemSelected(position, this.selectAllView, selected);
		this.selectedFlags = new ArrayList<Boolean>();
		this.unselectedFlags = new ArrayList<Boolean>();
		// All four tracking lists are cleared and refilled from the flags on each click, so they
		// show the selection after this click rather than piling up.
		this.selectedIndexes.clear();
		this.selectedContacts.clear();
		this.unselectedIndexes.clear();
		this.unselectedContacts.clear();
		
		for (int i = 0; i < this.contactCount; i++) {
			
			this.checked = this.contacts.get(i).isSelected();
			this.contactAdapter.notifyDataSetChanged();
			AppUtils.logDebug(this.checked + " ");
			if (this.checked) {
				String index = String.valueOf(i);
				this.selectedFlags.add(this.checked);
				this.selectedIndexes.add(index);
				ContactEntity2 contact = this.contacts.get(i);
				this.selectedContacts.add(contact);
			} else {
				String index = String.valueOf(i);
				this.unselectedIndexes.add(index);
				this.unselectedFlags.add(this.checked);
				ContactEntity2 contact = this.contacts.get(i);
				this.unselectedContacts.add(contact);
			}
			// Runs on every pass, but only the last pass decides: the select-all icon stays shown
			// unless every contact is selected. E.g. with 3 of 3 selected, selectedFlags.size()
			// equals contactCount on the final pass and deselect-all is shown.
			if (this.selectedFlags.size() < this.contactCount) {
				this.deselectAllView.setVisibility(View.GONE);
				this.selectAllView.setVisibility(View.VISIBLE);
			} else {
				this.deselectAllView.setVisibility(View.VISIBLE);
				this.selectAllView.setVisibility(View.GONE);
			}
		}
		
		// Distinct entries may share a phone number. When such a number lands in both lists, it is
		// kept on the side that matches the clicked contact's new state: it is dropped from
		// unselected if that contact is now selected, and from selected otherwise.
		if (unselectedContacts.size() > 0) {
			for (int i = 0; i < selectedContacts.size(); i++) {
				String selectedNumber = selectedContacts.get(i).getPhonenumber();
				for (int j = 0; j < unselectedContacts.size(); j++) {
					phoneNumber = unselectedContacts.get(j).getPhonenumber();
					if (phoneNumber.equals(selectedNumber)) {
						if (this.contacts.get(position).isSelected()) {
							unselectedContacts.remove(j);
						} else {
							selectedContacts.remove(i);
						}
					}
				}
			}
		}
		unselectedContacts = removeDuplicates(unselectedContacts);
		selectedContacts = removeDuplicates(selectedContacts);
		AppUtils.logDebug("noselect=======" + unselectedContacts.size());
		AppUtils.logDebug("list_select=======" + selectedContacts.size());
	}
}
