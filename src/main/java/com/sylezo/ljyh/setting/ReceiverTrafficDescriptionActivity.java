/*
 * Shows the detail of one traffic record, passed as the Serializable extra "entity", in one of
 * three layouts. initViews looks up the views, then shows the send layout when the "type" extra is
 * "1" and the receive layout otherwise. bindData fills in the title, avatars, names, amount and
 * type name. For pool resource codes 2, 4, 7, 8 and 9 it switches to the pool layout with a fixed
 * reason. The share button opens a ShareSDK one-key share with fixed text and links and reports
 * the outcome by toast.
 */
package com.sylezo.ljyh.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.HashMap;

public class ReceiverTrafficDescriptionActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private TextView contentView;
	private LinearLayout extraLayout;
	private Context context;
	private PopupWindow sharePopup;

	private ImageView userAvatar;
	private ImageView giverAvatar;
	private Button shareButton;
	private TextView giverName;
	private TextView flowAmount;
	private TextView flowTypeView;
	private TextView timeView;
	private TextView outgoingGiverName;
	/** 赠送流量原因 */
	private TextView poolReasonView;
	private ReceivedTrafficEntity entity;
	private Intent intent;

	private LinearLayout headerLayout;
	private LinearLayout sendLayout;
	private LinearLayout poolLayout;

	private LinearLayout receiveLayout;

	/** 各种流量类型的图标 */
	private int[] iconIds = { R.drawable.bg_local_traffic_small, R.drawable.bg_domestic_traffic, R.drawable.bg_international_traffic,
			R.drawable.bg_domestic_hmll_traffic, R.drawable.bg_message_traffic, R.drawable.bg_provide_black_traffic };

	/**
	 * 获得指定流量类型所对应的流量名
	 * 
	 * @param flowType
	 * @return 流量名，未知类型时为空串
	 */
	private String getFlowTypeName(String flowType) {
		// Compares the code against each known value in turn; null or unmatched codes fall through
		// to "". For example, "gjll" yields "国际流量" and "xyz" yields "".
		return "bdll".equals(flowType) ? "本地流量" : "gnll".equals(flowType) ? "国内流量" : "gjll".equals(flowType) ? "国际流量" : "gnhmll".equals(flowType) ? "国内(含黑莓)"
				: "dx".equals(flowType) ? "短信" : "yy".equals(flowType) ? "语音" : "bdhmll".equals(flowType) ? "本地（黑莓）" : "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView for the window feature to apply.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_received_flow_description);
		AppUtils.addActivity(this);
		context = this;
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		poolLayout = (LinearLayout) findViewById(R.id.pool_flow_layout);
		outgoingGiverName = (TextView) findViewById(R.id.outgoing_giver_name);
		poolReasonView = (TextView) findViewById(R.id.pool_flow_reason);
		contentView = (TextView) findViewById(R.id.send_flow_content);
		backButton = (ImageView) findViewById(R.id.back_btn);
		extraLayout = (LinearLayout) findViewById(R.id.flow_extra_layout);
		receiveLayout = (LinearLayout) findViewById(R.id.receive_flow_layout);
		sendLayout = (LinearLayout) findViewById(R.id.send_flow_layout);
		headerLayout = (LinearLayout) findViewById(R.id.header_top_info);
		userAvatar = (ImageView) findViewById(R.id.flow_user_avatar);
		giverAvatar = (ImageView) findViewById(R.id.flow_giver_avatar);
		giverName = (TextView) findViewById(R.id.flow_giver_name);
		flowAmount = (TextView) findViewById(R.id.flow_description_flow_amount);
		shareButton = (Button) findViewById(R.id.flow_description_share_btn);
		flowTypeView = (TextView) findViewById(R.id.flow_description_flow_type_name);
		timeView = (TextView) findViewById(R.id.flow_description_send_time);

		// 送出流量显示送出布局，否则显示收到布局
		if ("1".equals(getIntent().getStringExtra("type"))) {
			// Only a "type" extra of "1" counts as sent; an absent or other value is treated as
			// received. bindData may later replace this choice with the pool layout.
			sendLayout.setVisibility(View.VISIBLE);
			receiveLayout.setVisibility(View.GONE);
		} else {
			sendLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.VISIBLE);
		}

		// bindData runs only after every view above has been looked up, because it writes to them.
		bindData();
	}

	/**
	 * 绑定上一页面传过来的数据
	 */
	private void bindData() {
		backButton.setOnClickListener(this);
		// 获得上一页面传递过来的实体类
		intent = getIntent();
		entity = (ReceivedTrafficEntity) intent.getSerializableExtra("entity");
		// In the sent branch, the user's own image goes to userAvatar and the record's giver image
		// to giverAvatar. The received branch swaps the two ImageViews.
		if ("1".equals(getIntent().getStringExtra("type"))) {
			titleView.setText("送出流量");
			// 获取自身图像
			if (!StringUtils.isEmpty(MainApplication.userInfo) && !StringUtils.isEmpty(MainApplication.userInfo.getHead_image())) {
				// Each URL is the server base plus the stored relative path, so "a/b.jpg" becomes
				// ".../AppServer/a/b.jpg".
				String userAvatarUrl = "https://server.example:9090/AppServer/" + MainApplication.userInfo.getHead_image();
				ImageLoader.getInstance().displayImage(userAvatarUrl, userAvatar, MainApplication.displayOptions);
			}
			// 获取朋友的头像（则为订单的接受者头像）
			if (!StringUtils.isEmpty(entity) && !StringUtils.isEmpty(entity.getGiverHead())) {
				String giverAvatarUrl = "https://server.example:9090/AppServer/" + entity.getGiverHead();
				ImageLoader.getInstance().displayImage(giverAvatarUrl, giverAvatar, MainApplication.displayOptions);
			}
		} else {
			titleView.setText("收到流量");
			// 获取自身头像
			if (!StringUtils.isEmpty(MainApplication.userInfo) && !StringUtils.isEmpty(MainApplication.userInfo.getHead_image())) {
				String userAvatarUrl = "https://server.example:9090/AppServer/" + MainApplication.userInfo.getHead_image();
				// Here the user's own image fills giverAvatar, and the record's giver image fills
				// userAvatar below.
				ImageLoader.getInstance().displayImage(userAvatarUrl, giverAvatar, MainApplication.displayOptions);
			}
			// 获取朋友的头像（则为订单的发起者头像）
			if (!StringUtils.isEmpty(entity) && !StringUtils.isEmpty(entity.getGiverHead())) {
				String giverAvatarUrl = "https://server.example:9090/AppServer/" + entity.getGiverHead();
				ImageLoader.getInstance().displayImage(giverAvatarUrl, userAvatar, MainApplication.displayOptions);
			}
		}

		contentView.setText(entity.getContent());

		// When the name is empty, only giverName, the receive-layout view, is hidden;
		// outgoingGiverName keeps its layout text.
		if (!StringUtils.isEmpty(entity.getGiverName())) {
			// 如果是送出流量，显示在送出布局中
			if ("1".equals(getIntent().getStringExtra("type"))) {
				outgoingGiverName.setText(entity.getGiverName());
			}
			// 否则显示在收到布局中
			else {
				giverName.setText(entity.getGiverName());
			}
		} else {
			giverName.setVisibility(View.GONE);
		}
		// 按1024换算后显示
		int flowAmountKb = Integer.parseInt(entity.getFlowNumber()) / 1024;
		flowAmount.setText(String.valueOf(flowAmountKb));
		flowTypeView.setText(getFlowTypeName(entity.getFlowType()));
		shareButton.setOnClickListener(this);
		// 根据PoolResource值区分赠送流量来源
		switch (entity.getPoolResource()) {
			// Codes 2, 4, 7, 8 and 9 replace the send/receive layout chosen in initViews with the
			// pool layout and a fixed reason. Any other code keeps that choice.
			case 2:
				showPoolLayout();
				poolReasonView.setText("收到活动赠送");
				break;
			case 4:
				showPoolLayout();
				poolReasonView.setText("流量取出至当月可用");
				break;
			case 7:
				showPoolLayout();
				poolReasonView.setText("收到结转流量");
				break;
			case 8:
				showPoolLayout();
				poolReasonView.setText("收到红包回收流量");
				break;
			case 9:
				showPoolLayout();
				poolReasonView.setText("给好友发红包");
				break;
		}
	}

	/**
	 * 显示流量池布局，并隐藏送出与收到布局。
	 */
	private void showPoolLayout() {
		// Hides both the send and receive layouts, so it works whichever one initViews showed.
		sendLayout.setVisibility(View.GONE);
		poolLayout.setVisibility(View.VISIBLE);
		receiveLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.flow_description_share_btn:
				// 使用ShareSDK完成一键分享
				ShareSDK.initSDK(this);
				// ShareSDK.initSDK is called on each share click, before a fresh OnekeyShare is
				// built.
				OnekeyShare oks = new OnekeyShare();
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				// 标题
				oks.setTitle("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
				// 标题跳转链接
				oks.setTitleUrl("https://server.example:9090/AppServer/app_flaunt.html");
				// 分享文本
				oks.setText("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
				// 网络图片地址
				oks.setImageUrl("https://server.example:9090/AppServer/images/app_logo.jpg");
				// 分享链接
				oks.setUrl("https://server.example:9090/AppServer/app_flaunt.html");
				// 评论
				oks.setComment("流量无忧抢红包啦!");
				// 网站名称
				oks.setSite(getString(R.string.app_name));
				// 网站地址
				oks.setSiteUrl("https://server.example:9090/AppServer/app_flaunt.html");
				// The callback gets the chosen platform. Only platforms named "Wechat" or
				// "WechatMoments" have their title set again, to the same text set above.
				oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
					@Override
					public void onShare(Platform platform, ShareParams paramsToShare) {
						AppUtils.logDebug(platform.getName().toString());
						// 微信自定义title
						if("WechatMoments".equals(platform.getName())||"Wechat".equals(platform.getName())){
							paramsToShare.setTitle("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
						}
						
					}
				});
				// Error, success and cancel each only show a toast; none of them closes this
				// screen.
				oks.setCallback(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						AppUtils.showToast("分享失败");
					}

					@Override
					public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
						AppUtils.showToast("分享成功");
					}

					@Override
					public void onCancel(Platform platform, int action) {
						AppUtils.showToast("取消分享");
					}
				});
				// 启动分享GUI
				oks.show(this);
				break;
			// Both popup buttons pass sharePopup to PopupManager's dismissPopup.
			case R.id.share_popup_cancel:
				PopupManager.getInstance().dismissPopup(sharePopup);
				break;
			case R.id.share_popup_close:
				PopupManager.getInstance().dismissPopup(sharePopup);
				break;

		}
	}

	/**
	 * 点击返回键，关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, finish() is called on key down, and the event is still passed on to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
