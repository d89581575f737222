/*
 * Runs one request on a new thread with HttpURLConnection and posts onStart, then either onSuccess
 * or onFailure, to the main looper. It never calls onLoading, whereas xUtils reports upload and
 * download progress through that callback.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for xUtils 2's HttpHandler (not served by any registry): one request, run on its own
 * thread with HttpURLConnection; onStart, then onSuccess (body as UTF-8 text) or onFailure
 * (IO error or status >= 300), all on the main looper.
 */
public class HttpHandler implements Runnable {

	private final HttpRequest.HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final RequestCallBack<String> callBack;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<String> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.callBack = callBack;
	}

	public void start() {
		mainHandler.post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(this, "HttpHandler").start();
	}

	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method.name());
			if (params != null) {
				for (String[] header : params.headers) {
					conn.addRequestProperty(header[0], header[1]);
				}
			}
			if (method == HttpRequest.HttpMethod.POST) {
				conn.setDoOutput(true);
				if (params != null && params.bodyEntity != null) {
					conn.setRequestProperty("Content-Type", params.bodyEntity.getContentType());
					OutputStream out = conn.getOutputStream();
					params.bodyEntity.writeTo(out);
					out.close();
				} else {
					StringBuilder form = new StringBuilder();
					if (params != null) {
						for (String[] p : params.bodyParams) {
							if (form.length() > 0) {
								form.append('&');
							}
							form.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
									.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
						}
					}
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
				}
			}
			final int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			conn.disconnect();
			if (status >= 300) {
				fail(new HttpException(status + " " + conn.getResponseMessage()));
				return;
			}
			final ResponseInfo<String> info = new ResponseInfo<String>(status, body.toString("UTF-8"));
			mainHandler.post(new Runnable() {
				public void run() {
					callBack.onSuccess(info);
				}
			});
		} catch (IOException e) {
			fail(new HttpException(e));
		}
	}

	private void fail(final HttpException error) {
		mainHandler.post(new Runnable() {
			public void run() {
				callBack.onFailure(error, error.getMessage());
			}
		});
	}
}
