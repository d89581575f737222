package com.a.a;

import android.content.Context;

/**
 * Stand-in for an analytics SDK's entry class (obfuscated name com.a.a.b, no registry), as BaseActivity
 * calls it: a(page)/b(context) on resume, b(page)/a(context) on pause. Keeps what it is told, sends nothing.
 */
public class b {

	public static String pageStarted;
	public static String pageEnded;
	public static boolean resumed;

	public static void a(String page) {
		pageStarted = page;
	}

	public static void b(String page) {
		pageEnded = page;
	}

	public static void a(Context context) {
		resumed = false;
	}

	public static void b(Context context) {
		resumed = true;
	}
}
