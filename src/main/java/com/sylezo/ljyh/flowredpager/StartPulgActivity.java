/*
 * Confirms that flow was loaded into red packets and offers the next step. onCreate binds the
 * annotated views through ViewUtils.inject, which must come before any use of them. It then reads
 * the serial, packet count, flow amount and type from the intent to write the success line.
 * onclick, bound to three views by @OnClick, closes the screen, reopens SendFlowActivity in plug
 * mode for the same serial, or opens a ShareSDK one-key share whose links carry the serial.
 */
package com.sylezo.ljyh.flowredpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;
import com.sylezo.ljyh.setting.SendFlowActivity;

import java.util.HashMap;

public class StartPulgActivity extends BaseActivity {
	@ViewInject(R.id.top_title)
	private TextView titleText;
	@ViewInject(R.id.successTxt)
	private TextView successText;
	@ViewInject(R.id.container)
	private LinearLayout backgroundLayout;
	private String luckySerial = "";
	private String flows;
	private String redPagerType = "";
	/**
	 * Flow amount as a decimal string; each use runs Integer.parseInt on it, which throws
	 * NumberFormatException when it is missing or not a whole number.
	 */
	String traffic;
	
	/**
	 * 这里获取意图传来的值 并做相应的赋值处理
	 */
	public void parseIntentExtras() {
		// luckySerial becomes null if the extra is absent, replacing the empty default.
		luckySerial = this.getIntent().getStringExtra("luckyserial");
		flows = getIntent().getStringExtra("flows");
		traffic = getIntent().getStringExtra("traffic");
		successText.setText(StringUtils.formatFlow(Integer.parseInt(traffic)) + "成功装入" + flows + "个红包");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pulg_success);
		AppUtils.addActivity(this);
		ViewUtils.inject(this);
		titleText.setText("流量红包");
		backgroundLayout.setBackground(StringUtils.getDrawable(this, R.drawable.plug_in_bg));
		// Kept only to pass on when the user tops up again.
		redPagerType = getIntent().getStringExtra("redPagerType");
		parseIntentExtras();
	}
	
	@OnClick({R.id.start_plug, R.id.top_back1, R.id.shareto})
	public void onclick(View view) {
		if (view == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.top_back1:
			finish();
			break;
		case R.id.start_plug:
			Intent intent = new Intent(StartPulgActivity.this, SendFlowActivity.class);
			intent.putExtra("type", "plug");
			intent.putExtra("luckyserial", luckySerial);
			intent.putExtra("redPagerType", redPagerType);
			startActivity(intent);
			// Finishing after the start keeps this confirmation screen out of the back stack.
			finish();
			break;
		case R.id.shareto: {
			
			// ShareSDK is initialised on every share tap, before the share dialog is built.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			
			oks.disableSSOWhenAuthorize();
			oks.setTitle("我刚刚通过流量无忧分享了" + StringUtils.formatFlow(Integer.parseInt(traffic)) + "，带你上网带你飞！点击领取。。。");
			oks.setTitleUrl("https://server.example:9090/LLWYServer/redpacketh5controller?open&packetId=" + luckySerial);
			oks.setText("我刚刚通过流量无忧分享了" + StringUtils.formatFlow(Integer.parseInt(traffic)) + "，带你上网带你飞！点击领取。。。");
			oks.setImageUrl("https://server.example:9090/LLWYServer/images/app_logo.jpg");
			oks.setUrl("https://server.example:9090/LLWYServer/redpacketh5controller?open&packetId=" + luckySerial);
			oks.setComment("流量无忧抢红包啦!");
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl("https://server.example:9090/LLWYServer/redpacketh5controller?open&packetId=" + luckySerial);
			// For the two WeChat platforms the title is set again from the same text, after the
			// common fields above.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
				
				@Override
				public void onShare(Platform platform, ShareParams paramsToShare) {
					AppUtils.logDebug(platform.getName().toString());
					if ("WechatMoments".equals(platform.getName()) || "Wechat".equals(platform.getName())) {
						paramsToShare.setTitle("我刚刚通过流量无忧分享了" + StringUtils.formatFlow(Integer.parseInt(traffic)) + "，带你上网带你飞！点击领取。。。");
					}
				}
			});
			
			// Only a completed share closes the screen; errors and cancels show a toast and leave
			// it open.
			oks.setCallback(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					AppUtils.showToast("分享失败");
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					AppUtils.showToast("分享成功");
					StartPulgActivity.this.finish();
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					AppUtils.showToast("取消分享");
				}
			});
			
			oks.show(this);
		}
			break;
		}
	}
}
