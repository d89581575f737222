/*
 * Binds a phone account by SMS code from a form screen: the user asks for a code, which starts a
 * countdown, then submits phone, code and password to the registration endpoint. Each request is a
 * form POST whose fields are also concatenated into a token sent alongside them. Results come back
 * through two static callback classes that hold the activity. On a "200" status the returned user
 * becomes the app's current user, the phone is saved to shared preferences, and the screen is
 * replaced by the home screen.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;

public class BindLoginActivity extends BaseActivity {

	@ViewInject(R.id.name_text)
	private TextView		nameText;

	@ViewInject(R.id.phone_input)
	EditText				phoneInput;

	@ViewInject(R.id.code_input)
	private EditText		codeInput;
	
	@ViewInject(R.id.get_code_button)
	Button	    		    getCodeButton;

	@ViewInject(R.id.password_input)
	private EditText		passwordInput;

	@ViewInject(R.id.confirm_password_input)
	private EditText		confirmPasswordInput;

	@ViewInject(R.id.title_text)
	private TextView		titleText;
	/**
	 * Created in onCreate for 60,000 ms in 1,000 ms steps, and started only after a code request
	 * has been sent.
	 */
	private BindLoginTimer	countDownTimer;
	private int				status	= 2;

	/**
	 * 向服务器注册
	 */
	private void register(final String phone, String code, String loginPassword, String payPassword) {
		HttpUtils httpUtils = new HttpUtils();
		// Cached responses for this client expire after 10,000 ms.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("verificationcode", code);
		params.addBodyParameter("loginpassword", PasswordEncoder.encode(loginPassword));
		params.addBodyParameter("paypassword", PasswordEncoder.encode(payPassword));
		params.addBodyParameter("autotrans", "1");
		String timestamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timestamp);
		// The token source joins phone, code, both encoded passwords, the literal "1" sent as
		// autotrans, and the timestamp, in that order with no separators.
		String desribe = phone + code + PasswordEncoder.encode(loginPassword) + PasswordEncoder.encode(payPassword) + "1" + timestamp;
		String token = MiscUtils.makeToken(desribe);
		params.addBodyParameter("token", token);// token

		String url = "https://server.example:9090/LLWYServer/regist/";
		// The result arrives later in RegisterCallBack, which reads the phone again from the input
		// field rather than from this argument.
		httpUtils.send(HttpMethod.POST, url, params, new RegisterCallBack(this));
	}

	/**
	 * 向服务器发送验证码
	 */
	public void sendVerificationCode() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phoneInput.getText().toString().trim());// 用户帐号
		params.addBodyParameter("type", "0");
		params.addBodyParameter("yan", "LLWY");
		String timestamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timestamp);
		// The int 0 concatenates as the character "0", matching the type field. For example, phone
		// 13800000000 and timestamp T give "138000000000LLWY" followed by T.
		String desribe = phoneInput.getText().toString().trim() + 0 + "LLWY" + timestamp;
		String token = MiscUtils.makeToken(desribe);
		params.addBodyParameter("token", token);// token

		String url = "https://server.example:9090/LLWYServer/getmessagecode/";
		// The response is only logged, so the countdown keeps running even if sending fails.
		httpUtils.send(HttpMethod.POST, url, params, new VerificationCodeCallBack(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sylezo.ljyh.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_login);
		// Fills the @ViewInject fields and wires the @OnClick handler, so no view field may be
		// used before this call.
		ViewUtils.inject(this);
		titleText.setText("登录");// 重设标题
		// 注册Timer
		countDownTimer = new BindLoginTimer(this, 60000, 1000);
		// The name passed by the starting intent is shown as is, and may be null if the extra was
		// not set.
		String name = getIntent().getStringExtra("name");
		nameText.setText(name);
		AppUtils.addActivity(this);
	}

	@OnClick({ R.id.back_button, R.id.get_code_button, R.id.regist_button })
	public void onclick(View v) {
		// The handler returns without doing anything for a null view.
		if (v != null) {
			switch (v.getId()) {
				case R.id.get_code_button:
					String phone = phoneInput.getText().toString().trim();
					// An empty phone and one that fails the phone-number check show different
					// messages, and neither sends a request or starts the timer.
					if (StringUtils.isEmpty(phone)) {
						Toast.makeText(BindLoginActivity.this, getResources().getString(R.string.less_than111),
										Toast.LENGTH_SHORT).show();
					}
					else if (!StringUtils.isPhoneNumber(phone)) {
						Toast.makeText(BindLoginActivity.this, getResources()
										.getString(R.string.BindLoginActivity_t2), Toast.LENGTH_SHORT).show();
					}
					else {
						sendVerificationCode();
						countDownTimer.start();
					}
					break;
				case R.id.regist_button:
					// Checks run in a fixed order and only the first failure is reported: empty
					// fields, then phone length under 11 or invalid format, then code under 4
					// characters, then either password under 6, then a mismatch.
					if ("".equals(phoneInput.getText().toString()) || "".equals(codeInput.getText().toString())
									|| "".equals(passwordInput.getText().toString())
									|| "".equals(confirmPasswordInput.getText().toString())) {
						Toast.makeText(BindLoginActivity.this, getResources().getString(R.string.incomplete_information),
										Toast.LENGTH_SHORT).show();
					}
					else if (phoneInput.getText().toString().length() < 11
									|| !StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
						Toast.makeText(BindLoginActivity.this, getResources()
										.getString(R.string.less_than111), Toast.LENGTH_SHORT).show();
					}
					else if (codeInput.getText().toString().length() < 4) {
						Toast.makeText(BindLoginActivity.this, getResources().getString(R.string.less_than4),
										Toast.LENGTH_SHORT).show();
					}
					else if (passwordInput.getText().toString().length() < 6
									|| confirmPasswordInput.getText().toString().length() < 6) {
						Toast.makeText(BindLoginActivity.this, getResources().getString(R.string.less_than6),
										Toast.LENGTH_SHORT).show();
					}
					else if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
						Toast.makeText(BindLoginActivity.this, getResources()
										.getString(R.string.different_login_pwd), Toast.LENGTH_SHORT).show();
						// On a mismatch both password fields are cleared, so the user must retype
						// them.
						passwordInput.setText("");
						confirmPasswordInput.setText("");
					}
					else {
						// The progress message appears before the request is sent, and the outcome
						// is reported later by RegisterCallBack.
						Toast.makeText(BindLoginActivity.this, getResources().getString(R.string.BindLoginActivity_t1),
										Toast.LENGTH_SHORT).show();
						register(phoneInput.getText().toString(), codeInput.getText().toString(), "", passwordInput
										.getText().toString());
					}
					break;
				case R.id.back_button:
					finish();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 注册结果回调接口
	 */
	static class RegisterCallBack extends RequestCallBack<String>
	{
		final BindLoginActivity activity;

		RegisterCallBack(final BindLoginActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onFailure(final HttpException error, final String msg) {
			Toast.makeText(this.activity, this.activity.getResources().getString(R.string.timeout), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onLoading(final long total, final long current, final boolean isUploading) {
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(final ResponseInfo<String> responseInfo) {
			// Gson needs the TypeToken subclass so the generic JsonResults<UserInfo> type is kept
			// at runtime.
			final JsonResults<UserInfo> results = JsonTools.convertFromJson(responseInfo.result, new UserInfoResultsType(this));
			// Status is compared as the string "200". Any other value, including null, falls
			// through to the failure toast.
			if ("200".equals(results.getStatus())) {
				final UserInfo userInfo = results.getResult();
				userInfo.setPhone(this.activity.phoneInput.getText().toString());
				MainApplication.userInfo = userInfo;
				Toast.makeText(this.activity, this.activity.getResources().getString(R.string.BindLoginActivity_t3), Toast.LENGTH_SHORT).show();
				this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
				// The phone is stored and the stored password is set to an empty string before the
				// activity finishes.
				SharedPrefsHelper.getInstance(this.activity).putString("phone", this.activity.phoneInput.getText().toString());
				SharedPrefsHelper.getInstance(this.activity).putString("password", "");
				this.activity.finish();
				return;
			}
			Toast.makeText(this.activity, this.activity.getResources().getString(R.string.operation_failure), Toast.LENGTH_SHORT).show();
		}

		/**
		 * The generic type argument is captured from the superclass declaration, which is why this
		 * is a named subclass rather than a plain TypeToken.
		 */
		static class UserInfoResultsType extends TypeToken<JsonResults<UserInfo>>
		{
			final RegisterCallBack callback;

			UserInfoResultsType(final RegisterCallBack callback) {
				this.callback = callback;
			}
		}
	}

	static class VerificationCodeCallBack extends RequestCallBack<String>
	{
		final BindLoginActivity activity;

		VerificationCodeCallBack(final BindLoginActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onFailure(final HttpException error, final String msg) {
			// Failures are only logged, and the user sees no message.
			AppUtils.logDebug("BindLoginActivity获取验证码产生异常" + msg);
		}

		@Override
		public void onSuccess(final ResponseInfo<String> responseInfo) {
			AppUtils.logDebug("从验证码接口返回的数据,result:" + responseInfo.result + ",code:" + responseInfo.statusCode);
		}
	}
}
