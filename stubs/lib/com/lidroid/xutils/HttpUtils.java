package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Stand-in for xUtils 2's HttpUtils (not served by any registry): send() runs the request with
 * HttpURLConnection on a worker thread and reports to the callback on the main looper.
 */
public class HttpUtils {

	/** Kept as given; responses are not cached. */
	private long currentHttpCacheExpiry;

	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		this.currentHttpCacheExpiry = expiry;
		return this;
	}

	public HttpHandler send(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<String> callBack) {
		HttpHandler handler = new HttpHandler(method, url, params, callBack);
		handler.start();
		return handler;
	}
}
