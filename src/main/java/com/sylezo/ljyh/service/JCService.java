package com.sylezo.ljyh.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;

/**
 * 流量检测服务：登录后定时查询流量银行，银行流量增加（收到红包或好友赠送）时发出 HomeActivity.UTS_ACTION 广播
 */
public class JCService extends Service {
	/** 查询间隔 */
	private static final long CHECK_INTERVAL = 60 * 1000;
	private Handler handler = new Handler();
	/** 上次查到的银行流量总数，-1 表示还没有查过 */
	private int lastBankTotal = -1;

	private Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			checkFlowBank();
			handler.postDelayed(this, CHECK_INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler.postDelayed(checkTask, CHECK_INTERVAL);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(checkTask);
	}

	private void checkFlowBank() {
		final UserInfo userInfo = MainApplication.userInfo;
		if (userInfo == null || MainApplication.loginState != 0) {
			lastBankTotal = -1;
			return;
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", userInfo.getPhone());
		params.addBodyParameter("event_session", userInfo.getEvent_session());
		params.addBodyParameter("object_id", userInfo.getPrd_inst_id());
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		params.addBodyParameter("token", MiscUtils.decryptString(userInfo.getPhone()
				+ userInfo.getEvent_session() + userInfo.getPrd_inst_id() + timeStamp));
		httpUtils.send(HttpMethod.POST, "http://flowbank.example:9090/LLWYServer/get_flowbank/", params,
				new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<BankEntity> results = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<BankEntity>>() {
				});
				if (results == null || !"200".equals(results.getStatus()) || results.getResult() == null
						|| results.getResult().getList() == null) {
					return;
				}
				int total = 0;
				for (FlowType flowType : results.getResult().getList()) {
					total += flowType.getFlow_number();
				}
				if (lastBankTotal >= 0 && total > lastBankTotal) {
					Intent intent = new Intent(HomeActivity.UTS_ACTION);
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
				}
				lastBankTotal = total;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppUtils.logDebug("JCService bankNet: " + msg);
			}
		});
	}
}
