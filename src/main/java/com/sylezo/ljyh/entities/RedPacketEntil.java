/*
 * The result of the list_tel poll in JCService. JCService broadcasts only when at least one of
 * these lists is non-empty, and it sends them as the "list" and "list_tel" extras. The outer class
 * is not Serializable, but both nested item types are, so each ArrayList can be put into an Intent
 * on its own. Apart from setRecieveNum, every field is read-only and is set only when the object
 * is filled from the response.
 */
package com.sylezo.ljyh.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**推送来的红包及流量包
 */
public class RedPacketEntil {
	/**
	 * The field names must match the keys in the response; renaming them would leave the lists
	 * unset.
	 */
	private ArrayList<lucky_list> lucky_list;// 收到的红包
	private ArrayList<balance_list> balance_list;// 收到的流量

	public ArrayList<lucky_list> getLucky_list() {
		return lucky_list;
	}

	public ArrayList<balance_list> getBalance_list() {
		return balance_list;
	}

	/**可抢的红包 */
	public static class lucky_list implements Serializable {
		/**
		 * Fixed serialVersionUID so items keep the same serialized form across the Intent extras.
		 */
		private static final long serialVersionUID = 1L;
		private String id;// 红包编号（lucky_serial）
		private String name;// 发红包的人
		private String picUrl;
		private String message;// 祝福语
		private int recieveNum;// 已领取个数
		private int totalNum;// 总个数
		private int totalFlow;// 总流量（KB）
		/**
		 * A count of packets still available, despite the name "flag".
		 */
		private int rob_flag;// 可抢的红包个数

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getMessage() {
			return message;
		}

		public int getRecieveNum() {
			return recieveNum;
		}

		public void setRecieveNum(int recieveNum) {
			this.recieveNum = recieveNum;
		}

		public int getTotalNum() {
			return totalNum;
		}

		public int getTotalFlow() {
			return totalFlow;
		}

		public int getRob_flag() {
			return rob_flag;
		}
	}

	/**收到的流量包 */
	public static class balance_list implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Amount kept as a string, so parse it before adding.
		 */
		private String chg_balance;// 流量（KB）
		private int flow_change;
		private String head_image;
		private int pool_object;// 流量池序号，见AppUtils.getFlowTypeCode
		private String user_name;

		public String getChg_balance() {
			return chg_balance;
		}

		public int getFlow_change() {
			return flow_change;
		}

		public String getHead_image() {
			return head_image;
		}

		public int getPool_object() {
			return pool_object;
		}

		public String getUser_name() {
			return user_name;
		}
	}
}
