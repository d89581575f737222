/*
 * Shows the detail screen for a red packet the user opened: a header with the sender's picture,
 * name and message, a list of who got how much, the user's own share and a summary of claimed
 * count and amount. onCreate inflates the layout, and initViews reads the intent's "tag" extra to
 * decide whether the "redPaper" extra is a RedPaperEntity or a RedPacketEntil.lucky_list. It then
 * fills the header and posts a signed request for the records. Each success callback sorts the
 * records, passes them to the shared adapter, sums the amounts, sets selfFound when the user's
 * phone appears and writes the summary line. When the window first gains focus, a MyRedPacketView
 * animation is shown in a popup, which is dismissed when the animation finishes or the activity is
 * destroyed.
 */
package com.sylezo.ljyh.flowredpager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.RedPaperDetailsAdapter;
import com.sylezo.ljyh.entities.RedPacketEntil;
import com.sylezo.ljyh.entities.RedPaperDetialsEntity;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.setting.PopupManager;
import com.sylezo.ljyh.setting.coin.MyRedPacketView;
import com.sylezo.ljyh.setting.coin.RedPacketFinishListener;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecieveRedPaperDetialsActivity extends BaseActivity {
	// 成员变量声明
	private ImageView backButton = null; // 返回
	private TextView titleLabel = null; // 标题
	private ImageView headImage;// 头像
	private TextView titleView;// 名称
	private TextView messageView;// 祝福语
	/**
	 * Shows the user's own amount, or one of two fallback texts when the user has no record. It is
	 * also the anchor for the animation popup.
	 */
	TextView amountView;// 流量
	/**
	 * Receives only the last two characters of the user's formatted amount, which the success
	 * callbacks cut out with substring.
	 */
	TextView selfAmountView = null;
	TextView statusView; // 状态
	private ListView listView;// 记录列表
	/**
	 * Starts as an empty list so the adapter has something to hold. Each successful response
	 * replaces it with the server's list.
	 */
	List<RedPaperDetialsEntity> details;
	RedPaperDetailsAdapter adapter;
	/**
	 * Holds the "tag" intent extra. "1" selects the lucky_list branch, and "2" selects the
	 * given_empty_package text when the user has no record.
	 */
	String pageType;
	MyRedPacketView redPacketView;
	TextView selfInfoView;// 自己是否有流量图片
	TextView selfUnitView;// MB
	/**
	 * Set only while the animation popup exists. It is nulled once the animation reports it has
	 * finished.
	 */
	PopupWindow redPacketPopup;

	/* 自己有领取记录则显示 */
	boolean selfFound = false;

	/**
	 * 为 "jiayi" 时，已领取个数加1
	 */
	String dialogType = "";

	/**
	 * 抢红包动画执行
	 */
	private boolean firstFocus = true;

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		// The back arrow only closes this screen. Nothing is passed back to the caller.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RecieveRedPaperDetialsActivity.this.finish();
			}
		});
	}

	/*
	 * 获取红包领取记录
	 */
	private void requestLuckyDetails(final RedPacketEntil.lucky_list luckys) {
		// Each call builds its own HttpUtils, so no client state is shared between the two request
		// methods.
		HttpUtils httpUtils = new HttpUtils();
		// 10 * 1000 milliseconds, so a cached response for this request is reused for up to ten
		// seconds.
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("event_session",
				MainApplication.userInfo.getEvent_session());
		params.addBodyParameter("object_type", "1");
		params.addBodyParameter("object_id",
				MainApplication.userInfo.getPrd_inst_id());
		params.addBodyParameter("msisdn", MainApplication.userInfo.getPhone());
		params.addBodyParameter("lucky_serial", luckys.getId());
		// The timestamp is read once so that the "time" field and the token input carry exactly
		// the same value.
		String timestamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timestamp);
		// The token input joins the same values as the body fields, in this order: session, the
		// literal "1" (the object_type), product instance id, phone, packet id and timestamp.
		params.addBodyParameter(
				"token",
				MiscUtils.makeToken(MainApplication.userInfo
						.getEvent_session()
						+ "1"
						+ MainApplication.userInfo.getPrd_inst_id()
						+ MainApplication.userInfo.getPhone()
						+ luckys.getId()
						+ timestamp));
		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						"https://flow.example:9090/AppServer/get_redpaper_detials/", params,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error,
									String msg) {
								Toast.makeText(
										RecieveRedPaperDetialsActivity.this,
										RecieveRedPaperDetialsActivity.this
												.getResources()
												.getString(
														R.string.service_access_failed),
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
							}

							@Override
							public void onStart() {
							}

							@SuppressWarnings({ "rawtypes", "unchecked" })
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								// A null parse result skips the whole handler, so the screen keeps
								// its header and an empty list, and no message is shown.
								JsonResults results = JsonTools.convertFromJson(
										responseInfo.result,
										new TypeToken<JsonResults<ArrayList<RedPaperDetialsEntity>>>() {
										});
								if (results != null) {
									// Only the suffix is checked, so "200" passes. Any other
									// status shows the fail_to_get_redpacket_record toast.
									if (results.getStatus().endsWith("200")) {
										// The server list replaces the field. The adapter only
										// sees it through setRecords, not through the list it was
										// constructed with.
										details = (List<RedPaperDetialsEntity>) results
												.getResult();
										// Sorting happens before setRecords, so the list view
										// receives the records already in RedPaperFlowComparator
										// order.
										Collections.sort(details,
												new RedPaperFlowComparator(
														RecieveRedPaperDetialsActivity.this));
										adapter.setRecords(details);
										int totalFlow = 0;
										// A single pass both totals every record's flow and looks
										// for the record whose phone equals the logged-in user's.
										// If several records match, the last one sets the texts.
										for (RedPaperDetialsEntity detail : details) {
											totalFlow += detail.getFlowNum();
											if (MainApplication.userInfo
													.getPhone().equals(
															detail.getPhone())) {
												selfFound = true;
												selfInfoView
														.setVisibility(View.VISIBLE);
												selfUnitView
														.setVisibility(View.VISIBLE);
												selfAmountView
														.setVisibility(View.VISIBLE);
												amountView
														.setText(StringUtils
																.formatFlowNumber(detail.getFlowNum()));
												// The formatted string is computed three times and
												// cut to its last two characters. For example, if it
												// were "1.5GB", length 5 gives substring(3, 5),
												// which is "GB".
												selfAmountView
														.setText(StringUtils
																.formatFlowWithUnit(
																		detail.getFlowNum())
																.substring(
																		StringUtils
																				.formatFlowWithUnit(
																						detail.getFlowNum())
																				.length() - 2,
																		StringUtils
																				.formatFlowWithUnit(
																						detail.getFlowNum())
																				.length()));
											}
										}
										// 已领取个数加1
										if ("jiayi".equals(dialogType)) {
											// The count is raised on the passed-in object before
											// the summary is built, so the displayed claimed count
											// is one higher than the server's value.
											luckys.setRecieveNum(luckys
													.getRecieveNum() + 1);
										}
										// The fallback runs only when no record matched the user's
										// phone. It hides the three "self" views and puts
										// explanatory text in amountView instead.
										if (!selfFound) {
											if (pageType.equals("2")) {
												amountView.setVisibility(View.VISIBLE);
												amountView
														.setText(getResources()
																.getString(
																		R.string.given_empty_package));
											} else {
												amountView.setText(getResources()
														.getString(
																R.string.give_package));
											}
											selfInfoView.setVisibility(View.GONE);
											selfUnitView.setVisibility(View.GONE);
											selfAmountView
													.setVisibility(View.GONE);
										}
										// For example, with a claimed count of 3 and a total count
										// of 10, the text starts "已领取3/10个人，共". It continues with
										// the formatted sum of all records, "/", and the packet's
										// formatted total flow.
										statusView
												.setText("已领取"
														+ luckys.getRecieveNum()
														+ "/"
														+ luckys.getTotalNum()
														+ "个人，共"
														+ StringUtils
																.formatFlowWithUnit(totalFlow)
														+ "/"
														+ StringUtils.formatFlowWithUnit(luckys
																.getTotalFlow()));
									} else {
										Toast.makeText(
												RecieveRedPaperDetialsActivity.this,
												RecieveRedPaperDetialsActivity.this
														.getResources()
														.getString(
																R.string.fail_to_get_redpacket_record),
												Toast.LENGTH_LONG).show();
									}
								}
							}
						});
	}

	/**
	 * 显示红包
	 * 
	 * @param redPaper
	 */
	private void showRedPaper(RedPaperEntity redPaper) {
		messageView.setText(redPaper.getMessage());
		// getPicUrl is a relative path appended to the server base address. An empty value falls
		// back to the bundled default head image.
		if (!StringUtils.isEmpty(redPaper.getPicUrl())) {
			ImageLoader.getInstance().displayImage(
					"https://flow.example:9090/AppServer/" + redPaper.getPicUrl(),
					headImage, MainApplication.displayOptions);
		} else {
			headImage.setImageResource(R.drawable.usre_default_head);
		}
		// The title prefers the sender's name, then the phone number, and finally a fixed
		// placeholder.
		if (!StringUtils.isEmpty(redPaper.getName())) {
			titleView.setText(redPaper.getName() + "的红包");
		} else {
			if (!StringUtils.isEmpty(redPaper.getPhone())) {
				titleView.setText(redPaper.getPhone() + "的红包");
			} else {
				titleView.setText("未知土豪的红包");
			}
		}
	}

	/**
	 * 初始化控件的数据
	 */
	private void initViews() {
		selfInfoView = (TextView) findViewById(R.id.redpaper_recieve_record_statu_to);
		selfUnitView = (TextView) findViewById(R.id.redpaper_recieve_record_unit);
		headImage = (ImageView) findViewById(R.id.redpaper_recieve_record_headimage);
		titleView = (TextView) findViewById(R.id.redpaper_recieve_record_title);
		amountView = (TextView) findViewById(R.id.redpaper_recieve_record_amount);
		statusView = (TextView) findViewById(R.id.redpaper_recieve_record_statu);
		listView = (ListView) findViewById(R.id.redpaper_recieve_record_list);
		messageView = (TextView) findViewById(R.id.redpaper_recieve_record_message);
		backButton = (ImageView) findViewById(R.id.top_left_back);
		titleLabel = (TextView) findViewById(R.id.top_title);
		selfAmountView = (TextView) findViewById(R.id.redpaper_recieve_record_amount_to);

		titleLabel.setText("流量红包");
		details = new ArrayList<RedPaperDetialsEntity>();
		Bundle bundle = getIntent().getExtras();
		// The "" default means a missing tag never makes the equals checks below throw. It falls
		// through to the final else branch.
		pageType = bundle.getString("tag", "");

		AppUtils.logDebug("tag" + pageType);

		// Tag "0" and any unrecognised tag take the same RedPaperEntity path. Only "1" reads the
		// extra as a lucky_list.
		if (pageType.equals("0")) {
			RedPaperEntity redPaper = (RedPaperEntity) bundle
					.getSerializable("redPaper");
			showRedPaper(redPaper);
			dialogType = bundle.getString("dalogtype");
			requestRedPaperDetails(redPaper);
		} else if (pageType.equals("1")) {
			RedPacketEntil.lucky_list luckys = (RedPacketEntil.lucky_list) bundle
					.getSerializable("redPaper");
			dialogType = bundle.getString("dalogtype");
			showLuckyInfo(luckys);
			requestLuckyDetails(luckys);
		} else {
			RedPaperEntity redPaper = (RedPaperEntity) bundle
					.getSerializable("redPaper");
			showRedPaper(redPaper);
			dialogType = bundle.getString("dalogtype");
			requestRedPaperDetails(redPaper);
		}

		// The adapter is created after the request has been sent. The success callback runs only
		// once a response arrives, and by then adapter has been assigned.
		adapter = new RedPaperDetailsAdapter(details,
				RecieveRedPaperDetialsActivity.this);
		listView.setAdapter(adapter);
		// This is currently an empty hook, called once after the list is wired.
		onViewsReady();
	}

	/**
	 * 显示红包
	 * 
	 * @param luckys
	 */
	private void showLuckyInfo(RedPacketEntil.lucky_list luckys) {
		// Unlike showRedPaper, the title has no phone fallback. A missing name goes straight to
		// the placeholder title.
		messageView.setText(luckys.getMessage());
		if (!StringUtils.isEmpty(luckys.getPicUrl())) {
			ImageLoader.getInstance()
					.displayImage(
							"https://flow.example:9090/AppServer/" + luckys.getPicUrl(),
							headImage, MainApplication.displayOptions);
		} else {
			headImage.setImageResource(R.drawable.usre_default_head);
		}
		if (!StringUtils.isEmpty(luckys.getName())) {
			titleView.setText(luckys.getName() + "的红包");
		} else {
			titleView.setText("未知土豪的红包");
		}
	}

	/**
	 * 获取红包详情数据
	 * 
	 * @param redPaper
	 */
	private void requestRedPaperDetails(final RedPaperEntity redPaper) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("event_session",
				MainApplication.userInfo.getEvent_session());
		params.addBodyParameter("object_type", "1");
		params.addBodyParameter("object_id",
				MainApplication.userInfo.getPrd_inst_id());
		params.addBodyParameter("msisdn", MainApplication.userInfo.getPhone());
		// The numeric id is turned into text for the "lucky_serial" field. The same id is also
		// concatenated into the token input.
		params.addBodyParameter("lucky_serial", redPaper.getId() + "");
		String timestamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timestamp);
		params.addBodyParameter(
				"token",
				MiscUtils.makeToken(MainApplication.userInfo
						.getEvent_session()
						+ "1"
						+ MainApplication.userInfo.getPrd_inst_id()
						+ MainApplication.userInfo.getPhone()
						+ redPaper.getId() + timestamp));
		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						"https://flow.example:9090/AppServer/get_redpaper_detials/", params,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error,
									String msg) {
								Toast.makeText(
										RecieveRedPaperDetialsActivity.this,
										RecieveRedPaperDetialsActivity.this
												.getResources()
												.getString(
														R.string.service_access_failed),
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
							}

							@Override
							public void onStart() {
							}

							@SuppressWarnings({ "rawtypes", "unchecked" })
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								JsonResults results = JsonTools.convertFromJson(
										responseInfo.result,
										new TypeToken<JsonResults<ArrayList<RedPaperDetialsEntity>>>() {
										});
								if (results != null) {
									if (results.getStatus().endsWith("200")) {
										details = (List<RedPaperDetialsEntity>) results
												.getResult();
										Collections.sort(details,
												new RedPaperFlowComparator(
														RecieveRedPaperDetialsActivity.this));
										adapter.setRecords(details);
										int totalFlow = 0;
										for (RedPaperDetialsEntity detail : details) {
											totalFlow += detail.getFlowNum();
											if (MainApplication.userInfo
													.getPhone().equals(
															detail.getPhone())) {
												selfFound = true;
												selfInfoView
														.setVisibility(View.VISIBLE);
												selfUnitView
														.setVisibility(View.VISIBLE);
												selfAmountView
														.setVisibility(View.VISIBLE);
												amountView
														.setText(StringUtils
																.formatFlowNumber(detail.getFlowNum()));
												selfAmountView
														.setText(StringUtils
																.formatFlowWithUnit(
																		detail.getFlowNum())
																.substring(
																		StringUtils
																				.formatFlowWithUnit(
																						detail.getFlowNum())
																				.length() - 2,
																		StringUtils
																				.formatFlowWithUnit(
																						detail.getFlowNum())
																				.length()));
											}
										}
										// 已领取个数加1
										if ("jiayi".equals(dialogType)) {
											// This works like the lucky branch: the
											// RedPaperEntity's claimed count is raised locally
											// when dialogType is "jiayi", before the summary text
											// is built.
											redPaper.setRecieveNum(redPaper
													.getRecieveNum() + 1);
										}
										if (!selfFound) {
											if (pageType.equals("2")) {
												amountView.setVisibility(View.VISIBLE);
												amountView
														.setText(getResources()
																.getString(
																		R.string.given_empty_package));
											} else {
												amountView.setText(getResources()
														.getString(
																R.string.give_package));
											}
											selfInfoView.setVisibility(View.GONE);
											selfUnitView.setVisibility(View.GONE);
											selfAmountView
													.setVisibility(View.GONE);
										}
										statusView
												.setText("已领取"
														+ redPaper
																.getRecieveNum()
														+ "/"
														+ redPaper
																.getTotalNum()
														+ "个人，共"
														+ StringUtils
																.formatFlowWithUnit(totalFlow)
														+ "/"
														+ StringUtils
																.formatFlowWithUnit(redPaper
																		.getTotalFlow()));
									} else {
										Toast.makeText(
												RecieveRedPaperDetialsActivity.this,
												RecieveRedPaperDetialsActivity.this
														.getResources()
														.getString(
																R.string.fail_to_get_redpacket_record),
												Toast.LENGTH_LONG).show();
									}
								}
							}
						});
	}

	private void onViewsReady() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpaper_recieve_record);
		// Registers this activity with AppUtils before the views are set up.
		AppUtils.addActivity(this);
		// initViews must run before bindListeners, because backButton is only assigned inside
		// initViews.
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 动画未播完就关闭界面时，红包窗口随界面关闭
		if (redPacketPopup != null) {
			redPacketPopup.dismiss();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// firstFocus limits the animation to the first focus gain. Later focus changes, such as
		// returning from a dialog, do not show it again.
		if (hasFocus && firstFocus) {
			firstFocus = false;
			// The popup is created only after the window has focus, so the layout holding the
			// anchor amountView is already attached to a window.
			redPacketView = new MyRedPacketView(this);
			// 动画结束后关闭弹窗
			redPacketView.setOnRunFinishState(new RedPacketFinishListener() {

				@Override
				public void onFinish(boolean isFinish) {
					// A false value is ignored. On true, the popup and view references are
					// cleared, so onDestroy finds redPacketPopup null and skips a second dismiss.
					if (isFinish) {
						redPacketPopup.dismiss();
						redPacketPopup = null;
						redPacketView = null;
						System.gc();
					}
				}
			});
			// The popup is anchored to amountView with Gravity.BOTTOM. Its handle is kept so that
			// the finish callback or onDestroy can dismiss it.
			redPacketPopup = PopupManager.getInstance().createPopupWithBackground(this, redPacketView, amountView,
					Gravity.BOTTOM, 1, false);
		}
	}
}
