package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK's ShareSDK (sharing service, no registry): initSDK keeps the application context it was given. */
public class ShareSDK {

	public static Context context;

	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext();
	}
}
