/*
 * Binds a list of contact entities to rows of a sectioned list, where each entity's isRegist value
 * ("0" or "1") serves both as its section number and as the choice of row action. getView reuses
 * rows through ContactViewHolder and loads avatars with a shared BitmapUtils from a picture path
 * appended to a fixed server base. It shows a section header only on the first row of each
 * section, found by pairing getSectionForPosition with getPositionForSection. Tapping the action
 * label opens one of two activities, with the entity passed as a serializable extra under "ce2".
 * setContacts swaps in a new list and triggers a redraw.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.sylezo.ljyh.ExitActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.setting.SureToSendFlowActivity;
import com.sylezo.ljyh.util.AppUtils;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer{

	private BitmapUtils bitmapUtils;
	private List<ContactEntity2> contacts = null;
	Context context;
	
	/**
	 * One BitmapUtils is created here and used for every row this adapter binds.
	 */
	public ContactAdapter(Context context, List<ContactEntity2> contacts) {
		this.context = context;
		this.contacts = contacts;
        bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Keeps the caller's list reference rather than copying it; notifyDataSetChanged makes the
	 * list view query getCount again and redraw.
	 */
	public void setContacts(List<ContactEntity2> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Scans from the top and returns the first index whose isRegist parses to sectionIndex; e.g.
	 * for isRegist values "1","1","0", section 0 gives 2 and section 1 gives 0. A null isRegist
	 * met before a match ends the scan with -1, and a non-numeric value throws
	 * NumberFormatException.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).getIsRegist();
            if (sortStr == null) {
            	return -1;
            }
            
            if (Integer.parseInt(sortStr) == sectionIndex) {
                return i;
            }
        }
        return -1;
	}

	/**
	 * A row's section is its isRegist parsed as an int; a null isRegist puts the row in section 0.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (contacts.get(position).getIsRegist() != null) {
			return Integer.parseInt(contacts.get(position).getIsRegist());
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ContactEntity2 entity = contacts.get(position);
		ContactViewHolder holder;
		// Inflates the row and looks up its child views only when no recycled view is passed in;
		// otherwise it reuses the holder stored in the view's tag.
		if (convertView == null) {
			holder = new ContactViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_list_item, null);
			holder.letterText = (TextView) convertView.findViewById(R.id.catalog);
			holder.nameText = (TextView) convertView.findViewById(R.id.contact_name);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.actionText = (TextView) convertView.findViewById(R.id.action_label);
			holder.phoneText = (TextView) convertView.findViewById(R.id.contact_phone);
			holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section_layout);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		
		// With no picture, display is called with an empty path and the default head drawable is
		// set as the background.
		if (!TextUtils.isEmpty(entity.getPic())) {
			bitmapUtils.display(holder.avatar, "https://flow-server.example:9090/AppServer/" + entity.getPic());
		} else {
			bitmapUtils.display(holder.avatar, "");
			holder.avatar.setBackground(context.getResources().getDrawable(R.drawable.head));
		}
		holder.letterText.setText(entity.getSortLetters());
		holder.nameText.setText(entity.getName());
		holder.phoneText.setText(entity.getPhonenumber());
		// Each listener captures the final entity for this position, so a tap acts on the row as
		// currently bound. "0" gets the invite label and opens ExitActivity with type "contact".
		// "1" gets the send label and opens SureToSendFlowActivity.
		if ("0".equals(entity.getIsRegist())) {
			holder.actionText.setText("邀请");
			holder.actionText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, ExitActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ce2", entity);
					bundle.putString("type", "contact");
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		} else if ("1".equals(entity.getIsRegist())) {
			holder.actionText.setText("送流量");
			holder.actionText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppUtils.logDebug("ContactAdapter ："+entity.toString());
					Intent intent = new Intent();
					intent.setClass(context, SureToSendFlowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ce2", entity);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}
		// The header shows only when this row is the first row of its section; e.g. with
		// "1","1","0", positions 0 and 2 show it and position 1 hides it. Section 1 gets one
		// caption and any other section the other, overwriting the sort letter set above.
		int section = getSectionForPosition(position);
		if(position == getPositionForSection(section)){
			holder.sectionLayout.setVisibility(View.VISIBLE);
			if (section == 1) {
				holder.letterText.setText("流量无忧好友");
			} else {
				holder.letterText.setText("通讯录好友");
			}
        } else {
        	holder.sectionLayout.setVisibility(View.GONE);
        }
		return convertView;
	}

}
