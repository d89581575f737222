package com.torlaren.app.monitor.monitorlibrary.library;

import org.json.JSONArray;

/**
 * 日志上传线程
 */
public class MonitorLogUploadService$UploadThread extends Thread {
    final MonitorLogUploadService uploadService;

    public MonitorLogUploadService$UploadThread(MonitorLogUploadService uploadService) {
        this.uploadService = uploadService;
    }

    @Override
    public void run() {
        super.run();
        // With upload_gap 3 and a one-minute alarm, uploads are tried on starts 1, 4, 7 and so on,
        // about every three minutes.
        if(MonitorLogUploadService.cnt == 0) {
            JSONArray jsonArray = MonitorUtil.packLogs();
            // There must be strictly more unsynced rows than the threshold. A threshold of 0 means
            // at least one row.
            if(jsonArray.length() > uploadService.upload_threshold && uploadService.isWIFIState()) {
                MonitorLogUploadUtil uploadUtil = new MonitorLogUploadUtil(uploadService, jsonArray);
                if(uploadUtil.upload()) {
                    //日志上传成功，修改同步状态
                    MonitorUtil.updateSyncState(jsonArray);
                }
            }
        }
        // The counter advances even when nothing was sent or sending failed. upload_gap must be
        // positive, or this modulo throws ArithmeticException; setUploadGap rejects values below
        // 1.
        MonitorLogUploadService.cnt = (MonitorLogUploadService.cnt + 1) % uploadService.upload_gap;
    }
}
