/*
 * Caches the giver and time TextViews of one received_traffic_record_row for
 * ReceivedTrafficListAdapter.
 */
package com.sylezo.ljyh.adapter;

import android.widget.TextView;

final class ReceivedTrafficRowHolder {
	public TextView giverText;
	public TextView timeText;
}
