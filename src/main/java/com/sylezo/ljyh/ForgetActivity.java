/*
 * Resets a forgotten password through an SMS code. The get-code button first posts the phone
 * number to a validity endpoint. Only when that call answers status "200" with a true result are
 * the SMS code requested and the 60-second countdown started. The confirm button checks the fields
 * locally and then posts the encoded code and password to the change endpoint. The returned status
 * picks the toast or the next screen. Every request carries a timestamp and a token made from its
 * values joined in a fixed order.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.friend.ClearEditText;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.StringUtils;

public class ForgetActivity extends BaseActivity {

	@ViewInject(R.id.forget_title)
	private TextView title;
	@ViewInject(R.id.et_forget_phonenumber)
	private ClearEditText phoneEdit;
	@ViewInject(R.id.et_forget_verifycode)
	private ClearEditText verifyCodeEdit;
	@ViewInject(R.id.bt_forget_verifycode)
	Button getCodeButton;
	@ViewInject(R.id.et_forget_newpassword)
	private ClearEditText newPasswordEdit;
	@ViewInject(R.id.et_forget_confirmpassword)
	private ClearEditText confirmPasswordEdit;

	/**
	 * Built in onCreate with a 60 000 ms span and a 1 000 ms step. It is started only from the
	 * success path of verifyPhoneValid.
	 */
	ForgetTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forget);
		// Must run after setContentView so the @ViewInject fields resolve; title.setText below
		// depends on it.
		ViewUtils.inject(this);

		title.setText("忘记密码");

		countDownTimer = new ForgetTimer(this, 60 * 1000, 1000);
		AppUtils.addActivity(this);
	}

	//设置监听事件
	@OnClick({R.id.bt_forget_verifycode,R.id.bt_forget_confirm,R.id.activity_forget_btn_back})
	public void onclick(View v) {
		// The framework normally passes the clicked view; the guard just ends the handler if it is
		// ever null.
		if (v == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.bt_forget_confirm:
				// The raw text is tested without trimming, so a field holding only spaces passes
				// this check.
				if ("".equals(phoneEdit.getText().toString()) 
						|| "".equals(verifyCodeEdit.getText().toString()) 
						|| "".equals(newPasswordEdit.getText().toString()) 
						|| "".equals(confirmPasswordEdit.getText().toString())) {
					AppUtils.showToast(getResources().getString(R.string.msg_btn_forget_mobileverifycodelogin));
					break;
				}
				// The checks run in order and stop at the first failure, which shows one toast.
				// Only minimum lengths are enforced, so a 12-digit phone passes but a 10-digit one
				// stops here.
				if (phoneEdit.getText().toString().length() < 11) {
					AppUtils.showToast(getResources().getString(R.string.msg_forget_et_newpassword));
				} else if (verifyCodeEdit.getText().toString().length() < 4) {
					AppUtils.showToast(getResources().getString(R.string.msg_forget_verifycode));
				} else if (newPasswordEdit.getText().toString().length() < 6 || confirmPasswordEdit.getText().toString().length() < 6) {
					AppUtils.showToast(getResources().getString(R.string.msg_forget_newpassword_length));
				} else if (!newPasswordEdit.getText().toString().equals(
						confirmPasswordEdit.getText().toString())) {
					// A mismatch clears both password fields, so the user must retype both.
					AppUtils.showToast(getResources().getString(R.string.inputuniformpassword));
					newPasswordEdit.setText("");
					confirmPasswordEdit.setText("");
				} else {
					// The simplicity check tests only the new password, because equality with the
					// confirmation is already proven.
					if (StringUtils.isSimplePassword(newPasswordEdit.getText().toString())) {
						AppUtils.showToast(getResources().getString(R.string.setcomplexpassword));
						newPasswordEdit.setText("");
						confirmPasswordEdit.setText("");
						break;
					}
					AppUtils.showToast(getResources().getString(R.string.loadingmessage));
					// The constants "0", "LLWY" and "LLWY" become the status, event_session and
					// object_id parameters. The passwords go through untrimmed.
					resetPassword(phoneEdit.getText().toString(), verifyCodeEdit.getText().toString(), newPasswordEdit.getText().toString(), "0", "LLWY", "LLWY");
				}
				break;
			case R.id.bt_forget_verifycode://获取验证码
				// Unlike the confirm path, this check trims, so a phone of only spaces is
				// rejected.
				if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
					Toast.makeText(ForgetActivity.this, getResources().getString(R.string.msg_forget_et_newpassword), Toast.LENGTH_LONG).show();
				} else {
					verifyPhoneValid(phoneEdit.getText().toString().trim());
				}
				break;
			case R.id.activity_forget_btn_back:
				this.finish();
				break;
		}
	}

	/**
	 * 判断手机是否有效
	 */
	public void verifyPhoneValid(String phone) {
		// send is asynchronous, so the matching onModuleEnd runs as soon as the request is
		// dispatched, before any callback.
		int moduleID = MonitorUtil.onModuleBegin("isMobileDianXin");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		RequestParams httpParams = new RequestParams();
		httpParams.addBodyParameter("phone", phone);
		String time = MiscUtils.getTimestamp();
		httpParams.addBodyParameter("time", time);
		// The token covers the phone followed by the timestamp. Changing either value or their
		// order changes the token.
		httpParams.addBodyParameter("token", MiscUtils.makeToken(phone + time));//生成token
		httpUtils.send(HttpMethod.POST, "https://server.example:9090/LLWYServer/varify_phone_valid/",
				httpParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Success needs a parsed object, a non-null result, status "200" and a
						// true result. The null test comes before the Boolean is unboxed. Any
						// other outcome shows the participatescheck toast.
						JsonResults<Boolean> varifyresult = JsonTools.convertFromJson(arg0.result, new TypeToken<JsonResults<Boolean>>(){});
						//校验手机号码是否有效
						if(varifyresult != null && varifyresult.getResult() != null && "200".equals(varifyresult.getStatus()) && varifyresult.getResult()){
							//调用下发动态密码方法
							requestVerifyCode();
							//60s不能再次发送的方法
							countDownTimer.start();
						}else {
							AppUtils.showToast(getResources().getString(R.string.participatescheck));
						}
					}

					@Override
					public void onLoading(long total, long current,
										  boolean isUploading) {
					}

					@Override
					public void onStart() {
					}

					// A network failure does nothing here: no toast, no SMS request, and the timer
					// stays idle.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}
				});
		MonitorUtil.onModuleEnd("isMobileDianXin", moduleID);
	}

	/**
	 * Reads the phone from the edit field at call time, after the validity round-trip, instead of
	 * taking it as a parameter.
	 */
	public void requestVerifyCode() {
		int moduleID = MonitorUtil.onModuleBegin("obtainVarifyCode");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		RequestParams httpParams = new RequestParams();
		httpParams.addBodyParameter("phone", phoneEdit.getText()
				.toString().trim());
		httpParams.addBodyParameter("type", "0");
		httpParams.addBodyParameter("yan", "LLWY");
		String time = MiscUtils.getTimestamp();
		httpParams.addBodyParameter("time", time);
		//生成token
		httpParams.addBodyParameter(
				"token",
				MiscUtils.makeToken(phoneEdit.getText().toString().trim()
						+ 0 + "LLWY" + time));
		httpUtils.send(HttpMethod.POST, "https://server.example:9090/LLWYServer/getmessagecode/", httpParams,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// The response is only logged. Its status is not checked, and the user
						// gets no feedback from this call.
						AppUtils.logDebug("从验证码接口返回的数据"
								+ ",result:" + arg0.result + ",code:"
								+ arg0.statusCode);
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						AppUtils.logDebug("BindLoginActivity ：获取验证码产生异常"
								+ arg1);
					}
				});
		MonitorUtil.onModuleEnd("obtainVarifyCode", moduleID);
	}

	/**
	 * Status, eventSession and objId are sent under the status, event_session and object_id keys
	 * and are also folded into the token.
	 */
	private void resetPassword(final String phone, String verifyCode, String newPassword, 
			String Status, String eventSession, String objId) {
		final int moduleID = MonitorUtil.onModuleBegin("forgetNet");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		RequestParams httpParams = new RequestParams();
		httpParams.addBodyParameter("phone", phone);
		// The code and the password are sent encoded, and the token below is built from the
		// encoded forms, not the raw input.
		httpParams.addBodyParameter("verificationcode", PasswordEncoder.encode(verifyCode));
		httpParams.addBodyParameter("password", PasswordEncoder.encode(newPassword));
		httpParams.addBodyParameter("status", Status);
		httpParams.addBodyParameter("event_session", eventSession);
		httpParams.addBodyParameter("object_id", objId);
		httpParams.addBodyParameter("loginflag", "0");

		String time = MiscUtils.getTimestamp();
		httpParams.addBodyParameter("time", time);
		// Joined in order: phone, encoded code, encoded password, status, event session, object
		// id, the loginflag "0", then the time.
		httpParams.addBodyParameter("token", MiscUtils.makeToken(
				phone + PasswordEncoder.encode(verifyCode) + PasswordEncoder.encode(newPassword) + Status + eventSession + objId + "0" + time));	
		httpUtils.send(HttpMethod.POST, "https://server.example:9090/LLWYServer/changepassword/", httpParams,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						JsonResults<String> varifyresult = JsonTools.convertFromJson(arg0.result, new TypeToken<JsonResults<String>>(){});
						String states = varifyresult.getStatus();

						// 200 returns to login after the success toast. 230 and 205 only show a
						// toast. 206 also returns to login, with the server-exception toast. 209
						// opens registration without finishing this screen. Any other status shows
						// a generic toast.
						if("200".equals(states)) {
							AppUtils.showToast(getResources().getString(R.string.resetsuccess));
							Intent intent = new Intent(ForgetActivity.this, LoginActivity.class);
							startActivity(intent);
							ForgetActivity.this.finish();
						} else if("230".equals(states)) {
							AppUtils.showToast(getResources().getString(R.string.pwdNotMatch));
						} else if ("206".equals(states)) {
							Intent intent = new Intent(ForgetActivity.this, LoginActivity.class);
							startActivity(intent);
							AppUtils.showToast(getResources().getString(R.string.serverexception));
							ForgetActivity.this.finish();
						} else if ("205".equals(states)) {
							AppUtils.showToast(getResources().getString(R.string.wrongverifycode));
						} else if ("209".equals(states)) {
							startRegisterActivity(ForgetActivity.this, EnrollActivity.class);
						} else {
							AppUtils.showToast(getResources().getString(R.string.ForgetActivity_t1));
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Runs when the request itself fails, as opposed to the server answering
						// with a non-200 status.
						AppUtils.showToast(getResources().getString(R.string.resetfail));
					}
				});
		MonitorUtil.onModuleEnd("forgetNet", moduleID);
	}
}
