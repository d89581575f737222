/*
 * Feeds FlowType items to a spinner-style view and shows each item's type code as a display label.
 * getView inflates spinner_item_1 only when no recycled row is given and fills its title through
 * translateType. Item ids are simply list positions.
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

public class FlowTypeAdapter extends BaseAdapter {
	/**
	 * This empty list is always replaced by the constructor argument.
	 */
	private List<FlowType> types = new ArrayList<FlowType>();
	private Context context;
	public FlowTypeAdapter(List<FlowType> types, Context context) {
		this.types = types;
		this.context = context;
	}

	/**
	 * Maps type codes to labels by exact, case-sensitive match in a fixed chain of comparisons.
	 * The last four entries map a phrase to itself. Any other code, including null, yields null,
	 * and TextView.setText shows that as empty text.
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
			dest = "本地（黑莓）";
		} else if ("putong".equals(src)){
			dest = "普通红包";
		}else if ("suiji".equals(src)){
			dest = "随机红包";
		}else if ("土豪的流量用的爽!".equals(src)){
			dest = "土豪的流量用的爽!";
		}else if ("今后上网靠你了!".equals(src)){
			dest = "今后上网靠你了!";
		}else if ("爱你么么哒!".equals(src)){
			dest = "爱你么么哒!";
		}else if ("红包领的好，上网没烦恼~".equals(src)){
			dest = "红包领的好，上网没烦恼~";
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
		FlowTypeViewHolder holder;
		if (convertView == null) {
			holder = new FlowTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item_1, null);
			holder.label = (TextView) convertView.findViewById(R.id.item_title);
			convertView.setTag(holder);
		} else {
			holder = (FlowTypeViewHolder) convertView.getTag();
		}

		holder.label.setText(translateType(types.get(position).getType()));
		return convertView;
	}

}
