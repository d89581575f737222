/*
 * Plain mutable record of a selected contact, filled and read directly through its public fields.
 */
package com.example.checklistdemo;

import android.graphics.Bitmap;

/**
 * 已选中的联系人：id、name（联系人号码，按它查找）和头像
 */
public class CheckedImg {
	public String id;
	public String name;
	public Bitmap touxiang;
}
