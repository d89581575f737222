/*
 * Runs on the Timer's thread and only sends an empty message to the given handler, so
 * WaveHandler's work happens on that handler's thread.
 */
package com.sylezo.ljyh.widget;

import android.os.Handler;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {
	final LoadingDialogView owner;
	private Handler handler;

	public RefreshTask(LoadingDialogView owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 通过Handler刷新View
		handler.sendMessage(handler.obtainMessage());
	}

}
