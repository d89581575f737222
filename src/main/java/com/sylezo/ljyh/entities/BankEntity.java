/*
 * Read-only bank snapshot. The flow list starts as an empty ArrayList and given and giving start
 * as "0", so a BankEntity built without them reads as empty and zero rather than null.
 */
package com.sylezo.ljyh.entities;

import java.util.ArrayList;
import java.util.List;

/**流量银行
 */
public class BankEntity {
	private List<FlowType> list = new ArrayList<FlowType>();// 银行中的流量
	private String given = "0";// 收到赠送的流量（KB）
	private String giving = "0";// 赠送出的流量（KB）
	private String time;// 日期 yyyyMMdd
	private String total_trans;// 本月赠送的流量

	public List<FlowType> getList() {
		return list;
	}

	public String getGiven() {
		return given;
	}

	public String getGiving() {
		return giving;
	}

	public String getTime() {
		return time;
	}

	public String getTotal_trans() {
		return total_trans;
	}
}
