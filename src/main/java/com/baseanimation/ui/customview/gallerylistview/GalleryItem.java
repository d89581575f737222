/*
 * Horizontally scrolling `Gallery` that can build a `GalleryAdapter` sized to the device: each
 * square entry is one fifth of the screen width.
 */
package com.baseanimation.ui.customview.gallerylistview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** 横向滑动的图片菜单 */
@SuppressWarnings("deprecation")
public class GalleryItem extends Gallery {

	public GalleryItem(Context context) {
		super(context);
	}

	public GalleryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 用图片资源建立菜单的适配器，每项宽度为屏幕宽度的五分之一 */
	public GalleryAdapter createAdapter(Context context, int[] images, Activity activity) {
		// The width comes from the activity's display metrics and uses integer division, e.g. 1080
		// pixels gives 216 and 1082 gives 216 too; `context` is only handed on for creating image
		// views.
		return new GalleryAdapter(context, images,
				activity.getResources().getDisplayMetrics().widthPixels / 5);
	}
}
