/*
 * Lazily created singleton over the private "saveInfo" preferences file. getInstance must run
 * before getString or putString, because it sets up the static preferences and editor.
 */
package com.sylezo.ljyh.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper
{
  private static SharedPreferences preferences;
  private static SharedPreferences.Editor editor;
  private static SharedPrefsHelper instance;
  private String settingNotificationKey = "shared_key_setting_notification";

  private SharedPrefsHelper(Context ctx) {
    preferences = ctx.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
  }

  public static SharedPrefsHelper getInstance(Context ctx) {
    if (instance == null) {
      instance = new SharedPrefsHelper(ctx);
    }
    // Runs on every call, so the static editor is replaced each time; only the first call's
    // context opens the preferences.
    editor = preferences.edit();

    return instance;
  }

  public String getString(String key)
  {
    return preferences.getString(key, "");
  }

  public void putString(String key, String value) {
    editor.putString(key, value);
    // commit writes synchronously before returning.
    editor.commit();
  }
}
