/*
 * Downloads an APK through the system DownloadManager when the service is started with a "url"
 * extra. The file is saved as the app name plus ".apk" in the directory from
 * StringUtils.getDownloadDir. onCreate registers a DownloadCompleteReceiver for download-complete
 * broadcasts and reads the package version, and onDestroy unregisters that receiver, so the two
 * must stay paired. installApk hands a saved file to the system through an ACTION_VIEW intent with
 * the APK MIME type.
 */
package com.sylezo.ljyh;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;

import com.sylezo.ljyh.util.StringUtils;

import java.io.File;

public class DownLoadService extends Service {

	boolean idle = true;

	private String versionName;// 版本名
	private int versionCode;// 版本号
	private DownloadManager downloadManager;
	private long downloadId;
	private DownloadCompleteReceiver receiver;
	String dirPath;
	String fileName;
	/**
	 * 获取版本信息
	 * 
	 * @return 当前应用的版本名
	 * @throws PackageManager.NameNotFoundException
	 */
	private String loadVersionInfo() throws PackageManager.NameNotFoundException {
		PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
		versionName = info.versionName;
		versionCode = info.versionCode;
		return versionName;
	}

	/**
	 * Queues a download that may run over Wi-Fi or mobile data but not while roaming. The id from
	 * enqueue is kept in downloadId, and idle turns false.
	 */
	private void downloadApk(String url) {
		// 使用downloadManager管理下载
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// 设置在哪些网络情况下进行下载
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		// 设置通知栏显示方式及标题
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle(" "+StringUtils.getAppName(this)+" ");
		request.setAllowedOverRoaming(false);
		request.setDestinationInExternalPublicDir(dirPath, fileName);
		
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		downloadId = downloadManager.enqueue(request);
		idle = false;
	}


	/**
	 * 安装应用
	 * 
	 * @param apkFile 待安装的APK文件
	 */
	protected void installApk(File apkFile) {
		Intent i = new Intent();
		i.setAction(android.content.Intent.ACTION_VIEW);    //设置intent的Action属性 
		i.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
		// Required because the activity is started from a Service context, which has no task of
		// its own.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i); 
		
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver=new DownloadCompleteReceiver(this);
		registerReceiver(receiver,
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		// 获取当前应用的版本号

		try {
			loadVersionInfo();
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		dirPath = StringUtils.getDownloadDir(this);
		fileName = StringUtils.getAppName(DownLoadService.this)+".apk";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Under the default restart mode returned below, a restarted service can receive a null
		// intent. Without a "url" extra, nothing is queued.
		if(intent != null){
			if(intent != null && intent.getStringExtra("url")!=null){
				downloadApk(intent.getStringExtra("url"));
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
