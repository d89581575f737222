/*
 * Confirms the phone number by SMS before the gesture password is set again. Get-code proceeds
 * only when the typed number equals the phone in MainApplication.cachedUserInfo; it then requests
 * a code and starts a 60-second SetValidationTimer. Submit sends the typed code for checking. Both
 * actions go through requestVerificationCode to the same endpoint, told apart by type "0" or "1".
 * A "200" reply to a check opens CreateGesturePasswordActivity and closes this screen.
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
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sylezo.ljyh.friend.ClearEditText;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;

/**
 * 短信验证后重新设置手势密码（忘记手势密码时使用）
 */
public class SetValidationActivity extends BaseActivity implements View.OnClickListener {
	private ClearEditText phoneInput;
	private ClearEditText codeInput;
	/**
	 * Package-private so SetValidationTimer can relabel it and switch its clickability.
	 */
	Button getCodeButton;
	private SetValidationTimer codeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_hand);
		phoneInput = (ClearEditText) findViewById(R.id.set_hand_phone);
		codeInput = (ClearEditText) findViewById(R.id.set_hand_code);
		getCodeButton = (Button) findViewById(R.id.set_hand_get_code);
		((TextView) findViewById(R.id.title_name)).setText("验证手机号");
		// Same 60000 ms span and 1000 ms tick as EnrollActivity's timer.
		codeTimer = new SetValidationTimer(this, 60000, 1000);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.set_hand_submit).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
	}

	/**
	 * type为0时下发验证码，为1时校验用户输入的验证码yan
	 */
	private void requestVerificationCode(final String type, String yan) {
		// The phone is read from the field again when the request is built, so it is whatever the
		// field holds at that moment.
		String phone = phoneInput.getText().toString().trim();
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("type", type);
		params.addBodyParameter("yan", yan);
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The token input is phone + type + yan + time. For a send, this is the phone, then
		// "0LLWY", then the time, matching EnrollActivity's code request; for a check, yan is the
		// typed code.
		params.addBodyParameter("token", MiscUtils.makeToken(phone + type + yan + time));
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://server.example:9090/LLWYServer/getmessagecode/", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Replies to a send (type "0") are only logged; only check replies are
						// parsed and acted on.
						if (!"1".equals(type)) {
							AppUtils.logDebug("从验证码接口返回的数据,result:" + responseInfo.result);
							return;
						}
						JsonResults<String> jsonResults = JsonTools.convertFromJson(responseInfo.result,
								new TypeToken<JsonResults<String>>() {});
						if (jsonResults != null && "200".equals(jsonResults.getStatus())) {
							startActivity(new Intent(SetValidationActivity.this, CreateGesturePasswordActivity.class));
							finish();
						} else if (jsonResults != null && "204".equals(jsonResults.getStatus())) {
							AppUtils.showToast("输入验证码错误");
						} else {
							AppUtils.showToast("验证失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						AppUtils.showToast(getResources().getString(R.string.get_code_connect_fail));
					}
				});
	}

	@Override
	public void onClick(View v) {
		String phone = phoneInput.getText().toString().trim();
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.set_hand_get_code:
			if (StringUtils.isEmpty(phone)) {
				Toast.makeText(this, getResources().getString(R.string.get_code_warinput), Toast.LENGTH_LONG).show();
			} else if (MainApplication.cachedUserInfo.getPhone().equals(phone)) {
				requestVerificationCode("0", "LLWY");
				codeTimer.start();
			} else {
				Toast.makeText(this, "您输入的账号已绑定过其他设备，请到原设备设置", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.set_hand_submit:
			// Submit needs only a non-empty phone and code; it does not compare the phone with
			// cachedUserInfo again.
			if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(codeInput.getText().toString().trim())) {
				Toast.makeText(this, "信息不能为空", Toast.LENGTH_LONG).show();
			} else {
				requestVerificationCode("1", codeInput.getText().toString().trim());
			}
			break;
		}
	}
}
