/*
 * Fills one 21-cell page of the face grid. Cells 0–19 show faces from a 20-item slice of the full
 * list, chosen by pageIndex, and cell 20 is a delete key. Face cells get a FaceClickListener, and
 * the delete key edits MainApplication.chatInputEdit, so FacePicker.createView must have set that
 * field before any tap.
 */
package com.sylezo.ljyh.setting.facesetting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情GridView适配器
 */
public class FaceGridAdapter extends BaseAdapter {
	Context context;
	List<FaceItem> pageFaces;
	private FaceViewHolder holder;
	private int pageIndex;
	private ArrayList<FaceItem> allFaces;

	public FaceGridAdapter(Context pcontext, ArrayList<FaceItem> faces,
			int pageIndex) {
		this.context = pcontext;
		this.allFaces = faces;
		this.pageIndex = pageIndex;
	}

	/**
	 * 像素单位转换
	 * 
	 * @param context
	 * @param dipValue
	 * @return int
	 */
	public int dipToPx(Context context, float dipValue) {
		// scaledDensity includes the user's font scale, and adding 0.5 before the int cast rounds
		// the result: 22dp at 2.0 gives 44.5, which becomes 44.
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (dipValue * scale + 0.5F);
	}
	
	@Override
	public int getCount() {
		// Twenty face slots plus the delete key at position 20.
		return 21;
	}

	@Override
	public Object getItem(final int position) {
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view,
			final ViewGroup parent) {
		if (view == null) {
			holder = new FaceViewHolder(this);
			view = View.inflate(context, R.layout.item_face_b, null);
			holder.container = (LinearLayout) view
					.findViewById(R.id.llMain_FacePage);
			holder.image = (ImageView) view.findViewById(R.id.ivIcon_FacePage);
			view.setTag(holder);
		} else {
			holder = (FaceViewHolder) view.getTag();
		}
		switch (pageIndex) {
		case 0:
			// Pages 0 and 1 need at least 40 faces in allFaces, and subList returns a view backed
			// by allFaces; a pageIndex outside 0–2 leaves pageFaces unchanged.
			pageFaces = allFaces.subList(0, 20);
			break;
		case 1:
			pageFaces = allFaces.subList(20, 40);
			break;
		case 2:
			pageFaces = allFaces.subList(40, allFaces.size());
			break;
		}
		if (position == 20) {
			holder.image.setImageResource(R.drawable.null_pic);
			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int selectionStart = MainApplication.chatInputEdit.getSelectionStart();// 获取光标的位置
					Editable editable = MainApplication.chatInputEdit.getEditableText();
					// With the cursor at 0 there is nothing before it, so nothing is deleted.
					if (selectionStart > 0) {
						String body = MainApplication.chatInputEdit.getText().toString();
						if (!TextUtils.isEmpty(body)) {
							String tempStr = body.substring(0, selectionStart);
							String endStr = body.substring(selectionStart, body.length());
							// Example: body "ab[zem3]" with the cursor at 8 gives lastChar "]", i
							// = 2 and j = -1, so the whole tag from 2 to 8 is removed; otherwise
							// only the one character before the cursor goes.
							String lastChar = body.substring(selectionStart - 1, selectionStart);
							int i = tempStr.lastIndexOf("[zem");// 获取最后一个表情的位置
							int j = tempStr.substring(0, tempStr.length() - 1).lastIndexOf("]");
							if ("]".equals(lastChar) && i > j && i != -1) {
								editable.delete(i, selectionStart);
							} else {
								editable.delete(selectionStart - 1,
										selectionStart);
							}
						}
					}
				}
			});
		} else if (position < pageFaces.size()) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					pageFaces.get(position).getResId());
			holder.image.setImageBitmap(bitmap);
			holder.container.setOnClickListener(new FaceClickListener(this, position, bitmap));
		} else {
			holder.image.setImageDrawable(null);
			holder.container.setOnClickListener(null);
		}
		return view;
	}
}
