/*
 * Shows a confirmation prompt whose message depends on the "changetext" boolean extra, and reports
 * the user's choice to the caller. Confirm finishes with result code 10002 and an empty intent.
 * Cancel and back finish without setting a result, so the caller receives the default canceled
 * result.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylezo.ljyh.util.AppUtils;

public class AlertFlowActivity extends BaseActivity implements OnClickListener {
	private TextView cancelText, confirmText, messageText;
	private ImageButton backButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.alert_cancle:
			finish();
			break;
		case R.id.alert_confirm:
			Intent intent = new Intent();
			setResult(10002, intent);
			finish();
			break;
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.justalertflow);

		AppUtils.addActivity(this);
		messageText = (TextView) findViewById(R.id.alert_message);
		cancelText = (TextView) findViewById(R.id.alert_cancle);
		confirmText = (TextView) findViewById(R.id.alert_confirm);
		backButton = (ImageButton) findViewById(R.id.back_btn);

		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// A missing extra defaults to true, so callers that omit it get the
		// alertflow_messageaddnum text; only an explicit false selects alertflow_message.
		boolean isNeedShow = getIntent().getBooleanExtra("changetext", true);
		if (!isNeedShow) {
			messageText.setText(getResources().getString(R.string.alertflow_message));
		} else {
			messageText.setText(getResources().getString(R.string.alertflow_messageaddnum));
		}
	}
}
