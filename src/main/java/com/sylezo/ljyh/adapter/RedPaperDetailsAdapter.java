/*
 * Lists the people who claimed one red packet and lets the current user send a thank-you for their
 * own claim. getView fills each row from a RedPaperDetialsEntity. When the row's phone matches
 * MainApplication.userInfo and is_think is 0, the row shows a pickable phrase and a thanks button
 * instead of the saved message. Tapping the phrase opens a popup of four preset phrases, and
 * picking one copies it into the row. The thanks button posts the phrase through
 * sendAcknowledgment, which switches the row to the message view when the status is 200. The
 * fields viewHolder, popupWindow, flowTypes, flowAdapter and flowList are shared by all rows and
 * rewritten on each bind.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.entities.RedPaperDetialsEntity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.setting.PopupManager;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPaperDetailsAdapter extends BaseAdapter {

	Context context = null;

	List<RedPaperDetialsEntity> records;
	/**
	 * Holder of the row bound most recently; handlers capture a local copy instead, since this
	 * field changes on every getView.
	 */
	RedPaperDetailsHolder viewHolder;

	// 流量类型
	private ArrayList<FlowType> flowTypes = new ArrayList<FlowType>();
	/**
	 * Popup opened most recently by any row; the item handler dismisses whatever this holds when a
	 * phrase is picked.
	 */
	PopupWindow popupWindow;
	private FlowTypeAdapter flowAdapter;
	/**
	 * Reused phrase objects whose text is reset in getView before each use.
	 */
	private FlowType luxuryType = new FlowType();
	private FlowType onlineType = new FlowType();
	private FlowType loveType = new FlowType();
	private FlowType thanksType = new FlowType();

	private ListView flowList;

	public RedPaperDetailsAdapter(List<RedPaperDetialsEntity> redPapers, Context context) {
		this.records = redPapers;
		this.context = context;

	}

	// 感谢
	final void sendAcknowledgment(String phone, String event_session, String lucky_serial, String object_id,
                                  final String content, final RedPaperDetailsHolder viewHolder) {
		// Posts a thank-you as form fields plus a timestamp and a token made by
		// MiscUtils.makeToken. The token covers phone, event_session, lucky_serial, object_id,
		// content and the timestamp, joined in that order, so changing any field or the order
		// changes the token.
		HttpUtils httpUtils = new HttpUtils();
		// Cache expiry is 10 seconds: 1000 ms times 10.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("phone", phone);
		rp.addBodyParameter("event_session", event_session);
		rp.addBodyParameter("lucky_serial", lucky_serial);
		rp.addBodyParameter("object_id", object_id);
		rp.addBodyParameter("content", content);
		String timeStamp = MiscUtils.getTimestamp();
		rp.addBodyParameter("time", timeStamp);
		rp.addBodyParameter("token",
				MiscUtils.makeToken(phone + event_session + lucky_serial + object_id + content + timeStamp));

		String url = "https://server.example:9090/AppServer/acknowledge/";
		httpUtils.send(HttpMethod.POST, url, rp, new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<String> jResults = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<String>>() {
						});
				AppUtils.logDebug("RedPaperRecieveDetialsAdapter :responseInfo : " + responseInfo.result);
				// A reply that fails to parse or has no status becomes an empty status, so it
				// counts as failure like any status other than the string 200.
				String status = (jResults != null && jResults.getStatus() != null) ? jResults.getStatus() : "";
				if ("200".equals(status)) {
					// On success only the views change: the phrase picker and button go away and
					// the sent phrase becomes the message; the entity is left as is.
					viewHolder.typeText.setVisibility(TextView.GONE);
					viewHolder.contentText.setVisibility(TextView.VISIBLE);
					viewHolder.contentText.setText(viewHolder.typeText.getText().toString());
					viewHolder.thanksButton.setVisibility(TextView.GONE);
					AppUtils.showToast("感谢成功！");
				} else {
					AppUtils.showToast("感谢失败！");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Transport errors get a generic network toast, separate from the failure toast
				// for a server refusal.
				AppUtils.showToast("网络异常");
			}
		});
	}

	public void setRecords(List<RedPaperDetialsEntity> redPapers) {
		// Only the reference is stored before the redraw, so the caller's list stays live.
		this.records = redPapers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The list is cleared first so it holds exactly the four presets on each bind, not four
		// more per row; a new FlowTypeAdapter is built over it every time.
		flowTypes.clear();
		luxuryType.setType("土豪的流量用的爽!");
		flowTypes.add(luxuryType);
		onlineType.setType("今后上网靠你了!");
		flowTypes.add(onlineType);
		loveType.setType("爱你么么哒!");
		flowTypes.add(loveType);
		thanksType.setType("红包领的好，上网没烦恼~");
		flowTypes.add(thanksType);
		flowAdapter = new FlowTypeAdapter(flowTypes, context);
		viewHolder = new RedPaperDetailsHolder();
		// Only a fresh row is inflated and searched for child views; a recycled row returns its
		// holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_red_paper_listview_item_details, null);

			viewHolder.flowView = (TextView) convertView.findViewById(R.id.dialog_receive_flow);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.dialog_receive_phone);
			viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.item_user_photo);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.text_detail_type);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.text_detail_message);
			viewHolder.thanksButton = (TextView) convertView.findViewById(R.id.text_detail_thanks);
			viewHolder.footerLayout = (LinearLayout) convertView.findViewById(R.id.layout_red_paper_detail_footer);
			viewHolder.firstLabel = (LinearLayout) convertView.findViewById(R.id.layout_items);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RedPaperDetailsHolder) convertView.getTag();
		}
		// The anonymous handlers below capture this local, so each row's listeners keep their own
		// holder after later binds overwrite the field.
		final RedPaperDetailsHolder viewHolder = this.viewHolder;
		viewHolder.flowView.setText(StringUtils.formatFlow(records.get(position).getFlowNum()));
		viewHolder.phoneView.setText(records.get(position).getPhone());
		// The picker starts on the first preset phrase at each bind, so a recycled row drops any
		// earlier pick.
		viewHolder.typeText.setText("土豪的流量用的爽!");

		// A blank saved message shows a fixed placeholder.
		if (!StringUtils.isBlank(records.get(position).getContent()))
			viewHolder.contentText.setText(records.get(position).getContent());
		else
			viewHolder.contentText.setText("什么都没写哦..");
		// Only the first row shows the header label.
		if (position == 0) {
			viewHolder.firstLabel.setVisibility(LinearLayout.VISIBLE);
		} else {
			viewHolder.firstLabel.setVisibility(LinearLayout.GONE);
		}

		viewHolder.flowView.setText(StringUtils.formatFlow(records.get(position).getFlowNum()));

		viewHolder.phoneView.setText(records.get(position).getPhone());
		// An avatar is loaded only for a non-empty path, which is appended to the server base URL.
		if (!TextUtils.isEmpty(records.get(position).getUserPicUrl()))
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("https://server.example:9090/AppServer/" + records.get(position).getUserPicUrl(), viewHolder.avatarImage, MainApplication.displayOptions);

		// 当前所在用户抢到的红包，未确认时
		if (viewHolder.phoneView.getText().toString().equals(MainApplication.userInfo.getPhone())
				&& records.get(position).getIs_think() == 0) {
			// This is the user's own unthanked claim, detected by comparing the phone text just
			// set with the logged-in phone: show the phrase and button and hide the message.
			viewHolder.typeText.setVisibility(TextView.VISIBLE);
			viewHolder.thanksButton.setVisibility(TextView.VISIBLE);
			viewHolder.contentText.setVisibility(TextView.GONE);
		} else {
			viewHolder.typeText.setVisibility(TextView.GONE);
			viewHolder.contentText.setVisibility(TextView.VISIBLE);
			viewHolder.thanksButton.setVisibility(TextView.GONE);
		}
		// Each bind inflates a fresh activity_main layout as popup content and wires its
		// popup_list to this row.
		final View popupContent = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
		viewHolder.typeText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The popup is as wide as the phrase view and anchored to it; the returned window
				// is kept so that a pick can dismiss it.
				popupWindow = PopupManager.getInstance().createPopupWithContent(context, popupContent, viewHolder.typeText,
						viewHolder.typeText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			}
		});
		flowList = (ListView) popupContent.findViewById(R.id.popup_list);
		flowList.setAdapter(flowAdapter);
		flowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The picked phrase is read from the tapped item's item_title text, not looked up
				// in flowTypes by index.
				String tagText = ((TextView) arg1.findViewById(R.id.item_title)).getText().toString();
				viewHolder.typeText.setText(tagText);
				// The message view gets the phrase too, so the row reads the same whichever view
				// is visible.
				viewHolder.contentText.setText(tagText);
				PopupManager.getInstance().dismissPopup(popupWindow);

			}
		});
		viewHolder.thanksButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Identity and object id come from MainApplication.userInfo, and lucky_serial
				// comes from this row's record at click time; the phrase sent is the picker's
				// current text.
				sendAcknowledgment(MainApplication.userInfo.getPhone(), MainApplication.userInfo.getEvent_session(),
						records.get(position).getLucky_serial(), MainApplication.userInfo.getPrd_inst_id(),
						viewHolder.typeText.getText().toString(), viewHolder);
			}
		});

		return convertView;
	}
}
