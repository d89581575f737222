/*
 * Backs a list of red packets, drawing each row from one RedPaperEntity and sending taps to a
 * details or receive screen. getView reuses row views through a holder stored in the view tag. It
 * then fills the row one of two ways, chosen by isSend(): sent packets show a claimed/total count,
 * and received ones show the sender and, when state is 1, a status strip. Each tap handler reads
 * the packet from redPapers by position at click time, so after setRedPapers the rows act on the
 * new list. getCount calls size() on the list, so it must be non-null.
 */
package com.sylezo.ljyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.flowredpager.RecieveRedPaperDialog2Activity;
import com.sylezo.ljyh.flowredpager.RecieveRedPaperDetialsActivity;
import com.sylezo.ljyh.flowredpager.SendRedPaperDetialsActivity;
import com.sylezo.ljyh.util.StringUtils;

import java.util.List;

public class RedPaperAdapter extends BaseAdapter {

	Context context = null;
	/**
	 * Backing list, read live by getView and by every click handler, so it must stay index-aligned
	 * with the rows on screen.
	 */
	List<RedPaperEntity> redPapers;
	private String emptyText = "";

	public RedPaperAdapter(List<RedPaperEntity> redpapers, Context context) {
		this.redPapers = redpapers;
		this.context = context;

	}

	/**
	 * Only the reference is stored, so later edits to the passed list show up on the next redraw
	 * this call triggers.
	 */
	public void setRedPapers(List<RedPaperEntity> redPapers) {
		this.redPapers = redPapers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return redPapers.size();
	}

	@Override
	public Object getItem(int position) {
		return redPapers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they say nothing about which packet a row held before a list
		// swap.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = new ItemViewHolder();
		// Only a fresh row is inflated and searched for child views; a recycled row gets back the
		// holder stored in its tag here.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_red_paper_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
			holder.countText = (TextView) convertView.findViewById(R.id.item_count);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.item_top);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.item_bottom);
			holder.statusText = (TextView) convertView.findViewById(R.id.item_status);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// 发的包
		if (redPapers.get(position).isSend()) {
			// Sent branch: the title falls back to a fixed label when the name is blank, and the
			// time is printed as given.
			holder.subtitle.setText(StringUtils.formatFlow(redPapers.get(position).getTotalFlow()));
			if (!StringUtils.isBlank(redPapers.get(position).getName())) {
				holder.title.setText(redPapers.get(position).getName());
			} else {
				holder.title.setText("土豪的红包");
			}
			holder.timeText.setText(redPapers.get(position).getTime() + "");
			// Claimed over total, e.g. 3 claimed of 10 shows as 3/10个.
			holder.countText.setText(redPapers.get(position).getRecieveNum() + "" + "/"
					+ redPapers.get(position).getTotalNum() + "" + "个");
			holder.countText.setVisibility(View.VISIBLE);
			// The status strip is hidden for sent packets because a recycled row may have shown it
			// for a received one.
			holder.bottomLayout.setVisibility(View.GONE);
			// The listener is set again on every bind, replacing the one a recycled row carried
			// from another position.
			holder.topLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The whole entity travels as a Serializable extra under the key redPaper.
					bundle.putSerializable("redPaper", redPapers.get(position));
					intent.setClass(context, SendRedPaperDetialsActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}

		// 收的包
		else {
			holder.subtitle.setText(StringUtils.formatFlow(redPapers.get(position).getTotalFlow()));
			// Received titles append 的红包 to the sender's name, or to the phone when the name is
			// empty.
			if (!TextUtils.isEmpty(redPapers.get(position).getName())) {
				holder.title.setText(redPapers.get(position).getName() + "的红包");
			} else {
				holder.title.setText(redPapers.get(position).getPhone() + "的红包");
			}
			// Both a null time and the literal string null show a fixed unknown-time label.
			if (redPapers.get(position).getTime() == null || "null".equals(redPapers.get(position).getTime())) {
				holder.timeText.setText("未知时间");
			} else {
				holder.timeText.setText(redPapers.get(position).getTime() + "");
			}

			holder.countText.setVisibility(View.GONE);
			// State 1 shows the not-yet-grabbed strip and hides the icon; any other state hides
			// the strip.
			if (redPapers.get(position).getState() == 1) {
				holder.statusText.setText("此包未抢!");
				holder.icon.setVisibility(View.GONE);
				holder.bottomLayout.setVisibility(View.VISIBLE);
			} else {
				holder.bottomLayout.setVisibility(View.GONE);
			}
			holder.topLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// State is read at click time: 1 opens the receive dialog for a result, 0 and
					// 2 open the details screen with tag 0 or 2, and any other state does nothing.
					if (redPapers.get(position).getState() == 1) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("redPaper", redPapers.get(position));
						bundle.putString("tag", "0");
						bundle.putString("dalogtype", "dalogtype");
						// The following line casts context to Activity, so this path needs an
						// Activity context; request code 998 brings the result back to that
						// Activity.
						intent.setClass(context, RecieveRedPaperDialog2Activity.class);
						intent.putExtras(bundle);
						((Activity) context).startActivityForResult(intent, 998);
					} else if (redPapers.get(position).getState() == 0) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("tag", "0");
						bundle.putSerializable("redPaper", redPapers.get(position));
						intent.setClass(context, RecieveRedPaperDetialsActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);

					} else if (redPapers.get(position).getState() == 2) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("tag", "2");
						bundle.putSerializable("redPaper", redPapers.get(position));
						intent.setClass(context, RecieveRedPaperDetialsActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);

					}

				}
			});
		}
		return convertView;
	}
}
