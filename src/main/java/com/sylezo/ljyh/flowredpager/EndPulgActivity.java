/*
 * Shows the closing screen after a flow red packet is sent and plays a red packet animation in a
 * popup once the window is ready. onCreate inflates the layout and binds views through xUtils
 * injection. It also reads the "luckyserial" and "count" extras. The first time the window gains
 * focus, a MySendRedPacketView is built and shown in a popup below anchorView. Its finish
 * callback, or onDestroy, dismisses that popup. One click handler closes the screen, opens the
 * sent-flow record for the serial, or launches the one-key share sheet.
 */
package com.sylezo.ljyh.flowredpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.setting.PopupManager;
import com.sylezo.ljyh.setting.RecordSendFlowActivity;
import com.sylezo.ljyh.setting.coin.MySendRedPacketView;
import com.sylezo.ljyh.setting.coin.RunFinishListener;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.HashMap;

public class EndPulgActivity extends BaseActivity {
	@ViewInject(value = R.id.llView)
	private LinearLayout rootLayout;
	
	@ViewInject(value = R.id.goImg)
	private TextView anchorView;
	@ViewInject(value = R.id.title_view)
	private TextView titleView;

	/**
	 * The popup is built here rather than in onCreate because it is anchored to anchorView, which
	 * must already be attached to a window; shouldShowPopup limits this to the first focus gain.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 窗口第一次获得焦点时弹出红包动画
		if (hasFocus && shouldShowPopup) {
			// Cleared first so later focus gains, such as returning from the share sheet, skip
			// rebuilding the popup.
			shouldShowPopup = false;
			redPacketView = new MySendRedPacketView(this);
			redPacketView.setOnRunFinishState(new RunFinishListener() {

				@Override
				public void onFinish(boolean isOpenFinish) {
					// Only a true value tears the popup down; false leaves it showing.
					if (isOpenFinish) {
						redPacketPopup.dismiss();
						redPacketPopup = null;
						redPacketView = null;
						System.gc();
					}
				}
			});
			// The listener reads redPacketPopup when it fires, so it sees the value assigned here
			// even though it was created earlier.
			redPacketPopup = PopupManager.getInstance().createPopupWithBackground(this, redPacketView,
					anchorView, Gravity.BOTTOM, 1, false);
		}
	}

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_plugend);
		AppUtils.addActivity(this);
		context = this;
		ViewUtils.inject(this);
		rootLayout.setBackground(StringUtils.getDrawable(this,
				R.drawable.light_blue_bg));
		titleView.setText("流量红包");
		luckySerial = getIntent().getStringExtra("luckyserial");
		// -1 stands for a missing "count" extra.
		flowCount = getIntent().getIntExtra("count", -1);
		popupContent = View.inflate(context, R.layout.popup_sendredpacket, null);
		popupRedPacketView = (MySendRedPacketView) popupContent
				.findViewById(R.id.myRedPacketView);//red packeg play view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 动画未播完就关闭界面时，红包窗口随界面关闭
		if (redPacketPopup != null) {
			redPacketPopup.dismiss();
		}
	}

	PopupWindow redPacketPopup;
	MySendRedPacketView redPacketView;// 红包view

	private View popupContent;// 红包窗口的父容器
	private MySendRedPacketView popupRedPacketView;// 真正放红包的View
	private boolean shouldShowPopup = true;

	private String luckySerial = "";
	private int flowCount;

	/**
	 * ViewUtils.inject in onCreate binds these four ids to this method, so clicks reach it only
	 * after injection.
	 */
	@OnClick(value = { R.id.goImg, R.id.flowDetail, R.id.share_to_label,
			R.id.titleLeftButton })
	public void onclick(View view) {
		if (view != null) {
			switch (view.getId()) {
			// The title back button and the goImg view share the close action through
			// fall-through.
			case R.id.titleLeftButton:
			case R.id.goImg: {
				finish();
			}
				break;
			// Passes type "plug" and the serial from the launching intent, then finishes so Back
			// skips this screen.
			case R.id.flowDetail: {
				Intent intent = new Intent(this, RecordSendFlowActivity.class);
				intent.putExtra("type", "plug");
				intent.putExtra("luckyserial", luckySerial);
				startActivity(intent);
				finish();
			}
				break;
			case R.id.share_to_label: {
				// The SDK is initialised on every share click, before the share sheet is
				// configured.
				ShareSDK.initSDK(this);
				OnekeyShare oks = new OnekeyShare();
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				// title标题
				oks.setTitle("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
				// titleUrl是标题的网络链接
				oks.setTitleUrl("https://share.example:9090/server/app_flaunt.html");
				// text是分享文本
				oks.setText("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
				// 分享网络图片
				oks.setImageUrl("https://share.example:9090/server/images/app_logo.jpg");
				// url
				oks.setUrl("https://share.example:9090/server/app_flaunt.html");
				// comment是我对这条分享的评论
				oks.setComment("流量无忧抢红包啦!");
				// site是分享此内容的网站名称
				oks.setSite(getString(R.string.app_name));
				// siteUrl是分享此内容的网站地址
				oks.setSiteUrl("https://share.example:9090/server/app_flaunt.html");

				oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
					@Override
					public void onShare(Platform platform,
							Platform.ShareParams paramsToShare) {
						AppUtils.logDebug(platform.getName().toString() + " ");
						// Only the "Wechat" and "WechatMoments" platforms get the title set again
						// on their share params; other platforms keep the values set above.
						if ("WechatMoments".equals(platform.getName())
								|| "Wechat".equals(platform.getName())) {
							paramsToShare
									.setTitle("土豪送流量，随时用得爽！下载流量无忧，玩转你的流量！");
						}
					}
				});
				// Each outcome only shows a toast; no field of the activity changes.
				oks.setCallback(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action,
							Throwable t) {
						AppUtils.showToast("分享失败");
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> res) {
						AppUtils.showToast("分享成功");
					}

					@Override
					public void onCancel(Platform platform, int action) {
						AppUtils.showToast("取消分享");
					}
				});
				// 启动分享GUI
				oks.show(this);
			}
				break;
			default:
				break;
			}
		}
	}
}
