/*
 * Belongs to one BaseActivity. When a broadcast arrives while that activity has window focus and
 * is not finishing, the receiver shows the activity's popup. It then opens a dialog activity for
 * each non-empty list extra, forwarding all of the broadcast's extras.
 */
package com.sylezo.ljyh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylezo.ljyh.flowredpager.RecieveFlowDialogActivity;
import com.sylezo.ljyh.flowredpager.RecieveRedPaperDialogActivity;

import java.util.List;

/** 收到流量红包的广播（HomeActivity.UTS_ACTION）后，在当前界面飘落礼物，并弹出收到的红包（list）和流量（list_tel） */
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
			List<?> packets = (List<?>) intent.getSerializableExtra("list");
			if (packets != null && !packets.isEmpty()) {
				// If both lists are non-empty, both dialogs open from one broadcast, the
				// red-packet dialog first.
				activity.startActivity(new Intent(activity, RecieveRedPaperDialogActivity.class).putExtras(intent));
			}
			List<?> flows = (List<?>) intent.getSerializableExtra("list_tel");
			if (flows != null && !flows.isEmpty()) {
				activity.startActivity(new Intent(activity, RecieveFlowDialogActivity.class).putExtras(intent));
			}
		}
	}
}
