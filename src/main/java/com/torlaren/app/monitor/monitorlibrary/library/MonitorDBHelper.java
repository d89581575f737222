/*
 * Creates and opens the local SQLite database that holds the monitoring log in one MonitorLog
 * table; MonitorUtil opens it for every insert, read and sync update.
 */
package com.torlaren.app.monitor.monitorlibrary.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MonitorDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "monitorLog.db";
    private static final int DB_VERSION = 1;

    public MonitorDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because MonitorUtil reads rows by index: id, type, time, name,
        // value, previousId and syncState must stay at positions 0 to 6. syncState starts at 0 for
        // rows not yet sent and is set to 1 after a successful upload.
        db.execSQL("CREATE TABLE IF NOT EXISTS MonitorLog(" +
                "id               INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type             INTEGER         NOT NULL," +
                "time             CHAR(100)       NOT NULL," +
                "name             CHAR(100)       ," +
                "value            CHAR(100)       ," +
                "previousId       INTEGER         ," +
                "syncState        INTEGER         DEFAULT 0" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
