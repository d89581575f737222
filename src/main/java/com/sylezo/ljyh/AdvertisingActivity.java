/*
 * Shows a fixed web page in a JavaScript-enabled WebView and keeps all navigation inside it. The
 * WebView client loads each followed link in the same view and records it. The hardware back key
 * and the on-screen back control both step back through the WebView history before the screen is
 * left.
 */
package com.sylezo.ljyh;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.util.AppUtils;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class AdvertisingActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Each intercepted link is appended in click order, so a link followed twice appears twice.
	 */
	ArrayList<String> visitedUrls = new ArrayList<String>();

	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.loadUrl("https://app-server.example:9090/LLWYServer/index.html");
		// Every link is opened inside this WebView and remembered
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				visitedUrls.add(url);
				// Returning true tells the WebView that the load was handled here, so the
				// framework does not also open the URL itself.
				return true;
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertising_layout);
		ViewUtils.inject(this);
		initWebView();
		AppUtils.addActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while history exists; with no history, the default handling closes
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({ R.id.advertising_back })
	public void onclick(View view) {
		if (view == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.advertising_back:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;

		default:
			break;
		}
	}
}
