/*
 * Holds the logged-in user's profile and session data: nickname, head image, user id and phone,
 * the event session, product instance id, a set of string status flags and rule fields. It is a
 * mutable Serializable bean extending EntityBase with no checks in its setters. Several string
 * fields start as "" or "0" rather than null, which lets readers compare them without a null
 * check.
 */
package com.sylezo.ljyh.entities;

import java.io.Serializable;

/**用户信息实体类
 */
public class UserInfo extends EntityBase implements Serializable {
	private static final long serialVersionUID = -672790904946004724L;
	private String nickname;
	private String head_image;
	private String userId;// 用户号码
	/**
	 * Defaults to an empty string, so getPhone returns "" rather than null until setPhone is
	 * called; rule_flag, rule_name and value below start the same way.
	 */
	private String phone = "";// 用户号码
	private int autotrans;// 是否已经自动转流量
	private String event_session;// 事件认证
	private String is_transpwd;// 是否设置服务密码
	private String trans_flag;// 服务设置状态
	private String trans_total;// 流量总计
	private String is_prepay;// 是否立即支付
	/**
	 * Starts as "0", so the gesture-password flag reads "0" before any server value is set.
	 */
	private String is_gesture = "0";// 是否设置手势密码
	private String prd_inst_id;
	private String rule_flag = "";
	private String rule_name="";
	private String value="";

	/**
	 * Static accessor for the serialization version id; it returns a constant and reads no
	 * instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public int getAutotrans() {
	return autotrans;
}
	
	public String getEvent_session() {
		return event_session;
	}

	public String getHead_image() {
        return head_image;
	}

	public String getIs_gesture() {
		return is_gesture;
	}

	public String getIs_prepay() {
		return is_prepay;
	}

	public String getIs_transpwd() {
		return is_transpwd;
	}

	/**
	 * Reads the same nickname field as getNickname, so the property names nick_name and nickname
	 * both map to one value.
	 */
	public String getNick_name() {
		return nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getPrd_inst_id() {
		return prd_inst_id;
	}

	public String getRule_flag() {
		return rule_flag;
	}

	public String getRule_name() {
		return rule_name;
	}

	public String getTrans_flag() {
		return trans_flag;
	}

	
	public String getTrans_total() {
		return trans_total;
	}

	public String getUserId() {
		return userId;
	}

	public String getValue() {
		return value;
	}

	public void setAutotrans(int autotrans) {
	this.autotrans = autotrans;
}

	public void setEvent_session(String event_session) {
		this.event_session = event_session;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public void setIs_gesture(String is_gesture) {
		this.is_gesture = is_gesture;
	}

	public void setIs_prepay(String is_prepay) {
		this.is_prepay = is_prepay;
	}

	public void setIs_transpwd(String is_transpwd) {
		this.is_transpwd = is_transpwd;
	}

	/**
	 * Writes the same field as setNickname; whichever of the two setters runs last wins.
	 */
	public void setNick_name(String nickname) {
		this.nickname = nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPrd_inst_id(String prd_inst_id) {
		this.prd_inst_id = prd_inst_id;
	}

	public void setRule_flag(String rule_flag) {
		this.rule_flag = rule_flag;
	}

	public void setRule_name(String rule_name) {
		this.rule_name = rule_name;
	}

	
	public void setTrans_flag(String trans_flag) {
		this.trans_flag = trans_flag;
	}

	public void setTrans_total(String trans_total) {
		this.trans_total = trans_total;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Prints only userId, phone, event_session, head_image and prd_inst_id; nickname, the
		// flags and the rule fields are left out.
		return "UserInfo [userId=" + userId + ", phone=" + phone
				+ ", event_session=" + event_session + ", head_image=" + head_image
				+ ", prd_inst_id=" + prd_inst_id + "]";
	}
	
}
