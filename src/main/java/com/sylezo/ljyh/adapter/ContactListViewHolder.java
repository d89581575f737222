/*
 * Caches the child views of one contact_list_row, so ContactListAdapter looks them up only once
 * per inflated row.
 */
package com.sylezo.ljyh.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContactListViewHolder {
	TextView nameText;
	TextView phoneText;
	RelativeLayout container;
	ImageView avatar;
	ImageView checkIcon;
}
