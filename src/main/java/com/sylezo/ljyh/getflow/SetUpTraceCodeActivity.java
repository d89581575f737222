/*
 * Lets a logged-in user set a trace code, confirmed by a verification code requested for the
 * user's stored phone. Tapping send checks the trace code and the phone, starts a 60-second
 * TraceCodeResendTimer that disables the send button, and posts to the message-code endpoint.
 * Tapping submit checks both inputs, encodes them with PasswordEncoder and posts them to the
 * change-password endpoint. On status 200 the shared userInfo is flagged and the phone layout is
 * swapped for the password layout. sendCodeButton and the layouts are package-private so the timer
 * can reach them.
 */
package com.sylezo.ljyh.getflow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;

public class SetUpTraceCodeActivity extends BaseActivity implements OnClickListener{
	
	private EditText traceCodeInput;
	private EditText verificationCodeInput;
	
	/**
	 * Package-private so TraceCodeResendTimer can disable it and update its countdown text.
	 */
	Button sendCodeButton;
	private Button submitButton;
	private Button backButton;
	private Button homeButton;
	private Button cancelButton;
	
	/**
	 * Swapped for passwordLayout when the change-password request returns status 200.
	 */
	LinearLayout phoneLayout;
	LinearLayout passwordLayout;
	
	/**
	 * Created once in onCreate with a 60000 ms span and 1000 ms ticks, so the send button stays
	 * disabled for about a minute.
	 */
	private TraceCodeResendTimer resendTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the window do not finish the activity.
		this.setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_set_up_trace_code);
		AppUtils.addActivity(this);
		resendTimer = new TraceCodeResendTimer(this,60000, 1000);
		bindViews();
	}

	private void sendVerificationCode(String phone) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("type", "0");
		params.addBodyParameter("yan", "LLWY");
		
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// Token input is the phone, "0", "LLWY" and the timestamp, concatenated in that order and
		// then passed through MiscUtils.makeToken.
		String token = phone+"0"+"LLWY"+time;
		params.addBodyParameter("token", MiscUtils.makeToken(token));
		
		httpUtils.send(HttpMethod.POST, "https://server.example:9090/AppServer/getmessagecode/", params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<String> jsonResults = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<String>>() {
						});
				String status = jsonResults.getStatus();
				// Only statuses 200 and 201 produce a toast; any other status, or a transport
				// failure, shows nothing while the resend timer keeps running.
				if ("200".equals(status)) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.send_verification), Toast.LENGTH_SHORT).show();
				} else if ("201".equals(status)) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.user_not_exists),Toast.LENGTH_SHORT).show();
				} 
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * 设置跟踪码
	 * 
	 */
	private void changePassword(String phone, final String verificationCode,
			String password, String type, String sessionId, String objectId,
			String type2) {
		// The caller passes codes already encoded by PasswordEncoder, so both the body and the
		// token carry encoded values, not what was typed.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		RequestParams params = new RequestParams();
		//登录账号
		params.addBodyParameter("phone", phone);
		//验证码
		params.addBodyParameter("verificationcode", verificationCode);
		//跟踪码
		params.addBodyParameter("password", password);
		params.addBodyParameter("status", type);
		
		
		//session_id
		params.addBodyParameter("event_session", sessionId);
		params.addBodyParameter("object_id", objectId);
		params.addBodyParameter("loginflag", type2);
		
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The token covers every body value except itself, in the order they were added, with the
		// timestamp last.
		String token = phone+verificationCode+password+type+sessionId+objectId+type2+time;
		params.addBodyParameter("token", MiscUtils.makeToken(token));
		
		
		httpUtils.send(HttpMethod.POST, "https://server.example:9090/AppServer/changepassword/", params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<String> jsonResults = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<String>>() {
						});
				String status = jsonResults.getStatus();
				if ("200".equals(status)) {
					// Sets is_transpwd to "1" on the shared userInfo before swapping layouts;
					// statuses 235 and 201 only show a toast and leave the form as it is.
					MainApplication.userInfo.setIs_transpwd("1");
					hideKeyboard();
					phoneLayout.setVisibility(View.GONE);
					passwordLayout.setVisibility(View.VISIBLE);
				} else if("235".equals(status)){
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.trace_code_already_exists), Toast.LENGTH_SHORT).show();
				}else if ("201".equals(status)) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.verification_error),Toast.LENGTH_SHORT).show();
				} 
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	private void bindViews(){
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		passwordLayout = (LinearLayout) findViewById(R.id.password_layout);
		
		traceCodeInput = (EditText)findViewById(R.id.trace_code_input);
		verificationCodeInput = (EditText)findViewById(R.id.verification_code_input);
		
		sendCodeButton = (Button)findViewById(R.id.send_verification_code_button);
		submitButton = (Button)findViewById(R.id.submit_button);
		backButton = (Button)findViewById(R.id.back_button);
		homeButton = (Button)findViewById(R.id.home_button);
		cancelButton = (Button)findViewById(R.id.cancel_button);
		
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	public void hideKeyboard(){
		InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state rather than forcing it hidden, so it hides
		// the keyboard only if it is showing.
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	@Override
	public void onClick(View v) {
		// The trace code and phone are read before the switch; send validates both, while submit
		// validates the trace code and the verification code but not the phone.
		if (v != null) {
			String traceCode = traceCodeInput.getText().toString();
			String phone = MainApplication.userInfo.getPhone();
			switch (v.getId()) {
			case R.id.send_verification_code_button:
				if (TextUtils.isEmpty(traceCode)) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.trace_code_empty),Toast.LENGTH_SHORT).show();
					return;
				}
				// The minimum trace code length is 6; it is checked here too, even though this
				// request does not send the trace code.
				if (traceCode.length()<6) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.code_too_short),Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.phone_empty),Toast.LENGTH_SHORT).show();
					return;
				}
				// The timer starts before the request and runs regardless of its outcome.
				resendTimer.start();
				sendVerificationCode(phone);
				break;
			case R.id.submit_button:
				String verificationCode = verificationCodeInput.getText().toString();
				if (TextUtils.isEmpty(traceCode)) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.trace_code_empty),Toast.LENGTH_SHORT).show();
				} else if (traceCode.length()<6) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.code_too_short),Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(verificationCode)) {
					Toast.makeText(SetUpTraceCodeActivity.this, getResources().getString(R.string.verification_empty),Toast.LENGTH_SHORT).show();
				} else {
					// Status "1" and loginflag "2" are fixed here; the session and object id come
					// from the shared userInfo.
					changePassword(phone, PasswordEncoder.encode(verificationCode), PasswordEncoder.encode(traceCode), "1", 
							MainApplication.userInfo.getEvent_session(), 
							MainApplication.userInfo.getPrd_inst_id(),
							"2");
				}
				break;
			case R.id.back_button:
			// Back and cancel both just close the activity.
			case R.id.cancel_button:
				finish();
				break;
			case R.id.home_button:
				// Opens HomeActivity, then finishes this activity so it is not left on the back
				// stack.
				Intent intent = new Intent(SetUpTraceCodeActivity.this,HomeActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
	}
}
