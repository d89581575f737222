/*
 * Timer tick that posts message 1 to MyGoldCoinView's frameHandler, handing each frame to that
 * handler's thread.
 */
package com.sylezo.ljyh.setting.coin;

import java.util.TimerTask;

public class GoldCoinRefreshTask extends TimerTask {

	final MyGoldCoinView view;

	public GoldCoinRefreshTask(MyGoldCoinView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.frameHandler.sendEmptyMessage(1);
	}

}
