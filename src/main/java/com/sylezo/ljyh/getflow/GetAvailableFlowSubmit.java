/*
 * Verifies a six-digit transaction password and then, depending on intent extras, sends one of
 * three signed POST requests: extracting flow, giving flow to a contact, or making a red packet.
 * When the user info says a transaction password is already set, onCreate swaps the
 * password-setting layout for the verification layout; otherwise the user sets one with an SMS
 * code through sendVerifyCode and changePassword. Each request adds body parameters, joins the
 * same values plus a timestamp into one string, and sends MiscUtils.makeToken of that string as
 * "token". Responses are parsed into JsonResults and handled by their status string. The
 * wrong-password lock state is kept in the SharedPrefsHelper keys "lock_time" and "lock_number":
 * successful submissions clear both, and updateLockState advances the counter. After a successful
 * request the in-memory balances in MainApplication are reduced, either in currentBank's list or
 * in the bdll/gnll totals.
 */
package com.sylezo.ljyh.getflow;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.ChangePwdActivity;
import com.sylezo.ljyh.EnrollActivity;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.entities.LeftBalance;
import com.sylezo.ljyh.flowredpager.StartPulgActivity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.setting.ShowFlowActivity;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.DatabaseHelper;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * 交易密码验证：提取流量、赠送流量、发红包
 * 
 * @ClassName: GetAvailableFlowSubmit
 */
public class GetAvailableFlowSubmit extends BaseActivity implements
		OnClickListener {

	/**
	 * Set to this activity in onCreate; giveFlow uses it to open the DatabaseHelper after a
	 * successful gift.
	 */
	Context context;
	/**
	 * Created only in giveFlow's success branch, right before a row is written to the "info"
	 * table.
	 */
	DatabaseHelper dbHelper;
	/**
	 * Recipient of a flow gift, read from the "sfEntity" extra; giveFlow and the tag "2" branch of
	 * onClick read its phone, amount, type, message and registration flag.
	 */
	ContactEntity2 contact;
	LeftBalance leftBalance = new LeftBalance();

	// 提取流量请求参数
	private String code;
	/**
	 * Amount sent as "balance" by extractFlow; onClick sets it from the "out" extra, which
	 * defaults to 10240 when missing.
	 */
	private Integer outAmount;
	/**
	 * Flow type sent to extractFlow and matched by deductFlow; onClick reads it from the
	 * "flow_Type" extra.
	 */
	private String flowTypeParam;
	private String type = "";
	private String flows = "";
	private String traffic = "";
	/**
	 * Read from the "add_undefined_phone" extra and passed unchanged to ShowFlowActivity after a
	 * gift succeeds.
	 */
	String undefinedPhone = "";
	private String flowType = "";
	private String message = "";
	boolean flag = false;
	private String redPagerType = "";

	// 布局
	LinearLayout verifyLayout;// 验证信息布局
	LinearLayout tradePwdLayout;// 交易密码布局
	LinearLayout resultLayout;// 交易结果布局
	RelativeLayout flowLayout;// 流量背景布局
	TextView hintTextView;// 验证提示
	TextView countTextView;// 次数显示
	TextView lockTextView;// 锁定显示
	TextView forgetPwdView;// 忘记密码
	EditText codeEdit;// 交易密码输入框
	Button verifyButton;// 立即验证按钮
	Button cancelButton;// 取消按钮
	ImageButton backButton;// 返回按钮
	private EditText pwdEdit;// 密码输入框
	private EditText verifyCodeEdit;// 验证码输入框
	Button sendCodeButton;// 发送验证码
	private Button confirmButton;// 确定按钮
	private Button closeButton;// 关闭按钮
	private Button homeButton;// 回到首页
	private Button switchButton;// 切换到验证界面
	private FlowResendTimer timer;// 计时器

	// 初始化控件并读取界面参数
	public void initViews() {
		// findViewById only finds these views because onCreate calls setContentView before
		// initViews.
		backButton = (ImageButton) findViewById(R.id.backbtn);
		verifyButton = (Button) findViewById(R.id.verify_button);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		flowLayout = (RelativeLayout) findViewById(R.id.flowbg);
		verifyLayout = (LinearLayout) findViewById(R.id.verify_layout);
		hintTextView = (TextView) findViewById(R.id.hint_textview);
		countTextView = (TextView) findViewById(R.id.count_textview);
		lockTextView = (TextView) findViewById(R.id.lock_textview);
		forgetPwdView = (TextView) findViewById(R.id.forget_pwd);
		tradePwdLayout = (LinearLayout) findViewById(R.id.pwd_layout);
		resultLayout = (LinearLayout) findViewById(R.id.result_layout);
		pwdEdit = (EditText) findViewById(R.id.pwd_edit);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_edit);
		sendCodeButton = (Button) findViewById(R.id.send_verify_button);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		closeButton = (Button) findViewById(R.id.close_button);
		homeButton = (Button) findViewById(R.id.gohome);
		switchButton = (Button) findViewById(R.id.switch_contact);

		// plug
		type = getIntent().getStringExtra("type");
		// getStringExtra returns null for a missing extra, so these red-packet fields can end up
		// null instead of their "" defaults; makeRedPaper and startPlugActivity read them.
		flows = getIntent().getStringExtra("flows");
		traffic = getIntent().getStringExtra("traffic");
		flowType = getIntent().getStringExtra("flowType");
		message = getIntent().getStringExtra("message");
		redPagerType = getIntent().getStringExtra("redPagerType");

	}

	/**
	 * 
	 * @方法名称：extractFlow
	 * @描述：提取流量
	 * @param phone
	 *            手机号
	 * @param flow
	 *            提取的流量
	 * @param type
	 *            提取类型
	 * @param session
	 *            会话标识
	 * @param priInstId
	 *            产品实例id
	 * @param code
	 *            交易密码
	 * @param isPrepay
	 *            是否预付费
	 * @返回值：void
	 */
	private void extractFlow(final String phone, final Integer flow,
			final String type, String session, String priInstId,
			final String code, String isPrepay) {
		// Every request method builds its own HttpUtils with a 10000 ms cache expiry, so no client
		// state is shared between calls.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		String url = "https://flowserver.example:9090/LLWYServer/flow_extraction/";
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		// The Integer amount is turned into text, for example 10240 becomes "10240"; the token
		// string below adds the same value in the same way.
		params.addBodyParameter("balance", flow + "");
		params.addBodyParameter("type", type);
		params.addBodyParameter("event_session", session);
		params.addBodyParameter("object_id", priInstId);
		// The password is sent only after PasswordEncoder.encode, and the token string below uses
		// that same encoded form.
		params.addBodyParameter("trade_pwd", PasswordEncoder.encode(code));
		params.addBodyParameter("is_prepay", isPrepay);
		String time = MiscUtils.getTimestamp();

		// 拼接token
		String token = phone + flow + type + session + priInstId
				+ PasswordEncoder.encode(code) + isPrepay + time; // 签名字符串

		// The "time" parameter must be the same timestamp that went into the token string, which
		// is why it is captured once above.
		params.addBodyParameter("time", time);
		params.addBodyParameter("token", MiscUtils.makeToken(token));

		httpUtils.send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response is parsed as a raw JsonResults. Status codes are compared
						// as strings, so each branch uses "..".equals(status).
						JsonResults resultObj = JsonTools.convertFromJson(
								responseInfo.result,
								new TypeToken<JsonResults<String>>() {
								});
						String status = resultObj.getStatus();
						// On "200" the verification panel gives way to the flow panel and the
						// local balance is reduced. Result code 10001 is set with the original
						// intent and both lock keys are cleared, but the activity stays open.
						if ("200".equals(status)) {
							verifyLayout.setVisibility(View.GONE);
							flowLayout.setVisibility(View.VISIBLE);
							deductFlow(type, flow);// 扣除流量:修改MainApplication.currentBank
							setResult(10001, getIntent());
							AppUtils.showToast(getResources().getString(
									R.string.flow_request_success));// 提取成功
							SharedPrefsHelper.getInstance(
									GetAvailableFlowSubmit.this).putString(
									"lock_time", "");
							SharedPrefsHelper.getInstance(
									GetAvailableFlowSubmit.this).putString(
									"lock_number", "");
						} else if ("204".equals(status)) {
							// On "204" the hint and counter views are hidden, the lock message is
							// shown, and updateLockState moves to the next warning.
							hintTextView.setVisibility(View.GONE);
							countTextView.setVisibility(View.GONE);
							lockTextView.setVisibility(View.VISIBLE);
							codeEdit.setText("");
							updateLockState();
						} else if ("211".equals(status)) {
							hintTextView.setVisibility(View.GONE);
							countTextView.setVisibility(View.GONE);
							lockTextView.setVisibility(View.VISIBLE);
							// On "211" the server's result string is stored as lock_time, read
							// back, and shown as hours through StringUtils.formatHours.
							SharedPrefsHelper.getInstance(GetAvailableFlowSubmit.this)
									.putString("lock_time", (String) resultObj.getResult());
							String lockTimeStr = SharedPrefsHelper.getInstance(
									GetAvailableFlowSubmit.this).getString(
									"lock_time");
							lockTextView.setText(getResources().getString(
									R.string.extract_flow_verify_hint6)
									+ StringUtils.formatHours(lockTimeStr) + "小时");// 可验证时间
							codeEdit.setText("");
							// 验证码错误已达到上限（流量已锁定）
						} else if ("209".equals(status)) {
							// 验证码已与号码绑定(不允许更换)
							AppUtils.showToast(getResources().getString(
									R.string.flow_request_fail7));
							// This status and each other non-success, non-lock status below shows
							// a toast and closes the activity.
							finish();
						} else if ("210".equals(status)) {
							// 验证码已失效
							AppUtils.showToast(getResources().getString(
									R.string.flow_request_fail10));
							finish();
						} else if ("214".equals(status)) {
							// 验证码已到期
							AppUtils.showToast(getResources().getString(
									R.string.flow_request_fail11));
							finish();
						} else if ("206".equals(status)) {
							// 登录已失效
							// 跳转到登陆界面
							Intent intent = new Intent(
									GetAvailableFlowSubmit.this,
									LoginActivity.class);
							// The login screen is started before finish(), so it takes the place
							// of this activity when the login has expired.
							startActivity(intent);
							AppUtils.showToast(getResources().getString(
									R.string.flow_request_fail2));
							finish();
						} else {
							AppUtils.showToast(getResources().getString(
									R.string.flow_request_fail1));
							finish();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						AppUtils.showToast(getResources().getString(
								R.string.flow_request_fail0));
						// A network failure also closes the activity, so the user has to start the
						// operation again.
						finish();
					}

				});

	}

	/**
	 * 扣除流量
	 * 
	 * @param type
	 * @param flow
	 */
	private void deductFlow(String type, int flow) {
		// Nothing changes when there is no current bank or no list. Otherwise the loop walks the
		// list and reduces only the first entry whose type matches and whose balance still covers
		// the amount.
		if (MainApplication.currentBank != null
				&& MainApplication.currentBank.getList() != null) {
			int index = 0;
			// Example: with entries [gnll 500, gnll 3000] and flow 1024, the first entry is
			// skipped because 500 - 1024 < 0, and the second becomes 1976. If no entry matches,
			// every balance stays the same.
			for (FlowType ft : MainApplication.currentBank.getList()) {
				if (type.equals(ft.getType())
						&& ft.getFlow_number() - flow >= 0) {
					// index counts the loop position, so get(index) is the same entry as ft; the
					// write goes through the shared list, so every reader of currentBank sees the
					// new balance.
					MainApplication.currentBank.getList().get(index)
							.setFlow_number(ft.getFlow_number() - flow);
					break;
				}
				index++;
			}
		} else {
			return;
		}
	}

	/**
	 * 重发验证码
	 * 
	 * @方法名称：sendVerifyCode
	 * @描述：发送验证码到手机
	 * @返回值：void
	 */
	private void sendVerifyCode(String phone) {
		// Asks the server to send an SMS code to the phone; onClick starts the resend timer just
		// before calling it.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		String url = "https://flowserver.example:9090/LLWYServer/getmessagecode/";
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		// "type" and "yan" are fixed values. The token string below uses the int 0, which turns
		// into the same "0" text as this parameter.
		params.addBodyParameter("type", "0");
		params.addBodyParameter("yan", "LLWY");

		String time = MiscUtils.getTimestamp();

		// 拼接token
		String secretKey = phone + 0 + "LLWY" + time;

		params.addBodyParameter("time", time);
		params.addBodyParameter("token", MiscUtils.makeToken(secretKey));

		httpUtils.send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonResults resultObj = JsonTools.convertFromJson(
								responseInfo.result,
								new TypeToken<JsonResults<String>>() {
								});
						// Logs the whole raw response through AppUtils.logDebug.
						AppUtils.logDebug("验证码：" + responseInfo.result);
						String status = resultObj.getStatus();
						// Only "200" and "201" show a toast. Other statuses and network failures
						// are ignored, and the countdown keeps running.
						if ("200".equals(status)) {
							Toast.makeText(
									GetAvailableFlowSubmit.this,
									getResources().getString(
											R.string.setpass_hint5),
									Toast.LENGTH_SHORT).show();
						} else if ("201".equals(status)) {
							Toast.makeText(
									GetAvailableFlowSubmit.this,
									getResources().getString(
											R.string.setpass_hint6),
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(HttpException e, String s) {

					}

				});
	}

	/**
	 * Starts StartPulgActivity with the server's serial as "luckyserial" plus the red-packet
	 * extras, then reduces the matching global total and closes this activity.
	 */
	public void startPlugActivity(JsonResults<String> resultObj) {
		Intent in = new Intent(this, StartPulgActivity.class);
		in.putExtra("type", "plug");
		in.putExtra("luckyserial", resultObj.getResult());
		in.putExtra("flows", flows);
		in.putExtra("traffic", traffic);
		in.putExtra("redPagerType", redPagerType);
		startActivity(in);
		// traffic must be a decimal integer string; for example traffic "200" with flowType "gnll"
		// lowers gnllFlowTotal by 200. Any other type shows a toast, but by then the new activity
		// has already started.
		if (flowType.equals("bdll")) {
			MainApplication.bdllFlowTotal -= (Integer.parseInt(traffic));
		} else if (flowType.equals("gnll")) {
			MainApplication.gnllFlowTotal -= (Integer.parseInt(traffic));
		} else {
			AppUtils.showToast("流量类型异常");
		}
		finish();

	}

	/**
	 * 流量赠送的接口 flag 0 注册 1 没注册
	 */
	public void giveFlow(String key, String flag) {
		// The flag argument comes from onClick: a contact with isRegist "1" is sent with "0", and
		// isRegist "0" is sent with "1".
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		String url = "https://flowserver.example:9090/LLWYServer/flow_give/";
		RequestParams params = new RequestParams();
		String mesg = "";
		try {
			// The message is turned into bytes with the default charset and read back as UTF-8. If
			// that throws, mesg stays "" and the empty value is what gets sent and signed.
			mesg = new String(contact.getMessage().getBytes(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.addBodyParameter("contributor_phone",
				MainApplication.userInfo.getPhone());
		params.addBodyParameter("recipient_phone", contact.getPhonenumber());
		params.addBodyParameter("trans_token", PasswordEncoder.encode(key));
		params.addBodyParameter("flow_number", contact.getFlow_number() + "");
		params.addBodyParameter("flow_type", contact.getFlow_type());
		params.addBodyParameter("message", mesg);
		params.addBodyParameter("event_session",
				MainApplication.userInfo.getEvent_session());
		params.addBodyParameter("object_id",
				MainApplication.userInfo.getPrd_inst_id());
		params.addBodyParameter("flag", flag);
		// endtime is "LLWY" when there is no current bank; otherwise it is the end time of the
		// first list entry, which is read without checking that the list is non-empty.
		String endtime = "LLWY";
		if (MainApplication.currentBank != null) {
			endtime = MainApplication.currentBank.getList().get(0).getEndTime();
		}
		params.addBodyParameter("endtime", endtime);
		String time = MiscUtils.getTimestamp();

		// 拼接token
		String secretKey = MainApplication.userInfo.getPhone()
				+ contact.getPhonenumber() + PasswordEncoder.encode(key)
				+ contact.getFlow_number() + contact.getFlow_type() + mesg
				+ MainApplication.userInfo.getEvent_session()
				+ MainApplication.userInfo.getPrd_inst_id() + flag + endtime
				+ time;
		params.addBodyParameter("time", time);
		params.addBodyParameter("token", MiscUtils.makeToken(secretKey));

		httpUtils.send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						AppUtils.logDebug("responseInfo : " + responseInfo.result);

						JsonResults resultObj = JsonTools.convertFromJson(
								responseInfo.result,
								new TypeToken<JsonResults<String>>() {
								});
						// A response with no status falls through every branch, so the activity
						// stays open with nothing shown.
						if (resultObj.getStatus() != null) {
							String status = resultObj.getStatus();
							if ("200".equals(status)) {

								// Order on success: deduct the local balance, save the recipient,
								// open ShowFlowActivity, set result 10002, clear the lock keys,
								// then finish.
								deductFlow(contact.getFlow_type(),
										contact.getFlow_number());
								// 将数据插入数据库
								dbHelper = new DatabaseHelper(context);
								SQLiteDatabase db = dbHelper
										.getWritableDatabase();
								ContentValues values = new ContentValues();
								// Each column gets "" instead of null when the contact field is
								// empty, so the inserted row never holds nulls from these fields.
								if (TextUtils.isEmpty(contact.getPic())) {
									values.put("headpic", "");
								} else {
									values.put("headpic",
											contact.getPic().toString());
								}

								if (TextUtils.isEmpty(contact.getName())) {
									values.put("name", "");
								} else {
									values.put("name",
											contact.getName().toString());
								}

								if (TextUtils.isEmpty(contact.getPhonenumber())) {
									values.put("tel", "");
								} else {
									values.put("tel", contact.getPhonenumber()
											.toString());
								}

								if (TextUtils.isEmpty(contact.getIsRegist())) {
									values.put("isregist", "");
								} else {
									values.put("isregist",
											contact.getIsRegist().toString());
								}

								db.insert("info", null, values);

								// The same contact entity and undefinedPhone that came in are
								// passed on, so ShowFlowActivity gets the gift details without
								// another request.
								Intent intent = new Intent(
										GetAvailableFlowSubmit.this,
										ShowFlowActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("sfEntity", contact);
								bundle.putString("add_undefined_phone",
										undefinedPhone);
								intent.putExtras(bundle);
								startActivity(intent);
								GetAvailableFlowSubmit.this.setResult(10002);
								SharedPrefsHelper.getInstance(
										GetAvailableFlowSubmit.this).putString(
										"lock_time", "");
								SharedPrefsHelper.getInstance(
										GetAvailableFlowSubmit.this).putString(
										"lock_number", "");
								finish();
							} else if ("211".equals(resultObj.getStatus())) {
								// Same lock handling as in extractFlow: save the server's
								// lock_time, then show the remaining hours.
								hintTextView.setVisibility(View.GONE);
								countTextView.setVisibility(View.GONE);
								lockTextView.setVisibility(View.VISIBLE);
								SharedPrefsHelper.getInstance(GetAvailableFlowSubmit.this)
										.putString("lock_time", (String) resultObj.getResult());
								String lockTimeStr = SharedPrefsHelper
										.getInstance(
												GetAvailableFlowSubmit.this)
										.getString("lock_time");
								lockTextView.setText(getResources().getString(
										R.string.extract_flow_verify_hint6)
										+ StringUtils.formatHours(lockTimeStr)
										+ "小时");// 可验证时间

								// 验证码错误已达到上限（流量已锁定）
								codeEdit.setText("");
							} else if ("209".equals(resultObj.getStatus())) {
								// 验证码已与号码绑定(不允许更换)
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail7));
								finish();
							} else if ("204".equals(resultObj.getStatus())) {
								// Goes to the next step of the wrong-password warning through
								// updateLockState.
								hintTextView.setVisibility(View.GONE);
								lockTextView.setVisibility(View.VISIBLE);
								codeEdit.setText("");
								updateLockState();
							} else if ("210".equals(resultObj.getStatus())) {
								// 验证码已失效
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail4));
								finish();
							} else if ("214".equals(resultObj.getStatus())) {
								// 验证码已到期
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail8));
								finish();
							} else if ("218".equals(resultObj.getStatus())) {
								AppUtils.showToast(getResources().getString(
										R.string.flow_giveoff_time_error));
								finish();
							} else if ("214".equals(resultObj.getStatus())) {
								AppUtils.showToast(getResources()
										.getString(
												R.string.contacts_db_exception));
								finish();
							} else if ("912".equals(resultObj.getStatus())) {
								AppUtils.showToast(getResources().getString(
										R.string.give_tel_system_update));
								finish();
							} else if ("231".equals(resultObj.getStatus())) {
								// 没有开通挂零钱包功能
								AppUtils.showToast(getResources().getString(
										R.string.new_register_hint12));
								finish();
							} else if ("206".equals(resultObj.getStatus())) {
								// 登录已失效
								// 跳转到登陆界面
								Intent intent = new Intent(
										GetAvailableFlowSubmit.this,
										LoginActivity.class);
								startActivity(intent);
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail2));
								finish();
							} else {
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail1));
								finish();
							}
						}

					}

					// Only calls the superclass; no progress UI is shown while the gift request
					// runs.
					@Override
					public void onStart() {
						super.onStart();

					}

					@Override
					public void onFailure(HttpException e, String s) {
						AppUtils.showToast(getResources().getString(
								R.string.flow_request_fail3));
						finish();
					}

				});
	}

	/**
	 * 修改交易密码
	 * 
	 * @param loginflag
	 */
	private void changePassword(String phone, String verificationcode,
			String password, String status, String event_session,
			String object_id, String loginflag) {
		// Sets the transaction password using the SMS code. onClick passes the code and the new
		// password already encoded, with status "1" and loginflag "2".
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		String url = "https://flowserver.example:9090/LLWYServer/changepassword/";
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("verificationcode", verificationcode);
		params.addBodyParameter("password", password);
		params.addBodyParameter("status", status);
		params.addBodyParameter("event_session", event_session);
		params.addBodyParameter("object_id", object_id);
		params.addBodyParameter("loginflag", loginflag);
		String time = MiscUtils.getTimestamp();

		// 拼接token
		String secretKey = phone + verificationcode + password + status
				+ event_session + object_id + loginflag + time;

		params.addBodyParameter("time", time);
		params.addBodyParameter("token", MiscUtils.makeToken(secretKey));

		httpUtils.send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						AppUtils.logDebug("GetAvailableFlowSubmit : "
								+ responseInfo.result);
						JsonResults resultObj = JsonTools.convertFromJson(
								responseInfo.result,
								new TypeToken<JsonResults<String>>() {
								});
						String status = resultObj.getStatus();
						AppUtils.logDebug("GetAvailableFlowSubmit : " + status
								+ " ");
						// On success the in-memory user info is marked as having a transaction
						// password, the keyboard is hidden, and the result panel replaces the
						// password form.
						if ("200".equals(status)) {
							MainApplication.userInfo.setIs_transpwd("1");
							hideKeyboard();// 隐藏软键盘
							tradePwdLayout.setVisibility(View.GONE);
							resultLayout.setVisibility(View.VISIBLE);

						} else if ("201".equals(status)) {

							// Statuses "201", "205", "230" and "235" only show a toast and leave
							// the form open, so the user can fix the input and try again.
							Toast.makeText(
									GetAvailableFlowSubmit.this,
									getResources().getString(
											R.string.setpass_hint1),
									Toast.LENGTH_SHORT).show();
						} else if ("205".equals(status)) {
							// 会话不能使用
							Toast.makeText(
									GetAvailableFlowSubmit.this,
									getResources().getString(
											R.string.setpass_hint4),
									Toast.LENGTH_SHORT).show();

						} else if ("230".equals(status)) {
							Toast.makeText(
									GetAvailableFlowSubmit.this,
									getResources().getString(
											R.string.setpass_hint2),
									Toast.LENGTH_SHORT).show();
						} else if ("235".equals(status)) {
							Toast.makeText(
									GetAvailableFlowSubmit.this,
									getResources().getString(
											R.string.setpass_hint3),
									Toast.LENGTH_SHORT).show();
						} else if ("206".equals(status)) {
							// 登录已失效
							// 跳转到登陆界面
							Intent intent = new Intent(
									GetAvailableFlowSubmit.this,
									LoginActivity.class);
							startActivity(intent);
							AppUtils.showToast(getResources().getString(
									R.string.flow_request_fail2));
							finish();
						} else if ("209".equals(status)) {
							// 未注册
							startRegisterActivity(
									GetAvailableFlowSubmit.this,
									EnrollActivity.class);
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {

					}

				});
	}

	/**
	 * 生成红包
	 * 
	 * @param phone
	 * @param event_session
	 * @param object_id
	 * @param trans_token
	 * @param lucky_number
	 * @param lucky_balance
	 * @param flow_type
	 * @param message
	 * @param lucky_type
	 */
	public void makeRedPaper(final String phone, String event_session,
			String object_id, final String trans_token,
			final String lucky_number, final String lucky_balance,
			final String flow_type, String message, final String lucky_type) {
		// If the charset conversion throws, message keeps the caller's original text.
		try {
			message = new String(message.getBytes(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		String url = "https://flowserver.example:9090/LLWYServer/make_redpaper/";
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("event_session", event_session);
		params.addBodyParameter("object_id", object_id);
		// Signed the same way as extractFlow: the encoded password goes both into the body and
		// into the token string.
		params.addBodyParameter("trans_token",
				PasswordEncoder.encode(trans_token));
		params.addBodyParameter("lucky_number", lucky_number);
		params.addBodyParameter("lucky_balance", lucky_balance);
		params.addBodyParameter("flow_type", flow_type);
		params.addBodyParameter("message", message);
		params.addBodyParameter("lucky_type", lucky_type);
		String time = MiscUtils.getTimestamp();

		// 拼接token
		String secretKey = phone + event_session + object_id
				+ PasswordEncoder.encode(trans_token) + lucky_number
				+ lucky_balance + flow_type + message + lucky_type + time;
		params.addBodyParameter("time", time);
		params.addBodyParameter("token", MiscUtils.makeToken(secretKey));

		httpUtils.send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						AppUtils.logDebug("responseInfo : "
								+ responseInfo.result);
						JsonResults resultObj = JsonTools.convertFromJson(
								responseInfo.result,
								new TypeToken<JsonResults<String>>() {
								});
						// A null parse result is ignored and the activity stays open.
						if (resultObj != null) {
							String status = resultObj.getStatus();
							if ("200".equals(status)) {
								// startPlugActivity calls finish(), but finish() does not stop
								// this method, so the two lock keys below are still cleared.
								startPlugActivity(resultObj);
								SharedPrefsHelper.getInstance(
										GetAvailableFlowSubmit.this).putString(
										"lock_time", "");
								SharedPrefsHelper.getInstance(
										GetAvailableFlowSubmit.this).putString(
										"lock_number", "");
							} else if ("211".equals(resultObj.getStatus())) {
								// Same lock handling as the other two requests: save lock_time and
								// show the remaining hours.
								hintTextView.setVisibility(View.GONE);
								countTextView.setVisibility(View.GONE);
								lockTextView.setVisibility(View.VISIBLE);
								SharedPrefsHelper.getInstance(GetAvailableFlowSubmit.this)
										.putString("lock_time", (String) resultObj.getResult());
								String lockTimeStr = SharedPrefsHelper
										.getInstance(
												GetAvailableFlowSubmit.this)
										.getString("lock_time");
								lockTextView.setText(getResources().getString(
										R.string.extract_flow_verify_hint6)
										+ StringUtils.formatHours(lockTimeStr)
										+ "小时");// 可验证时间
								// 验证码错误已达到上限（流量已锁定）
								codeEdit.setText("");
							} else if ("209".equals(resultObj.getStatus())) {
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail7));
								finish();
							} else if ("204".equals(resultObj.getStatus())) {
								// Goes to the next step of the wrong-password warning through
								// updateLockState.
								hintTextView.setVisibility(View.GONE);
								lockTextView.setVisibility(View.VISIBLE);
								codeEdit.setText("");
								updateLockState();
							} else if ("210".equals(resultObj.getStatus())) {
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail5));
								finish();
							} else if ("214".equals(resultObj.getStatus())) {
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail8));
								finish();
							} else if ("231".equals(resultObj.getStatus())) {
								// 没有开通挂零钱包功能
								AppUtils.showToast(getResources().getString(
										R.string.new_register_hint12));
								finish();
							} else if ("206".equals(resultObj.getStatus())) {
								// 登录已失效
								// 跳转到登陆界面
								Intent intent = new Intent(
										GetAvailableFlowSubmit.this,
										LoginActivity.class);
								startActivity(intent);
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail2));
								finish();
							} else {
								AppUtils.showToast(getResources().getString(
										R.string.flow_request_fail1));
								finish();
							}
						}

					}

					// Empty overrides: no progress is shown while the request is running.
					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Any network failure closes the activity after a toast, as in giveFlow.
						AppUtils.showToast(getResources().getString(
								R.string.flow_request_fail3));
						finish();
					}

				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A touch outside the window does not close the activity, so an open request cannot be
		// dropped by a stray tap.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_get_available_flow_submit);
		AppUtils.addActivity(this);
		// After finish(), onCreate keeps running, so the views, contact and timer below are still
		// set up even when the user is sent to login.
		redirectToLoginIfNeeded();
		context = this;
		// This is null unless the caller passed "sfEntity"; only the gift branch of onClick and
		// giveFlow read it.
		contact = (ContactEntity2) getIntent().getSerializableExtra("sfEntity");
		undefinedPhone = getIntent().getStringExtra("add_undefined_phone");

		// A 60000 ms countdown with 1000 ms ticks, started each time a verification code is
		// requested.
		timer = new FlowResendTimer(this, 60000, 1000);
		initViews();
		bindListeners();
		// With a transaction password already set, the password-setting form is hidden and the
		// verification panel is shown instead.
		if ("1".equals(MainApplication.userInfo.getIs_transpwd())) {
			tradePwdLayout.setVisibility(View.GONE);
			verifyLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Every clickable view uses this activity as its listener, so onClick must handle each of
	 * their ids.
	 */
	public void bindListeners() {
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both values are read on every click, even for buttons that do not use them.
		String newPassword = pwdEdit.getText().toString();// 新密码
		String phone = MainApplication.userInfo.getPhone();
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;

		case R.id.close_button:
			finish();
			break;

		case R.id.send_verify_button:
			// The code is requested only if the new password is non-empty and at least 6
			// characters long and the user has a phone; only then does the 60-second timer start.
			if (TextUtils.isEmpty(newPassword)) {
				Toast.makeText(
						this,
						getResources().getString(R.string.new_register_hint11),
						Toast.LENGTH_SHORT).show();
			} else if (newPassword.length() < 6) {
				Toast.makeText(
						this,
						getResources().getString(R.string.new_register_hint4),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(phone)) {
				Toast.makeText(
						this,
						getResources().getString(R.string.new_register_hint9),
						Toast.LENGTH_SHORT).show();
			} else {
				timer.start();
				sendVerifyCode(phone);
			}

			break;
		case R.id.confirm_button:
			// The typed code is encoded before it is checked, and the encoded value is what
			// changePassword receives.
			String verifyCode = PasswordEncoder
					.encode(verifyCodeEdit.getText().toString());// 验证码
			if (TextUtils.isEmpty(newPassword)) {
				Toast.makeText(
						this,
						getResources().getString(R.string.new_register_hint11),
						Toast.LENGTH_SHORT).show();
			} else if (newPassword.length() < 6) {
				Toast.makeText(
						this,
						getResources().getString(R.string.new_register_hint4),
						Toast.LENGTH_SHORT).show();
			} else if (newPassword.equals("123456") || newPassword.equals("111111")
					|| newPassword.equals("654321") || newPassword.equals("666666")
					|| newPassword.equals("888888")) {
				Toast.makeText(this, R.string.new_register_hint10,
						Toast.LENGTH_SHORT).show();
				// 简单密码
			} else if (TextUtils.isEmpty(verifyCode)) {
				Toast.makeText(
						this,
						getResources().getString(R.string.new_register_hint8),
						Toast.LENGTH_SHORT).show();
			} else if (StringUtils.containsSpecialChar(verifyCodeEdit
					.getText().toString())) {
				// 验证码包含特殊字符
				Toast.makeText(this,
						getResources().getString(R.string.new_register_hint13),
						Toast.LENGTH_SHORT).show();
			} else {
				// Both the new password and the code go to the server encoded; "1" and "2" fill
				// the status and loginflag parameters.
				changePassword(phone, verifyCode,
						PasswordEncoder.encode(newPassword), "1",
						MainApplication.userInfo.getEvent_session(),
						MainApplication.userInfo.getPrd_inst_id(), "2");
			}

			break;
		case R.id.verify_button:
			code = codeEdit.getText().toString();
			// Only an input of exactly six characters is sent. The checks run in this order:
			// "tag1" equal to "1" extracts, "tag" equal to "2" gives, type "plug" makes a red
			// packet; if none match, nothing happens.
			if (code.length() == 6) {
				if ("1".equals(getIntent().getStringExtra("tag1"))) {
					flowTypeParam = getIntent().getStringExtra("flow_Type");
					// outAmount and flowTypeParam have to be set before extractFlowAfterVerify,
					// which reads them.
					outAmount = getIntent().getIntExtra("out", 10240);
					extractFlowAfterVerify();
				} else if ("2".equals(getIntent().getStringExtra("tag"))) {// 给号码赠送流量逻辑
					// A contact whose isRegist is neither "1" nor "0" sends no request.
					if ("1".equals(contact.getIsRegist())) {
						giveFlow(code, "0");
					} else if ("0".equals(contact.getIsRegist())) {
						giveFlow(code, "1");
					}

				} else if ("plug".equals(type)) {
					makeRedPaper(MainApplication.userInfo.getPhone(),
							MainApplication.userInfo.getEvent_session(),
							MainApplication.userInfo.getPrd_inst_id(), code,
							flows, traffic, flowType, message, redPagerType);
				}
			} else {
				AppUtils.showToast(getResources().getString(
						R.string.flow_request_fail9));
			}
			break;
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.forget_pwd:
			// Opens the password reset screen with tag "2" and closes this one, so any operation
			// in progress is dropped.
			Intent intent = new Intent(this, ChangePwdActivity.class);
			intent.putExtra("tag", "2");
			startActivity(intent);
			finish();
			break;

		case R.id.gohome:
			startActivity(new Intent(this, HomeActivity.class));
			finish();
			break;
		// Brings the verification panel back after a password has been set, hiding the password
		// form and the result panel.
		case R.id.switch_contact:
			verifyLayout.setVisibility(View.VISIBLE);
			tradePwdLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
			break;
		}
	}

	/** 用户登录的检测 **/
	private void redirectToLoginIfNeeded() {
		// Any loginState other than 0 sends the user to the login screen and closes this activity.
		if (MainApplication.loginState != 0) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	/**
	 * Uses the code, outAmount and flowTypeParam set by onClick, and takes phone, session, product
	 * instance and prepay flag from the shared user info.
	 */
	public void extractFlowAfterVerify() {
		hideKeyboard();// 隐藏软键盘

		extractFlow(MainApplication.userInfo.getPhone(), outAmount,
				flowTypeParam, MainApplication.userInfo.getEvent_session(),
				MainApplication.userInfo.getPrd_inst_id(), code,
				MainApplication.userInfo.getIs_prepay());
	}

	public void hideKeyboard() {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput switches the keyboard's state with the HIDE_NOT_ALWAYS flag, rather than
		// asking directly to hide it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/** 更新锁定次数提示 **/
	final void updateLockState() {
		// In this class lock_number is only ever written as "", "1" or "2", so parseInt always
		// gets a number here.
		String lockNumberStr = SharedPrefsHelper.getInstance(
				GetAvailableFlowSubmit.this).getString("lock_number");
		// An empty stored value counts as 0. Example: the first "204" shows hint7 and stores "1",
		// the second shows hint8 and stores "2", and later ones leave the text as it is.
		int lockNumber = ("".equals(lockNumberStr)) ? 0 : Integer
				.parseInt(lockNumberStr);
		switch (lockNumber) {
		case 0:
			lockTextView.setVisibility(View.VISIBLE);
			lockTextView.setText(GetAvailableFlowSubmit.this.getResources()
					.getString(R.string.extract_flow_verify_hint7));
			SharedPrefsHelper.getInstance(GetAvailableFlowSubmit.this)
					.putString("lock_number", "1");
			break;
		case 1:
			lockTextView.setVisibility(View.VISIBLE);
			lockTextView.setText(GetAvailableFlowSubmit.this.getResources()
					.getString(R.string.extract_flow_verify_hint8));
			SharedPrefsHelper.getInstance(GetAvailableFlowSubmit.this)
					.putString("lock_number", "2");
			break;
		}
	}

}
