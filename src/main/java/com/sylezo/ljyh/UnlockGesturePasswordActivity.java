/*
 * Checks a drawn gesture against the pattern held by the application's shared LockPatternUtils. A
 * wrong pattern sets an error header, marks the view Wrong and clears it after one second, unless
 * the user starts drawing again first. A correct one opens CreateGesturePasswordActivity when the
 * "handpdi" extra is "hpdia". Otherwise it marks the user logged in with userInfo's phone and
 * opens HomeActivity. Both success paths finish this screen.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylezo.ljyh.widget.LockPatternView;
import com.sylezo.ljyh.widget.LockPatternView.Cell;
import com.sylezo.ljyh.widget.LockPatternView.DisplayMode;

import java.util.List;

/**
 * 验证手势密码：启动时验证通过即登录进入首页；从手势密码设置页进入（handpdi）时验证通过后重新设置
 */
public class UnlockGesturePasswordActivity extends BaseActivity implements LockPatternView.OnPatternListener {

	private TextView headerText;
	private LockPatternView lockPatternView;

	/**
	 * A single Runnable instance, so the exact object posted after a wrong attempt can later be
	 * removed.
	 */
	private final Runnable clearPatternRunnable = new Runnable() {
		@Override
		public void run() {
			lockPatternView.clearPattern();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		headerText = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		lockPatternView.setOnPatternListener(this);
	}

	@Override
	public void onPatternStart() {
		// Cancels a pending clear from the last wrong attempt, so the new pattern is not wiped
		// while it is being drawn.
		lockPatternView.removeCallbacks(clearPatternRunnable);
	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		if (!MainApplication.getInstance().getLockPatternUtils().checkPattern(pattern)) {
			headerText.setText(R.string.lockpattern_need_to_unlock_wrong);
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			lockPatternView.postDelayed(clearPatternRunnable, 1000);
			return;
		}
		if ("hpdia".equals(getIntent().getStringExtra("handpdi"))) {
			startActivity(new Intent(this, CreateGesturePasswordActivity.class));
		} else {
			// 手势密码验证通过，以本机号码登录
			MainApplication.loginState = 0;
			// Requires MainApplication.userInfo to be set already; the logged-in phone is taken
			// from it, not from any input here.
			MainApplication.phone = MainApplication.userInfo.getPhone();
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}
}
