/*
 * Opens the app's SQLite database, named by MainApplication.dbName, at schema version 1 and
 * creates its single info table.
 */
package com.sylezo.ljyh.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylezo.ljyh.MainApplication;

public class DatabaseHelper extends SQLiteOpenHelper
{
  public DatabaseHelper(Context context)
  {
    super(context, MainApplication.dbName, null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("create table info(_id integer primary key autoincrement,headpic,name,tel,isregist)");
  }

  /**
   * Does nothing, so a version change would leave the existing info table as it is.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
