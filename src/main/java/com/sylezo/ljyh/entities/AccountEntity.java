/*
 * Read-only flow account row: type and name as strings, and two int amounts in KB with no setters.
 */
package com.sylezo.ljyh.entities;

/**流量账户（可用流量）
 */
public class AccountEntity {
	private String type;// 流量类型
	private String name;// 账户名，"账本"为从银行取出的流量
	private int available;// 总量（KB）
	private int useable;// 已用（KB）

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getAvailable() {
		return available;
	}

	public int getUseable() {
		return useable;
	}
}
