package com.sylezo.ljyh.entities;

/**流量银行中的一种流量
 */
public class FlowType {
	private String type;// 流量类型：bdll gnll gjll gnhmll bdhmll dx yy
	private int flow_number;// 流量（KB）
	private int can_present;// 0：可赠送
	private String endTime;// 到期日 yyyyMMdd

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getFlow_number() {
		return flow_number;
	}

	public void setFlow_number(int flow_number) {
		this.flow_number = flow_number;
	}

	public int getCan_present() {
		return can_present;
	}

	public String getEndTime() {
		return endTime;
	}
}
