/*
 * Shows contact entities as rows with name, phone, avatar and a check icon that mirrors each
 * entity's selected flag. Selection state lives in the entities themselves, so callers change it
 * and then call setContacts or notifyDataSetChanged to redraw. getContacts returns the same list
 * reference the adapter draws from, so changes made through it appear on the next redraw.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ContactEntity2;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	private BitmapUtils bitmapUtils;
	private List<ContactEntity2> contacts = null;
	private Context context;

	/**
	 * The arguments come list first, then context, which is the reverse of ContactAdapter's
	 * constructor.
	 */
	public ContactListAdapter(List<ContactEntity2> contacts, Context context) {
		this.contacts = contacts;
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
	}

	public List<ContactEntity2> getContacts() {
		return contacts;
	}

	public void setContacts(List<ContactEntity2> contacts) {
		this.contacts = contacts;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int i) {
		return contacts.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ContactEntity2 entity = contacts.get(i);

		ContactListViewHolder holder;
		// inflate a new row only when there is no view to reuse
	    if(convertView==null){  
	    	holder = new ContactListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_list_row, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_contact_name);
			holder.avatar = (ImageView) convertView.findViewById(R.id.list_avatar);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.contact_info_container);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.selected_icon);
			holder.phoneText = (TextView) convertView.findViewById(R.id.list_contact_phone);
			convertView.setTag(holder);
	    }else{  
	        holder = (ContactListViewHolder) convertView.getTag();
	    }  
		
		holder.nameText.setText(entity.getName());
		holder.phoneText.setText(entity.getPhonenumber());
		// The picture path is appended to the server base. Without a picture the background is set
		// to head0 and a reused row's image is cleared.
		if (!TextUtils.isEmpty(entity.getPic())) {
			bitmapUtils.display(holder.avatar, "https://flow-server.example:9090/AppServer/" + entity.getPic());
		} else {
            holder.avatar.setBackground(context.getResources().getDrawable(R.drawable.head0));
            holder.avatar.setImageDrawable(null);
		}
		
		// The icon is set in both branches, so a recycled row never keeps the previous row's check
		// state.
		if (contacts.get(i).isSelected()) {
			holder.checkIcon.setImageResource(R.drawable.check_green);
		} else {
			holder.checkIcon.setImageResource(R.drawable.check_gray);
		}
		
		
		return convertView;
	}

}
