/*
 * Feeds the `touxiang` bitmaps of a list of `CheckedImg` into one inflated image item per entry.
 * The adapter keeps the caller's `ArrayList` itself, so changes to that list appear after
 * `notifyDataSetChanged`.
 */
package com.example.checklistdemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylezo.ljyh.R;

import java.util.ArrayList;

/**
 * 横向列表中已选中联系人的头像适配器
 */
public class CheckedImgAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CheckedImg> checkedImgs;

	public CheckedImgAdapter(Context context, ArrayList<CheckedImg> checkedImgs) {
		this.context = context;
		this.checkedImgs = checkedImgs;
	}

	@Override
	public int getCount() {
		// The count follows the shared list directly, so removing a contact from it shrinks the
		// adapter at once.
		return checkedImgs.size();
	}

	@Override
	public Object getItem(int position) {
		return checkedImgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A null view is inflated with `attachToRoot` false so the parent can add it itself; a
		// passed-in view is reused and only its bitmap replaced.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_checked_img, parent, false);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.checked_img);
		imageView.setImageBitmap(checkedImgs.get(position).touxiang);
		return view;
	}
}
