/*
 * Holds a phone-number check result as two raw strings: whether the number may use the flow-life
 * feature and whether it has enabled it.
 */
package com.sylezo.ljyh.entities;

/**
 * 手机号校验的返回结果
 * 这个实体类 是用作于校验  该手机号是否可以享用流量生活功能
 *
 */

public class varifyPhoneQueryEntity {
	private String effective;//这个号码是否可以使用流量生活功能
	private String flux_user;//这个号码有没有开通流量生活功能
	public String getEffective() {
		return effective;
	}
	public String getFlux_user() {
		return flux_user;
	}
	public void setEffective(String effective) {
		this.effective = effective;
	}
	public void setFlux_user(String flux_user) {
		this.flux_user = flux_user;
	}
}
