/*
 * Callback for a positive-button click, passing back one string.
 */
package com.sylezo.ljyh.friend;

public interface IPositiveBtnListener {
    /**
     * 正 按钮被点击了的回调函数
     */
    public void onClickCallBack(String stringBack);
}
