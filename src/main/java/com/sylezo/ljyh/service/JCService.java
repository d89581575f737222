/*
 * Polls the server for pushed red packets and flow packets for as long as the service exists. A
 * Handler runs checkTask, which calls checkPushes and then reschedules itself one interval later.
 * Each check sends a POST signed with a token built from the user's phone, session, product
 * instance id and a timestamp. When the parsed result holds at least one new packet or flow item,
 * both lists are broadcast to this app only. Login state is read from MainApplication on every
 * tick, so polling simply skips while the user is logged out.
 */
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
import com.sylezo.ljyh.entities.RedPacketEntil;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;

/**
 * 流量检测服务：登录后定时查询推送来的红包及流量包（list_tel），有新收到的红包或流量时发出 HomeActivity.UTS_ACTION 广播，
 * 红包在 list 里，流量在 list_tel 里
 */
public class JCService extends Service {
	/** 查询间隔 */
	private static final long CHECK_INTERVAL = 60 * 1000;
	/**
	 * Created during field initialisation, so it posts to the looper of the thread that creates
	 * the service.
	 */
	private Handler handler = new Handler();

	private Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			checkPushes();
			// The task reschedules itself after every check, whatever the login state or result,
			// so polling keeps going until onDestroy.
			handler.postDelayed(this, CHECK_INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The first check happens one interval after creation, not immediately.
		handler.postDelayed(checkTask, CHECK_INTERVAL);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This removes the pending task; without it the self-rescheduling loop would outlive the
		// service.
		handler.removeCallbacks(checkTask);
	}

	private void checkPushes() {
		final UserInfo userInfo = MainApplication.userInfo;
		// Nothing is requested unless a user is loaded and loginState is 0.
		if (userInfo == null || MainApplication.loginState != 0) {
			return;
		}
		HttpUtils httpUtils = new HttpUtils();
		// Responses may be served from cache for up to 10 seconds.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", userInfo.getPhone());
		params.addBodyParameter("event_session", userInfo.getEvent_session());
		params.addBodyParameter("object_id", userInfo.getPrd_inst_id());
		String timeStamp = MiscUtils.getTimestamp();
		params.addBodyParameter("time", timeStamp);
		// The token input joins the same values in the same order as the parameters above;
		// changing one side without the other breaks the signature.
		params.addBodyParameter("token", MiscUtils.makeToken(userInfo.getPhone()
				+ userInfo.getEvent_session() + userInfo.getPrd_inst_id() + timeStamp));
		httpUtils.send(HttpMethod.POST, "https://flowbank.example:9090/LLWYServer/list_tel/", params,
				new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonResults<RedPacketEntil> results = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<RedPacketEntil>>() {
				});
				// A failed parse, any status other than "200", or a missing result all end the
				// check silently.
				if (results == null || !"200".equals(results.getStatus()) || results.getResult() == null) {
					return;
				}
				RedPacketEntil pushed = results.getResult();
				if (!pushed.getLucky_list().isEmpty() || !pushed.getBalance_list().isEmpty()) {
					Intent intent = new Intent(HomeActivity.UTS_ACTION);
					// setPackage limits delivery to this app's own receivers.
					intent.setPackage(getPackageName());
					intent.putExtra("list", pushed.getLucky_list());
					intent.putExtra("list_tel", pushed.getBalance_list());
					sendBroadcast(intent);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Failures are only logged; the next tick retries.
				AppUtils.logDebug("JCService list_tel: " + msg);
			}
		});
	}
}
