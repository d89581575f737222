package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2's HttpException (not served by any registry): a failed request (IO error or status >= 300). */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
