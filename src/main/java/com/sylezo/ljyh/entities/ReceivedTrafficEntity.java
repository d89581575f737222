/*
 * One record of traffic received from another user: amounts in KB kept as strings, the giver's
 * name, number and avatar, the flow type, a message and a timestamp string. It is Serializable
 * with a fixed serialVersionUID, so a record can go into an Intent or Bundle.
 */
package com.sylezo.ljyh.entities;

import java.io.Serializable;

/**收到的流量记录
 */
public class ReceivedTrafficEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String flowNumber;// 流量（KB）
	/**
	 * Only a getter exists, so this field keeps whatever value it was filled with.
	 */
	private String restFlowNum;// 剩余流量（KB）
	/**
	 * An int code, unlike flowType, which is kept as a string.
	 */
	private int poolResource;// 来源
	/**
	 * Compare these timestamps as strings only when they share this fixed 14-digit form.
	 */
	private String time;// yyyyMMddHHmmss
	private String giverName;
	private String giverNumber;
	private String giverHead;
	private String flowType;
	private String content;

	public String getFlowNumber() {
		return flowNumber;
	}

	public void setFlowNumber(String flowNumber) {
		this.flowNumber = flowNumber;
	}

	public String getRestFlowNum() {
		return restFlowNum;
	}

	public int getPoolResource() {
		return poolResource;
	}

	public void setPoolResource(int poolResource) {
		this.poolResource = poolResource;
	}

	public String getTime() {
		return time;
	}

	public String getGiverName() {
		return giverName;
	}

	public void setGiverName(String giverName) {
		this.giverName = giverName;
	}

	public String getGiverNumber() {
		return giverNumber;
	}

	public String getGiverHead() {
		return giverHead;
	}

	public void setGiverHead(String giverHead) {
		this.giverHead = giverHead;
	}

	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
