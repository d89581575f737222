/*
 * A red packet as shown in lists. It is Serializable for passing between screens. Only recieveNum
 * and state have setters, so these are the two values that can change after loading. For example,
 * a packet whose recieveNum reaches totalNum would be the case that state 2 describes.
 */
package com.sylezo.ljyh.entities;

import java.io.Serializable;

/**流量红包
 */
public class RedPaperEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Numeric here, while RedPacketEntil.lucky_list uses a string id.
	 */
	private int id;
	private String name;
	private String phone;
	private String picUrl;
	private String message;// 祝福语
	private String time;
	private int totalFlow;// 总流量（KB）
	private int totalNum;// 总个数
	private int recieveNum;// 已领取个数
	private int state;// 0：已拆 1：未拆 2：已领完
	private boolean send;// true：发出的红包

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getMessage() {
		return message;
	}

	public String getTime() {
		return time;
	}

	public int getTotalFlow() {
		return totalFlow;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getRecieveNum() {
		return recieveNum;
	}

	public void setRecieveNum(int recieveNum) {
		this.recieveNum = recieveNum;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isSend() {
		return send;
	}
}
