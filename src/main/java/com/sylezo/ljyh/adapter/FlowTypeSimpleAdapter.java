/*
 * Works like FlowTypeAdapter but inflates spinner_item_2 and translates a shorter code table that
 * covers only the seven traffic, message and voice codes. The "bdhmll" label is worded differently
 * from FlowTypeAdapter's.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.FlowType;

import java.util.ArrayList;
import java.util.List;

public class FlowTypeSimpleAdapter extends BaseAdapter {
	private List<FlowType> types = new ArrayList<FlowType>();
	private Context context;
	
	public FlowTypeSimpleAdapter(List<FlowType> types, Context context) {
		this.types = types;
		this.context = context;
	}

	/**
	 * Returns null for any code outside the seven, e.g. "putong", which FlowTypeAdapter does
	 * translate, so such rows show an empty label.
	 */
	private String translateType(String src) {
		String dest = null;
		if ("bdll".equals(src)) {
			dest = "本地流量";
		} else if ("gnll".equals(src)) {
			dest = "国内流量";
		} else if ("gjll".equals(src)) {
			dest = "国际流量";
		} else if ("gnhmll".equals(src)) {
			dest = "国内(含黑莓)";
		} else if ("dx".equals(src)) {
			dest = "短信";
		} else if ("yy".equals(src)) {
			dest = "语音";
		} else if ("bdhmll".equals(src)) {
			dest = "本地（含黑莓）";
		}
		return dest;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlowTypeSimpleViewHolder holder;
		if (convertView == null) {
			holder = new FlowTypeSimpleViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item_2, null);
			holder.label = (TextView) convertView.findViewById(R.id.item_title_2);
			convertView.setTag(holder);
		} else {
			holder = (FlowTypeSimpleViewHolder) convertView.getTag();
		}
		
		holder.label.setText(translateType(types.get(position).getType()));
		return convertView;
	}

}
