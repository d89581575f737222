/*
 * Shows a confirmation screen for a flow gift from the ContactEntity2 passed under the "sfEntity"
 * extra. It fills in the recipient's name, phone, amount and type label, and loads the user's head
 * image and the contact's picture from the server, falling back to bundled drawables. If the
 * intent also carries a non-empty "add_undefined_phone", onCreate then opens the system contacts
 * insert screen with that number, and onActivityResult only logs when that request returns. The
 * share button builds a OnekeyShare dialog with fixed text and links, and reports completion,
 * error or cancel as toasts.
 */
package com.sylezo.ljyh.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.lidroid.xutils.BitmapUtils;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.HashMap;

public class ShowFlowActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView headImage; //头像
	private ImageView picImage; //图片
	private TextView nameText; //姓名
	private TextView phoneText; //手机号
	private TextView flowNumberText; //流量数
	private TextView flowTypeText; //流量类型
	private Button shareButton; //分享
	private ContactEntity2 contact;
	private TextView titleText;
	private BitmapUtils bitmapUtils;
	private Context context;
	private LinearLayout container;
	/**
	 * Number read from the "add_undefined_phone" extra in onCreate. When the extra is absent,
	 * getStringExtra returns null and overwrites this empty default.
	 */
	private String secondaryPhone = ""; //用户操作中未定义的号码
	
	
	/**
	 * 获取流量类型名称
	 */
	private String getFlowTypeLabel(String type) {
		// A null or unknown type code falls through every branch and yields the empty string, so
		// the view then shows "()". Example: "gnll" gives 国内流量, shown as "(国内流量)".
		String label = "";
		if ("bdll".equals(type))
			label = "本地流量";
		else if ("gnll".equals(type))
			label = "国内流量";
		else if ("gjll".equals(type))
			label = "国际流量";
		else if ("gnhmll".equals(type))
			label = "国内(含黑莓)";
		else if ("dx".equals(type))
			label = "短信";
		else if ("yy".equals(type))
			label = "语音";
		else if ("bdhmll".equals(type))
			label = "本地（黑莓）";
		
		return label;
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.show_flow_container);
		backButton = (ImageView) findViewById(R.id.backButton); //返回按钮
		headImage = (ImageView) findViewById(R.id.show_flow_head_img); //头像
		picImage = (ImageView) findViewById(R.id.show_flow_pic_img); //图片
		nameText = (TextView) findViewById(R.id.show_flow_name_tv); //姓名
		phoneText = (TextView) findViewById(R.id.show_flow_phone_tv); //手机号
		flowNumberText = (TextView) findViewById(R.id.show_flow_amount_tv); //流量大小
		flowTypeText = (TextView) findViewById(R.id.show_flow_type_tv); //流量类型
		shareButton = (Button) findViewById(R.id.show_flow_share_tv); //分享
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("送流量");
	}
	
	private void bindData() {
		// The default photo is used when userInfo is null or has no head image path; only a
		// non-null path starts a network load.
		if (MainApplication.userInfo != null) {
			if (MainApplication.userInfo.getHead_image() != null ) {
				// Created lazily here and reused below for the contact picture.
				bitmapUtils = new BitmapUtils(context);
				bitmapUtils.display(headImage, "https://server.example:9090/LLWYServer/"
						+ MainApplication.userInfo.getHead_image());
			} else {
				headImage.setBackground(getResources().getDrawable(R.drawable.userphoto));
			}
		} else {
			headImage.setBackground(getResources().getDrawable(R.drawable.userphoto));
		}

		// Both the entity itself and its picture path are passed to StringUtils.isEmpty; either
		// being empty selects the nomorepic drawable.
		if (StringUtils.isEmpty(contact) || StringUtils.isEmpty(contact.getPic())) {
			picImage.setBackground(getResources().getDrawable(R.drawable.nomorepic));
		} else {
			// Only created here if the head image branch above did not already create it.
			if (bitmapUtils == null) {
				bitmapUtils = new BitmapUtils(context);
			}
			bitmapUtils.display(picImage, "https://server.example:9090/LLWYServer/" + contact.getPic());
		}
		nameText.setText(contact.getName());
		phoneText.setText("(" + contact.getPhonenumber() + ")");
		// The amount is formatted by StringUtils.formatFlow, and the type code is turned into its
		// label and wrapped in parentheses like the phone number.
		flowNumberText.setText(StringUtils.formatFlow(contact.getFlow_number()));
		flowTypeText.setText("(" + getFlowTypeLabel(contact.getFlow_type()) + ")");
		// Listeners are attached only after the views are filled, and onClick tells the two
		// buttons apart by view id.
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 102 is the request code of the contacts insert started in onCreate. Neither resultCode
		// nor data is checked, so a cancelled insert also logs.
		if (requestCode == 102) {
			AppUtils.logDebug(	"当前用户添加了一次手机号码到手机通讯录里面");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton: //返回按钮
			finish();
			break;
		case R.id.show_flow_share_tv: //分享按钮
			// ShareSDK is initialized on each share tap, before the dialog is built.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();

			oks.setTitle("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
			oks.setTitleUrl("https://server.example:9090/LLWYServer/app_flaunt.html");
			oks.setText("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
			oks.setImageUrl("https://server.example:9090/LLWYServer/images/app_logo.jpg");
			oks.setUrl("https://server.example:9090/LLWYServer/app_flaunt.html");
			oks.setComment("流量无忧抢红包啦!");
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl("https://server.example:9090/LLWYServer/app_flaunt.html");
			// For the platforms named WechatMoments and Wechat, the title is set again on each
			// platform's parameters; all other platforms use the values set on oks above.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

					if ("WechatMoments".equals(platform.getName()) || "Wechat".equals(platform.getName())) {
					paramsToShare.setTitle("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
					}
				}
			});

			// Each callback only shows a toast; no state in this activity changes after sharing.
			oks.setCallback(new PlatformActionListener() {
				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> result) {

					AppUtils.showToast("分享成功");
				}

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {

					AppUtils.showToast("分享失败");
				}

				@Override
				public void onCancel(Platform platform, int action) {

					AppUtils.showToast("取消分享");
				}
			});

			// 启动分享GUI
			oks.show(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_flow);
		AppUtils.addActivity(this);

		// context and contact must be set before bindData, which reads both; initViews must also
		// run first because bindData writes to the views it looks up.
		context = this;
		contact = (ContactEntity2) getIntent().getSerializableExtra("sfEntity");
		secondaryPhone = getIntent().getStringExtra("add_undefined_phone");
		initViews();
		bindData();

		/* 将未定义用户流入手机通讯录 */
		if (!StringUtils.isEmpty(secondaryPhone)) {
			// 添加到系统通讯录

			Intent intent = new Intent(Intent.ACTION_INSERT,
					Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
			// The insert action targets the contacts content URI, and the number travels in the
			// "secondary_phone" extra.
			intent.setType("vnd.android.cursor.dir/person");
			intent.putExtra("secondary_phone", secondaryPhone);
			// Started for a result so that onActivityResult sees request code 102 when the
			// contacts screen returns.
			startActivityForResult(intent, 102);
		}
	}

}
