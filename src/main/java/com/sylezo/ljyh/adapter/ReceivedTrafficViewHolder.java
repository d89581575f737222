/*
 * Caches the four TextViews of a received_traffic_list_item row for ReceivedTrafficAdapter.
 */
package com.sylezo.ljyh.adapter;

import android.widget.TextView;

class ReceivedTrafficViewHolder{
	public TextView typeText;
	public TextView timeText;
	public TextView remainText;
	public TextView amountText;
}
