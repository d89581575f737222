/*
 * Menu for the gesture password with three rows: unlock, change, and forget. Change goes to the
 * guide screen, which clears the stored pattern and starts a new one. Forget goes to
 * DeleteValidationActivity. onCreate must run initViews before setListeners because listeners
 * attach to the fields found there. This activity is not finished on any click, so Back returns
 * here.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class HandPasswordActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout unlockLayout;
	private RelativeLayout secondLayout;
	private RelativeLayout thirdLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handpassword);
		initViews();
		initData();
		setListeners();
	}

	private void initViews() {
		unlockLayout = (RelativeLayout) findViewById(R.id.rl_unlock);
		secondLayout = (RelativeLayout) findViewById(R.id.rl_second);
		thirdLayout = (RelativeLayout) findViewById(R.id.rl_third);
	}

	private void initData() {
		
	}

	private void setListeners() {
		unlockLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_unlock:
			// Started with no extras, unlike the launch from HandPDItemActivity, which adds
			// "handpdi".
			Intent i = new Intent(HandPasswordActivity.this , UnlockGesturePasswordActivity.class);
			startActivity(i);	
			break;
		case R.id.rl_second:// 修改手势密码：引导重新设置
			// GuideGesturePasswordActivity clears the current lock as soon as its button is
			// pressed, so changing the gesture starts from no pattern.
			startActivity(new Intent(HandPasswordActivity.this, GuideGesturePasswordActivity.class));
			break;
		case R.id.rl_third:// 忘记手势密码：短信验证后重置
			startActivity(new Intent(HandPasswordActivity.this, DeleteValidationActivity.class));
			break;
		default:
			break;
		}
		
	}
	
}
