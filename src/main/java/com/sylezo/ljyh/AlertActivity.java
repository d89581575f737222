/*
 * Shows a prompt whose cancel, confirm and back controls all go to one click handler, which
 * onCreate registers. Cancel and back only close the screen. Confirm opens the system
 * application-details settings page for this package, started for a result under request code
 * 10001.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylezo.ljyh.util.AppUtils;

public class AlertActivity extends BaseActivity implements OnClickListener {
	private TextView cancelText;
	private TextView settingsText;
	private ImageButton backButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.alert_cancle:
			finish();
			break;
		case R.id.alert_confirm:
			// Opens this application's system settings page
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			// A "package" URI built from this app's own package name selects which app's details
			// page the settings screen shows.
			intent.setData(Uri.fromParts("package", getPackageName(), null));
			startActivityForResult(intent, 10001);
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
		setContentView(R.layout.justalert);

		AppUtils.addActivity(this);
		cancelText = (TextView) findViewById(R.id.alert_cancle);
		settingsText = (TextView) findViewById(R.id.alert_confirm);
		backButton = (ImageButton) findViewById(R.id.back_btn);

		cancelText.setOnClickListener(this);
		settingsText.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
}
