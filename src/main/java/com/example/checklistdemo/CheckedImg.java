package com.example.checklistdemo;

import android.graphics.Bitmap;

/**
 * 已选中的联系人：id、名字（列表位置）和头像
 */
public class CheckedImg {
	public String id;
	public String name;
	public Bitmap touxiang;
}
