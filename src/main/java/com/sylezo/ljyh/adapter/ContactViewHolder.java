/*
 * Caches the views of one contact_list_item row, including its section header layout, for
 * ContactAdapter's row recycling.
 */
package com.sylezo.ljyh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContactViewHolder {
	LinearLayout sectionLayout;
	TextView letterText;
	TextView nameText;
	TextView actionText;
	TextView phoneText;
	ImageView avatar;
}
