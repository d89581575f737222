/*
 * Callback for a negative-button click, passing one int.
 */
package com.sylezo.ljyh.friend;

public interface INegativeBtnListener {
	 /**
     * 负 按钮被点击了的回调函数
     */
    public void onClick(int in);
}
