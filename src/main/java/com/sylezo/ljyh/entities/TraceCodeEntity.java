/*
 * Holds a single trace password string, read and written through plain accessors.
 */
package com.sylezo.ljyh.entities;

/**
 * 追码密码
 *
 */
public class TraceCodeEntity {
	private String trace_pwd;
	public String getTrace_pwd() {
		return trace_pwd;
	}
	public void setTrace_pwd(String trace_pwd) {
		this.trace_pwd = trace_pwd;
	}
}
