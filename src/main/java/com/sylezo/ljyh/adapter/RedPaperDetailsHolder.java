/*
 * Holds the views of one red-packet claim row: flow, phone, avatar, texts, a thanks button and two
 * layouts, all public for direct assignment.
 */
package com.sylezo.ljyh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RedPaperDetailsHolder {
	public TextView flowView;
	public TextView phoneView;
	public ImageView avatarImage;
	public TextView typeText;
	public TextView contentText;
	public TextView thanksButton;
	public LinearLayout footerLayout;
	public LinearLayout firstLabel;
}
