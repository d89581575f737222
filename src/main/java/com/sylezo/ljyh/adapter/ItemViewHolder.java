/*
 * Groups an icon, five text fields and top and bottom layouts of one list row so they are looked
 * up only once.
 */
package com.sylezo.ljyh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public TextView statusText;
	public TextView countText;
	public TextView timeText;
	public LinearLayout topLayout;
	public LinearLayout bottomLayout;
}
