/*
 * Sends a batch of log rows to the monitoring server over a plain TCP socket. The constructor
 * wraps the rows in one JSON object next to a "deviceId" taken from the Wi-Fi connection's MAC
 * address. upload then writes that object as a single length-prefixed message to the host and port
 * stored by MonitorUtil.
 */
package com.torlaren.app.monitor.monitorlibrary.library;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorLogUploadUtil {
    /**
     * Values stored in the type column of MonitorLog, one per kind of event that MonitorUtil
     * records.
     */
    public static final int UPLOAD_TYPE_FIRST_LAUNCH          = 0;
    public static final int UPLOAD_TYPE_APP_START             = 1;
    public static final int UPLOAD_TYPE_APP_EXIT              = 2;
    public static final int UPLOAD_TYPE_MODULE_BEGIN          = 3;
    public static final int UPLOAD_TYPE_MODULE_END            = 4;
    public static final int UPLOAD_TYPE_PARAMETER_BEFORE_CHANGED = 5;
    public static final int UPLOAD_TYPE_PARAMETER_AFTER_CHANGED  = 6;
    public static final int UPLOAD_TYPE_API_CALLED            = 7;
    public static final int UPLOAD_TYPE_EXCEPTION_CAUGHT      = 8;

    private JSONObject jsonObjectUpload;

    public MonitorLogUploadUtil(Context context, JSONArray array) {
        jsonObjectUpload = new JSONObject();
        try {
            jsonObjectUpload.put("deviceId", getDeviceId(context));
            jsonObjectUpload.put("logs", array);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null object makes upload return false without opening any connection.
            jsonObjectUpload = null;
        }
    }

    private String getDeviceId(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    public boolean upload() {
        boolean result = false;
        if (null != jsonObjectUpload) {
            try {
                // A new connection is opened per call; the address is read from MonitorUtil's
                // preferences, so MonitorUtil.init must have run first.
                Socket socket = new Socket(MonitorUtil.getServerIP(), MonitorUtil.getServerPort());
                OutputStream os = socket.getOutputStream();
                String msg = jsonObjectUpload.toString();
                // The length below counts encoded bytes, not characters, because the prefix has to
                // describe what is written.
                byte[] tmp = msg.getBytes();
                int length = tmp.length;
                // The frame is four length bytes followed by the JSON bytes; for a 300-byte body
                // the prefix is 0x00 0x00 0x01 0x2C.
                byte[] send = new byte[4 + length];
                // 4字节大端长度前缀
                byte[] len = {
                        (byte)(length >>> 24),
                        (byte)(length >>> 16),
                        (byte)(length >>> 8),
                        (byte)length
                };
                System.arraycopy(len, 0, send, 0, len.length);
                System.arraycopy(tmp, 0, send, len.length, length);
                DataOutputStream dos = new DataOutputStream(os);
                dos.write(send);
                dos.flush();
                dos.close();
                socket.close();
                // Success means only that the bytes were written and flushed; no reply from the
                // server is read.
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
