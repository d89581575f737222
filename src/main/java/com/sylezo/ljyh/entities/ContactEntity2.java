/*
 * A phone contact as used by the send-flow screens. It is Serializable, so it can travel in
 * Bundles and Intent extras, such as "ce2", "celist" and "list_select" in SendFlowActivity.
 * SendFlowActivity.readContacts fills name, phone, an empty pic, isRegist "0" and a sortLetters
 * value. The confirm step turns isRegist "0" into the flag "1" in "number&flag". The selected flag
 * lives on the shared object, so a choice survives list filtering.
 */
package com.sylezo.ljyh.entities;

import java.io.Serializable;

/**联系人（流量赠送对象）
 */
public class ContactEntity2 implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String phonenumber;
	private String pic;// 头像
	private String isRegist;// "1"：已注册 "0"：未注册
	private boolean selected;
	/**
	 * One uppercase letter A–Z, or "#" when the name's first pinyin character is not a letter.
	 */
	private String sortLetters;
	private String message;// 赠言
	private String flow_type;
	/**
	 * Boxed Integer, so it is null until set.
	 */
	private Integer flow_number;// 赠送的流量（KB）

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getIsRegist() {
		return isRegist;
	}

	public void setIsRegist(String isRegist) {
		this.isRegist = isRegist;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFlow_type() {
		return flow_type;
	}

	public void setFlow_type(String flow_type) {
		this.flow_type = flow_type;
	}

	public Integer getFlow_number() {
		return flow_number;
	}

	public void setFlow_number(Integer flow_number) {
		this.flow_number = flow_number;
	}
}
