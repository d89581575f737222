/*
 * Offers two rows. One opens UnlockGesturePasswordActivity with the extra "handpdi" set to
 * "hpdia", and the other opens SetValidationActivity. onCreate finds the rows before attaching
 * this activity as their listener, since setListeners dereferences those fields. initData is
 * empty. The screen stays open under each started activity, so Back returns to it.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class HandPDItemActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout gestureLayout;
	private RelativeLayout validationLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handpdi_main_item);
		initViews();
		initData();
		setListeners();
	}

	private void initViews() {
		gestureLayout = (RelativeLayout) findViewById(R.id.rl_gesture_password);
		validationLayout = (RelativeLayout) findViewById(R.id.rl_validation);
	}

	private void initData() {
		
	}

	private void setListeners() {
		gestureLayout.setOnClickListener(this);
		validationLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_gesture_password:
			Intent gesturei = new Intent(HandPDItemActivity.this , UnlockGesturePasswordActivity.class);
			// This extra is the only difference from the launch in HandPasswordActivity, which
			// starts the same activity without it.
			gesturei.putExtra("handpdi", "hpdia");
			startActivity(gesturei);	
			break;
		case R.id.rl_validation:
			Intent validationi = new Intent(HandPDItemActivity.this, SetValidationActivity.class);
			startActivity(validationi);
			break;
		default:
			break;
		}
		
	}
	
}
