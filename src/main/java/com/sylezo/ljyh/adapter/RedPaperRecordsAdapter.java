/*
 * Shows a read-only list of claim records for a red packet. Each row shows flow amount, phone,
 * time, message and avatar from a RedPaperDetialsEntity, with a header label on the first row
 * only. Rows are recycled through a RedPaperRecordHolder kept in the view tag, and no click
 * handlers are set. setRecords swaps the list reference and redraws, so getCount needs a non-null
 * list.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.RedPaperDetialsEntity;
import com.sylezo.ljyh.util.StringUtils;

import java.util.List;

public class RedPaperRecordsAdapter extends BaseAdapter {
	private Context context = null;
	private List<RedPaperDetialsEntity> records;

	public RedPaperRecordsAdapter(List<RedPaperDetialsEntity> redPapers, Context context) {
		this.records = redPapers;
		this.context = context;

	}

	public void setRecords(List<RedPaperDetialsEntity> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, with no tie to a record across list swaps.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPaperRecordHolder holder = new RedPaperRecordHolder();
		// Only a fresh row is inflated and looked up; a recycled row brings back the holder stored
		// in its tag here.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_red_paper_list_item_record, null);

			holder.flowView = (TextView) convertView.findViewById(R.id.dialog_receive_flow);
			holder.phoneView = (TextView) convertView.findViewById(R.id.dialog_receive_phone);
			holder.avatar = (ImageView) convertView.findViewById(R.id.circle_view);
			holder.timeView = (TextView) convertView.findViewById(R.id.dialog_receive_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.dialog_receive_content);
			holder.firstLabel = (LinearLayout) convertView.findViewById(R.id.layout_items);
			convertView.setTag(holder);
		} else {
			holder = (RedPaperRecordHolder) convertView.getTag();
		}
		holder.flowView.setText(StringUtils.formatFlow(records.get(position).getFlowNum()));
		holder.phoneView.setText(records.get(position).getPhone());
		// Time and message are set exactly as stored, with no placeholder text.
		holder.timeView.setText(records.get(position).getTime());
		holder.contentView.setText(records.get(position).getContent());
		// Only the first row shows the header label.
		if (position == 0) {
			holder.firstLabel.setVisibility(LinearLayout.VISIBLE);
		} else {
			holder.firstLabel.setVisibility(LinearLayout.GONE);
		}
		// An avatar is fetched only for a non-empty path, which is appended to the server base
		// URL.
		if (!TextUtils.isEmpty(records.get(position).getUserPicUrl()))
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("https://server.example:9090/AppServer/" + records.get(position).getUserPicUrl(), holder.avatar, MainApplication.displayOptions);
		return convertView;
	}

}
