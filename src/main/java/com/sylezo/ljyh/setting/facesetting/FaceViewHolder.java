/*
 * Caches a grid cell's container and image views so getView can reuse them through the view tag.
 */
package com.sylezo.ljyh.setting.facesetting;

import android.widget.ImageView;
import android.widget.LinearLayout;

class FaceViewHolder {

	final FaceGridAdapter adapter;

	LinearLayout container;
	ImageView image;

	FaceViewHolder(FaceGridAdapter faceGridAdapter) {
		adapter = faceGridAdapter;
	}
}
