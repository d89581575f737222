/*
 * Timer tick that posts message 1 to MyRedPacketView's frameHandler, running each frame on that
 * handler's thread.
 */
package com.sylezo.ljyh.setting.coin;

import java.util.TimerTask;

public class RedPacketRefreshTask extends TimerTask {
	final MyRedPacketView view;

	public RedPacketRefreshTask(MyRedPacketView view) {
		this.view = view;
	}

	@Override
	public void run() {

		view.frameHandler.sendEmptyMessage(1);

	}

}
