/*
 * Lets a signed-in user reset the gesture password after a phone verification code check. The
 * get-code button sends a type "0" code request for the typed number, but only when that number
 * matches the cached user's phone, and it also starts deleteTimer. The submit button sends the
 * typed code as a type "1" request. Only a "200" answer to that request leads to
 * submitGesturePassword, which posts the reset and, on success, sets MainApplication.userType to
 * "0" and closes the screen. Both requests read MainApplication.cachedUserInfo, so it must be
 * loaded before this screen opens.
 */
package com.sylezo.ljyh;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class DeleteValidationActivity extends BaseActivity implements View.OnClickListener{
	private ClearEditText codeInput;
	Button getCodeButton;
	private Button submitButton;
	private ImageView backButton;
	private TextView titleText;
	private ClearEditText phoneInput;
	/**
	 * Built in initData with 60000 and 1000 and this activity, started on each accepted get-code
	 * tap, and cancelled in onDestroy.
	 */
	private DeleteValidationTimer deleteTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_gesture);
		// Order matters: initData writes to titleText and bindListeners uses the buttons, so both
		// need the views that initViews finds first.
		initViews();
		initData();
		bindListeners();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		deleteTimer.cancel();
	}
	private void initViews() {
		phoneInput=(ClearEditText)findViewById(R.id.delete_account_input);
		codeInput=(ClearEditText)findViewById(R.id.delete_code_input);
		getCodeButton=(Button)findViewById(R.id.btn_get_code);
		submitButton=(Button)findViewById(R.id.delete_code_btn);
		backButton=(ImageView)findViewById(R.id.back_btn);
		titleText=(TextView)findViewById(R.id.title_name);
	}
	private void initData() {
		deleteTimer=new DeleteValidationTimer(this,60000, 1000);
		titleText.setText("个人设置");
	}
	private void bindListeners() {
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	/**
	 * Posts the gesture reset; in this class it is called only after the type "1" code check
	 * answers "200".
	 */
	final void submitGesturePassword(){
		// 重置手势密码网络请求
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCurrentHttpCacheExpiry(10000); 			
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("event_session", MainApplication.cachedUserInfo.getEvent_session());
			params.addBodyParameter("imsi",MainApplication.imsi);
			params.addBodyParameter("msisdn",MainApplication.cachedUserInfo.getPhone());
			params.addBodyParameter("gesture","LLWY");
			params.addBodyParameter("new_gesture", "LLWY");
			params.addBodyParameter("type", "3");
			String time = MiscUtils.getTimestamp();
			params.addBodyParameter("time", time);
			// The token is built from the same values, in the same order, as the body fields
			// above. The int 3 concatenates as the text "3", which matches the "type" field.
			// Changing any field or its order means changing this string too.
			params.addBodyParameter("token",MiscUtils.makeToken(MainApplication.cachedUserInfo.getEvent_session()+MainApplication.imsi
					+MainApplication.cachedUserInfo.getPhone()+"LLWY"+"LLWY"+3+time));			
			httpUtils.send(HttpRequest.HttpMethod.POST,
					"https://server.example:9090/LLWYServer/gesture_password/",
					params,
					new RequestCallBack<String>() {
			
						@Override
						public void onStart() {
			
						}
			
						@Override
						public void onLoading(long total, long current, boolean isUploading) {
			
						}
			
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							JsonResults<String> jr=JsonTools.convertFromJson(responseInfo.result,new TypeToken<JsonResults<String>>(){});
							// A reply counts only if it parsed and has a non-null result and a
							// non-empty status. Anything else, including a null parse result,
							// shows the "data fetch failed" toast.
							if (jr != null&&jr.getResult()!=null && !StringUtils.isEmpty(jr.getStatus())) {
								if("200".equals(jr.getStatus())){
									// userType is static shared state on MainApplication, so this
									// change outlives the activity that is closed on the next
									// line.
									MainApplication.userType="0";
									finish();
									Toast.makeText(DeleteValidationActivity.this,"手势密码重置成功" , Toast.LENGTH_SHORT).show();
								} else{
									Toast.makeText(DeleteValidationActivity.this,"手势密码重置失败" , Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(DeleteValidationActivity.this,"获取数据失败" , Toast.LENGTH_SHORT).show();
							}
						}
			
						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(DeleteValidationActivity.this,"网络异常" , Toast.LENGTH_SHORT).show();
						}
					});
	}
	/**
	 * Posts a verification-code request in which the token covers phone, type, yzm and time in
	 * that order. For example, phone "12345678901", type "1", code "4321" and time T give
	 * makeToken("1234567890114321"+T).
	 */
	public void requestVerificationCode(final String type,String yzm){
		// 获取验证码的网络请求
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCurrentHttpCacheExpiry(10000);
	
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone",phoneInput.getText().toString().trim());
			params.addBodyParameter("type",type);
			params.addBodyParameter("yan",yzm);
			String time = MiscUtils.getTimestamp();
			params.addBodyParameter("time",time);
			params.addBodyParameter("token", MiscUtils.makeToken(phoneInput.getText().toString().trim()+type+yzm+time));
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://server.example:9090/LLWYServer/getmessagecode/",
					params,
					new RequestCallBack<String>() {
	
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							JsonResults<String> jsonResults = JsonTools.convertFromJson(
									responseInfo.result, new TypeToken<JsonResults<String>>() {});
							// Only the type "1" code-check reply is acted on. For a code request,
							// the reply is only logged and the user sees no message for it.
							if("1".equals(type)){
								// Unlike the reset reply, only a non-null status is required here.
								if (jsonResults != null&&jsonResults.getStatus()!=null) {
									if ("200".equals(jsonResults.getStatus())) {
										submitGesturePassword();
									}  else if("209".equals(jsonResults.getStatus())){
										AppUtils.showToast(getResources().getString(R.string.get_code_alread_register));
									} else if("204".equals(jsonResults.getStatus())){
										AppUtils.showToast("输入验证码错误");
									}else{
										AppUtils.showToast("验证失败");
									}
								} else {	
									AppUtils.showToast("验证失败");
								}
							}else{
								AppUtils.logDebug("从验证码接口返回的数据,result:"+responseInfo.result+",code:"+responseInfo.statusCode);
							}
						}
	
						@Override
						public void onFailure(HttpException error, String msg) {
							AppUtils.logDebug("BindLoginActivity : 获取验证码产生异常"+msg);
							AppUtils.showToast(getResources().getString(R.string.get_code_connect_fail));
						}
					});
	
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_get_code:
			// The emptiness check trims the text, but the match below compares the untrimmed text.
			// A number typed with surrounding spaces therefore passes here, fails the match, and
			// shows the other-device toast.
			if(StringUtils.isEmpty(phoneInput.getText().toString().trim())){
				Toast.makeText(this,getResources().getString(R.string.get_code_warinput), Toast.LENGTH_LONG).show();
			}else {
				if(MainApplication.cachedUserInfo.getPhone().equals(phoneInput.getText().toString())){
					requestVerificationCode("0","LLWY");
					// The timer starts as soon as the request is sent, not when it succeeds, and
					// it starts again on every tap that passes the checks.
					deleteTimer.start();
				}else{
					Toast.makeText(this,"您输入的账号已绑定过其他设备，请到原设备删除", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.delete_code_btn:
				if(StringUtils.isEmpty(phoneInput.getText().toString().trim()) || StringUtils.isEmpty(codeInput.getText().toString().trim())){
					Toast.makeText(this,"信息不能为空", Toast.LENGTH_LONG).show();
				}else{
					requestVerificationCode("1",codeInput.getText().toString().trim());
				}
			break;
		}
	}
}
