/*
 * Holds the title TextView of a spinner_item_2 row for FlowTypeSimpleAdapter.
 */
package com.sylezo.ljyh.adapter;

import android.widget.TextView;

class FlowTypeSimpleViewHolder {
	TextView label;
}
