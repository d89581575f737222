/*
 * Mutable row for one account inside a flow category, the same shape as AvailableFlowEntity
 * without number and list. Both amounts are strings in KB, so parse them before any arithmetic.
 */
package com.sylezo.ljyh.entities;

/**已用流量中一个账户的明细
 */
public class AvailableFlowDetailsEntity {
	private String name;
	private String name1;// 已用
	private String name2;// 剩余
	private String taf;// 已用（KB）
	private String hutraffic;// 剩余（KB）

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getTaf() {
		return taf;
	}

	public void setTaf(String taf) {
		this.taf = taf;
	}

	public String getHutraffic() {
		return hutraffic;
	}

	public void setHutraffic(String hutraffic) {
		this.hutraffic = hutraffic;
	}
}
