/*
 * Receives a download-finished broadcast and looks for the file named by the service's `fileName`
 * in the public external directory named by its `dirPath`. If the file exists, it hands it to the
 * service to install.
 */
package com.sylezo.ljyh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

/** 新版本下载完成后安装 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
	private final DownLoadService service;

	public DownloadCompleteReceiver(DownLoadService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		File apkFile = new File(Environment.getExternalStoragePublicDirectory(service.dirPath), service.fileName);
		if (apkFile.exists()) {
			service.installApk(apkFile);
		}
		// The service is marked idle even when the file is missing, so a failed download does not
		// leave it stuck busy.
		service.idle = true;
	}
}
