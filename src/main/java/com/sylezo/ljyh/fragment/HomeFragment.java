/*
 * Shows the home screen of a flow (data) account app: a flow bank balance, an available-flow
 * gauge, a per-day flow figure and a swipeable menu that opens other screens. onCreateView fills
 * the views at once from data cached in MainApplication. onResume then calls refreshFlowDisplay,
 * which posts two signed POST requests. Their callbacks store the results back into
 * MainApplication and redraw through showBankFlow, showAccounts and calculateFlowTotals. The
 * bankLoaded, accountsLoaded and showRookieGuide flags make sure the beginner guide opens at most
 * once per fragment instance, and only after both data sets have arrived. A Handler pushes the
 * available/total ratio into the gauge view.
 */
package com.sylezo.ljyh.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseanimation.ui.customview.gallerylistview.GalleryItem;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.AdvertisingActivity;
import com.sylezo.ljyh.BkRookieActivity;
import com.sylezo.ljyh.ChangePwdActivity;
import com.sylezo.ljyh.CreateGesturePasswordActivity;
import com.sylezo.ljyh.ExitActivity;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.SelectableImageAdapter;
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.flowrecord.ActivityFlowRecord;
import com.sylezo.ljyh.flowredpager.RedEnvelopeActivity;
import com.sylezo.ljyh.friend.ContactListViewMainActivity;
import com.sylezo.ljyh.getflow.GetAvailableFlow;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.setting.SendFlowActivity;
import com.sylezo.ljyh.setting.coin.MyGoldCoinView;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;
import com.sylezo.ljyh.widget.AvailableFluxView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends Fragment {

	/**
	 * Inflated layout; initMenu, setupGallery and every findViewById below depend on it being set
	 * first.
	 */
	private View rootView;
	/** 大标题栏字样 */
	@ViewInject(R.id.mh_title_tv)
	TextView titleText;
	/** 每日用量的字样 */
	@ViewInject(R.id.dailyFlow)
	private TextView dailyFlowText;
	/** 每日用量的小数字样 */
	@ViewInject(R.id.dailuFlow_decimals)
	private TextView dailyFlowDecimalText;
	/** 好友列表 */
	private List<ContactEntity2> contacts;
	/** 已用流量入口 */
	private LinearLayout usedFlowLayout;
	/** 流量银行入口 */
	private LinearLayout flowBankLayout;
	/** 流量银行金币视图 */
	private MyGoldCoinView goldCoinView;
	/** 可用流量视图 */
	AvailableFluxView fluxView;
	/** 可用流量的整数位字样 */
	private TextView availableFlowText;
	/** 可用流量的小数位字样 */
	private TextView availableDecimalText;
	private TextView availableDecimalView;
	/** 菜单图片的链表 */
	private List<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
	/** 菜单的字样 */
	ArrayList<String> menuLabels = new ArrayList<String>();
	
	
	/** 流量银行的流量总数 */
	private int bankFlowTotal;
	/** 电话标签字样 */
	private TextView phoneLabel;
	/** 电话头标的字样 */
	@ViewInject(R.id.phone_title)
	private TextView phoneTitleText;
	/** 电话号码字样 */
	private TextView phoneText;
	/** 流量银行数据的日期 */
	private Date startDate;

	private Handler handler = new Handler() {
		// Runs on the thread that created the fragment, because the Handler was built without an
		// explicit Looper. showAccounts and onResume each post message 0, so the gauge is redrawn
		// from the current availableDiff and allAvailable fields.
		@Override
		public void handleMessage(Message msg) {

			fluxView.setFlags(AvailableFluxView.Status.RUNNING);
			// 可用流量占总量的比例
			float rate;
			// Guards against division by zero, so a missing or empty account list shows an empty
			// gauge. For example, allAvailable 0 gives rate 0 rather than NaN or Infinity.
			if ((0 == availableDiff) || (0 == allAvailable)) {
				rate = 0f;
			} else {
				// Rounds the ratio to two decimals. Locale.US keeps '.' as the separator so
				// Float.parseFloat can read the text. Example: availableDiff 300 and allAvailable
				// 1000 give "0.30", which becomes 0.3f.
				rate= Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).
						format(1.0f*availableDiff/(1.0f*allAvailable)));
			}
			fluxRate=rate;
			// The gauge gets both the fraction and the absolute amount left.
			fluxView.updateFlux(rate, availableDiff);
			// Asks for a redraw 20 ms later from any thread, rather than drawing at once.
			fluxView.postInvalidateDelayed(20);
			AppUtils.logDebug("TEST>>> keyongzongGlobal:" + availableTotal
					+ ",AllAvailable:"+ allAvailable*1.0f + ",rateFluxGlobal:" + fluxRate + " ");
		}
	};
	/** 可用流量 */
	int availableTotal;
	/**
	 * Last ratio computed by the handler; it is only read for the debug log.
	 */
	float fluxRate;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new list each time the view is created.
		contacts = new ArrayList<ContactEntity2>();

		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields (titleText, dailyFlowText, dailyFlowDecimalText,
		// phoneTitleText). It must run before showAccounts or calculateFlowTotals touch them.
		ViewUtils.inject(this, rootView);

		// Records in preferences whether this launch came from enrollment. onResume reads the
		// "enrollrookie" flag to hold back the beginner guide.
		if ("enroll".equals(getActivity().getIntent().getStringExtra("type"))) {
			SharedPrefsHelper.getInstance(getActivity()).putString("enrollrookie", "1");
		} else {
			SharedPrefsHelper.getInstance(getActivity()).putString("enrollrookie", "0");
		}
		// 初始化菜单
		initMenu();

		// These lookups must come before showBankFlow and showAccounts below, which write into
		// these views.
		flowBankLayout = (LinearLayout) rootView
				.findViewById(R.id.moneyLinearLayout);
		usedFlowLayout = (LinearLayout) rootView
				.findViewById(R.id.usedFlowLinearLayout);
		goldCoinView=(MyGoldCoinView) rootView.findViewById(R.id.moneyview);
		fluxView=(AvailableFluxView) rootView.findViewById(R.id.availableflowview);

		flowBankLayout.setBackgroundColor(Color.TRANSPARENT);
		usedFlowLayout.setBackgroundColor(Color.TRANSPARENT);
		flowValueText = (TextView) rootView.findViewById(R.id.flowValueText);
		flowDecimalText = (TextView) rootView
				.findViewById(R.id.flowValueDecimals);// 小数位
		availableDecimalView = (TextView) rootView
				.findViewById(R.id.availableDecimalView);
		availableFlowText = (TextView) rootView
				.findViewById(R.id.availableFlowText);
		availableDecimalText = (TextView) rootView
				.findViewById(R.id.availableDecimalText);
		phoneLabel = (TextView) rootView.findViewById(R.id.phoneLabel);
		phoneText = (TextView) rootView.findViewById(R.id.phone_number);
		// 刷新界面
		showBankFlow(MainApplication.currentBank);// 显示流量银行余额
		// Account data is shown only when a cached list exists. Otherwise the available-flow views
		// wait for requestFlowAccount to finish.
		if ((null != MainApplication.accountList)
				&& MainApplication.accountList.size() > 0) {
			showAccounts(MainApplication.accountList);// 显示可用流量余额
		}

		if (StringUtils.isEmpty(
				MainApplication.phoneRegex)) {
			StringUtils.initPhoneRegex();
		}

		// Starts gesture-password setup once per process: startGesturePasswordEnroll sets
		// gestureEnrollStarted to 1. It runs only for enrollment launches and when userType is not
		// "1".
		if ((MainApplication.gestureEnrollStarted == 0)
				&& "enroll".equals(getActivity().getIntent().getStringExtra("type"))
				&& !"1".equals(MainApplication.userType)) {
			// 设置手势密码
			startGesturePasswordEnroll();
		}
		return rootView;
	}

	/** 流量银行的流量数字 */
	private TextView flowValueText;
	/** 流量银行的小数位数 */
	private TextView flowDecimalText;
	/** 可用流量（总量减已用） */
	int availableDiff = 0;
	/** 流量银行数据已加载 */
	boolean bankLoaded = false;

	/** 流量账户数据已加载 */
	boolean accountsLoaded = false;
	/** 是否还需显示新手引导 */
	boolean showRookieGuide = true;

	/**
	 * Opens the beginner guide screen. Callers clear showRookieGuide first so it is not opened
	 * twice.
	 */
	final void startRookieActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), BkRookieActivity.class);
		startActivity(intent);
	}

	/** 开始手势密码设置 */
	private void startGesturePasswordEnroll() {
		// Set before launching, so a later onCreateView does not start enrollment again while the
		// static flag stays 1.
		MainApplication.gestureEnrollStarted = 1;
		Intent intent = new Intent();
		intent.setClass(getActivity(), CreateGesturePasswordActivity.class);
		intent.putExtra("type", "enroll");
		intent.putExtra(
				"enroll_phone_number", getActivity().getIntent().getStringExtra("enroll_phone_number"));
		// Passes on the phone number from the hosting activity's intent, and marks the screen with
		// type "enroll".
		startActivityForResult(intent, 1001);
	}

	/** 开始退出页，判断是否已登录 */
	private void startExitActivity() {
		// With no user info nothing happens. The exit screen opens only when the rule flag is
		// exactly "Y".
		if (MainApplication.userInfo == null) {

		} else if ("Y".equals(MainApplication.userInfo.getRule_flag())) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ExitActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Shows the guide on resume only when both data sets have already loaded. The "rookie" and
		// "enrollrookie" preferences must also not be "1". Clearing showRookieGuide keeps the
		// network callbacks from opening the guide again.
		if (bankLoaded && accountsLoaded && showRookieGuide
				&& !"1".equals(SharedPrefsHelper.getInstance(getActivity()).getString("rookie"))
				&& !"1".equals(SharedPrefsHelper.getInstance(getActivity()).getString("enrollrookie"))) {
			showRookieGuide = false;
			startRookieActivity();
		}

		// A pending rule gift is cleared only when the exit screen could be opened. Otherwise it
		// stays 1 and is tried again on the next resume.
		if (MainApplication.ruleGiftPending == 1) {
			if ("Y".equals(MainApplication.userInfo.getRule_flag())) {
				startExitActivity();
				MainApplication.ruleGiftPending = 0;
			}
		}

		// Recomputes the daily figure from cached data first. refreshFlowDisplay then starts fresh
		// requests whose callbacks recompute it again.
		calculateFlowTotals();
		refreshFlowDisplay();
		// 按钮绑定监听
		bindClickListeners();
		// Refreshes the gauge only when some account data is present. An all-zero state keeps the
		// gauge as it was.
		if (fluxView != null && (availableDiff != 0 || allAvailable != 0)) {
			handler.sendEmptyMessage(0);
		}

	}

	/** 刷新流量的显示界面 */
	public void refreshFlowDisplay() {
		// Logged-out view, shown when StringUtils.isEmpty reports userInfo empty and loginState is
		// 3. The bank value shows 0, the available text becomes a login prompt, and the phone
		// views are hidden.
		if (StringUtils.isEmpty(
				MainApplication.userInfo)
				&& (MainApplication.loginState == 3)) {
			flowValueText.setText("0");
			availableDecimalView.setVisibility(View.INVISIBLE);
			availableFlowText.setText("点击登陆");
			phoneLabel.setText(R.string.menu_flow_account);
			phoneText.setVisibility(View.GONE);
			phoneTitleText.setVisibility(View.GONE);
		} else {
			// 显示当前手机号
			phoneLabel.setText("当前手机号: ");
			phoneTitleText.setVisibility(View.VISIBLE);
			// With loginState 2, both requests use simPhone and the fixed session string "LLWY".
			// The product instance id and prepay flag still come from userInfo.
			if (MainApplication.loginState == 2) {
				// 请求流量数据
				requestFlowBank(MainApplication.simPhone, "LLWY",
						MainApplication.userInfo.getPrd_inst_id());
				requestFlowAccount(MainApplication.simPhone, "LLWY",
						MainApplication.userInfo.getPrd_inst_id(),
						MainApplication.userInfo.getIs_prepay());
				phoneText.setText(MainApplication.simPhone);
				phoneText.setVisibility(View.VISIBLE);
			} else {
				// With loginState 3 but userInfo present, no request is sent. The stored phone
				// number is still shown.
				if (!(MainApplication.loginState == 3)) {
					// 获取网络数据并显示流量数
					requestFlowBank(MainApplication.userInfo.getPhone(),
							MainApplication.userInfo.getEvent_session(),
							MainApplication.userInfo.getPrd_inst_id());
					requestFlowAccount(
							MainApplication.userInfo.getPhone(),
							MainApplication.userInfo
									.getEvent_session(),
									MainApplication.userInfo.getPrd_inst_id(),
									MainApplication.userInfo.getIs_prepay());
				}
				// 显示手机号
				phoneText.setText(MainApplication.userInfo.getPhone());
				phoneText.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 访问网络查询流量银行 */
	private void requestFlowBank(final String phoneNumber,
			final String eventSession, String prd_inst_id) {

		// A new HttpUtils per call; repeated GETs would be served from its cache for up to 10
		// seconds.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);

		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phoneNumber);
		params.addBodyParameter("event_session", eventSession);
		params.addBodyParameter("object_id", prd_inst_id);
		// The timestamp is both sent and folded into the token, so the two values must come from
		// the same call.
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);

		// Token input is phone + session + id + time in exactly this order. Changing the order or
		// the fields changes the token.
		params.addBodyParameter("token", MiscUtils
				.makeToken(phoneNumber + eventSession + prd_inst_id + time));

		httpUtils.send(HttpMethod.POST, "https://flow.example:9090/LLWYServer/get_flowbank/", params,
				new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<BankEntity> result = JsonTools
						.convertFromJson(responseInfo.result,
								new TypeToken<JsonResults<BankEntity>>() {
						});
				// Null or unparsable replies, and network failures (onFailure is empty), leave the
				// screen and cached data as they were.
				if ((null != result) && (result.getResult() != null)) {
					String status = result.getStatus();
					// On status "200" the bank is cached globally, drawn, and the daily figure is
					// recomputed before bankLoaded is set.
					if ("200".equals(status)) {
						// 流量银行存储数据
						MainApplication.currentBank = result.getResult();
						// 显示流量数
						showBankFlow(result.getResult());
						calculateFlowTotals();
						bankLoaded = true;

						// Whichever of the two requests finishes second opens the guide. isAdded
						// comes first so getActivity is not used after the fragment is detached.
						if (isAdded() && bankLoaded && accountsLoaded && showRookieGuide
								&& !"1".equals(SharedPrefsHelper.getInstance(getActivity()).getString("rookie"))
								&& !"enroll".equals(getActivity().getIntent().getStringExtra("type"))) {
							showRookieGuide = false;
							startRookieActivity();
						}
					} else if ("206".equals(status) && isAdded()) {
						// Status "206" sends the user to the login screen with a toast and
						// finishes the host activity. This happens only while the fragment is
						// attached.
						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						startActivity(intent);
						AppUtils.showToast(getResources()
								.getString(R.string.act_landing_tip_success));

						getActivity().finish();
					}
				}

			}

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current,
					boolean isUploading) {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});

	}

	/** 访问网络查询流量账户 */
	private void requestFlowAccount(final String phoneNumber,
			final String eventSession, String prd_inst_id, String is_prepay) {

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);

		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phoneNumber);
		params.addBodyParameter("event_session", eventSession);
		params.addBodyParameter("object_id", prd_inst_id);
		// Same request shape as the bank query, plus is_prepay. That field is also in the token,
		// between the id and the time.
		params.addBodyParameter("is_prepay", is_prepay);
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);

		params.addBodyParameter("token",
				MiscUtils.makeToken(phoneNumber + eventSession + prd_inst_id
						+ is_prepay + time));

		httpUtils.send(HttpMethod.POST, "https://flow.example:9090/LLWYServer/get_flowaccount/", params,
				new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				AppUtils.logDebug("HomeFragment accountNet:"
						+ responseInfo.result);
				JsonResults<List<AccountEntity>> result = JsonTools
						.convertFromJson(responseInfo.result,
								new TypeToken<JsonResults<List<AccountEntity>>>() {
						});

				// No status code is checked here; any non-empty result list is accepted.
				if ((null != result) && (result.getResult() != null)) {
					// An empty list leaves accountsLoaded false and keeps the earlier cached
					// accounts and display.
					if ((result.getResult().size() > 0)) {
						accountsLoaded = true;

						// The guide is checked before the new list is cached and shown, so the
						// guide can open over a screen that is still being updated.
						if (isAdded() && bankLoaded && accountsLoaded
								&& showRookieGuide
								&& !"1".equals(SharedPrefsHelper.getInstance(getActivity()).getString("rookie"))
								&& !"enroll".equals(getActivity().getIntent().getStringExtra("type"))) {
							showRookieGuide = false;
							startRookieActivity();
						}
						// 存储流量账户数据
						MainApplication.accountList = result.getResult();
						// 显示可用流量数
						showAccounts(MainApplication.accountList);
					}
				}

			}

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current,
					boolean isUploading) {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/** 展示流量信息 */
	public void showBankFlow(BankEntity bankEntity) {
		// Reset first, so a null entity or empty list shows 0 and not the previous balance.
		bankFlowTotal = 0;
		if ((null == bankEntity) || "null".equals(bankEntity)
				|| StringUtils.isEmpty(bankEntity.getList())) {
		} else {
			// The balance is the plain int sum of flow_number over all entries in the bank's list.
			for (FlowType flowType : bankEntity.getList()) {
				bankFlowTotal += flowType.getFlow_number();
			}
		}
		AppUtils.logDebug("flowNumber : " + bankFlowTotal + "  ");
		// The integer part and the last two characters of StringUtils.formatWithDecimals go to
		// separate views. The decimals view needs that string to be at least two characters long.
		flowValueText.setText(StringUtils.formatIntegerPart(bankFlowTotal)
				+ "");
		flowDecimalText.setText(StringUtils
				.formatWithDecimals(bankFlowTotal).substring(
						StringUtils
						.formatWithDecimals(bankFlowTotal)
						.toString()
						.length() - 2,
						StringUtils.formatWithDecimals(bankFlowTotal).toString()
						.length()));
		// The same total drives the coin view, along with the constants 1048576f and 2.
		goldCoinView.showAmount(bankFlowTotal, 1048576f, 2);
		AppUtils.logDebug("首页流量银行的数据是：" + bankFlowTotal);
	}

	/** 可用流量 */
	int allAvailable = 0;
	private int allUseable = 0;

	/** 展示流量源数据 */
	public void showAccounts(List<AccountEntity> accountEntities) {
		// Both sums are reset, but availableDiff is not. With an empty list, availableDiff keeps
		// its earlier value while allAvailable becomes 0, so the gauge ratio falls to 0.
		allAvailable = 0;
		allUseable = 0;
		for (AccountEntity accountEntity : accountEntities) {

			allAvailable = accountEntity.getAvailable() + allAvailable;
			allUseable=accountEntity.getUseable()+allUseable;
			// Ends up as total available minus total useable. Example: accounts (500, 200) and
			// (300, 100) give 800 − 300 = 500.
			availableDiff=allAvailable-allUseable;//可用流量
		}
		availableFlowText.setText(StringUtils
				.formatIntegerPart(availableDiff));

		availableDecimalText.setText(StringUtils.formatWithDecimals(availableDiff)
				.substring(
						StringUtils.formatWithDecimals(availableDiff)
						.length() - 2,
						StringUtils.formatWithDecimals(availableDiff)
						.length()));

		availableDecimalView.setVisibility(View.VISIBLE);
		// Copy kept only for the handler's debug log.
		availableTotal = availableDiff;
		// Sends the new totals to the gauge through the handler.
		handler.sendEmptyMessage(0);
		// Recomputed here as well, because the daily figure uses MainApplication.accountList.
		// Callers store the list there before calling this.
		calculateFlowTotals();
	}

	/** 按钮绑定监听 */
	public void bindClickListeners() {

		// Called on every resume, so each call replaces the previous listeners rather than adding
		// to them.
		flowBankLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// onModuleBegin's return value is passed straight to onModuleEnd, so entering the
				// module is recorded at click time.
				MonitorUtil.onModuleEnd("FLOWBANK",
						MonitorUtil.onModuleBegin("FLOWBANK"));
				// With loginState 3 the login screen opens. Otherwise the host must be a
				// HomeActivity, or the cast throws.
				if (MainApplication.loginState == 3) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					((HomeActivity) getActivity()).goToBank();
				}

			}
		});

		usedFlowLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MonitorUtil.onModuleEnd("USEDFLOW",
						MonitorUtil.onModuleBegin("USEDFLOW"));
				if (MainApplication.loginState == 3) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					((HomeActivity) getActivity()).goToFlow();
				}

			}
		});
	}

	// ==================菜单部分=======================

	/** 初始化菜单 */
	public void initMenu() {
		// The position of each label must match the image at the same index and the switch case in
		// setupGallery. Labels are appended, not replaced.
		menuLabels.add("银行转流量到可用流量");
		menuLabels.add("将流量赠予好友");
		menuLabels.add("土豪点这里");

		menuLabels.add("查看好友列表");
		menuLabels.add("查询流量记录");
		menuLabels.add("流量活动");
		menuLabels.add("修改一切密码");
		int[] menuImagesArray = { R.drawable.icon_300xyx,
				R.drawable.icon_soonermail, R.drawable.hongbaoico,
				R.drawable.icon_datastasticios, R.drawable.icon_collecmoney,
				R.drawable.icon_promotion,
				R.drawable.icon_changepasswd };
		setupGallery(menuImagesArray);
	}

	/** 设置菜单 */
	private void setupGallery(final int[] menuImages) {
		// The adapter gets the images; the labels are read by position from menuLabels.
		Gallery mGallery = (Gallery) rootView.findViewById(R.id.mGallery);
		final SelectableImageAdapter adapter = new SelectableImageAdapter(
				getActivity(), menuImages);
		mGallery.setAdapter(adapter);

		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Selection only highlights the item and retitles the header; opening screens is
				// done by the click listener.
				adapter.setSelectedIndex(pos);
				titleText.setText(menuLabels.get(pos));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				Intent intent = new Intent();
				// Cases 0, 1, 2, 5 and 6 need user info and loginState other than 2 and 3. They
				// open their screen only when loginState is 0; any other state does nothing. Every
				// case reports the click, even when nothing opens.
				switch (position) {
				case 0:
					if ((MainApplication.userInfo == null) || (MainApplication.loginState == 2)
							|| (MainApplication.loginState == 3)) {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					} else {
						if (MainApplication.loginState == 0) {
							intent.setClass(getActivity(),
									GetAvailableFlow.class);
							getActivity().startActivity(intent);
							getActivity().overridePendingTransition(
									R.anim.activity_open, R.anim.activity_close);
						}
					}
					reportMenuClick(position);
					break;
				case 1:
					if ((MainApplication.userInfo == null) || (MainApplication.loginState == 2)
							|| (MainApplication.loginState == 3)) {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					} else {
						if (MainApplication.loginState == 0) {
							intent.setClass(getActivity(),
									SendFlowActivity.class);
							getActivity().startActivity(intent);
							getActivity().overridePendingTransition(
									R.anim.activity_open, R.anim.activity_close);
						}
					}
					reportMenuClick(position);
					break;
				case 2:
					if ((MainApplication.userInfo == null) || (MainApplication.loginState == 2)
							|| (MainApplication.loginState == 3)) {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					} else {
						if (MainApplication.loginState == 0) {
							intent.setClass(getActivity(),
									RedEnvelopeActivity.class);
							// The red-envelope screen is told to open in "redpaper" mode.
							intent.putExtra("type", "redpaper");
							getActivity().startActivity(intent);
							getActivity().overridePendingTransition(
									R.anim.activity_open, R.anim.activity_close);
						}
					}
					reportMenuClick(position);
					break;
				case 3:
					// The friend list needs only user info; loginState is not checked.
					if ((MainApplication.userInfo == null)) {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					} else {
						intent.setClass(getActivity(),
								ContactListViewMainActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					}
					reportMenuClick(position);
					break;
				case 4:
					// Login is forced only when user info is missing and loginState is 3. Any
					// other combination opens the flow record screen.
					if ((MainApplication.userInfo == null)
							&& (MainApplication.loginState == 3)) {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					} else {
						intent.setClass(getActivity(), ActivityFlowRecord.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					}
					reportMenuClick(position);
					break;
				case 5:
					if ((MainApplication.userInfo == null) || (MainApplication.loginState == 2)
							|| (MainApplication.loginState == 3)) {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					} else {
						if (MainApplication.loginState == 0) {
							intent.setClass(getActivity(),
									AdvertisingActivity.class);
							getActivity().startActivity(intent);
							getActivity().overridePendingTransition(
									R.anim.activity_open, R.anim.activity_close);
						}
					}
					reportMenuClick(position);
					break;
				case 6:
					if ((MainApplication.userInfo == null) || (MainApplication.loginState == 2)
							|| (MainApplication.loginState == 3)) {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.activity_open, R.anim.activity_close);
					} else {
						if (MainApplication.loginState == 0) {
							intent.setClass(getActivity(),
									ChangePwdActivity.class);
							getActivity().startActivity(intent);
							getActivity().overridePendingTransition(
									R.anim.activity_open, R.anim.activity_close);
						}
					}
					reportMenuClick(position);
					break;
				}
			}
		});

	}

	/** 上报数据 */
	public void reportMenuClick(int position) {
		// Reports the menu label, not the index. It relies on menuLabels matching the switch
		// positions.
		MonitorUtil.onAPIFunctionCalled(menuLabels.get(position));
	}

	/** 流量数量 */
	private int bdllAvailable = 0;
	/**
	 * Per-type running sums of available and useable flow. calculateFlowTotals clears them and
	 * rebuilds them on every call.
	 */
	private int bdllUseable = 0;
	private int gnllAvailable = 0;
	private int gnllUseable = 0;
	private int gjllAvailable = 0;
	private int gjllUseable = 0;
	private int gnhmllAvailable = 0;
	private int gnhmllUseable = 0;
	private int dxAvailable = 0;
	private int dxUseable = 0;
	private int yyAvailable = 0;
	private int yyUseable = 0;
	private int bdhmllAvailable = 0;
	private int bdhmllUseable = 0;

	/**
	 * Declared here beside the totals; nothing in this class reads or writes them.
	 */
	private float pendingRate = 0.0F;
	private float pendingAmount = 0.0F;

	/** 计算每日可用流量 */
	public void calculateFlowTotals() {

		// Reset so repeated calls do not keep adding onto earlier sums.
		bdllAvailable = 0;
		bdllUseable = 0;

		gnllAvailable = 0;
		gnllUseable = 0;

		gjllAvailable = 0;
		gjllUseable = 0;

		gnhmllAvailable = 0;
		gnhmllUseable = 0;

		dxAvailable = 0;
		dxUseable = 0;

		yyAvailable = 0;
		yyUseable = 0;

		bdhmllAvailable = 0;
		bdhmllUseable = 0;

		// With no cached account list, nothing is recomputed and the daily views keep their old
		// text.
		if (MainApplication.accountList != null) {
			if (MainApplication.accountList.size() > 0) {
				// Only these seven type strings count. An account of any other type adds nothing
				// to the total.
				for (AccountEntity accountEntity : MainApplication.accountList) {
					if ("bdll".equals(accountEntity.getType())) {
						bdllAvailable += accountEntity.getAvailable();
						bdllUseable += accountEntity.getUseable();
					} else if ("gnll".equals(accountEntity.getType())) {
						gnllAvailable += accountEntity.getAvailable();
						gnllUseable += accountEntity.getUseable();
					} else if ("gjll".equals(accountEntity.getType())) {
						gjllAvailable += accountEntity.getAvailable();
						gjllUseable += accountEntity.getUseable();
					} else if ("gnhmll".equals(accountEntity.getType())) {
						gnhmllAvailable += accountEntity.getAvailable();
						gnhmllUseable += accountEntity.getUseable();
					} else if ("dx".equals(accountEntity.getType())) {
						dxAvailable += accountEntity.getAvailable();
						dxUseable += accountEntity.getUseable();
					} else if ("yy".equals(accountEntity.getType())) {
						yyAvailable += accountEntity.getAvailable();
						yyUseable += accountEntity.getUseable();
					} else if ("bdhmll".equals(accountEntity.getType())) {
						bdhmllAvailable += accountEntity.getAvailable();
						bdhmllUseable += accountEntity.getUseable();
					}
				}
			}
			// Net flow over the counted types. Unlike showAccounts, it leaves out accounts with
			// unknown types.
			int total = bdllAvailable + gnllAvailable + gjllAvailable
					+ gnhmllAvailable + dxAvailable + yyAvailable
					+ bdhmllAvailable - bdllUseable - gnllUseable
					- gjllUseable - gnhmllUseable - dxUseable - yyUseable
					- bdhmllUseable;

			// The daily figure is updated only when the bank and its time are non-null. Otherwise
			// the daily views are left as they were.
			if (null != MainApplication.currentBank && (null != MainApplication.currentBank.getTime())) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				try {
					// An empty bank time is replaced by today, formatted and parsed back so the
					// time of day is dropped. Otherwise the time must be in yyyyMMdd form.
					if (StringUtils.isEmpty(MainApplication.currentBank.getTime())) {
						startDate = sdf.parse(sdf.format(new Date()));
					} else {
						startDate = sdf.parse(MainApplication.currentBank
								.getTime());
					}
				} catch (ParseException e) {
					// On a parse failure startDate keeps the value from an earlier call. The "---"
					// branch is reached only if it was never set.
					e.printStackTrace();
				}
				if (null != startDate) {
					Calendar c = Calendar.getInstance(); // 开始时间
					// Days left include the start day. In a 30-day month on day 21 that is 30 − 21
					// + 1 = 10, so a total of 5000 gives an integer dailyUse of 500.
					c.setTime(startDate);
					// 每日流量：总的可用流量数计算得出，总的可用流量数除以【剩余天数】
					// 剩余天数：从当前流量银行的日期算到该月的最后一天
					int dailyUse = total
							/ (c.getActualMaximum(Calendar.DAY_OF_MONTH)
									- c.get(Calendar.DAY_OF_MONTH) + 1);

					// Split into integer and two-character decimal text, as in showBankFlow.
					dailyFlowText.setText(StringUtils.formatIntegerPart(dailyUse));
					dailyFlowDecimalText.setText(StringUtils
							.formatWithDecimals(dailyUse).substring(
									StringUtils
									.formatWithDecimals(dailyUse).toString()
									.length() - 2,
									StringUtils.formatWithDecimals(dailyUse)
									.toString().length()));
					dailyFlowDecimalText.setVisibility(View.VISIBLE);
				} else {
					// Shown when no start date could ever be parsed; the decimals view is hidden.
					dailyFlowText.setText("---");
					dailyFlowDecimalText.setVisibility(View.INVISIBLE);
				}
			}

		}

	}

}
