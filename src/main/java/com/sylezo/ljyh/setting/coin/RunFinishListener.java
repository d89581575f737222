/*
 * Callback that MySendRedPacketView calls with true when its last phase ends.
 */
package com.sylezo.ljyh.setting.coin;

public interface RunFinishListener {
	void onFinish(boolean state);
}
