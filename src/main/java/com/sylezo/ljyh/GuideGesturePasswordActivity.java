/*
 * Shows a guide screen whose one button clears the stored lock pattern and opens
 * HelpCreateGesturePasswordActivity with extra "guide" set to "0". The screen then finishes
 * itself, so Back does not return to the guide.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class GuideGesturePasswordActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_guide_gesturepassword);
		
		init();
	}
	
	private void init() {
		findViewById(R.id.btn_guide_gesturepwd_go).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The existing pattern is cleared before the creation screen starts, so the next
				// step begins with no lock set.
				MainApplication.getInstance().getLockPatternUtils().clearLock();
				Intent startMain = new Intent(GuideGesturePasswordActivity.this, HelpCreateGesturePasswordActivity.class);
				startMain.putExtra("guide", "0");
				GuideGesturePasswordActivity.this.startActivity(startMain);
				GuideGesturePasswordActivity.this.finish();
			}
		});
	}
}
