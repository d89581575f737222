/*
 * Shows the user's flow transfer records in a pull-to-refresh list with two tabs, received flow
 * and sent flow, chosen by the showingReceived flag. The first load and every tab change go
 * through reload, which builds fresh lists and the adapter for the current tab and calls
 * fetchFlowRecords. Pull-down refresh and pull-up paging call fetchFlowRecords directly. Each
 * response is parsed into ReceivedTrafficEntity records that replace or extend the tab's list,
 * with pageNumber as the shared next-page cursor and a per-tab hasMore flag that stops paging. The
 * total above the list comes from MainApplication.currentBank, not from the response.
 */
package com.sylezo.ljyh.flowrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.ReceivedTrafficAdapter;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.setting.ReceiverTrafficDescriptionActivity;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;

/**
 * 流量记录展示 活动
 */
public class ActivityFlowRecord extends BaseActivity
implements AdapterView.OnItemClickListener
{
	private ImageView backButton = null;

    private TextView titleText = null;

    /**
     * Page size sent as page_count with every request and folded into the request token; being
     * static, it is shared by all instances.
     */
    private static int pageCount = 15;
	Button givingTab = null;
	Button givenTab = null;
	TextView hintText = null;

	TextView totalFlowText = null;
	/**
	 * Set in the request's onStart and onSuccess only to log how long the request took.
	 */
	Long endTime;
	Long startTime;
	/**
	 * Records per tab. Page 1 replaces the whole list and later pages append. onItemClick indexes
	 * these same lists, so they must stay the lists handed to the adapters.
	 */
	ArrayList<ReceivedTrafficEntity> sentRecords;
	ReceivedTrafficAdapter sentAdapter;
	ArrayList<ReceivedTrafficEntity> receivedRecords ;
	ReceivedTrafficAdapter receivedAdapter;
	PullToRefreshListView listView = null;
	/**
	 * Cleared when a later page comes back empty; while false, a pull-up only shows the no-data
	 * toast instead of requesting. A pull-down resets it to true.
	 */
	boolean sentHasMore = true;
	boolean receivedHasMore = true;
	// 默认展示收到的流量清单
	boolean showingReceived = true;

	/**
	 * Next page to request, starting at 1. It advances only after a successful response for that
	 * page, and is reset to 1 on a tab switch and on pull-down refresh.
	 */
	int pageNumber = 1;

	/**
	 * Mode.BOTH enables pull-down at the top and pull-up at the bottom; the first proxy sets the
	 * header labels, the second the footer labels.
	 */
	private void setupPullToRefresh(PullToRefreshListView listView) {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉加载时 显示的语句
		ILoadingLayout initialProxy = listView
				.getLoadingLayoutProxy(true, false);
		initialProxy.setPullLabel("下拉刷新...");
		initialProxy.setRefreshingLabel("正在载入...");
		initialProxy.setReleaseLabel("放开刷新..."); // 松开的时候

		ILoadingLayout endProxy = listView.getLoadingLayoutProxy(false, true);
		endProxy.setPullLabel("上拉刷新...");
		endProxy.setRefreshingLabel("正在载入...");
		endProxy.setReleaseLabel("放开刷新...");
	}

	/**
	 * Always restyles the tabs and hint, but reloads only when the tab actually changes. For
	 * example, onCreate with banktype "giving" has already set showingReceived to false, so
	 * switchTab("giving") applies the sent-tab styling without a second request. Any value other
	 * than "giving" or "given" changes nothing.
	 */
	private void switchTab(String tab) {
		if ("giving".equals(tab))
		{
			// Ends any refresh animation still running from the tab being left.
			listView.onRefreshComplete();
			givingTab.setTextColor(getResources().getColor(R.color.top_name_color));
			givenTab.setTextColor(getResources().getColor(R.color.title_theme_color));
			givenTab.setBackgroundResource(R.drawable.tab_recebled_rg_left_checked);
			givingTab.setBackgroundResource(0);
			hintText.setText(R.string.flow_sent_as_follows);
			if (showingReceived) {
				showingReceived = false;
				pageNumber = 1;
				 reload();
			}
		}
		else if ("given".equals(tab))
		{
			listView.onRefreshComplete();
			givingTab.setTextColor(getResources().getColor(R.color.title_theme_color));
			givenTab.setTextColor(getResources().getColor(R.color.top_name_color));
			givingTab.setBackgroundResource(R.drawable.tab_recebled_rg_right_checked);
			givenTab.setBackgroundResource(0);
			hintText.setText(R.string.flow_receiving_as_follows);
			if (!showingReceived) {
				showingReceived = true;
				pageNumber = 1;
				reload();
			}
		}
	}

	/**
	 * 查询流量记录，清单类型由 showingReceived 决定
	 * 
	 * @param event_session
	 *            ---事件认证
	 * @param object_id
	 *            ---产品实例 id
	 * @param msisdn
	 *            ---手机号码
	 */
	final void fetchFlowRecords(final String event_session,
							final String object_id,
							final String msisdn
							) {
		// 本次请求的清单类型和页码，切换清单或重新加载后迟到的结果不再记入
		final boolean received = showingReceived;
		final int page = pageNumber;
		// Sets the xUtils cache expiry for this HttpUtils instance to 10 seconds (1000 * 10 ms).
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);// 缓存时间
		RequestParams params = new RequestParams();
		params.addBodyParameter("event_session", event_session);// token
		params.addBodyParameter("object_type", "1");
		params.addBodyParameter("object_id", object_id);// prd_inst_id
		params.addBodyParameter("msisdn", msisdn);
		params.addBodyParameter("page_number", pageNumber + "");// 分页
		params.addBodyParameter("page_count", pageCount + "");// 分页
		params.addBodyParameter("isRecieve", showingReceived + "");// 清单类型[true.收到流量 false.赠送流量]
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The token is built from every request field in the same order as the body, with the
		// literal 1 matching object_type and time as the per-request timestamp. Changing any
		// parameter above means changing this string too.
		String token = MiscUtils.makeToken(event_session + 1 + object_id
				+ msisdn +pageNumber+ pageCount + showingReceived + time);
		params.addBodyParameter("token", token);

		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.example:9090/Server/get_flow_records/",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(ActivityFlowRecord.this,
								getResources().getString(R.string.net_work_exception), Toast.LENGTH_LONG).show();
						listView.onRefreshComplete();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onStart() {
						startTime = System.currentTimeMillis();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Drops a response that no longer matches the screen. For example, a
						// page-2 request for received flow that returns after the user switched to
						// the sent tab sees showingReceived false and a different pageNumber, so
						// it returns without touching the lists or the total.
						if (received != showingReceived || page != pageNumber) {
							return;
						}
						endTime = System.currentTimeMillis();
						AppUtils.logDebug(showingReceived+",本次网络请求数据的时间为："+(endTime - startTime));

						JsonResults<ArrayList<ReceivedTrafficEntity>> jsonResults = JsonTools
								.convertFromJson(
										responseInfo.result,
										new TypeToken<JsonResults<ArrayList<ReceivedTrafficEntity>>>() {
										});

						if(jsonResults!=null){
							String state = jsonResults.getStatus();// 状态
							// Success is any status ending in "200". "206" means the session
							// expired and sends the user to login; any other status shows a server
							// error.
							if (state.endsWith("200")) {
								if(showingReceived){//收到流量
								// Page 1 replaces the list, treating a null result as empty, and
								// always moves the cursor from 1 to 2. A later page advances only
								// when it brings records; otherwise paging stops for this tab.
								if (pageNumber == 1) {
									receivedRecords = jsonResults.getResult() != null ? jsonResults.getResult() : new ArrayList<ReceivedTrafficEntity>();
									pageNumber++;
								}
								else {
									if (jsonResults.getResult() != null && jsonResults.getResult().size() > 0) {
										receivedRecords.addAll(jsonResults.getResult());
										pageNumber++;
									}
									else {
										receivedHasMore = false;
										listView.onRefreshComplete();
										Toast.makeText(
												ActivityFlowRecord.this,
												getResources().getString(R.string.flow_no_data),Toast.LENGTH_LONG).show();
									}
								}
								listView.onRefreshComplete();
								if (receivedRecords != null) {
									receivedAdapter.setRecords(receivedRecords);
								}
								}else{//赠送流量
									if (pageNumber == 1) {
										sentRecords = jsonResults.getResult() != null ? jsonResults.getResult() : new ArrayList<ReceivedTrafficEntity>();
										pageNumber++;
									}
									else {
										if (jsonResults.getResult() != null && jsonResults.getResult().size() > 0) {
											sentRecords.addAll(jsonResults.getResult());
											pageNumber++;
										}
										else {
											Toast.makeText(
													ActivityFlowRecord.this,
													getResources().getString(R.string.flow_no_data),
													Toast.LENGTH_LONG).show();
											sentHasMore = false;
										}
									}
									listView.onRefreshComplete();
									if (sentRecords != null) {
										sentAdapter.setRecords(sentRecords);
									}
								}
							} else if ("206".equals(state)) {
								// Opens the login screen and closes this one; the total-flow block
								// below still runs for this response.
								Intent intent = new Intent(ActivityFlowRecord.this,LoginActivity.class);
								startActivity(intent);
								AppUtils.showToast(getResources().getString(R.string.session_timeout));
								finish();
							} else {
								Toast.makeText(ActivityFlowRecord.this,getResources().getString(R.string.server_exception),
										Toast.LENGTH_LONG).show();
								listView.onRefreshComplete();
							}
					}
					// Runs for every current response, even when parsing returned null. The
					// received tab shows currentBank's given value and the sent tab its giving
					// value, formatted by StringUtils.formatFlow. A null or empty value shows "0",
					// and a missing currentBank shows "0" with a no-flow toast.
					if (MainApplication.currentBank != null) {
						if(showingReceived){//查询收到流量
							if (MainApplication.currentBank.getGiven() == null || "".equals(MainApplication.currentBank.getGiven()))
							{
								totalFlowText.setText("0");
							}
							else {
								totalFlowText.setText(StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiven())));
							}	
						}else{//查询赠送流量
							if (MainApplication.currentBank.getGiving() == null || "".equals(MainApplication.currentBank.getGiving()))
							{
								totalFlowText.setText("0");
							}
							else {
								totalFlowText.setText(StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiving())));
							}
					     }
								listView.onRefreshComplete();
							} else {
								totalFlowText.setText("0");
								Toast.makeText(ActivityFlowRecord.this,
										getResources().getString(R.string.no_flow), Toast.LENGTH_LONG).show();
							}
					}
				});

	}
	
	/**
	 * Binds the views, configures pull-to-refresh and starts the first load through reload.
	 * onCreate must therefore set showingReceived from the intent before calling this.
	 */
	private void initViews() {
		hintText = (TextView)findViewById(R.id.hintText);
		totalFlowText = (TextView)findViewById(R.id.totalFlowText);
		givingTab = (Button)findViewById(R.id.giving_tab);
		givenTab = (Button)findViewById(R.id.given_tab);
		listView = (PullToRefreshListView)findViewById(R.id.listview);

		backButton = (ImageView)findViewById(R.id.back_button);
	    titleText= (TextView)findViewById(R.id.activity_title_text);
	    titleText.setText("流量记录");
		setupPullToRefresh(listView);
		reload();
		listView.setOnItemClickListener(this);
		
	}

	/**
	 * Creates both lists fresh but only the adapter for the current tab; the other tab's adapter
	 * is built when that tab is first loaded. The phone sent is simPhone when loginState is 2,
	 * otherwise the user's stored phone.
	 */
	private void initAdapterAndLoad() {
		sentRecords = new ArrayList<ReceivedTrafficEntity>();

		receivedRecords = new ArrayList<ReceivedTrafficEntity>();

		if (showingReceived)
		{
			receivedAdapter = new ReceivedTrafficAdapter(receivedRecords,this, showingReceived);
			listView.setAdapter(receivedAdapter);
			receivedAdapter.notifyDataSetChanged();
		}
		else {
			sentAdapter = new ReceivedTrafficAdapter(sentRecords, this, showingReceived);
			listView.setAdapter(sentAdapter);
			sentAdapter.notifyDataSetChanged();
		}
		if(MainApplication.loginState==2){
		fetchFlowRecords(MainApplication.userInfo.getEvent_session(), MainApplication.userInfo.getPrd_inst_id(), MainApplication.simPhone);
		}else{
			fetchFlowRecords(MainApplication.userInfo.getEvent_session(), MainApplication.userInfo.getPrd_inst_id(), MainApplication.userInfo.getPhone());
		}
	}

	public void reload() {
		initAdapterAndLoad();
	}

	/**
	 * Clicking givingTab switches to the received list and givenTab to the sent list. Each reloads
	 * only when the tab actually changes, and resets pageNumber to 1 first so that the request
	 * asks for page 1.
	 */
	public void bindListeners() {

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}

		});

		givingTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				listView.onRefreshComplete();
				if (!showingReceived) {
					showingReceived = true;
					givingTab.setTextColor(getResources().getColor(R.color.title_theme_color));
					givenTab.setTextColor(getResources().getColor(R.color.top_name_color));
					givingTab.setBackgroundResource(R.drawable.tab_recebled_rg_right_checked);
					givenTab.setBackgroundResource(0);
					hintText.setText(R.string.flow_receiving_as_follows);
					pageNumber = 1;
					reload();
				}
			}

		});

		givenTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listView.onRefreshComplete();
					if (showingReceived) {
						showingReceived = false;
						givingTab.setTextColor(getResources().getColor(R.color.top_name_color));
						givenTab.setTextColor(getResources().getColor(R.color.title_theme_color));
						givenTab.setBackgroundResource(R.drawable.tab_recebled_rg_left_checked);
						givingTab.setBackgroundResource(0);
						hintText.setText(R.string.flow_sent_as_follows);
						pageNumber = 1;
						 reload();
					}
				}

			});
		// Pull-down (PULL_FROM_START) restarts the current tab at page 1 and re-enables paging.
		// Pull-up requests pageNumber, which already points past the last loaded page; once
		// hasMore is false, it just ends the refresh and shows the no-data toast.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(
						PullToRefreshBase<ListView> refreshView) {
						if (showingReceived)
						{
							if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
								pageNumber = 1;
								receivedHasMore = true;
								if(MainApplication.loginState==2){
								fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(), MainApplication.simPhone);
								}else{
									fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(), MainApplication.userInfo.getPhone());
								}
							}
							else {
								if (receivedHasMore){
									if(MainApplication.loginState==2){
									fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(),MainApplication.simPhone);
									}else{
										fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(),MainApplication.userInfo.getPhone());
									}
								}
								else {
									listView.onRefreshComplete();
									Toast.makeText(ActivityFlowRecord.this,
											getResources().getString(R.string.flow_no_data), Toast.LENGTH_LONG).show();
								}
							}
						}
						else {

							if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
								pageNumber = 1;
								sentHasMore = true;
								if(MainApplication.loginState==2){
								fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(),MainApplication.simPhone);
								}else{
									fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(),MainApplication.userInfo.getPhone());
								}
							}
							else {
								if (sentHasMore) {
									if(MainApplication.loginState==2){
										fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(),MainApplication.simPhone);
									}else{
										fetchFlowRecords(MainApplication.userInfo.getEvent_session(),MainApplication.userInfo.getPrd_inst_id(),MainApplication.userInfo.getPhone());
									}
								}
								else {
									listView.onRefreshComplete();
									Toast.makeText(ActivityFlowRecord.this,
											getResources().getString(R.string.flow_no_data), Toast.LENGTH_LONG).show();
								}
							}
						}
			}
		});
	}
	/* BIND LISTENERS PART END */

	/* ACTIVITY CALLBACKS PART */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "banktype" extra picks the starting tab: "giving" starts on sent flow, any other
        // non-empty value on received flow, and no value keeps the default received list. The
        // later switchTab call then applies the matching tab styling.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_record);
        AppUtils.addActivity(this);
        /** 根据上个页面传递过来的“banktype”参数，对界面进行参数初始化设置 */
        if(!StringUtils.isEmpty(getIntent().getStringExtra("banktype"))){
        	if("giving".equals(getIntent().getStringExtra("banktype"))){
        		showingReceived = false;// 默认查询赠送流量
        	}else{
        		showingReceived = true;// 默认查询收到流量
        	}
        }
       // 页面初始化
        initViews();
        bindListeners();
		// 按“banktype”切换到对应的流量清单
       if(!StringUtils.isEmpty(getIntent().getStringExtra("banktype")))
       {
    	   switchTab(getIntent().getStringExtra("banktype"));
       }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and every other row maps to the record one before it; for example,
		// position 3 opens record 2 of the visible tab's list. The details screen receives the
		// entity plus type "0" for received or "1" for sent.
		if (position != 0) 
		{
			int recordPos = position - 1;
			if (showingReceived) 
			{
				ReceivedTrafficEntity entity = receivedRecords.get(recordPos);
				Intent intent = new Intent(ActivityFlowRecord.this,
								ReceiverTrafficDescriptionActivity.class);
				intent.putExtra("entity", entity);
				intent.putExtra("type", "0");// 收到流量清单
				startActivity(intent);
			} else {
				ReceivedTrafficEntity entity = sentRecords.get(recordPos);
				Intent intent = new Intent(ActivityFlowRecord.this,
						ReceiverTrafficDescriptionActivity.class);
				intent.putExtra("entity", entity);
				intent.putExtra("type", "1");// 赠送流量清单
				startActivity(intent);
			}
		}
	}
}
