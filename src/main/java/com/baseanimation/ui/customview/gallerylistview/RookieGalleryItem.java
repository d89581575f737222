/*
 * `GalleryItem` subclass that adds no behaviour of its own, only the two constructors.
 */
package com.baseanimation.ui.customview.gallerylistview;

import android.content.Context;
import android.util.AttributeSet;

/** 新手引导中展示的图片菜单 */
public class RookieGalleryItem extends GalleryItem {

	public RookieGalleryItem(Context context) {
		super(context);
	}

	public RookieGalleryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
