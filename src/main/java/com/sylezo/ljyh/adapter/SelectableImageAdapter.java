/*
 * Shows an array of drawable resource ids in an adapter view and highlights the item at
 * selectedIndex with an animation and a replacement background. Each getView call inflates a fresh
 * background_item view instead of reusing convertView. setSelectedIndex redraws only when the
 * index changes. selectedIndex starts at 0, so the first item is highlighted until a new index is
 * set. The context must be an Activity, because the constructor casts it to one.
 */
package com.sylezo.ljyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylezo.ljyh.R;

public class SelectableImageAdapter extends BaseAdapter {
	int[] images;
	private Intent intent = new Intent();
	private Context context;
	private int selectedIndex;
	public Activity activity;

	public SelectableImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
		this.activity = (Activity) context;
	}

	/**
	 * Setting the same index again skips notifyDataSetChanged, so there is no redraw and the
	 * animation does not replay.
	 */
	public void setSelectedIndex(int position) {
		if (this.selectedIndex != position) {
			this.selectedIndex = position;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.background_item, null);
		ImageView img = (ImageView) convertView.findViewById(R.id.back);
		LinearLayout item_back = (LinearLayout) convertView.findViewById(R.id.item_back);
		if (convertView != null) {
			// Every item first gets its own entry from images, so positions run from 0 to
			// images.length - 1.
			img.setBackgroundResource(images[position]);
		}
		// The selected item's animation restarts on every redraw. Positions 0 to 6 swap in bg1 to
		// bg7, while a selected position of 7 or more keeps its image from the images array.
		if (selectedIndex == position) {
			img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.timeout_notify_anim));
			// the selected item gets its highlighted background
			switch (position) {
			case 0:
				img.setBackgroundResource(R.drawable.bg1);
				break;
			case 1:
				img.setBackgroundResource(R.drawable.bg2);
				break;
			case 2:
				img.setBackgroundResource(R.drawable.bg3);
				break;
			case 3:
				img.setBackgroundResource(R.drawable.bg4);
				break;
			case 4:
				img.setBackgroundResource(R.drawable.bg5);
				break;
			case 5:
				img.setBackgroundResource(R.drawable.bg6);
				break;
			case 6:
				img.setBackgroundResource(R.drawable.bg7);
				break;
			}
			
		}
		return convertView;
	}

}
