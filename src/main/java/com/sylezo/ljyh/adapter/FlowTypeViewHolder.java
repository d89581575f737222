/*
 * Holds the title TextView of a spinner_item_1 row for FlowTypeAdapter.
 */
package com.sylezo.ljyh.adapter;

import android.widget.TextView;

class FlowTypeViewHolder {
	TextView label;
}
