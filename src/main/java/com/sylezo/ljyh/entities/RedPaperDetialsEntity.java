/*
 * One claim of a red packet: the amount in KB, the claimer's phone and picture, a thank-you text
 * and time, and whether it has been thanked yet. Every field is read-only.
 */
package com.sylezo.ljyh.entities;

/**红包的一条领取记录
 */
public class RedPaperDetialsEntity {
	private int flowNum;// 领到的流量（KB）
	private String phone;
	private String content;// 答谢语
	private String time;
	private String userPicUrl;
	private int is_think;// 0：未答谢
	/**
	 * Links this claim back to its red packet.
	 */
	private String lucky_serial;

	public int getFlowNum() {
		return flowNum;
	}

	public String getPhone() {
		return phone;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public int getIs_think() {
		return is_think;
	}

	public String getLucky_serial() {
		return lucky_serial;
	}
}
