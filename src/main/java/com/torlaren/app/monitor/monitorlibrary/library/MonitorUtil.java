/*
 * Static entry point of the monitoring library. init stores the application context and a private
 * preferences file, records the app-start and first-launch events, schedules the upload service
 * and saves the server address, upload gap and threshold. Each event method opens a fresh writable
 * handle on MonitorLog, inserts one row typed with a MonitorLogUploadUtil constant and closes it.
 * packLogs and updateSyncState form the upload cycle driven by MonitorLogUploadService: unsent
 * rows are read into JSON and, after a successful send, their ids are marked synced. init must be
 * called before every method except getCurrentTime, since they rely on the static context or
 * preferences.
 */
package com.torlaren.app.monitor.monitorlibrary.library;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorUtil {
    /**
     * Set by init; packLogs returns an empty array while it is still null.
     */
    private static Context context;

    /**
     * 初始化参数为共享首选项的参数
     */
    private static String SHARED_PREFERENCE_NAME               = "MonitorUtil";
    private static String SHARED_PREFERENCE_KEY_FIRST_LAUNCH   = "isFirstLaunch";
    private static String SHARED_PREFERENCE_KEY_IP             = "ip";
    private static String SHARED_PREFERENCE_KEY_PORT           = "port";
    private static String SHARED_PREFERENCE_KEY_UPLOAD_GAP       = "upload_gap";
    private static String SHARED_PREFERENCE_KEY_UPLOAD_THRESHOLD = "upload_threshold";
    private static SharedPreferences sharedPreferences;

    /**
     * Alarm period in milliseconds for restarting the upload service, and also the delay before
     * its first start.
     */
    private static final int TIME_SLOT = 60 * 1000;  //60s

    /**
     * 获取当前时间
     * @return 当前时间字符串
     */
    public static String getCurrentTime() {
        // Zero-padded fixed-width fields make these strings sort in time order when compared as
        // text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * 获取可读数据库句柄
     * @return 数据库句柄
     */
    public static SQLiteDatabase getReadableDB() {
        // Each call builds a new helper and handle, so the caller owns the handle and must close
        // it.
        return new MonitorDBHelper(context).getReadableDatabase();
    }

    /**
     * 获取后台服务器IP
     * @return 服务器IP
     */
    public static String getServerIP() {
        return sharedPreferences.getString(SHARED_PREFERENCE_KEY_IP, "");
    }

    /**
     * 获取后台服务器端口号
     * @return 服务器端口号
     */
    public static int getServerPort() {
        return sharedPreferences.getInt(SHARED_PREFERENCE_KEY_PORT, 0);
    }

    /**
     * 获取上传间隔
     * @return 上传间隔
     */
    public static int getUploadGap() {
        // The default of 1 lets every service run upload; the service divides by this value, which
        // setUploadGap keeps above 0.
        return sharedPreferences.getInt(SHARED_PREFERENCE_KEY_UPLOAD_GAP, 1);
    }

    /**
     * 获取上传阈值
     * @return 上传阈值
     */
    public static int getUploadThreshold() {
        // The default of 0 means any non-empty batch is large enough to send.
        return sharedPreferences.getInt(SHARED_PREFERENCE_KEY_UPLOAD_THRESHOLD, 0);
    }

    /**
     * 获取可写数据库句柄
     * @return 数据库句柄
     */
    public static SQLiteDatabase getWritableDB() {
        return new MonitorDBHelper(context).getWritableDatabase();
    }

    /**
     * 建立上下文并进行必要的初始化工作，如IP和端口号的设定
     */
    public static void init(Context context, String ip, int port, boolean isMonitoringEnabled) {
        MonitorUtil.context = context;
        MonitorUtil.sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // With monitoring off no events are recorded and no alarm is set, but the server and
        // upload settings below are still written.
        if(isMonitoringEnabled) {
            onAppStart();
            startMonitorService();
            // The flag reads true until the first enabled launch stores false, so onAppFirstLaunch
            // runs once for this preferences file.
            if(MonitorUtil.sharedPreferences.getBoolean(SHARED_PREFERENCE_KEY_FIRST_LAUNCH, true)) {
                onAppFirstLaunch();
                MonitorUtil.sharedPreferences.edit().putBoolean(SHARED_PREFERENCE_KEY_FIRST_LAUNCH, false).apply();
            }
        }
        setServerIP(ip);
        setServerPort(port);
        // Gap and threshold are reset to 1 and 0 on every init, overwriting earlier setter calls;
        // apply updates the in-memory values at once, and the alarm first fires one TIME_SLOT
        // later, so they are in place when the service reads them.
        setUploadGap(1);
        setUploadThreshold(0);
    }

    /**
     * Records an API call by name; the timestamp is taken here, not by the caller.
     */
    public static void onAPIFunctionCalled(String name) {
        SQLiteDatabase database = getWritableDB();
        database.execSQL("INSERT INTO MonitorLog(type, time, name) VALUES(?,?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_API_CALLED, getCurrentTime(), name});
        database.close();
    }

    /**
     * 应用退出时调用
     */
    public static void onAppExit() {
        SQLiteDatabase database = getWritableDB();
        database.execSQL("INSERT INTO MonitorLog(type, time) VALUES(?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_APP_EXIT, getCurrentTime()});
        database.close();
    }

    /**
     * 应用首次启动时调用
     */
    public static void onAppFirstLaunch() {
        SQLiteDatabase database = getWritableDB();
        database.execSQL("INSERT INTO MonitorLog(type, time) VALUES(?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_FIRST_LAUNCH, getCurrentTime()});
        database.close();
    }

    /**
     * 应用启动时调用
     */
    public static void onAppStart() {
        SQLiteDatabase database = getWritableDB();
        database.execSQL("INSERT INTO MonitorLog(type, time) VALUES(?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_APP_START, getCurrentTime()});
        database.close();
    }

    public static void onExceptionCaught(String name, String msg) {
        SQLiteDatabase database = getWritableDB();
        database.execSQL("INSERT INTO MonitorLog(type, time, name, value) VALUES(?,?,?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_EXCEPTION_CAUGHT, getCurrentTime(), name, msg});
        database.close();
    }

    /**
     * 模块开始调用
     * @return 插入后该条记录的id
     */
    public static int onModuleBegin(String name) {
        SQLiteDatabase database = getWritableDB();
        database.execSQL("INSERT INTO MonitorLog(type, time, name) VALUES(?,?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_MODULE_BEGIN, getCurrentTime(), name});
        // last_insert_rowid returns the id just assigned on this connection, so it must be read
        // before the handle closes. Callers pass it to onModuleEnd, so a begin row with id 17 is
        // paired with an end row whose previousId is 17.
        Cursor cursor = database.rawQuery("SELECT last_insert_rowid() FROM MonitorLog", null);
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        database.close();
        return id;
    }

    /**
     * 模块结束调用
     */
    public static void onModuleEnd(String name, int previousId) {
        SQLiteDatabase database = getWritableDB();
        // previousId holds the id returned by onModuleBegin, linking this end row to its begin
        // row.
        database.execSQL("INSERT INTO MonitorLog(type, time, name, previousId) VALUES(?,?,?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_MODULE_END, getCurrentTime(), name, previousId});
        database.close();
    }

    /**
     * 读取sqlite中尚未同步的日志并打包为JSONArray形式以便日志上传
     */
    public static JSONArray packLogs() {
        JSONArray jsonArray = new JSONArray();
        if(null != context) {
            SQLiteDatabase database = getReadableDB();
            // Wraps the read so all unsent rows are taken in one transaction.
            database.beginTransaction();
            try {
                // Only rows not yet uploaded; updateSyncState sets them to 1 after a successful
                // send.
                Cursor cursor = database.rawQuery("SELECT * FROM MonitorLog WHERE syncState = 0", null);
                if(cursor.moveToFirst()) {
                    do {
                        JSONObject jsonObject = new JSONObject();
                        // Indexes follow the column order in MonitorDBHelper; syncState at index 6
                        // is not included in the packed object.
                        jsonObject.put("id", cursor.getInt(0));
                        jsonObject.put("type", cursor.getInt(1));
                        jsonObject.put("time", cursor.getString(2));
                        jsonObject.put("name", cursor.getString(3));
                        jsonObject.put("value", cursor.getString(4));
                        jsonObject.put("previousId", cursor.getInt(5));
                        jsonArray.put(jsonObject);
                    } while (cursor.moveToNext());
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
            }
            database.endTransaction();
            database.close();
        }
        return jsonArray;
    }

    /**
     * 参数变化后调用
     */
    public static void parameterAfterChanged(String name, String value, int previousId) {
        SQLiteDatabase database = getWritableDB();
        // previousId points at the row returned by parameterBeforeChanged, so the old and new
        // values can be paired.
        database.execSQL("INSERT INTO MonitorLog(type, time, name, value, previousId) VALUES(?,?,?,?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_PARAMETER_AFTER_CHANGED, getCurrentTime(), name, value, previousId});
        database.close();
    }

    /**
     * 参数变化前调用
     * @return 插入后该条记录的id
     */
    public static int parameterBeforeChanged(String name, String value) {
        SQLiteDatabase database = getWritableDB();
        database.execSQL("INSERT INTO MonitorLog(type, time, name, value) VALUES(?,?,?,?)",
                new Object[]{MonitorLogUploadUtil.UPLOAD_TYPE_PARAMETER_BEFORE_CHANGED, getCurrentTime(), name, value});
        // Same id lookup as onModuleBegin; the result is meant to be passed to
        // parameterAfterChanged.
        Cursor cursor = database.rawQuery("SELECT last_insert_rowid() FROM MonitorLog", null);
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        database.close();
        return id;
    }

    /**
     * 记录应用退出并停止日志上传服务
     */
    public static void destroy() {
        // The exit event is written before the alarm is cancelled; only the alarm is cancelled, so
        // an upload thread already started still finishes its run.
        onAppExit();
        stopMonitorService();
    }

    /**
     * 设置后台服务器IP
     */
    public static void setServerIP(String ip) {
        sharedPreferences.edit().putString(SHARED_PREFERENCE_KEY_IP, ip).apply();
    }

    /**
     * 设置后台服务器端口号
     */
    public static void setServerPort(int port) {
        sharedPreferences.edit().putInt(SHARED_PREFERENCE_KEY_PORT, port).apply();
    }

    /**
     * 设置日志上传间隔
     */
    public static void setUploadGap(int upload_gap) {
        // A gap below 1 is rejected because the service computes its counter modulo this value.
        if (upload_gap <= 0) {
            throw new IllegalArgumentException();
        }
        sharedPreferences.edit().putInt(SHARED_PREFERENCE_KEY_UPLOAD_GAP, upload_gap).apply();
    }

    /**
     * 设置上传阈值
     */
    public static void setUploadThreshold(int upload_threshold) {
        // Negative thresholds are rejected; 0 already lets any non-empty batch through.
        if(upload_threshold < 0) {
            throw new IllegalArgumentException();
        }
        sharedPreferences.edit().putInt(SHARED_PREFERENCE_KEY_UPLOAD_THRESHOLD, upload_threshold).apply();
    }

    /**
     * 以1min为间隔定时启动指定的Service
     * @param context corresponding context
     */
    private static void startService(Context context, Class<?> cls, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // Request code 0 with the same component and action lets stopService build an equal
        // PendingIntent, which is what AlarmManager.cancel matches on.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                                                               intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME counts from boot and does not wake the device; the first start is one
        // TIME_SLOT from now, then one every TIME_SLOT.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                                  SystemClock.elapsedRealtime() + MonitorUtil.TIME_SLOT,
                                  MonitorUtil.TIME_SLOT,
                                  pendingIntent);
    }

    /**
     * 启动日志上传服务
     */
    public static void startMonitorService() {
        startService(context, MonitorLogUploadService.class, MonitorLogUploadService.ACTION);
    }

    /**
     * 取消定时启动指定Service的闹钟
     * @param context corresponding context
     */
    private static void stopService(Context context, Class<?> cls, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                                                               intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Only the repeating alarm is removed; a service instance that is already running is not
        // stopped here.
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 停止日志上传服务
     */
    public static void stopMonitorService() {
        stopService(context, MonitorLogUploadService.class, MonitorLogUploadService.ACTION);
    }

    /**
     * 测试用方法
     */
    public static void testDB() {
        SQLiteDatabase database = getReadableDB();
        Cursor cursor = database.rawQuery("SELECT * FROM MonitorLog", null);
        if(cursor.moveToFirst()) {
            Log.d("ljjMonitor", "MonitorLog:");
            do {
                // Prints all seven columns, tab separated, with syncState last, to the debug log.
                Log.d("ljjMonitor", cursor.getInt(0) + "\t" +
                        cursor.getInt(1) + "\t" +
                        cursor.getString(2) + "\t" +
                        cursor.getString(3) + "\t" +
                        cursor.getString(4) + "\t" +
                        cursor.getInt(5) + "\t" +
                        cursor.getInt(6));
            } while (cursor.moveToNext());
        }
        database.close();
    }

    /**
     * 测试用方法
     */
    public static void testUpload() {
        // Same pack, send and mark sequence as the upload thread, but with no Wi-Fi, threshold or
        // gap checks.
        JSONArray jsonArray = packLogs();
        MonitorLogUploadUtil uploadUtil = new MonitorLogUploadUtil(context, jsonArray);
        if(uploadUtil.upload()) {
            updateSyncState(jsonArray);
        }
    }

    /**
     * 更新sqlite中的同步状态字段
     */
    public static void updateSyncState(JSONArray jsonArray) {
        SQLiteDatabase database = getWritableDB();
        // Each id gets its own UPDATE; an entry whose id cannot be read is logged and skipped
        // while the others are still marked.
        for (int i = 0; i < jsonArray.length(); ++ i) {
            try {
                database.execSQL("UPDATE MonitorLog SET syncState = 1 WHERE id = ?", new Object[]{jsonArray.getJSONObject(i).getInt("id")});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        database.close();
    }
}
