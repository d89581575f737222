/*
 * Inserts one face into the shared chat input when its grid cell is tapped. The face's text tag is
 * wrapped in an ImageSpan of its bitmap, so the editor shows the picture while the underlying text
 * keeps the tag.
 */
package com.sylezo.ljyh.setting.facesetting;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.sylezo.ljyh.MainApplication;

class FaceClickListener implements View.OnClickListener {

	final FaceGridAdapter adapter;
	private Bitmap scaledBitmap;
	private int position;

	public FaceClickListener(final FaceGridAdapter faceGridAdapter, final int position, final Bitmap bitmap) {
		adapter = faceGridAdapter;

		this.position = position;

		// Scaled once per listener to a 22dp square through the adapter's dipToPx, so every click
		// reuses the same bitmap.
		this.scaledBitmap = Bitmap.createScaledBitmap(bitmap,
				faceGridAdapter.dipToPx(faceGridAdapter.context, 22.0F),
				faceGridAdapter.dipToPx(faceGridAdapter.context, 22.0F), true);
	}

	@Override
	public void onClick(View view) {
		String text = adapter.pageFaces.get(position).getText();

		ImageSpan span = new ImageSpan(adapter.context, scaledBitmap);
		SpannableString spannableString = new SpannableString(text);

		spannableString.setSpan(span, 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		int index = MainApplication.chatInputEdit.getSelectionStart();
		Editable editable = MainApplication.chatInputEdit.getEditableText();
		// A negative selection start (no cursor) or one at the end appends the tag; otherwise the
		// tag is inserted at the cursor.
		if (index < 0 || index >= editable.length()) {
			editable.append(spannableString);
		} else {

			editable.insert(index, spannableString);
		}
	}

}
