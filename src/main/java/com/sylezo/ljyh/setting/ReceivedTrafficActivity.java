/*
 * Shows a paged, pull-to-refresh list of received traffic records fetched by POST. onCreate calls
 * initViews, which configures the list and then calls loadData. loadData starts the page-1
 * request, attaches the adapter, fills the summary line and binds the listeners. Pulling from the
 * start resets page to 1, and pulling from the end requests the current page while hasMore is
 * true. The response callback replaces or appends entities, advances page and hands the list to
 * the adapter. A "206" status opens LoginActivity and closes this screen.
 */
package com.sylezo.ljyh.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.ReceivedTrafficListAdapter;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到流量列表
 * 
 */
public class ReceivedTrafficActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	PullToRefreshListView listView;
	private ImageView backButton;
	private TextView titleView;
	// 当前数据列表
	List<ReceivedTrafficEntity> entities;
	ReceivedTrafficListAdapter adapter;
	private TextView flowSummaryView;
	private ScrollView emptyView;
	/**是否还有更多 */
	boolean hasMore = true;
	private boolean refreshEnabled = true;
	/** 加载的页码 */
	int page = 1;
	/** 页尺寸 */
	int pageSize = 10;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.title);
		flowSummaryView = (TextView) findViewById(R.id.received_traffic_summary);
		listView = (PullToRefreshListView) findViewById(R.id.received_traffic_list);
		emptyView = (ScrollView) findViewById(R.id.empty_view);
		// 下拉刷新查看更多
		setupPullToRefresh(listView);
		// loadData must run after listView is found and configured, because it sets the adapter
		// and the empty view on it.
		loadData();
	}

	/**
	 * 设置为可以下拉刷新组件的列表
	 * 
	 * @param listView
	 */
	private void setupPullToRefresh(PullToRefreshListView listView) {
		// BOTH enables pulling from the start (refresh) and from the end (load more); onRefresh
		// tells the two apart with getCurrentMode.
		listView.setMode(Mode.BOTH);
		// (true, false) targets only the start indicator and (false, true) only the end one, so
		// each gets its own labels.
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}

	/**
	 * 请求流量列表数据
	 * 
	 * @param userInfo
	 * @param page
	 */
	final void requestFlowList(UserInfo userInfo, int page) {
		HttpUtils httpUtils = new HttpUtils();
		// A new HttpUtils is created per call, so this cache expiry of 10000 applies only to this
		// request's instance.
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", userInfo.getPhone());
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("number", pageSize + "");
		params.addBodyParameter("event_session", userInfo.getEvent_session());
		params.addBodyParameter("object_id", userInfo.getPrd_inst_id());
		// 生成时间戳
		String timestamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timestamp);
		// The token input joins the sent values in a fixed order: phone, page, pageSize,
		// event_session, prd_inst_id, timestamp. For page 2 with pageSize 10, "210" follows the
		// phone directly. Changing a body parameter without changing this string leaves the token
		// out of step with what is sent.
		String bodyString = userInfo.getPhone() + page + pageSize + userInfo.getEvent_session() + userInfo.getPrd_inst_id() + timestamp;
		String token = MiscUtils.makeToken(bodyString);
		params.addBodyParameter("token", token);
		httpUtils.send(HttpMethod.POST, "https://server.example:9090/AppServer/give_flow_list/", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// Only the refresh indicator is stopped; page is not advanced, so the next pull
				// asks for the same page again.
				listView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// An anonymous TypeToken subclass keeps the nested generic type; a blank or
				// unparsable body gives null and falls to the final else branch.
				JsonResults<List<ReceivedTrafficEntity>> jsonResult = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<List<ReceivedTrafficEntity>>>() {
						});
				if (jsonResult != null) {
					String status = jsonResult.getStatus();
					if (200 == Integer.parseInt(status)) {// 访问服务端成功
						// This tests the field page, not the argument. The field is 1 on the first
						// load and after a pull from the start, so the list is replaced and
						// hasMore reset. Page then becomes 2, so the next pull-up requests page 2.
						if (ReceivedTrafficActivity.this.page == 1) {// 说明是第一次加载，或者是刷新
							ReceivedTrafficActivity.this.entities = jsonResult.getResult();
							ReceivedTrafficActivity.this.page++;
							hasMore = true;
						} else// 说明上拉加载更多
						if (jsonResult.getResult().size() > 0) { // 如果加载的结果大于0则提升field的page值
							// A non-empty later page is appended and page advanced. An empty one
							// leaves page unchanged, shows the no-more toast and clears hasMore,
							// so later pull-ups end at once.
							ReceivedTrafficActivity.this.entities.addAll(jsonResult.getResult());
							ReceivedTrafficActivity.this.page++;
						} else {
							Toast.makeText(ReceivedTrafficActivity.this, getResources().getString(R.string.no_more_flow), Toast.LENGTH_SHORT).show();
							hasMore = false;
						}
						listView.onRefreshComplete();// 刷新完成
						// The current entities reference is handed over after every successful
						// load, because page 1 swaps in a new list object.
						adapter.setRecords(ReceivedTrafficActivity.this.entities);
					} else if ("206".equals(status)) {// session失效
						// 跳回登录Activity，从而重新获取session
						Intent intent = new Intent(ReceivedTrafficActivity.this, LoginActivity.class);
						startActivity(intent);
						AppUtils.showToast(getResources().getString(R.string.session_is_invalid_please_login_once_again));
						ReceivedTrafficActivity.this.finish();
					} else {
						// Any other status only stops the indicator, leaving the list and page as
						// they were.
						listView.onRefreshComplete();
					}
				} else {
					listView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		titleView.setText("收到流量");
		// The adapter starts with an empty list, so the empty view applies until data arrives.
		entities = new ArrayList<ReceivedTrafficEntity>();
		adapter = new ReceivedTrafficListAdapter(entities, this);
		// 获取数据集合
		requestFlowList(MainApplication.userInfo, 1);
		// 显示到Adapter中
		listView.setAdapter(adapter);
		// The request above is sent asynchronously, so its callback runs after the adapter and
		// empty view are set here.
		listView.setEmptyView(emptyView);
		// 接收到和本月赠送的流量文字
		if (!StringUtils.isEmpty(MainApplication.currentBank)) {
			// Each count defaults to "0", so a blank value from currentBank parses as zero.
			String receivedFlow = "0";
			String monthGenerousFlow = "0";
			if (!StringUtils.isBlank(MainApplication.currentBank.getGiven())) {
				receivedFlow = MainApplication.currentBank.getGiven();
			}
			if (!StringUtils.isBlank(MainApplication.currentBank.getTotal_trans())) {
				monthGenerousFlow = MainApplication.currentBank.getTotal_trans();
			}
			String receivedFlowSummary = String.format(getResources().getString(R.string.received_flow_summary),
					StringUtils.formatNumber(Long.parseLong(receivedFlow)), StringUtils.formatNumber(Long.parseLong(monthGenerousFlow)));
			// Each formatted number is found with indexOf in the formatted summary and colored by
			// a span of its own length. For example, a five-character number found at index 3 is
			// colored from index 3 to 8.
			int[] indexes = { receivedFlowSummary.indexOf(StringUtils.formatNumber(Long.parseLong(receivedFlow))),
					receivedFlowSummary.indexOf(StringUtils.formatNumber(Long.parseLong(monthGenerousFlow))) };
			SpannableStringBuilder ssb = new SpannableStringBuilder(receivedFlowSummary);
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#14D6B1"));
			ssb.setSpan(fcs, indexes[0], indexes[0] + StringUtils.formatNumber(Long.parseLong(receivedFlow)).length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#14D6B1"));
			ssb.setSpan(fcs2, indexes[1], indexes[1] + StringUtils.formatNumber(Long.parseLong(monthGenerousFlow)).length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			flowSummaryView.setText(ssb);
		}
		bindListeners();
	}

	/**
	 * 给控件绑定相应的监听事件
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting page to 1 routes the response into the replace branch of the callback.
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {// 下拉刷新。。。
					page = 1;
					requestFlowList(MainApplication.userInfo, page);
				} else if (hasMore) {// 加载更多
					requestFlowList(MainApplication.userInfo, page);
				} else {
					// With hasMore false, no request is sent; completing the refresh at once stops
					// the end indicator.
					listView.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView for the window feature to apply.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_received_flow_list);
		AppUtils.addActivity(this);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 1 are not data rows. Later positions map to entities by subtracting 2,
		// so position 5 opens entities.get(3).
		if (position == 0 || position == 1) {
			return;
		}
		// 去掉两个头键数量之后的position
		int originalPosition = position - 1 - 1;
		ReceivedTrafficEntity receivedTrafficEntity = this.entities.get(originalPosition);
		Intent intent = new Intent(this, ReceiverTrafficDescriptionActivity.class);
		// No "type" extra is added, so the detail screen takes its received branch.
		intent.putExtra("entity", receivedTrafficEntity);
		startActivity(intent);
	}
}
