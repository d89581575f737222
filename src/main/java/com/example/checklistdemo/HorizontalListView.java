/*
 * Shows every view an adapter produces in a single horizontal `LinearLayout` inside a scroll view,
 * with no recycling. `setAdapter` registers a data observer, and any change or invalidation
 * rebuilds the whole row through `fill`.
 */
package com.example.checklistdemo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向排列适配器各项的列表，可左右滚动
 */
public class HorizontalListView extends HorizontalScrollView {
	private LinearLayout row;
	private ListAdapter adapter;
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	/**
	 * The previous adapter is unregistered first, so its later changes no longer rebuild this row.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		// Filling right away shows the current items without waiting for a change notification.
		fill();
	}

	/**
	 * Passing null as the recycled view makes the adapter create a fresh view for every item on
	 * each rebuild; views already in the row are removed first so items are not doubled.
	 */
	private void fill() {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}
}
