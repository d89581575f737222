/*
 * Lets the user pick an image from the gallery and sends it to PhotoHelper to crop into the Uri
 * the caller passed as the saveZoomSdUri extra. It then finishes with the crop step's result code.
 * A cancelled or empty pick ends the activity with the picker's own result code.
 */
package com.sylezo.ljyh.setting.headsetting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sylezo.ljyh.BaseActivity;

/**
 * 从相册选取头像：选图后裁剪，存到调用方给出的 saveZoomSdUri，再把裁剪的结果码交回调用方
 */
public class AlbumPickActivity extends BaseActivity {
	private static final int REQUEST_PICK = 200;
	private static final int REQUEST_CROP = 300;
	/** 裁剪后图片的保存地址 */
	private Uri saveZoomSdUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		saveZoomSdUri = getIntent().getParcelableExtra("saveZoomSdUri");
		// Only a fresh start opens the picker, because a recreated activity is already waiting for
		// the pending result and would otherwise open a second one.
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			PhotoHelper.getInstance().startCrop(this, data.getData(), REQUEST_CROP, 1, saveZoomSdUri);
		} else {
			setResult(resultCode);
			finish();
		}
	}
}
