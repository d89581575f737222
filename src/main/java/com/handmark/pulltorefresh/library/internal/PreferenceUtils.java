/*
 * Keeps one shared instance that reads and writes a private preferences file named by
 * PREFERENCE_NAME. getInstance builds the instance on its first call, using the context passed
 * then, and takes a fresh editor on every call, so it must run before any setter is used. Each
 * setter stores through that editor and commits at once, while getters read straight from the
 * preferences, with a missing boolean key read as true.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	/**
	 * Created once; later getInstance calls reuse it whatever context they pass.
	 */
	private static PreferenceUtils mPreferenceUtils = null;
	public static final String PREFERENCE_NAME = "saveInfo";
	private static SharedPreferences mSharedPreferences = null;
	private static SharedPreferences.Editor editor = null;
	
	private String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
	
	private PreferenceUtils(Context context) {
		mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static PreferenceUtils getInstance(Context context) {
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new PreferenceUtils (context);
		}
		// The editor is obtained here rather than in the constructor, so it exists only after
		// getInstance has run at least once.
		editor = mSharedPreferences.edit();
		return mPreferenceUtils;
	}
	
	public boolean getSettingMsgNotification() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true);
	}
	
	public void setSettingMsgNotification(boolean flag) {
		editor.putBoolean(SHARED_KEY_SETTING_NOTIFICATION, flag);
		editor.commit();
	}
	
	public String getString(String key){
	    return mSharedPreferences.getString(key, "");
	}
	
	public boolean getBoolean(String key){
	    return mSharedPreferences.getBoolean(key, true);
	}
	
	public void setString(String key, String value){
	    editor.putString(key, value);
	    editor.commit();
	}
	
	public void setBoolean(String key, boolean value){
	    editor.putBoolean(key, value);
	    editor.commit();
	}
}
