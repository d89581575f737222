/*
 * Registers a new account by phone number and SMS code. The get-code button validates the number,
 * asks the server to text a code and starts a 60-second EnrollTimer that locks the button. The
 * register button validates all four fields and calls register. Both requests are signed POSTs:
 * the token comes from MiscUtils.makeToken over the body values in body order plus a timestamp. On
 * a "200" reply carrying a user, register fills MainApplication's static login fields, saves phone
 * and password through SharedPrefsHelper, opens HomeActivity and finishes this screen.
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

/**
 * 手机号注册：获取短信验证码，设置登录密码，注册成功后进入首页
 */
public class EnrollActivity extends BaseActivity {

	@ViewInject(R.id.title_text)
	private TextView		titleText;

	@ViewInject(R.id.phone_input)
	private EditText		phoneInput;

	@ViewInject(R.id.code_input)
	private EditText		codeInput;

	/**
	 * Package-private rather than private so EnrollTimer can relabel it and switch its
	 * clickability during the countdown.
	 */
	@ViewInject(R.id.get_code_button)
	Button					getCodeButton;

	@ViewInject(R.id.password_input)
	private EditText		passwordInput;

	@ViewInject(R.id.confirm_password_input)
	private EditText		confirmPasswordInput;

	/**
	 * Built once in onCreate with 60000 ms total and 1000 ms ticks; the same instance is started
	 * again on each valid code request.
	 */
	private EnrollTimer		countDownTimer;

	/**
	 * 向服务器注册，登录密码为用户设置的密码，交易密码以后再设置
	 */
	private void register(final String phone, String code, final String password) {
		HttpUtils httpUtils = new HttpUtils();
		// The cache expiry for this HttpUtils instance is 1000 * 10 = 10000 ms.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("verificationcode", code);
		params.addBodyParameter("loginpassword", PasswordEncoder.encode(password));
		// The pay password is sent as the encoding of an empty string, and that same encoded value
		// is repeated in the token input below.
		params.addBodyParameter("paypassword", PasswordEncoder.encode(""));
		params.addBodyParameter("autotrans", "1");
		String timestamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timestamp);
		// Phone, code, encoded login password, encoded empty pay password, the autotrans value "1"
		// and the timestamp are joined with no separators, in body order. Adding, removing or
		// reordering a body parameter means changing this string the same way.
		String desribe = phone + code + PasswordEncoder.encode(password) + PasswordEncoder.encode("") + "1" + timestamp;
		params.addBodyParameter("token", MiscUtils.makeToken(desribe));

		String url = "https://server.example:9090/LLWYServer/regist/";
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Success needs a parsed result, status "200" and a non-null payload. Every other
				// reply, including one that does not parse, falls through to the EnrollActivity_t9
				// toast.
				JsonResults<UserInfo> results = JsonTools.convertFromJson(responseInfo.result,
								new TypeToken<JsonResults<UserInfo>>() {});
				if (results != null && "200".equals(results.getStatus()) && results.getResult() != null) {
					UserInfo userInfo = results.getResult();
					// The server's UserInfo is stamped with the phone typed here before it becomes
					// the shared MainApplication.userInfo.
					userInfo.setPhone(phone);
					MainApplication.userInfo = userInfo;
					// 0 is the logged-in value of loginState.
					MainApplication.loginState = 0;
					MainApplication.phone = phone;
					MainApplication.loginPassword = password;
					MainApplication.loginModeName = "0";
					// Saved under "phone" and "password", the keys LoginActivity reads in onCreate
					// to prefill its fields and tick remember-password.
					SharedPrefsHelper.getInstance(EnrollActivity.this).putString("phone", phone);
					SharedPrefsHelper.getInstance(EnrollActivity.this).putString("password", password);
					Toast.makeText(EnrollActivity.this, getResources().getString(R.string.EnrollActivity_t8),
									Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(EnrollActivity.this, HomeActivity.class);
					// These extras tell HomeActivity that the user arrived by enrolment, and with
					// which number.
					intent.putExtra("type", "enroll");
					intent.putExtra("enroll_phone_number", phone);
					startActivity(intent);
					finish();
					// Returning here keeps the failure toast below from also showing.
					return;
				}
				Toast.makeText(EnrollActivity.this, getResources().getString(R.string.EnrollActivity_t9),
								Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				// Any transport failure is reported with the generic timeout message.
				Toast.makeText(EnrollActivity.this, getResources().getString(R.string.timeout), Toast.LENGTH_SHORT)
								.show();
			}
		});
	}

	/**
	 * 向服务器请求发送验证码
	 */
	private void sendVerificationCode(String phone) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		// Type "0" with yan "LLWY" is the send-code form; SetValidationActivity sends the same
		// pair to the same endpoint.
		params.addBodyParameter("type", "0");
		params.addBodyParameter("yan", "LLWY");
		String timestamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timestamp);
		// phone + 0 appends the int as the character "0". For phone "13800000000" at time T, the
		// token input is "138000000000LLWY" followed by T.
		params.addBodyParameter("token", MiscUtils.makeToken(phone + 0 + "LLWY" + timestamp));

		String url = "https://server.example:9090/LLWYServer/getmessagecode/";
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			// The reply is only logged. The screen does not react to either outcome, and the
			// countdown already started in onclick keeps running.
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppUtils.logDebug("从验证码接口返回的数据,result:" + responseInfo.result + ",code:" + responseInfo.statusCode);
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				AppUtils.logDebug("EnrollActivity获取验证码产生异常" + msg);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enroll);
		ViewUtils.inject(this);
		titleText.setText("注册");
		// The timer must exist before any click, because the get-code branch starts it.
		countDownTimer = new EnrollTimer(this, 60000, 1000);
		AppUtils.addActivity(this);
	}

	@OnClick({ R.id.back_button, R.id.get_code_button, R.id.regist_button })
	public void onclick(View v) {
		// All four fields are read on every click, including back. Phone and code are trimmed, but
		// the passwords keep any spaces, so they are compared and encoded exactly as typed.
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		String confirm = confirmPasswordInput.getText().toString();
		switch (v.getId()) {
			case R.id.get_code_button:
				// The empty check comes first so an empty field gets its own message, not the
				// format error.
				if (StringUtils.isEmpty(phone)) {
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t1), Toast.LENGTH_SHORT).show();
				}
				else if (!StringUtils.isPhoneNumber(phone)) {
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t2), Toast.LENGTH_SHORT).show();
				}
				else {
					sendVerificationCode(phone);
					// The countdown starts as soon as the request is queued, without waiting for
					// the reply.
					countDownTimer.start();
				}
				break;
			case R.id.regist_button:
				// Checks run in this order: any empty field, then phone shorter than 11 or failing
				// isPhoneNumber, then a code shorter than 4, then either password shorter than 6,
				// then a mismatch. Only the first failing rule is reported; for example, "12345"
				// as the password and "123456" as the confirmation fails the length rule before
				// the mismatch rule.
				if ("".equals(phone) || "".equals(code) || "".equals(password) || "".equals(confirm)) {
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t3), Toast.LENGTH_SHORT).show();
				}
				else if (phone.length() < 11 || !StringUtils.isPhoneNumber(phone)) {
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t2), Toast.LENGTH_SHORT).show();
				}
				else if (code.length() < 4) {
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t4), Toast.LENGTH_SHORT).show();
				}
				else if (password.length() < 6 || confirm.length() < 6) {
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t5), Toast.LENGTH_SHORT).show();
				}
				else if (!password.equals(confirm)) {
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t6), Toast.LENGTH_SHORT).show();
					// Both password fields are cleared on a mismatch so the user retypes the pair.
					passwordInput.setText("");
					confirmPasswordInput.setText("");
				}
				else {
					// The EnrollActivity_t7 toast appears before the request is sent, not after it
					// returns.
					Toast.makeText(this, getResources().getString(R.string.EnrollActivity_t7), Toast.LENGTH_SHORT).show();
					register(phone, code, password);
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
