/*
 * Builds the emoji grid pages of the face picker. The single instance is created on the first
 * getInstance call, and its constructor registers sixty emoji items in MainApplication's shared
 * list and text-to-drawable map. getPageView then wraps a copy of that list in a seven-column
 * GridView whose adapter receives the page index.
 */
package com.sylezo.ljyh.setting.facesetting;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.sylezo.ljyh.MainApplication;

import java.util.ArrayList;

/**
 * 表情页：每页一个7列3行的GridView，20个表情加一个删除键
 */
public class FacePageFactory {

	private static FacePageFactory instance;

	/**
	 * 表情 [zem1] 到 [zem60]，对应图片 zemoji_e1 到 zemoji_e60，首次使用时放入 MainApplication
	 */
	private FacePageFactory() {
		Context context = MainApplication.appContext;
		for (int i = 1; i <= 60; i++) {
			FaceItem item = new FaceItem();
			// getIdentifier looks the drawable up by name at run time and gives 0 when no such
			// drawable exists.
			item.setResId(context.getResources().getIdentifier("zemoji_e" + i, "drawable", context.getPackageName()));
			item.setText("[zem" + i + "]");
			MainApplication.emojiList.add(item);
			MainApplication.emojiIdMap.put(item.getText(), item.getResId());
		}
	}

	public static FacePageFactory getInstance() {
		if (instance == null) {
			instance = new FacePageFactory();
		}
		return instance;
	}

	/**
	 * 第 page 页（0 到 2）的表情格子
	 */
	public View getPageView(Context context, int page) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(7);
		gridView.setAdapter(new FaceGridAdapter(context, new ArrayList<FaceItem>(MainApplication.emojiList), page));
		return gridView;
	}
}
