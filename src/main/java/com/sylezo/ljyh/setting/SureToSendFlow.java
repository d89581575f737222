/*
 * Bare activity that only inflates the activity_sure_to_send_flow layout, with no listeners or
 * data.
 */
package com.sylezo.ljyh.setting;

import android.app.Activity;
import android.os.Bundle;

import com.sylezo.ljyh.R;

public class SureToSendFlow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_to_send_flow);
	}
}
