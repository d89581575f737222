/*
 * Activity hosting a LoadingDialogView that closes when a broadcast with the action registered in
 * onCreate arrives. The receiver calls closeDialog, which stops the view's timer, passes the view
 * to StringUtils.setViewState with false and finishes the activity.
 */
package com.sylezo.ljyh.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

public class MyLoadingDialog extends BaseActivity {
	private MyLoadingDialogReceive receiver;
	private LoadingDialogView loadingView;

	public void closeDialog() {
		AppUtils.logDebug("我被调用了一次,关闭当前进度框");
		// Relies on onCreate having found the view; it is reached from onReceive, which runs on
		// the main thread for a dynamically registered receiver.
		loadingView.stopTimer();
		StringUtils.setViewState(loadingView, false);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_me_loading);
		loadingView = (LoadingDialogView) findViewById(R.id.loadingView);
		receiver = new MyLoadingDialogReceive(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.wqp.loading_dialog.receive");
		registerReceiver(receiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onDestroy repeats the teardown for an activity that ends without a broadcast; the null
		// checks in stopTimer make a second call do nothing.
		if (loadingView != null) {
			loadingView.stopTimer();
			StringUtils.setViewState(loadingView, false);
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	public static class MyLoadingDialogReceive extends BroadcastReceiver {
		final MyLoadingDialog owner;

		public MyLoadingDialogReceive(MyLoadingDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			owner.closeDialog();

		}

	}
}
