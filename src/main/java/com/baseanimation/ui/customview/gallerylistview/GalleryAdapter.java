/*
 * Shows a horizontal image menu in which only the selected entry is fully opaque and the others
 * are drawn at half opacity. `setSelectedIndex` stores the new index and refreshes the attached
 * view, which then calls `getView` again to re-apply opacity. Every entry is a square of
 * `itemWidth` pixels per side. `selectedIndex` starts at 0, so the first image is opaque until
 * another index is set.
 */
package com.baseanimation.ui.customview.gallerylistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** 图片菜单的适配器，选中项正常显示，其余项半透明 */
@SuppressWarnings("deprecation")
public class GalleryAdapter extends BaseAdapter {
	private final Context context;
	private final int[] images;
	private final int itemWidth;
	private int selectedIndex;

	public GalleryAdapter(Context context, int[] images, int itemWidth) {
		this.context = context;
		this.images = images;
		this.itemWidth = itemWidth;
	}

	/**
	 * Only a real change calls `notifyDataSetChanged`, so setting the same index again does not
	 * rebuild the views.
	 */
	public void setSelectedIndex(int index) {
		if (selectedIndex != index) {
			selectedIndex = index;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is an `ImageView`; otherwise a new one is made, so
		// a null or foreign view never reaches the casts below.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemWidth));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageResource(images[position]);
		// For example, with `selectedIndex` 2, position 2 gets alpha 1 and positions 0, 1 and 3
		// get 0.5.
		imageView.setAlpha(position == selectedIndex ? 1f : 0.5f);
		return imageView;
	}
}
