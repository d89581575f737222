package com.sylezo.ljyh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 收到流量红包的广播（HomeActivity.UTS_ACTION）后，在当前界面飘落礼物 */
public class RedPacketReceiver extends BroadcastReceiver {
	private final BaseActivity activity;

	public RedPacketReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 每个界面都注册了广播，只让前台界面显示
		if (activity.hasWindowFocus() && !activity.isFinishing()) {
			activity.showPopupWindow(0, true);
		}
	}
}
