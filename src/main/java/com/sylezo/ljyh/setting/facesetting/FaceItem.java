/*
 * Pairs a drawable resource id with the text tag that stands for that face.
 */
package com.sylezo.ljyh.setting.facesetting;

public class FaceItem {
	private int resId;
	private String text;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
