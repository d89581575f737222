/*
 * Lets the user pick a flow type, an amount and a message for the contact passed under "ce2". It
 * checks the amount against the giftable balance before launching GetAvailableFlowSubmit.
 * initLists builds one drop-down entry per type code from MainApplication.currentBank, preselects
 * the first, seeds totalFlow through addFlowAmount, and shows the remaining balance through
 * selectFlowType. Earlier bdll or gnll amounts arrive in the "lx" and "number" extras and are
 * subtracted from the shown and checked balance. When the submit screen returns result code 10002,
 * the new amount is added to those extras and this activity finishes with its own result.
 */
package com.sylezo.ljyh.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.FlowTypeSimpleAdapter;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.getflow.GetAvailableFlowSubmit;
import com.sylezo.ljyh.setting.facesetting.FacePicker;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SureToSendFlowActivity extends BaseActivity implements
		View.OnClickListener {

	private BitmapUtils bitmapUtils;
	private ImageView backButton;
	private TextView titleText; // 标题

	private TextView phoneText; // 手机号码
	private TextView nameText; // 姓名
	private ImageView headImage; // 个人头像
	private ImageView picImage; // 图片
	RelativeLayout flowTypeLayout; // 流量类型布局
	private ImageView flowTypeArrow; // 流量类型选择箭头
	TextView flowTypeText; // 流量类型标签
	RelativeLayout messageLayout; // 消息布局
	private ImageView messageArrow; // 消息选择箭头
	TextView messageText; // 消息
	private TextView rightTitleText; // 右边标题
	private LinearLayout inputLayout; // 用户输入布局
	private EditText flowInput; // 用户输入框
	private TextView remainFlowText; // 剩余可用流量显示文本
	private ImageView faceButton; // 表情按钮
	private ImageView faceIcon; // 表情图标
	private TextView submitButton; // 提交按钮
	private LinearLayout faceAnchor; // 表情选择器锚点
	private ContactEntity2 contact;

	/**
	 * Holds one entry per type code, filled by initLists; positions in the type drop-down index
	 * straight into this list.
	 */
	ArrayList<FlowType> flowTypes;
	/**
	 * Type code of the current selection, assigned only in selectFlowType and read by the submit
	 * check and onActivityResult.
	 */
	String flowType;
	PopupWindow flowTypePopup;
	PopupWindow messagePopup;

	private FlowTypeSimpleAdapter flowTypeAdapter;
	private View flowTypeView;
	private View messageView;
	private Context context;

	/**
	 * Sum of giftable balance for the shown type, built up by addFlowAmount. It is reset to 0 only
	 * just before the submit check.
	 */
	int totalFlow = 0;

	/* 未定义的号码 */
	private String undefinedPhone = "";
	/**
	 * Amounts taken from the "number" extra when "lx" is bdll or gnll. They are in the same unit
	 * as the typed input and are multiplied by 1024 wherever they are compared with balances.
	 */
	int bdFlowUsed = 0;
	int gnFlowUsed = 0;

	/**
	 * 初始化视图控件
	 */
	private void initViews() {
		bitmapUtils = new BitmapUtils(this);

		backButton = (ImageView) findViewById(R.id.backButton);
		phoneText = (TextView) findViewById(R.id.sure_to_sf_phone_tv);
		nameText = (TextView) findViewById(R.id.sure_to_sf_name_tv);
		inputLayout = (LinearLayout) findViewById(R.id.sure_to_sf_input_layout);
		flowTypeLayout = (RelativeLayout) findViewById(R.id.sure_to_sf_type_layout);
		messageLayout = (RelativeLayout) findViewById(R.id.sure_to_sf_message_layout);

		flowTypeText = (TextView) findViewById(R.id.sure_to_sf_type_tv);
		flowTypeArrow = (ImageView) findViewById(R.id.sure_to_sf_arrow_img);

		messageText = (TextView) findViewById(R.id.sure_to_sf_message_tv);
		messageArrow = (ImageView) findViewById(R.id.sure_to_sf_ma_img);

		flowInput = (EditText) findViewById(R.id.sure_to_sf_flow_count_et);
		// faceIcon and faceButton below are looked up by the same id, so both refer to one view.
		faceIcon = (ImageView) findViewById(R.id.sure_to_sf_face_btn);
		remainFlowText = (TextView) findViewById(R.id.sure_to_sf_remain_flow_tv); // 剩余可用流量显示文本
		submitButton = (TextView) findViewById(R.id.sure_to_sf_submit_btn); // 提交按钮

		headImage = (ImageView) findViewById(R.id.sure_to_sf_head_img); // 头像
		picImage = (ImageView) findViewById(R.id.sure_to_sf_pic_img); // 图片

		rightTitleText = (TextView) findViewById(R.id.rightTitleText);
		rightTitleText.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setVisibility(View.GONE);
		faceButton = (ImageView) findViewById(R.id.sure_to_sf_face_btn); // 表情按钮
		faceButton.setOnClickListener(this);
		faceAnchor = (LinearLayout) findViewById(R.id.sure_to_sf_face_view);

		flowInput.setHint("请输入数据(10MB起送)");
		// Must run after flowTypeText and remainFlowText are looked up, because initLists writes
		// to both views.
		initLists();
	}

	/**
	 * 增加总流量
	 */
	private void addFlowAmount(String flowDesc) {
		// Without a bank or with an empty list, this returns and totalFlow keeps its current
		// value.
		if (MainApplication.currentBank == null
				|| MainApplication.currentBank.getList() == null
				|| MainApplication.currentBank.getList().size() <= 0)
			return;
		
		Iterator<FlowType> iter = MainApplication.currentBank.getList()
				.iterator();
		FlowType item = null;

		// Matches by display label, so the label must equal these strings exactly, parentheses
		// included. Every giftable entry (can_present 0) of the matching type is added.
		while (iter.hasNext()) {
			item = iter.next();
			if (item.getCan_present() != 0) continue;
			// Example: two giftable bdll entries of 5120 and 2048 with flowDesc 本地流量 add 7168. A
			// caller that does not reset totalFlow first adds onto the earlier sum.
			if ("bdll".equals(item.getType()) && "本地流量".equals(flowDesc)) {
				this.totalFlow += item.getFlow_number();
			} else if ("gnll".equals(item.getType()) && "国内流量".equals(flowDesc)) {
				this.totalFlow += item.getFlow_number();
			} else if ("gjll".equals(item.getType()) && "国际流量".equals(flowDesc)) {
				this.totalFlow += item.getFlow_number();
			} else if ("gnhmll".equals(item.getType())
					&& "国内(含黑莓)".equals(flowDesc)) {
				this.totalFlow += item.getFlow_number();
			} else if ("dx".equals(item.getType()) && "短信".equals(flowDesc)) {
				this.totalFlow += item.getFlow_number();
			} else if ("yy".equals(item.getType()) && "语音".equals(flowDesc)) {
				this.totalFlow += item.getFlow_number();
			} else if ("bdhmll".equals(item.getType())
					&& "本地（含黑莓）".equals(flowDesc)) {
				this.totalFlow += item.getFlow_number();
			} 
		}
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		// TextUtils.isEmpty treats both null and "" as missing, and both fall back to the
		// nomorepic drawable.
		if (!TextUtils.isEmpty(MainApplication.userInfo.getHead_image())) {
			bitmapUtils.display(headImage, "https://server.example:9090/LLWYServer/"
					+ MainApplication.userInfo.getHead_image());
		} else {
			headImage.setBackground(mContext.getResources().getDrawable(
					R.drawable.nomorepic));
		}

		if (!TextUtils.isEmpty(contact.getPic())) {
			bitmapUtils.display(picImage,
					"https://server.example:9090/LLWYServer/" + contact.getPic());
		} else {
			picImage.setBackground(mContext.getResources().getDrawable(
					R.drawable.nomorepic));
		}

		nameText.setText(contact.getName());
		phoneText.setText(contact.getPhonenumber());
		
		// Each selector wires both its arrow and its surrounding layout, so either tap opens the
		// same popup in onClick.
		flowTypeArrow.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		inputLayout.setOnClickListener(this);
		messageArrow.setOnClickListener(this);
		flowTypeLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
	}

	/**
	 * 初始化流量列表
	 */
	private void initLists() {

		// The same list layout is inflated twice so that the type popup and the message popup each
		// own a separate ListView.
		flowTypeView = LayoutInflater.from(this).inflate(R.layout.popup_window_list,
				null);
		messageView = LayoutInflater.from(this).inflate(R.layout.popup_window_list,
				null);
		ListView flowTypeLst = (ListView) flowTypeView
				.findViewById(R.id.popup_window_list);
		ListView messageLst = (ListView) messageView
				.findViewById(R.id.popup_window_list);
		flowTypes = new ArrayList<FlowType>();

		if (MainApplication.currentBank != null) {
			if (MainApplication.currentBank.getList() != null
					&& MainApplication.currentBank.getList().size() > 0) {

				Iterator<FlowType> iter = MainApplication.currentBank.getList()
						.iterator();
				FlowType item = null;

				boolean bdllFlowFlag = true;
				boolean gnllFlowFlag = true;
				boolean gjllFlowFlag = true;
				boolean gnhmllFlowFlag = true;
				boolean dxFlowFlag = true;
				boolean yyFlowFlag = true;
				boolean bdhmllFlowFlag = true;

				// 每种流量类型只取第一条
				while (iter.hasNext()) {
					item = iter.next();
					String itemType = item.getType();
					// The checks are separate ifs, but each matches a distinct code, so an item is
					// added at most once. Codes outside these seven are never listed.
					if (bdllFlowFlag == true && "bdll".equals(itemType)) {
						flowTypes.add(item);
						bdllFlowFlag = false;
					}
					if (gnllFlowFlag == true && "gnll".equals(itemType)) {
						flowTypes.add(item);
						gnllFlowFlag = false;
					}
					if (gjllFlowFlag == true && "gjll".equals(itemType)) {
						flowTypes.add(item);
						gjllFlowFlag = false;
					}
					if (gnhmllFlowFlag == true && "gnhmll".equals(itemType)) {
						flowTypes.add(item);
						gnhmllFlowFlag = false;
					}
					if (dxFlowFlag == true && "dx".equals(itemType)) {
						flowTypes.add(item);
						dxFlowFlag = false;
					}
					if (yyFlowFlag == true && "yy".equals(itemType)) {
						flowTypes.add(item);
						yyFlowFlag = false;
					}
					if (bdhmllFlowFlag == true && "bdhmll".equals(itemType)) {
						flowTypes.add(item);
						bdhmllFlowFlag = false;
					}
				}
			}
		} else {
			// Only a null bank produces the placeholder "空" entry; a bank with a null or empty
			// list leaves flowTypes empty, and nothing is preselected.
			FlowType emptyType = new FlowType();
			emptyType.setType("空");
			emptyType.setFlow_number(0);
			flowTypes.add(emptyType);
		}

		flowTypeAdapter = new FlowTypeSimpleAdapter(flowTypes, this);

		flowTypeLst.setAdapter(flowTypeAdapter);
		flowTypeLst
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// This local flowType shadows the field. The label comes from the row's
						// item_title_2 view, the tag takes the entry's type code, and
						// selectFlowType then sets the field.
						String flowType = ((TextView) view.findViewById(R.id.item_title_2))
						.getText().toString();
						flowTypeText.setText(flowType);
						flowTypeText.setTag(flowTypes.get(position).getType());
						selectFlowType(position);
						PopupManager.getInstance().dismissPopup(flowTypePopup);
					}
				});

		// Message choices come straight from MainApplication.slogans; the first slogan is also the
		// default message on submit.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.popup_list_label, MainApplication.slogans);
		messageLst.setAdapter(adapter);
		messageLst
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String item = adapter.getItem(position);

						messageText.setText(item);
						PopupManager.getInstance().dismissPopup(messagePopup);
					}
				});

		// Preselects the first entry by setting the label and tag that the submit path reads, and
		// seeds totalFlow. Example: a first entry of gnll gives the text 国内流量, the tag gnll, and
		// then selectFlowType(0).
		if (flowTypes != null && flowTypes.size() > 0) {
			if ("bdll".equals(flowTypes.get(0).getType())) {
				flowTypeText.setText("本地流量");
				flowTypeText.setTag("bdll");
			addFlowAmount(flowTypeText.getText().toString());
			} else if ("gnll".equals(flowTypes.get(0).getType())) {
				flowTypeText.setText("国内流量");
				flowTypeText.setTag("gnll");
			addFlowAmount(flowTypeText.getText().toString());
			}  else if ("gjll".equals(flowTypes.get(0).getType())) {
				flowTypeText.setText("国际流量");
				flowTypeText.setTag("gjll");
			addFlowAmount(flowTypeText.getText().toString());
			} else if ("gnhmll".equals(flowTypes.get(0).getType())) {
				flowTypeText.setText("国内(含黑莓)");
				flowTypeText.setTag("gnhmll");
			addFlowAmount(flowTypeText.getText().toString());
			} else if ("dx".equals(flowTypes.get(0).getType())) {
				flowTypeText.setText("短信");
				flowTypeText.setTag("dx");
			addFlowAmount(flowTypeText.getText().toString());
			} else if ("yy".equals(flowTypes.get(0).getType())) {
				flowTypeText.setText("语音");
				flowTypeText.setTag("yy");
			addFlowAmount(flowTypeText.getText().toString());
			} else if ("bdhmll".equals(flowTypes.get(0).getType())) {
				flowTypeText.setText("本地（含黑莓）");
				flowTypeText.setTag("bdhmll");
			addFlowAmount(flowTypeText.getText().toString());
			} else {
				// An unknown first type, the placeholder 空 included, clears both label and tag, so
				// the tag test below fails and selectFlowType is not called.
				flowTypeText.setText("");
				flowTypeText.setTag("");
			}

			if (flowTypeText.getTag().toString()
					.equals(flowTypes.get(0).getType())) {
				selectFlowType(0);
			}
		} 

	}

	/**
	 * Re-reads the "lx" and "number" extras on every call, so a returned amount is applied again
	 * each time. Integer.parseInt throws if lx is bdll or gnll and number is missing or not
	 * numeric.
	 */
	public void selectFlowType(int position) {
		flowType = flowTypes.get(position).getType();
		if ("bdll".equals(getIntent().getStringExtra("lx"))) {
			bdFlowUsed = Integer.parseInt(getIntent().getStringExtra("number"));
		} else if ("gnll".equals(getIntent().getStringExtra("lx"))) {
			gnFlowUsed = Integer.parseInt(getIntent().getStringExtra("number"));
		}
		if ("bdll".equals(flowTypes.get(position).getType())) {
			// Example: a bdll balance of 20480 with bdFlowUsed 5 shows 20480 − 5120 = 15360. Only
			// bdll and gnll subtract used amounts; gjll and gnhmll show the raw balance.
			int local_flow = AppUtils.getBdllFlow(MainApplication.currentBank)
					- bdFlowUsed * 1024;
			AppUtils.showTotalFlow(remainFlowText, local_flow);
		} else if ("gnll".equals(flowTypes.get(position).getType())) {
			int innet_flow = AppUtils.getGnllFlow(MainApplication.currentBank)
					- gnFlowUsed * 1024;
			AppUtils.showTotalFlow(remainFlowText, innet_flow);
		} else if ("gjll".equals(flowTypes.get(position).getType())) {
			int international_flow = AppUtils
					.getGjllFlow(MainApplication.currentBank);
			AppUtils.showTotalFlow(remainFlowText, international_flow);
		} else if ("gnhmll".equals(flowTypes.get(position).getType())) {
			int black_flow = AppUtils
					.getGnhmllFlow(MainApplication.currentBank);
			AppUtils.showTotalFlow(remainFlowText, black_flow);
		} else {
			// dx, yy, bdhmll and the placeholder all show 0 here.
			AppUtils.showTotalFlow(remainFlowText, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the submit screen's return with result code 10002 is handled; any other return
		// leaves this screen open.
		if (requestCode == 10001
				&& resultCode == 10002) {
			Intent i = getIntent();
			int flow = 0;
			// Writes onto this activity's own intent, so the extras that selectFlowType reads and
			// the result sent back carry the running total.
			i.putExtra("lx", flowType);

			if ("bdll".equals(flowType)) {
				// Example: bdFlowUsed 5 and a typed 10 store number "15". For types other than
				// bdll and gnll, only lx is written.
				flow = bdFlowUsed + Integer.parseInt(flowInput.getText().toString());
				i.putExtra("number", flow + "");
			} else if ("gnll".equals(flowType)) {
				flow = gnFlowUsed + Integer.parseInt(flowInput.getText().toString());
				i.putExtra("number", flow + "");
			}
			setResult(1006, i);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.sure_to_sf_type_layout: // 流量类型布局
			// Width follows the anchor. The layout and the arrow open the same drop-down.
			flowTypePopup = PopupManager.getInstance().createPopupWithContent(this,
					flowTypeView, flowTypeLayout, flowTypeLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			break;
		case R.id.sure_to_sf_arrow_img:
			flowTypePopup = PopupManager.getInstance().createPopupWithContent(this,
					flowTypeView, flowTypeLayout, flowTypeLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			break;
		case R.id.sure_to_sf_ma_img: // 消息选择箭头
			messagePopup = PopupManager.getInstance().createPopupWithContent(this,
					messageView, messageLayout, messageLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			break;
		case R.id.sure_to_sf_message_layout:
			messagePopup = PopupManager.getInstance().createPopupWithContent(this,
					messageView, messageLayout, messageLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			break;
		case R.id.sure_to_sf_input_layout:
			flowInput.setText(flowInput.getText().toString());
			break;
		case R.id.sure_to_sf_face_btn:
			// The face picker writes into messageText, and its popup is kept in the shared
			// MainApplication.popupWindow field.
			View view = FacePicker.getInstance().createView(context, messageText);
			MainApplication.popupWindow = PopupManager.getInstance().createPopup(context, view, faceAnchor, Gravity.BOTTOM, 2);
			break;
		case R.id.sure_to_sf_submit_btn: // 提交按钮
			// Checks run in order: empty input, below 10, then balance. Each failure shows a toast
			// and returns without launching the submit screen.
			if (StringUtils.isEmpty(flowInput.getText().toString())) {
				Toast.makeText(this, getResources().getString(R.string.sure_to_sf_check_flow_null_msg), Toast.LENGTH_SHORT).show();
				return;
			}
			// 判断用户输入是否大于等于10
			if (Integer.parseInt(flowInput.getText().toString()) < 10) {
				Toast.makeText(this, getResources().getString(R.string.sure_to_sf_check_minimum_flow_msg), Toast.LENGTH_SHORT).show();
				return;
			}

			// Example: a typed 10 becomes the string "10240", which is later stored as the
			// entity's flow_number.
			String flow_number = Integer.parseInt(flowInput.getText()
					.toString())
					* 1024 + "";
			// Cleared and recomputed from the current label, because the earlier sum may belong to
			// a type chosen before.
			totalFlow = 0;
			addFlowAmount(flowTypeText.getText().toString());
			// Example: totalFlow 20480 on bdll with bdFlowUsed 5 leaves 15360. A typed 15 (15360)
			// passes, and a typed 20 (20480) is rejected as insufficient.
			if (Integer.parseInt(flowInput.getText().toString()) * 1024 > totalFlow
					- ("bdll".equals(flowType) ? bdFlowUsed : "gnll".equals(flowType) ? gnFlowUsed : 0) * 1024
					|| "空".equals(flowTypeText.getText())) {
				Toast.makeText(this, getResources().getString(R.string.sure_to_sf_check_insufficient_flow_msg), Toast.LENGTH_SHORT).show();
				return;
			}
			ContactEntity2 entity = new ContactEntity2();
			entity.setFlow_number(Integer.valueOf(flow_number));
			entity.setIsRegist(contact.getIsRegist() + "");
			// An empty message falls back to the first slogan.
			if (!"".equals(messageText.getText().toString())) {
				entity.setMessage(messageText.getText().toString());
			} else {
				entity.setMessage(MainApplication.slogans[0]);
			}
			entity.setName(contact.getName());
			entity.setPhonenumber(contact.getPhonenumber());
			entity.setPic(contact.getPic() + "");
			// The type code sent is the tag, not the visible label.
			entity.setFlow_type(flowTypeText.getTag().toString());

			Intent intent = new Intent(SureToSendFlowActivity.this,
					GetAvailableFlowSubmit.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("sfEntity", entity);
			// The "tag" value and the undefined number pass through unchanged; the submit screen's
			// return reaches onActivityResult under request code 10001.
			bundle.putString("tag", "2");
			bundle.putString("add_undefined_phone", undefinedPhone);
			intent.putExtras(bundle);
			SureToSendFlowActivity.this.startActivityForResult(intent,
					10001);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_to_send_flow);
		AppUtils.addActivity(this);
		// The contact arrives under "ce2", while the entity sent onward uses the "sfEntity" key.
		contact = (ContactEntity2) getIntent().getSerializableExtra("ce2");
		undefinedPhone = getIntent().getStringExtra("add_undefined_phone");
		context = this;
		// initViews, which also runs initLists, must precede bindData, and contact must be read
		// first because both paths dereference it.
		initViews();
		bindData();
	}

}
