/*
 * Shows the record of a red packet the user sent: who sent it, when, its message, who has claimed
 * it and how much flow has gone out. onCreate takes the RedPaperEntity from extra redPaper before
 * anything else, since initViews and requestDetails both read it. initViews then fills the header
 * and starts the detail request, refreshState switches the done and pending icons, and
 * bindListeners wires the back and top-up actions. The POST response replaces the adapter's
 * records, sorted by flow, and writes the received count and flow summary.
 */
package com.sylezo.ljyh.flowredpager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;
import com.sylezo.ljyh.adapter.RedPaperRecordsAdapter;
import com.sylezo.ljyh.entities.RedPaperDetialsEntity;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.setting.SendFlowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SendRedPaperDetialsActivity extends BaseActivity {
	private TextView senderText;
	private TextView timeText;
	private ImageView avatarImage;
	private TextView messageText;
	
	TextView receiveStatusText;
	private ListView detailList;
	/**
	 * Starts empty so the adapter has a list at once; the request callback replaces it with the
	 * server's records.
	 */
	List<RedPaperDetialsEntity> detailEntities;
	RedPaperRecordsAdapter detailAdapter;
	RedPaperEntity redPaper = null;
	private LinearLayout plugLayout;
	private ImageView completeIcon = null;
	private View pendingView = null;
	private ImageView backButton = null;
	private TextView titleText = null;
	
	private void initViews() {
		plugLayout = (LinearLayout) findViewById(R.id.layout_plug);
		senderText = (TextView) findViewById(R.id.sender);
		timeText = (TextView) findViewById(R.id.ltime1);
		avatarImage = (ImageView) findViewById(R.id.ticon);
		messageText = (TextView) findViewById(R.id.description);
		receiveStatusText = (TextView) findViewById(R.id.fstauts);
		detailList = (ListView) findViewById(R.id.receiver_info);
		completeIcon = (ImageView) findViewById(R.id.gou);
		pendingView = findViewById(R.id.hg);
		detailEntities = new ArrayList<RedPaperDetialsEntity>();
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText("流量红包");
		// Only starts the request; the adapter created below is the one that onSuccess later
		// fills.
		requestDetails();
		
		/**
		 * 给listView设置适配器
		 */
		detailAdapter = new RedPaperRecordsAdapter(detailEntities, this);
		detailList.setAdapter(detailAdapter);
		
		senderText.setText(redPaper.getPhone() + "的红包");
		timeText.setText(redPaper.getTime());
		// The picture path is relative and is joined to the server base address; an empty path
		// falls back to the default head image.
		if (!StringUtils.isEmpty(redPaper.getPicUrl())) {
			ImageLoader.getInstance().displayImage("https://server.example:9090/LLWYServer/" + redPaper.getPicUrl(), avatarImage, MainApplication.displayOptions);
		} else {
			avatarImage.setImageResource(R.drawable.usre_default_head);
		}
		messageText.setText(redPaper.getMessage());
		// The top-up entry shows only while some packets are unclaimed and the state is not 2.
		// E.g. total 10 and received 7 leaves 3, so it shows unless the state is 2.
		if ((redPaper.getTotalNum() - redPaper.getRecieveNum()) > 0 && redPaper.getState() != 2) {
			plugLayout.setVisibility(View.VISIBLE);
		} else {
			plugLayout.setVisibility(View.GONE);
		}
		// Found here, so bindListeners has to run after initViews.
		this.backButton = (ImageView) findViewById(R.id.top_back1);
	}
	
	private void bindListeners() {
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SendRedPaperDetialsActivity.this.finish();
			}
		});
		
		// Top-up reopens SendFlowActivity in plug mode for this packet, passing its id as a
		// string.
		plugLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SendRedPaperDetialsActivity.this, SendFlowActivity.class);
				intent.putExtra("type", "plug");
				intent.putExtra("luckyserial", redPaper.getId() + "");
				startActivity(intent);
			}
		});
	}
	
	private void requestDetails() {
		HttpUtils httpUtils = new HttpUtils();
		// Responses may be served from this client's cache for 10000 ms.
		httpUtils.configCurrentHttpCacheExpiry(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("event_session", MainApplication.userInfo.getEvent_session());
		params.addBodyParameter("object_type", "1");
		params.addBodyParameter("object_id", MainApplication.userInfo.getPrd_inst_id());
		params.addBodyParameter("msisdn", MainApplication.userInfo.getPhone());
		params.addBodyParameter("lucky_serial", redPaper.getId() + "");
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The token covers the same values as the body in the same order, with the literal 1
		// matching object_type. It must use the very time string that is sent as time.
		params.addBodyParameter("token", MiscUtils.makeToken(MainApplication.userInfo.getEvent_session() + "" + 1 + MainApplication.userInfo.getPrd_inst_id() + MainApplication.userInfo.getPhone() + redPaper.getId() + time));
		httpUtils.send(HttpMethod.POST, "https://server.example:9090/LLWYServer/get_redpaper_detials/", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(SendRedPaperDetialsActivity.this, getResources().getString(R.string.network_exception), Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<ArrayList<RedPaperDetialsEntity>> results = JsonTools.convertFromJson(responseInfo.result, new TypeToken<JsonResults<ArrayList<RedPaperDetialsEntity>>>() {
				});
				// Success is any status string ending in 200; anything else, like a transport
				// failure, only shows the network error toast.
				if (results.getStatus().endsWith("200")) {
					detailEntities = results.getResult();
					// Sorted before it reaches the adapter, so rows appear in the comparator's
					// order.
					Collections.sort(detailEntities, new FlowNumComparator(SendRedPaperDetialsActivity.this));
					detailAdapter.setRecords(detailEntities);
					// The flow handed out is summed from the returned records rather than read
					// from the packet; records of 20 and 30 give 50, which is shown against
					// getTotalFlow().
					int flowTotal = 0;
					for (int i = 0; i < detailEntities.size(); i++) {
						flowTotal += detailEntities.get(i).getFlowNum();
						AppUtils.logDebug("------r.getFlowNum()-------" + detailEntities.get(i).getFlowNum() + "---" + flowTotal);
					}
					
					// setText clears earlier text before the spans are appended, so the summary
					// reads the people pair, e.g. "3/5", followed by the flow pair. Each pair is
					// coloured redpacket_color.
					receiveStatusText.setText("已领取");
					SpannableString receivedCount = new SpannableString(redPaper.getRecieveNum() + "/" + redPaper.getTotalNum());
					receivedCount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redpacket_color)), 0, receivedCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					receiveStatusText.append(receivedCount);
					receiveStatusText.append("个人，共");
					SpannableString receivedFlow = new SpannableString(StringUtils.formatFlow(flowTotal) + "/" + StringUtils.formatFlow(redPaper.getTotalFlow()));
					receivedFlow.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redpacket_color)), 0, receivedFlow.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					receiveStatusText.append(receivedFlow);
				} else {
					Toast.makeText(SendRedPaperDetialsActivity.this, getResources().getString(R.string.network_exception), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * Uses the counts carried in the intent, not the server response: 3 received of 5 keeps the
	 * pending view and hides the check icon, while 5 of 5 does the reverse.
	 */
	void refreshState() {
		if (redPaper.getRecieveNum() < redPaper.getTotalNum()) {
			completeIcon.setVisibility(View.INVISIBLE);
			pendingView.setVisibility(View.VISIBLE);
		} else {
			completeIcon.setVisibility(View.VISIBLE);
			pendingView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sender_redpaper_records);
		AppUtils.addActivity(this);
		// Intent extras must exist and hold the packet, since getExtras() is dereferenced
		// directly.
		redPaper = (RedPaperEntity) getIntent().getExtras().getSerializable("redPaper");
		initViews();
		refreshState();
		bindListeners();
	}
}
