/*
 * Generic response wrapper whose result type is fixed by the TypeToken at parse time. Callers here
 * treat status "200" as success.
 */
package com.sylezo.ljyh.jsontools;

/**服务器返回的统一格式：{"status","message","result"}
 */
public class JsonResults<T> {
	private String status;
	private String message;
	private T result;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public T getResult() {
		return result;
	}
}
