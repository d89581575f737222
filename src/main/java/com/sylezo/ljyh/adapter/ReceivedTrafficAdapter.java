/*
 * Lists traffic records as rows showing a type label, a signed amount, the remaining traffic and a
 * time. The incoming flag, fixed at construction, picks the sign and colour for every row. getView
 * maps each record's pool resource code to a label, then parses the flow and remaining strings as
 * longs and formats them with StringUtils.formatFlow. The current holder is kept in a field and
 * rebound on each call.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;

public class ReceivedTrafficAdapter extends BaseAdapter {
	private Context context = null;
	private ReceivedTrafficViewHolder holder;
	private ArrayList<ReceivedTrafficEntity> records;
	private boolean incoming;
	/**
	 * When incoming is true, amounts get a "+" sign and a green colour; when false, they get a "-"
	 * sign and the red resource colour.
	 */
	public ReceivedTrafficAdapter(ArrayList<ReceivedTrafficEntity> records, Context context, boolean incoming) {
		this.records = records;
		this.context = context;
		this.incoming = incoming;
	}

	public void setRecords(ArrayList<ReceivedTrafficEntity> records) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppUtils.logDebug("position ："+position);
		if (convertView == null) {
			holder = new ReceivedTrafficViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.received_traffic_list_item, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.record_type);
			holder.remainText = (TextView) convertView.findViewById(R.id.record_remain);
			holder.timeText = (TextView) convertView.findViewById(R.id.record_time);
			holder.amountText = (TextView) convertView.findViewById(R.id.record_amount);
			convertView.setTag(holder);
		} else {
			holder = (ReceivedTrafficViewHolder) convertView.getTag();
		}
		
		String typeLabel;
		// Codes 1 to 10 each get a fixed label; any other value, e.g. 0 or 11, falls to the
		// default label.
		switch (records.get(position).getPoolResource()) {
		case 1:
			typeLabel="红包（收红包）";
			break;
		case 2:
			typeLabel="活动赠送";
			break;
		case 3:
			typeLabel="资源池存入";
			break;
		case 4:
			typeLabel="流量银行转出 ";
			break;
		case 5:
			typeLabel="流量转赠（收到）";
			break;
		case 6:
			typeLabel="资源池兑换";
			break;
		case 7:
			typeLabel="套餐结转";
			break;
		case 8:
			typeLabel="红包回收";
			break;
		case 9:
			typeLabel="封红包";
			break;
		case 10:
			typeLabel="流量赠送";
			break;
		default:
			typeLabel="土豪的流量";
			break;
		}
		
		
		// In this branch the resource colour set first is replaced by the fixed hex colour set two
		// lines later, so the hex colour is what shows.
		if (incoming) {
			holder.amountText.setTextColor(context.getResources().getColor(R.color.holo_green));
			holder.typeText.setText(typeLabel);
			// getFlowNumber and getRestFlowNum must hold decimal long text; a null or non-numeric
			// value throws NumberFormatException from Long.parseLong.
			holder.amountText.setText("+"+StringUtils.formatFlow(Long.parseLong(records.get(position).getFlowNumber())));
			holder.amountText.setTextColor(Color.parseColor("#14D6B1"));
			holder.remainText.setText("剩余流量"+StringUtils.formatFlow(Long.parseLong(records.get(position).getRestFlowNum())));
			holder.timeText.setText(records.get(position).getTime());
		} else {
			holder.amountText.setTextColor(context.getResources().getColor(R.color.holo_red));
			holder.typeText.setText(typeLabel);
			holder.amountText.setText("-"+StringUtils.formatFlow(Long.parseLong(records.get(position).getFlowNumber())));
			holder.remainText.setText("剩余流量"+StringUtils.formatFlow(Long.parseLong(records.get(position).getRestFlowNum())));
			holder.timeText.setText(records.get(position).getTime());
		}
		return convertView;
	}

}
