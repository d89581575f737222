/*
 * Holds one gift item for the home page: its name, the flow (points) cost to redeem it, and its
 * image path, all kept as strings.
 */
package com.sylezo.ljyh.entities;

/**
* 主页中礼品数据的实体类  
*/
public class homepageentity {
	private String name;// 图片名称
	private String liuliang;// 兑换图片的流量（积分）
	private String imageurl;// 兑换图片的路径

	public String getImageurl() {
		return imageurl;
	}

	public String getLiuliang() {
		return liuliang;
	}

	public String getName() {
		return name;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setLiuliang(String liuliang) {
		this.liuliang = liuliang;
	}

	public void setName(String name) {
		this.name = name;
	}
}
