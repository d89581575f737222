/*
 * Runs the app's main tabbed screen and the start-up flow that decides whether the user lands on
 * it, logs in automatically or is sent to the login screen. When MainApplication.loginState is 3,
 * onCreate resolves the device's phone number, either looked up from the IMSI or verified
 * directly; the callbacks set phoneUsable and phoneCheckState and post to StartLoginHandler, which
 * makes the decision. In any other state initData shows the home tab and fetches bank and account
 * data. Most shared state lives in MainApplication statics (loginState, typeIndex, userInfo,
 * accountList, currentBank), which the tab clicks and every callback read and write.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.entities.Version;
import com.sylezo.ljyh.fragment.BankFragment;
import com.sylezo.ljyh.fragment.HomeFragment;
import com.sylezo.ljyh.fragment.PersionFragment;
import com.sylezo.ljyh.fragment.UsedFlowerFragment;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.service.JCService;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;

import java.util.List;

public class HomeActivity extends BaseActivity {

	public static String UTP_ACTION = "com.sylezo.ljyh.UTP";
	public static String UTS_ACTION = "com.sylezo.ljyh.UTS";

	@ViewInject(R.id.hometab)
	private ImageView homeTab;
	@ViewInject(R.id.banktab)
	private ImageView bankTab;
	@ViewInject(R.id.flowtab)
	private ImageView flowTab;
	@ViewInject(R.id.minetab)
	private ImageView mineTab;

	@ViewInject(R.id.back)
	private ImageView backButton;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	@ViewInject(R.id.home)
	private RelativeLayout rootLayout;
	/**
	 * Reassigned on every showFragment call rather than once in onCreate.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
	 * the first press always count as a fresh press, since the current time minus 0 exceeds 2000.
	 */
	private long lastBackTime = 0;

	/**
	 * Kept so that onDestroy stops the same JCService that onCreate started.
	 */
	private Intent serviceIntent;
	/**
	 * Set only when the mine tab opens in loginState 0; onActivityResult uses it to forward result
	 * code 10002.
	 */
	PersionFragment personFragment;
	/**
	 * Filled from the SIM line number or from the server lookup result; StartLoginHandler copies
	 * it into MainApplication.simPhone for phone-only mode.
	 */
	String phone="";
	/**
	 * Written by VerifyPhoneCallBack and PhoneNumberCallBack and read by StartLoginHandler; the
	 * handler resets both this flag and phoneCheckState once it has acted on a usable number.
	 */
	public boolean phoneUsable=false;// 本机号码已查到或可用（电信号码）
	public int phoneCheckState=0;// 1：号码查询已有结果
	private PopupWindow popupWindow = null;
	/** 存活的 HomeActivity 个数：重新打开的首页先于旧首页的 onDestroy 创建 */
	private static int instances = 0;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs the
	 * activity; the network callbacks send empty messages here to trigger the start-up decision.
	 */
	Handler handler = new StartLoginHandler(this);

	
	
	/**
	 * Clears all four tabs to their unselected background and icon, then highlights only the
	 * requested one; a type outside 1 to 4 leaves every tab unselected.
	 */
	private void selectTab(int type) {
		
		homeTab.setBackgroundResource(R.drawable.tab_bg);
		bankTab.setBackgroundResource(R.drawable.tab_bg);
		flowTab.setBackgroundResource(R.drawable.tab_bg);
		mineTab.setBackgroundResource(R.drawable.tab_bg);
		homeTab.setImageResource(R.drawable.tab_home_touch);
		bankTab.setImageResource(R.drawable.tab_bank_touch);
		flowTab.setImageResource(R.drawable.tab_flow_touch);
		mineTab.setImageResource(R.drawable.tab_mine_touch);
		switch (type) {
		case 1:
			homeTab.setBackgroundResource(R.drawable.tab_bg_pressed);
			homeTab.setImageResource(R.drawable.tab_home);
			// The begin and end calls are issued back to back, so the recorded span marks the tab
			// visit rather than timing any work.
			MonitorUtil.onModuleEnd("HOME", MonitorUtil.onModuleBegin("HOME"));
			break;
		case 2:
			bankTab.setBackgroundResource(R.drawable.tab_bg_pressed);
			bankTab.setImageResource(R.drawable.tab_bank);
			MonitorUtil.onModuleEnd("BANK", MonitorUtil.onModuleBegin("BANK"));
			break;
		case 3:
			flowTab.setBackgroundResource(R.drawable.tab_bg_pressed);
			flowTab.setImageResource(R.drawable.tab_flow);
			MonitorUtil.onModuleEnd("FLOW", MonitorUtil.onModuleBegin("FLOW"));
			break;
		case 4:
			mineTab.setBackgroundResource(R.drawable.tab_bg_pressed);
			mineTab.setImageResource(R.drawable.tab_mine);
			MonitorUtil.onModuleEnd("MINE", MonitorUtil.onModuleBegin("MINE"));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the phone, session and product id to the bank endpoint; BankCallBack stores the result
	 * in MainApplication.currentBank.
	 */
	private void requestBankData(final String phone, final String eventSession,
			final String productId) {
		int position = MonitorUtil.onModuleBegin("bankNet");
		HttpUtils httpUtils = new HttpUtils();
		// Applies a 10 000 ms cache expiry to this HttpUtils instance only, since each request
		// builds its own instance.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("event_session", eventSession);
		params.addBodyParameter("object_id", productId);
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		// The token is MiscUtils.makeToken over the sent values joined in send order with the
		// timestamp last: phone "a", session "b", product "c" and time "t" give makeToken("abct").
		// Changing a sent value without changing the token input makes the two disagree.
		params.addBodyParameter(
				"token",
				MiscUtils.makeToken(phone + eventSession + productId
						+ timeStamp));

		httpUtils.send(HttpMethod.POST,
				"https://flowbank.example:9090/LLWYServer/get_flowbank/", params,
				new BankCallBack(this));
		// send returns before the response arrives, so this monitor span covers only building and
		// dispatching the request.
		MonitorUtil.onModuleEnd("bankNet", position);
	}

	/**
	 * Sends a login request whose response is handled by ExitLoginCallBack, which stores the
	 * returned user and re-runs initData.
	 */
	private void requestLogin(final String username, final String password,
			final String loginType, final String remember) {
		int position = MonitorUtil.onModuleBegin("loginNet");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", username);
		// The password is encoded once for the form field and again for the token input, so both
		// carry the same encoded text.
		params.addBodyParameter("loginpassword",
				PasswordEncoder.encode(password));
		params.addBodyParameter("status", loginType);
		params.addBodyParameter("login_type", remember + "");
		params.addBodyParameter("session_id", "LLWY");
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		params.addBodyParameter(
				"token",
				MiscUtils.makeToken(username
						+ PasswordEncoder.encode(password) + loginType + remember
						+ "LLWY" + timeStamp));

		httpUtils.send(HttpMethod.POST,
				"https://flowbank.example:9090/LLWYServer/login/", params,
				new ExitLoginCallBack(this));
		MonitorUtil.onModuleEnd("loginNet", position);
	}

	/**
	 * Asks the server for the phone number behind the given IMSI; PhoneNumberCallBack fills
	 * userInfo and notifies StartLoginHandler.
	 */
	private void requestPhoneNumber(final String imsi) {
		int position = MonitorUtil.onModuleBegin("getPhoneNet");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("imsi", imsi);
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		params.addBodyParameter("token",
				MiscUtils.makeToken(imsi + timeStamp));

		httpUtils.send(HttpMethod.POST,
				"https://flowbank.example:9090/LLWYServer/get_phone_number/", params,
				new PhoneNumberCallBack(this));
		MonitorUtil.onModuleEnd("getPhoneNet", position);
	}

	/**
	 * Logs in with a stored phone and password; AutoLoginCallBack receives the raw status, phone
	 * and password so it can copy them into MainApplication on success.
	 */
	private void loginWithPassword(final String phone, final String password,
			final String status) {
		int position = MonitorUtil.onModuleBegin("loginNet");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("loginpassword",
				PasswordEncoder.encode(password));
		params.addBodyParameter("status", status);
		params.addBodyParameter("login_type", "0");
		params.addBodyParameter("session_id", "LLWY");
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		// The int 0 in the token input is concatenated as the character "0", matching the
		// login_type field: phone "p", encoded password "e", status "0" and time "t" hash
		// "pe00LLWYt".
		params.addBodyParameter(
				"token",
				MiscUtils.makeToken(phone + PasswordEncoder.encode(password)
						+ status + 0 + "LLWY" + timeStamp));

		httpUtils.send(HttpMethod.POST,
				"https://flowbank.example:9090/LLWYServer/login/", params,
				new AutoLoginCallBack(this, status, phone, password));
		MonitorUtil.onModuleEnd("loginNet", position);
	}

	/**
	 * Asks the server whether the given number is usable; VerifyPhoneCallBack records the answer
	 * in phoneUsable and phoneCheckState and always notifies the handler on success.
	 */
	public void verifyDianXinPhone(final String phone) {
		int position = MonitorUtil.onModuleBegin("isMobileDianXin");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		params.addBodyParameter("token",
				MiscUtils.makeToken(phone + timeStamp));

		httpUtils.send(HttpMethod.POST,
				"https://flowbank.example:9090/LLWYServer/varify_phone_valid/", params,
				new VerifyPhoneCallBack(this));
		MonitorUtil.onModuleEnd("isMobileDianXin", position);
	}

	/**
	 * Fetches the account list; unlike the bank request, the token input also carries is_prepay,
	 * placed between the product id and the timestamp.
	 */
	private void requestAccountData(final String phone,
			final String eventSession, final String productId,
			final String isPrePay) {
		int position = MonitorUtil.onModuleBegin("accountNet");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("event_session", eventSession);
		params.addBodyParameter("object_id", productId);
		params.addBodyParameter("is_prepay", isPrePay);
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		params.addBodyParameter(
				"token",
				MiscUtils.makeToken(phone + eventSession + productId
						+ isPrePay + timeStamp));

		httpUtils.send(HttpMethod.POST,
				"https://flowbank.example:9090/LLWYServer/get_flowaccount/", params,
				new AccountCallBack(this));
		MonitorUtil.onModuleEnd("accountNet", position);

	}

	/**
	 * Resets the screen to the home tab. typeIndex is set before selectTab so later tab clicks see
	 * tab 1 as current. refreshData only starts asynchronous requests, so the HomeFragment is
	 * shown before their responses arrive.
	 */
	final void initData() {
		int position = MonitorUtil.onModuleBegin("initData");
		MainApplication.typeIndex = 1;
		selectTab(1);
		titleText.setText("首页");
		backButton.setVisibility(View.INVISIBLE);
		refreshData();
		showFragment(new HomeFragment());
		MonitorUtil.onModuleEnd("initData", position);
	}

	/**
	 * userInfo is dereferenced only when loginState is 0, because the && short-circuits; in that
	 * state userInfo must already be set.
	 */
	private void openExitIfNeeded() {
		if (MainApplication.loginState == 0
				&& "Y".equals(MainApplication.userInfo.getTrans_flag())) {
			Intent mIntent = new Intent();
			mIntent.setClass(HomeActivity.this, ExitActivity.class);
			startActivity(mIntent);
		}
	}

	/**
	 * Does nothing unless both a stored phone and a stored password exist; otherwise logs in with
	 * status "0".
	 */
	final void autoLogin() {
		if (!TextUtils.isEmpty(SharedPrefsHelper.getInstance(HomeActivity.this)
				.getString("phone"))
				&& !TextUtils.isEmpty(SharedPrefsHelper.getInstance(
						HomeActivity.this).getString("password"))) {
			loginWithPassword(
					SharedPrefsHelper.getInstance(HomeActivity.this).getString(
							"phone"),
					SharedPrefsHelper.getInstance(HomeActivity.this).getString(
							"password"), "0");
		}
	}

	/**
	 * Sent only from onCreate when network and Wi-Fi are both available; the GET carries no
	 * parameters and no token.
	 */
	private void checkUpdateVersion(){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		httpUtils.send(HttpMethod.GET,
				"https://flowbank.example:9090/LLWYServer/update_version/verify", params,
				new VersionCallBack(this));
	}
	
	/**
	 * Logs the external storage path, then reports whether the storage state equals MEDIA_MOUNTED.
	 */
	private boolean isSdCardMounted() {
		AppUtils.logDebug(Environment.getExternalStorageDirectory().toString()
				+ " ");
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Used from outside the activity to switch to the bank tab. Unlike the tab click, it neither
	 * checks loginState nor hides the back button, and the title is set even when the tab is
	 * already shown.
	 */
	public void goToBank() {
		int position = MonitorUtil.onModuleBegin("goToBank");
		if (MainApplication.typeIndex != 2) {
			showFragment(new BankFragment());
			MainApplication.typeIndex = 2;
			selectTab(2);
		}
		titleText.setText("银行");
		MonitorUtil.onModuleEnd("goToBank", position);
	}

	public void goToFlow() {
		int position = MonitorUtil.onModuleBegin("goToFlow");
		if (MainApplication.typeIndex != 3) {
			showFragment(new UsedFlowerFragment());
			MainApplication.typeIndex = 3;
			selectTab(3);
		}
		titleText.setText("可用流量");
		MonitorUtil.onModuleEnd("goToFlow", position);
	}

	/**
	 * Each call replaces whatever fragment sits in content_fl. The fresh empty Bundle overwrites
	 * any arguments, so callers pass newly created fragments.
	 */
	public void showFragment(Fragment fragment) {
		fragment.setArguments(new Bundle());
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.content_fl, fragment);
		// commitAllowingStateLoss lets network callbacks switch fragments even after the activity
		// state is saved, at the cost of losing that replacement if the state is later restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Flags an available update when the server version is newer and external storage is mounted.
	 */
	protected void markUpdateAvailable(Version version) {
		// A local version code of 0 is treated as unknown and never flags an update. For example,
		// local 5 and server 6 with storage mounted set the flag, while local 6 and server 6 leave
		// it unchanged; nothing here sets it back to false.
		int versionCode = AppUtils.getVersionCode(this);
		if (version != null && versionCode != 0
				&& versionCode < version.getCode() && isSdCardMounted()) {
			MainApplication.updateAvailable = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 50 with data and resultCode 0 (Activity.RESULT_CANCELED) sends
		// the user to the login screen and closes this screen.
		if (requestCode == 50 && data != null) {
			if (resultCode == 0) {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
		}
		// Checked for any request code; personFragment is null unless the mine tab was opened in
		// loginState 0.
		if (resultCode == 10002 && personFragment != null) {
			personFragment.toggleAutoTrans();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The injected views are null until this call, so no view field can be used above it.
		ViewUtils.inject(this);
		backButton.setVisibility(View.INVISIBLE);

		if (AppUtils.isNetworkAvailable(this)
				&& AppUtils.isWifiAvailable(this)) {
			checkUpdateVersion();
		}
		rootLayout.setBackground(StringUtils.getDrawable(this,
				R.drawable.home_bg));
		// 启动service
		this.serviceIntent = new Intent(this, JCService.class);
		this.startService(serviceIntent);
		MonitorUtil.init(getApplication(), System.getProperty("monitor.host", "203.0.113.1"), 5290, true);
		AppUtils.logDebug("MonitorUtil ： MonitorUtil.init()初始化");
		MonitorUtil.testDB();
		// Seeds the flag to "1" only when it is empty; StartLoginHandler needs "1" here, together
		// with userType "1", to open the gesture unlock screen.
		if (TextUtils.isEmpty(SharedPrefsHelper.getInstance(HomeActivity.this)
				.getString("HandPasswordFlag"))) {
			SharedPrefsHelper.getInstance(HomeActivity.this).putString(
					"HandPasswordFlag", "1");
		}
		
		openExitIfNeeded();
		
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getSubscriberId can return null or empty; TextUtils.isEmpty covers both, and the stored
		// IMSI is left unchanged in that case.
		if (!TextUtils.isEmpty(telephonyManager.getSubscriberId())) {
			MainApplication.imsi = telephonyManager.getSubscriberId();
		}
		// In loginState 3 the screen is not built here: one of the two phone requests runs and its
		// callback posts to StartLoginHandler, which either calls initData or leaves for another
		// screen. Without a SIM line number but with an IMSI, the number is looked up; otherwise
		// the line number is verified directly.
		if(MainApplication.loginState==3){
			phone = telephonyManager.getLine1Number();
			if (TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(telephonyManager.getSubscriberId())) {
				requestPhoneNumber(telephonyManager.getSubscriberId());
			} else {
				verifyDianXinPhone(phone);
			}
		}else{
			initData();
		}
		
		AppUtils.addActivity(this);
		// Counted last, after every start-up step; onDestroy uses the count to tell whether
		// another home screen is still alive.
		instances++;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the last live instance stops the service and the monitor. For example, when
		// AutoLoginCallBack starts a new HomeActivity, the count goes 1 to 2 before the old one is
		// destroyed, then back to 1, so the service keeps running.
		if (--instances > 0) {
			return;
		}
		this.stopService(serviceIntent);
		MonitorUtil.destroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two presses count as an exit only when they fall within 2000 ms: a press at 10 000
			// shows the hint, and one at 11 500 (1500 apart) exits. A press at 12 500 would
			// instead show the hint again and restart the window.
			if ((System.currentTimeMillis() - lastBackTime) > 2000) {
				lastBackTime = System.currentTimeMillis();
				AppUtils.showToast(getResources().getString(
						R.string.open_from_back));
			} else {
				// Puts the global state back to logged out (loginState 3, no user, an empty bank)
				// and appends a placeholder account before the login request is sent and exitApp
				// runs.
				MainApplication.userInfo = null;
				MainApplication.currentBank = new BankEntity();
				MainApplication.accountList.add(new AccountEntity());
				MainApplication.loginState=3;
				requestLogin(SharedPrefsHelper.getInstance(mContext).getString(
						"phone"), "LLWY", "0", "1");
				exitApp();
			}
			// Consuming every back press stops the default handling from finishing the activity
			// after a single press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({ R.id.hometab, R.id.banktab, R.id.flowtab, R.id.minetab,
			R.id.back })
	public void onclick(View v) {
		// The view id decides the action; clicking the tab that is already shown only refreshes
		// the title and back button.
		if (v != null) {
			switch (v.getId()) {
			case R.id.hometab:
				if (MainApplication.typeIndex != 1) {
					showFragment(new HomeFragment());
					MainApplication.typeIndex = 1;
					selectTab(1);
				}
				titleText.setText("首页");
				backButton.setVisibility(View.INVISIBLE);
				break;
			case R.id.banktab:
				// In loginState 3 the bank and flow tabs open the login screen and leave the
				// current tab and title untouched.
				if(MainApplication.loginState==3){
					Intent intent = new Intent(this,LoginActivity.class);
					startActivity(intent);
				}
				else{
					if (MainApplication.typeIndex != 2) {
						showFragment(new BankFragment());
						MainApplication.typeIndex = 2;
						selectTab(2);
					}
					titleText.setText("银行");
					backButton.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.flowtab:
				if(MainApplication.loginState==3){
					Intent intent = new Intent(this,LoginActivity.class);
					startActivity(intent);
				}
				else{
					if (MainApplication.typeIndex != 3) {
						showFragment(new UsedFlowerFragment());
						MainApplication.typeIndex = 3;
						selectTab(3);
					}
					titleText.setText("可用流量");
					backButton.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.minetab:
				// Nothing happens when the mine tab is already shown. A null userInfo always goes
				// to login, and the break leaves the whole switch. Only loginState 0 opens the
				// personal fragment; states 2 and 3 open login, and any other state does nothing.
				if (MainApplication.typeIndex != 4) {
					if(MainApplication.userInfo==null){
						Intent intent=new Intent(this,LoginActivity.class);
						startActivity(intent);
						break;
					}
					if(MainApplication.loginState==0){
						personFragment=new PersionFragment();
						showFragment(personFragment);
						MainApplication.typeIndex = 4;
						selectTab(4);
						titleText.setText("个人设置");
						backButton.setVisibility(View.INVISIBLE);
					}else if(MainApplication.loginState==2){
						Intent intent=new Intent(this,LoginActivity.class);
						startActivity(intent);
					}
					else if(MainApplication.loginState==3){
						Intent intent=new Intent(this,LoginActivity.class);
						startActivity(intent);
					}

				}
				break;
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}

	}
	/**
	 * Returns early only for an empty userInfo in loginState 3. Both branches read the product id
	 * and prepay flag from userInfo, so it must be set beforehand. Phone-only mode (loginState 2)
	 * queries with simPhone and the fixed "LLWY" session, while every other state uses the phone
	 * and session stored in userInfo.
	 */
	public void refreshData(){
		if(StringUtils.isEmpty(MainApplication.userInfo)){
			if(MainApplication.loginState==3){
				return;
			}
		}
		if(MainApplication.loginState==2){
			requestBankData(MainApplication.simPhone, "LLWY", MainApplication.userInfo.getPrd_inst_id());
			requestAccountData(MainApplication.simPhone, "LLWY", MainApplication.userInfo.getPrd_inst_id(), MainApplication.userInfo.getIs_prepay());
		}
		else{
			requestBankData(MainApplication.userInfo.getPhone(), MainApplication.userInfo.getEvent_session(), MainApplication.userInfo.getPrd_inst_id());
			requestAccountData(MainApplication.userInfo.getPhone(), MainApplication.userInfo.getEvent_session(), MainApplication.userInfo.getPrd_inst_id(), MainApplication.userInfo.getIs_prepay());
		}

	}

	/**
	 * A static nested class holding an explicit activity reference, so the handler is not an inner
	 * class of the activity. The message content is ignored: every sender posts what=0 and the
	 * decision rests only on the activity's flags and stored preferences.
	 */
	static class StartLoginHandler extends Handler {
		final HomeActivity activity;

		StartLoginHandler(HomeActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message message)
		{
			// Checked first, so a gesture user always gets the unlock screen regardless of the
			// phone check. This branch leaves phoneUsable and phoneCheckState untouched.
			if (("1".equals(MainApplication.userType)) && ("1".equals(SharedPrefsHelper.getInstance(this.activity).getString("HandPasswordFlag"))))
			{
				Intent gestureIntent = new Intent(this.activity, UnlockGesturePasswordActivity.class);
				this.activity.startActivity(gestureIntent);
			}
			else if ((this.activity.phoneUsable) && (this.activity.phoneCheckState == 1))
			{
				// A verified number with the stored "zidongdenglu" value "1" logs in with the
				// saved credentials. Any other value, or none at all, enters phone-only mode:
				// loginState 2 with simPhone taken from the activity's phone.
				if (!TextUtils.isEmpty(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
				{
					if ("1".equals(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
						this.activity.autoLogin();
					else
					{
						MainApplication.simPhone = this.activity.phone;
						MainApplication.loginState = 2;
						this.activity.initData();
					}
				}
				else
				{
					MainApplication.simPhone = this.activity.phone;
					MainApplication.loginState = 2;
					this.activity.initData();
				}
				this.activity.phoneCheckState = 0;
				this.activity.phoneUsable = false;
			}
			else if (!TextUtils.isEmpty(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
			{
				if ("1".equals(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
					this.activity.autoLogin();
				else
				{
					Intent loginIntent = new Intent();
					loginIntent.setClass(this.activity, LoginActivity.class);
					this.activity.startActivity(loginIntent);
					this.activity.finish();
					this.activity.phoneCheckState = 0;
					this.activity.phoneUsable = false;
				}
			}
			else
			{
				Intent loginIntent = new Intent();
				loginIntent.setClass(this.activity, LoginActivity.class);
				this.activity.startActivity(loginIntent);
				this.activity.finish();
				this.activity.phoneCheckState = 0;
				this.activity.phoneUsable = false;
			}
		}
	}

	/**
	 * Handles the login request sent by requestLogin. Success needs a non-null user result;
	 * failures are only reported to the monitor.
	 */
	static class ExitLoginCallBack extends RequestCallBack<String>
	{
		final HomeActivity activity;

		ExitLoginCallBack(HomeActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onFailure(HttpException exception, String message)
		{
			MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
		}

		@Override
		public void onStart()
		{
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			JsonResults<UserInfo> results = JsonTools.convertFromJson(responseInfo.result, new UserInfoResultsType(this));
			if ((results != null) && (results.getResult() != null))
			{
				MainApplication.userInfo = results.getResult();
				this.activity.initData();
			}
		}

		/**
		 * Subclassing Gson's TypeToken captures the full generic type JsonResults<UserInfo>, so
		 * the JSON converter can build the nested result type.
		 */
		static class UserInfoResultsType extends TypeToken<JsonResults<UserInfo>>
		{
			final ExitLoginCallBack callback;

			UserInfoResultsType(ExitLoginCallBack callback)
			{
				this.callback = callback;
			}
		}
	}

	static class BankCallBack extends RequestCallBack<String>
	{
		final HomeActivity activity;

		BankCallBack(HomeActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onFailure(HttpException exception, String message)
		{
			Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.HomeActivity_t3), Toast.LENGTH_SHORT).show();
			MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
		}

		@Override
		public void onStart()
		{
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			AppUtils.logDebug("HomeFragment bankNet:" + responseInfo);
			JsonResults<BankEntity> results = JsonTools.convertFromJson(responseInfo.result, new BankResultsType(this));
			// A "206" status is accepted even when the result is null. Any other status with a
			// non-null result that is not "200" falls through silently and shows no toast.
			if ((results != null) && ((results.getResult() != null) || "206".equals(results.getStatus())))
			{
				String status = results.getStatus();
				AppUtils.logDebug("HomeFragment bankNet:" + status);
				if ("200".equals(status))
				{
					MainApplication.currentBank = results.getResult();
					AppUtils.logDebug("HomeFragment bankNet:" + results.getResult());
				}
				else if ("206".equals(status))
				{
					Intent intent = new Intent(this.activity, LoginActivity.class);
					this.activity.startActivity(intent);
					AppUtils.showToast(this.activity.getResources().getString(R.string.GetAvailableFlowSubmit_t10));
					this.activity.finish();
				}
			}
			else
			{
				Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.HomeActivity_t2), Toast.LENGTH_SHORT).show();
			}
		}

		static class BankResultsType extends TypeToken<JsonResults<BankEntity>>
		{
			final BankCallBack callback;

			BankResultsType(BankCallBack callback)
			{
				this.callback = callback;
			}
		}
	}

	static class AccountCallBack extends RequestCallBack<String>
	{
		final HomeActivity activity;

		AccountCallBack(HomeActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onFailure(HttpException exception, String message)
		{
			// Failure appends a placeholder entry instead of replacing the list, so accountList
			// grows by one on each failed or empty response.
			AccountEntity accountEntity = new AccountEntity();
			MainApplication.accountList.add(accountEntity);
			Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.HomeActivity_t5), Toast.LENGTH_SHORT).show();
			MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
		}

		@Override
		public void onStart()
		{
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			AppUtils.logDebug("HomeFragment accountNet:" + responseInfo.result);
			JsonResults<List<AccountEntity>> results = JsonTools.convertFromJson(responseInfo.result, new AccountListResultsType(this));
			// Only a non-empty list replaces accountList. A null result or an empty list goes to
			// the else branch and appends one empty AccountEntity.
			if ((results != null) && (results.getResult() != null) && (results.getResult().size() > 0))
			{
				MainApplication.accountList = results.getResult();
			}
			else
			{
				AccountEntity accountEntity = new AccountEntity();
				MainApplication.accountList.add(accountEntity);
			}
		}

		static class AccountListResultsType extends TypeToken<JsonResults<List<AccountEntity>>>
		{
			final AccountCallBack callback;

			AccountListResultsType(AccountCallBack callback)
			{
				this.callback = callback;
			}
		}
	}

	static class PhoneNumberCallBack extends RequestCallBack<String>
	{
		final HomeActivity activity;

		PhoneNumberCallBack(HomeActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onFailure(HttpException exception, String message)
		{
			// On failure the handler is still notified with cleared flags, so it falls back to
			// saved credentials or the login screen.
			this.activity.handler.sendEmptyMessage(0);
			this.activity.phoneCheckState = 0;
			this.activity.phoneUsable = false;
			MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
		}

		@Override
		public void onStart()
		{
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			AppUtils.logDebug("HomeFragment accountNet:" + responseInfo.result);
			JsonResults<UserInfo> results = JsonTools.convertFromJson(responseInfo.result, new UserInfoResultsType(this));
			if ((results != null) && (results.getResult() != null) && (!StringUtils.isEmpty(results.getStatus())))
			{
				// Any status other than "200" with a non-null result sends the user to the login
				// screen and finishes this screen without notifying the handler.
				if (!"200".equals(results.getStatus()))
				{
					Intent intent = new Intent();
					intent.setClass(this.activity, LoginActivity.class);
					this.activity.startActivity(intent);
					this.activity.finish();
				}
				else
				{
					// userInfo and cachedUserInfo point to the same object, so the session
					// overwrite on the next line changes both. The flags are set before the
					// message is posted so the handler sees a usable, checked number.
					this.activity.phone = results.getResult().getPhone();
					MainApplication.userInfo = results.getResult();
					MainApplication.cachedUserInfo = results.getResult();
					MainApplication.userInfo.setEvent_session("LLWY");
					MainApplication.userType = results.getResult().getIs_gesture();
					this.activity.phoneUsable = true;
					this.activity.phoneCheckState = 1;
					this.activity.handler.sendEmptyMessage(0);
				}
			}
			else
			{
				// A missing result or an empty status counts as a failed lookup: the handler is
				// notified and the flags are cleared.
				this.activity.handler.sendEmptyMessage(0);
				this.activity.phoneCheckState = 0;
				this.activity.phoneUsable = false;
			}
		}

		static class UserInfoResultsType extends TypeToken<JsonResults<UserInfo>>
		{
			final PhoneNumberCallBack callback;

			UserInfoResultsType(PhoneNumberCallBack callback)
			{
				this.callback = callback;
			}
		}
	}

	static class VerifyPhoneCallBack extends RequestCallBack<String>
	{
		final HomeActivity activity;

		VerifyPhoneCallBack(HomeActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onFailure(HttpException exception, String message)
		{
			this.activity.handler.sendEmptyMessage(0);
			this.activity.phoneCheckState = 0;
			this.activity.phoneUsable = false;
			MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
		}

		@Override
		public void onStart()
		{
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			JsonResults<Boolean> results = JsonTools.convertFromJson(responseInfo.result, new ValidResultsType(this));
			// Only a "200" response with a non-null Boolean updates the flags. A false result sets
			// phoneCheckState to 1 but leaves phoneUsable false, so the handler skips the
			// phone-only branch.
			if ((results != null) && (results.getResult() != null) && ("200".equals(results.getStatus())))
			{
				this.activity.phoneUsable = results.getResult();
				this.activity.phoneCheckState = 1;
				// 只有手机号的模式也要有 userInfo（号码、网络会话），首页按它查询流量
				if (this.activity.phoneUsable)
				{
					MainApplication.userInfo = new UserInfo();
					MainApplication.userInfo.setPhone(this.activity.phone);
					MainApplication.userInfo.setEvent_session("LLWY");
				}
			}
			// Posted on every successful response, whether or not the status was "200", so
			// start-up always continues to the handler's decision.
			this.activity.handler.sendEmptyMessage(0);
		}

		static class ValidResultsType extends TypeToken<JsonResults<Boolean>>
		{
			final VerifyPhoneCallBack callback;

			ValidResultsType(VerifyPhoneCallBack callback)
			{
				this.callback = callback;
			}
		}
	}

	/**
	 * Completes a login with saved credentials. The phone, password and status used in the request
	 * are kept so they can be copied into MainApplication once the server accepts them.
	 */
	static class AutoLoginCallBack extends RequestCallBack<String>
	{
		final HomeActivity activity;
		private final String status;
		private final String phone;
		private final String password;

		AutoLoginCallBack(HomeActivity activity, String status, String phone, String password)
		{
			this.activity = activity;
			this.status = status;
			this.phone = phone;
			this.password = password;
		}

		@Override
		public void onFailure(HttpException exception, String message)
		{
			Toast.makeText(this.activity, this.activity.getResources().getString(R.string.timeout), Toast.LENGTH_SHORT).show();
			MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
		}

		@Override
		public void onStart()
		{
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			AppUtils.logDebug("LoginActivity : " + responseInfo.result);
			JsonResults<UserInfo> results = JsonTools.convertFromJson(responseInfo.result, new UserInfoResultsType(this));
			if ((results != null) && (results.getStatus() != null))
			{
				// On "200" the stored phone replaces the one in the returned user. A new
				// HomeActivity is started and this one finished, so the fresh screen runs onCreate
				// in loginState 0 and goes through initData. Statuses "209" and "204" get their
				// own messages, and every other status gets the generic one.
				if ("200".equals(results.getStatus()))
				{
					UserInfo userInfo = results.getResult();
					userInfo.setPhone(SharedPrefsHelper.getInstance(this.activity).getString("phone"));
					MainApplication.userInfo = userInfo;
					Toast.makeText(this.activity, this.activity.getResources().getString(R.string.LoginActivity_t3), Toast.LENGTH_SHORT).show();
					if ("0".equals(this.status))
						MainApplication.loginState = 0;
					else if ("1".equals(this.status))
						MainApplication.loginState = 0;
					Intent intent = new Intent(this.activity, HomeActivity.class);
					this.activity.startActivity(intent);
					MainApplication.phone = this.phone;
					MainApplication.loginPassword = this.password;
					MainApplication.loginModeName = this.status;
					MainApplication.loginState = 0;
					this.activity.finish();
				}
				else if ("209".equals(results.getStatus()))
					AppUtils.showToast(this.activity.getResources().getString(R.string.GetAvailableFlowSubmit_t5));
				else if ("204".equals(results.getStatus()))
					AppUtils.showToast(this.activity.getResources().getString(R.string.LoginActivity_t4));
				else
					AppUtils.showToast(this.activity.getResources().getString(R.string.LoginActivity_t5));
			}
			else
			{
				AppUtils.showToast(this.activity.getResources().getString(R.string.LoginActivity_t5));
			}
		}

		static class UserInfoResultsType extends TypeToken<JsonResults<UserInfo>>
		{
			final AutoLoginCallBack callback;

			UserInfoResultsType(AutoLoginCallBack callback)
			{
				this.callback = callback;
			}
		}
	}

	static class VersionCallBack extends RequestCallBack<String>
	{
		final HomeActivity activity;

		VersionCallBack(HomeActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onFailure(HttpException exception, String message)
		{
			MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			JsonResults<Version> results = JsonTools.convertFromJson(responseInfo.result, new VersionResultsType(this));
			// Only a "200" response with a non-empty Version reaches markUpdateAvailable; failures
			// are only reported to the monitor.
			if ((!StringUtils.isEmpty(results)) && (!StringUtils.isEmpty(results.getResult())) && ("200".equals(results.getStatus())))
			{
				Version version = results.getResult();
				if (version != null)
					this.activity.markUpdateAvailable(version);
			}
		}

		static class VersionResultsType extends TypeToken<JsonResults<Version>>
		{
			final VersionCallBack callback;

			VersionResultsType(VersionCallBack callback)
			{
				this.callback = callback;
			}
		}
	}
}
