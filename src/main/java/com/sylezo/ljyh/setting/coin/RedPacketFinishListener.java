package com.sylezo.ljyh.setting.coin;

/**
 * 红包飞出完成的接口
 */
public interface RedPacketFinishListener {
	/**
	 * 完成
	 */
	void onFinish(boolean state);
}
