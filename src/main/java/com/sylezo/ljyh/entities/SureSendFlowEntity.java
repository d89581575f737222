/*
 * Carries the details of one flow-gift confirmation: the recipient's name, phone and picture, the
 * flow type, amount and validity time, the message to the recipient, an SMS verification code and
 * a selection flag. It is a plain mutable bean with no validation of its own. It extends
 * EntityBase and is Serializable.
 */
package com.sylezo.ljyh.entities;

import java.io.Serializable;

/**
 * 流量赠送确认信息的实体类
 *
 */
public class SureSendFlowEntity extends EntityBase implements Serializable {
     private String name;//用户名
     private String tel;//被赠送人手机号码
     private String pic;//被赠送人头像
     private String flow_type;//流量的类型
     private int flow_number;//流量的数量
     private boolean isSelected;//流量是否被选中
    
     private String content;//向被赠送人传递的信息
     private int time;//选择流量有效时间
     private String message;//短信验证码
     
	public String getContent() {
		return content;
	}
	public int getFlow_number() {
		return flow_number;
	}
	public String getFlow_type() {
		return flow_type;
	}
	public String getMessage() {
		return message;
	}
	
	public String getName() {
		return name;
	}
	public String getPic() {
		return pic;
	}
	public String getTel() {
		return tel;
	}
	public int getTime() {
		return time;
	}
	/**
	 * The boolean field isSelected is exposed through isSelected/setSelected, so bean-style tools
	 * see the property as "selected", not "isSelected".
	 */
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	public void setFlow_number(int flow_number) {
		this.flow_number = flow_number;
	}
	public void setFlow_type(String flow_type) {
		this.flow_type = flow_type;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTime(int time) {
		this.time = time;
	}
	@Override
	public String toString() {
		// Lists all nine fields in declaration order, including the verification code held in
		// message.
		return "SureSendFlowEntity [name=" + name + ", tel=" + tel + ", pic=" + pic + ", flow_type=" + flow_type
				+ ", flow_number=" + flow_number + ", isSelected=" + isSelected + ", content=" + content + ", time="
				+ time + ", message=" + message + "]";
	}
}
