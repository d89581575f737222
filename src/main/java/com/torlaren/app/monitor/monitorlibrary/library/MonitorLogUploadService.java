/*
 * Runs the periodic log upload. MonitorUtil sets an alarm that starts this service once a minute,
 * and each start spawns an UploadThread. On every upload_gap-th run the thread packs the unsent
 * logs; if there are more than upload_threshold of them and the device is on Wi-Fi, it sends them
 * through MonitorLogUploadUtil and marks them synced. The gap and threshold come from
 * MonitorUtil's preferences and are read only when the service instance is created.
 */
package com.torlaren.app.monitor.monitorlibrary.library;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import org.json.JSONArray;

public class MonitorLogUploadService extends Service {
    /**
     * action
     */
    public static final String ACTION = "com.torlaren.app.monitor.monitorlibrary.library.MonitorLogUploadService";

    public static final String UPLOAD_GAP = "upload_gap";
    public static final String UPLOAD_THRESHOLD = "upload_threshold";

    int upload_gap;    //上传间隔
    int upload_threshold; //上传阈值

    /**
     * Static run counter shared by every upload thread; an upload is tried only on runs where it
     * is 0.
     */
    static int cnt;

    /**
     * 判断当前网络状态是否为WIFI
     * @return 当前网络状态是否为WIFI
     */
    final boolean isWIFIState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo curNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network there is no connection at all, which is treated as not Wi-Fi.
        if (curNetworkInfo == null) {
            return false;
        }
        return curNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started by the alarm, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 服务创建时，读取上传间隔和上传阈值，并将变量cnt置零
     */
    @Override
    public void onCreate() {
        super.onCreate();
        cnt = 0;
        upload_gap = MonitorUtil.getUploadGap();
        upload_threshold = MonitorUtil.getUploadThreshold();
    }

    /**
     * 每次启动服务时启动一次上传线程
     * @param intent intent
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UploadThread uploadThread = new UploadThread(this);
        uploadThread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 日志上传线程
     */
    public static class UploadThread extends Thread {
        final MonitorLogUploadService uploadService;

        public UploadThread(MonitorLogUploadService uploadService) {
            this.uploadService = uploadService;
        }

        @Override
        public void run() {
            super.run();
            if(MonitorLogUploadService.cnt == 0) {
                JSONArray jsonArray = MonitorUtil.packLogs();
                // The comparison is strict: with the default threshold of 0 any non-empty batch
                // qualifies, with 5 at least six rows are needed.
                if(jsonArray.length() > uploadService.upload_threshold && uploadService.isWIFIState()) {
                    MonitorLogUploadUtil uploadUtil = new MonitorLogUploadUtil(uploadService, jsonArray);
                    // If the send fails the rows keep syncState 0 and are packed again on the next
                    // eligible run.
                    if(uploadUtil.upload()) {
                        //日志上传成功，修改同步状态
                        MonitorUtil.updateSyncState(jsonArray);
                    }
                }
            }
            // Counts runs modulo upload_gap: with a gap of 3, runs 1, 4, 7 and so on try to
            // upload; with the default gap of 1 cnt stays 0 and every run tries.
            MonitorLogUploadService.cnt = (MonitorLogUploadService.cnt + 1) % uploadService.upload_gap;
        }
    }
}
