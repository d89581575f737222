/*
 * Reuses CreateGesturePasswordActivity unchanged, except that a "guide" extra of "0" swaps in a
 * how-to-draw intro header.
 */
package com.sylezo.ljyh;

import android.os.Bundle;

/**
 * 从手势密码引导页进入的设置手势密码页，开始时提示如何绘制
 */
public class HelpCreateGesturePasswordActivity extends CreateGesturePasswordActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if ("0".equals(getIntent().getStringExtra("guide"))) {
			// Any other or missing "guide" value keeps the inherited header.
			introHeader = R.string.lockpattern_settings_help_how_to_record;
		}
		super.onCreate(savedInstanceState);
	}
}
