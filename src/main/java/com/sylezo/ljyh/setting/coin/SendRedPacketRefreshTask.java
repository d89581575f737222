/*
 * Timer tick for MySendRedPacketView: posts message 1 to its frameHandler, which advances the
 * animation one step on its own thread.
 */
package com.sylezo.ljyh.setting.coin;

import java.util.TimerTask;

public class SendRedPacketRefreshTask extends TimerTask {

	final MySendRedPacketView view;

	public SendRedPacketRefreshTask(MySendRedPacketView view) {

		this.view = view;
	}

	@Override
	public void run() {
		view.frameHandler.sendEmptyMessage(1);

	}
}
