/*
 * Reads a "type" extra and binds clicks on three controls through the injection library. Only back
 * has behaviour, closing the screen; the other two fall to the default branch and do nothing.
 */
package com.sylezo.ljyh;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.util.AppUtils;

import java.util.ArrayList;

public class BankExitActivity extends BaseActivity {
	private String type = "";
	private ArrayList<FlowType> flowTypes = new ArrayList<FlowType>();

	private void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankexit_layout);
		ViewUtils.inject(this);
		// Replaces the empty default, and becomes null when the caller passed no "type" extra.
		type = getIntent().getStringExtra("type");
		initViews();
		AppUtils.addActivity(this);
	}

	@OnClick({ R.id.back, R.id.redpaper_photo, R.id.charge_number })
	public void onclick(View view) {
		if (view == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
}
