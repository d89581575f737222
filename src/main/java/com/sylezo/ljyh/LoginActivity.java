/*
 * Logs in with phone and password. onCreate prefills both fields and both checkboxes from
 * SharedPrefsHelper. The login button checks for empty input and then calls login, which posts a
 * signed request. On status "200", the reply's UserInfo and the credentials go into
 * MainApplication's static fields, the preferences are rewritten from the checkbox states, and
 * HomeActivity replaces this screen. Statuses "209", "204" and anything else each map to their own
 * toast.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.SharedPrefsHelper;

/** 用户登录：手机号 + 密码，可记住密码和自动登录 */
public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.login_phone)
	private EditText phoneEdit;
	@ViewInject(R.id.login_password)
	private EditText passwordEdit;
	@ViewInject(R.id.remember_password)
	private CheckBox rememberBox;
	@ViewInject(R.id.auto_login)
	private CheckBox autoLoginBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(this);
		phoneEdit.setText(prefs.getString("phone"));
		passwordEdit.setText(prefs.getString("password"));
		// Remember-password starts checked exactly when a non-empty password is saved, because
		// login stores an empty string whenever the box is unchecked.
		rememberBox.setChecked(!TextUtils.isEmpty(prefs.getString("password")));
		// Only a stored "1" under "zidongdenglu" checks this box; login writes "1" or "0" there
		// from the box's state.
		autoLoginBox.setChecked("1".equals(prefs.getString("zidongdenglu")));
		// The listener is attached after the restoring setChecked calls, so restoring the saved
		// state does not trigger it.
		autoLoginBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 自动登录要用保存的密码
				if (isChecked) {
					// Unchecking auto-login leaves remember-password as it is.
					rememberBox.setChecked(true);
				}
			}
		});
		AppUtils.addActivity(this);
	}

	@OnClick({ R.id.login_button, R.id.login_enroll, R.id.login_forget })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.login_button:
			// The phone is trimmed, but the password is sent exactly as typed.
			String phone = phoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				AppUtils.showToast(getResources().getString(R.string.LoginActivity_t1));
			} else if (TextUtils.isEmpty(password)) {
				AppUtils.showToast(getResources().getString(R.string.LoginActivity_t2));
			} else {
				// Status "0" is the login mode sent to the server; the same value is stored in
				// MainApplication.loginModeName on success.
				login(phone, password, "0");
			}
			break;
		case R.id.login_enroll:
			startActivity(new Intent(this, EnrollActivity.class));
			break;
		case R.id.login_forget:
			startActivity(new Intent(this, ForgetActivity.class));
			break;
		default:
			break;
		}
	}

	/** 与 HomeActivity 自动登录相同的登录请求 */
	private void login(final String phone, final String password, final String status) {
		// The position returned here is handed back to onModuleEnd at the end of this method,
		// pairing the two calls.
		int position = MonitorUtil.onModuleBegin("loginNet");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("loginpassword", PasswordEncoder.encode(password));
		params.addBodyParameter("status", status);
		params.addBodyParameter("login_type", "0");
		params.addBodyParameter("session_id", "LLWY");
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		// The token input is phone, encoded password, status, the int 0 matching login_type,
		// "LLWY" matching session_id, and the timestamp, joined in body order.
		params.addBodyParameter("token", MiscUtils.makeToken(phone
				+ PasswordEncoder.encode(password) + status + 0 + "LLWY" + timeStamp));

		httpUtils.send(HttpMethod.POST, "https://flowbank.example:9090/LLWYServer/login/", params,
				new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(LoginActivity.this, getResources().getString(R.string.timeout),
						Toast.LENGTH_SHORT).show();
				MonitorUtil.onExceptionCaught("HttpException", error.getMessage());
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppUtils.logDebug("LoginActivity : " + responseInfo.result);
				JsonResults<UserInfo> results = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<UserInfo>>() {
				});
				// A reply that does not parse, or has no status, gets the same LoginActivity_t5
				// message as an unknown status.
				if (results == null || results.getStatus() == null) {
					AppUtils.showToast(getResources().getString(R.string.LoginActivity_t5));
				} else if ("200".equals(results.getStatus())) {
					UserInfo userInfo = results.getResult();
					// The returned user is stamped with the phone typed here before becoming the
					// shared MainApplication.userInfo.
					userInfo.setPhone(phone);
					MainApplication.userInfo = userInfo;
					SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(LoginActivity.this);
					prefs.putString("phone", phone);
					// The password is persisted only when remember is checked; otherwise "" is
					// stored, which onCreate later reads back as an unchecked box and an empty
					// field.
					prefs.putString("password", rememberBox.isChecked() ? password : "");
					prefs.putString("zidongdenglu", autoLoginBox.isChecked() ? "1" : "0");
					Toast.makeText(LoginActivity.this, getResources().getString(R.string.LoginActivity_t3),
							Toast.LENGTH_SHORT).show();
					MainApplication.phone = phone;
					MainApplication.loginPassword = password;
					MainApplication.loginModeName = status;
					// 0 marks the session as logged in for the rest of the app.
					MainApplication.loginState = 0;
					startActivity(new Intent(LoginActivity.this, HomeActivity.class));
					finish();
				} else if ("209".equals(results.getStatus())) {
					// The "209" message comes from a string resource shared with another screen.
					AppUtils.showToast(getResources().getString(R.string.GetAvailableFlowSubmit_t5));
				} else if ("204".equals(results.getStatus())) {
					AppUtils.showToast(getResources().getString(R.string.LoginActivity_t4));
				} else {
					AppUtils.showToast(getResources().getString(R.string.LoginActivity_t5));
				}
			}
		});
		MonitorUtil.onModuleEnd("loginNet", position);
	}
}
