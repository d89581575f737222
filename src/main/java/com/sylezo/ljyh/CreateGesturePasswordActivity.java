/*
 * Walks the user through two gesture stages: the first valid drawing is kept, the right button
 * switches to confirmation, and a second drawing equal to the first enables submitting. The submit
 * request reports the gesture to the server, and only a "200" status saves the first pattern
 * locally, sets `userType` to "1" and closes with `RESULT_OK`. Drawings that are too short or do
 * not match switch the view to wrong mode and are cleared one second later unless a new drawing
 * starts. `firstPattern`, `confirming` and `confirmed` are the shared state: `reset` clears all
 * three, and `onClick` and the pattern callbacks move them forward.
 */
package com.sylezo.ljyh;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.widget.LockPatternView;
import com.sylezo.ljyh.widget.LockPatternView.Cell;
import com.sylezo.ljyh.widget.LockPatternView.DisplayMode;

import java.util.List;

/**
 * 设置手势密码：绘制一次，确认一次，两次一致后保存
 */
public class CreateGesturePasswordActivity extends BaseActivity implements View.OnClickListener,
		LockPatternView.OnPatternListener {

	/** 图案至少连接的点数 */
	private static final int MIN_CELLS = 4;

	/** 开始绘制时的提示语 */
	protected int introHeader = R.string.lockpattern_recording_intro_header;

	private TextView headerText;
	private LockPatternView lockPatternView;
	private Button leftButton;
	private Button rightButton;
	/** 第一次绘制的图案，确认时与之比较 */
	private List<Cell> firstPattern;
	/** 是否处于确认阶段 */
	private boolean confirming;
	/** 确认阶段两次图案一致 */
	private boolean confirmed;

	/**
	 * A single shared instance lets `onPatternStart` cancel a pending delayed clear with
	 * `removeCallbacks`.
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
		setContentView(R.layout.gesturepassword_create);
		headerText = (TextView) findViewById(R.id.gesturepwd_create_text);
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		leftButton = (Button) findViewById(R.id.left_btn);
		rightButton = (Button) findViewById(R.id.right_btn);
		lockPatternView.setOnPatternListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		if ("enroll".equals(getIntent().getStringExtra("type"))) {
			// 注册后首次设置，显示刚注册的账号
			((TextView) findViewById(R.id.gesturepwd_create_phone)).setText(getIntent().getStringExtra(
					"enroll_phone_number"));
		}
		if ("10086".equals(getIntent().getStringExtra("delete"))) {
			// 手势密码已在服务器删除，本地图案一并清除
			MainApplication.getInstance().getLockPatternUtils().clearLock();
		}
		// The screen always opens in the first-draw stage with both buttons hidden.
		reset();
	}

	/**
	 * Used at start-up and by the retry button; clearing `firstPattern` and both flags means any
	 * earlier drawing must be entered and confirmed again.
	 */
	private void reset() {
		firstPattern = null;
		confirming = false;
		confirmed = false;
		lockPatternView.clearPattern();
		headerText.setText(introHeader);
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
	}

	@Override
	public void onPatternStart() {
		// Without this cancel, a clear still pending from an earlier wrong drawing would wipe the
		// new drawing mid-stroke.
		lockPatternView.removeCallbacks(clearPatternRunnable);
		headerText.setText(R.string.lockpattern_recording_inprogress);
		rightButton.setVisibility(View.GONE);
		// Hiding the right button and clearing `confirmed` stops an earlier match from being
		// submitted while a new drawing is in progress.
		confirmed = false;
	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		// The length check applies in both stages, e.g. 3 cells are rejected and 4 are accepted.
		if (pattern.size() < MIN_CELLS) {
			showWrong(R.string.lockpattern_recording_incorrect_too_short);
		} else if (!confirming) {
			// The pattern is only stored here; it is not saved until the server accepts the
			// submission.
			firstPattern = pattern;
			headerText.setText(R.string.lockpattern_pattern_entered_header);
			leftButton.setText(R.string.lockpattern_retry_button_text);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setText(R.string.lockpattern_continue_button_text);
			rightButton.setVisibility(View.VISIBLE);
		} else if (pattern.equals(firstPattern)) {
			confirmed = true;
			headerText.setText(R.string.lockpattern_pattern_confirmed_header);
			rightButton.setText(R.string.lockpattern_confirm_button_text);
			rightButton.setVisibility(View.VISIBLE);
		} else {
			// A mismatch keeps `confirming` and `firstPattern`, so the user can try the
			// confirmation again without redrawing the first pattern.
			showWrong(R.string.lockpattern_need_to_unlock_wrong);
		}
	}

	private void showWrong(int header) {
		headerText.setText(header);
		lockPatternView.setDisplayMode(DisplayMode.Wrong);
		// The delay is 1000 ms, long enough for the wrong-mode drawing to be seen before it is
		// cleared.
		lockPatternView.postDelayed(clearPatternRunnable, 1000);
	}

	/**
	 * 告知服务器本账号已设置手势密码（与 DeleteValidationActivity 重置时的请求相同，type 为 1），成功后图案保存在本机
	 */
	private void submitGesturePassword() {
		HttpUtils httpUtils = new HttpUtils();
		// Sets the cache expiry for this request to 10000 ms.
		httpUtils.configCurrentHttpCacheExpiry(10000);
		String session = MainApplication.userInfo.getEvent_session();
		String phone = MainApplication.userInfo.getPhone();
		RequestParams params = new RequestParams();
		params.addBodyParameter("event_session", session);
		params.addBodyParameter("imsi", MainApplication.imsi);
		params.addBodyParameter("msisdn", phone);
		params.addBodyParameter("gesture", "LLWY");
		params.addBodyParameter("new_gesture", "LLWY");
		params.addBodyParameter("type", "1");
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The token input joins session, imsi, phone, both gesture values, the type and the
		// timestamp in the same order as the body fields; the same `time` value is used for both.
		params.addBodyParameter("token", MiscUtils.makeToken(session + MainApplication.imsi + phone + "LLWY"
				+ "LLWY" + 1 + time));
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://server.example:9090/LLWYServer/gesture_password/", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonResults<String> jr = JsonTools.convertFromJson(responseInfo.result,
								new TypeToken<JsonResults<String>>() {});
						// A reply that cannot be parsed gives null, which counts as failure just
						// like any status other than "200".
						if (jr != null && "200".equals(jr.getStatus())) {
							// Saving only after success means a rejected or failed request leaves
							// the locally stored lock unchanged.
							MainApplication.getInstance().getLockPatternUtils().saveLockPattern(firstPattern);
							MainApplication.userType = "1";
							Toast.makeText(CreateGesturePasswordActivity.this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
							setResult(RESULT_OK);
							finish();
						} else {
							Toast.makeText(CreateGesturePasswordActivity.this, "手势密码设置失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// `confirmed` stays true after a network error, so pressing the confirm
						// button again sends the request again.
						Toast.makeText(CreateGesturePasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			reset();
			break;
		case R.id.right_btn:
			// The right button does two jobs: in the first stage it starts confirmation, and after
			// a matching second drawing it submits.
			if (!confirming) {
				confirming = true;
				lockPatternView.clearPattern();
				headerText.setText(R.string.lockpattern_need_to_confirm);
				rightButton.setVisibility(View.GONE);
			} else if (confirmed) {
				submitGesturePassword();
			}
			break;
		default:
			break;
		}
	}
}
