/*
 * Common base for the app's screens. On creation, each activity hides the title bar, registers a
 * receiver for HomeActivity.UTS_ACTION broadcasts and joins the activity list kept by
 * MainApplication; onDestroy unregisters the receiver. onPause and onResume stop and restart the
 * flake animation. Subclasses also get helpers for toasts, a loading dialog that runs as its own
 * activity and closes on a broadcast, a timed flake popup, a network check, a phone-rule request
 * and a full exit.
 */
package com.sylezo.ljyh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.widget.FlakeView;
import com.sylezo.ljyh.widget.MyLoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class BaseActivity extends FragmentActivity {

	protected MainApplication app;
	protected Context mContext;
	protected Activity instance;
	protected RedPacketReceiver receiveBroadCast;
	/**
	 * Each showPopupWindow call replaces this, so onPause and onResume then act on the popup's
	 * view rather than the one built in onCreate.
	 */
	private FlakeView mFlakeView;
	PopupWindow popupWindow;
	private ArrayList<Map<String, Object>> list;

	/**
	 * True only when a network is active and reports itself available; with no active network, the
	 * info is null and the result is false.
	 */
	public static boolean checkNetWork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isAvailable();
	}

	/**
	 * Linear reverse lookup that returns the first key whose value equals the given one, with null
	 * matching null, or null when nothing matches. With duplicate values, the map's iteration
	 * order decides the result; for example, {"a"=1L} and 1L give "a".
	 */
	private String getMapKey(Map<String, Long> map, Long value) {
		String key = null;
		for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
			key = it.next();
			Long mapValue = map.get(key);
			if (mapValue == null ? value == null : mapValue.equals(value)) {
				return key;
			}
		}
		return null;
	}

	/**
	 * Adds a new FlakeView with 16 flakes to the inflated flake layout, paints the window
	 * background black and shows the layout full screen in a red-backed, focusable popup centred
	 * on the decor view. When ifFinish is true, a worker thread waits 3000 ms and then empties the
	 * layout and dismisses the popup; otherwise the caller must dismiss it. The finish sound plays
	 * in both cases.
	 */
	final PopupWindow showPopupWindow(int mFlakeViewId, boolean ifFinish) {

		LayoutInflater inflater = getLayoutInflater();
		final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.flakelayout, null);
		mFlakeView = new FlakeView(this);
		layout.addView(mFlakeView);
		final Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0xff000000));
		mFlakeView.setNumFlakes(16);
		mFlakeView.setLayerType(View.LAYER_TYPE_NONE, null);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.main_red_color));
		popupWindow.setBackgroundDrawable(bg);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// Closes the popup after three seconds
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
					// The popup and its views must be changed on the UI thread, not on the
					// sleeping worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (null != layout) {
								layout.removeAllViews();
							}
							if (null != popupWindow && popupWindow != null) {
								popupWindow.dismiss();
							}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});

		if (ifFinish) {
			thread.start();
		}
		MediaPlayer.create(this, R.raw.main_finish).start();
		return popupWindow;
	}

	/**
	 * Sends the broadcast that the loading dialog listens for. If MyLoadingDialog declares no
	 * parameterless closeDialog, the reflective lookup throws; the exception is logged and the
	 * broadcast is skipped.
	 */
	public void cancelProgressDialog() {
		try {
			Class<?> c = MyLoadingDialog.class;
			c.getDeclaredMethod("closeDialog");
			// the dialog calls closeDialog when this broadcast reaches it
			AppUtils.sendLoadingDialogBroadcast(this);
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * The monitor is torn down and every tracked activity is finished before the process is
	 * killed, so the app ends outright.
	 */
	protected void exitApp() {
		MonitorUtil.destroy();
		finish();
		MainApplication.finishAllActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Posts the fixed "LLWY" phone value with a timestamp and a token made from "LLWY" plus that
	 * timestamp. On status "200" with a non-null result and message, the message is stored as
	 * MainApplication.phoneRegex; other replies and failures leave it unchanged.
	 */
	public void isMobileDianXin() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", "LLWY");
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		params.addBodyParameter("token", MiscUtils.makeToken("LLWY" + time));
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app-server.example:9090/LLWYServer/varify_phone_valid/",
				params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppUtils.logDebug("responseInfo.result: " + responseInfo.result);
				JsonResults<String> jsonResults = JsonTools.convertFromJson(responseInfo.result,
						new TypeToken<JsonResults<String>>() {
						});
				// The result field must be present even though only status and message are used.
				if (jsonResults != null && jsonResults.getResult() != null) {
					if ("200".equals(jsonResults.getStatus())) {
						if (jsonResults.getMessage() != null) {
							AppUtils.logDebug("REGULEX_CHINANET : " + jsonResults.getMessage() + " ");
							MainApplication.phoneRegex = jsonResults.getMessage();
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppUtils.logDebug(error.getMessage());
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		mContext = this.getApplicationContext();
		instance = this;
		app = (MainApplication) this.getApplication();
		mFlakeView = new FlakeView(this);

		// 初始化广播监听者
		receiveBroadCast = new RedPacketReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// 添加动作
		intentFilter.addAction(HomeActivity.UTS_ACTION);
		this.registerReceiver(receiveBroadCast, intentFilter);

		// Opening login or home first finishes all tracked activities, and then this screen is
		// added, so these two screens start a fresh list.
		if (instance.getClass().equals(LoginActivity.class) || instance.getClass().equals(HomeActivity.class)) {
			MainApplication.finishAllActivities();
		}
		MainApplication.addActivity(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiveBroadCast != null) {
			unregisterReceiver(receiveBroadCast);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mFlakeView.stopAnimation();
		com.a.a.b.b(this.instance.getLocalClassName());
		com.a.a.b.a(this.mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mFlakeView.startAnimation();
		com.a.a.b.a(this.instance.getLocalClassName());
		com.a.a.b.b(this.mContext);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏软键盘
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);

	}

	protected void showLongToast(String tips) {
		Toast.makeText(mContext, tips, Toast.LENGTH_LONG).show();
	}

	public void showProgressDialog() {
		Intent intent = new Intent(this, MyLoadingDialog.class);
		startActivity(intent);
	}

	protected void showShortToast(String tips) {
		Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
	}

	public void startRegisterActivity(Context context, Class<?> target) {
		AppUtils.showToast(this.getResources().getString(R.string.info_has_back));
		Intent intent = new Intent(context, target);
		startActivity(intent);
		finish();
	}

}
