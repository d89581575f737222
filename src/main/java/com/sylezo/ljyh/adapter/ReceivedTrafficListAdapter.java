/*
 * Shows a fixed header row followed by one row per received traffic record, giving the giver and a
 * reformatted time. getCount adds one for the header, so getView shifts the position down by one
 * before indexing records. The current row view and holder live in fields that every getView call
 * overwrites before using them. Times stored as yyyyMMddHHmmss are shown as yyyy-MM-dd HH:mm:ss.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ReceivedTrafficListAdapter extends BaseAdapter {
	private List<ReceivedTrafficEntity> records = new LinkedList<ReceivedTrafficEntity>();
	private Context context = null;
	private View currentView;
	private ReceivedTrafficRowHolder rowHolder;

	private SimpleDateFormat storageFormat;
	private SimpleDateFormat displayFormat;

	/**
	 * Both date formats are built once here and reused by every getView call.
	 */
	public ReceivedTrafficListAdapter(List<ReceivedTrafficEntity> records, Context context) {
		this.records = records;
		this.context = context;
		displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		storageFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	}

	public void setRecords(List<ReceivedTrafficEntity> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a record, since position 0 is the header and has
		// no record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (position == 0) {
			currentView = LayoutInflater.from(context).inflate(R.layout.received_traffic_empty_item, null);
			// first row is a fixed header
			return currentView;
		} else {
			if (records == null || records.size() < 1) {
				
				// none received traffic records
				return currentView;
				
			} else {
				
				// Converts a list position to a record index; e.g. list position 1 reads
				// records.get(0).
				position--;

				// A recycled view is reused only if it is a RelativeLayout; any other view is
				// replaced by a freshly inflated record row with a new holder.
				if (convertView != null && convertView instanceof RelativeLayout) {
					// reuse view
					currentView = convertView;
					rowHolder = (ReceivedTrafficRowHolder) currentView.getTag();
				} else {

					// create a new one
					currentView = LayoutInflater.from(context).inflate(R.layout.received_traffic_record_row, null);
					rowHolder = new ReceivedTrafficRowHolder();
					rowHolder.giverText = (TextView) currentView.findViewById(R.id.record_giver);
					rowHolder.timeText = (TextView) currentView.findViewById(R.id.record_row_time);
					currentView.setTag(rowHolder);
				}

			}
		}

		// A giver name takes precedence and is shown after a prefix. Otherwise the giver number is
		// shown as text, and string concatenation turns a null number into "null".
		if (!TextUtils.isEmpty(records.get(position).getGiverName())) {
			rowHolder.giverText.setText("来自"+records.get(position).getGiverName());
		} else if (!TextUtils.isEmpty(records.get(position).getGiverNumber())) {
			rowHolder.giverText.setText(records.get(position).getGiverNumber() + "");
		} else {
			rowHolder.giverText.setText(records.get(position).getGiverNumber() + "");
		}

		String time = records.get(position).getTime();
		// A time that fails to parse stays in its stored form after the stack trace is printed.
		try {
			Date date = storageFormat.parse(time);
			time = displayFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		rowHolder.timeText.setText(time);

		return currentView;
	}

}
