/*
 * View holder caching one claim-record row's avatar, time, flow, phone, message and header-label
 * views.
 */
package com.sylezo.ljyh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RedPaperRecordHolder {
	public ImageView avatar;
	public TextView timeView;
	public TextView flowView;
	public TextView phoneView;
	public TextView contentView;
	public LinearLayout firstLabel;
}
