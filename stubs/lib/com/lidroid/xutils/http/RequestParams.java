package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's RequestParams (not served by any registry): form fields, headers, or a
 * multipart body that HttpHandler sends.
 */
public class RequestParams {

	final List<String[]> bodyParams = new ArrayList<String[]>();
	final List<String[]> headers = new ArrayList<String[]>();
	MultipartEntity bodyEntity;

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public void setBodyEntity(MultipartEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}
}
